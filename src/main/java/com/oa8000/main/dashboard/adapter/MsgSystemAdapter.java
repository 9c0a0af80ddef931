/*
 * Binds system-message detail rows in four layouts, chosen by the item view type each
 * MsgDetailSystemModel reports: general, internal mail, leader box (which shares the mail layout)
 * and meeting. Every row gets a module icon from getPicByModuleType, plus the send time, module
 * name, title and unread dot, and each type then fills its own extra fields. A batch flag, set
 * through setBatchOperationFlg, decides on each bind whether the selection CheckView is shown with
 * the model's choose flag. The screen therefore switches selection mode by flipping the flag and
 * rebinding rows.
 */
package com.oa8000.main.dashboard.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.views.CheckView;
import com.oa8000.libcore.views.HeadImageView;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.MsgDetailSystemModel;

import java.util.List;

public class MsgSystemAdapter extends BaseMultiItemQuickAdapter<MsgDetailSystemModel, BaseViewHolder> {
    /**
     * Starts false and is read only in convert, so changing it affects a row only when that row is
     * bound again.
     */
    private boolean isBatchOperation;
    /**
     * These values must match the item types the models report, because BaseMultiItemQuickAdapter
     * picks the layout registered for that type. Any other type has no layout registered in this
     * adapter.
     */
    public static final int TYPE_COMM = 0;
    public static final int TYPE_INTERNALMAIL = 1;
    public static final int TYPE_LEADERBOX = 2;
    public static final int TYPE_MEETING = 3;

