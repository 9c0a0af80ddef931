/*
 * View model on BaseViewModelMVVM that adds no members; its constructor only passes the
 * Application to the base class.
 */
package com.oa8000.main.platform.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * <p>Title: HtUnifiedTodoListVM</p>
 */
public class HtUnifiedTodoListVM extends BaseViewModelMVVM {

    public HtUnifiedTodoListVM(Application application) {
        super(application);
    }
}
