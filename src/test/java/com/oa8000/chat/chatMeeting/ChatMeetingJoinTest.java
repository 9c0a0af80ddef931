/*
 * This test joins a meeting by its number. A number that no meeting has must bring up a dialog
 * saying so. After the required pause, a valid number must start the play screen, with the room id
 * and a server URL built from the number. The server's store must then list the signed-in user as
 * present in that meeting.
 */
package com.oa8000.chat.chatMeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.oa8000.chat.chatMeeting.ui.HtChatMeetingAddActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingPlayActivity;
import com.oa8000.chat.databinding.ActivityHtChatMeetingAddBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMeetingJoinTest {

    /**
     * Looks only at the newest dialog and only while it is showing, so it returns false when there
     * is no dialog or the dialog was dismissed. The text match finds any view containing the text,
     * ignoring case.
     */
    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    /** A number no meeting has is refused in a dialog; Zhang Wei's running meeting is joined by its number. */
    @Test
    public void joinsAMeetingByItsNumber() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ShadowSettings.setCanDrawOverlays(true);
        HtChatMeetingAddActivity add = Robolectric.buildActivity(HtChatMeetingAddActivity.class,
                new Intent(dashboard, HtChatMeetingAddActivity.class)).setup().get();
        // Clears any launches made while the screen was set up, so the peek below sees only the
        // join.
        shadowOf(add).clearNextStartedActivities();
        ActivityHtChatMeetingAddBinding binding = (ActivityHtChatMeetingAddBinding) add.binding;
        binding.chatMeetingNumber.setText("999999999");
        binding.chatAddMeeting.performClick();
        assertTrue(OaServerSession.await(() -> dialogSays("No meeting has this number")));
        // Dismissing the dialog lets the final check show that the valid number raised no new
        // refusal dialog.
        ShadowDialog.getLatestDialog().dismiss();

        Thread.sleep(600); // the button ignores a second tap within 500 ms
        binding.chatMeetingNumber.setText("600100200");
        binding.chatAddMeeting.performClick();
        boolean started = OaServerSession.await(() -> shadowOf(add).peekNextStartedActivity() != null);
        // The latest toast is used as the failure message, so a failed join shows what the screen
        // reported.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), started);
        Intent play = shadowOf(add).getNextStartedActivity();
        assertEquals(HtChatMeetingPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("room1", play.getStringExtra("roomId"));
        // The URL is the stub server's base URL followed by "rtc/" and the meeting number.
        assertEquals(server.url() + "rtc/600100200", play.getStringExtra("serverUrl"));
        // Joining marks the signed-in user present in the meeting on the server.
        assertTrue(server.store("im").find("meetings", "id", "MTG1").getAsJsonArray("present").toString().contains("IMU0001"));
        assertFalse(dialogSays("No meeting has this number"));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
