/*
 * Shows a web page in an in-app WebView, configured from the Intent extras "url", "title" and
 * "showTitle" that startWebViewActivity writes. initParam reads and normalises those extras, and
 * initData then uses them to set up the navigation bar, install the link-routing client and load
 * the page. Back presses first step back through the WebView's history. Links whose URL does not
 * contain the host string checked in the client are handed to an external app instead of loading
 * in place.
 */
package com.oa8000.main.webview.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.databinding.ActivityCommonWebviewBinding;
import com.oa8000.main.webview.vm.CommonWebViewVM;

/**
 * 通用WebView页面
 */
public class CommonWebViewActivity extends BaseActivityMVVM<ActivityCommonWebviewBinding, CommonWebViewVM> {

    private String stringExtraUrl;
    private String titleString;
    private boolean showTitle;

    @Override
    public void initParam() {
        super.initParam();
        stringExtraUrl = getIntent().getStringExtra("url");
        titleString = getIntent().getStringExtra("title");
        // When the extra is absent, the title is shown by default.
        showTitle = getIntent().getBooleanExtra("showTitle", true);
        // A missing title becomes an empty string, so setNavigationTitle is never passed null.
        if (TextUtils.isEmpty(titleString)) {
            titleString = "";
        }
    }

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
        if (showTitle) {
            binding.navigation.setNavigationTitle(titleString);
        } else {
            binding.navigation.hiddenNavigationTitle();
        }
        // The toolbar back button is routed through onBackPressed, so it also walks WebView
        // history before closing the page.
        binding.navigation.setOnBackClickInterface(this::onBackPressed);
        binding.webView.setWebViewClient(client);
        if (!TextUtils.isEmpty(stringExtraUrl)) {
            if (!stringExtraUrl.startsWith("http")) {
                stringExtraUrl = "https://" + stringExtraUrl;
            }
            binding.webView.loadUrl(stringExtraUrl);
        }


    }

    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The extra keys here must match the ones read in initParam.
     */
    public static void startWebViewActivity(Context context, String url, String title, boolean showTitle) {
        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the WebView is destroyed before super.onDestroy runs.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        super.onDestroy();
    }

    // 非本站链接交给外部应用打开
    private WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning true cancels the load in this WebView, while false lets it load the link
            // itself; a null URL takes the false path.
            if (request.getUrl() != null && !request.getUrl().toString().contains("company.example")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                    // No installed app handles this link, so it is not opened.
                }
                return true;
            }
            return false;
        }
    };
}
