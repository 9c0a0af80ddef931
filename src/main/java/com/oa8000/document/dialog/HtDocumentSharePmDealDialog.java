/*
 * Shows one permission request in a bottom-sheet dialog and lets the approver decide it. The
 * constructor copies the requested level and a normalized end time into fields. onCreate fills in
 * the applicant, reason, file and request details and, for a pending request, enables editing and
 * the reject and agree buttons. Tapping the level or expiry row fetches the file's allowed levels
 * and opens HtDocumentSharePmDealChangeDialog, whose callback writes back into those fields and
 * labels. Reject and agree each ask for confirmation, then send the request id, a decision code
 * and the current level and end time. The response goes to the caller's callback and the dialog
 * closes.
 */
package com.oa8000.document.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.utils.DocumentManager;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.views.HeadImageView;

/**
 * 权限审批处理弹框
 */
public class HtDocumentSharePmDealDialog extends Dialog {
    /**
     * Receives the server response after a reject or agree; it may be null, in which case the
     * response is dropped.
     */
    private ServiceCallback<Object> callback;
    private DocFileRankApplyBean applyBean;
    private LinearLayout applyRankLayout;
    private LinearLayout applyExpiryDateLayout;
    private TextView tvApplyRank;
    private TextView tvApplyExpiryDate;
    /**
     * Level and end time sent with the decision; they start from the request and change only
     * through the change dialog.
     */
    private int applyRankLevel;
    private String applyEndTime;

