/*
 * Shows a paged, pull-to-refresh list of trace records for one of several list kinds selected by
 * tracePageMark, with navigation tabs, search, filter, sort, batch actions and a per-user set of
 * followed template ids kept in SharedUtil. initData reads the intent extras, builds the
 * navigation bar and the RecyclerView, then calls initLoadData, which picks a view-model fetch by
 * tracePageMark. Results come back through viewModel.mTraceLiveData, whose observer replaces or
 * extends pageList depending on viewModel.pageNum. Tab switches, filters, sorting, searches,
 * pull-to-refresh, the LiveEventBus update and onResume all go through onRefresh, which resets
 * pageNum to 1 before loading, while onLoadingMore advances it. traceListSearch,
 * orderName/orderType and waitAttentionFlg are read at every fetch, so callers must set them
 * before they refresh.
 */
package com.oa8000.trace.ui;

import android.content.Context;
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
import com.oa8000.libcore.BR;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.manager.OaBaseManager;
import com.oa8000.libcore.manager.TraceManager;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.TraceLongPressPop;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceListAdapter;
import com.oa8000.trace.databinding.ActivityTraceListBinding;
import com.oa8000.trace.dialog.TraceOpinionDialog;
import com.oa8000.trace.popu.TraceSelectPop;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.vm.TraceListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流程 列表
 */
public class TraceListActivityOld extends BaseActivityMVVM<ActivityTraceListBinding, TraceListVM> {
    /**
     * Chooses which list is fetched and how the screen is built: marks below 10 get navigation
     * tabs, batch bars and the swipe-menu hook, while 10 and above take their title from the
     * intent. Defaults to 2, is overwritten from the intent, and changes on tab clicks and in
     * onRefresh.
     */
    private int tracePageMark = 2;
    /**
     * Read from the intent and also copied into TraceGlobalInfo.traceMark; value 0 enables the
     * agent-template check and the attention and category switches, and it is forwarded to every
     * list request.
     */
    private int traceMark = 0;
    /**
     * Filter criteria sent with every fetch; tab switches and filter submits replace the whole
     * object, so fields set earlier are dropped.
     */
    private TraceListSearch traceListSearch = new TraceListSearch();
    private String title;
    /**
     * Both flags are assigned in the asynchronous callback in initNavBar and read by
     * onCreateClick; until that callback runs both are false, so the create button shows the popup
     * without the agency option.
     */
    private boolean canShowAgency = false;
    private boolean canOnlyAgencyBtn = false;

