/*
 * A view model for the car list that adds nothing of its own to BaseViewModelMVVM.
 */
package com.oa8000.car.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtCarListVM extends BaseViewModelMVVM {

    public HtCarListVM(Application application) {
        super(application);
    }

}
