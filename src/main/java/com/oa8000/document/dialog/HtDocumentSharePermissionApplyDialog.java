/*
 * Shows a bottom-sheet dialog for requesting a rank level on the document identified by the given
 * DocDirInfoBean. It loads the users returned by getFileCtrlUserList, preselects all of them, and
 * lets HtDocumentSharePmApplyRoleDialog narrow the choice. A permission list (or a fixed level 2)
 * sets applyRankLevel. A preset grid or a date picker sets applyEndTime, and a toggle sets the
 * notice flag. When the memo is filled and the confirm dialog is accepted, these shared fields,
 * with the joined user ids, go to sendFileRankApply.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogShareChatPermissionAdapter;
import com.oa8000.document.adapter.DialogShareChatTextAdapter;
import com.oa8000.document.bean.DocDirInfoBean;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.bean.DocRankLevelBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 默认的申请权限弹窗
 */
public class HtDocumentSharePermissionApplyDialog extends Dialog {

    /**
     * Set to 2 when the online-edit mark is 0, or to 1 by getPermissionList otherwise; a
     * permission row click then replaces it with that row's level.
     */
    private int applyRankLevel; // 申请的权限等级

    private HtDocumentShareChatNewDialog.OnShareCallback onShareCallback;

    private RecyclerView rv_share_permission;
    private RecyclerView rv_share_exp;
    private DialogShareChatPermissionAdapter shareChatPermissionAdapter;//权限
    private DialogShareChatTextAdapter shareChatExpAdapter;//时效

    private List<DocMenuBean> permissionList = new ArrayList<>();
    private List<DocMenuBean> expList = new ArrayList<>();

    /**
     * Every candidate user, each with its check flag; this list is handed to the role dialog so it
     * can show the previous choice.
     */
    List<DocRankLevelBean> applyUserList = new ArrayList<>();
    /**
     * The users actually chosen; their ids are joined into the request, and the first name plus
     * the count form the recipient label.
     */
    List<DocRankLevelBean> selectUserList = new ArrayList<>();

    /**
     * Sent to the server as 1 when true and 0 when false.
     */
    private boolean isCheckSendChatFlag = true;//是否发送通知标志

    /**
     * Starts as the current date in onCreate and is replaced by each date picked in the picker.
     */
    private Date currentAppointDate;//时效指定日期
    /**
     * Holds a yyyy-MM-dd date taken from a preset's menu id or from the appointed date; it keeps
     * its initial value until one of them is chosen.
     */
    private String applyEndTime = "";//申请时效

    private String detailId = "";//详情id

    private DocDirInfoBean dirInfoBean;

