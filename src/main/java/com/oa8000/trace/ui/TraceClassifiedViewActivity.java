/*
 * Shows a paged list of trace records for one view, with sorting, pull-to-refresh, load-more and
 * batch operations on selected rows. initData reads the intent extras, builds the navigation bar,
 * list and float ball in initView, then calls initLoadData. initLoadData first fetches the view's
 * display fields, then requests one page of records and hands it to reloadData, which replaces or
 * appends to pageList. pageNum and isRefreshingFlg are shared by the refresh listener, sort clicks
 * and the update event, and decide whether a page replaces or extends the list. batchOperation
 * decides whether a row tap toggles its selection or opens the record, and each batch action sends
 * the selected ids joined with ";".
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.model.trace.TraceClassifiedSettingModel;
import com.oa8000.common.model.trace.TraceClassifiedViewModel;
import com.oa8000.common.model.trace.TraceInstanceIndexSimpleModel;
import com.oa8000.common.utils.ActivityManagerUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.manager.TraceManager;
import com.oa8000.libcore.selectuser.ui.SelectUserActivity;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.libcore.views.FloatBallForActivity;
import com.oa8000.libcore.views.navigation.NavigationBatchOperationLayout;
import com.oa8000.libcore.views.navigation.NavigationBottomButtonModel;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceClassifiedViewAdapter;
import com.oa8000.trace.databinding.ActivityTraceClassifeidViewBinding;
import com.oa8000.trace.dialog.TraceOpinionDialog;
import com.oa8000.trace.service.TraceNetApi;
import com.oa8000.trace.vm.TraceListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 视图功能列表
 */
public class TraceClassifiedViewActivity extends BaseActivityMVVM<ActivityTraceClassifeidViewBinding, TraceListVM> {
    //视图ID
    private String viewId = "";
    //导航条
    private NavigationList navigationList;
    //适配器
    protected TraceClassifiedViewAdapter adapter;

    /**
     * Holds the same menu layout that navigationList receives through the binding as
     * traceViewListMenu.
     */
    protected RelativeLayout view;
    /**
     * Floating button that switches to TraceListActivity with this screen's function id,
     * dictionary id and title.
     */
    protected FloatBallForActivity floatBall;
    //视图列表数据接口
    protected OaBasePageModel pageListModel;
    //是否属于滚动刷新标识
    protected boolean isRefreshingFlg;

    /**
     * One-based page index sent to fetchMarcoViewData. Refresh, sorting and the update event reset
     * it to 1, load-more adds 1, and a failed field query rolls a load-more back by one.
     */
    private int pageNum;
    //显示的排序集合
    private List<SortModel> sortList;
    //列表显示字段集合
    private List<TraceClassifiedSettingModel> isChooseList = new ArrayList<>();
    //批量操作按钮集合
    private List<NavigationBottomButtonModel> bottomList = new ArrayList<>();
    //批量操作变量
    private int batchOperation = 1;
    //排序条件
    private SortModel sortModelForData = new SortModel("", "", "");


    /**
     * Read from the "functionId" extra with 0 as the default. It chooses the finishFlg filter, the
     * batch buttons from TraceManager and the detail intent, and is forwarded to TraceListActivity
     * as "tracePageMark".
     */
    private int functionId;
    private String title = "";

    /**
     * Only forwarded to TraceListActivity when the float ball is tapped.
     */
    private String tempDictId = "";
    /**
     * The adapter is given this same list instance, so it is changed in place with clear and
     * addAll and never reassigned. Selection state lives in each item's choose flag.
     */
    private List<TraceClassifiedViewModel> pageList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_classifeid_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    /**
     * The extras must be read before initView, because initView uses title and functionId.
     * initView must run before initLoadData, because reloadData needs the adapter and refresh
     * layout it creates.
     */
    @Override
    public void initData() {
        super.initData();
        viewId = getIntent().getStringExtra("traceMarcoViewId");
        functionId = getIntent().getIntExtra("functionId", 0);
        tempDictId = getIntent().getStringExtra("tempDictId");
        title = getIntent().getStringExtra("pageTitle");
        initView();
        pageNum = 1;
        //初始化列表数据
        initLoadData();
    }