    /**
     * Mail and leader box both use msg_detail_mail. convert tells them apart by view type and
     * shows or hides the parts each one needs.
     */
    public MsgSystemAdapter(List<MsgDetailSystemModel> list) {
        super(list);
        this.isBatchOperation = false;
        addItemType(TYPE_COMM, R.layout.msg_detail_comm);
        addItemType(TYPE_INTERNALMAIL, R.layout.msg_detail_mail);
        addItemType(TYPE_LEADERBOX, R.layout.msg_detail_mail);
        addItemType(TYPE_MEETING, R.layout.msg_detail_meeting);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    protected void convert(BaseViewHolder baseViewHolder, MsgDetailSystemModel msgDetailSystemModel) {
        // The icon is looked up from the module type string. A result of 0 means the type was
        // empty, and then the head view and its listener are not touched.
        int picByModuleType = getPicByModuleType(msgDetailSystemModel.getModuleType());
        if (picByModuleType != 0) {
            HeadImageView headImageView = (HeadImageView) baseViewHolder.getView(R.id.detail_head);
            headImageView.setImageResource(picByModuleType);
            // consume clicks on the module icon
            headImageView.setOnClickListener(v -> {
            });
        }
        // Each branch returns as soon as its checkbox is set, so nothing runs after the switch.
        switch (baseViewHolder.getItemViewType()) {
            case TYPE_COMM:
                baseViewHolder.setText(R.id.detail_time, msgDetailSystemModel.getSendTime());
                baseViewHolder.setText(R.id.detail_name, msgDetailSystemModel.getModuleName());
                baseViewHolder.setText(R.id.msg_content_title, msgDetailSystemModel.getModuleName());
                baseViewHolder.setText(R.id.msg_content_detail, msgDetailSystemModel.getMsgTitle());
                // setGone shows the view when its argument is true, so the unread dot is visible
                // only when getIsRead() is 0.
                baseViewHolder.setGone(R.id.msg_unread, msgDetailSystemModel.getIsRead() == 0);
                // The CheckView is made non-clickable, unpressed and disabled, so it does not
                // consume taps itself. Its state only mirrors isChooseFlag on each bind.
                CheckView checkView = (CheckView) baseViewHolder.getView(R.id.msg_select_pop);
                checkView.setClickable(false);
                checkView.setPressed(false);
                checkView.setEnabled(false);
                if (this.isBatchOperation) {
                    checkView.setState(msgDetailSystemModel.isChooseFlag());
                    // Both branches set visibility because
                    // rows are recycled between batch and normal mode.
                    checkView.setVisibility(View.VISIBLE);
                    return;
                }
                checkView.setVisibility(View.GONE);
                return;
            // Internal mail adds an importance badge for any nonzero importance and an attachment
            // icon when getAttachFlg() is true. It also shows the sender and start time, with
            // their container name_time_outer visible for this type.
            case TYPE_INTERNALMAIL:
                baseViewHolder.setText(R.id.detail_time, msgDetailSystemModel.getSendTime());
                baseViewHolder.setText(R.id.detail_name, msgDetailSystemModel.getModuleName());
                baseViewHolder.setText(R.id.msg_content_title, msgDetailSystemModel.getModuleName());
                baseViewHolder.setText(R.id.msg_content_detail, msgDetailSystemModel.getMsgTitle());
                baseViewHolder.setGone(R.id.msg_unread, msgDetailSystemModel.getIsRead() == 0);
                baseViewHolder.setGone(R.id.msg_content_important, msgDetailSystemModel.getImportance() != 0);
                baseViewHolder.setGone(R.id.msg_content_attach, msgDetailSystemModel.getAttachFlg());
                baseViewHolder.setText(R.id.msg_content_sender, msgDetailSystemModel.getSenderName());
                // The sender line is always shown for mail. Leader box rows hide the enclosing
                // name_time_outer instead of changing this view.
                baseViewHolder.setGone(R.id.msg_content_sender, true);
                baseViewHolder.setText(R.id.msg_content_time, msgDetailSystemModel.getStartTime());
                baseViewHolder.setGone(R.id.name_time_outer, true);
                // The checkbox is handled the same way as on general rows: display-only, and
                // visible only in batch mode.
                CheckView checkView2 = (CheckView) baseViewHolder.getView(R.id.msg_select_pop);
                checkView2.setClickable(false);
                checkView2.setPressed(false);
                checkView2.setEnabled(false);
                if (this.isBatchOperation) {
                    checkView2.setState(msgDetailSystemModel.isChooseFlag());
                    checkView2.setVisibility(View.VISIBLE);
                    return;
                }
                checkView2.setVisibility(View.GONE);
                return;
            // Leader box reuses the mail layout but shows the category in parentheses, so a
            // category "Finance" renders as "(Finance)". It hides name_time_outer, so a sender and
            // time set while the view served a mail row do not show.
            case TYPE_LEADERBOX:
                baseViewHolder.setText(R.id.detail_time, msgDetailSystemModel.getSendTime());
                baseViewHolder.setText(R.id.detail_name, msgDetailSystemModel.getModuleName());
                baseViewHolder.setText(R.id.msg_content_title, msgDetailSystemModel.getModuleName());
                baseViewHolder.setText(R.id.msg_content_detail, msgDetailSystemModel.getMsgTitle());
                baseViewHolder.setGone(R.id.msg_unread, msgDetailSystemModel.getIsRead() == 0);
                baseViewHolder.setText(R.id.msg_content_category, "(" + msgDetailSystemModel.getCategoryName() + ")");
                baseViewHolder.setGone(R.id.msg_content_category, true);
                // The attachment icon follows getAttachFlg() exactly as on mail rows. The
                // importance badge is not set for this type.
                baseViewHolder.setGone(R.id.msg_content_attach, msgDetailSystemModel.getAttachFlg());
                baseViewHolder.setGone(R.id.name_time_outer, false);
                CheckView checkView3 = (CheckView) baseViewHolder.getView(R.id.msg_select_pop);
                checkView3.setClickable(false);
                checkView3.setPressed(false);
                checkView3.setEnabled(false);
                if (this.isBatchOperation) {
                    checkView3.setState(msgDetailSystemModel.isChooseFlag());
                    checkView3.setVisibility(View.VISIBLE);
                    return;
                }
                checkView3.setVisibility(View.GONE);
                return;
            // Only TYPE_MEETING is handled here. Any other type returns with nothing bound beyond
            // the module icon.
            default:
                if (baseViewHolder.getItemViewType() == TYPE_MEETING) {
                    baseViewHolder.setText(R.id.detail_time, msgDetailSystemModel.getSendTime());
                    baseViewHolder.setText(R.id.detail_name, msgDetailSystemModel.getModuleName());
                    baseViewHolder.setText(R.id.msg_content_title, msgDetailSystemModel.getModuleName());
                    baseViewHolder.setText(R.id.msg_content_detail, msgDetailSystemModel.getMsgTitle());
                    baseViewHolder.setGone(R.id.msg_unread, msgDetailSystemModel.getIsRead() == 0);
                    // An empty category hides the label, and a non-empty one is shown in
                    // parentheses.
                    String categoryName = msgDetailSystemModel.getCategoryName();
                    if (StringUtils.isEmpty(categoryName)) {
                        baseViewHolder.setGone(R.id.msg_content_category, false);
                    } else {
                        baseViewHolder.setGone(R.id.msg_content_category, true);
                        baseViewHolder.setText(R.id.msg_content_category, "(" + categoryName + ")");
                    }
                    // setVisible(false) hides the time line but keeps its space, and this happens
                    // only when both start and end are empty. Otherwise the line reads start, " -
                    // ", end, for example "09:00 - 10:30".
                    if (StringUtils.isEmpty(msgDetailSystemModel.getStartTime()) && StringUtils.isEmpty(msgDetailSystemModel.getEndTime())) {
                        baseViewHolder.setVisible(R.id.msg_content_time, false);
                    } else {
                        baseViewHolder.setVisible(R.id.msg_content_time, true);
                        baseViewHolder.setText(R.id.msg_content_time, msgDetailSystemModel.getStartTime() + " - " + msgDetailSystemModel.getEndTime());
                    }
                    baseViewHolder.setText(R.id.msg_content_depart, msgDetailSystemModel.getDepartment());
                    // The status label is always shown on meeting rows, and its text and color are
                    // set just below.
                    baseViewHolder.setGone(R.id.msg_content_name, true);
                    // The meeting state picks the status text and color. -1, 0 and 5 use the trace
                    // color, 1 uses the over color, and -999 uses the fail color. 2, 4, -911 and
                    // any unlisted value, such as 3, use the no color. Unlisted values get the
                    // msgDelete text.
                    if (msgDetailSystemModel.getMeetingState() == -1) {
                        // setText with a string resource id resolves the text from the row's own
                        // context.
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgProcess);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_trace));
                    } else if (msgDetailSystemModel.getMeetingState() == 0) {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgWillHold);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_trace));
                    } else if (msgDetailSystemModel.getMeetingState() == 1) {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgFinished);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_over));
                    } else if (msgDetailSystemModel.getMeetingState() == 2) {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgCancelled);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_no));
                    } else if (msgDetailSystemModel.getMeetingState() == 4) {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgUnsent);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_no));
                    } else if (msgDetailSystemModel.getMeetingState() == 5) {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgWaitConfirm);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_trace));
                    } else if (msgDetailSystemModel.getMeetingState() == -911) {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgRetired);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_no));
                    } else if (msgDetailSystemModel.getMeetingState() == -999) {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgRejected);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_fail));
                    } else {
                        baseViewHolder.setText(R.id.msg_content_name, R.string.msgDelete);
                        baseViewHolder.setTextColor(R.id.msg_content_name, ContextCompat.getColor(this.mContext, R.color.msg_meeting_no));
                    }
                    // The checkbox is handled the same way as on the other three types:
                    // display-only, and visible only in batch mode.
                    CheckView checkView4 = (CheckView) baseViewHolder.getView(R.id.msg_select_pop);
                    checkView4.setClickable(false);
                    checkView4.setPressed(false);
                    checkView4.setEnabled(false);
                    if (this.isBatchOperation) {
                        checkView4.setState(msgDetailSystemModel.isChooseFlag());
                        checkView4.setVisibility(View.VISIBLE);
                        return;
                    }
                    checkView4.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }

    /**
     * Only stores the flag. Rows already on screen keep their old checkbox visibility until they
     * are rebound, for example after notifyDataSetChanged.
     */
    public void setBatchOperationFlg(boolean isBatchOperation) {
        this.isBatchOperation = isBatchOperation;
    }

    /**
     * Maps a module type string to an icon in two steps: a string switch gives an index, then an
     * index switch gives the mipmap. Matching is case-sensitive, so EXAMJOIN, SURVEYJOIN, HR, CRM,
     * KPI, FORUM and HTMSG2 to HTMSG4 must arrive in exactly that case. Empty input returns 0,
     * which convert treats as "leave the head view alone". Any other unknown value gets the custom
     * catalog icon.
     */
    private int getPicByModuleType(String str) {
        if (StringUtils.isEmpty(str)) {
            return 0;
        }
        int c;
        switch (str) {
            case "warehouse":
                c = 0;
                break;
            case "EXAMJOIN":
                c = 1;
                break;
            case "assets":
                c = 2;
                break;
            case "hrwork":
                c = 3;
                break;
            case "leaderSchedule":
                c = 4;
                break;
            case "mail01":
                c = 5;
                break;
            case "traceMe":
                c = 6;
                break;
            case "office":
                c = 7;
                break;
            case "picMsg":
                c = 8;
                break;
            case "salary":
                c = 9;
                break;
            case "archive":
                c = 10;
                break;
            case "contract1":
                c = 11;
                break;
            case "contract2":
                c = 12;
                break;
            case "supervise":
                c = 13;
                break;
            case "project":
                c = 14;
                break;
            case "SURVEYJOIN":
                c = 15;
                break;
            case "calendar":
                c = 16;
                break;
            case "traceHandle":
                c = 17;
                break;
            case "HR":
                c = 18;
                break;
            case "CRM":
                c = 19;
                break;
            case "KPI":
                c = 20;
                break;
            case "car":
                c = 21;
                break;
            case "book":
                c = 22;
                break;
            case "file":
                c = 23;
                break;
            case "plan":
                c = 24;
                break;
            case "seal":
                c = 25;
                break;
            case "task":
                c = 26;
                break;
            case "FORUM":
                c = 27;
                break;
            case "photo":
                c = 28;
                break;
            case "train":
                c = 29;
                break;
            case "reception":
                c = 30;
                break;
            case "traceView":
                c = 31;
                break;
            case "traceWait":
                c = 32;
                break;
            case "meeting":
                c = 33;
                break;
            case "traceHandout":
                c = 34;
                break;
            case "traceIssue":
                c = 35;
                break;
            case "traceReply":
                c = 36;
                break;
            case "leaderBox":
                c = 37;
                break;
            case "meetingSummary":
                c = 38;
                break;
            case "certificate":
                c = 39;
                break;
            case "HTMSG2":
                c = 40;
                break;
            case "HTMSG3":
                c = 41;
                break;
            case "HTMSG4":
                c = 42;
                break;
            default:
                c = -1;
                break;
        }
        // Indexes and icons must stay in step with the string switch above. Several indexes reuse
        // general catalog icons: 8 (picMsg) gets the tabloid icon, and 40 to 42 (HTMSG2 to HTMSG4)
        // get the inform, news and notice catalog icons that MsgListAdapter also uses.
        switch (c) {
            case 0:
                return R.mipmap.msg_adm_warehouse;
            case 1:
                return R.mipmap.msg_hr_onlinetest;
            case 2:
                return R.mipmap.msg_adm_assets;
            case 3:
                return R.mipmap.msg_hr_hrwork;
            case 4:
                return R.mipmap.msg_work_schedule;
            case 5:
                return R.mipmap.msg_mail_internal;
            case 6:
                return R.mipmap.msg_trace_apply;
            case 7:
                return R.mipmap.msg_adm_office;
            case 8:
                return R.mipmap.msg_catalog_tabloid;
            case 9:
                return R.mipmap.msg_hr_salary;
            case 10:
                return R.mipmap.msg_adm_archive;
            case 11:
                return R.mipmap.msg_other_salescontract;
            case 12:
                return R.mipmap.msg_other_purchasecontract;
            case 13:
                return R.mipmap.msg_work_inspector;
            case 14:
                return R.mipmap.msg_work_project;
            case 15:
                return R.mipmap.msg_work_surveyjoin;
            case 16:
                return R.mipmap.msg_work_calendar;
            case 17:
                return R.mipmap.msg_trace_handle;
            case 18:
                return R.mipmap.msg_hr_hr;
            case 19:
                return R.mipmap.msg_other_crm;
            case 20:
                return R.mipmap.msg_hr_kpi;
            case 21:
                return R.mipmap.msg_adm_car;
            case 22:
                return R.mipmap.msg_adm_book;
            case 23:
                return R.mipmap.msg_work_file;
            case 24:
                return R.mipmap.msg_work_plan;
            case 25:
                return R.mipmap.msg_adm_seal;
            case 26:
                return R.mipmap.msg_work_task;
            case 27:
                return R.mipmap.msg_communicate_forum;
            case 28:
                return R.mipmap.msg_communicate_photo;
            case 29:
                return R.mipmap.msg_hr_train;
            case 30:
                return R.mipmap.msg_work_reception;
            case 31:
                return R.mipmap.msg_trace_view;
            case 32:
                return R.mipmap.msg_trace_wait;
            case 33:
                return R.mipmap.msg_adm_meeting;
            case 34:
                return R.mipmap.msg_trace_toread;
            case 35:
                return R.mipmap.msg_trace_issue;
            case 36:
                return R.mipmap.msg_trace_reply;
            case 37:
                return R.mipmap.msg_mail_leaderbox;
            case 38:
                return R.mipmap.msg_adm_summary;
            case 39:
                return R.mipmap.msg_adm_certificate;
            case 40:
                return R.mipmap.msg_catalog_infrom;
            case 41:
                return R.mipmap.msg_catalog_news;
            case 42:
                return R.mipmap.msg_catalog_notice;
            // Index -1, meaning a non-empty type that no case matched, lands here.
            default:
                return R.mipmap.msg_catalog_custom;
        }
    }
}
