/*
 * Opens one fixed workflow page through WebViewInit, reusing the common WebView layout and
 * CommonWebViewVM. Unlike CommonWebViewActivity, it reads no Intent extras. initData wires the
 * back button, sets the URL and builds WebViewInit with a callback object, and initWebView then
 * starts loading. The four callback methods are empty, so app calls, load completion, finish
 * requests and alerts coming from the page cause no action here.
 */
package com.oa8000.main.webview.ui;

import android.os.Bundle;

import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityCommonWebviewBinding;
import com.oa8000.main.webview.vm.CommonWebViewVM;

/**
 * 通过WebViewInit加载固定页面的WebView页面
 */
public class HtWebViewInitActivity extends BaseActivityMVVM<ActivityCommonWebviewBinding, CommonWebViewVM> {
    String url;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_common_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // This class does not override onBackPressed, so the back button does not step back
        // through WebView history here.
        binding.navigation.setOnBackClickInterface(this::onBackPressed);
        url = "https://workflow.company.example/xtelf.html";
        new WebViewInit(mContext, binding.webView, url, new BaseWebViewInterface() {
            @Override
            public void doCallApp(WebviewDataModel webviewDataModel) {

            }

            @Override
            public void webViewLoadFinish() {

            }

            @Override
            public void doFinishToLastPage() {

            }

            @Override
            public void alert(String message) {
            }
        }).initWebView();

    }



}
