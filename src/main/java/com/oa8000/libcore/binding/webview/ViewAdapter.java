/*
 * Binding adapter that renders an HTML string in a WebView as UTF-8 text/html; a null or empty
 * string leaves the page unchanged.
 */
package com.oa8000.libcore.binding.webview;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.databinding.BindingAdapter;

public class ViewAdapter {
    @BindingAdapter(value = {"loadHtml"}, requireAll = false)
    public static void loadHtml(WebView webView, String html){
        if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html",  "UTF-8", null) ;
        }
    }
}
