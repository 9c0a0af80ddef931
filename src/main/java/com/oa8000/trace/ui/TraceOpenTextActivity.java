/*
 * Shows a trace's body text as a server page inside a ScrollWebView. initData reads the id, page
 * mark and html5Flag from the intent. initView builds the URL with getTraceUrlByPage and creates
 * the WebViewInit 200 ms later, and then the window is set to draw under a transparent status bar.
 * As the BaseWebViewInterface, the activity closes when the page asks to return, and does nothing
 * for app calls, load-finished events or alerts.
 */
package com.oa8000.trace.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.oa8000.common.model.webview.BaseWebViewInterface;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.WebViewInit;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;

/**
 * 打开正文界面
 */

public class TraceOpenTextActivity extends BaseActivityMVVM implements BaseWebViewInterface {
    protected NavigationDetail navigation;
    private String traceInstanceIndexId;
    private int tracePageMark;

    private ScrollWebView questionWebView;
    private WebViewInit webViewInit;
    private boolean html5Flag;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trace_open_text_h5;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        traceInstanceIndexId = intent.getStringExtra("traceInstanceIndexId");
        tracePageMark = intent.getIntExtra("tracePageMark", 0);
        html5Flag = intent.getBooleanExtra("html5Flag", false);
        initView();
        // These flags let the layout extend behind the status bar, which the next line makes
        // transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    private void initView() {
        navigation = findViewById(R.id.trace_open_text_navigation);
        navigation.setNavigationTitle(getString(R.string.traceOpenText));

        questionWebView = findViewById(R.id.question_webview);
        String traceUrl = getTraceUrlByPage(traceInstanceIndexId, tracePageMark, html5Flag);
        {
            // 参数中含登录信息，只记录地址部分
            KLog.e("KKKKKKk", "url: " + traceUrl.substring(0, traceUrl.indexOf('?')));
            // A Handler made without a looper uses the calling thread's looper, so the delayed
            // setup runs on the thread that called initView.
            Handler handler = new Handler();
            // Until this runs, webViewInit is null.
            handler.postDelayed(() -> {
                webViewInit = new WebViewInit(this, questionWebView, traceUrl, this);
                webViewInit.initWebView();
                webViewInit.setTextZoom(100);
            }, 200);
        }
    }

    public String getTraceUrlByPage(String traceInstanceIndexId, int page, boolean html5Flag) {
        // For example, page 2 with html5Flag true ends in &tracePageMark=2&html5Flag=true; with
        // the flag false, that last parameter is left out.
        return App.ServerUrl() + "/" + "OAapp" + "/jsp/trace/httraceofficeview.jsp?traceInstanceIndexId=" + traceInstanceIndexId + "&checkUserInfo=" + App.LoginAuthBean().getFormatAuth() + "&tracePageMark=" + page + (html5Flag?"&html5Flag=true":"");
    }

    @Override
    public void doFinishToLastPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly instead of calling the base handler.
        finish();
    }

    @Override
    public void doCallApp(WebviewDataModel entity) {
    }

    @Override
    public void webViewLoadFinish() {
    }

    @Override
    public void alert(String mess) {
    }
}
