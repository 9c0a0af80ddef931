/*
 * Builds the base view model from the application and adds no state or logic of its own.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtChatPlusOneInfoVM extends BaseViewModelMVVM {
    public HtChatPlusOneInfoVM(@NonNull Application application) {
        super(application);
    }
}
