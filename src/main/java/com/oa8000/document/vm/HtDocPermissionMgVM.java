/*
 * Adds nothing to the base view model beyond a constructor that passes the Application up.
 */
package com.oa8000.document.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtDocPermissionMgVM extends BaseViewModelMVVM {

    public HtDocPermissionMgVM(Application application) {
        super(application);
    }


}
