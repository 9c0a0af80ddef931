/*
 * Robolectric tests that sign admin in against a local server, open a contact's card, the
 * new-friends list and a meeting's member screen, and wait until an expected name or e-mail is
 * drawn and visible. The server is started when the test object is built, the dashboard in the
 * @Before step, and the @After step ends meetings, signs out and then stops the server. Each test
 * reaches its answer through the helper shown, which steps the main looper in 50 ms slices until a
 * visible view holding the text appears.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatMeeting.ChatMeetingPlayTest;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingAddActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingPlayActivity;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.ActivityHtChatMeetingAddBinding;
import com.oa8000.chat.databinding.ActivityHtChatMeetingPlayBinding;
import com.oa8000.chat.friend.ui.HtMyNewFriendActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.sydezo.uprtc.android.sdk.UPRTCClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;

/** A contact's card, the new friends list and a meeting's member list, as the IM stand-in answers them, drawn as a phone does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImCardAndRequestsTest {

    /**
     * Started while JUnit builds the test object, so it already runs when signIn is called; each
     * test gets a new object and so its own server.
     */
    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;

    @Before
    public void signIn() throws InterruptedException {
        // The dashboard serves as the Context for later intents and is handed back to signOut.
        dashboard = ImChatSession.signIn("admin", "admin123");
    }

    @After
    public void signOut() {
        // Meetings are ended before signing out, because meetingMembersAreListed joins one.
        ChatMeetingPlayTest.endMeetings();
        ImChatSession.signOut(dashboard);
        // Stopped last, so the sign-out above still reaches a running server.
        server.stop();
    }

    /** The drawn view with the text, once the screen shows it (frames run while waiting). */
    private static View shown(View screen, String text) throws InterruptedException {
        // Reused across polls and cleared on each one, so a match from an earlier frame cannot
        // satisfy a later check.
        ArrayList<View> found = new ArrayList<>();
        // The assertion message is the searched text, so a timeout names what never appeared.
        assertTrue(text, OaServerSession.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            found.clear();
            // The match is a case-insensitive substring match, so the tests compare the full text
            // of the returned view afterwards.
            screen.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        }));
        // After a successful wait, the list still holds the matches from the last poll, and the
        // first one was shown.
        return found.get(0);
    }

    /** Zhang Wei's card shows his work e-mail. */
    @Test
    public void cardShowsTheEmail() throws Exception {
        ImContactDetailActivity card = Robolectric.buildActivity(ImContactDetailActivity.class,
                new Intent(dashboard, ImContactDetailActivity.class).putExtra("uuid", "IMU0002")).setup().get();
        assertEquals("zhangwei@office.example", ((TextView) shown(card.getWindow().getDecorView(), "zhangwei@office.example")).getText().toString());
    }

    /** The new friends list is empty; Zhang Wei asks admin to be a friend meanwhile, and a pull on the empty list shows his request. */
    @Test
    public void pullOnTheEmptyListShowsANewRequest() throws Exception {
        HtMyNewFriendActivity requests = Robolectric.buildActivity(HtMyNewFriendActivity.class).setup().get();
        // Lets the list's first load finish empty, so the request posted next can only appear
        // through the pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The friend request is posted as the other account and addressed to IMU0001, the
        // signed-in user.
        ImGroupTest.imCall(server, "zhangwei@zw2026", "POST", "v1/friend/apply", "{\"toId\":\"IMU0001\",\"content\":\"Zhang Wei of Sales\"}");
        ImChatSession.pullDown(requests.findViewById(R.id.refresh_layout));
        assertEquals("Zhang Wei", ((TextView) shown(requests.findViewById(R.id.recyclerView), "Zhang Wei")).getText().toString());
    }

    /** In Zhang Wei's meeting, the members button lists him by name. */
    @Test
    public void meetingMembersAreListed() throws Exception {
        // Overlay drawing, camera and microphone are granted before the meeting screens open,
        // since they need these.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The other account joins meeting 600100200 on the server and then its media room as
        // IMU0002, so admin finds a peer already present.
        ImChatSession.imPost(server, "v1/meeting/join", ImChatSession.imToken(server, "zhangwei", "zw2026"), "{\"meetingNo\":\"600100200\"}");
        new UPRTCClient(RuntimeEnvironment.getApplication()).joinRoom(server.url() + "rtc/600100200", "room1", "IMU0002");
        HtChatMeetingAddActivity add = Robolectric.buildActivity(HtChatMeetingAddActivity.class, new Intent(dashboard, HtChatMeetingAddActivity.class)).setup().get();
        ((ActivityHtChatMeetingAddBinding) add.binding).chatMeetingNumber.setText("600100200");
        // Tapping join starts the play screen; its intent is taken from the add screen's started
        // activities below.
        OaServerSession.tap(((ActivityHtChatMeetingAddBinding) add.binding).chatAddMeeting);
        // visible() attaches the window, without which isShown in the helper stays false.
        HtChatMeetingPlayActivity play = Robolectric.buildActivity(HtChatMeetingPlayActivity.class,
                ChatMeetingCreateTest.started(add, HtChatMeetingPlayActivity.class)).setup().visible().get();
        // The member list is opened only once the peer map holds IMU0002; otherwise the list may
        // be drawn without him.
        assertTrue(OaServerSession.await(() -> HtChatMeetingManager.peerBeanMap.containsKey("IMU0002")));
        OaServerSession.tap(((ActivityHtChatMeetingPlayBinding) play.binding).tvMemberManager);
        // Runs the pending fragment transaction so the tag lookup below finds the member fragment.
        shadowOf(Looper.getMainLooper()).idle();
        View members = play.getSupportFragmentManager().findFragmentByTag("meetingMemberTag").getView();
        assertEquals("Zhang Wei", ((TextView) shown(members.findViewById(R.id.rv_list), "Zhang Wei")).getText().toString());
    }
}
