/*
 * Empty view model for an HTML portal page, passing the Application to BaseViewModelMVVM.
 */
package com.oa8000.main.dashboard.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class PortalHtmlNewVM extends BaseViewModelMVVM {

    public PortalHtmlNewVM(Application application) {
        super(application);
    }
}
