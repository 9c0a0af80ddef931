/*
 * Keeps the paging state for a task list. Refresh resets the page number to 1 and load-more
 * advances it, and both then pass the search parameters and user id to queryTaskList. pageList is
 * a public LinkedList that callers can read.
 */
package com.oa8000.task.vm;

import android.app.Application;

import com.oa8000.common.model.email.InternalMailListSearch;
import com.oa8000.common.model.task.TaskListModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.task.service.TaskNetModel;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description: 待办任务列表vm类
 */
public class TaskListVM extends BaseViewModelMVVM {
    public List<TaskListModel> pageList = new LinkedList<>();
    private final TaskNetModel taskNetModel = new TaskNetModel();

    public TaskListVM(Application application) {
        super(application);
    }

    public void onLoadMore(InternalMailListSearch internalMailSearchListParam, int mUserId) {
        // Advances before querying, so the first load-more after a refresh asks for page 2.
        pageNum ++;
        queryTaskList(internalMailSearchListParam, mUserId);
    }

    /**
     * 下拉刷新
     */
    public void onRefresh(InternalMailListSearch internalMailSearchListParam, int mUserId) {
        // Resets to the first page, since counting starts at 1 and not at 0.
        pageNum = 1;
        queryTaskList(internalMailSearchListParam, mUserId);
    }

    private int pageNum = 1;

    private void queryTaskList(InternalMailListSearch internalMailSearchListParam, int mUserId) {

    }
}
