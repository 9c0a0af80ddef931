/*
 * A view-model that adds nothing to its base class beyond a constructor that passes the
 * Application up.
 */
package com.oa8000.task.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * @Description: 待办任务详情页面VM
 */
public class TaskDetailVM extends BaseViewModelMVVM {
    public TaskDetailVM(Application application) {
        super(application);
    }
}
