/*
 * Adds no state or behaviour of its own; the constructor only passes the Application to
 * BaseViewModelMVVM.
 */
package com.oa8000.trace.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * <p>标题: LocationVM</p>
 * <p>功能: 地图定位</p>
 */
public class LocationVM extends BaseViewModelMVVM {
    public LocationVM(@NonNull Application application) {
        super(application);
    }
}
