/*
 * Holds no state of its own; only hands the Application to BaseViewModelMVVM.
 */
package com.oa8000.hrwork.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtHrworkListVM extends BaseViewModelMVVM {
    public HtHrworkListVM(@NonNull Application application) {
        super(application);
    }
}
