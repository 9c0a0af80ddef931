/*
 * Screen for editing one file's access setting inside the organization. The user picks between two
 * access scopes; scope 1 adds a list of company departments to check, a permission rank and an
 * expiry date. initData builds the rank and expiry lists first, then loads the saved setting; that
 * callback fills orgList, derives applyRankLevel and applyEndTime, and calls changeAccessFlag to
 * sync icons, visibility and adapter selections to those fields. The fields accessFlag,
 * applyRankLevel and applyEndTime are shared by every click handler, and they are what the save
 * button sends.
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
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.document.R;
import com.oa8000.document.adapter.DialogShareChatPermissionAdapter;
import com.oa8000.document.adapter.DialogShareChatTextAdapter;
import com.oa8000.document.adapter.HtDocOrgCompanyAdapter;
import com.oa8000.document.bean.DocMenuBean;
import com.oa8000.document.bean.DocOrgLevelBean;
import com.oa8000.document.databinding.ActivityHtDocumentPermissionConfigOrgBinding;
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

/**
 * @Desc 组织内权限
 */
public class HtDocumentPermissionConfigOrgActivity extends BaseActivityMVVM<ActivityHtDocumentPermissionConfigOrgBinding, HtDocPermissionMgVM> {

    private RecyclerView rv_share_exp, rv_share_permission;
    private DialogShareChatTextAdapter shareChatExpAdapter;
    private List<DocMenuBean> expList = new ArrayList<>();
    /**
     * Expiry sent on save, as a yyyy-MM-dd string or empty for the permanent option;
     * changeAccessFlag also matches it against the menu ids in expList.
     */
    private String applyEndTime = "";
    /**
     * Date shown on the custom-date button and preset in the picker; it starts as today in
     * getExpiryDateList and is reparsed from applyEndTime when no preset matches.
     */
    private Date currentAppointDate;
    private List<DocMenuBean> permissionList = new ArrayList<>();
    private DialogShareChatPermissionAdapter shareChatPermissionAdapter;
    /**
     * Rank sent on save; when the rank list is shown it equals the menu id of the selected row in
     * permissionList.
     */
    private int applyRankLevel;
    private int accessFlag = 0;//可访问的组织范围 0 仅好友可访问 1 组织内可访问

    /**
     * Flat list holding the company node first, then its departments in depth-first order, each
     * tagged with its depth as level; the adapter renders it directly.
     */
    private List<DocOrgLevelBean> orgList = new ArrayList<>();
    private HtDocOrgCompanyAdapter htDocOrgCompanyAdapter;

