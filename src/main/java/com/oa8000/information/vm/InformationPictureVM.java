/*
 * A view model with no fields or methods beyond a constructor passing the Application to
 * BaseViewModelMVVM.
 */
package com.oa8000.information.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class InformationPictureVM extends BaseViewModelMVVM {
    public InformationPictureVM(Application application) {
        super(application);
    }
}
