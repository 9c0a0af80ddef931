package com.oa8000.office.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * View model shared by the office screens. The screens talk to OfficeNetApi themselves, so it adds
 * no state or behaviour beyond BaseViewModelMVVM.
 */
public class HtOfficeListVM extends BaseViewModelMVVM {
    public HtOfficeListVM(@NonNull Application application) {
        super(application);
    }
}