    /* -----------ui Field------------------*/
    private NavigationList navigationList;
    /**
     * Currently selected navigation tab; its modelMark is passed to the detail-intent builder, the
     * search model and the classified screens. The placeholder is replaced in initNavBar when a
     * tab matches tracePageMark.
     */
    private NavigationTitleModel model = new NavigationTitleModel("待我审批", 2, true);
    /**
     * Filled in place by traceManager.setSearchModel each time the navigation bar asks for search
     * options.
     */
    List<SearchModel> searchList = new ArrayList<>();
    /**
     * 分类列表
     */
    private List<TraceTemplateCategoryModel> categoryList = new ArrayList<>();
    /**
     * Search options for the 811-rank wait list (mark 2); every other mark uses categoryList
     * instead, and each list is reloaded on every initLoadData call.
     */
    private List<TraceTemplateModel> templateModelList = new ArrayList<>();
    /**
     * The list instance handed to the adapter; the LiveData observer clears and appends into it
     * and then calls notifyDataSetChanged, and batch actions scan it for chosen rows.
     */
    private List<TraceListModel> pageList = new ArrayList<>();
    /**
     * Empty until a sort option is chosen; both values are wrapped in a SortBean on every fetch
     * and stay in force across tab switches.
     */
    private String orderName = "";
    private String orderType = "";
    private List<TraceListModel> traceList = new ArrayList<>();
    /* ------------业务Field-----------------*/
    private TraceManager traceManager;
    /**
     * 1 means a row click opens the record; 0 means a row click toggles its choose flag. Set by
     * the batch bar callbacks and checked by the long-press handler.
     */
    private int batchOperation = 1;
    /**
     * Batch buttons for the current mark: replaced from traceManager.addBatchList for marks 1, 2,
     * 3 and 6, cleared for 4, 5, 8 and 9, and left as it was for 10 and 11.
     */
    private List<NavigationBottomButtonModel> bottomList = new ArrayList<>();
    /**
     * Taken from the intent extras only to be handed on to TraceClassifiedSettingActivity.
     */
    private TraceTemplateModel traceTemplateModel;
    /* ------------业务Adapter-----------------*/
    private TraceListAdapter traceListAdapter;
    /**
     * 是否是浮球点击页面来
     */
    protected boolean isFloatBallShow;
    /**
     * 是否是点击的列表的分类按钮点击进来的
     */
    protected boolean isFromList;
    /**
     * Equals waitAttentionFlgStr while the "my attention" switch is active and is empty otherwise;
     * setAttention, onFilterClick and the long-press popup branch on it.
     */
    private String waitAttentionFlg = "";
    public final String waitAttentionFlgStr = "waitAttention";
    /**
     * SharedUtil key that includes the user id, so each user has a separate ";"-joined list of
     * followed template ids. It is built when the activity object is constructed, so
     * App.UserFullInformation() must already hold a user at that point.
     */
    private final String traceWaitAttention = "traceWaitAttention" + App.UserFullInformation().getUserId();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Layout that the base class inflates and binds.
        return R.layout.activity_trace_list;
    }

    @Override
    public int initVariableId() {
        // Binding variable that the base class sets to viewModel.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Order matters here: the extras must be read before initNavBar and initRecycleView, which
        // branch on isFloatBallShow, tracePageMark and traceMark, and pageNum is set to 1 before
        // initLoadData so the first result replaces the list.
        Intent intent = getIntent();
        // Chained assignment: the same extra is stored both in the shared TraceGlobalInfo field
        // and in this activity.
        TraceGlobalInfo.traceMark = traceMark = intent.getIntExtra("traceMark", 0);
        tracePageMark = intent.getIntExtra("tracePageMark", 2);
        traceListSearch.setTemplateDictId(intent.getStringExtra("tempDictId"));
        isFloatBallShow = intent.getBooleanExtra("isFloatBallShow", false);
        isFromList = intent.getBooleanExtra("isFromList", false);
        // The intent title is used only in float-ball mode or for marks above 9; otherwise the
        // title comes from the matching navigation tab.
        if (isFloatBallShow || tracePageMark > 9) {
            title = intent.getStringExtra("title");
        }
        // Bundle.getSerializable returns null when the extra is missing; the value is only stored
        // and forwarded, never dereferenced here.
        traceTemplateModel = (TraceTemplateModel) getIntent().getExtras().getSerializable("TraceTemplateModel");
        model.setModelMark(tracePageMark);
        traceManager = new TraceManager(this);
        initNavBar();
        initRecycleView();
        viewModel.pageNum = 1;
        initLoadData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any post to this key from elsewhere reloads page one of the current list; observe(this,
        // ...) ties the subscription to this activity's lifecycle.
        LiveEventBus.get("oa_trace_list_update").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onRefresh(tracePageMark);
            }
        });
        viewModel.mTraceLiveData.observe(this, model -> {
            // pageNum is read when the result arrives: 1 means a fresh first page, so the old rows
            // are dropped and the refresh spinner stops; any other value ends the load-more
            // spinner and appends.
            if (viewModel.pageNum == 1) {
                pageList.clear();
                binding.refreshLayout.finishRefresh();
            } else {
                binding.refreshLayout.finishLoadMore();
            }
            // Turns off further loading once the current page reaches the server's page count,
            // e.g. pageNum 3 with pageCount 3 gives no more data; a pageCount of 0 does the same
            // on page one.
            binding.refreshLayout.setNoMoreData(viewModel.pageNum >= model.getPageCount());
            // A null or empty page adds nothing, which on page one leaves the list empty because
            // it was already cleared.
            if (null != model.getPageList() && model.getPageList().size() > 0) {
                // In this branch each row is tagged with the current mark through setModelFlg, and
                // rows whose trace_mark lies in 100..200 inclusive are dropped (150 is dropped, 99
                // and 201 are kept). The other branch appends rows without changing their
                // modelFlg.
                if (App.ISDALIANJIANTOU) {
                    List<TraceListModel> modelList = new ArrayList<>();
                    for (int i = 0; i < model.getPageList().size(); i++) {
                        TraceListModel traceListModel = model.getPageList().get(i);
                        traceListModel.setModelFlg(tracePageMark);
                        if (App.ISDALIANJIANTOU && (traceListModel.getTrace_mark() < 100 || traceListModel.getTrace_mark() > 200)) {
                            modelList.add(traceListModel);
                        }
                    }
                    pageList.addAll(modelList);
                } else {
                    pageList.addAll(model.getPageList());
                }
            }
            traceListAdapter.notifyDataSetChanged();
            if (tracePageMark < 10) {
                initSwipMenu();
            }
            navigationList.setNavigationSwitchCanClickFlg(false);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads page one with the current filters, sort and mark.
        onRefresh(tracePageMark);
    }

    /**
     * Bridges NavigationList callbacks to the activity's state; each callback that changes the
     * criteria ends with onRefresh so the list matches them.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        @Override
        public void navigationClick(int position, NavigationTitleModel titleModel) {
            // A tab switch adopts the new tab and its mark, discards all filter criteria and the
            // filter text, then reloads; the sort order is kept.
            model = titleModel;
            tracePageMark = model.getModelMark();
            traceListSearch = new TraceListSearch();
            navigationList.setFilterText("");
            onRefresh(model.getModelMark());
        }

        @Override
        public void onCreateClick() {
            // canOnlyAgencyBtn opens template selection directly; otherwise the popup offers
            // creation, with the agency option only when canShowAgency is true.
            if (canOnlyAgencyBtn) {
                Intent intent = new Intent(TraceListActivityOld.this, TraceTemplateSelectActivity.class);
                intent.putExtra("traceMark", traceMark);
                startActivity(intent);
            } else {
                TraceSelectPop traceSelectPop = new TraceSelectPop(canShowAgency, TraceListActivityOld.this, binding.commSimpleList);
                traceSelectPop.showPop();
            }
        }

        @Override
        public void onSortClick(int position, SortModel sortModel) {
            // Sorting is ignored while fewer than two rows are loaded; once accepted, the order
            // stays in orderName/orderType for all later fetches.
            if (pageList.size() > 1) {
                orderName = sortModel.getOrderName();
                orderType = sortModel.getOrderType();
                onRefresh(tracePageMark);
            }
        }

        @Override
        public void onSortPartHidden() {
        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {
            // The filter JSON becomes a new search object, and templateSearch is read from the
            // same JSON and set on it explicitly.
            traceListSearch = JsonUtil.toBean(jsonObject.toString(), TraceListSearch.class);
            String templateSearch = JsonUtil.getJasonValue(jsonObject, "templateSearch");
            traceListSearch.setTemplateSearch(templateSearch);

            // With the attention switch active on mark 2, setAttention rewrites otherData and
            // templateDictId with the attention marker and the stored ids, overriding what the
            // filter JSON supplied.
            if (tracePageMark == 2 && waitAttentionFlgStr.equals(waitAttentionFlg)) {
                setAttention();
            } else {
                traceListSearch.setTemplateSearch(templateSearch);
            }
            traceListSearch.setDate1(JsonUtil.getJasonValue(jsonObject, "date1"));
            traceListSearch.setDate2(JsonUtil.getJasonValue(jsonObject, "date2"));
            // Plain string comparison, which matches time order only when both values use the same
            // fixed-width format. On a reversed range a toast is shown and no reload happens, but
            // the new criteria remain in traceListSearch for the next refresh.
            if (!TextUtils.isEmpty(traceListSearch.getStartTime()) && !TextUtils.isEmpty(traceListSearch.getEndTime())) {
                if (traceListSearch.getStartTime().compareTo(traceListSearch.getEndTime()) > 0) {
                    ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
                    return;
                }
            }
            // The same range check, applied to the handling start and end times.
            if (!TextUtils.isEmpty(traceListSearch.getHandleStartTime()) && !TextUtils.isEmpty(traceListSearch.getHandleEndTime())) {
                if (traceListSearch.getHandleStartTime().compareTo(traceListSearch.getHandleEndTime()) > 0) {
                    ToastUtils.showShort(R.string.tracePleaseWriteRightTime);
                    return;
                }
            }
            onRefresh(tracePageMark);
        }

        @Override
        public void onShowDetailSearch() {
            // Hides the soft keyboard before the detail search opens; peekDecorView returns null
            // when the window has no decor yet, hence the check.
            View view = TraceListActivityOld.this.getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) TraceListActivityOld.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }

        @Override
        public void onHideDetailSearch() {
        }

        @Override
        public List<SortModel> setSortModelList() {
            // Four options over trace_start_time and trace_title, each ascending and descending;
            // their values go straight into orderName and orderType when chosen.
            List<SortModel> sortList = new ArrayList<>();
            sortList.add(new SortModel("trace_start_time", "asc", getString(R.string.traceTimeAsc), true));
            sortList.add(new SortModel("trace_start_time", "desc", getString(R.string.traceTimeDesc), false));
            sortList.add(new SortModel("trace_title", "asc", getString(R.string.traceTitleAsc), false));
            sortList.add(new SortModel("trace_title", "desc", getString(R.string.traceTitleDese), false));
            return sortList;
        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // Rebuilt on every request so the options reflect whatever template or category list
            // has arrived by then.
            return initSearchModeList();
        }

        @Override
        public void fastSearchCall(String generalSearchCondition) {
            // In float-ball mode the text searches the title field; otherwise it becomes the
            // general condition, which mark 5 also wraps into otherData as traceTitle.
            if (isFloatBallShow) {
                traceListSearch.setTraceTitle(generalSearchCondition);
            } else {
                traceListSearch.setGeneralSearchCondition(generalSearchCondition);
            }
            onRefresh(tracePageMark);
        }

        @Override
        public void secondButtonClick() {
        }
    }

    /**
     * Places the float button, wires it up, creates the navigation bar for the entry mode, and for
     * traceMark 0 with a mark below 10 asks the server for agent templates to decide what the
     * create button does.
     */
    private void initNavBar() {
        binding.idChangetype.setBitmap(R.mipmap.change_classified_view, getString(R.string.traceDetail), 50);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Puts the button flush with the right edge, e.g. a 1080 px screen and a 100 px button
        // give a left margin of 980; the top margin is the vertical center minus 25 px.
        layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) - binding.idChangetype.width;
        layoutParams.topMargin = ScreenUtils.getScreenHeight(this) / 2 - 25;
        binding.idChangetype.setLayoutParams(layoutParams);
        binding.idChangetype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened from a list category, the button goes to the settings screen and
                // registers this activity under the name "TraceListActivityOld" so that it can be
                // destroyed by name later; otherwise the button just closes this screen.
                if (isFromList) {
                    Intent intent = new Intent(TraceListActivityOld.this, TraceClassifiedSettingActivity.class);
                    ActivityManagerUtil.addDestroyActivity(TraceListActivityOld.this, "TraceListActivityOld");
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
        setFloatBallRange();
        // Created after setFloatBallRange; all of its callbacks arrive in NavigationListImp.
        navigationList = new NavigationList(this, binding.commSimpleList, binding.headNavigationLayout, new NavigationListImp());
        navigationList.showBack(() -> onBackPressed());
        // Float-ball mode shows the button, uses the intent title, relabels the right part as
        // multiple selection and hides the detail search; no tabs are added.
        if (isFloatBallShow) {
            binding.idChangetype.setVisibility(View.VISIBLE);
            navigationList.setNavigationTitle(title);
            navigationList.setNavigationRightPartEditText(getString(R.string.traceMultipleSelection));
            navigationList.hiddenDetailSearchLayout();
        } else {
            binding.idChangetype.setVisibility(View.GONE);
            if (tracePageMark < 10) {
                // The tab whose modelMark equals the current mark becomes model and supplies the
                // title; if no tab matches, the placeholder model and its mark stay in place.
                List<NavigationTitleModel> modelNavigations = traceManager.navigationTitleModel(traceMark, tracePageMark, false);
                navigationList.setNavigationList(modelNavigations);
                navigationList.addSearchList("traceWait");
                for (int i = 0; i < modelNavigations.size(); i++) {
                    NavigationTitleModel navigationTitleModel = modelNavigations.get(i);
                    if (navigationTitleModel.getModelMark() == tracePageMark) {
                        model = navigationTitleModel;
                        navigationList.setNavigationTitle(model.getTitleName());
                        break;
                    }
                }
            } else {
                navigationList.setNavigationTitle(title);
                navigationList.addSearchList("traceWait");
                // For marks 10 and above, back also destroys the activity registered as
                // "TraceClassifiedViewActivity".
                navigationList.showBack(new NavigationDetail.OnBackClickInterface() {
                    @Override
                    public void onBackClick() {
                        ActivityManagerUtil.destroyActivity("TraceClassifiedViewActivity");
                        onBackPressed();
                    }
                });
            }
            if (traceMark == 0) {
                if (tracePageMark < 10) {
                    // With no agent templates, creation goes straight to template selection, and
                    // the right part shows only if one of the three ranks is held. With templates,
                    // the right part always shows and the popup is used, with the agency option
                    // offered only when one of those ranks is held.
                    viewModel.getTraceAskAgentTemplateList("", new ServiceCallback<List<TraceTemplateModel>>() {
                        @Override
                        public void setResult(List<TraceTemplateModel> traceTemplateDetailList) {
                            /**
                             * 大连版本先打开新建代理，之后仍按模板列表和权限判断
                             */
                            if (App.ISDALIANJIANTOU) {
                                canOnlyAgencyBtn = true;
                                canShowAgency = true;
                                navigationList.showNavigationRightPart();
                            }
                            if (null == traceTemplateDetailList || traceTemplateDetailList.isEmpty()) {
                                if (!OaBaseManager.checkRank("FUNCTrace0101") && !OaBaseManager.checkRank("FUNC2000103001") && !OaBaseManager.checkRank("FUNCTrace0109")) {
                                    canOnlyAgencyBtn = true;
                                    canShowAgency = false;
                                    navigationList.hiddenNavigationRightPart();
                                } else {
                                    canOnlyAgencyBtn = true;
                                    canShowAgency = true;
                                    navigationList.showNavigationRightPart();
                                }
                            } else {
                                canOnlyAgencyBtn = false;
                                if (OaBaseManager.checkRank("FUNCTrace0101") || OaBaseManager.checkRank("FUNC2000103001") || OaBaseManager.checkRank("FUNCTrace0109")) {
                                    canShowAgency = true;
                                } else {
                                    canShowAgency = false;
                                }
                                navigationList.showNavigationRightPart();
                            }
                        }
                    });
                }

            }
        }
    }

    private void initRecycleView() {
        // Row clicks depend on batchOperation, swipe-delete depends on modelFlg and the mark, and
        // for rank-811 users on marks 2 and 3 the title switches and the long press are also
        // installed here.
        traceListAdapter = new TraceListAdapter(this, R.layout.item_trace_comm_list, pageList);
        traceListAdapter.setOnTraceItemClickListener(new TraceListAdapter.OnTraceItemClickListener() {
            @Override
            public void onItemClick(TraceListModel traceListModel) {
                switch (batchOperation) {
                    case 0:
                        traceListModel.setChooseFlag(!traceListModel.isChooseFlag());
                        traceListAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        // Drops a second tap that arrives too quickly so the same record is not
                        // opened twice.
                        if (SingleClickSync.isFastDoubleClick()) {
                            return;
                        }
                        //已阅列表中的转发流程标记为已接收
                        if (tracePageMark == 8 && traceListModel.getForwardId() != null && !"".equals(traceListModel.getForwardId()) && !"null".equals(traceListModel.getForwardId())) {
                            viewModel.traceForwardReceived(traceListModel.getForwardId(), "");
                        }

                        // The view model builds the detail intent asynchronously from the row and
                        // the tab's mark; a null intent means the record type has no screen, so
                        // only a toast is shown.
                        viewModel.getIntentForTrace(traceListModel.getSimpleModel(), model.getModelMark(), new ServiceCallback<Intent>() {
                            @Override
                            public void setResult(Intent intent) {
                                if (intent != null) {
                                    intent.putExtra("createId", traceListModel.getCreate_user_id());
                                    intent.putExtra("createName", traceListModel.getCreate_user_name());
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showShort(getString(R.string.trace_type_no_support));
                                }
                            }
                        });
                        break;
                }
            }

            @Override
            public void onItemDeleteClick(TraceListModel traceListModel) {
                // A row tagged with modelFlg 1 deletes its own trace; any other row can only
                // cancel a follow, and only on the mark-9 list. Both paths reload page one after
                // the server replies.
                if (traceListModel.getModelFlg() == 1) {
                    if (!StringUtils.isEmpty(traceListModel.getTrace_instance_index_id()))
                        TraceNetApi.getInstance().doMeDeleteMyTrace(traceListModel.getTrace_instance_index_id(), null, new ServiceCallback<String>() {
                            @Override
                            public void setResult(String s) {
                                ToastUtils.showShort(s);
                                onRefresh(tracePageMark);
                            }
                        });
                } else {
                    //只有关注里面的侧滑可以
                    if (tracePageMark == 9 && !StringUtils.isEmpty(traceListModel.getTrace_instance_index_id())) {
                        TraceNetApi.getInstance().doCancelMark(traceListModel.getTrace_instance_index_id(), null, new ServiceCallback<Object>() {
                            @Override
                            public void setResult(Object o) {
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
        // Pull-down reloads page one of the current mark and pull-up fetches the next page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The qualifier is needed because this listener's own onRefresh(RefreshLayout)
                // hides the activity's onRefresh(int) from an unqualified call.
                TraceListActivityOld.this.onRefresh(tracePageMark);
            }
        });

        // Long-press following and the three-way title switch exist only for rank 811, mark 2,
        // outside float-ball mode and with traceMark 0.
        if (VersionControl.get811VersionRank() && tracePageMark == 2 && !isFloatBallShow && traceMark == 0) {
            traceListAdapter.setOnTraceItemLongClickListener((view, traceListModel) -> {
                // Long press does nothing while rows are in selection mode.
                if (batchOperation == 1) {
                    TraceLongPressPop traceLongPressPop = new TraceLongPressPop(this);
                    traceLongPressPop.setButtonClickListener(position -> {
                        // In attention mode the press unfollows: the stored list is rebuilt
                        // without this template id and without empty entries, e.g. "a;b;c" minus b
                        // gives "a;c". setAttention then reloads the ids and the refresh removes
                        // the row from view.
                        if ("waitAttention".equals(waitAttentionFlg)) {
                            String collectTemplate = SharedUtil.getString(this, traceWaitAttention);
                            String templateDictId = traceListModel.getTrace_template_dict_id();
                            // When nothing is stored, the store is left untouched, but the
                            // criteria are still reset and the list is reloaded.
                            if (collectTemplate != null) {
                                StringBuilder builder = new StringBuilder();
                                for (String id : collectTemplate.split(";")) {
                                    if (!id.isEmpty() && !id.equals(templateDictId)) {
                                        if (builder.length() > 0) {
                                            builder.append(";");
                                        }
                                        builder.append(id);
                                    }
                                }
                                String replace = builder.toString();
                                SharedUtil.putString(this, traceWaitAttention, replace);
                            }
                            setAttention();
                            onRefresh(tracePageMark);
                            ToastUtils.showShort("取消成功");
                        } else {
                            String s = SharedUtil.getString(this, traceWaitAttention);
                            if (null == s) s = "";
                            // Stored attention ids are joined with ";". The first id is written
                            // without a separator, so an empty store plus "a" gives "a", and then
                            // adding "b" gives "a;b". An id already in the list is not appended
                            // again.
                            if (!(";" + s + ";").contains(";" + traceListModel.getTrace_template_dict_id() + ";")) {
                                if (!"".equals(s)) {
                                    s = s + ";" + traceListModel.getTrace_template_dict_id();
                                } else {
                                    s = traceListModel.getTrace_template_dict_id();
                                }
                            }
                            SharedUtil.putString(this, traceWaitAttention, s);
                            ToastUtils.showShort("关注成功");
                        }
                    });
                    // The popup title matches the action the press will perform in the current
                    // mode.
                    if ("waitAttention".equals(waitAttentionFlg)) {
                        traceLongPressPop.setTitle(getString(R.string.traceCancelAttention));
                    } else {
                        traceLongPressPop.setTitle(getString(R.string.traceAddToAttention));
                    }
                    traceLongPressPop.setRelativeHeight(5.f);
                    traceLongPressPop.showUp(view);
                }
            });

            // The switch and its listeners are keyed by title text, so the three strings must
            // differ or one listener replaces another. Each listener clears the rows and calls
            // setAttention after changing the flag, so the next fetch uses criteria for the chosen
            // mode.
            String[] titles = new String[]{getString(R.string.traceAll), getString(R.string.traceMyAttention), getString(R.string.traceCate)};
            Map<String, View.OnClickListener> map = new HashMap<>();
            map.put(titles[0], new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    waitAttentionFlg = "";
                    traceListSearch.setOtherData("");
                    navigationList.resetSearchData();
                    pageList.clear();
                    setAttention();
                    onRefresh(tracePageMark);
                }
            });
            map.put(titles[1], new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before setAttention, so setAttention writes the attention
                    // marker and the stored template ids into traceListSearch.
                    waitAttentionFlg = waitAttentionFlgStr;
                    navigationList.resetSearchData();
                    pageList.clear();
                    setAttention();
                    onRefresh(tracePageMark);
                }
            });
            map.put(titles[2], new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the list to "all" first, then opens the classified approval screen
                    // for the current tab's mark.
                    waitAttentionFlg = "";
                    traceListSearch.setOtherData("");
                    navigationList.resetSearchData();
                    pageList.clear();
                    setAttention();
                    onRefresh(tracePageMark);
                    Intent intent = new Intent(TraceListActivityOld.this, TraceClassifiedApprovalActivity.class);
                    intent.putExtra("modelMark", model.getModelMark());
                    startActivity(intent);
                }
            });
            navigationList.setNavigationTitleThreeSwitch(titles, map);
        }

        // Mark 3 gets a two-way switch: "all" resets and reloads, and the second option opens the
        // classified approval screen.
        if (VersionControl.get811VersionRank() && tracePageMark == 3 && !isFloatBallShow && traceMark == 0) {
            String[] titles = new String[]{getString(R.string.traceAll), getString(R.string.traceCateDetail)};
            Map<String, View.OnClickListener> map = new HashMap<>();
            map.put(titles[0], new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    waitAttentionFlg = "";
                    traceListSearch.setOtherData("");
                    navigationList.resetSearchData();
                    pageList.clear();
                    setAttention();
                    onRefresh(tracePageMark);
                }
            });
            map.put(titles[1], new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TraceListActivityOld.this, TraceClassifiedApprovalActivity.class);
                    intent.putExtra("modelMark", model.getModelMark());
                    startActivity(intent);
                }
            });
            navigationList.setNavigationTitleTwoSwitch(titles, map);
        }
    }

    private void initSwipMenu() {
    }

    private void initLoadData() {
        // Runs for every page load: it passes both marks to the view model, reloads the search
        // options, normalises ids and starts the fetch for the current mark.
        viewModel.setTraceMark(traceMark);
        viewModel.setTracePageMark(tracePageMark);
        if (VersionControl.get811VersionRank() && tracePageMark == 2) {
            viewModel.getWaitTraceTemplateList(traceMark + "", new ServiceCallback<List<TraceTemplateModel>>() {
                @Override
                public void setResult(List<TraceTemplateModel> list) {
                    // A null reply keeps the previous options.
                    if (list != null) {
                        templateModelList.clear();
                        templateModelList.addAll(list);
                    }
                }
            });
        } else {
            viewModel.getTemplateCategoryList("", traceMark, new ServiceCallback<List<TraceTemplateCategoryModel>>() {
                @Override
                public void setResult(List<TraceTemplateCategoryModel> list) {
                    if (list != null) {
                        categoryList.clear();
                        categoryList.addAll(list);
                    }
                }
            });
        }
        /**
         * traceMark为0时或大连版本时传-2
         */
        int traceMarkStr = traceMark == 0 ? -2 : traceMark;
        if (App.ISDALIANJIANTOU) {
            traceMarkStr = -2;
        }
        // Only the exact lowercase text "null", as in a tempDictId extra that holds that text, is
        // turned into a real null before the request.
        if ("null".equals(traceListSearch.getTemplateDictId())) {
            traceListSearch.setTemplateDictId(null);
        }
        if ("null".equals(traceListSearch.getTemplateCategoryId())) {
            traceListSearch.setTemplateCategoryId(null);
        }
        // Marks 1, 2, 3, 5 and 6 send traceMarkStr while 4, 8, 9, 10 and 11 send traceMark
        // unchanged; any other mark sends no request at all.
        switch (tracePageMark) {
            //我发起的
            case 1:
                // The batch buttons are chosen before navigationListButtom rebuilds the batch bar
                // from them.
                bottomList = traceManager.addBatchList(1);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByMeList(traceListSearch, traceMarkStr, new SortBean(orderName, orderType));
                break;
            //待我审批
            case 2:
                bottomList = traceManager.addBatchList(2);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByWaitList(traceListSearch, traceMarkStr, new SortBean(orderName, orderType));
                break;
            //已办结的
            case 3:
                bottomList = traceManager.addBatchList(3);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByFinishList(traceListSearch, traceMarkStr, new SortBean(orderName, orderType));
                break;
            //经办结束的
            case 4:
                bottomList.clear();
                navigationListButtom();
                viewModel.getTraceInstanceIndexByHandleList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            //待我查看的流程
            case 5:
                bottomList.clear();
                navigationListButtom();
                // Mark 5 wraps the general search text as traceTitle in JSON and stores it in
                // otherData, replacing any earlier otherData on every fetch.
                JSONObject titleJson = new JSONObject();
                try {
                    titleJson.put("traceTitle", String.valueOf(traceListSearch.getGeneralSearchCondition()));
                } catch (JSONException e) {
                }
                traceListSearch.setOtherData(titleJson.toString());
                viewModel.fetchTraceInstanceIndexInFormBtn(traceListSearch, traceMarkStr, new SortBean(orderName, orderType));
                break;
            //抄送列表
            case 6:
                bottomList = traceManager.addBatchList(6);
                navigationListButtom();
                viewModel.getTraceInstanceIndexByReadList(traceListSearch, traceMarkStr, new SortBean(orderName, orderType));
                break;
            //已阅列表
            case 8:
                bottomList.clear();
                navigationListButtom();
                viewModel.getTraceInstanceIndexByViewList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            //关注列表
            case 9:
                bottomList.clear();
                navigationListButtom();
                viewModel.getTraceInstanceIndexByMarkList(traceListSearch, traceMark, new SortBean(orderName, orderType));
                break;
            //待承办
            case 10:
                int showMark = traceMark;
                // Marks 10 and 11 leave the batch bar alone and first call tracePostInfoDetail,
                // with "1" or "2" respectively; mark 10 also sets a fixed current-status value
                // before its request.
                viewModel.tracePostInfoDetail("1");
                traceListSearch.setCurrentStatus(-999);
                viewModel.getTraceInstanceIndexByTracePostList(traceListSearch, showMark, new SortBean(orderName, orderType), "", "");
                break;
            //已完结的
            case 11:
                int showMarkFinish = traceMark;
                viewModel.tracePostInfoDetail("2");
                viewModel.getTraceInstanceIndexByTracePostFinishList(traceListSearch, showMarkFinish, new SortBean(orderName, orderType), "", "");
                break;
        }
    }

    /**
     * 底部批量操作
     */
    public void navigationListButtom() {
        // Called on each load for marks 1 to 9: it resets the back handler and rebuilds the batch
        // bar from bottomList, whose callbacks switch batchOperation and the rows' choose flags.
        navigationList.showBack(() -> {
            ActivityManagerUtil.destroyActivity("TraceClassifiedViewActivity");
            onBackPressed();
        });
        navigationList.setBatchOperationButtonList(bottomList, binding.refreshLayout, new NavigationBatchOperationLayout.OnBatchOperationInterface() {
            @Override
            public void batchOperationClick() {
                // Entering selection mode clears every earlier choice so that no stale selections
                // carry over.
                batchOperation = 0;
                traceListAdapter.setPopChooseFlg(true);
                for (int i = 0; i < pageList.size(); i++) {
                    pageList.get(i).setChooseFlag(false);
                }
                traceListAdapter.notifyDataSetChanged();
            }

            @Override
            public void batchOperationCancel() {
                batchOperation = 1;
                traceListAdapter.setPopChooseFlg(false);
                traceListAdapter.notifyDataSetChanged();
            }

            @Override
            public void batchOperationCallback(NavigationBottomButtonModel bottomButtonModel) {
                // At least one chosen row is required for every button except ALLREAD, which works
                // on the whole list.
                boolean batchFlg = false;
                if (pageList != null && pageList.size() > 0) {
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i).isChooseFlag()) {
                            batchFlg = true;
                            break;
                        }
                    }
                }
                if (!batchFlg && !bottomButtonModel.getModelMark().equals("ALLREAD")) {
                    ToastUtils.showShort(R.string.traceSelectLeast);
                    return;
                }
                switch (bottomButtonModel.getModelMark()) {
                    /*
                    * 批量转发
                    * */
                    case "FORWARD":
                        // The picked users come back in onActivityResult under request code 11003,
                        // which must match the case there.
                        Intent intent = new Intent(TraceListActivityOld.this, SelectUserActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("companyFlg", 0);
                        bundle.putInt("selectFlg", 2);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 11003);
                        break;
                    /*
                     * 批量关注
                     * */
                    case "MASSATTENTION":
                        // Chosen ids are joined with a trailing separator, e.g. "x;y;".
                        String selectedIds = "";
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                selectedIds = selectedIds + pageList.get(i).getTrace_instance_index_id() + ";";
                            }
                        }
                        TraceNetApi.getInstance().doMassAttention(selectedIds, model.getFunctionId(), result -> {
                            ToastUtils.showShort(result);
                        });
                        break;
                    /*
                     * 批量审批
                     * */
                    case "BATCHTRACE":
                        String str = "";
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                str = str + pageList.get(i).getTrace_instance_index_id() + ";";
                            }
                        }
                        // With rank 903, an opinion dialog sends "0" for agree or "1" for disagree
                        // along with the typed opinion and then closes; without it, the ids are
                        // sent without an opinion. Neither path reloads the list.
                        if (VersionControl.get903VersionRank()) {
                            String finalStr = str;
                            TraceOpinionDialog traceOpinionDialog = new TraceOpinionDialog(TraceListActivityOld.this);
                            traceOpinionDialog.setMessage(getString(R.string.traceApprovalComments));
                            traceOpinionDialog.setYesOnclickListener(getString(R.string.traceAgree), opinionInfo -> {
                                TraceNetApi.getInstance().doBatchTrace(finalStr, "0", opinionInfo, "", result -> {
                                    ToastUtils.showShort(result);
                                });
                                traceOpinionDialog.dismiss();
                            });
                            traceOpinionDialog.setNoOnclickListener(getString(R.string.traceNoAgree), opinionInfo -> {
                                TraceNetApi.getInstance().doBatchTrace(finalStr, "1", opinionInfo, "", result -> {
                                    ToastUtils.showShort(result);
                                });
                                traceOpinionDialog.dismiss();
                            });
                            traceOpinionDialog.show();

                        } else {
                            TraceNetApi.getInstance().doBatchTraceNo910(str, "", result -> {
                                ToastUtils.showShort(result);
                            });
                        }
                        break;
                    /*
                     * 全部已阅
                     * */
                    case "ALLREAD":
                        // The only button here that ignores the selection; the list reloads after
                        // the server replies.
                        TraceNetApi.getInstance().doAllReadAlready(result -> {
                            onRefresh(tracePageMark);
                            ToastUtils.showShort(getString(R.string.traceAllRead));
                        });
                        break;
                    case "REMINDER":
                        // A reminder needs exactly one chosen row: more than one shows an info
                        // dialog, and a single row whose current_trace_state is not 1 shows a
                        // different one. Only state 1 sends the reminder and reloads the list.
                        List<TraceListModel> traceListModels = new ArrayList<>();
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                traceListModels.add(pageList.get(i));
                            }
                        }
                        if (traceListModels.size() > 1) {
                            DeleteDialog dialog = new DeleteDialog(TraceListActivityOld.this);
                            dialog.setMessage(getString(R.string.trace_reminder_dialog_msg));
                            dialog.setNoCancelBtn(false);
                            dialog.setYesOnclickListener(TraceListActivityOld.this.getString(R.string.oa_confirm), () -> {
                                dialog.dismiss();
                            });
                            dialog.show();
                        } else if (traceListModels.size() > 0) {
                            if (traceListModels.get(0).getCurrent_trace_state() != 1){
                                DeleteDialog dialog = new DeleteDialog(TraceListActivityOld.this);
                                dialog.setMessage(getString(R.string.trace_reminder_dialog_msg2));
                                dialog.setNoCancelBtn(false);
                                dialog.setYesOnclickListener(TraceListActivityOld.this.getString(R.string.oa_confirm), () -> {
                                    dialog.dismiss();
                                });
                                dialog.show();
                            } else {
                                String trace_instance_index_id = traceListModels.get(0).getTrace_instance_index_id();
                                KLog.e("trace_instance_index_id_reminder====" + trace_instance_index_id);
                                TraceNetApi.getInstance().doSendReminder(trace_instance_index_id,"",result -> {
                                    ToastUtils.showShort(result);
                                    onRefresh(tracePageMark);
                                });
                            }
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void batchOperationSelected(boolean flg) {
                // Select all or none affects only rows already loaded; pages not yet fetched are
                // not included.
                for (int i = 0; i < pageList.size(); i++) {
                    pageList.get(i).setChooseFlag(flg);
                }
                traceListAdapter.notifyDataSetChanged();
            }
        });
    }

    private List<SearchModel> initSearchModeList() {
        // The same condition as in initLoadData, so the options come from the list that was
        // actually loaded; searchList is filled in place and returned.
        if (VersionControl.get811VersionRank() && tracePageMark == 2) {
            traceManager.setSearchModel(searchList, model.getModelMark(), traceMark, templateModelList);
        } else {
            traceManager.setSearchModel(searchList, model.getModelMark(), traceMark, categoryList);
        }
        return searchList;
    }

    /**
     * 刷新
     */
    public void onRefresh(int mark) {
        // Storing the mark lets callers switch lists through this method, and resetting pageNum
        // makes the observer replace rows instead of appending.
        tracePageMark = mark;
        viewModel.pageNum = 1;
        initLoadData();
    }

    /**
     * 加载更多的数据
     */
    public void onLoadingMore() {
        // A page number of zero or below is treated as 1 before the increment, so load-more then
        // asks for page 2; otherwise page 3 becomes 4.
        if (viewModel.pageNum <= 0) {
            viewModel.pageNum = 1;
        }
        viewModel.pageNum = viewModel.pageNum + 1;
        initLoadData();
    }

    /**
     * 选择转发人员后批量转发
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11003 is handled and the result code is not checked. Null data, as on
        // cancel, does nothing, and an empty selection shows a toast.
        switch (requestCode) {
            case 11003:
                StringBuilder userIdsBuilder = new StringBuilder();
                if (data != null) {
                    List<SelectModel> selectedList = (ArrayList<SelectModel>) data.getSerializableExtra("selectPerson");
                    if (selectedList != null && selectedList.size() > 0) {
                        for (int i = 0; i < selectedList.size(); i++) {
                            // User ids are joined with a trailing separator, e.g. "u1;u2;". The
                            // rows to forward are the ones chosen at the time the result arrives.
                            userIdsBuilder.append(selectedList.get(i).getUserId()).append(";");
                        }
                        String selectedIds = "";
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                selectedIds = selectedIds + pageList.get(i).getTrace_instance_index_id() + ";";
                            }
                        }
                        TraceNetApi.getInstance().doTranspond(selectedIds, userIdsBuilder.toString(), "", result -> {
                            ToastUtils.showShort(result);
                        });
                    } else {
                        ToastUtils.showShort(getString(R.string.traceChooseForward));
                    }
                }
                break;
        }

    }

    /**
     * 关注的流程列表特殊处理
     */
    private void setAttention() {
        // In attention mode on the rank-811 wait list, the request carries {"mark":"attention"} in
        // otherData and the stored ";"-joined ids as templateDictId. Otherwise both are cleared,
        // which also drops any tempDictId that came from the intent.
        if (VersionControl.get811VersionRank() && tracePageMark == 2 && waitAttentionFlgStr.equals(waitAttentionFlg)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mark", "attention");
                traceListSearch.setOtherData(jsonObject.toString());
                String collectTemplate = SharedUtil.getString(this, traceWaitAttention);
                traceListSearch.setTemplateDictId(collectTemplate);
            } catch (JSONException e) {
            }
        } else {
            traceListSearch.setOtherData("");
            traceListSearch.setTemplateDictId(null);
        }
    }

    /**
     * 设置浮动球移动范围
     */
    public void setFloatBallRange() {
        // Limits the float button's movement to start 20% down the screen, e.g. 400 px on a 2000
        // px tall screen, with no limit on the other sides.
        int off_top = (int) (ScreenUtils.getScreenHeight(mContext) * 0.20);
        binding.idChangetype.setMoveRange(0, off_top, 0, 0);
    }
}
