/*
 * Drives the trace template picker against a local stub server. It starts the server, signs in,
 * opens the picker and waits for the category list to load. It then reads the second template of
 * the second category, taps it by its title and checks the Intent that the tap starts for the web
 * screen. Sign-out and server shutdown sit in a finally block, so they run even when an assertion
 * fails.
 */
package com.oa8000.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceTemplateSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TraceWebTemplateTest {

    /** A web template (IM server 5.1.6 and later): its title and head come from get-open-parm, its page opens in the web screen. */
    @Test
    public void webTemplateOpensItsPageUnderItsTitle() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        // Everything after sign-in runs inside try, so the finally block always signs out and
        // stops the stub server, even on a failed assertion.
        try {
            TraceTemplateSelectActivity select = TraceRun.open(TraceTemplateSelectActivity.class, "traceMark", 0);
            ListView categories = select.findViewById(R.id.trace_apply_list);
            // Rows are not read until await reports an adapter holding exactly two categories; the
            // null check comes first so getCount() is never called on a missing adapter.
            assertTrue(OaServerSession.await(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 2));
            // The row view for position 1, the second category, is built straight from the
            // adapter, and its nested GridView of templates is read from it.
            GridView finance = categories.getAdapter().getView(1, null, categories).findViewById(R.id.trace_template);
            // Item 1 of that grid, the second template, must carry the title that is tapped next.
            assertEquals("Travel booking", ((TraceTemplateModel) finance.getAdapter().getItem(1)).getTemplateTitle());
            // The template is found by its visible title rather than by position.
            TraceRun.tapText(select.getWindow().getDecorView(), "Travel booking");
            Intent next = ChatMeetingCreateTest.started(select, CommonVebViewActivity.class);
            assertEquals("Travel booking", next.getStringExtra("naviTitle"));
            // getIntExtra falls back to 0, so a missing showNavi extra fails this check instead of
            // passing it.
            assertEquals(1, next.getIntExtra("showNavi", 0));
            // Only the redirect path and the template id are checked, so other parts of the URL
            // may vary.
            assertTrue(next.getStringExtra("url").contains("get-app-trace-redirect?trace_template_dict_id=TT9"));
        } finally {
            ImChatSession.signOut(dashboard);
            server.stop();
        }
    }
}
