/*
 * Shares one document with a chosen set of users from a dialog pinned to the bottom of the screen.
 * It shows the file name and recipient names, lets the user pick a permission level and an expiry
 * date, and sends both through createFileShare when the share button is tapped. onCreate sets up
 * the window, then fills the permission list and the expiry grid. Their click handlers write into
 * the shared fields applyRankLevel and shareEndTime, which the share handler reads. The outcome
 * goes once to OnShareCallback, and the dialog then dismisses itself.
 */
package com.oa8000.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogShareChatPermissionAdapter;
import com.oa8000.document.adapter.DialogShareChatTextAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.bean.DocShareRankLevelBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.pickerview.builder.TimePickerBuilder;
import com.oa8000.libcore.views.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HtDocumentShareChatDialog extends Dialog {
    private DocDirInfoBean dirInfoBean;
    private String userIds;
    private String userNames;
    private OnShareCallback onShareCallback;

    private List<DocMenuBean> permissionList = new ArrayList<>();
    private List<DocMenuBean> expList = new ArrayList<>();
    private RecyclerView rv_share_permission;
    private DialogShareChatPermissionAdapter shareChatPermissionAdapter;
    private DialogShareChatTextAdapter shareChatExpAdapter;
    /**
     * Stays 0 until a permission is chosen or defaulted; the share button refuses to send while it
     * is 0.
     */
    private int applyRankLevel;//申请的权限
    private RecyclerView rv_share_exp;
    /**
     * Only rank levels 1, 2 and 3 become rows; any other value is skipped. The list is iterated
     * without a null check whenever online editing is enabled.
     */
    private List<DocShareRankLevelBean> allowRankList;

    public HtDocumentShareChatDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    /**
     * userIds is passed unchanged to createFileShare, while userNames is only shown as text.
     */
    public HtDocumentShareChatDialog(@NonNull Context context, DocDirInfoBean dirInfoBean, String userIds, String userNames
            , List<DocShareRankLevelBean> allowRankList) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.dirInfoBean = dirInfoBean;
        this.userIds = userIds;
        this.userNames = userNames;
        this.allowRankList = allowRankList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_share_chat_layout);
        Window window = getWindow();
        // Zero decor padding, full width, content height and bottom gravity make the dialog a
        // full-width sheet that slides in with the bottom animation.
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        ((TextView) findViewById(R.id.fileName)).setText(dirInfoBean.getName());
        ((TextView) findViewById(R.id.tv_share_select_chat)).setText(userNames);

        // Both lists must be built before the share button can be used, because they set the
        // default rank level and the expiry value it sends.
        getPermissionList();
        getExpiryDateList();

        findViewById(R.id.tv_share_to_chat).setOnClickListener(v -> {
            // Level 0 is still possible when online editing is on but allowRankList held no level
            // 1 to 3 entries, or was empty.
            if(applyRankLevel == 0){
                ToastUtils.showShort(getContext().getString(R.string.document_share_chat_select_rank_tips));
                return;
            }

            // shareEndTime is an empty string for a permanent share, or a yyyy-MM-dd date for any
            // other expiry choice.
            new HtDocumentApi(getContext()).createFileShare(dirInfoBean.getParent_id(), dirInfoBean.getId(), 1, userIds, applyRankLevel, shareEndTime, 1, data -> {
                boolean isSuccess = false;
                // Null data counts as failure: no toast is shown, the callback gets false, and the
                // dialog still closes below.
                if (null != data) {
                    ToastUtils.showShort(getContext().getString(R.string.document_share_success));
                    isSuccess = true;
                }

                if (null != onShareCallback) {
                    onShareCallback.onCallback(isSuccess);
                }

                dismiss();
            });

        });
    }

    private void getPermissionList() {
        rv_share_permission = (RecyclerView) findViewById(R.id.rv_share_permission);
        // With online editing marked off, the level is fixed at 2 (view and download) and the list
        // is hidden, so allowRankList is never read.
        if(App.getEditOnlineMark() == 0){//不支持在线编辑隐藏权限选择
            applyRankLevel = 2;
            rv_share_permission.setVisibility(View.GONE);
            return;
        }
        rv_share_permission.setVisibility(View.VISIBLE);

        // Rows keep the order of allowRankList. For example, levels [3, 1] give an edit row, then
        // a view-only row.
        for(DocShareRankLevelBean docShareRankLevelBean : allowRankList){
            if(docShareRankLevelBean.getRankLevel() == 1){
                permissionList.add(new DocMenuBean("1", getContext().getString(R.string.document_rank_only_show), getContext().getString(R.string.document_rank_only_show_sub), R.mipmap.icon_doc_only_view));
            }else if(docShareRankLevelBean.getRankLevel() == 2){
                permissionList.add(new DocMenuBean("2", getContext().getString(R.string.document_rank_view_download), getContext().getString(R.string.document_rank_view_download_sub), R.mipmap.icon_doc_download));
            }else if(docShareRankLevelBean.getRankLevel() == 3){
                permissionList.add(new DocMenuBean("3", getContext().getString(R.string.document_rank_edit), getContext().getString(R.string.document_rank_edit_sub), R.mipmap.icon_doc_edit));
            }
        }

        shareChatPermissionAdapter = new DialogShareChatPermissionAdapter(permissionList);
        rv_share_permission.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_share_permission.setAdapter(shareChatPermissionAdapter);
        // The first row becomes the default. With levels [3, 1], applyRankLevel starts at 3 before
        // any tap.
        if (permissionList.size() > 0) {
            applyRankLevel = Integer.parseInt(permissionList.get(0).getMenuId());
        }
        shareChatPermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bounds check keeps a stray position from indexing past permissionList. On a
                // valid tap the menu id, "1" to "3", is parsed back into the rank level.
                if (position >= 0 && position < permissionList.size()) {
                    applyRankLevel = Integer.parseInt(permissionList.get(position).getMenuId());
                    shareChatPermissionAdapter.setSelectPosition(position);
                    shareChatPermissionAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * An empty string means permanent, which matches the id of the first expiry preset; otherwise
     * it holds a yyyy-MM-dd date.
     */
    String shareEndTime = "";

    /**
     * Remembers the custom expiry date between picker openings so that reselecting the custom
     * option restores it. It starts as today.
     */
    Date currentAppointDate;

    private void getExpiryDateList() {
        // Each preset's menu id is the expiry date itself. For example, the 3-day entry holds
        // today plus three days as yyyy-MM-dd, so a tap can copy the id straight into
        // shareEndTime.
        expList.add(new DocMenuBean("", getContext().getString(R.string.document_date_permanent)));
        expList.add(new DocMenuBean(DateUtils.formateDate(new Date(), "yyyy-MM-dd"), getContext().getString(R.string.document_date_today)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 3), "yyyy-MM-dd"), getContext().getString(R.string.document_date_3d)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 5), "yyyy-MM-dd"), getContext().getString(R.string.document_date_5d)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 7), "yyyy-MM-dd"), getContext().getString(R.string.document_date_7d)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addMonth(new Date(), 1), "yyyy-MM-dd"), getContext().getString(R.string.document_date_1_month)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addMonth(new Date(), 3), "yyyy-MM-dd"), getContext().getString(R.string.document_date_3_month)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addYear(new Date(), 1), "yyyy-MM-dd"), getContext().getString(R.string.document_date_1_year)));

        shareChatExpAdapter = new DialogShareChatTextAdapter(expList);
        rv_share_exp = findViewById(R.id.rv_share_exp);
        // Eight presets in four columns give two rows, with 10 dp spacing from the item
        // decoration.
        rv_share_exp.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_share_exp.addItemDecoration(new CommonItemDecoration(((int) ScreenUtils.dip2px(getContext(), 10)), ((int) ScreenUtils.dip2px(getContext(), 10))));
        rv_share_exp.setAdapter(shareChatExpAdapter);
        shareChatExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shareChatExpAdapter.setSelectPosition(position);
                shareChatExpAdapter.notifyDataSetChanged();
                // Picking a preset deselects the custom option and hides its date button, so only
                // one expiry source is active at a time.
                findViewById(R.id.shareExpAppointTv).setSelected(false);
                findViewById(R.id.shareExpAppointBtn).setVisibility(View.GONE);
                shareEndTime = expList.get(position).getMenuId();
            }
        });

        currentAppointDate = new Date();
        findViewById(R.id.shareExpAppointTv).setOnClickListener(v -> {
            // Position -1 clears the grid highlight. shareEndTime takes the remembered custom date
            // at once, without opening the picker.
            shareChatExpAdapter.setSelectPosition(-1);
            shareChatExpAdapter.notifyDataSetChanged();
            findViewById(R.id.shareExpAppointTv).setSelected(true);
            findViewById(R.id.shareExpAppointBtn).setVisibility(View.VISIBLE);
            shareEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
        });

        ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd"));
        findViewById(R.id.shareExpAppointBtn).setOnClickListener(v -> {
            // The picker allows dates from today up to 99 years ahead.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.YEAR, 99);
            // Shows only the year, month and day columns, non-cyclic, starting at the last chosen
            // custom date.
            new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The chosen date updates both the button label and shareEndTime. The button
                    // is visible only while the custom option is selected.
                    currentAppointDate = date;
                    String dateStr = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
                    ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(dateStr);
                    shareEndTime = dateStr;
                }
            }).isDialog(true)
                    .setTitleText(getContext().getString(R.string.document_select_appoint_date_title))
                    .setRangDate(DateUtils.convertToCalendar(new Date()), calendar)
                    .setDate(DateUtils.convertToCalendar(currentAppointDate))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3)
                    .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setTitleSize(17)
                    .setContentTextSize(16)
                    .isCyclic(false)
                    .build().show();
        });
    }

    /**
     * The callback is read only when the share request returns, so it must be set before then to
     * be notified.
     */
    public void setOnShareCallback(OnShareCallback onShareCallback) {
        this.onShareCallback = onShareCallback;
    }

    /**
     * isSuccess is true only when the share request returned non-null data.
     */
    public interface OnShareCallback {
        void onCallback(boolean isSuccess);
    }
}
