/*
 * Adds no state or behavior beyond what BaseViewModelMVVM provides.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtGroupQrCodeVM extends BaseViewModelMVVM {

    public HtGroupQrCodeVM(Application application) {
        super(application);
    }
}
