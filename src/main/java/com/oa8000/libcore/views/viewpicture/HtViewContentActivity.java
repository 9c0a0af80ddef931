/*
 * Sets the navigation title and shows the navigation's left part, then loads one address into the
 * web view, taken from the "URL" extra or, when that is empty, from the "content" extra.
 */
package com.oa8000.libcore.views.viewpicture;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebViewClient;

import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.databinding.ActivityHtViewContentBinding;
import com.oa8000.libcore.views.ScrollWebView;
import com.oa8000.libcore.views.navigation.NavigationDetail;

/**
 * 描 述 ：HtViewContentActivity, shows a document converted to a web page (extra "URL"), or a
 * plain text or html file (extra "content"), in a web view.
 */
public class HtViewContentActivity extends BaseActivityMVVM<ActivityHtViewContentBinding, HtViewPictureVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_view_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        NavigationDetail navigation = (NavigationDetail) findViewById(R.id.view_top);
        navigation.setNavigationTitle(getString(R.string.commonViewContent));
        navigation.showNavigationLeftPart();
        String url = getIntent().getStringExtra("URL");
        // The "content" extra is passed to loadUrl unchanged, so it must itself be a loadable
        // address.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("content");
        }
        ScrollWebView webView = (ScrollWebView) findViewById(R.id.view_content_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // A plain WebViewClient keeps links that the page opens inside this web view instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // With both extras empty or missing, the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
