/*
 * Shows a paged list of documents from HtDocumentVM in a pull-to-refresh RecyclerView, and each
 * row opens HtDocumentSharePmDealDialog for the item's DocFileRankApplyBean. The search filters
 * set by onFastSearchData and onSearchData are kept in fields and sent on every fetchFileRankApply
 * call, both from onRefreshData (page 1) and from load-more (the next page). The docLateListEvent
 * observer merges each arriving list into documentBeanList, which the adapter displays, and uses
 * pageNum to decide whether to replace or append. When the dialog reports a result, the list is
 * reloaded from page 1.
 */
package com.oa8000.document.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oa8000.common.model.CommSearch;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.document.BR;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.document.R;
import com.oa8000.document.adapter.HtDocumentLateAdapter;
import com.oa8000.document.bean.DocFileRankApplyBean;
import com.oa8000.document.bean.DocumentBean;
import com.oa8000.document.databinding.FragmentHtDocumentNoticeBinding;
import com.oa8000.document.dialog.HtDocumentSharePmDealDialog;
import com.oa8000.document.vm.HtDocumentVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.SingleClickSync;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * description ：通知
 */
public class HtDocumentNoticeFragment extends BaseFragmentMVVM<FragmentHtDocumentNoticeBinding, HtDocumentVM> {

    private HtDocumentLateAdapter htDocumentLateAdapter;
    /**
     * The page last requested. onRefreshData resets it to 1 and load-more increments it before
     * requesting. The observer reads it to tell a fresh first page from an appended one.
     */
    private int pageNum = 1;
    /**
     * The page size sent with each request; a returned page shorter than this marks the end of the
     * data.
     */
    private int pageSize = 20;
    /**
     * The backing list shared with the adapter. It is changed in place and never replaced, because
     * the adapter was built on this same instance.
     */
    private List<DocumentBean> documentBeanList = new ArrayList<>();

    //状态筛选需要的查询条件
    private String fileName = "";
    private String applyUserId = "";//申请人
    private String createTimeStart = "";
    private String createTimeEnd = "";
    /**
     * Holds only the part of the traceState value after its first ';', or is empty.
     */
    private String applyState = "";

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_ht_document_notice;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is advanced before the request, so the observer sees a value above 1 and
                // appends instead of clearing.
                pageNum++;
                viewModel.fetchFileRankApply(pageNum, pageSize,fileName,applyUserId,createTimeStart,createTimeEnd,applyState);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        htDocumentLateAdapter = new HtDocumentLateAdapter(documentBeanList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(htDocumentLateAdapter);
        htDocumentLateAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            // clickLock returning true means a recent click on this view is still locked, so
            // repeated taps are dropped.
            if (SingleClickSync.clickLock(view)) {
                return;
            }
            // Positions outside the current list are ignored, for example after a refresh has
            // cleared it.
            if (position < 0 || position >= documentBeanList.size()) {
                return;
            }
            DocumentBean documentBean = documentBeanList.get(position);
            if (view.getId() == R.id.itemLayout) {
                DocFileRankApplyBean docFileRankApplyBean=documentBean.getDocFileRankApplyBean();
                HtDocumentSharePmDealDialog sharePmDealDialog = new HtDocumentSharePmDealDialog(getContext(),docFileRankApplyBean, new ServiceCallback<Object>() {
                    @Override
                    public void setResult(Object result) {
                        onRefreshData();
                    }
                });
                sharePmDealDialog.show();
            }
        }));
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.docLateListEvent.observe(this, tempList -> {
            // Both finish calls run whichever gesture started the request, so no spinner stays
            // active.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            // On page 1 the old rows are dropped and the no-more-data flag is reset, so load-more
            // works again after a refresh.
            if (pageNum == 1) {
                binding.refreshLayout.setNoMoreData(false);
                documentBeanList.clear();
            }
            if (tempList != null && tempList.size() > 0) {
                documentBeanList.addAll(tempList);
                binding.noneListImg.setVisibility(View.GONE);
                // 判断是否全部加载完毕关闭上拉加载更多
                if (tempList.size() < pageSize) {
                    binding.refreshLayout.setNoMoreData(true);
                }
            } else {
                // An empty later page keeps the existing rows and only ends loading; the empty
                // image appears only when the first page is empty.
                if (pageNum==1){
                    binding.noneListImg.setVisibility(View.VISIBLE);
                }
                binding.refreshLayout.setNoMoreData(true);

            }
            htDocumentLateAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Stores the quick-search name. With isStart false it is only saved and takes effect on the
     * next refresh.
     */
    public void onFastSearchData(String fileName, boolean isStart) {
        this.fileName = fileName;
        if (isStart) {
            this.onRefreshData();
        }
    }

    public void onSearchData(JSONObject jsonObject) {
        if (jsonObject != null) {
            fileName = JsonUtil.getJasonValue(jsonObject, "fileName");
            applyUserId = JsonUtil.getJasonValue(jsonObject, "applyUser");

            String createTime = JsonUtil.getJasonValue(jsonObject, "applyTime");
            CommSearch commSearch= new CommSearch();
            // getCombinedCondition splits the chosen apply-time condition into a start at index 0
            // and an end at index 1.
            String[] createTimeArray=commSearch.getCombinedCondition(createTime);
            createTimeStart=createTimeArray[0];
            createTimeEnd=createTimeArray[1];

            // applyState is cleared first so an old filter does not survive when traceState is
            // empty or has no ';'. Example: "x;2" gives applyState "2".
            applyState="";
            String traceState = JsonUtil.getJasonValue(jsonObject, "traceState");
            if (!StringUtils.isEmpty(traceState)){
                String[] traceStateArray=traceState.split(";");
                if (traceStateArray.length>1) {
                    applyState = traceStateArray[1];
                }
            }
        } else {
            fileName = "";
            applyUserId = "";
            createTimeStart="";
            createTimeEnd="";
            applyState="";
        }
        this.onRefreshData();
    }

    public void onRefreshData() {
        // No request is made while the fragment is hidden, when AppUtils.assertValidRequest
        // rejects the context, or before the view model exists. In those cases pageNum is left
        // unchanged.
        if (!isVisible()) {
            return;
        }
        if (!AppUtils.assertValidRequest(getContext())) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        pageNum = 1;
        viewModel.fetchFileRankApply(pageNum, pageSize,fileName,applyUserId,createTimeStart,createTimeEnd,applyState);
    }


}
