/*
 * Shows a paged, pull-to-refresh list of workflow items for one of several list kinds chosen by
 * tracePageMark, and lets the user switch kinds, search, filter, sort and run batch actions on
 * chosen rows. initParam reads the intent extras. initData then builds the navigation bar and the
 * lists and calls initLoadData, which picks a view-model fetch by tracePageMark; the observer on
 * mTraceLiveData fills pageList, the same list the row adapter was given. Reloads through
 * onRefresh reset pageNum to 1, so the observer replaces rows, while onLoadingMore raises pageNum,
 * so rows are appended. The batchOperation field decides whether a row tap selects the row or
 * opens it. A per-user string in shared preferences holds the template ids behind the attention
 * sub-tab.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.TraceGlobalInfo;
import com.oa8000.common.model.trace.TraceListModel;
import com.oa8000.common.model.trace.TraceListSearch;
import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.ActivityManagerUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.SharedUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.manager.TraceManager;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.TraceLongPressPop;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.navigation.NavigationListNew;
import com.oa8000.libcore.views.navigation.NavigationListSubTitleAdapter;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceListAdapterNew;
import com.oa8000.trace.databinding.ActivityTraceListNewBinding;
import com.oa8000.trace.dialog.TraceOpinionDialog;
import com.oa8000.trace.popu.TraceSelectPop;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.vm.TraceListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办
 */
public class TraceListActivity extends BaseActivityMVVM<ActivityTraceListNewBinding, TraceListVM> {

    /**
     * Selects which fetch initLoadData runs and which sub-tabs appear. It is 2 unless the intent
     * says otherwise. Values above 9 take their title from the intent and get a back button
     * instead of the title strip.
     */
    private int tracePageMark = 2;
    private String title;
    /**
     * Passed to the view model on every load and used to build the title strip. When it is 0,
     * initLoadData turns it into the search mark -2 for most kinds, and only then are sub-tabs and
     * the create-permission check offered.
     */
    private int traceMark = 0;
    private NavigationListNew navigationList;
    /**
     * Current search and filter conditions sent with every fetch. A title switch or an applied
     * filter replaces the whole object; fast search and setAttention change fields in place.
     */
    private TraceListSearch traceListSearch = new TraceListSearch();
    /**
     * Set in the agent-template callback in initNavBar and read only by onCreateClick to decide
     * whether the selection pop offers the agency option.
     */
    private boolean canShowAgency = false;
    /**
     * When true, the create button skips the selection pop and opens template selection directly;
     * decided in the same callback as canShowAgency.
     */
    private boolean canOnlyAgencyBtn = false;
    private TraceListAdapterNew traceListAdapter;
    /**
     * Currently selected title entry. initParam overwrites its mark with tracePageMark, and
     * initNavBar or navigationClick may replace it with an entry from the title strip. Its mark
     * goes with item opens and search models, and its function id goes with mass attention.
     */
    private NavigationTitleModel model = new NavigationTitleModel("待我审批", 2, true);
    /**
     * Raw list filled by traceManager in initSearchModeList and handed to the search layout; the
     * same instance is reused on every call.
     */
    List searchList = new ArrayList();
    /**
     * Filled by getTemplateCategoryList for every case except kind 2 under the 811 version rank;
     * that case fills templateModelList instead. Either list feeds the search models.
     */
    private List<TraceTemplateCategoryModel> categoryList = new ArrayList<>();
    private List<TraceTemplateModel> templateModelList = new ArrayList<>();
    /**
     * Rows on screen. The list was passed to the adapter at construction and is only cleared and
     * refilled here, never reassigned, and batch actions read choose flags from it.
     */
    private List<TraceListModel> pageList = new ArrayList<>();

    /**
     * From the intent. When true the drag button shows, the search layout is hidden, sub-tabs stay
     * off and fast search fills the trace title instead of the general condition.
     */
    protected boolean isFloatBallShow;
    /**
     * From the intent; decides whether the floating button opens the classified settings screen or
     * just finishes this activity.
     */
    protected boolean isFromList;

    /**
     * 排序
     */
    private String orderName = "";
    /**
     * Both stay empty until a sort option is picked and are packed into a new SortBean on every
     * load.
     */
    private String orderType = "";

    private TraceManager traceManager;
    private List<TraceListModel> traceList = new ArrayList<>();

    private int batchOperation = 1;//批量操作按钮key 0;点击批量操作 1：取消批量操作

    /**
     * Buttons of the batch bar. Kinds 1, 2, 3 and 6 get a list from traceManager; kinds 4, 5, 8
     * and 9 clear it before navigationListButtom rebuilds the bar.
     */
    private List<NavigationBottomButtonModel> bottomList = new ArrayList<>();

    /**
     * Taken from the intent extras and passed on unchanged to the classified settings screen.
     */
    private TraceTemplateModel traceTemplateModel;

    /**
     * Equals waitAttentionFlgStr only while the attention sub-tab is selected and is empty
     * otherwise; setAttention and the long-press pop both test it.
     */
    private String waitAttentionFlg = "";
    public final String waitAttentionFlgStr = "waitAttention";

    /**
     * Preference key made of a fixed prefix plus the user id, so each user keeps a separate
     * attention list. It is built when the activity object is constructed, so user information
     * must already be loaded then.
     */
    private final String traceWaitAttention = "traceWaitAttention" + App.UserFullInformation().getUserId();

    /**
     * 子标题列表
     */
    private NavigationListSubTitleAdapter navigationListSubTitleAdapter;
    /**
     * 基础列表结果
     */
    private List<NavigationTitleModel> subNavTitleList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_trace_list_new;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        // Missing extras fall back to 0 for traceMark and 2 for tracePageMark.
        traceMark = intent.getIntExtra("traceMark", 0);
        // Also stored in the static TraceGlobalInfo.traceMark, where it stays until the next
        // screen writes it.
        TraceGlobalInfo.traceMark = traceMark;
        tracePageMark = intent.getIntExtra("tracePageMark", 2);
        // May receive the literal text "null" from the caller; initLoadData turns that into a real
        // null before any fetch.
        traceListSearch.setTemplateDictId(intent.getStringExtra("tempDictId"));
        isFloatBallShow = intent.getBooleanExtra("isFloatBallShow", false);

