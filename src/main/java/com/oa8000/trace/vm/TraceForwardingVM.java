/*
 * Defines only a constructor that hands the Application to BaseViewModelMVVM, with no state or
 * logic of its own.
 */
package com.oa8000.trace.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * <p>标题: TraceForwardingVM</p>
 * <p>功能: 转发</p>
 */
public class TraceForwardingVM extends BaseViewModelMVVM {
    public TraceForwardingVM(@NonNull Application application) {
        super(application);
    }
}
