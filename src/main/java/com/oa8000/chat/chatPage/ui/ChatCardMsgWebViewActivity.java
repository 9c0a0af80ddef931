/*
 * Shows a message-card page in a WebView, with an optional navigation bar and a progress bar above
 * it. initParam copies the launch extras into fields, and initData relies on those fields to set
 * up the WebView and load the page. A relative url is completed with the server address first.
 * Only a page whose scheme, host and port match the server gets the "android" JavaScript bridge
 * and file and content access. After each page finishes loading, a non-empty cardVariable is
 * handed to the page's initJsFunction together with a timestamp, the server address and the screen
 * width.
 */
package com.oa8000.chat.chatPage.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.ChatCardMsgWebViewVM;
import com.oa8000.chat.databinding.ActivityChatCardMsgWebViewBinding;
import com.oa8000.chat.msgReceiver.utils.ChatMsgCardJsInterface;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.ScreenUtils;

/**
 * Layout and view-model binding come from BaseActivityMVVM through initContentView and
 * initVariableId; the fields below carry the launch extras from initParam to initData.
 */
public class ChatCardMsgWebViewActivity extends BaseActivityMVVM<ActivityChatCardMsgWebViewBinding, ChatCardMsgWebViewVM> {
    private String url = "";
    private int showNavi = 0;
    private String naviTitle = "";
    private String cardVariable = "";
    private String msgExtra = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chat_card_msg_web_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

        // getStringExtra returns null for a missing key, so each string read here replaces its
        // empty-string default with null when that extra is absent.
        url = getIntent().getStringExtra("url");
        naviTitle = getIntent().getStringExtra("naviTitle");
        // A missing showNavi reads as 0, and only the value 1 shows the navigation bar.
        showNavi = getIntent().getIntExtra("showNavi", 0);
        // cardVariable is later spliced into JavaScript unquoted, so it must already be a valid
        // JavaScript expression, such as an object literal.
        cardVariable = getIntent().getStringExtra("cardVariable");
        msgExtra = getIntent().getStringExtra("msgExtra");
    }

    @Override
    public void initData() {
        super.initData();

        if (showNavi == 1) {
            binding.navBar.setVisibility(View.VISIBLE);
            binding.navBar.setNavigationTitle(naviTitle);
        } else {
            binding.navBar.setVisibility(View.GONE);
        }

        WebView webView = binding.webView;
        webView.setVisibility(View.VISIBLE);

        // The screen width in pixels goes through px2dip and is cut to an int; the page receives
        // this number as the width argument of initJsFunction.
        int finalWebWidthDp = (int) ScreenUtils.px2dip(mContext, ScreenUtils.getScreenWidth(mContext));

        // A text zoom of 100 stops the page's fonts from following the system font scale; pinch
        // zoom stays allowed, but no zoom buttons are drawn.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        // 设置返回数据的自适应页面大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // 添加js回调函数类
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                KLog.d("chatCard", "onPageFinished url = " +  url);

                if (!StringUtils.isEmpty(cardVariable)) {
                    // This builds a call such as
                    // initJsFunction({...},false,"<millis>","<server>",360,"page"). It runs on
                    // every onPageFinished, including navigations made inside the WebView, and
                    // each run carries a fresh timestamp.
                    webView.loadUrl("javascript:initJsFunction(" + cardVariable + "," + false + "," + "\"" + System.currentTimeMillis() + "\"" + "," + "\"" + App.ServerUrl() + "\"" + "," + finalWebWidthDp + "," + "\"page\"" + ");");
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                KLog.d("chatCard", "shouldOverrideUrlLoading request = " +  request.getUrl());
                // Both overrides only log and then defer to the default behaviour, which leaves
                // the WebView to load the link itself.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                KLog.d("chatCard", "shouldOverrideUrlLoading url = " +  url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                KLog.e("chatCard", "onConsoleMessage() " + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                KLog.e("chatCard", "onProgressChanged() newProgress = " + newProgress);

                super.onProgressChanged(view, newProgress);
                binding.navigationProgressBar.setProgress(newProgress);
                // The bar is hidden once progress reaches 100, and nothing in this class makes it
                // visible again for later loads.
                if (newProgress == 100) {
                    binding.navigationProgressBar.setVisibility(View.GONE);
                }
            }
        });

        // 相对地址补全为服务器地址
        if (!url.startsWith("http")) {
            // Any url starting with "http" counts as absolute, and that includes "https".
            // "/card/a.html" becomes server + "/card/a.html", and "card/a.html" gets the missing
            // slash added, so both end up as the same address.
            if (url.startsWith("/")) {
                url = App.ServerUrl() + url;
            } else {
                url = App.ServerUrl() + "/" + url;
            }
        }
        // Only pages on the server get file access and the card bridge.
        if (isServerUrl(url)) {
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.addJavascriptInterface(new ChatMsgCardJsInterface(mContext, webView, msgExtra), "android");
        }
        webView.loadUrl(url);
    }

    private boolean isServerUrl(String target) {
        Uri targetUri = Uri.parse(target);
        Uri serverUri = Uri.parse(App.ServerUrl());
        return serverUri.getHost() != null
                && serverUri.getHost().equalsIgnoreCase(targetUri.getHost())
                && serverUri.getScheme() != null
                && serverUri.getScheme().equalsIgnoreCase(targetUri.getScheme())
                && serverUri.getPort() == targetUri.getPort();
    }

    @Override
    protected void onDestroy() {
        try {
            // Any exception from destroy is swallowed, so super.onDestroy still runs.
            binding.webView.destroy();
        } catch (Exception exception) {

        }
        super.onDestroy();
    }
}