    /**
     * Any post to "oa_trace_list_update" reloads page 1 as a refresh. The observer is tied to this
     * activity's lifecycle.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //更新列表业务
        LiveEventBus.get("oa_trace_list_update").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                pageNum = 1;
                isRefreshingFlg = true;
                initLoadData();
            }
        });
    }


    /**
     * 设置排序列表
     */
    private void setSortList() {
        // Built only once, on the first open of the sort popup, from the current display fields.
        // For a field with text X the label is "按X排列". Later calls keep the existing list, so
        // order types stored by onSortClick persist. If the fields have not loaded yet, the list
        // stays empty and is rebuilt on the next open.
        if (sortList == null || sortList.size() == 0) {
            sortList = new ArrayList<>();
            //实例化排序model
            for (int i = 0; i < isChooseList.size(); i++) {
                SortModel model = new SortModel(isChooseList.get(i).getFieldName(), "按" + isChooseList.get(i).getText() + "排列", "");
                sortList.add(model);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11003 is the request code used when the FORWARD batch button opens SelectUserActivity.
        // The chosen user ids and the selected trace ids are each joined with a trailing ";" (e.g.
        // "u1;u2;"). An empty selection shows the choose-forward toast and sends nothing.
        if (requestCode == 11003) {
            StringBuilder userId = new StringBuilder();
            if (data != null) {
                List<SelectModel> list = (ArrayList<SelectModel>) data.getSerializableExtra("selectPerson");
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        userId.append(list.get(i).getUserId()).append(";");
                    }
                    StringBuilder traceIds = new StringBuilder();
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i).isChooseFlag()) {
                            traceIds.append(pageList.get(i).getTraceInstanceIndexId()).append(";");
                        }
                    }
                    TraceNetApi.getInstance().doTranspond(traceIds.toString(), userId.toString(), "", ToastUtils::showShort);
                } else {
                    ToastUtils.showShort(getString(R.string.traceChooseForward));
                }
            }
        }
    }

    /**
     * Gets the batch buttons for functionId and registers the callbacks that enter and leave
     * selection mode, select all and run a batch action.
     */
    public void navigationListButtom() {
        bottomList = new TraceManager(this).addBatchList(functionId);
        //批量操作逻辑
        navigationList.showBack(this::onBackPressed);
        navigationList.setBatchOperationButtonList(bottomList, binding.refreshLayout, new NavigationBatchOperationLayout.OnBatchOperationInterface() {
            @Override
            public void batchOperationClick() {
                // Enters selection mode with every row cleared, so row taps toggle choose flags
                // instead of opening records.
                batchOperation = 0;
                adapter.setPopChooseFlg(true);
                for (int i = 0; i < pageList.size(); i++) {
                    pageList.get(i).setChooseFlag(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void batchOperationCancel() {
                // Returns row taps to opening records. The rows' choose flags are left as they
                // were.
                batchOperation = 1;
                adapter.setPopChooseFlg(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            //批量操作按钮点击回调
            public void batchOperationCallback(NavigationBottomButtonModel model) {
                //是否选择一条流程
                boolean isAgree = false;
                // Every batch action needs at least one selected row; otherwise a toast is shown
                // and nothing is sent.
                if (pageList != null && pageList.size() > 0) {
                    for (int i = 0; i < pageList.size(); i++) {
                        if (pageList.get(i).isChooseFlag()) {
                            isAgree = true;
                            break;
                        }
                    }
                }
                if (!isAgree) {
                    ToastUtils.showShort(R.string.traceSelectLeast);
                    return;
                }
                switch (model.getModelMark()) {
                    case "BATCHTRACE":
                        StringBuilder traceIds = new StringBuilder();
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                traceIds.append(pageList.get(i).getTraceInstanceIndexId()).append(";");
                            }
                        }
                        // When get903VersionRank returns true, an opinion dialog is shown. Agree
                        // sends "0" and reject sends "1", each with the typed message. Otherwise
                        // the ids go to doBatchTraceNo910 with no opinion.
                        if (VersionControl.get903VersionRank()) {
                            TraceOpinionDialog dialog = new TraceOpinionDialog(TraceClassifiedViewActivity.this);
                            dialog.setMessage(getString(R.string.trace_opinion));
                            //审核通过回调
                            String tracedIds = traceIds.toString();
                            dialog.setYesOnclickListener(getString(R.string.traceAgree), message -> {
                                TraceNetApi.getInstance().doBatchTrace(tracedIds, "0", message, "", ToastUtils::showShort);
                                dialog.dismiss();
                            });
                            //审核驳回回调
                            dialog.setNoOnclickListener(getString(R.string.traceNoAgree), message -> {
                                TraceNetApi.getInstance().doBatchTrace(tracedIds, "1", message, "", ToastUtils::showShort);
                                dialog.dismiss();
                            });
                            dialog.show();
                        } else {
                            TraceNetApi.getInstance().doBatchTraceNo910(traceIds.toString(), "",
                                    ToastUtils::showShort);
                        }
                        break;
                    case "FORWARD":
                        //转发
                        Intent intent = new Intent(TraceClassifiedViewActivity.this, SelectUserActivity.class);
                        Bundle bundle = new Bundle();
                        //公司选择标识
                        bundle.putInt("companyFlg", 0);
                        //选择方式标识
                        bundle.putInt("selectFlg", 2);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 11003);
                        break;
                    case "MASSATTENTION":
                        //点击批量关注
                        StringBuilder ids = new StringBuilder();
                        for (int i = 0; i < pageList.size(); i++) {
                            if (pageList.get(i).isChooseFlag()) {
                                ids.append(pageList.get(i).getTraceInstanceIndexId()).append(";");
                            }
                        }
                        // Sends the selected ids joined with ";" together with the fixed function
                        // code.
                        TraceNetApi.getInstance().doMassAttention(ids.toString(), "FUNCTrace0104", ToastUtils::showShort);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void batchOperationSelected(boolean isSelected) {
                // Select-all or clear-all from the batch bar, applied to every loaded row.
                for (int i = 0; i < pageList.size(); i++) {
                    pageList.get(i).setChooseFlag(isSelected);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化布局
     */
    protected void initView() {
        view = (RelativeLayout) findViewById(R.id.trace_view_list_menu);

        // NavigationListImp receives the bar's sort and search callbacks. Search is hidden here,
        // so only the sort callbacks do work.
        navigationList = new NavigationList(this, binding.traceViewListMenu, binding.traceSquareHead, new NavigationListImp());
        //修改导航条颜色
        navigationList.setWhiteBg(true);
        //展示导航条右边部分
        navigationList.showNavigationRightPart();
        //展示列表头排序显示按钮 带弹窗
        navigationList.showSortBtn();
        //设置列表头名字为传递标题
        navigationList.setNavigationTitle(title);
        //设置列表头右边点击按钮文字为多选
        navigationList.setNavigationRightPartEditText(getString(R.string.traceMultipleSelection));
        //隐藏搜索布局
        navigationList.hiddenSearch();
        navigationList.setNavigationRightImg(R.mipmap.sort_show_img_black);
        //刷新和上拉加载分页
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //这是上拉加载
                isRefreshingFlg = false;
                pageNum = pageNum + 1;
                 initLoadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //这是下拉刷新
                pageNum = 1;
                isRefreshingFlg = true;
                //进行网络请求数据列表
                 initLoadData();
            }
        });

        //适配器初始化
        adapter = new TraceClassifiedViewAdapter(this, R.layout.item_trace_classifeid_view, pageList);
        // Row taps go to ItemClickImp, which reads the position directly from pageList.
        binding.traceViewList.setAdapter(adapter);
        binding.traceViewList.setOnItemClickListener(new ItemClickImp());
        binding.traceViewList.setFooterDividersEnabled(false);
        binding.traceViewList.setHeaderDividersEnabled(false);
        //精简视图
        floatBall = (FloatBallForActivity) findViewById(R.id.id_changetype);
        floatBall.setVisibility(View.VISIBLE);
        floatBall.setBitmap(R.mipmap.change_classified_view, getString(R.string.traceSimply), 50);

        //获取布局的各种属性
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置边距  右侧
        layoutParams.leftMargin = ScreenUtils.getScreenWidth(this) - floatBall.width;
        //距顶部间距
        layoutParams.topMargin = (ScreenUtils.getScreenHeight(this) / 2) - 25;
        //应用属性
        floatBall.setLayoutParams(layoutParams);
        // The float ball is placed at the right edge (screen width minus its width) and vertically
        // near mid-screen. On tap it registers this activity with ActivityManagerUtil under
        // "TraceClassifiedViewActivity", then opens the plain list view with isFloatBallShow true
        // and isFromList false.
        floatBall.setOnClickListener(v -> {
            Intent it = new Intent(this, TraceListActivity.class);
            ActivityManagerUtil.addDestroyActivity(this, "TraceClassifiedViewActivity");
            it.putExtra("tracePageMark", functionId);
            it.putExtra("tempDictId", tempDictId);
            it.putExtra("title", title);
            it.putExtra("isFloatBallShow", true);
            it.putExtra("isFromList", false);
            startActivity(it);
        });
        // Must run after floatBall has been looked up above.
        setFloatBallRange();
        //批量操作
        navigationListButtom();
    }


    /***
     * 设置悬浮球移动范围
     */
    public void setFloatBallRange() {
        // Passes 10% of the screen height as the second move-range argument and zero for the
        // others. For example, a height of 1920 gives 192.
        int height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.1);
        Integer zero = 0;
        floatBall.setMoveRange(zero, height, zero, zero);
    }

    /***
     * 初始化数据，先查找视图展示字段，再请求列表数据
     */
    protected void initLoadData() {
        // Two requests run in sequence. The view's showFields replace isChooseList, then the page
        // is fetched with those fields, the current sort and the finish filter. Its result goes to
        // reloadData.
        TraceNetApi.getInstance().findViewBtnData(viewId, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                //视图展示字段
                isChooseList = JsonUtil.jsonToArrayList(jsonObject.getJSONArray("showFields").toString(), TraceClassifiedSettingModel.class);
                String encode;
                // functionId 2 sends finishFlg false; any other value sends true. Both are
                // Base64-encoded before being sent.
                if (functionId == 2) {
                    encode = StringUtils.encodeBase64String("{\'finishFlg\':\'false\'}");
                } else {
                    encode = StringUtils.encodeBase64String("{\'finishFlg\':\'true\'}");
                }
                // Before any sort is chosen, sortModelForData holds empty name and type, and those
                // empty values are sent.
                SortBean bean = new SortBean(sortModelForData.getOrderName(), sortModelForData.getOrderType());
                TraceNetApi.getInstance().fetchMarcoViewData(bean, isChooseList, viewId, pageNum, encode, this::reloadData);
            } catch (JSONException ignored) {
                if (isRefreshingFlg) {
                    binding.refreshLayout.finishRefresh(false);
                } else {
                    if (pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                    binding.refreshLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * 刷新列表数据
     */
    protected void reloadData(OaBasePageModel pageListModelParam) {
        // Further loading is disabled once pageNum reaches pageCount. For example, page 3 of 3
        // sets no-more-data, and page 2 of 3 allows another load.
        this.pageListModel = pageListModelParam;
        //判断是否最后一页
        binding.refreshLayout.setNoMoreData(pageNum >= pageListModel.getPageCount());
        // A refresh empties the list before adding the new page, and a load-more appends to it.
        // The same flag then scrolls the list back to the top after a refresh.
        if (isRefreshingFlg) {
            pageList.clear();
            binding.refreshLayout.finishRefresh();
        } else {
            binding.refreshLayout.finishLoadMore();
        }
        //添加数据
        pageList.addAll(pageListModelParam.getPageList());
        adapter.notifyDataSetChanged();
        if (isRefreshingFlg) {
            binding.traceViewList.scrollTo(0, 0);
        }
    }

    /**
     * listView的item点击事件
     */
    public class ItemClickImp implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // clickLock returns true for a repeated tap that should be ignored.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            // In selection mode (0) a tap flips that row's choose flag. In normal mode (1) the
            // view model builds the detail intent for the row's id, and it is started only if
            // non-null.
            switch (batchOperation) {
                case 0:
                    pageList.get(position).setChooseFlag(!pageList.get(position).isChooseFlag());
                    adapter.notifyDataSetChanged();
                    break;
                case 1:
                    TraceInstanceIndexSimpleModel model = new TraceInstanceIndexSimpleModel();
                    model.setTraceInstanceIndexId(pageList.get(position).getTraceInstanceIndexId());
                    viewModel.getIntentForTrace(model, functionId, intent -> {
                        if (intent != null) {
                            startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles the sort icon and sort choice. The search-related callbacks do nothing because
     * search is hidden in initView.
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {
        /**
         * Opening the sort popup hides the multi-select text. onSortPartHidden shows it again when
         * the popup closes.
         */
        @Override
        public void onCreateClick() {
            //点击排序图标
            navigationList.clickSortShow(setSortModelList());
            //排序点击隐藏多选按钮
            navigationList.hiddenNavigationRightPartEditText();
        }

        @Override
        public void onSortPartHidden() {
            //含有排序布局消失时，显示多选按钮
            navigationList.showNavigationRightPartEditText();
        }

        /**
         * Stores the chosen sort for later requests and copies its order type into the displayed
         * entry, so the popup shows it next time. It then reloads from page 1 as a refresh. It
         * relies on sortList having been built when the popup opened.
         */
        @Override
        public void onSortClick(int position, SortModel sortModel) {
            sortModelForData = sortModel;
            sortList.get(position).setOrderType(sortModel.getOrderType());
            isRefreshingFlg = true;
            pageNum = 1;
            initLoadData();
        }

        @Override
        public List<SortModel> setSortModelList() {

            //排序集合
            setSortList();
            return sortList;
        }

        @Override
        public void navigationClick(int position, NavigationTitleModel navigationTitleModel) {
        }

        @Override
        public void onFilterClick(JSONObject jsonObject) {
        }

        @Override
        public void secondButtonClick() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            return null;
        }

        @Override
        public void fastSearchCall(String charSequence) {
        }

        @Override
        public void onHideDetailSearch() {
        }

        @Override
        public void onShowDetailSearch() {
        }
    }

}
