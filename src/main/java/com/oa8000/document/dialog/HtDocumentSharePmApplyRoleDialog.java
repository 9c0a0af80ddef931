/*
 * Shows a bottom-sheet list where users are checked or unchecked for a permission request. The
 * constructor copies the given beans into roleList, so changes stay local until confirm. Row
 * clicks and the select-all button change the check flags, and after each change notifyList
 * recounts them into selectNum to refresh the header. Confirm passes roleList and its checked
 * subset to the listener, but only when at least one user is checked.
 */
package com.oa8000.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogShareRoleSelectorAdapter;
import com.oa8000.document.bean.DocRankLevelBean;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请权限时选择负责人员列表
 */
public class HtDocumentSharePmApplyRoleDialog extends Dialog {

    /**
     * Holds new beans copied from the caller's list, so toggling here never changes the caller's
     * entries.
     */
    private List<DocRankLevelBean> roleList = new ArrayList<>();
    private DialogShareRoleSelectorAdapter roleSelectorAdapter;
    RecyclerView recyclerViewRole;

    ImageView imageViewCheck;
    TextView textViewCheck;
    /**
     * Recomputed by notifyList after every change; the select-all button reads it to decide
     * between selecting and clearing.
     */
    int selectNum = 0;

    public interface OnConfirmBtnListener {
        void onConfirm(List<DocRankLevelBean> allList, List<DocRankLevelBean> selectList);
    }

    private OnConfirmBtnListener onConfirmBtnListener;

    /**
     * The caller may set this after show(), because the listener is read only when the OK button
     * is clicked.
     */
    public void setOnConfirmBtnListener(OnConfirmBtnListener onConfirmBtnListener) {
        this.onConfirmBtnListener = onConfirmBtnListener;
    }

    /**
     * Only userId, userName and the check flag are copied; a null list leaves roleList empty.
     */
    public HtDocumentSharePmApplyRoleDialog(@NonNull Context context, List<DocRankLevelBean> list) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        roleList.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DocRankLevelBean bean = new DocRankLevelBean();
                bean.setUserId(list.get(i).getUserId());
                bean.setUserName(list.get(i).getUserName());
                bean.setCheck(list.get(i).isCheck());
                roleList.add(bean);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ht_document_pm_apply_role_layout);

        //设置从底部弹出
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.shareFinishBtn).setOnClickListener(v -> dismiss());

        imageViewCheck = findViewById(R.id.shareApplyCheckIv);
        textViewCheck = findViewById(R.id.shareApplyCheckLabel);
        // This must run after the two header views are looked up, because notifyList writes to
        // them.
        notifyList();

        recyclerViewRole = findViewById(R.id.rv_share_manager);
        recyclerViewRole.setLayoutManager(new LinearLayoutManager(getContext()));//默认为纵向
        roleSelectorAdapter = new DialogShareRoleSelectorAdapter(roleList);
        recyclerViewRole.setAdapter(roleSelectorAdapter);
        roleSelectorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores positions outside roleList before flipping that row's check flag.
                if (position >= 0 && roleList.size() > position) {
                    roleList.get(position).setCheck(!roleList.get(position).isCheck());
                    roleSelectorAdapter.notifyItemChanged(position);
                    notifyList();
                }
            }
        });
        findViewById(R.id.shareApplyCheckBtn).setOnClickListener(v -> {
            if (roleList.size() > 0) {
                // If any user is unchecked, all are checked; otherwise all are cleared. For
                // example, 2 of 3 checked becomes 3 of 3, and 3 of 3 becomes 0.
                if (selectNum < roleList.size()) {
                    //全选
                    for (DocRankLevelBean bean : roleList) {
                        bean.setCheck(true);
                    }
                } else {
                    for (DocRankLevelBean bean : roleList) {
                        bean.setCheck(false);
                    }
                }
                roleSelectorAdapter.notifyDataSetChanged();
                notifyList();
            }
        });

        //取消按钮
        findViewById(R.id.shareRoleCancelBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.shareRoleOkBtn).setOnClickListener(v -> {
            List<DocRankLevelBean> selectList = new ArrayList<>();
            for (DocRankLevelBean bean : roleList) {
                if (bean.isCheck()) {
                    selectList.add(bean);
                }
            }
            // At least one user must be checked; otherwise a toast is shown and the dialog stays
            // open.
            if (selectList.size() <= 0) {
                ToastUtils.showShort(getContext().getString(R.string.document_apply_select_less_one_tips));
            } else {
                if (onConfirmBtnListener != null) {
                    // Passes roleList itself together with the checked subset, and the caller
                    // adopts both lists.
                    onConfirmBtnListener.onConfirm(roleList, selectList);
                }
                dismiss();
            }

        });
    }

    /**
     * Counts the checked rows into selectNum and shows one of three header states: none checked,
     * all checked, or some checked, with the count shown in the latter two.
     */
    private void notifyList() {
        selectNum = 0;
        for (int i = 0; i < roleList.size(); i++) {
            if (roleList.get(i).isCheck()) {
                selectNum++;
            }
        }
        if (selectNum == 0) {
            imageViewCheck.setImageResource(R.mipmap.icon_un_select_cdcdcd);
            textViewCheck.setText(getContext().getString(R.string.commonSectAll));
            textViewCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.oa_gray_light));
        } else if (selectNum == roleList.size()) {
            imageViewCheck.setImageResource(R.mipmap.icon_select_blue);
            textViewCheck.setText(String.format(getContext().getString(R.string.document_pm_apply_selected_num), selectNum));
            textViewCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.color_169BD5));
        } else {
            imageViewCheck.setImageResource(R.mipmap.icon_un_all_select_blue);
            textViewCheck.setText(String.format(getContext().getString(R.string.document_pm_apply_selected_num), selectNum));
            textViewCheck.setTextColor(ContextCompat.getColor(getContext(), R.color.color_169BD5));
        }
    }
}
