/*
 * Shows a bottom-anchored dialog that shares one document with already chosen users and then
 * reports the outcome. On creation it shows the file and recipient names. It also asks the server
 * which access level the recipients already hold and writes the answer into a hint line when the
 * reply arrives. The user picks a permission level and an expiry, and the click listeners store
 * these in shareRankLevel and shareEndTime. The share button reads both fields, calls
 * createFileShare, notifies OnShareCallback and dismisses.
 */
package com.oa8000.document.dialog;

import android.annotation.SuppressLint;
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
import com.oa8000.common.service.ServiceCallback;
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

/**
 * 分享到聊天页面
 */
public class HtDocumentShareChatNewDialog extends Dialog {


    /**
     * Supplies the displayed name, the id used by both server calls and the parent id sent with
     * the share request.
     */
    private DocDirInfoBean dirInfoBean;
    /**
     * Passed unchanged to both getFileRankLevel and createFileShare; userNames below is only
     * displayed.
     */
    private String userIds;
    private String userNames;

    /**
     * Levels the user may grant; getPermissionList iterates it when online editing is on, and only
     * levels 1 to 3 become rows.
     */
    private List<DocShareRankLevelBean> allowRankList;

    /**
     * Only stores the arguments; no view is touched until onCreate inflates the layout.
     */
    public HtDocumentShareChatNewDialog(@NonNull Context context, DocDirInfoBean dirInfoBean, String userIds, String userNames, List<DocShareRankLevelBean> allowRankList) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.dirInfoBean = dirInfoBean;
        this.userIds = userIds;
        this.userNames = userNames;
        this.allowRankList = allowRankList;
    }

    /**
     * Each row's menuId holds its rank level as a decimal string, which is parsed back into
     * shareRankLevel on selection.
     */
    private List<DocMenuBean> permissionList = new ArrayList<>();
    /**
     * Expiry presets whose menuId is the end date formatted yyyy-MM-dd, or an empty string for the
     * permanent entry.
     */
    private List<DocMenuBean> expList = new ArrayList<>();
    /**
     * Starts equal to the permanent preset's menuId, so sharing without touching the expiry
     * controls sends that same value.
     */
    String shareEndTime = "";
    private RecyclerView rv_share_exp;
    private RecyclerView rv_share_permission;

    private DialogShareChatTextAdapter shareChatExpAdapter;
    private DialogShareChatPermissionAdapter shareChatPermissionAdapter;

    /**
     * 0 means nothing chosen and blocks sharing; set to 2 when online editing is off, otherwise to
     * the first permission row's level.
     */
    private int shareRankLevel;//选中分享权限
    /**
     * Optional; when null the share result is only shown as a toast.
     */
    OnShareCallback onShareCallback;

    public void setOnShareCallback(OnShareCallback onShareCallback) {
        this.onShareCallback = onShareCallback;
    }


    /**
     * Builds the whole UI in one pass: window setup, async access check, permission list, expiry
     * presets, custom date picker and the share action.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_share_chat_new_layout);
        // Full width, content height and bottom gravity with the decor padding removed make the
        // dialog span the screen edges as a bottom sheet.
        Window dialogWindow = getWindow();
        //设置Window出现和退出的动画
        dialogWindow.setWindowAnimations(R.style.Animation_Bottom);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);


        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());

        ((TextView) findViewById(R.id.fileName)).setText(dirInfoBean.getName());
        ((TextView) findViewById(R.id.shareToName)).setText(userNames);
        ((TextView) findViewById(R.id.shareToNamePermission)).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.shareToNameOtherPermission)).setVisibility(View.GONE);
        //显示分享人是否有文件访问权，没有权限就单独提示
        HtDocumentApi htDocumentApi = new HtDocumentApi(getContext());
        // Runs asynchronously, so the hint hidden just above appears only when the reply arrives.
        // A result of 0 or less shows the no-access text. Levels 1 to 4 are formatted into the
        // existing-permission string; for example, 3 yields the edit label.
        htDocumentApi.getFileRankLevel(dirInfoBean.getId(), userIds, new ServiceCallback<Integer>() {

            @Override
            public void setResult(Integer result) {
                if (result <= 0) { //无权限
                    ((TextView) findViewById(R.id.shareToNamePermission)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.shareToNamePermission)).setText(getContext().getString(R.string.document_share_permission_no_access));
                } else {
                    ((TextView) findViewById(R.id.shareToNamePermission)).setVisibility(View.VISIBLE);
                    // Default label, so a positive level outside 1 to 4 is shown as the view-only
                    // label.
                    String access_show = getContext().getString(R.string.document_rank_only_show);
                    if (result == 1) {
                        access_show = getContext().getString(R.string.document_rank_only_show);
                    } else if (result == 2) {
                        access_show = getContext().getString(R.string.document_rank_view_download);
                    } else if (result == 3) {
                        access_show = getContext().getString(R.string.document_rank_edit);
                    } else if (result == 4) {
                        access_show = getContext().getString(R.string.document_rank_manage);
                    }
                    ((TextView) findViewById(R.id.shareToNamePermission)).setText(String.format(getContext().getString(R.string.document_share_permission_exist), access_show));
                }


            }
        });

        rv_share_permission = (RecyclerView) findViewById(R.id.rv_share_permission);

        //在线编辑未开启时固定为查看下载权限，否则显示可选权限列表
        if( App.getEditOnlineMark() == 0){
            shareRankLevel = 2;
            rv_share_permission.setVisibility(View.GONE);
        }else{
            rv_share_permission.setVisibility(View.VISIBLE);
            getPermissionList();
        }

        // Presets are computed once, from the date at creation. The 3-day entry is today plus
        // three days formatted as yyyy-MM-dd, and the month and year entries use calendar
        // arithmetic rather than day counts.
        expList.add(new DocMenuBean("", getContext().getString(R.string.document_date_permanent)));
        expList.add(new DocMenuBean(DateUtils.formateDate(new Date(), "yyyy-MM-dd"), getContext().getString(R.string.document_date_today)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 3), "yyyy-MM-dd"), getContext().getString(R.string.document_date_3d)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 5), "yyyy-MM-dd"), getContext().getString(R.string.document_date_5d)));

        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 7), "yyyy-MM-dd"), getContext().getString(R.string.document_date_7d)));

        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addMonth(new Date(), 1), "yyyy-MM-dd"), getContext().getString(R.string.document_date_1_month)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addMonth(new Date(), 3), "yyyy-MM-dd"), getContext().getString(R.string.document_date_3_month)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addYear(new Date(), 1), "yyyy-MM-dd"), getContext().getString(R.string.document_date_1_year)));


        shareChatExpAdapter = new DialogShareChatTextAdapter(expList);
        rv_share_exp = (RecyclerView) findViewById(R.id.rv_share_exp);
        // Four columns lay the eight presets out as two rows of four.
        rv_share_exp.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_share_exp.addItemDecoration(new CommonItemDecoration((int) ScreenUtils.dip2px(getContext(), 10), (int) ScreenUtils.dip2px(getContext(), 10)));
        rv_share_exp.setAdapter(shareChatExpAdapter);

        // Choosing a preset deselects the custom-date option, hides its date button and copies the
        // preset's date string into shareEndTime.
        shareChatExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                shareChatExpAdapter.setSelectPosition(position);
                shareChatExpAdapter.notifyDataSetChanged();

                findViewById(R.id.shareExpAppointTv).setSelected(false);
                findViewById(R.id.shareExpAppointBtn).setVisibility(View.GONE);
                shareEndTime = expList.get(position).getMenuId();
            }
        });
        // Must be set before the listeners below read it; until the picker changes it, the custom
        // option means today.
        currentAppointDate = new Date();
        // Clearing the preset selection with -1 makes the custom option the only highlighted
        // choice. shareEndTime takes the last picked custom date, not a fresh one.
        findViewById(R.id.shareExpAppointTv).setOnClickListener(v -> {
            shareChatExpAdapter.setSelectPosition(-1);
            shareChatExpAdapter.notifyDataSetChanged();
            findViewById(R.id.shareExpAppointTv).setSelected(true);
            findViewById(R.id.shareExpAppointBtn).setVisibility(View.VISIBLE);

            shareEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
        });
        ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd"));
        findViewById(R.id.shareExpAppointBtn).setOnClickListener(v -> {
            // The picker's upper bound is 99 years from now; the lower bound set below is the
            // current moment, so past dates cannot be picked.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.setTime(new Date());
            selectedDate.add(Calendar.YEAR, 99);
            TimePickerBuilder builder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Remembering the picked date lets the picker reopen on it and lets the custom
                    // option restore it after a preset was chosen in between.
                    currentAppointDate = date;
                    String appointTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
                    ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(appointTime);
                    shareEndTime = appointTime;
                }
            });

            // The type array enables only year, month and day wheels, matching the date-only
            // format sent to the server.
            builder.isDialog(true)
                    .setTitleText(getContext().getString(R.string.document_select_appoint_date_title))
                    .setRangDate(DateUtils.convertToCalendar(new Date()), selectedDate)
                    .setDate(DateUtils.convertToCalendar(currentAppointDate))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3)
                    .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setTitleSize(17)
                    .setContentTextSize(16)
                    .isCyclic(false)
                    .build()
                    .show();
        });

        findViewById(R.id.tv_share_to_chat).setOnClickListener(v -> {
            // Only reachable with 0 when online editing is on and allowRankList produced no rows
            // of level 1 to 3.
            if (shareRankLevel == 0) {
                ToastUtils.showShort(getContext().getString(R.string.document_share_chat_select_rank_tips));
                return;
            }

            HtDocumentApi htDocumentApi1 = new HtDocumentApi(getContext());
            // The request carries the file's parent id and id, the recipients, the chosen level
            // and the expiry string, plus two literal 1 arguments.
            htDocumentApi1.createFileShare(dirInfoBean.getParent_id(), dirInfoBean.getId(), 1, this.userIds, shareRankLevel, shareEndTime, 1, new ServiceCallback<Object>() {
                @Override
                public void setResult(Object result) {
                    // Success is judged only by a non-null result. The callback gets false
                    // otherwise, and the dialog closes in both cases.
                    boolean isSuccess = false;
                    if (result != null) {
                        isSuccess = true;
                        ToastUtils.showShort(getContext().getString(R.string.document_share_success));
                    }

                    if (onShareCallback != null) {
                        onShareCallback.onCallback(isSuccess);
                    }

                    HtDocumentShareChatNewDialog.this.dismiss();
                }
            });

        });
    }

    /**
     * Last date chosen for the custom expiry; it is read by both the custom option and the
     * picker's initial position.
     */
    Date currentAppointDate;


    /**
     * Maps each allowed rank 1, 2 or 3 to a row with label, description and icon; other levels are
     * skipped. It then installs the list and its click handling, and assumes rv_share_permission
     * was already found.
     */
    private void getPermissionList() {
        //权限只读 下载 编辑
        for (DocShareRankLevelBean bean : allowRankList) {
            if (bean.getRankLevel() == 1) {
                permissionList.add(new DocMenuBean("1", getContext().getString(R.string.document_rank_only_show), getContext().getString(R.string.document_rank_only_show_sub), R.mipmap.icon_doc_only_view));
            } else if (bean.getRankLevel() == 2) {
                permissionList.add(new DocMenuBean("2", getContext().getString(R.string.document_rank_view_download), getContext().getString(R.string.document_rank_view_download_sub), R.mipmap.icon_doc_download));
            } else if (bean.getRankLevel() == 3) {
                permissionList.add(new DocMenuBean("3", getContext().getString(R.string.document_rank_edit), getContext().getString(R.string.document_rank_edit_sub), R.mipmap.icon_doc_edit));
            }
        }
        shareChatPermissionAdapter = new DialogShareChatPermissionAdapter(permissionList);
        rv_share_permission.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_share_permission.setAdapter(shareChatPermissionAdapter);

        // Preselects the first row's level, so with allowed levels 2 and 3 sharing defaults to 2;
        // an empty list leaves 0, which the share button rejects.
        if (permissionList.size() > 0) {
            shareRankLevel = Integer.parseInt(permissionList.get(0).getMenuId());
        }

        shareChatPermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks whose position no longer maps to a row, so the parse below always
                // reads an existing menuId.
                if (position < 0 || position >= permissionList.size()) {
                    return;
                }
                shareRankLevel = Integer.parseInt(permissionList.get(position).getMenuId());
                shareChatPermissionAdapter.setSelectPosition(position);
                shareChatPermissionAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Receives true only when the share request returned a non-null result, and is called before
     * the dialog dismisses itself.
     */
    public interface OnShareCallback {
        void onCallback(boolean isSuccess);
    }
}
