/*
 * These tests create IM video meetings from a group chat's "+" board. chooseMeeting opens the
 * group chat and picks quick or scheduled from the board's dialog, and started waits for the
 * screen that each step launches. Each test starts its own stub server and signs in through
 * ImChatSession, fills the meeting form, and checks that a three-digit password is refused. It
 * then reads the created meeting back from the server's "im" store, and finally signs out and
 * stops the server. started is public because ChatMeetingHistoryTest uses it too.
 */
package com.oa8000.chat.chatMeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingPlayActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingQuickActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingReserveActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingWaitActivity;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.databinding.ActivityHtChatMeetingQuickBinding;
import com.oa8000.chat.databinding.ActivityHtChatMeetingReserveBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * No fixed screen size is set for the class; booksAMeeting sets its own because it checks
 * positions on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMeetingCreateTest {

    /** Waits for the from screen (or the application) to start the given screen; its intent. */
    public static Intent started(android.content.ContextWrapper from, Class<?> screen) throws InterruptedException {
        // A one-slot array lets the lambda hand its result out, since a lambda may only capture
        // effectively final locals.
        Intent[] found = new Intent[1];
        assertTrue(screen.getName(), OaServerSession.await(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            // Consumes started intents until one targets the wanted class. Intents with no
            // component or another class are discarded, so a later call cannot find them again.
            while (next != null && (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()))) {
                next = shadowOf(from).getNextStartedActivity();
            }
            found[0] = next;
            // When no match is queued yet, false makes await poll again, so a screen started later
            // is still caught.
            return next != null;
        }));
        // Reached only after the assertion passed, so the intent is not null here.
        return found[0];
    }

    /** Opens the sales team's chat and chooses the choice of the dialog of its "+" board's video meeting entry. */
    private static GroupChatActivity chooseMeeting(DashboardActivity dashboard, int choice) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        GroupChatActivity group = Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")).setup().get();
        // Taps the video meeting entry on the chat input's "+" board, which opens the choice
        // dialog.
        ImChatSession.tapInputMenu(((ActivityGroupChatBinding) group.binding).chatInput, group.getString(R.string.chat_input_video_meeting));
        // Reads the newest dialog, so the dialog opened by the tap above must be the latest one
        // shown.
        ViewGroup choices = ShadowDialog.getLatestDialog().findViewById(R.id.ll_content);
        for (int i = 0; i < choices.getChildCount(); i++) {
            // Every TextView whose text equals the choice is clicked, since the loop does not stop
            // at the first match. If nothing matches, nothing is clicked, and the later started
            // call fails with the screen's class name.
            if (choices.getChildAt(i) instanceof TextView && group.getString(choice).contentEquals(((TextView) choices.getChildAt(i)).getText())) {
                choices.getChildAt(i).performClick();
            }
        }
        return group;
    }

    private static List<JsonObject> meetingsNamed(OaStubServer server, String name) {
        // Matches meetingName by prefix. Gson's get returns null for a missing member, so a stored
        // meeting without a meetingName would make getAsString throw.
        return server.store("im").where("meetings", m -> m.get("meetingName").getAsString().startsWith(name));
    }

    /**
     * The quick meeting chosen from the video meeting entry of the sales team's "+" board: a three-digit password
     * is refused; the meeting, with the first of the server's mute choices, is created for the team's members (the chat
     * hands the group's id) and admin joins it.
     */
    @Test
    public void startsAQuickMeetingWithTheSalesTeam() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ShadowSettings.setCanDrawOverlays(true);
        GroupChatActivity group = chooseMeeting(dashboard, R.string.chat_meeting_quick_meeting);
        HtChatMeetingQuickActivity quick = Robolectric.buildActivity(HtChatMeetingQuickActivity.class, started(group, HtChatMeetingQuickActivity.class)).setup().get();
        ActivityHtChatMeetingQuickBinding binding = (ActivityHtChatMeetingQuickBinding) quick.binding;
        // A nine-character meeting number and the mute label show that the form has received its
        // data from the server.
        assertTrue(OaServerSession.await(() -> binding.chatMeetingNo.getText().length() == 9
                && "Everyone muted".equals(binding.chatConfigMuteTv.getText().toString())));
        binding.chatMeetingPasswordSwitch.setChecked(true);
        binding.chatPasswordEt.setText("123");
        binding.chatCreateMeeting.performClick();
        // The three-digit password is refused with the password hint toast, so no meeting starts.
        assertEquals(quick.getString(R.string.chat_meeting_input_password_hint), ShadowToast.getTextOfLatestToast());

        Thread.sleep(600); // the button ignores a second tap within 500 ms
        binding.chatPasswordEt.setText("1234");
        binding.chatCreateMeeting.performClick();
        // The play screen's intent carries the new meeting's number, which is used to find it in
        // the store.
        Intent play = started(quick, HtChatMeetingPlayActivity.class);
        JsonObject meeting = server.store("im").find("meetings", "meetingNo", play.getStringExtra("meetingNo"));
        // Members are the three ids that come from the group, while only the signed-in user's id
        // is present.
        assertEquals("[\"IMU0001\",\"IMU0002\",\"IMU0003\"]", meeting.get("members").toString());
        assertEquals("[\"IMU0001\"]", meeting.get("present").toString());
        assertEquals(1, meeting.get("muteLevel").getAsInt());
        assertEquals("1234", meeting.get("roomPassword").getAsString());
        // Signs out before stopping the server, which is the same order as in the other meeting
        // tests.
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /**
     * Booked from the video meeting entry of the sales team's "+" board, with the team taken off the invitees, a
     * three-digit password is refused; the booked meeting waits in the records and its wait room opens, naming it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void booksAMeeting() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        GroupChatActivity group = chooseMeeting(dashboard, R.string.chat_meeting_schedule_meeting);
        HtChatMeetingReserveActivity book = Robolectric.buildActivity(HtChatMeetingReserveActivity.class, started(group, HtChatMeetingReserveActivity.class)).setup().get();
        ActivityHtChatMeetingReserveBinding binding = (ActivityHtChatMeetingReserveBinding) book.binding;
        // The start and the length are named, each label apart from its value.
        shadowOf(Looper.getMainLooper()).idle();
        // The decor view covers the whole window, so labels can be found wherever they are drawn.
        View form = book.getWindow().getDecorView();
        assertTrue(OnScreen.apart(OnScreen.word(form, book.getString(R.string.chat_meeting_time)), binding.meetingStartTimeTv)
                && OnScreen.apart(OnScreen.word(form, book.getString(R.string.chat_meeting_duration_label)), binding.meetingEndTimeTv));
        // The sales team, invited by the chat, is taken off the invitees by its drawn word.
        OnScreen.tap(book, R.string.chat_mixed_remove);
        // Removing the team leaves no invitees in the list.
        assertEquals(0, binding.chatRvList.getAdapter().getItemCount());
        binding.meetingNameEt.setText("Quarterly plan");
        binding.chatMeetingPasswordSwitch.setChecked(true);
        binding.chatPasswordEt.setText("123");
        // The submit click is repeated on each poll until the hint toast shows, so the check does
        // not hang on when the first click takes effect.
        assertTrue(OaServerSession.await(() -> {
            binding.navBar.findViewById(R.id.navigation_right_part_layout).performClick();
            return book.getString(R.string.chat_meeting_input_password_hint).equals(ShadowToast.getTextOfLatestToast());
        }));
        // While the password is refused, nothing named Quarterly is stored.
        assertTrue(meetingsNamed(server, "Quarterly").isEmpty());

        // Waits past the 500 ms guard against a repeated tap, so the next submit is not ignored.
        Thread.sleep(600);
        binding.chatPasswordEt.setText("4321");
        binding.navBar.findViewById(R.id.navigation_right_part_layout).performClick();
        // Booking opens the wait room, not the play screen, and its intent names the meeting
        // number.
        Intent wait = started(book, HtChatMeetingWaitActivity.class);
        JsonObject meeting = meetingsNamed(server, "Quarterly").get(0);
        assertEquals(wait.getStringExtra("meetingNo"), meeting.get("meetingNo").getAsString());
        // Only the signed-in user is a member, because the team was removed from the invitees.
        assertEquals("[\"IMU0001\"]", meeting.get("members").toString());
        HtChatMeetingWaitActivity room = Robolectric.buildActivity(HtChatMeetingWaitActivity.class, wait).setup().get();
        View screen = room.getWindow().getDecorView();
        // The title showing the meeting name means the room has loaded the booking.
        assertTrue(OaServerSession.await(() -> "Quarterly plan".equals(OaServerSession.text(screen, R.id.meeting_wait_title))));
        // The booking is to come: the room says so, offers to join and shows the booked start.
        assertEquals(room.getString(R.string.chat_meeting_status_upcoming), OaServerSession.text(screen, R.id.meeting_status));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.meeting_join_btn).getVisibility());
        // The start is shown as hours and minutes of reserveBeginTime, which is in epoch
        // milliseconds and formatted in the default time zone.
        assertEquals(new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(meeting.get("reserveBeginTime").getAsLong())),
                OaServerSession.text(screen, R.id.meeting_start_time));
        assertEquals(3, server.store("im").where("meetings", m -> m.get("members").toString().contains("IMU0001") && m.get("meetingState").getAsInt() == 0).size() + 1);
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
