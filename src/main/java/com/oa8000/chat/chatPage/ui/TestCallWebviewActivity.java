/*
 * Test screen that loads a bundled web page from the app's assets into a WebView. The WebView has
 * JavaScript, DOM storage and gesture-free media playback enabled. It grants the page's permission
 * requests only when they come from a file: origin and denies all others.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.TestCallVM;
import com.oa8000.chat.databinding.ActivityTestCallWebviewBinding;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;

import java.util.Arrays;

public class TestCallWebviewActivity extends BaseActivityMVVM<ActivityTestCallWebviewBinding, TestCallVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_call_webview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//js打开新窗口
        // These let the asset page, loaded from a file: URL, read other files and make requests to
        // other origins.
        binding.webview.getSettings().setAllowFileAccessFromFileURLs(true);
        binding.webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Lets call media start playing without a tap.
        binding.webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setSaveFormData(true);//保存表单数据
        binding.webview.getSettings().setSupportZoom(false);
        binding.webview.getSettings().setDomStorageEnabled(true);

        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                KLog.e("VideoChat", "onPermissionRequest: " + Arrays.toString(request.getResources()));
                // Only file-scheme origins, which covers the bundled page, get the requested
                // resources; a null origin or any other scheme is denied.
                if (request.getOrigin() != null && "file".equalsIgnoreCase(request.getOrigin().getScheme())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        // Loaded after the client is set, so the page's first permission request already reaches
        // onPermissionRequest.
        binding.webview.loadUrl("file:///android_asset/dist/index.html");

    }


}
