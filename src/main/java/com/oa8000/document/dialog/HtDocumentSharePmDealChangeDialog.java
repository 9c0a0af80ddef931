/*
 * Builds a bottom-sheet dialog where a permission level and an expiry date are picked, then hands
 * both to a callback. The constructor seeds the current level, the end time and the allowed
 * levels. onCreate lays out the window, fills the level list and the expiry grid, and wires cancel
 * and confirm. Both lists write into the shared applyRankLevel and applyEndTime fields as the user
 * taps, so confirm reports whatever was chosen last, including a level that getPermissionList
 * substituted. An empty end time stands for the permanent option.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogShareChatPermissionAdapter;
import com.oa8000.document.adapter.DialogShareChatTextAdapter;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.bean.DocShareRankLevelBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.views.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 权限变更的处理弹框
 */
public class HtDocumentSharePmDealChangeDialog extends Dialog {
    private RecyclerView rv_share_permission;
    private RecyclerView rv_share_exp;
    private TextView shareExpAppointBtn;
    private DialogShareChatPermissionAdapter shareChatPermissionAdapter;
    private List<DocMenuBean> permissionList = new ArrayList<>();
    private DialogShareChatTextAdapter shareChatExpAdapter;
    private List<DocMenuBean> expList = new ArrayList<>();
    /**
     * Date shown and preselected in the custom-date picker. getExpiryDateList sets it to today for
     * a permanent start or to the parsed end time otherwise, and each pick replaces it.
     */
    private Date currentAppointDate;
    /**
     * Levels the list may offer; only entries with level 1, 2 or 3 become rows, in the order
     * given.
     */
    private List<DocShareRankLevelBean> allowRankList;
    /**
     * Selected level; it is rewritten to the first offered row's level when the incoming level
     * matches no row.
     */
    private int applyRankLevel;
    /**
     * Selected end date as yyyy-MM-dd, or empty for permanent; this is the value confirm hands on.
     */
    private String applyEndTime = "";
    private OnRankChangeCallback onRankChangeCallback;

