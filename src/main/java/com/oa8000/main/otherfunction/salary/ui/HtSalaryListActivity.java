/*
 * Shows the user's salary slips as a paged list with pull-to-refresh and load-more. Refresh sets
 * pageNum to 1 and load-more increments it; each change triggers initLoadData, which merges the
 * returned page into salaryValueModelList for the adapter to show. Tapping a row opens
 * HtSalaryDetailActivity with that slip's bill id.
 */
package com.oa8000.main.otherfunction.salary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.salary.SalaryListModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityHtSalaryListBinding;
import com.oa8000.main.otherfunction.salary.adapter.HtSalaryListAdapter;
import com.oa8000.main.otherfunction.salary.service.SalaryNetApi;
import com.oa8000.main.otherfunction.salary.vm.HtSalaryDetailVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HtSalaryListActivity extends BaseActivityMVVM<ActivityHtSalaryListBinding, HtSalaryDetailVM> {

    /**
     * The adapter is given this same list instance, so clearing or adding here and then calling
     * notifyDataSetChanged updates the rows. Click positions also index straight into this list.
     */
    private List<SalaryListModel> salaryValueModelList = new ArrayList<>();
    private HtSalaryListAdapter htSalaryListAdapter;
    /**
     * Also the last-page threshold: any reply shorter than this ends load-more.
     */
    private int pageSize = 20;
    private int pageNum;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_salary_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        super.initData();
        HtSalaryListActivity htSalaryListActivity = this;
        binding.salaryListTop.setOnBackClickInterface(() -> htSalaryListActivity.finish());

        binding.salaryListTop.showNavigationRightPart();
        binding.salaryListTop.setNavigationTitle(getString(R.string.msgSalary));

        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        htSalaryListAdapter = new HtSalaryListAdapter(salaryValueModelList);
        binding.rvList.setAdapter(htSalaryListAdapter);
        htSalaryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HtSalaryDetailActivity.class);
                intent.putExtra("salaryBillId", salaryValueModelList.get(position).salaryBillId);
                // Passes the tapped slip's bill id, plus isFirstFlg "0", for the detail screen to
                // read in initParam.
                intent.putExtra("isFirstFlg", "0");
                startActivity(intent);
            }
        });


        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNum advances before the request, so initLoadData asks for the next page.
                pageNum++;
                initLoadData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                initLoadData();
            }
        });

        // The first load uses page 1, so the callback clears the list before adding to it.
        pageNum = 1;
        pageSize = 20;
        initLoadData();

    }

    public void initLoadData() {
        SalaryNetApi.getInstance().persionSalaryInfoList(pageNum, pageSize, "", new ServiceCallback<List<SalaryListModel>>() {
            @Override
            public void setResult(List<SalaryListModel> salaryListModelList) {
                // Both indicators are stopped on every reply, because the callback cannot tell
                // whether a refresh or a load-more started it.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();

                // Page 1 replaces the list, and later pages append to it.
                if (pageNum == 1) {
                    salaryValueModelList.clear();
                }

                if (salaryListModelList != null && salaryListModelList.size() > 0) {
                    // With pageSize 20, a page of 20 leaves load-more enabled, while a page of 7
                    // ends it. An empty reply, including the empty list sent on a parse failure,
                    // ends it through the else branch.
                    salaryValueModelList.addAll(salaryListModelList);
                    //没有下一页
                    if (salaryListModelList.size() < pageSize) {
                        binding.refreshLayout.setNoMoreData(true);
                    }else {
                        binding.refreshLayout.setNoMoreData(false);
                    }
                } else {
                    binding.refreshLayout.setNoMoreData(true);
                }

                // Visibility follows the accumulated list rather than the latest page, so an empty
                // later page keeps the earlier rows on screen.
                if (salaryValueModelList.size() > 0) {
                    binding.noDataLayout.setVisibility(View.GONE);
                    binding.refreshLayout.setVisibility(View.VISIBLE);
                }else {
                    binding.noDataLayout.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                }

                htSalaryListAdapter.notifyDataSetChanged();
            }
        });
    }
}
