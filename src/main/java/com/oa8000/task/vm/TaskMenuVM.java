/*
 * A view-model whose only addition to its base class is a public menu-button adapter field that
 * callers assign and read.
 */
package com.oa8000.task.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.task.adapter.TaskMenuButtonListItemAdapter;

/**
 * @Description: 待办任务菜单列表VM类
 */
public class TaskMenuVM extends BaseViewModelMVVM {
    public TaskMenuButtonListItemAdapter taskMenuButtonListItemAdapter;

    public TaskMenuVM(Application application) {
        super(application);
    }
}
