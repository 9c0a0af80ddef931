/*
 * Checks that a message's web link opens in the app's web view with an IM ticket added to its URL.
 * open() sends a link through HtModuleJumpUtil as a web module and returns the URL the web view
 * was started with. The test opens two links and compares their tickets.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.main.utils.HtModuleJumpUtil;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A message's link to a web page opens it with a fresh IM ticket, once per opening. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImTicketTest {

    private static String open(DashboardActivity dashboard, String page) throws InterruptedException {
        // Drains the intents the dashboard has already started, so the next one read is the web
        // page's.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // the dashboard's own starts
        }
        // The page address travels as mobileurl inside the module's JSON parameter.
        HtModuleJumpUtil.jumpToModule(dashboard, "web", "", 0, "{\"customSign\":\"tongqiao\",\"mobileurl\":\"" + page + "\"}");
        // The web view may start only after a server round trip, so its start is awaited.
        assertTrue(OaServerSession.await(() -> shadowOf(dashboard).peekNextStartedActivity() != null));
        Intent web = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("com.oa8000.libcore.common.CommonVebViewActivity", web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    @Test
    public void linkOpensThePageWithATicket() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        // The finally block signs out and stops the server even when an assertion fails.
        try {
            String first = open(dashboard, server.url() + "pages/report?id=7");
            // With a query already present, the ticket is appended with & and has 32 word
            // characters.
            assertTrue(first, first.matches(".*/pages/report\\?id=7&ticket=\\w{32}"));
            String second = open(dashboard, server.url() + "pages/report");
            // Without a query, the ticket starts one with ?.
            assertTrue(second, second.matches(".*/pages/report\\?ticket=\\w{32}"));
            // The last 32 characters are the ticket; each opening must get a new one.
            assertNotEquals(first.substring(first.length() - 32), second.substring(second.length() - 32));
        } finally {
            ImChatSession.signOut(dashboard);
            server.stop();
        }
    }
}
