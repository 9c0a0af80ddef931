/*
 * Shows a paged, pull-to-refresh list of handling items for the handle id passed in the intent,
 * filtered by a status picker, a sort picker and a quick-search title. initParam reads the id and
 * display name. initData wires the navigation bar, the refresh layout, the adapter, both drop-down
 * pickers and an event-bus listener. onResume, each picker choice, each search and each
 * pull-to-refresh reset pageNum to 1 and call onLoadData, which sends the current filters and
 * fills the list the adapter shares. Tapping a row opens a web view on a server redirect URL built
 * from that row's id.
 */
package com.oa8000.main.platform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.model.NavigationTitleModel;
import com.oa8000.document.BR;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.bean.ImUserBean;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.views.navigation.NavigationList;
import com.oa8000.libcore.views.navigation.search.SearchModel;
import com.oa8000.libcore.views.navigation.sort.SortModel;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityHtUnifiedTodoListBinding;
import com.oa8000.main.platform.adapter.HtUnifiedTodoListAdapter;
import com.oa8000.main.platform.entity.HtPlatformPopItem;
import com.oa8000.main.platform.entity.HtPlatformTodoListModel;
import com.oa8000.main.platform.service.HtPlatformNetManager;
import com.oa8000.main.platform.vm.HtUnifiedTodoListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtUnifiedTodoListActivity extends BaseActivityMVVM<ActivityHtUnifiedTodoListBinding, HtUnifiedTodoListVM> {

    private HtUnifiedTodoListAdapter htUnifiedTodoListAdapter;
    /**
     * Handed to the adapter by reference: onLoadData clears and appends to this same list, then
     * notifies the adapter, so reassigning it would leave the adapter showing a stale list.
     */
    private List<HtPlatformTodoListModel> htPlatformTodoListModelList = new ArrayList<>();
    private NavigationList navigationList;
    private String searchTitle;
    /**
     * Page to request next. Callers reset it to 1 for a fresh query, and onLoadData advances it
     * only when the server reports more rows, so load-more asks for the following page.
     */
    int pageNum;
    private int pageSize;
    /**
     * Incremented for every request; a reply whose stamp is no longer the latest is dropped, so a
     * slow earlier query cannot overwrite results of a newer filter or search.
     */
    private int loadSeq;
    /**
     * 办理id
     */
    private String handleId;
    /**
     * 办理名称
     */
    private String handleName;

    HtPlatformPopItem defaultStatusItem; //选择的汇总状态项
    HtPlatformPopItem defaultSortItem;  //选择的排序项

    /**
     * The same item objects are reused by every popup, so their checked flags persist between
     * openings.
     */
    List<HtPlatformPopItem> statusList = new ArrayList<>(); //弹窗选项
    List<HtPlatformPopItem> sortList = new ArrayList<>();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_unified_todo_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

        // Either extra may be null if the caller omitted it; handleId goes unchanged into every
        // request and handleName becomes the bar title.
        handleId = getIntent().getStringExtra("handleId");
        handleName = getIntent().getStringExtra("handleName");
    }

    @Override
    public void initData() {
        super.initData();

        // Initial query: no search text, first page, 20 rows per page.
        searchTitle = "";
        pageNum = 1;
        pageSize = 20;

        //导航条
        navigationList = new NavigationList(mContext, binding.commSimpleList,binding.headNavigationLayout, new NavigationListImp());
        navigationList.setWhiteBg(true);
        navigationList.setNavigationTitle(handleName);
        navigationList.showBack(() -> finish());

        navigationList.hiddenDetailSearchLayout();

        // Load-more keeps pageNum as the last successful reply left it, while refresh starts again
        // from page 1.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                onLoadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNum = 1;
                onLoadData();
            }
        });

        htUnifiedTodoListAdapter = new HtUnifiedTodoListAdapter(R.layout.item_platform_unified_todo_list,htPlatformTodoListModelList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(htUnifiedTodoListAdapter);
        htUnifiedTodoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, final int position) {
                Intent intent = new Intent(mContext, CommonVebViewActivity.class);
                StringBuilder urlBuilder = new StringBuilder(App.ServerUrl());
                urlBuilder.append("/OAapp/v1/open-api/syn-redirect/get-handle-redirect");
                // The row is looked up in the shared list at click time, so it always matches what
                // the adapter currently shows.
                urlBuilder.append("?hnd_id=" + htPlatformTodoListModelList.get(position).getId());
                urlBuilder.append("&type=1");
                urlBuilder.append("&clientUserInfo="  + App.LoginAuthBean().getFormatAuth());
                urlBuilder.append("&head_high=34");
                intent.putExtra("url", urlBuilder.toString());

                // With the App.ISTONGQIAO flag set, a fixed title is used and the bar is always
                // shown; otherwise the row's type name is the title and its hideHead flag sends
                // showNavi 0, or 1 when false.
                if (App.ISTONGQIAO) {
                    intent.putExtra("naviTitle", "致远OA");
                    intent.putExtra("showNavi", 1);
                } else {
                    intent.putExtra("naviTitle", htPlatformTodoListModelList.get(position).getHnd_type_n());
                    intent.putExtra("showNavi", htPlatformTodoListModelList.get(position).getHideHead() ? 0 : 1);
                }
                startActivity(intent);
            }
        });

        // The middle status item starts checked and supplies the initial label; its id is the
        // status filter until the user picks another.
        statusList.add(new HtPlatformPopItem(0,getString(R.string.traceAll)));
        defaultStatusItem = new HtPlatformPopItem(1,getString(R.string.TaskDoing));
        defaultStatusItem.setCheck(true);
        statusList.add(defaultStatusItem);
        statusList.add(new HtPlatformPopItem(4,getString(R.string.TaskFinished)));

        binding.tvSearchStatus.setText(getString(R.string.TaskDoing));
        binding.llSearchStatus.setOnClickListener(v -> {
            HtSearchLayoutPopup htSearchLayoutPopup = new HtSearchLayoutPopup(mContext,statusList);
            htSearchLayoutPopup.showAsDropDown(binding.llSearchStatus);
            htSearchLayoutPopup.setOnDismissListener(() -> binding.ivStatusIcon.setImageResource(R.mipmap.arrow_down));
            binding.ivStatusIcon.setImageResource(R.mipmap.arrow_up);

            htSearchLayoutPopup.setPopViewListener(new HtSearchLayoutPopup.PopViewListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, HtPlatformPopItem popItem, int position) {
                    // Every check mark is cleared before the chosen one is set, so exactly one
                    // item stays checked.
                    for(HtPlatformPopItem p:statusList){
                        p.setCheck(false);
                    }
                    popItem.setCheck(true);
                    htSearchLayoutPopup.dismiss();

                    binding.tvSearchStatus.setText(popItem.getName());
                    defaultStatusItem = popItem;
                    pageNum = 1;
                    onLoadData();
                }
            });
        });

        // Works like the status picker with the second item preselected, but no label text is
        // updated on selection.
        sortList.add(new HtPlatformPopItem(2,getString(R.string.search_update_time_asc)));
        defaultSortItem = new HtPlatformPopItem(3,getString(R.string.search_update_time_desc));
        defaultSortItem.setCheck(true);
        sortList.add(defaultSortItem);

        binding.llSearchSort.setOnClickListener(v -> {
            HtSearchLayoutPopup htSearchLayoutPopup = new HtSearchLayoutPopup(mContext,sortList);
            htSearchLayoutPopup.showAsDropDown(binding.llSearchSort);
            htSearchLayoutPopup.setOnDismissListener(() -> binding.ivSortIcon.setImageResource(R.mipmap.arrow_down));
            binding.ivSortIcon.setImageResource(R.mipmap.arrow_up);

            htSearchLayoutPopup.setPopViewListener(new HtSearchLayoutPopup.PopViewListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, HtPlatformPopItem popItem, int position) {
                    for(HtPlatformPopItem p:sortList){
                        p.setCheck(false);
                    }
                    popItem.setCheck(true);
                    htSearchLayoutPopup.dismiss();
                    defaultSortItem = popItem;
                    pageNum = 1;
                    onLoadData();
                }
            });
        });

        // When this event arrives, the first page is reloaded after a delay in seconds read from
        // the IM config; with no user info, no config key or a delay of 0, this listener schedules
        // nothing.
        LiveEventBus.get("to_do_list_finish_update", String.class)
                .observe(this, s -> {
                    ImUserBean imUserBean = App.ImUserInfo();
                    if (imUserBean != null) {
                        try {
                            int todoListDelayTime = 0;
                            Map<String, Object> imConfig = imUserBean.getImConfig();
                            if (imConfig != null) {
                                if (imConfig.containsKey("todoListDelayTime")) {
                                    Object value = imConfig.get("todoListDelayTime");
                                    // The value may be an Integer or another type; others go
                                    // through their string form and are truncated, e.g. 2.5
                                    // becomes 2 and gives a 2000 ms delay. A value that fails to
                                    // parse throws, is caught below and schedules no reload.
                                    if (value instanceof Integer) {
                                        todoListDelayTime = (int)value;
                                    } else {
                                        todoListDelayTime = (int)Double.parseDouble(String.valueOf(value));
                                    }
                                }
                            }
                            if (todoListDelayTime>0) {
                                LoadingDialog loadingDialog = new LoadingDialog(mContext);
                                // Show and dismiss are skipped once the activity is finishing, so
                                // a closed screen gets no dialog calls.
                                if (mContext != null && !HtUnifiedTodoListActivity.this.isFinishing()) {
                                    loadingDialog.show();
                                }
                                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                    pageNum = 1;
                                    onLoadData();
                                    if (mContext != null && !HtUnifiedTodoListActivity.this.isFinishing()) {
                                        loadingDialog.dismiss();
                                    }
                                }, todoListDelayTime * 1000L);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, for example back from the item web view, reloads from
        // page 1.
        pageNum = 1;
        onLoadData();
    }

    /**
     * 加载数据
     */
    final void onLoadData() {
        HtPlatformNetManager platformNetManager = new HtPlatformNetManager();
        // Taken before the request is sent, so the reply can compare its own stamp against any
        // later request.
        final int seq = ++loadSeq;
        // defaultStatusItem and defaultSortItem must be non-null here; initData assigns both
        // before any load is triggered from it.
        platformNetManager.getHandleList(pageNum, pageSize, handleId, "", "", searchTitle, defaultStatusItem.getId(),defaultSortItem.getId())
        .subscribe(new ApiDocDisposableObserver<JSONObject>() {

            @Override
            public void onResult(JSONObject retModel) {
                // Both spinners stop before the staleness check, so an overtaken reply still ends
                // the refresh or load-more animation.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (seq != loadSeq) {
                    return;
                }

                // The first page replaces the list and re-enables load-more that an earlier last
                // page may have disabled.
                if (pageNum == 1) {
                    htPlatformTodoListModelList.clear();
                    binding.refreshLayout.setNoMoreData(false);//恢复上拉状态
                }
                if (retModel != null) {
                    JSONArray dataArray = retModel.getJSONArray("data");
                    int count = retModel.getIntValue("count");
                    // With pageSize 20 and count 45: page 1 gives 20 < 45 so pageNum becomes 2;
                    // page 2 gives 40 < 45 so it becomes 3; page 3 gives 60 >= 45 and load-more is
                    // turned off.
                    if (pageNum * pageSize >= count) {
                        binding.refreshLayout.setNoMoreData(true);
                    } else {
                        pageNum++;
                    }
                    if (dataArray != null && dataArray.size() > 0) {
                        for (int index = 0; index < dataArray.size(); index++) {
                            // Each element is written to a JSON string and parsed back to bind it
                            // to the model class.
                            HtPlatformTodoListModel htPlatformTodoListModel = JSON.parseObject(JSON.toJSONString(dataArray.get(index)), HtPlatformTodoListModel.class);
                            htPlatformTodoListModelList.add(htPlatformTodoListModel);
                        }
                    }
                } else {
                    // A null reply ends paging and keeps the current rows, which are already
                    // cleared if this was page 1.
                    binding.refreshLayout.setNoMoreData(true);
                }
                htUnifiedTodoListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 导航条
     */
    private class NavigationListImp implements NavigationList.NavigationListInterface {

        @Override
        public void secondButtonClick() {

        }

        @Override
        public List<SearchModel> setSearchModelList() {
            // An empty list, so the bar offers no search fields.
            List<SearchModel> searchModelArrayList = new ArrayList<>();
            return searchModelArrayList;
        }

        @Override
        public void onShowDetailSearch() {

        }

        @Override
        public void navigationClick(int number, NavigationTitleModel titleMode) {

        }

        @Override
        public void onHideDetailSearch() {

        }


        @Override
        public void onCreateClick() {

        }

        @Override
        public void fastSearchCall(String searchValue) {
            // The new text becomes the title filter and the query restarts at page 1.
            searchTitle = searchValue;
            pageNum = 1;
            onLoadData();
        }

        @Override
        public List<SortModel> setSortModelList() {
            // Returns null rather than a list, so the bar receives no sort entries from here.
            return null;
        }

        @Override
        public void onSortClick(int itemId, SortModel sortModel) {
        }

        @Override
        public void onSortPartHidden() {

        }

        @Override
        public void onFilterClick(org.json.JSONObject jsonObject) {
        }
    }
}
