/*
 * Declares a view model that adds no state or behaviour, only forwarding the Application to
 * BaseViewModelMVVM.
 */
package com.oa8000.information.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * 信息的VM
 */
public class InformationVM extends BaseViewModelMVVM {
    public InformationVM(Application application) {
        super(application);
    }
}
