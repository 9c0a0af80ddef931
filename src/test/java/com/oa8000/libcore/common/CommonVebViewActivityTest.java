/*
 * Opens CommonVebViewActivity under Robolectric with a page address and the showNavi extra, then
 * calls the page's JavaScript bridge directly to check that the host closes.
 */
package com.oa8000.libcore.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.WebViewInit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonVebViewActivityTest {

    /** The host loads the page and gives it the "android" bridge; the page's call to go back closes the host. */
    @Test
    public void pageLoadsAndItsBridgeClosesTheHost() {
        // The host reads the page address from the "url" extra, and the last loaded URL must equal
        // it exactly, so any change the host makes to the address fails the check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonVebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/OAapp/htapp/www/module_mp/portal/view/h5main.jsp").putExtra("showNavi", 1);
        CommonVebViewActivity host = Robolectric.buildActivity(CommonVebViewActivity.class, intent).setup().get();
        // Idling the main looper for 300 ms of virtual time runs work the activity posted within
        // that time, before the WebView is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        WebView web = host.findViewById(R.id.question_webview);
        assertEquals("http://127.0.0.1:8080/OAapp/htapp/www/module_mp/portal/view/h5main.jsp", shadowOf(web).getLastLoadedUrl());

        ((WebViewInit) shadowOf(web).getJavascriptInterface("android")).doFinishToLastPage();
        // The object registered under "android" is called just as the page would call it through
        // the bridge, and the host must then be finishing.
        assertTrue(host.isFinishing());
    }
}