    /**
     * Only stores the arguments; all views and network calls are set up later in onCreate.
     */
    public HtDocumentSharePermissionApplyDialog(@NonNull Context context, DocDirInfoBean docDirInfoBean, String detailId) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        dirInfoBean = docDirInfoBean;
        this.detailId = detailId;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_ht_document_permission_apply);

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

        // Hidden until the user list arrives; INVISIBLE keeps its space in the layout. If the
        // callback returns null or an empty list, the layout stays hidden and selectUserList stays
        // empty.
        findViewById(R.id.shareToApplyLayout).setVisibility(View.INVISIBLE);
        HtDocumentApi documentApi = new HtDocumentApi(getContext());
        documentApi.getFileCtrlUserList(dirInfoBean.getId(), list -> {
            if (list != null && list.size() > 0) {
                findViewById(R.id.shareToApplyLayout).setVisibility(View.VISIBLE);

                applyUserList.clear();
                applyUserList.addAll(list);
                // Every returned user starts checked, so the role dialog opens with all of them
                // selected.
                for (int i = 0; i < applyUserList.size(); i++) {
                    applyUserList.get(i).setCheck(true);
                }

                selectUserList.clear();
                selectUserList.addAll(list);
                // With three users the label is the first user's name followed by the people-count
                // string formatted with 3; with one user it is just that name.
                String textShow = list.get(0).getUserName();
                if (selectUserList.size() > 1) {
                    textShow += String.format(getContext().getString(R.string.document_apply_permission_dialog_people_num), selectUserList.size());
                }
                TextView textViewTo = findViewById(R.id.shareToNameOtherPermission);
                textViewTo.setText(textShow);

                //选择管理者
                findViewById(R.id.shareToNameOtherPermissionLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The role dialog copies the entries, so toggling inside it does not
                        // change applyUserList until its confirm callback runs.
                        HtDocumentSharePmApplyRoleDialog roleDialog = new HtDocumentSharePmApplyRoleDialog(getContext(), applyUserList);
                        roleDialog.show();
                        // Both lists are replaced with the role dialog's results, and the label is
                        // rebuilt with the same first-name-plus-count rule as above.
                        roleDialog.setOnConfirmBtnListener((allList, selectList) -> {
                            applyUserList.clear();
                            applyUserList.addAll(allList);
                            selectUserList.clear();
                            selectUserList.addAll(selectList);
                            if (selectList.size() > 0) {
                                String textShow = selectList.size() > 1 ? selectList.get(0).getUserName() + String.format(getContext().getString(R.string.document_apply_permission_dialog_people_num), selectList.size()) : selectList.get(0).getUserName();
                                TextView textViewTo = findViewById(R.id.shareToNameOtherPermission);
                                textViewTo.setText(textShow);
                            }
                        });
                    }
                });
            }
        });

        rv_share_permission = findViewById(R.id.rv_share_permission);
        // With the online-edit mark at 0, the permission list is hidden and level 2 is applied.
        // Otherwise getPermissionList builds the rows and sets the default level to 1.
        if (App.getEditOnlineMark() == 0) {
            applyRankLevel = 2;
            rv_share_permission.setVisibility(View.GONE);
        } else {
            getPermissionList();
        }
        // Creates shareChatExpAdapter, which the appointed-date click below depends on.
        getExpiryDateList();

        //指定时间
        findViewById(R.id.shareExpAppointTv).setOnClickListener(v -> {
            // Position -1 removes the highlight from every preset, so only the appointed-date
            // option appears selected.
            shareChatExpAdapter.setSelectPosition(-1);
            shareChatExpAdapter.notifyDataSetChanged();

            findViewById(R.id.shareExpAppointTv).setSelected(true);
            findViewById(R.id.shareExpAppointBtn).setVisibility(View.VISIBLE);
            // currentAppointDate is set a few lines below, but this runs only on a click, after
            // onCreate has finished.
            applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
        });
        currentAppointDate = new Date();
        TextView textViewTime = findViewById(R.id.shareExpAppointBtn);
        textViewTime.setText(DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd"));
        findViewById(R.id.shareExpAppointBtn).setOnClickListener(v -> {

            // The picker range runs from today to 99 years ahead.
            Calendar end = Calendar.getInstance();
            end.setTime(new Date());
            end.add(Calendar.YEAR, 99);

            // Each picked date updates currentAppointDate, applyEndTime and the button label
            // together.
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), (date, containerView) -> {
                currentAppointDate = date;
                applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
                TextView textViewTime1 = findViewById(R.id.shareExpAppointBtn);
                textViewTime1.setText(applyEndTime);
            })
                    .isDialog(true)
                    .setTitleText(getContext().getString(R.string.document_select_appoint_date_title))
                    //限定移动范围，只限定年月日，时分秒从实际日期中取
                    .setRangDate(DateUtils.convertToCalendar(new Date()), end)
                    .setDate(DateUtils.convertToCalendar(currentAppointDate))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3f)
                    .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setTitleSize(17)
                    .setContentTextSize(16)
                    .isCyclic(false);

            timePickerBuilder.build().show();
        });


        //是否发送通知
        findViewById(R.id.shareChatNoticeHelper).setOnClickListener(v -> {
            //帮助弹窗
            CommonTipsDialog commonTipsDialog = new CommonTipsDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.document_tips))
                    .setMessage(getContext().getString(R.string.document_share_chat_notice_tips))
                    .setOkText(getContext().getString(R.string.common_i_got_it), (v1, dialog) -> dialog.dismiss())
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create();
            commonTipsDialog.show();
        });
        ImageView shareChatNoticeCheckIv = findViewById(R.id.shareChatNoticeCheckIv);
        findViewById(R.id.shareChatNoticeLayout).setOnClickListener(v -> {
            // Flips the notice flag and swaps the icon to match its new state.
            isCheckSendChatFlag = !isCheckSendChatFlag;
            if (isCheckSendChatFlag) {
                //开启
                shareChatNoticeCheckIv.setImageResource(R.mipmap.icon_select_blue);
            } else {
                //关闭
                shareChatNoticeCheckIv.setImageResource(R.mipmap.icon_un_select_cdcdcd);
            }
        });
        //申请通知
        findViewById(R.id.shareSendApplyBtn).setOnClickListener(v -> {
            EditText editText = findViewById(R.id.shareApplyEditText);
            String memo = editText.getText().toString();
            String applyStr = "";
            // Joins the chosen user ids with ';'. For example, ids u1 and u2 give "u1;u2", while
            // an empty selection leaves applyStr empty.
            for (int i = 0; i < selectUserList.size(); i++) {
                if (StringUtils.isEmpty(applyStr)) {
                    applyStr = selectUserList.get(i).getUserId();
                } else {
                    applyStr += ";" + selectUserList.get(i).getUserId();
                }
            }
            // A memo is required, and the check happens before any confirm dialog is shown.
            if (StringUtils.isEmpty(memo)) {
                ToastUtils.showShort(getContext().getString(R.string.document_apply_memo_empty_tips));
                return;
            }
            // The confirm message reuses the recipient label text, so it shows the same
            // name-and-count summary.
            String content = getContext().getString(R.string.document_apply_permission_dialog_pre) + ((TextView) findViewById(R.id.shareToNameOtherPermission)).getText().toString()
                    + getContext().getString(R.string.document_apply_permission_dialog_suf);

            // A final copy is needed because the lambda below cannot capture applyStr, which is
            // reassigned.
            String finalApplyStr = applyStr;
            CommonTipsDialog tipsDialog = new CommonTipsDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.document_menu_rank_apply))
                    .setMessage(content)
                    .setCancelText(getContext().getString(R.string.oa_cancel), (v1, dialog) -> dialog.dismiss())
                    .setOkText(getContext().getString(R.string.oa_confirm), (v1, dialog) -> {
                        HtDocumentApi documentApi1 = new HtDocumentApi(getContext());
                        // On success, this callback shows a toast and closes the apply dialog. The
                        // confirm dialog is closed right after the request starts, without waiting
                        // for the result.
                        documentApi1.sendFileRankApply(dirInfoBean.getId(), finalApplyStr, applyRankLevel, applyEndTime, memo, isCheckSendChatFlag ? 1 : 0, detailId, new ServiceCallback<Object>() {
                            @Override
                            public void setResult(Object result) {
                                ToastUtils.showShort(getContext().getString(R.string.document_apply_send_success));
                                dismiss();
                            }
                        });
                        dialog.dismiss();
                    })
                    .setCancelable(true)
                    .setCancelOnTouchOutside(true)
                    .create();
            tipsDialog.show();
        });
    }

    /**
     * 申请文档权限，
     */
    private void getPermissionList() {
        // The default level is 1 before any row is picked. The adapter below is built at once over
        // the still-empty list, and the callback fills it.
        applyRankLevel = 1;
        HtDocumentApi documentApi = new HtDocumentApi(getContext());
        // Row "1" is always added. Row "2" is added only when isAllow is true. Row "3" is added
        // only when the online-edit mark is 1, with a subtitle chosen by isAllow.
        documentApi.checkDownloadOnlyForLocalMode(isAllow -> {
            permissionList.add(new DocMenuBean("1", getContext().getString(R.string.document_rank_only_show), getContext().getString(R.string.document_rank_only_show_sub), R.mipmap.icon_doc_only_view));
            if (isAllow) {
                permissionList.add(new DocMenuBean("2", getContext().getString(R.string.document_rank_view_download), getContext().getString(R.string.document_rank_view_download_sub), R.mipmap.icon_doc_download));
            }
            if (App.getEditOnlineMark() == 1) {
                //判断是否可编辑
                if (!isAllow) {
                    permissionList.add(new DocMenuBean("3", getContext().getString(R.string.document_rank_edit), getContext().getString(R.string.document_rank_edit_sub2), R.mipmap.icon_doc_edit));
                } else {
                    permissionList.add(new DocMenuBean("3", getContext().getString(R.string.document_rank_edit), getContext().getString(R.string.document_rank_edit_sub), R.mipmap.icon_doc_edit));
                }
            }
            // If the callback runs before the adapter exists, the rows are already in the shared
            // list, and the adapter created below shows them.
            if (shareChatPermissionAdapter != null) {
                shareChatPermissionAdapter.notifyDataSetChanged();
            }
        });

        // The adapter wraps the same permissionList object, so rows added in the callback appear
        // after notifyDataSetChanged.
        shareChatPermissionAdapter = new DialogShareChatPermissionAdapter(permissionList);
        rv_share_permission.setLayoutManager(new LinearLayoutManager(getContext()));//默认为纵向
        rv_share_permission.setAdapter(shareChatPermissionAdapter);
        shareChatPermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's menu id is its level ("1", "2", "3"); the download row may be absent.
                applyRankLevel = Integer.parseInt(permissionList.get(position).getMenuId());
                shareChatPermissionAdapter.setSelectPosition(position);
                shareChatPermissionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 申请失效期列表
     */
    private void getExpiryDateList() {
        // Eight presets are built, each menu id holding the end date for that option. For example,
        // the 3-day entry is the current date plus 3 days formatted as yyyy-MM-dd. The first entry
        // has an empty id.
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
        // Four columns, so the eight presets fill two rows.
        rv_share_exp.setLayoutManager(new GridLayoutManager(getContext(), 4));//默认为纵向
        rv_share_exp.addItemDecoration(new CommonItemDecoration((int) ScreenUtils.dip2px(getContext(), 10), (int) ScreenUtils.dip2px(getContext(), 10)));
        rv_share_exp.setAdapter(shareChatExpAdapter);
        shareChatExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shareChatExpAdapter.setSelectPosition(position);
                shareChatExpAdapter.notifyDataSetChanged();
                // Picking a preset unselects the appointed-date option and hides its date button.
                findViewById(R.id.shareExpAppointTv).setSelected(false);
                findViewById(R.id.shareExpAppointBtn).setVisibility(View.GONE);
                // The preset's precomputed date string becomes the expiry sent with the request.
                applyEndTime = expList.get(position).getMenuId();
            }
        });

    }
}
