/*
 * Passes the Application to the base view model and adds no state or behaviour of its own.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class ChatCardMsgWebViewVM extends BaseViewModelMVVM {
    public ChatCardMsgWebViewVM(Application application) {
        super(application);
    }
}