        isFromList = intent.getBooleanExtra("isFromList",false);
        // Only these modes read the title extra. Other modes take the title from the matching
        // title-strip entry in initNavBar.
        if (isFloatBallShow || tracePageMark > 9) {
            //在抽屉显示标题
            title = intent.getStringExtra("title");
        }

        // getExtras() is dereferenced directly, so the activity must be started with at least one
        // extra.
        traceTemplateModel = (TraceTemplateModel) getIntent().getExtras().getSerializable("TraceTemplateModel");

        // Keeps the initial model in step with the requested kind, so item opens and search models
        // use the right mark even when no title-strip entry replaces it later.
        model.setModelMark(tracePageMark);

        // Created before initData because both initNavBar and initLoadData use it.
        traceManager = new TraceManager(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Order matters: initNavBar creates navigationList, which initLoadData needs through
        // navigationListButtom, and initRecycleView creates the adapter that the data observer
        // notifies.
        initNavBar();
        initRecycleView();
        // Page 1 makes the first response replace pageList instead of appending to it.
        viewModel.pageNum = 1;
        initLoadData();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Any post of this bus event reloads the current kind from page 1; the observer is bound
        // to this activity's lifecycle.
        LiveEventBus.get("oa_trace_list_update").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onRefresh(tracePageMark);
            }
        });
        // pageNum at the moment of delivery decides the mode: 1 clears the rows and ends the
        // refresh animation, anything higher keeps the rows and ends the load-more animation.
        viewModel.mTraceLiveData.observe(this, model -> {
            if (viewModel.pageNum == 1) {
                pageList.clear();
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            // Turns off load-more at the last page, e.g. pageNum 3 with pageCount 3 gives no more
            // data, while pageNum 2 of 3 still allows loading.
            binding.refreshLayout.setNoMoreData(viewModel.pageNum >= model.getPageCount());

            if (model.getPageList() != null && model.getPageList().size() > 0) {
                // This build tags every row with the current kind and drops rows whose trace mark
                // lies in 100..200, e.g. 150 is dropped while 99 and 201 are kept. Other builds
                // add the page unchanged and untagged.
                if (App.ISDALIANJIANTOU) {
                    List list = new ArrayList();
                    for (int i = 0; i < model.getPageList().size(); i++) {
                        TraceListModel traceListModel = model.getPageList().get(i);
                        traceListModel.setModelFlg(tracePageMark);
                        if (App.ISDALIANJIANTOU && (traceListModel.getTrace_mark() < 100
                                || traceListModel.getTrace_mark() > 200))
                            list.add(traceListModel);
                    }
                    pageList.addAll(list);
                } else {
                    pageList.addAll(model.getPageList());
                }

            }
            // Runs even for an empty page, so a refresh that cleared pageList also shows the empty
            // state.
            traceListAdapter.notifyDataSetChanged();
            navigationList.setNavigationSwitchCanClickFlg(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh(this.tracePageMark);
    }

    /**
     * Wires the row adapter, the refresh layout, the sub-tab strip and, for the waiting-approval
     * list, the long-press attention pop.
     */
    private void initRecycleView() {
        traceListAdapter = new TraceListAdapterNew(this, R.layout.item_trace_comm_list_new, pageList);
        traceListAdapter.setOnTraceItemClickListener(new TraceListAdapterNew.OnTraceItemClickListener() {
            @Override
            public void onItemClick(TraceListModel model) {
                // 0 means batch mode, where a tap only toggles the row's choose flag; 1 means
                // normal mode, where a tap opens the item.
                switch (batchOperation) {
                    case 0:////批量操作
                        model.setChooseFlag(!model.isChooseFlag());
                        traceListAdapter.notifyDataSetChanged();
                        break;
                    case 1:////取消批量操作
                        // Ignores a second tap that arrives too soon after the first, so the
                        // detail screen is not opened twice.
                        if (SingleClickSync.isFastDoubleClick()) {
                            return;
                        }
                        // In this build a row with trace mark -2 opens in the common web view. The
                        // row's protected info is the address when present; otherwise a fixed
                        // login page is used.
                        if (App.ISSHIJIANZX && model.getTrace_mark() == -2) {
                            Intent intent = new Intent(mContext, CommonVebViewActivity.class);
                            String url;
                            if (!StringUtils.isEmpty(model.getProtected_info()))
                                url = model.getProtected_info();
                            else {
                                url = "https://portal.example/oaMobile/pages/oaLogin/oaLogin";
                            }
                            intent.putExtra("url", url);
                            intent.putExtra("naviTitle", model.getTrace_title());
                            intent.putExtra("showNavi", 1);
                            startActivity(intent);
                            return;
                        }
                        // In the forwarded list, a row with a real forward id (not null, empty or
                        // the text "null") is reported as received before it is opened.
                        if (tracePageMark == 8
                                && model.getForwardId() != null
                                && !"".equals(model.getForwardId())
                                && !"null".equals(model.getForwardId())) {
                            viewModel.traceForwardReceived(model.getForwardId(), "");
                        }
                        // The view model builds the detail intent asynchronously from the row and
                        // the current title mark. A null intent means the item type has no screen,
                        // which is shown as a toast.
                        viewModel.getIntentForTrace(model.getSimpleModel(), TraceListActivity.this.model.getModelMark(), intent -> {
                            if (intent != null) {
                                intent.putExtra("createId", model.getCreate_user_id());
                                intent.putExtra("createName", model.getCreate_user_name());
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort(getString(R.string.trace_type_no_support));
                            }
                        });
                        break;
                }
            }

            @Override
            public void onItemDeleteClick(TraceListModel model) {
                if (model.getModelFlg() == 1) {
                    if (!StringUtils.isEmpty(model.getTrace_instance_index_id())) {
                        TraceNetApi.getInstance().doMeDeleteMyTrace(model.getTrace_instance_index_id(), null, new ServiceCallback<String>() {
                            @Override
                            public void setResult(String data) {
                                ToastUtils.showShort(data);
                                onRefresh(tracePageMark);
                            }
                        });
                    }
                } else if (tracePageMark == 9) {
                    if (!StringUtils.isEmpty(model.getTrace_instance_index_id())) {
                        TraceNetApi.getInstance().doCancelMark(model.getTrace_instance_index_id(), null, new ServiceCallback<Object>() {
                            @Override
                            public void setResult(Object data) {
                                ToastUtils.showShort(getString(R.string.traceCanceledAttention));
                                onRefresh(tracePageMark);
                            }
                        });
                    }
                }

            }

        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.setAdapter(traceListAdapter);

        // Pull-down reloads page 1 of the current kind; pull-up asks for the next page through
        // onLoadingMore.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TraceListActivity.this.onRefresh(tracePageMark);
            }
        });


        // Hidden by default and shown below only for kinds 2 and 3 when the version rank, float
        // mode and traceMark conditions hold.
        binding.navSubTitleList.setVisibility(View.GONE);
        binding.navSubTitleList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // Spacing values are 20 dp converted to pixels for the current screen density.
        binding.navSubTitleList.addItemDecoration(new CommonItemDecoration((int) ScreenUtils.dip2px(mContext, 20), 0, (int) ScreenUtils.dip2px(mContext, 20), 0, (int) ScreenUtils.dip2px(mContext, 20), 0));
        navigationListSubTitleAdapter = new NavigationListSubTitleAdapter(subNavTitleList);
        binding.navSubTitleList.setAdapter(navigationListSubTitleAdapter);
        navigationListSubTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // clickLock drops rapid repeat taps on the same view.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            // Finds the selected tab. Tapping it again returns with nothing changed; otherwise it
            // is unselected before the new action runs.
            if (position >= 0 && position < subNavTitleList.size()) {
                for (int i = 0; i < subNavTitleList.size(); i++) {
                    if (subNavTitleList.get(i).isSelectedFlg()) {
                        if (i == position) {
                            return;
                        }
                        subNavTitleList.get(i).setSelectedFlg(false);
                        break;
                    }
                }
                // The all tab clears the attention flag and extra search data, resets the search
                // box, empties the rows, lets setAttention drop the template filter and reloads
                // page 1.
                if (subNavTitleList.get(position).getModelMark() == 1) {
                    waitAttentionFlg = "";
                    traceListSearch.setOtherData("");
                    binding.navSearchLayout.resetSearchData();
                    pageList.clear();
                    setAttention();
                    onRefresh(this.tracePageMark);
                    subNavTitleList.get(position).setSelectedFlg(true);
                    navigationListSubTitleAdapter.notifyDataSetChanged();
                } else if (subNavTitleList.get(position).getModelMark() == 2) {
                    waitAttentionFlg = waitAttentionFlgStr;
                    binding.navSearchLayout.resetSearchData();
                    pageList.clear();
                    setAttention();
                    onRefresh(this.tracePageMark);
                    subNavTitleList.get(position).setSelectedFlg(true);
                    navigationListSubTitleAdapter.notifyDataSetChanged();
                } else if (subNavTitleList.get(position).getModelMark() == 3) {
                    // Tabs 3 and 4 open the classified approval screen with the current title mark
                    // instead of filtering this list, and they do not mark themselves selected.
                    Intent intent = new Intent(this, TraceClassifiedApprovalActivity.class);
                    intent.putExtra("modelMark", model.getModelMark());
                    startActivity(intent);
                } else if (subNavTitleList.get(position).getModelMark() == 4) {
                    Intent intent = new Intent(this, TraceClassifiedApprovalActivity.class);
                    intent.putExtra("modelMark", model.getModelMark());
                    startActivity(intent);
                }
            }
        });

        // The long-press pop and the three sub-tabs exist only for the waiting-approval list under
        // the 811 version rank, outside float mode and with traceMark 0.
        if (VersionControl.get811VersionRank() && tracePageMark == 2
                && !isFloatBallShow
                && traceMark == 0) {
            traceListAdapter.setOnTraceItemLongClickListener((view, model) -> {
                // Long press does nothing in batch mode, so it cannot clash with row selection.
                if (batchOperation == 1) {
                    TraceLongPressPop pop = new TraceLongPressPop(this);
                    pop.setButtonClickListener(click -> {
                        // On the attention tab the pop removes the row's template from the saved
                        // list; on any other tab it adds it.
                        if (waitAttentionFlgStr.equals(waitAttentionFlg)) {
                            // Attention ids are stored per user as one string joined by ';'.
                            // Removing "t2" from "t1;t2" leaves "t1". Only this removal path
                            // reloads the list, because the attention tab is the one showing the
                            // removed template.
                            String s = SharedUtil.getString(this, traceWaitAttention);
                            String s1 = model.getTrace_template_dict_id();
                            if (s != null) {
                                s = (";" + s + ";").replace(";" + s1 + ";", ";").replaceAll("^;+|;+$", "");
                                SharedUtil.putString(this, traceWaitAttention, s);
                            }
                            setAttention();
                            onRefresh(tracePageMark);
                            ToastUtils.showShort(getString(R.string.trace_cancel_success));
                        } else {
                            // Adding treats a missing value as empty and appends the id only if it
                            // is not already a whole segment. For example "a;b" plus "b" stays
                            // "a;b", "a;b" plus "c" becomes "a;b;c", and empty plus "c" becomes
                            // "c". The list is not reloaded.
                            String s = SharedUtil.getString(this, traceWaitAttention);
                            if (s == null) {
                                s = "";
                            }
                            if (!(";" + s + ";").contains(";" + model.getTrace_template_dict_id() + ";")) {
                                if (!"".equals(s)) {
                                    s = s + ";" + model.getTrace_template_dict_id();
                                } else {
                                    s = model.getTrace_template_dict_id();
                                }
                            }
                            SharedUtil.putString(this, traceWaitAttention, s);
                            ToastUtils.showShort(getString(R.string.trace_follow_success));
                        }
                    });
                    // The pop title matches the action its button will take.
                    if (waitAttentionFlgStr.equals(waitAttentionFlg)) {
                        pop.setTitle(getString(R.string.traceCancelAttention));
                    } else {
                        pop.setTitle(getString(R.string.traceAddToAttention));
                    }
                    pop.setRelativeHeight(5);
                    pop.showUp(view);
                }
            });
            binding.navSubTitleList.setVisibility(View.VISIBLE);
            subNavTitleList.clear();
            subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceAll), 1, true));
            subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceMyAttention), 2, false));
            subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceCate), 3, false));
            navigationListSubTitleAdapter.notifyDataSetChanged();
        }

        // The finished list gets only two sub-tabs: all, and category detail, which opens another
        // screen.
        if (VersionControl.get811VersionRank() && tracePageMark == 3
                && !isFloatBallShow
                && traceMark == 0) {
            binding.navSubTitleList.setVisibility(View.VISIBLE);
            subNavTitleList.clear();
            subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceAll), 1, true));
            subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceCateDetail), 4, false));
            navigationListSubTitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs for every refresh and load-more. It pushes both marks to the view model, refetches the
     * template source for the filter panel, cleans up the search ids and starts the fetch for the
     * current kind.
     */
    private void initLoadData() {
        viewModel.setTraceMark(traceMark);
        viewModel.setTracePageMark(tracePageMark);

        // Both callbacks replace list contents only on a non-null result, so a failed fetch leaves
        // the previous filter options in place.
        if (VersionControl.get811VersionRank() && tracePageMark == 2) {
            viewModel.getWaitTraceTemplateList(traceMark + "", templateList -> {
                if (templateList != null) {
                    templateModelList.clear();
                    templateModelList.addAll(templateList);
                }
            });
        } else {
            viewModel.getTemplateCategoryList("", traceMark, templateList -> {
                if (templateList != null) {
                    categoryList.clear();
                    categoryList.addAll(templateList);
                }
            });
        }

        // Search mark for kinds 1, 2, 3, 5 and 6: traceMark 0 becomes -2, other values pass
        // through, e.g. 3 stays 3; this build always uses -2. Kinds 4, 8, 9, 10 and 11 send
        // traceMark directly.
        int searchMark = traceMark == 0 ? -2 : traceMark;

        if (App.ISDALIANJIANTOU) {
            searchMark = -2;
        }


        // The literal text "null" from intent extras is turned into a real null so it is not sent
        // as a template id.
        if ("null".equals(traceListSearch.getTemplateDictId())) {
            traceListSearch.setTemplateDictId(null);
        }

        if ("null".equals(traceListSearch.getTemplateCategoryId())) {
            traceListSearch.setTemplateCategoryId(null);
        }

        // Each kind from 1 to 9 first sets bottomList and rebuilds the batch bar with
        // navigationListButtom, then starts its fetch with the current search and sort.
        switch (tracePageMark) {
            case 1://待我发起
                bottomList = traceManager.addBatchList(1);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByMeList(traceListSearch, searchMark, new SortBean(orderName, orderType));
                break;
            case 2://待我审批
                bottomList = traceManager.addBatchList(2);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByWaitList(traceListSearch, searchMark, new SortBean(orderName, orderType));
                break;
            case 3://已办结
                bottomList = traceManager.addBatchList(3);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByFinishList(traceListSearch, searchMark, new SortBean(orderName, orderType));
                break;
            case 4://经办
                bottomList.clear();
                navigationListButtom();
                viewModel.getTraceInstanceIndexByHandleList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            case 5://表单
                bottomList.clear();
                navigationListButtom();
                // The form list sends the general search text as trace title inside extra data,
                // e.g. "abc" becomes {'traceTitle':'abc'}; the value is rebuilt on each load.
                traceListSearch.setOtherData("{'traceTitle':'" + traceListSearch.getGeneralSearchCondition() + "'}");
                viewModel.fetchTraceInstanceIndexInFormBtn(traceListSearch, searchMark, new SortBean(orderName, orderType));
                break;
            case 6://待阅
                bottomList = traceManager.addBatchList(6);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByReadList(traceListSearch, searchMark, new SortBean(orderName, orderType));
                break;
            case 8://以转发
                bottomList.clear();
                navigationListButtom();
                viewModel.getTraceInstanceIndexByViewList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            case 9://流程中心
                bottomList.clear();
                navigationListButtom();
                viewModel.getTraceInstanceIndexByMarkList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            // Kinds 10 and 11 keep the batch bar as it is. They ask for post info detail with "1"
            // or "2" and then fetch the post list or the finished post list.
            case 10:
                // Local copy of the field. Case 11 assigns the same local again, because all cases
                // share the switch block's scope.
                int traceMark = this.traceMark;
                viewModel.tracePostInfoDetail("1");
                traceListSearch.setCurrentStatus(-999);
                viewModel.getTraceInstanceIndexByTracePostList(
                        traceListSearch,
                        traceMark,
                        new SortBean(orderName, orderType),
                        "",
                        ""
                );
                break;
            case 11:
                traceMark = this.traceMark;
                viewModel.tracePostInfoDetail("2");
                viewModel.getTraceInstanceIndexByTracePostFinishList(
                        traceListSearch,
                        traceMark,
                        new SortBean(orderName, orderType),
                        "",
                        "");
                break;
        }
    }

    /**
     * Places and wires the floating switch button, builds the navigation list and title strip, and
     * decides whether the create button shows.
     */
    private void initNavBar() {
        //初始化可拖动浮球
        binding.idChangetype.setBitmap(R.mipmap.change_classified_view, getString(R.string.traceDetail), 50);
        //设置浮球的位置
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Right edge minus the button width puts it flush right, and half the screen height minus
        // 25 puts it near the middle. For example, on a 1080 by 1920 screen with width 100 this
        // gives left 980 and top 935.
        lp.leftMargin = ScreenUtils.getScreenWidth(this) - binding.idChangetype.width;
        lp.topMargin = ScreenUtils.getScreenHeight(this) / 2 - 25;
        binding.idChangetype.setLayoutParams(lp);
        binding.idChangetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From a list, opens classified settings with the template model and current kind,
                // and registers this activity under a name so it can be destroyed later; otherwise
                // just finishes back to the caller.
                if (isFromList) {
                    Intent intent = new Intent(TraceListActivity.this, TraceClassifiedSettingActivity.class);
                    ActivityManagerUtil.addDestroyActivity(TraceListActivity.this, "TraceListNewActivity");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("TraceTemplateModel", traceTemplateModel);
                    bundle.putInt("modelMark", tracePageMark);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    finish();
                }
            }
        });
        //设置可拖动的范围
        setFloatBallRange();

        // NavigationListImp receives title, search, sort, filter and create events; navigationList
        // must exist before any load, because navigationListButtom uses it.
        navigationList = new NavigationListNew(this,
                binding.itemRootLayout,
                binding.headNavigationLayout,
                binding.navSearchLayout,
                new NavigationListImp());


        navigationList.setWhiteBg(true);
        navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                TraceListActivity.this.onBackPressed();
            }
        });
        // The right part stays hidden until the agent-template callback decides whether a create
        // button is allowed.
        navigationList.hiddenNavigationRightPart();
        // Float mode shows the drag button and a multiple-selection label, and hides both search
        // layouts.
        if (isFloatBallShow) {
            //人员悬浮球打开
            binding.idChangetype.setVisibility(View.VISIBLE);
            navigationList.setNavigationTitle(title);
            navigationList.setNavigationRightPartEditText(getString(R.string.traceMultipleSelection));

            navigationList.hiddenDetailSearchLayout();
            binding.navSearchLayout.setVisibility(View.GONE);
        } else {
            binding.idChangetype.setVisibility(View.GONE);
            // For kinds below 10, the strip entry whose mark equals the current kind becomes model
            // and sets the title. The strip is scrolled only when that entry is past index 3, e.g.
            // index 5.
            if (tracePageMark < 10) {//不显示核批单
                List<NavigationTitleModel> list = traceManager.navigationTitleModel(traceMark, tracePageMark, false);
                navigationList.setNavigationList(list, binding.navTitleList);
                binding.navSearchLayout.setNavigationOutLayoutdetailBelowLayout(binding.traceSearchBottomLayout);
                navigationList.addSearchList("traceWait");
                for (int i = 0; i < list.size(); i++) {
                    NavigationTitleModel navigationTitleModel = list.get(i);
                    if (navigationTitleModel.getModelMark() == this.tracePageMark) {
                        this.model = navigationTitleModel;
                        navigationList.setNavigationTitle(navigationTitleModel.getTitleName());
                        if (i > 3) {
                            binding.navTitleList.scrollToPosition(i);
                        }
                        break;
                    }
                }
            } else {//核批单显示返回按钮
                navigationList.setNavigationTitle(title);
                binding.navSearchLayout.setNavigationOutLayoutdetailBelowLayout(binding.traceSearchBottomLayout);
                navigationList.addSearchList("traceWait");
                navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
                    @Override
                    public void onBackClick() {
                        ActivityManagerUtil.destroyActivity("TraceClassifiedViewActivity");
                        TraceListActivity.this.onBackPressed();
                    }
                });
            }

            // Only the top-level lists, traceMark 0 and kinds below 10, check whether the user may
            // create.
            if (traceMark == 0 && this.tracePageMark < 10) {
                viewModel.getTraceAskAgentTemplateList("", new ServiceCallback<List<TraceTemplateModel>>() {
                    @Override
                    public void setResult(List<TraceTemplateModel> data) {
                        // This build first forces both flags on and shows the right part; the
                        // branches below then overwrite both flags.
                        if (App.ISDALIANJIANTOU) {
                            canOnlyAgencyBtn = true;
                            canShowAgency = true;
                            navigationList.showNavigationRightPart();
                        }
                        // With agent templates, the create button shows the selection pop,
                        // offering agency only when one of the three rights is held. Without
                        // templates, it goes straight to template selection, and the right part
                        // shows only when a right is held.
                        if (data != null && !data.isEmpty()) {
                            canOnlyAgencyBtn = false;
                            if (OaBaseManager.checkRank("FUNCTrace0101")
                                    || OaBaseManager.checkRank("FUNC2000103001")
                                    || OaBaseManager.checkRank("FUNCTrace0109")) {
                                canShowAgency = true;
                            } else {
                                canShowAgency = false;
                            }
                            navigationList.showNavigationRightPart();
                        } else {
                            if (OaBaseManager.checkRank("FUNCTrace0101")
                                    || OaBaseManager.checkRank("FUNC2000103001")
                                    || OaBaseManager.checkRank("FUNCTrace0109")) {
                                canOnlyAgencyBtn = true;
                                canShowAgency = true;
                                navigationList.showNavigationRightPart();
                            } else {
                                canOnlyAgencyBtn = true;
                                canShowAgency = false;
                                navigationList.hiddenNavigationRightPart();
                            }
                        }
                    }
                });
            }

        }

    }


    /**
     * Rebinds the back handler and the batch bar on each load, so the bar always matches the
     * bottomList chosen by initLoadData.
     */
    public void navigationListButtom() {
        navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                ActivityManagerUtil.destroyActivity("TraceClassifiedViewActivity");
                TraceListActivity.this.onBackPressed();
            }
        });
        navigationList.setBatchOperationButtonList(bottomList, binding.refreshLayout, new NavigationBatchOperationLayout.OnBatchOperationInterface() {
            @Override
            public void batchOperationClick() {
                // Entering batch mode clears every loaded row's choose flag and hides both title
                // strips, so the kind cannot change while rows are chosen.
                batchOperation = 0;
                traceListAdapter.setPopChooseFlg(true);
                for (int i = 0; i < pageList.size(); i++) {
                    pageList.get(i).setChooseFlag(false);
                }
                traceListAdapter.notifyDataSetChanged();
                binding.navTitleList.setVisibility(View.GONE);
                binding.navSubTitleList.setVisibility(View.GONE);
            }

            @Override
            public void batchOperationCancel() {
                // Leaving batch mode restores the title strip; the sub-tab strip returns only
                // under the same conditions that created it.
                batchOperation = 1;
                traceListAdapter.setPopChooseFlg(false);
                traceListAdapter.notifyDataSetChanged();

                binding.navTitleList.setVisibility(View.VISIBLE);
                if (VersionControl.get811VersionRank() && tracePageMark == 2
                        && !isFloatBallShow
                        && traceMark == 0) {
                    binding.navSubTitleList.setVisibility(View.VISIBLE);
                } else if (VersionControl.get811VersionRank() && tracePageMark == 3
                        && !isFloatBallShow
                        && traceMark == 0) {
                    binding.navSubTitleList.setVisibility(View.VISIBLE);
                } else {
                    binding.navSubTitleList.setVisibility(View.GONE);
                }
            }

            @Override
            public void batchOperationCallback(NavigationBottomButtonModel model) {
                // Every action except mark-all-read needs at least one chosen row, otherwise a
                // toast appears and nothing is sent.
                String traceInstanceIndexId = "";
                boolean hasChooseItem = false;
                if (pageList != null && pageList.size() > 0) {
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i).isChooseFlag()) {
                            hasChooseItem = true;
                            break;
                        }
                    }
                }
                if (!hasChooseItem && !model.getModelMark().equals("ALLREAD")) {
                    ToastUtils.showShort(R.string.traceSelectLeast);
                    return;
                }

                switch (model.getModelMark()) {
                    // Chosen instance ids are joined with a trailing ';', e.g. rows a and b give
                    // "a;b;", and sent with the current title's function id.
                    case "MASSATTENTION"://一键关注
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                traceInstanceIndexId = traceInstanceIndexId + (pageList.get(i).getTrace_instance_index_id()) + ";";
                            }
                        }
                        TraceNetApi.getInstance().doMassAttention(traceInstanceIndexId, TraceListActivity.this.model.getFunctionId(), ToastUtils::showShort);
                        break;
                    case "FORWARD"://转发
                        // Forwarding first picks users; the chosen rows are read later in
                        // onActivityResult under the same request code 11003.
                        Intent intent = new Intent(TraceListActivity.this, SelectUserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("companyFlg", 0);//0取总公司通讯录。1取本部门通讯录
                        bundle.putInt("selectFlg", 2);//0.单项选择，节点选择。1.多项选择，节点选择，节点为人员时不可选。2 选人不选择部门
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 11003);
                        break;

                    // Under the 903 version rank an opinion dialog sends "0" for agree or "1" for
                    // disagree together with the typed text; otherwise the batch goes without an
                    // opinion. Neither path reloads the list.
                    case "BATCHTRACE"://批量操作
                        String instanceIndexId = "";
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                instanceIndexId = instanceIndexId + (pageList.get(i).getTrace_instance_index_id()) + ";";
                            }
                        }

                        if (VersionControl.get903VersionRank()) {
                            TraceOpinionDialog dialog = new TraceOpinionDialog(TraceListActivity.this);
                            dialog.setMessage(getString(R.string.trace_opinion));
                            String finalInstanceIndexId = instanceIndexId;
                            dialog.setYesOnclickListener(getString(R.string.traceAgree), inputText -> {
                                TraceNetApi.getInstance().doBatchTrace(finalInstanceIndexId, "0", inputText, "", dialogText -> ToastUtils.showShort(dialogText));
                                dialog.dismiss();
                            });
                            dialog.setNoOnclickListener(getString(R.string.traceNoAgree), inputText -> {
                                TraceNetApi.getInstance().doBatchTrace(finalInstanceIndexId, "1", inputText, "", dialogText -> ToastUtils.showShort(dialogText));
                                dialog.dismiss();
                            });
                            dialog.show();
                        }else {
                            TraceNetApi.getInstance().doBatchTraceNo910(instanceIndexId, "", dialogText -> ToastUtils.showShort(dialogText));
                        }
                        break;
                    // Needs no selection and reloads page 1 once the server answers.
                    case "ALLREAD"://全部已阅
                        TraceNetApi.getInstance().doAllReadAlready(delectModels -> {
                            onRefresh(tracePageMark);
                            ToastUtils.showShort(TraceListActivity.this.getString(R.string.traceAllRead));
                        });
                        break;
                    case "REMINDER":// 表单沟通-发送提醒
                        // Reminders go for exactly one row: more than one chosen row shows a
                        // message, and a single row is sent only when its current state is 1, then
                        // the list reloads.
                        List<TraceListModel> traceListModels = new ArrayList<>();
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                traceListModels.add(pageList.get(i));
                            }
                        }
                        if (traceListModels.size() > 1) {
                            DeleteDialog dialog = new DeleteDialog(TraceListActivity.this);
                            dialog.setMessage(TraceListActivity.this.getString(R.string.trace_reminder_dialog_msg));
                            dialog.setNoCancelBtn(false);
                            dialog.setYesOnclickListener(TraceListActivity.this
                                    .getString(R.string.oa_confirm), dialog::dismiss);
                            dialog.show();
                        } else if (traceListModels.size() > 0) {
                            // 待办才能发送提醒
                            if (traceListModels.get(0).getCurrent_trace_state() == 1) {
                                String trace_instance_index_id_reminder = traceListModels.get(0).getTrace_instance_index_id();
                                KLog.e("trace_instance_index_id_reminder====" + trace_instance_index_id_reminder);
                                TraceNetApi.getInstance().doSendReminder(trace_instance_index_id_reminder, "", data -> {
                                    ToastUtils.showShort(data);
                                    onRefresh(tracePageMark);
                                });
                            } else {
                                DeleteDialog dialog = new DeleteDialog(TraceListActivity.this);
                                dialog.setMessage(TraceListActivity.this.getString(R.string.trace_reminder_dialog_msg2));
                                dialog.setNoCancelBtn(false);
                                dialog.setYesOnclickListener(TraceListActivity.this
                                        .getString(R.string.oa_confirm), dialog::dismiss);
                                dialog.show();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void batchOperationSelected(boolean isAllSelected) {
                for (int i = 0; i < pageList.size(); i++) {
                    pageList.get(i).setChooseFlag(isAllSelected);
                }
                traceListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 搜索筛选条件集合
     */
    private List<SearchModel> initSearchModeList() {
        // Fills the shared searchList from templates for kind 2 under the 811 version rank,
        // otherwise from categories. Both are filled asynchronously by initLoadData, so the
        // options reflect the last fetch that finished.
        if (VersionControl.get811VersionRank() && tracePageMark == 2) {
            traceManager.setSearchModel(searchList, model.getModelMark(), traceMark, templateModelList);
        } else {
            traceManager.setSearchModel(searchList, model.getModelMark(), traceMark, categoryList);
        }

        return searchList;
    }


    /**
     * 刷新数据
     */
    public void onRefresh(int tracePageMark) {
        // Also records the kind, since callers like navigationClick pass a new one. Page 1 makes
        // the observer replace the rows.
        this.tracePageMark = tracePageMark;
        viewModel.pageNum = 1;
        initLoadData();
    }

    public void onLoadingMore() {
        // pageNum is raised to at least 1 before the increment, so 0 or less becomes 2, and 3
        // becomes 4. The observer appends because pageNum is then above 1.
        if (viewModel.pageNum <= 0) {
            viewModel.pageNum = 1;
        }
        viewModel.pageNum++;

        initLoadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the user picker's request code is handled, and resultCode is not checked. Null data
        // does nothing, and an empty selection shows a toast.
        if (requestCode == 11003) {//转发
            String isTransRoundId = "";
            if (data != null) {
                List<SelectModel> selectList = (ArrayList<SelectModel>) data.getSerializableExtra("selectPerson");
                if (selectList != null && selectList.size() > 0) {
                    for (int i = 0; i < selectList.size(); i++) {
                        // User ids are joined like instance ids, e.g. u1 and u2 give "u1;u2;";
                        // chosen rows are read now, so their flags must survive while the picker
                        // is open.
                        isTransRoundId = isTransRoundId + (selectList.get(i).getUserId()) + ";";
                    }
                    String traceInstanceIndexId = "";
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i).isChooseFlag()) {
                            traceInstanceIndexId = traceInstanceIndexId + (pageList.get(i).getTrace_instance_index_id()) + ";";
                        }
                    }
                    TraceNetApi.getInstance().doTranspond(traceInstanceIndexId, isTransRoundId, "", ToastUtils::showShort);
                } else {
                    ToastUtils.showShort(getString(R.string.traceChooseForward));
                }
            }
        }
    }

    /**
     * Receives navigation-list events and turns each into changes to search, sort or kind followed
     * by a reload, or into opening the create flow.
     */
    private class NavigationListImp implements NavigationListNew.NavigationListInterface {
        @Override
        public void navigationClick(int position, NavigationTitleModel data) {
            // Switching kind resets the search object, filter text, attention flag and rows,
            // rebuilds the search models and sub-tabs with all selected, and reloads page 1 of the
            // new kind.
            TraceListActivity.this.model = data;
            tracePageMark = model.getModelMark();

            traceListSearch = new TraceListSearch();
            binding.navSearchLayout.clearFilterEdit();

            waitAttentionFlg = "";
            binding.navSearchLayout.setSearchModelList(initSearchModeList());

            pageList.clear();
            setAttention();

            if (VersionControl.get811VersionRank() && tracePageMark == 2
                    && !isFloatBallShow
                    && traceMark == 0) {
                binding.navSubTitleList.setVisibility(View.VISIBLE);
                subNavTitleList.clear();
                subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceAll), 1, true));
                subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceMyAttention), 2, false));
                subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceCate), 3, false));
                navigationListSubTitleAdapter.notifyDataSetChanged();
            } else if (VersionControl.get811VersionRank() && tracePageMark == 3
                    && !isFloatBallShow
                    && traceMark == 0) {
                binding.navSubTitleList.setVisibility(View.VISIBLE);
                subNavTitleList.clear();
                subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceAll), 1, true));
                subNavTitleList.add(new NavigationTitleModel(getString(R.string.traceCateDetail), 4, false));
                navigationListSubTitleAdapter.notifyDataSetChanged();
            } else {
                binding.navSubTitleList.setVisibility(View.GONE);
            }

            onRefresh(model.getModelMark());
        }

        @Override
        public void onSortClick(int position, SortModel data) {
            // Sorting is ignored while fewer than two rows are loaded; otherwise the order is kept
            // for all later loads until changed.
            if (pageList.size() > 1) {
                orderName = data.getOrderName();
                orderType = data.getOrderType();
                onRefresh(tracePageMark);
            }
        }

        @Override
        public void onFilterClick(JSONObject data) {
            // The filter JSON replaces the whole search object, so earlier fast-search text is
            // dropped. On the attention tab of kind 2, setAttention puts the attention mark and
            // ids back.
            TraceListSearch previousSearch = traceListSearch;
            traceListSearch = JsonUtil.toBean(data.toString(), TraceListSearch.class);
            String templateSearch = JsonUtil.getJasonValue(data, "templateSearch");
            traceListSearch.setTemplateSearch(templateSearch);
            if (tracePageMark == 2 && waitAttentionFlgStr.equals(waitAttentionFlg)) {
                setAttention();
            } else {
                traceListSearch.setTemplateSearch(templateSearch);
            }
            // date1 and date2 are copied from the JSON keys of the same names.
            traceListSearch.setDate1(JsonUtil.getJasonValue(data, "date1"));
            traceListSearch.setDate2(JsonUtil.getJasonValue(data, "date2"));

            // Times compare as strings, which orders correctly only when both use the same
            // zero-padded year-month-day format. An inverted range shows a message, skips the
            // reload and keeps the previous filter.
            if (!TextUtils.isEmpty(traceListSearch.getStartTime())
                    && !TextUtils.isEmpty(traceListSearch.getEndTime())
                    && traceListSearch.getStartTime().compareTo(traceListSearch.getEndTime()) > 0) {
                // The previous object is restored, so the reload and later loads keep the old
                // filter.
                traceListSearch = previousSearch;
                ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
            } else if (!TextUtils.isEmpty(traceListSearch.getHandleStartTime())
                    && !TextUtils.isEmpty(traceListSearch.getHandleEndTime())
                    && traceListSearch.getHandleStartTime().compareTo(traceListSearch.getHandleEndTime()) > 0) {
                traceListSearch = previousSearch;
                ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
            } else {
                onRefresh(tracePageMark);
            }
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // Same path as a title switch, so the filter panel always shows options for the
            // current kind.
            return initSearchModeList();
        }

        @Override
        public List<SortModel> setSortModelList() {
            List<SortModel> sortModelList = new ArrayList<>();
            // Start time ascending is the option flagged as selected first; the two fields become
            // orderName and orderType on pick.
            sortModelList.add(new SortModel("trace_start_time", "asc", getString(R.string.traceTimeAsc), true));
            sortModelList.add(new SortModel("trace_start_time", "desc", getString(R.string.traceTimeDesc), false));
            sortModelList.add(new SortModel("trace_title", "asc", getString(R.string.traceTitleAsc), false));
            sortModelList.add(new SortModel("trace_title", "desc", getString(R.string.traceTitleDese), false));
            return sortModelList;
        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public void fastSearchCall(String searchText) {
            // Float mode searches by trace title; the normal page uses the general condition,
            // which the form list also copies into extra data.
            if (isFloatBallShow) {
                //搜索人员抽屉
                traceListSearch.setTraceTitle(searchText);
            } else {
                //页面显示搜索
                traceListSearch.setGeneralSearchCondition(searchText);
            }
            onRefresh(tracePageMark);
        }

        @Override
        public void onHideDetailSearch() {

        }

        @Override
        public void onShowDetailSearch() {
            // peekDecorView returns null before the window has a decor view, and then the keyboard
            // is left alone.
            View peekDecorView = getWindow().peekDecorView();
            if (peekDecorView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0); //强制隐藏键盘
            }
        }

        @Override
        public void onCreateClick() {
            // Uses the flags set by the agent-template callback; before that callback answers both
            // are false, so the pop without agency appears.
            if (canOnlyAgencyBtn) {
                Intent intent = new Intent(TraceListActivity.this, TraceTemplateSelectActivity.class);
                intent.putExtra("traceMark", traceMark);
                startActivity(intent);
            } else {
                boolean showAgency = canShowAgency;
                new TraceSelectPop(showAgency, TraceListActivity.this, binding.itemRootLayout).showPop();
            }
        }


        @Override
        public void onSortPartHidden() {

        }
    }

    /**
     * Only the attention tab of kind 2 under the 811 version rank adds the attention mark and the
     * saved id string, which may be null if nothing was saved. Every other case clears both, which
     * also removes a template id taken from the intent in initParam.
     */
    private void setAttention() {
        if (VersionControl.get811VersionRank() && tracePageMark == 2
                && waitAttentionFlgStr.equals(waitAttentionFlg)) {
            JSONObject otherData = new JSONObject();
            try {
                otherData.put("mark", "attention");
                traceListSearch.setOtherData(otherData.toString());
                String ids = SharedUtil.getString(this, traceWaitAttention);
                traceListSearch.setTemplateDictId(ids);
            } catch (JSONException ignored) {

            }
        } else {
            traceListSearch.setOtherData("");
            traceListSearch.setTemplateDictId(null);
        }

    }

    private void setFloatBallRange() {
        // Vertical range is 20% of the screen height, e.g. 1920 gives 384, passed second; the
        // other three values are 0.
        int moveRangeH = (int) (ScreenUtils.getScreenHeight(mContext) * 0.2);
        int moveRangeHEX = 0;
        int moveRangeLeft = 0;
        int moveRangeRight = 0;
        binding.idChangetype.setMoveRange(moveRangeHEX, moveRangeH, moveRangeLeft, moveRangeRight);
    }
}
