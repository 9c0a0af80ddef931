/*
 * A view model for the workstation screen that adds nothing to the base class beyond its
 * constructor.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * 类描述： 工作台
 */
public class HtWorkStationVM extends BaseViewModelMVVM {
    public HtWorkStationVM(@NonNull Application application) {
        super(application);
    }
}
