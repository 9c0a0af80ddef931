/*
 * ViewModel with no state or logic of its own, bound as the viewModel variable by both WebView
 * activities.
 */
package com.oa8000.main.webview.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * 通用WebView页面的ViewModel
 */
public class CommonWebViewVM extends BaseViewModelMVVM {

    public CommonWebViewVM(Application application) {
        super(application);
    }

}
