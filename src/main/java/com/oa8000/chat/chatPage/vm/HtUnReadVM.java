/*
 * Adds no state or behaviour beyond the base ViewModel's Application constructor.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtUnReadVM extends BaseViewModelMVVM {

    public HtUnReadVM(Application application) {
        super(application);
    }

}
