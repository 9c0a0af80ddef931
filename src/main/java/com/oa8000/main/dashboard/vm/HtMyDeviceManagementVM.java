/*
 * A view model for the device management screen that adds nothing to the base class beyond its
 * constructor.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtMyDeviceManagementVM extends BaseViewModelMVVM {

    public HtMyDeviceManagementVM(@NonNull Application application) {
        super(application);
    }

}
