/*
 * Screen that adds collaborators to a file. It takes user ids, names and a file id from the
 * launching intent, lets the user pick a permission level and an expiry date, and sends them
 * through createFileShare when the add button is pressed. The fields applyRankLevel, applyEndTime
 * and isCheckSendMsg hold the current choices: the list click handlers and the date picker
 * overwrite them, and the add handler reads them only at send time. The permission list fills in
 * asynchronously after the server says whether download is allowed, so its adapter is refreshed
 * when that reply arrives.
 */
package com.oa8000.document.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogShareChatPermissionAdapter;
import com.oa8000.document.adapter.DialogShareChatTextAdapter;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.databinding.ActivityHtDocumentPmAddTeamworkerBinding;
import com.oa8000.document.net.HtDocumentApi;
import com.oa8000.document.vm.HtDocPermissionMgVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HtDocumentPmAddTwActivity extends BaseActivityMVVM<ActivityHtDocumentPmAddTeamworkerBinding, HtDocPermissionMgVM>  {
    /**
     * userIds is passed unchanged to createFileShare, and userNames is only shown in
     * shareMemberName.
     */
    private String userIds,userNames;
    /**
     * Level sent with the share: set to 2 or 1 by getPermissionList, then replaced by the numeric
     * menu id of any tapped permission row.
     */
    private int applyRankLevel;
    /**
     * Expiry sent to the server, as yyyy-MM-dd or an empty string; it starts empty, so that value
     * is sent if the user never taps an expiry option.
     */
    private String applyEndTime="";
    private String fileId;
    private List<DocMenuBean> expList = new ArrayList<>();
    private DialogShareChatTextAdapter shareChatExpAdapter;
    private List<DocMenuBean> permissionList = new ArrayList<>();
    private DialogShareChatPermissionAdapter shareChatPermissionAdapter;
    private RecyclerView rv_share_exp;
    /**
     * Date last chosen in the custom-date picker; it starts as today in getExpiryDateList and
     * gives the picker its initial position.
     */
    private Date currentAppointDate;
    private RecyclerView rv_share_permission;
    /**
     * Toggled by the notice button and sent to the server as 1 when true, 0 when false.
     */
    private boolean isCheckSendMsg = true;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_pm_add_teamworker;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        userIds=getIntent().getStringExtra("userIds");
        userNames=getIntent().getStringExtra("userNames");
        fileId=getIntent().getStringExtra("fileId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_pm_add_collaborator));
        // Runs before any click can happen, so applyRankLevel already holds its default when the
        // add button is first pressed.
        getPermissionList();
        getExpiryDateList();
        binding.shareMemberName.setText(userNames);
        binding.shareChatNoticeButton.setOnClickListener(v -> {
            // The icon is swapped on every toggle so it always mirrors the current flag.
            isCheckSendMsg = !isCheckSendMsg;
            if (isCheckSendMsg) {
                binding.shareChatNoticeCheckIv.setImageResource(R.mipmap.icon_select_blue);
            } else {
                binding.shareChatNoticeCheckIv.setImageResource(R.mipmap.icon_un_select_cdcdcd);
            }
        });
        binding.addButton.setOnClickListener(v -> {
            int isSendMsgInt = isCheckSendMsg ? 1 : 0;
            // Sends an empty first string, the file id, the constant 1, the selected user ids, the
            // chosen level, the end date and the notice flag, all read at click time.
            new HtDocumentApi(mContext).createFileShare("",fileId,1,userIds, applyRankLevel, applyEndTime, isSendMsgInt, data -> {
                if (data != null) {
                    ToastUtils.showShort(mContext.getString(R.string.document_share_success));
                }
                // The screen closes whether or not data is null; only the success toast depends on
                // a non-null reply.
                finish();
            });
        });

    }
    /**
     * 获取权限列表
     */
    private void getPermissionList() {
        rv_share_permission = findViewById(R.id.rv_share_permission);
        // With edit-online mark 0 the list is hidden and level 2 is sent without any choice; any
        // other mark shows the list with level 1 as the default.
        if (App.getEditOnlineMark() == 0) {
            applyRankLevel = 2;
            rv_share_permission.setVisibility(View.GONE);
        } else {
            rv_share_permission.setVisibility(View.VISIBLE);
            applyRankLevel = 1;
            // Items are appended inside the callback; the null check covers a reply arriving
            // before the adapter below is created, and in either order the adapter wraps this same
            // permissionList.
            new HtDocumentApi(mContext).checkDownloadOnlyForLocalMode(result -> {
                // Option 1 is always added, option 2 only when result is true, and option 3 only
                // when the mark is exactly 1, with its subtitle chosen by result; for example mark
                // 1 with result false gives ids 1 and 3, and mark 2 with result true gives ids 1
                // and 2.
                permissionList.add(new DocMenuBean("1", getString(R.string.document_rank_only_show), getString(R.string.document_rank_only_show_sub), R.mipmap.icon_doc_only_view));
                if (result) {
                    permissionList.add(new DocMenuBean("2", getString(R.string.document_rank_view_download), getString(R.string.document_rank_view_download_sub), R.mipmap.icon_doc_download));
                }
                if (App.getEditOnlineMark() == 1) {
                    if (result) {
                        permissionList.add(new DocMenuBean("3", getString(R.string.document_rank_edit), getString(R.string.document_rank_edit_sub), R.mipmap.icon_doc_edit));
                    } else {
                        permissionList.add(new DocMenuBean("3", getString(R.string.document_rank_edit), getString(R.string.document_rank_edit_sub2), R.mipmap.icon_doc_edit));
                    }
                }
                if (shareChatPermissionAdapter != null) {
                    shareChatPermissionAdapter.notifyDataSetChanged();
                }
            });
            shareChatPermissionAdapter = new DialogShareChatPermissionAdapter(permissionList);
            rv_share_permission.setLayoutManager(new LinearLayoutManager(mContext));
            rv_share_permission.setAdapter(shareChatPermissionAdapter);
            shareChatPermissionAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
                // Ignores positions outside the current list, which may still be empty while the
                // reply is pending.
                if (position >= 0 && position < permissionList.size()) {
                    // Menu ids are the numeric strings 1 to 3 set above, so parseInt yields the
                    // level directly.
                    applyRankLevel = Integer.parseInt(permissionList.get(position).getMenuId());
                    shareChatPermissionAdapter.setSelectPosition(position);
                    shareChatPermissionAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    private void getExpiryDateList() {
        // Each entry's menu id is the end date sent to the server: the permanent entry carries an
        // empty id, and the rest are offsets from now formatted yyyy-MM-dd, e.g. the 3d entry is
        // today plus three days.
        expList.add(new DocMenuBean("", getString(R.string.document_date_permanent)));
        expList.add(new DocMenuBean(DateUtils.formateDate(new Date(), "yyyy-MM-dd"), getString(R.string.document_date_today)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 3), "yyyy-MM-dd"), getString(R.string.document_date_3d)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 5), "yyyy-MM-dd"), getString(R.string.document_date_5d)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addDay(new Date(), 7), "yyyy-MM-dd"), getString(R.string.document_date_7d)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addMonth(new Date(), 1), "yyyy-MM-dd"), getString(R.string.document_date_1_month)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addMonth(new Date(), 3), "yyyy-MM-dd"), getString(R.string.document_date_3_month)));
        expList.add(new DocMenuBean(DateUtils.formateDate(DateUtils.addYear(new Date(), 1), "yyyy-MM-dd"), getString(R.string.document_date_1_year)));
        shareChatExpAdapter = new DialogShareChatTextAdapter(expList);
        rv_share_exp = findViewById(R.id.rv_share_exp);
        // Four columns lay the eight options out in two rows, with 10dp spacing converted to
        // pixels.
        rv_share_exp.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_share_exp.addItemDecoration(new CommonItemDecoration((int) ScreenUtils.dip2px(mContext, 10),(int) ScreenUtils.dip2px(mContext, 10)));
        rv_share_exp.setAdapter(shareChatExpAdapter);
        shareChatExpAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Picking a preset deselects the custom-date label and hides its button, so only one
            // expiry option appears chosen at a time.
            shareChatExpAdapter.setSelectPosition(position);
            shareChatExpAdapter.notifyDataSetChanged();
            findViewById(R.id.shareExpAppointTv).setSelected(false);
            findViewById(R.id.shareExpAppointBtn).setVisibility(View.GONE);
            applyEndTime = expList.get(position).getMenuId();
        });
        findViewById(R.id.shareExpAppointTv).setOnClickListener(v -> {
            // Position -1 clears the preset highlight, and the end time becomes the last picked
            // custom date, which is today until the picker is used.
            shareChatExpAdapter.setSelectPosition(-1);
            shareChatExpAdapter.notifyDataSetChanged();
            findViewById(R.id.shareExpAppointTv).setSelected(true);
            findViewById(R.id.shareExpAppointBtn).setVisibility(View.VISIBLE);
            applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
        });
        // Assigned after the listener above is registered, but that listener only reads it on a
        // later tap, so it is never null there.
        currentAppointDate = new Date();
        ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd"));
        findViewById(R.id.shareExpAppointBtn).setOnClickListener(v -> {
            // the picker allows dates from today up to 99 years ahead
            Calendar endDate = Calendar.getInstance();
            endDate.setTime(new Date());
            endDate.add(Calendar.YEAR, 99);
            // On confirm, the picked date updates currentAppointDate, applyEndTime and the button
            // label together, so a later tap on the custom-date label reuses it.
            new TimePickerBuilder(mContext, (date, v1) -> {
                currentAppointDate = date;
                applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
                ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(applyEndTime);
            }).isDialog(true)
                    .setTitleText(getString(R.string.document_select_appoint_date_title))
                    .setRangDate(DateUtils.convertToCalendar(new Date()), endDate)
                    .setDate(DateUtils.convertToCalendar(currentAppointDate))
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3.0f)
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .setBgColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .setTitleSize(17)
                    .setContentTextSize(16)
                    .isCyclic(false)
                    .build()
                    .show();
        });
    }



}
