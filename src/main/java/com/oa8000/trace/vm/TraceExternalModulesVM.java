/*
 * Has no state or methods apart from a constructor that passes the Application to
 * BaseViewModelMVVM, so its behaviour is entirely inherited.
 */
package com.oa8000.trace.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * <p>标题: TraceExternalModulesVM</p>
 * <p>功能: 对外插件模块</p>
 */
public class TraceExternalModulesVM extends BaseViewModelMVVM {

    public TraceExternalModulesVM(@NonNull Application application) {
        super(application);

    }

}
