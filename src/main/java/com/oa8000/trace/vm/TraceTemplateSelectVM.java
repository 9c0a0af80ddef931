/*
 * Holds no state or requests; its constructor only passes the Application to BaseViewModelMVVM.
 */
package com.oa8000.trace.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class TraceTemplateSelectVM extends BaseViewModelMVVM {


    public TraceTemplateSelectVM(Application application) {
        super(application);
    }



}
