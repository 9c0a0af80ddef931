/*
 * Shows a bottom sheet that changes or removes an existing file share's permission level and
 * expiry date. onCreate sizes the window, then fills the permission rows from allowRankList and
 * the expiry presets. Clicks on those rows write the shared fields applyRankLevel and
 * applyEndTime. The confirm button sends both fields to updateFileRankDetail. The delete row asks
 * for confirmation before calling removeUserFileRank. When a request succeeds, the resulting level
 * goes out through OnShareCallback (0 after removal) and the dialog closes.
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
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogShareChatPermissionAdapter;
import com.oa8000.document.adapter.DialogShareChatTextAdapter;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.bean.DocShareRankLevelBean;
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
import java.util.Map;

public class HtDocumentSharePmUpdateDialog extends Dialog {
    /**
     * 回调接口
     */
    public interface OnShareCallback {
        /**
         * Receives the level just saved by an update, or 0 once the share has been removed.
         */
        void onCallback(int rankLevel);
    }

    private DialogShareChatPermissionAdapter shareChatPermissionAdapter;

    private DialogShareChatTextAdapter shareChatExpAdapter;

    private List<DocMenuBean> permissionList = new ArrayList<>();

    private List<DocMenuBean> expList = new ArrayList<>();

    private RecyclerView rv_share_permission;

    private RecyclerView rv_share_exp;
    //选中的权限
    int applyRankLevel;

    /**
     * An empty string stands for the permanent preset, whose id is "" and which is the first
     * expiry row; any other value is a yyyy-MM-dd date sent unchanged to the server. If the user
     * never touches the expiry choices, the empty value is sent, so the share becomes permanent.
     */
    private String applyEndTime = "";
    //当前选择的时间 用于继续选择时间打开时定位
    private Date currentAppointDate;

    private String detailId = "";
    private String indexId = "";
    /**
     * The share's current level. It picks the preselected permission row and is passed unchanged
     * to removeUserFileRank.
     */
    private Integer rankLevel = 0;
    /**
     * Levels the permission list may offer; only levels 1, 2 and 3 produce rows, and any other
     * value is skipped.
     */
    private List<DocShareRankLevelBean> allowRankList;

    /**
     * Only stores the arguments; the views are built in onCreate. allowRankList must not be null
     * when the online-edit mark is nonzero, because getPermissionList calls size() on it.
     */
    public HtDocumentSharePmUpdateDialog(@NonNull Context context, String detailId, String indexId, Integer rankLevel, List<DocShareRankLevelBean> allowRankList) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.detailId = detailId;
        this.indexId = indexId;
        this.rankLevel = rankLevel;
        this.allowRankList = allowRankList;
    }

    public void setOnShareCallback(OnShareCallback onShareCallback) {
        this.onShareCallback = onShareCallback;
    }

    /**
     * May stay null; both request callbacks check it before calling.
     */
    OnShareCallback onShareCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_pm_update_layout);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom);
        // Clearing the decor padding lets the MATCH_PARENT width below reach both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());

        getPermissionList();
        getExpiryDateList();
        findViewById(R.id.shareDeleteLayout).setOnClickListener(v -> new CommonTipsDialog.Builder(getContext())
                .setTitle(getContext().getString(R.string.document_pm_remove_title))
                .setCancelText(getContext().getString(R.string.oa_cancel))
                .setOkText(getContext().getString(R.string.oa_confirm), (v12, dialog) -> {
                    // Removal sends the constructor's rankLevel, not the row currently selected.
                    new HtDocumentApi(getContext()).removeUserFileRank(detailId, indexId, rankLevel, false, new ServiceCallback<Map<String, Object>>() {
                        @Override
                        public void setResult(Map<String, Object> nodeContentMap) {
                            if(onShareCallback!=null){
                                onShareCallback.onCallback(0);
                            }
                            dismiss();
                        }
                    });
                    // The confirmation closes at once without waiting for the request; this dialog
                    // itself closes only in the success callback.
                    dialog.dismiss();
                }).setCancelable(true).setCancelOnTouchOutside(true).create().show());
        findViewById(R.id.tv_share_to_chat).setOnClickListener(v -> {
            // A level of 0 means nothing usable is selected. That happens only when the list is
            // shown but allowRankList produced no level 1–3 rows.
            if (applyRankLevel == 0) {
                ToastUtils.showShort(getContext().getString(R.string.document_pm_update_select_tips));
                return;
            }
            // On failure nothing here runs, so the dialog stays open and the callback is not
            // called.
            new HtDocumentApi(getContext()).updateFileRankDetail(detailId, indexId, applyRankLevel, applyEndTime, new ServiceCallback<Object>() {
                @Override
                public void setResult(Object object) {
                    if(onShareCallback!=null){
                        onShareCallback.onCallback(applyRankLevel);
                    }
                    dismiss();
                }
            });
        });
    }

    private void getPermissionList() {
        rv_share_permission = findViewById(R.id.rv_share_permission);
        // With the mark at 0, the list is hidden, the level is fixed at 2 and allowRankList is
        // never read.
        if(App.getEditOnlineMark()==0){
            applyRankLevel = 2;
            rv_share_permission.setVisibility(View.GONE);
        }else {
            rv_share_permission.setVisibility(View.VISIBLE);
            // Adapter position to highlight; it stays -1 until a row matching rankLevel is found.
            int index = -1;
            for (int i = 0; i < allowRankList.size(); i++) {
                DocShareRankLevelBean rankLevelBean = allowRankList.get(i);
                if (rankLevelBean.getRankLevel() == 1) {
                    permissionList.add(new DocMenuBean("1", getContext().getString(R.string.document_rank_only_show),getContext().getString(R.string.document_rank_only_show_sub), R.mipmap.icon_doc_only_view));
                } else if (rankLevelBean.getRankLevel() == 2) {
                    permissionList.add(new DocMenuBean("2", getContext().getString(R.string.document_rank_view_download),getContext().getString(R.string.document_rank_view_download_sub), R.mipmap.icon_doc_download));
                } else if (rankLevelBean.getRankLevel() == 3) {
                    permissionList.add(new DocMenuBean("3", getContext().getString(R.string.document_rank_edit),getContext().getString(R.string.document_rank_edit_sub), R.mipmap.icon_doc_edit));
                }
                // The current level is preselected when the allowed list gives it a row.
                if(rankLevelBean.getRankLevel()==rankLevel && rankLevel >= 1 && rankLevel <= 3){
                    applyRankLevel = rankLevel;
                    // The matching level is between 1 and 3, so a row was appended in this same
                    // pass and size() - 1 is that row. Example: allowed levels [1, 3] with
                    // rankLevel 3 give rows "1" and "3", index 1 and applyRankLevel 3.
                    index = permissionList.size() - 1;
                }
            }
            // When the current level has no row, the first row is chosen instead. Example:
            // rankLevel 0 with allowed levels [2, 3] gives index 0 and applyRankLevel 2. An empty
            // list leaves index at -1 and the level at 0, which the confirm button rejects.
            if(index==-1 && permissionList.size()>0){
                index = 0;
                applyRankLevel = Integer.parseInt(permissionList.get(index).getMenuId());
            }

            shareChatPermissionAdapter = new DialogShareChatPermissionAdapter(permissionList);
            rv_share_permission.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_share_permission.setAdapter(shareChatPermissionAdapter);
            shareChatPermissionAdapter.setSelectPosition(index);
            shareChatPermissionAdapter.notifyDataSetChanged();
            shareChatPermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position >= 0 && position < permissionList.size()) {
                        // Menu ids are only "1", "2" or "3", so parseInt cannot fail here.
                        applyRankLevel = Integer.parseInt(permissionList.get(position).getMenuId());
                        shareChatPermissionAdapter.setSelectPosition(position);
                        shareChatPermissionAdapter.notifyDataSetChanged();
                    }

                }

            });
        }

    }


    private void getExpiryDateList() {
        // Each preset's id is its end date, computed from the moment the dialog is created. For
        // example, "3d" made on 2024-01-30 would carry "2024-02-02".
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
        rv_share_exp.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_share_exp.addItemDecoration(new CommonItemDecoration((int) ScreenUtils.dip2px(getContext(), 10), (int) ScreenUtils.dip2px(getContext(), 10)));
        rv_share_exp.setAdapter(shareChatExpAdapter);
        shareChatExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a preset turns the custom-date option off and hides its date button, so
                // only one expiry source is active at a time.
                shareChatExpAdapter.setSelectPosition(position);
                shareChatExpAdapter.notifyDataSetChanged();
                findViewById(R.id.shareExpAppointTv).setSelected(false);
                findViewById(R.id.shareExpAppointBtn).setVisibility(View.GONE);
                applyEndTime = expList.get(position).getMenuId();
            }
        });

        // Choosing a custom date deselects every preset and takes currentAppointDate as the end
        // date. That date is today until the picker changes it.
        findViewById(R.id.shareExpAppointTv).setOnClickListener(v -> {
            shareChatExpAdapter.setSelectPosition(-1);
            shareChatExpAdapter.notifyDataSetChanged();
            findViewById(R.id.shareExpAppointTv).setSelected(true);
            findViewById(R.id.shareExpAppointBtn).setVisibility(View.VISIBLE);
            applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
        });
        // Set here during creation, so it is not null when the custom option or the picker reads
        // it.
        currentAppointDate = new Date();
        ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd"));
        findViewById(R.id.shareExpAppointBtn).setOnClickListener(v -> {
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date());
            // Together with the range start of now below, this limits choices to today through 99
            // years ahead.
            endDate.add(Calendar.YEAR, 99);
            // The lambda's parameter shadows the field, so "this." is needed to store the picked
            // date.
            TimePickerBuilder builder = new TimePickerBuilder(getContext(), (currentAppointDate, v1) -> {//选中事件回调
                this.currentAppointDate = currentAppointDate;
                // The picker button is visible only while the custom option is selected, so a pick
                // always becomes the active end date.
                this.applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
                ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(applyEndTime);
            });
            //时间选择器
            builder.isDialog(true)
                    .setTitleText(getContext().getString(R.string.document_select_appoint_date_title))
                    .setRangDate(DateUtils.convertToCalendar(new Date()), endDate)
                    .setDate(DateUtils.convertToCalendar(currentAppointDate))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.0f)
                    .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setTitleSize(17)
                    .setContentTextSize(16)
                    .isCyclic(false)
                    .build()
                    .show();
        });
    }
}