    public HtDocumentSharePmDealChangeDialog(Context context, int applyRankLevel, String applyEndTime, List<DocShareRankLevelBean> allowRankList) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.allowRankList = allowRankList;
        this.applyRankLevel = applyRankLevel;
        this.applyEndTime = applyEndTime;
    }

    public void setOnRankChangeCallback(OnRankChangeCallback onRankChangeCallback) {
        this.onRankChangeCallback = onRankChangeCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ht_document_pm_deal_change_layout);

        // Full width, content height, pinned to the bottom with no decor padding and a bottom
        // animation, so the dialog reads as a bottom sheet.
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

        // Cancel closes without calling the callback, so the caller keeps its previous values.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // The level list is filled first because it may replace applyRankLevel. The expiry grid
        // then normalizes applyEndTime and sets currentAppointDate, which the custom-date handlers
        // read.
        getPermissionList();
        getExpiryDateList();
        // Confirm passes the current field values to the callback, if one is set, and closes;
        // nothing is checked here.
        findViewById(R.id.tv_share_to_chat).setOnClickListener(v -> {
            if (onRankChangeCallback != null) {
                onRankChangeCallback.onRankChange(applyRankLevel, applyEndTime);
            }
            dismiss();
        });
    }

    /**
     * Fills the level list, or hides it when App.getEditOnlineMark() is 0, in which case
     * applyRankLevel passes through unchanged. Each allowed level from 1 to 3 becomes a row whose
     * menu id is the level as text, and other levels add no row. The row matching applyRankLevel
     * is preselected; with duplicate levels the last match wins.
     */
    private void getPermissionList() {
        rv_share_permission = findViewById(R.id.rv_share_permission);
        if (App.getEditOnlineMark() == 0) {
            rv_share_permission.setVisibility(View.GONE);
        } else {
            rv_share_permission.setVisibility(View.VISIBLE);
            int index = -1;
            for (int i = 0; i < allowRankList.size(); i++) {
                DocShareRankLevelBean docShareRankLevelBean = allowRankList.get(i);
                if (docShareRankLevelBean.getRankLevel() == 1) {
                    permissionList.add(new DocMenuBean("1", getContext().getString(R.string.document_rank_only_show), getContext().getString(R.string.document_rank_only_show_sub), R.mipmap.icon_doc_only_view));
                } else if (docShareRankLevelBean.getRankLevel() == 2) {
                    permissionList.add(new DocMenuBean("2", getContext().getString(R.string.document_rank_view_download), getContext().getString(R.string.document_rank_view_download_sub), R.mipmap.icon_doc_download));
                } else if (docShareRankLevelBean.getRankLevel() == 3) {
                    permissionList.add(new DocMenuBean("3", getContext().getString(R.string.document_rank_edit), getContext().getString(R.string.document_rank_edit_sub), R.mipmap.icon_doc_edit));
                }
                // size() - 1 is the row just added, since only levels 1 to 3 reach this check and
                // each of those added one row.
                if (docShareRankLevelBean.getRankLevel() == applyRankLevel && applyRankLevel >= 1 && applyRankLevel <= 3) {
                    index = permissionList.size() - 1;
                }
            }
            // With no match, the first row is selected and its level adopted. For example, allowed
            // levels 1 and 3 with an incoming level 2 select row 0 and set applyRankLevel to 1.
            // With no rows at all, index stays -1 and nothing is selected.
            if (index == -1 && permissionList.size() > 0) {
                index = 0;
                applyRankLevel = Integer.parseInt(permissionList.get(0).getMenuId());
            }
            shareChatPermissionAdapter = new DialogShareChatPermissionAdapter(permissionList);
            rv_share_permission.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_share_permission.setAdapter(shareChatPermissionAdapter);
            shareChatPermissionAdapter.setSelectPosition(index);
            shareChatPermissionAdapter.notifyDataSetChanged();
            shareChatPermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Bounds check before reading the row; the menu id parses back to level 1, 2
                    // or 3.
                    if (position >= 0 && position < permissionList.size()) {
                        applyRankLevel = Integer.parseInt(permissionList.get(position).getMenuId());
                        shareChatPermissionAdapter.setSelectPosition(position);
                        shareChatPermissionAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Builds the eight expiry options, each holding its end date as yyyy-MM-dd in the menu id.
     * Permanent comes first with an empty id, and every date counts from the moment the dialog is
     * created. It then picks the starting selection from applyEndTime and wires the custom-date
     * entry, which is exclusive with the grid.
     */
    private void getExpiryDateList() {
        shareExpAppointBtn = findViewById(R.id.shareExpAppointBtn);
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
        // Four columns lay out the eight options as two rows of four, with 10dp gaps.
        rv_share_exp.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_share_exp.addItemDecoration(new CommonItemDecoration((int) ScreenUtils.dip2px(getContext(), 10), (int) ScreenUtils.dip2px(getContext(), 10)));
        rv_share_exp.setAdapter(shareChatExpAdapter);
        shareChatExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shareChatExpAdapter.setSelectPosition(position);
                shareChatExpAdapter.notifyDataSetChanged();

                // Choosing a preset turns off the custom-date entry and hides its button, keeping
                // the two modes exclusive.
                findViewById(R.id.shareExpAppointTv).setSelected(false);
                shareExpAppointBtn.setVisibility(View.GONE);
                applyEndTime = expList.get(position).getMenuId();
            }
        });
        // Switching to custom clears the grid selection and takes the end time from
        // currentAppointDate, the date already shown on the button.
        findViewById(R.id.shareExpAppointTv).setOnClickListener(v -> {
            shareChatExpAdapter.setSelectPosition(-1);
            shareChatExpAdapter.notifyDataSetChanged();

            findViewById(R.id.shareExpAppointTv).setSelected(true);
            shareExpAppointBtn.setVisibility(View.VISIBLE);
            applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
        });
        // An empty value and the permanent label itself both map to permanent: row 0 is selected,
        // the end time is emptied and the picker starts at today.
        if (StringUtils.isEmpty(applyEndTime) || getContext().getString(R.string.document_date_permanent).equals(applyEndTime)) {
            applyEndTime = "";
            currentAppointDate = new Date();
            shareChatExpAdapter.setSelectPosition(0);
            findViewById(R.id.shareExpAppointTv).setSelected(false);
            shareExpAppointBtn.setVisibility(View.GONE);
        } else {
            currentAppointDate = DateUtils.stringToDate(applyEndTime, "yyyy-MM-dd");
            // The search starts at 1 because row 0 has an empty id. If the end time equals today
            // plus three days as yyyy-MM-dd, the loop breaks at 2; with no match it ends at
            // expList.size().
            int index = 1;
            for (; index < expList.size(); index++) {
                if (applyEndTime.equals(expList.get(index).getMenuId())) {
                    shareChatExpAdapter.setSelectPosition(index);
                    break;
                }
            }
            // No preset carries this date, so it is shown as a custom date on the button.
            if (index == expList.size()) {
                shareChatExpAdapter.setSelectPosition(-1);
                findViewById(R.id.shareExpAppointTv).setSelected(true);
                shareExpAppointBtn.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.shareExpAppointTv).setSelected(false);
                shareExpAppointBtn.setVisibility(View.GONE);
            }
        }
        shareChatExpAdapter.notifyDataSetChanged();

        shareExpAppointBtn.setText(DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd"));
        // The picker offers dates from today through 99 years ahead, opens on currentAppointDate
        // and shows only year, month and day. A pick updates the date, the end time and the button
        // text.
        shareExpAppointBtn.setOnClickListener(v -> {
            Calendar end = Calendar.getInstance();
            end.setTime(new Date());
            end.add(Calendar.YEAR, 99);
            new TimePickerBuilder(getContext(), (date, v1) -> {
                currentAppointDate = date;
                applyEndTime = DateUtils.formateDate(date, "yyyy-MM-dd");
                shareExpAppointBtn.setText(applyEndTime);
            }).isDialog(true)
                    .setTitleText(getContext().getString(R.string.document_select_appoint_date_title))
                    .setRangDate(DateUtils.convertToCalendar(new Date()), end)
                    .setDate(DateUtils.convertToCalendar(currentAppointDate))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(5).setLineSpacingMultiplier(3)
                    .setTitleBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setBgColor(ContextCompat.getColor(getContext(), R.color.transparent))
                    .setTitleSize(17).setContentTextSize(16).isCyclic(false).build().show();
        });
    }

    /**
     * Receives the chosen level and end time when confirm is tapped; an empty end time means
     * permanent.
     */
    public interface OnRankChangeCallback {
        void onRankChange(int applyRankLevel, String applyEndTime);
    }
}
