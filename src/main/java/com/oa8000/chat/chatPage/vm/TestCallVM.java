/*
 * A view model for the test-call webview binding that only hands the application to its base
 * class.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class TestCallVM extends BaseViewModelMVVM {

    /**
     * 构造函数
     */
    public TestCallVM(@NonNull Application application) {
        super(application);
    }
}
