/*
 * Checks reporting a chat partner. Admin opens the chat detail for IMU0002 and taps the report
 * row; on the report screen he submits first with no reason, then with both offered reasons, and
 * confirms the dialog. The server's im store must then hold a complaint with the tag keys T1 and
 * T2.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtChatDetailActivity;
import com.oa8000.chat.chatPage.ui.HtChatReportActivity;
import com.oa8000.chat.databinding.ActivityHtChatDetailBinding;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Admin reports Zhang Wei (the chat detail's report row) with two reasons; without a reason the screen asks for one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImComplaintTest {

    @Test
    public void reportWithTwoReasons() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        // This class has no @After, so the finally block signs out and stops the server even when
        // an assertion fails.
        try {
            HtChatDetailActivity detail = Robolectric.buildActivity(HtChatDetailActivity.class,
                    new Intent(dashboard, HtChatDetailActivity.class).putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
            ((ActivityHtChatDetailBinding) detail.binding).reportContentLayout.performClick();
            // The report screen is built from the intent that the detail screen started on the row
            // click.
            HtChatReportActivity report = Robolectric.buildActivity(HtChatReportActivity.class,
                    com.oa8000.chat.chatMeeting.ChatMeetingCreateTest.started(detail, HtChatReportActivity.class)).setup().get();
            ViewGroup tags = report.findViewById(R.id.tag_flow_layout);
            // Two reason tags appear once the screen has loaded them.
            assertTrue(OaServerSession.await(() -> tags.getChildCount() == 2));
            report.findViewById(R.id.tvSubmit).performClick();
            // Submitting with no reason chosen shows the select-reason toast.
            assertEquals(report.getString(R.string.chat_report_select_reason), ShadowToast.getTextOfLatestToast());
            tags.getChildAt(0).performClick();
            tags.getChildAt(1).performClick();
            report.findViewById(R.id.tvSubmit).performClick();
            // Submit then asks for confirmation; OK sends the report and closes the screen.
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
            assertTrue(OaServerSession.await(report::isFinishing));
            // The first stored complaint holds the keys of both chosen tags, in the order they
            // were chosen.
            assertEquals("[\"T1\",\"T2\"]", server.store("im").all("complaints").get(0).get("complaintTag").toString());
        } finally {
            ImChatSession.signOut(dashboard);
            server.stop();
        }
    }
}
