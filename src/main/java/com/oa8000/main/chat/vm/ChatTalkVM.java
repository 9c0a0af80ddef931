/*
 * Adds no state or behavior of its own; the constructor only passes the Application to
 * BaseViewModelMVVM.
 */
package com.oa8000.main.chat.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class ChatTalkVM extends BaseViewModelMVVM {

    public ChatTalkVM(Application application) {
        super(application);
    }
}
