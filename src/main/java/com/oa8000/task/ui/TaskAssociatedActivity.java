/*
 * Lists the tasks linked to one task's keywords, filtered by the keyword chosen in a horizontal
 * header list, with pull-to-refresh and load-more paging. The task id and keyword list come from
 * the intent. The first keyword's projectId is selected at start, and tapping another header item
 * swaps projectId and reloads from page 1. Every fetch goes through getKeyWordTaskList with the
 * shared pageNum, and reloadData uses that same pageNum to decide whether to replace the rows or
 * append to them.
 */
package com.oa8000.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.task.TaskAssociatedModel;
import com.oa8000.common.model.task.TaskDetailModel;
import com.oa8000.common.model.task.TaskKeywordModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.task.BR;
import com.oa8000.task.R;
import com.oa8000.task.adapter.TaskAssociatedHeadListAdapter;
import com.oa8000.task.adapter.TaskAssociatedListAdapter;
import com.oa8000.task.databinding.ActivityTaskAssociatedBinding;
import com.oa8000.task.service.TaskNetApi;
import com.oa8000.task.vm.TaskListVM;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TaskAssociatedActivity extends BaseActivityMVVM<ActivityTaskAssociatedBinding, TaskListVM> {
    private TaskAssociatedListAdapter adapter;
    private int pageNum;
    private String taskId;//任务id
    /**
     * Sent as the last argument of every keyword query and left empty.
     */
    private String otherData = "";//其它字段，目前默认空
    private List<TaskAssociatedModel> pageList = new ArrayList<>();
    private List<TaskKeywordModel> keyWord;//关键字列表
    /**
     * projectId of the selected keyword; it stays null when the intent has no keywords and is then
     * sent as null.
     */
    private String projectId;
    private TaskAssociatedHeadListAdapter headListAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_task_associated;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        TaskDetailModel detailModel = getIntent().getParcelableExtra("taskDetailModel");
        // Without a detail model, taskId and keyWord stay null and the header list is not built.
        if (detailModel != null) {
            taskId = detailModel.getTaskListId();
            keyWord = detailModel.getKeyWord();
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.taskAssociatedTop.showNavigationLeftPart();
        binding.taskAssociatedTop.setOnBackClickInterface(() -> {
            finish();
        });
        binding.taskAssociatedTop.setNavigationTitle(getString(R.string.taskAssociatedNavigation));

        if (keyWord != null && keyWord.size() > 0) {
            // The first keyword starts selected, so the first load already has a projectId.
            projectId = keyWord.get(0).getProjectId();
            headListAdapter = new TaskAssociatedHeadListAdapter(keyWord);
            headListAdapter.setSelectId(projectId);
            binding.taskAssociatedHeadRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            binding.taskAssociatedHeadRv.setAdapter(headListAdapter);
            headListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bound check stops a click at a position outside the keyword list from
                    // reading past its end.
                    if (position < keyWord.size()) {
                        projectId = keyWord.get(position).getProjectId();
                        headListAdapter.setSelectId(projectId);
                        headListAdapter.notifyDataSetChanged();
                        // Scrolls to the item after the tapped one so the next keyword comes into
                        // view; the last item scrolls to itself, e.g. with 5 keywords, tapping
                        // position 4 scrolls to 4.
                        if ((position + 1) < keyWord.size()) {
                            binding.taskAssociatedHeadRv.scrollToPosition(position + 1);
                        } else {
                            binding.taskAssociatedHeadRv.scrollToPosition(position);
                        }
                        onRefreshData();
                    }
                }
            });
        }

        adapter = new TaskAssociatedListAdapter(this, R.layout.item_task_associated_list, pageList);
        binding.taskAssociatedListView.setLayoutManager(new LinearLayoutManager(this));
        binding.taskAssociatedListView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this, TaskDetailActivity.class);
            // Rows index pageList directly because the adapter was built on that same list, so
            // positions match.
            intent.putExtra("taskListId", pageList.get(position).getTaskListId());
            startActivity(intent);
        });
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onLoadingMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
        onRefreshData();
    }

    /**
     * 获取关键字任务列表
     */
    private void getKeyWordTaskList(String projectId) {
        TaskNetApi.getInstance().getKeyWordTaskList(pageNum, taskId, projectId, otherData, (model) -> {
            reloadData(model);
        });
    }

    /**
     * 下拉刷新
     */
    public void onRefreshData() {
        // Resetting to page 1 makes reloadData clear the old rows instead of appending.
        pageNum = 1;
        getKeyWordTaskList(projectId);
    }

    /**
     * 上拉加载
     */
    public void onLoadingMore() {
        // Covers a pageNum that was never set, e.g. 0 becomes 1 and then 2, so load-more never
        // asks for page 1.
        if (pageNum <= 0) {
            pageNum = 1;
        }
        pageNum += 1;
        getKeyWordTaskList(projectId);
    }

    /**
     * Relies on pageNum still holding the page that was requested: page 1 replaces the list, and
     * any other page extends it.
     */
    public void reloadData(OaBasePageModel<TaskAssociatedModel> model) {
        // 1=普通列表加载 其它=列表加载更多
        if (pageNum == 1) {
            // 清空数据源
            pageList.clear();
            binding.refreshLayout.finishRefresh();//取消列表刷新视图
            if (model.getPageList().size() <= 0) {
                ToastUtils.showShort(getString(R.string.traceNoData));
            }
        } else {
            binding.refreshLayout.finishLoadMore();//关闭列表加载更多视图
        }
        // No-more-data turns on once the loaded page reaches the page count, e.g. page 3 of 3; a
        // page count of 0 turns it on after page 1.
        binding.refreshLayout.setNoMoreData(pageNum >= model.getPageCount());//是否显示没有更多数据
        // Appending after the clear step means page 1 replaces the list and later pages extend it.
        pageList.addAll(model.getPageList());
        adapter.notifyDataSetChanged();
    }

}
