/*
 * Declares no fields or methods beyond a constructor that hands the Application to
 * BaseViewModelMVVM, so everything comes from the base.
 */
package com.oa8000.trace.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * <p>标题: TraceDelegateSetVM</p>
 * <p>功能: 委托设置</p>
 */
public class TraceDelegateSetVM extends BaseViewModelMVVM {

    public TraceDelegateSetVM(@NonNull Application application) {
        super(application);
    }
}
