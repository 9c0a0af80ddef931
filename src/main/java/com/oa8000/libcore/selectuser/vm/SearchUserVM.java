/*
 * Empty view model for user search that only hands the application to its base class.
 */
package com.oa8000.libcore.selectuser.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class SearchUserVM extends BaseViewModelMVVM {

    public SearchUserVM(Application application) {
        super(application);
    }
}