    private String fileId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_document_permission_config_org;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // The same fileId is used by both the load request and the save request.
        fileId = getIntent().getStringExtra("fileId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.document_pm_org_public));
        binding.navBar.setOnBackClickInterface(() -> HtDocumentPermissionConfigOrgActivity.this.finish());

        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.commonSave));
        binding.navBar.showNavigationRightText();
        binding.navBar.setOnRightClickInterface(() -> {
            // For scope 0 ids stays empty and is sent as such; for scope 1 it holds the dept id of
            // each checked row followed by ';', so checked depts 12 and 30 give "12;30;".
            StringBuilder ids = new StringBuilder();
            if (accessFlag == 1) {
                for (DocOrgLevelBean orgLevelBean : orgList) {
                    if (orgLevelBean != null && orgLevelBean.isFlag()) {
                        ids.append(orgLevelBean.getDeptId()).append(";");
                    }
                }
                // Scope 1 with no checked department stops the save with a toast and sends
                // nothing.
                if (StringUtils.isTrimEmpty(ids.toString())) {
                    ToastUtils.showShort(getString(R.string.document_pm_select_org_less_tips));
                    return;
                }
            }
            // The activity closes only from the success callback, so a failed save leaves the
            // screen open.
            new HtDocumentApi(mContext).saveFileOrgInnerSetting(fileId, accessFlag, ids.toString(), applyRankLevel, applyEndTime, dataMap -> {
                HtDocumentPermissionConfigOrgActivity.this.finish();
            });
        });

        // Both lists and their adapters must exist before changeAccessFlag runs, because it
        // selects rows in them by applyRankLevel and applyEndTime.
        getPermissionList();
        getExpiryDateList();

        // Scope 0 is shown until the saved setting arrives.
        changeAccessFlag(0);
        binding.accessOnlyTwLayout.setOnClickListener(view -> {
            changeAccessFlag(0);
        });

        binding.accessOrgInLayout.setOnClickListener(view -> {
            changeAccessFlag(1);
        });

        //公司部门列表
        htDocOrgCompanyAdapter = new HtDocOrgCompanyAdapter(orgList);
        binding.orgLayout.setLayoutManager(new LinearLayoutManager(mContext));
        binding.orgLayout.setAdapter(htDocOrgCompanyAdapter);
        htDocOrgCompanyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position outside orgList before toggling that row's checked
                // flag.
                if (position < 0 || position >= orgList.size()) {
                    return;
                }
                orgList.get(position).setFlag(!orgList.get(position).isFlag());
                htDocOrgCompanyAdapter.notifyDataSetChanged();
            }
        });

        new HtDocumentApi(mContext).getFileOrgInnerSetting(fileId, response -> {
            // This local shadows the field and carries the server value; any value other than "0",
            // including null, later selects scope 1, while a null response keeps "0".
            String accessFlag = "0";
            if (response != null) {
                accessFlag = response.getAccessFLag();
                // orgList is rebuilt from scratch: the company at level 0, then all its
                // descendants appended by getCompanyBeanList.
                orgList.clear();
                DocOrgLevelBean companyBean = response.getCompanyBean();
                if (companyBean != null) {
                    companyBean.setLevel(0);
                    orgList.add(companyBean);
                    getCompanyBeanList(companyBean);
                }
                htDocOrgCompanyAdapter.notifyDataSetChanged();
                // A saved rank of 0 means none was stored, so the same default as
                // getPermissionList applies: 2 when the edit-online mark is 0, otherwise 1.
                if (response.getRankLevel() == 0) {
                    if (App.getEditOnlineMark() == 0) {
                        applyRankLevel = 2;
                    } else {
                        applyRankLevel = 1;
                    }
                } else {
                    applyRankLevel = response.getRankLevel();
                }
                // Only an end time whose first '-' sits at index 4, the yyyy-MM-dd shape, is kept;
                // anything else becomes the empty permanent value.
                if (StringUtils.isEmpty(response.getRankEndTime()) || !response.getRankEndTime().contains("-") || response.getRankEndTime().indexOf("-") != 4) {
                    applyEndTime = "";
                } else {
                    applyEndTime = response.getRankEndTime();
                }
            }
            // Runs after applyRankLevel and applyEndTime are set so that changeAccessFlag selects
            // the saved rank and expiry.
            if ("0".equals(accessFlag)) {
                changeAccessFlag(0);
            } else {
                changeAccessFlag(1);
            }
        });
    }

    /**
     * Stores the scope and redraws the radio icons; scope 0 hides the department and permission
     * sections, and scope 1 shows them and reselects the rank and expiry rows from the current
     * field values.
     */
    private void changeAccessFlag(int accessFlag) {

        this.accessFlag = accessFlag;
        if (this.accessFlag == 0) {
            binding.ivOnlyTwAccess.setImageResource(R.mipmap.icon_select_blue);
            binding.ivOrgInAccess.setImageResource(R.mipmap.icon_un_select_cdcdcd);
            binding.orgLayout.setVisibility(View.GONE);
            binding.orgPermissionLayout.setVisibility(View.GONE);
        } else {
            binding.ivOnlyTwAccess.setImageResource(R.mipmap.icon_un_select_cdcdcd);
            binding.ivOrgInAccess.setImageResource(R.mipmap.icon_select_blue);
            // The department list stays hidden in scope 1 while orgList is empty, such as before
            // the load returns.
            if (orgList.size() <= 0) {
                binding.orgLayout.setVisibility(View.GONE);
            } else {
                binding.orgLayout.setVisibility(View.VISIBLE);
            }
            binding.orgPermissionLayout.setVisibility(View.VISIBLE);
            // The rank list and its adapter exist only when the edit-online mark is non-zero, so
            // with mark 0 there is no row to select.
            if (App.getEditOnlineMark() != 0) {
                if (permissionList.size() > 0) {
                    for (int j = 0; j < permissionList.size(); j++) {
                        if (permissionList.get(j).getMenuId().equals("" + applyRankLevel)) {
                            if (shareChatPermissionAdapter != null) {
                                shareChatPermissionAdapter.setSelectPosition(j);
                                shareChatPermissionAdapter.notifyDataSetChanged();
                            }
                            break;
                        }
                    }
                }
            }
            // Linear search for the preset whose menu id equals applyEndTime; i ends equal to the
            // size when none matches.
            int i = 0;
            for (i = 0; i < expList.size(); i++) {
                if (expList.get(i).getMenuId().equals(applyEndTime)) {
                    break;
                }
            }
            // No preset matched, so the saved end time is treated as a custom date: it is parsed
            // into currentAppointDate, preset chips are cleared and the custom option shows that
            // date. Presets are computed from the moment the screen opened, so a saved date ten
            // days ahead matches none and lands here, while an empty value always matches the
            // permanent entry at index 0.
            if (i == expList.size()) {
                currentAppointDate = DateUtils.stringToDate(applyEndTime, "yyyy-MM-dd");
                if (shareChatExpAdapter != null) {
                    shareChatExpAdapter.setSelectPosition(-1);
                    shareChatExpAdapter.notifyDataSetChanged();
                    findViewById(R.id.shareExpAppointTv).setSelected(true);
                    findViewById(R.id.shareExpAppointBtn).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(applyEndTime);
                }
            } else {
                if (shareChatExpAdapter != null) {
                    shareChatExpAdapter.setSelectPosition(i);
                    shareChatExpAdapter.notifyDataSetChanged();
                    findViewById(R.id.shareExpAppointTv).setSelected(false);
                    findViewById(R.id.shareExpAppointBtn).setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * With edit-online mark 0 the rank list is hidden and the rank is fixed at 2; otherwise ranks
     * 1 and 2 are offered, rank 3 only when the mark equals 1, and the default is 1.
     */
    private void getPermissionList() {
        rv_share_permission = findViewById(R.id.rv_share_permission);
        if (App.getEditOnlineMark() == 0) {
            applyRankLevel = 2;
            rv_share_permission.setVisibility(View.GONE);
        } else {
            rv_share_permission.setVisibility(View.VISIBLE);
            applyRankLevel = 1;
            permissionList.add(new DocMenuBean("1", getString(R.string.document_rank_only_show), getString(R.string.document_rank_only_show_sub), R.mipmap.icon_doc_only_view));
            permissionList.add(new DocMenuBean("2", getString(R.string.document_rank_view_download), getString(R.string.document_rank_view_download_sub), R.mipmap.icon_doc_download));
            if (App.getEditOnlineMark() == 1) {
                permissionList.add(new DocMenuBean("3", getString(R.string.document_rank_edit), getString(R.string.document_rank_edit_sub), R.mipmap.icon_doc_edit));
            }
            shareChatPermissionAdapter = new DialogShareChatPermissionAdapter(permissionList);
            rv_share_permission.setLayoutManager(new LinearLayoutManager(mContext));
            rv_share_permission.setAdapter(shareChatPermissionAdapter);
            shareChatPermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (position < 0 || position >= permissionList.size()) {
                        return;
                    }
                    // The menu id string is parsed back into the integer rank that the save
                    // request sends.
                    applyRankLevel = Integer.parseInt(permissionList.get(position).getMenuId());
                    shareChatPermissionAdapter.setSelectPosition(position);
                    shareChatPermissionAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Builds eight expiry presets whose menu ids are date strings computed from now: empty for
     * permanent, then today, +3, +5 and +7 days, +1 and +3 months, and +1 year, shown as two rows
     * in a four-column grid.
     */
    private void getExpiryDateList() {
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
        rv_share_exp.setLayoutManager(new GridLayoutManager(mContext, 4));
        rv_share_exp.addItemDecoration(new CommonItemDecoration((int) ScreenUtils.dip2px(mContext, 10), (int) ScreenUtils.dip2px(mContext, 10)));
        rv_share_exp.setAdapter(shareChatExpAdapter);

        shareChatExpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a preset deselects the custom option and stores that preset's date, so
                // the chip for +3 days sends the date three days after the screen opened.
                shareChatExpAdapter.setSelectPosition(position);
                shareChatExpAdapter.notifyDataSetChanged();
                findViewById(R.id.shareExpAppointTv).setSelected(false);
                findViewById(R.id.shareExpAppointBtn).setVisibility(View.GONE);
                applyEndTime = expList.get(position).getMenuId();
            }
        });

        // Choosing the custom option sends currentAppointDate, which is today unless the picker or
        // the loaded setting changed it.
        findViewById(R.id.shareExpAppointTv).setOnClickListener(view -> {
            shareChatExpAdapter.setSelectPosition(-1);
            shareChatExpAdapter.notifyDataSetChanged();
            findViewById(R.id.shareExpAppointTv).setSelected(true);
            findViewById(R.id.shareExpAppointBtn).setVisibility(View.VISIBLE);
            applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
        });
        // Set here so that the custom option and the picker always have a date to format before
        // any load result arrives.
        currentAppointDate = new Date();
        ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd"));
        findViewById(R.id.shareExpAppointBtn).setOnClickListener(view -> {
            // The picker range runs from now to 99 years ahead, and only the year, month and day
            // columns are shown.
            Calendar c2 = Calendar.getInstance();
            c2.setTime(new Date());
            c2.add(Calendar.YEAR, 99);
            new TimePickerBuilder(mContext, (date, v) -> {
                // A confirmed date updates currentAppointDate, applyEndTime and the button text
                // together, so the button shows exactly what will be saved.
                currentAppointDate = date;
                applyEndTime = DateUtils.formateDate(currentAppointDate, "yyyy-MM-dd");
                ((TextView) findViewById(R.id.shareExpAppointBtn)).setText(applyEndTime);
            }).isDialog(true)
                    .setTitleText(getString(R.string.document_select_appoint_date_title))
                    .setRangDate(DateUtils.convertToCalendar(new Date()), c2)
                    .setDate(DateUtils.convertToCalendar(currentAppointDate))
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setItemVisibleCount(5)
                    .setLineSpacingMultiplier(3)
                    .setTitleBgColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .setBgColor(ContextCompat.getColor(mContext, R.color.transparent))
                    .setTitleSize(17)
                    .setContentTextSize(16)
                    .isCyclic(false)
                    .build().show();
        });
    }

    /**
     * Recursively appends the children of a node in depth-first pre-order, giving each child its
     * parent's level plus one. For example, a sub-department lands at level 2 right after its
     * level-1 parent and before that parent's next sibling.
     */
    private void getCompanyBeanList(DocOrgLevelBean docOrgLevelBean) {
        if (docOrgLevelBean.getDeptList() != null && docOrgLevelBean.getDeptList().size() > 0) {
            for (DocOrgLevelBean childBean : docOrgLevelBean.getDeptList()) {
                childBean.setLevel(docOrgLevelBean.getLevel() + 1);
                orgList.add(childBean);
                getCompanyBeanList(childBean);
            }
        }
    }
}
