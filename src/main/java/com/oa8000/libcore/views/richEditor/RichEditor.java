/*
 * Loads a fixed page with one contenteditable div into a WebView and links it to Java through a
 * script bridge named RichEditor. Each input event sends the div's HTML to onChange, which stores
 * it in mContents, and getHtml returns that copy. setHtml stores new HTML and writes it into the
 * div once the page has finished loading; before that, onPageFinished writes it.
 */
package com.oa8000.libcore.views.richEditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * An editable HTML area: a WebView showing a contenteditable page. setHtml puts HTML in it and
 * getHtml gives what it holds now, kept up to date from the page's input events.
 */
public class RichEditor extends WebView {
    /**
     * The name used in oninput must match the bridge name passed to addJavascriptInterface.
     */
    private static final String PAGE = "<html><body><div id=\"editor\" contenteditable=\"true\" "
            + "style=\"min-height:100%;outline:none\" "
            + "oninput=\"RichEditor.onChange(this.innerHTML)\"></div></body></html>";
    private String mContents = "";
    /**
     * Set once the page has loaded; before that, there is no editor element to write into.
     */
    private boolean loaded;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "RichEditor");
        setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                showContents();
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    @JavascriptInterface
    public void onChange(String html) {
        mContents = html;
    }

    public void setHtml(String contents) {
        // A null value is stored as empty, so getHtml does not return null after this call.
        mContents = contents == null ? "" : contents;
        if (loaded) {
            showContents();
        }
    }

    public String getHtml() {
        return mContents;
    }

    private void showContents() {
        // Quoting produces a JavaScript string literal with quotes and escapes, so the HTML cannot
        // end the assignment early.
        String quoted = org.json.JSONObject.quote(mContents);
        evaluateJavascript("document.getElementById('editor').innerHTML=" + quoted + ";", null);
    }
}
