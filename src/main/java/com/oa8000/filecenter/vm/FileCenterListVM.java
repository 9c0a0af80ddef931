/*
 * Empty view model whose one constructor just passes the Application to BaseViewModelMVVM.
 */
package com.oa8000.filecenter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class FileCenterListVM extends BaseViewModelMVVM {

    public FileCenterListVM(@NonNull Application application) {
        super(application);
    }
}
