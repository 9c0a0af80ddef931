/*
 * Adds no state or behaviour of its own beyond BaseViewModelMVVM.
 */
package com.oa8000.login.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class ShareIpVM extends BaseViewModelMVVM {
    public ShareIpVM(Application application) {
        super(application);
    }
}