    public HtDocumentSharePmDealDialog(Context context, DocFileRankApplyBean applyBean, ServiceCallback<Object> callback) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.applyBean = applyBean;
        this.applyRankLevel = applyBean.getApplyRankLevel();
        // Keeps the requested validity only when its first '-' sits at index 4, as in a yyyy-MM-dd
        // value. Empty text or any other shape becomes empty, which the change dialog treats as
        // permanent. The label set in onCreate still shows the raw value.
        if (StringUtils.isEmpty(this.applyBean.getApplyValid()) || !this.applyBean.getApplyValid().contains("-")
                || this.applyBean.getApplyValid().indexOf("-") != 4) {
            this.applyEndTime = "";
        } else {
            this.applyEndTime = this.applyBean.getApplyValid();
        }
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_pm_deal_layout);

        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        findViewById(R.id.shareFinishBtn).setOnClickListener(v -> dismiss());
        ((HeadImageView) findViewById(R.id.applyUserHeader)).showHeadImage(applyBean.getApplyUserId(), applyBean.getApplyUserName(), applyBean.getHeaderImg());
        ((TextView) findViewById(R.id.applyUserName)).setText(applyBean.getApplyUserName());
        // With a department name, the label becomes the name, then " - ", then the department,
        // replacing the plain name set just above.
        if (!StringUtils.isEmpty(applyBean.getApplyUserDeptName())) {
            String userInfo = applyBean.getApplyUserName() + " - " + applyBean.getApplyUserDeptName();
            ((TextView) findViewById(R.id.applyUserName)).setText(userInfo);
        }
        ((TextView) findViewById(R.id.applyReason)).setText(applyBean.getApplyMemo());
        ((TextView) findViewById(R.id.applyFileName)).setText(applyBean.getFileName());
        applyRankLayout = findViewById(R.id.applyRankLayout);
        applyExpiryDateLayout = findViewById(R.id.applyExpiryDateLayout);
        tvApplyRank = findViewById(R.id.applyRank);
        tvApplyExpiryDate = findViewById(R.id.applyExpiryDate);
        tvApplyRank.setText(applyBean.getApplyRankLevelName());
        // An empty validity shows the permanent label; otherwise the raw text is shown unchanged.
        if (StringUtils.isEmpty(applyBean.getApplyValid())) {
            tvApplyExpiryDate.setText(getContext().getString(R.string.document_date_permanent));
        } else {
            tvApplyExpiryDate.setText(applyBean.getApplyValid());
        }

        // Only state 1 can still be decided: its action buttons show, and both detail rows are
        // clickable with their arrows. Any other state becomes read-only and shows the state name
        // instead.
        if (applyBean.getApplyState() == 1) { // 未处理
            findViewById(R.id.dealRejectBtn).setVisibility(View.VISIBLE);
            findViewById(R.id.dealAgreeBtn).setVisibility(View.VISIBLE);
            findViewById(R.id.dealStatus).setVisibility(View.GONE);

            applyRankLayout.setEnabled(true);
            applyExpiryDateLayout.setEnabled(true);
            findViewById(R.id.ivApplyRankImg).setVisibility(View.VISIBLE);
            findViewById(R.id.ivApplyExpiryDateImg).setVisibility(View.VISIBLE);
        } else {
            applyRankLayout.setEnabled(false);
            applyExpiryDateLayout.setEnabled(false);
            findViewById(R.id.ivApplyRankImg).setVisibility(View.GONE);
            findViewById(R.id.ivApplyExpiryDateImg).setVisibility(View.GONE);

            findViewById(R.id.dealRejectBtn).setVisibility(View.GONE);
            findViewById(R.id.dealAgreeBtn).setVisibility(View.GONE);
            findViewById(R.id.dealStatus).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.dealStatus)).setText(applyBean.getApplyStateName());
        }


        findViewById(R.id.dealRejectBtn).setOnClickListener(v -> {
            new CommonTipsDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.oa_reject))
                    .setOkText(getContext().getString(R.string.oa_confirm), (view1, dialog) -> {
                        // The reject path passes decision code 3 with the level and end time as
                        // currently edited. The response callback forwards the result and closes
                        // this dialog, while the confirm dialog closes in its own handler.
                        new HtDocumentApi(getContext()).dealFileRankApply(applyBean.getId(), 3, applyRankLevel, applyEndTime, o -> {
                            if (callback != null) {
                                callback.setResult(o);
                            }
                            dismiss();
                        });
                        dialog.dismiss();
                    }).setCancelText(getContext().getString(R.string.oa_cancel), (view1, dialog) -> dialog.dismiss())
                    .setCancelable(true).setCancelOnTouchOutside(true).create().show();
        });
        findViewById(R.id.dealAgreeBtn).setOnClickListener(v -> {
            new CommonTipsDialog.Builder(getContext())
                    .setTitle(getContext().getString(R.string.oa_agree))
                    .setOkText(getContext().getString(R.string.oa_confirm), (view1, dialog) -> {
                        // Same flow as reject, but with decision code 2.
                        new HtDocumentApi(getContext()).dealFileRankApply(applyBean.getId(), 2, applyRankLevel, applyEndTime, o -> {
                            if (callback != null) {
                                callback.setResult(o);
                            }
                            dismiss();
                        });
                        dialog.dismiss();
                    }).setCancelText(getContext().getString(R.string.oa_cancel), (view1, dialog) -> dialog.dismiss())
                    .setCancelable(true).setCancelOnTouchOutside(true).create().show();
        });
        findViewById(R.id.applyFileName).setOnClickListener(v -> {
            // Tapping the file name opens the file by its id and name.
            new DocumentManager().showFileCenterDocument(getContext(), applyBean.getFileId(), applyBean.getFileName(), null);
        });

        // The allowed levels are fetched for this file on every tap, with App.Uuid() as the second
        // argument; a null or empty result opens nothing. The change dialog starts from the
        // current fields, so earlier edits carry over.
        applyRankLayout.setOnClickListener(v -> {
            new HtDocumentApi(getContext()).getRankLevelList(applyBean.getFileId(), App.Uuid(), list -> {
                if (list != null && list.size() > 0) {
                    HtDocumentSharePmDealChangeDialog dialog = new HtDocumentSharePmDealChangeDialog(getContext(), applyRankLevel, applyEndTime, list);
                    // The lambda parameters shadow the fields, hence this. on the left. A level
                    // outside 1 to 3 keeps the old rank text, and an empty end time shows the
                    // permanent label.
                    dialog.setOnRankChangeCallback((applyRankLevel, applyEndTime) -> {
                        this.applyRankLevel = applyRankLevel;
                        this.applyEndTime = applyEndTime;
                        if (applyRankLevel == 1) {
                            tvApplyRank.setText(getContext().getString(R.string.document_rank_only_show));
                        } else if (applyRankLevel == 2) {
                            tvApplyRank.setText(getContext().getString(R.string.document_rank_view_download));
                        } else if (applyRankLevel == 3) {
                            tvApplyRank.setText(getContext().getString(R.string.document_rank_edit));
                        }
                        if (StringUtils.isEmpty(applyEndTime)) {
                            tvApplyExpiryDate.setText(getContext().getString(R.string.document_date_permanent));
                        } else {
                            tvApplyExpiryDate.setText(applyEndTime);
                        }
                    });
                    dialog.show();
                }
            });
        });

        // The expiry row opens the same change dialog with the same write-back, since level and
        // date are edited together there.
        applyExpiryDateLayout.setOnClickListener(v -> {
            new HtDocumentApi(getContext()).getRankLevelList(applyBean.getFileId(), App.Uuid(), list -> {
                if (list != null && list.size() > 0) {
                    HtDocumentSharePmDealChangeDialog dialog = new HtDocumentSharePmDealChangeDialog(getContext(), applyRankLevel, applyEndTime, list);
                    dialog.setOnRankChangeCallback((applyRankLevel, applyEndTime) -> {
                        this.applyRankLevel = applyRankLevel;
                        this.applyEndTime = applyEndTime;
                        if (applyRankLevel == 1) {
                            tvApplyRank.setText(getContext().getString(R.string.document_rank_only_show));
                        } else if (applyRankLevel == 2) {
                            tvApplyRank.setText(getContext().getString(R.string.document_rank_view_download));
                        } else if (applyRankLevel == 3) {
                            tvApplyRank.setText(getContext().getString(R.string.document_rank_edit));
                        }
                        if (StringUtils.isEmpty(applyEndTime)) {
                            tvApplyExpiryDate.setText(getContext().getString(R.string.document_date_permanent));
                        } else {
                            tvApplyExpiryDate.setText(applyEndTime);
                        }
                    });
                    dialog.show();
                }
            });
        });
    }
}
