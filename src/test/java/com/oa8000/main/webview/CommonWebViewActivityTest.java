/*
 * Checks the plain web page screen. Built from the same extras its own launcher puts in, it loads
 * the given URL in its WebView. Its WebViewClient then hands a main-frame link to another site to
 * another app as an ACTION_VIEW intent, which shows up as the page's next started activity.
 */
package com.oa8000.main.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.oa8000.main.R;
import com.oa8000.main.webview.ui.CommonWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonWebViewActivityTest {

    /** The page opened as Mine's privacy link opens it loads in place; a link off the site goes to another app. */
    @Test
    public void pageLoadsAndOffSiteLinksLeaveForAnotherApp() {
        // as CommonWebViewActivity.startWebViewActivity builds it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra("url", "https://privacy.example/mobile_en.html").putExtra("title", "Privacy").putExtra("showTitle", true);
        // setup() runs create, start and resume, so the URL has been handed to the WebView by the
        // time it is read.
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://privacy.example/mobile_en.html", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The request is built by hand because Robolectric's WebView renders no page to click. It
        // reports a main-frame GET with a user gesture and no redirect, the shape a real tap on a
        // link gives.
        client.shouldOverrideUrlLoading(web, new android.webkit.WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://elsewhere.example/a.html"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        });
        Intent other = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        // The intent's data must be the tapped link unchanged.
        assertEquals("https://elsewhere.example/a.html", other.getDataString());
    }
}
