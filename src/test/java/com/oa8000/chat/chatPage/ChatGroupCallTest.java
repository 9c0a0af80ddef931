/*
 * Runs group voice calls end to end under Robolectric against a stub server. Each test signs in as
 * admin, opens screens through open(), and checks both the UI and the server's "im" store of
 * meetings. call() reads the one meeting of group 3g001 from that store, and inRoom() searches the
 * shadowed RTC engines for a peer joined to that meeting's room. zhangWei() posts call states from
 * a second signed-in account, using that meeting's ids. Teardown destroys every screen opened here
 * before it resets the shared engines and the call manager singleton.
 */
package com.oa8000.chat.chatPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatPage.ui.FloatAudioWindowService;
import com.oa8000.chat.chatPage.ui.GroupChatActivity;
import com.oa8000.chat.chatPage.ui.HtChatCallGroupActivity;
import com.oa8000.chat.chatPage.ui.HtChatCallGroupAnswerActivity;
import com.oa8000.chat.chatPage.ui.HtGroupInviteMemberActivity;
import com.oa8000.chat.databinding.ActivityGroupChatBinding;
import com.oa8000.chat.databinding.ActivityGroupInviteMemberBinding;
import com.oa8000.chat.databinding.ActivityHtGroupChatCallAnswerBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.msgReceiver.ChatCallManager;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.sydezo.uprtc.android.sdk.ShadowUPRTCClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatGroupCallTest {

    /**
     * Holds each controller a test opened through open(), so teardown can destroy them; screens
     * the app starts on its own are not in this list.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private OaStubServer server;
    private DashboardActivity dashboard;

    /**
     * Adds the controller to screens before setup runs create, start and resume, then returns the
     * live activity.
     */
    private <T extends Activity> T open(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Grants overlay drawing, camera and record-audio permission up front; answering a call checks
     * overlay permission, which one test turns off on purpose for a single tap.
     */
    @Before
    public void signIn() throws Exception {
        server = ImChatSession.start();
        dashboard = ImChatSession.signIn("admin", "admin123");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** No call is left to the next test: its screens are closed, its rooms empty. */
    @After
    public void signOut() {
        // Screens are destroyed first and the looper is idled, so their own teardown callbacks
        // finish before the engines are forced out.
        screens.forEach(ActivityController::destroy);
        shadowOf(Looper.getMainLooper()).idle();
        // ENGINES is a static map that every test reads through inRoom, so each engine is marked
        // as left to keep a leftover join from satisfying a later test.
        ShadowUPRTCClient.ENGINES.values().forEach(engine -> engine.joined = false);
        // Ends any group call the shared ChatCallManager still holds; the second idle drains its
        // callbacks before sign-out and server stop.
        ChatCallManager.getInstance(RuntimeEnvironment.getApplication()).closeGroupPlayCall();
        shadowOf(Looper.getMainLooper()).idle();
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /**
     * Meetings without a groupId compare as "" and are skipped. get(0) throws if no meeting exists
     * yet, so callers must run after the call is created, either from the UI or by an explicit
     * create post.
     */
    private JsonObject call() {
        return server.store("im").where("meetings", m -> "3g001".equals(m.has("groupId") ? m.get("groupId").getAsString() : "")).get(0);
    }

    /**
     * A room matches only on "/" plus the roomId, for example roomId "r7" matches "rtc/r7" but not
     * "rtc/xr7". Each check calls call() again, so it also needs the meeting to exist.
     */
    private boolean inRoom(String uuid) {
        return ShadowUPRTCClient.ENGINES.values().stream().anyMatch(e -> e.joined && uuid.equals(e.peerId) && e.room.endsWith("/" + call().get("roomId").getAsString()));
    }

    /** Zhang Wei's device posts a group call state of the sales team's call. */
    private void zhangWei(String path, int type) throws Exception {
        // Builds the body by string concatenation from the meeting's id, meetingNo and roomId,
        // with roomUrl set to the server url plus "rtc/" and the meetingNo. alts holds IMU0001,
        // the uuid the tests check for admin, and createUuid IMU0002 names the sender as creator.
        // A fresh token for the second account is fetched on each post.
        JsonObject call = call();
        ImChatSession.imPost(server, path, ImChatSession.imToken(server, "zhangwei", "zw2026"),
                "{\"toId\":\"3g001\",\"type\":22,\"payload\":\"\",\"alts\":[\"IMU0001\"],\"extra\":{\"type\":" + type + ",\"groupId\":\"3g001\",\"createUuid\":\"IMU0002\""
                + ",\"meetingId\":\"" + call.get("id").getAsString() + "\",\"meetingNo\":\"" + call.get("meetingNo").getAsString() + "\",\"room\":\""
                + call.get("roomId").getAsString() + "\",\"roomUrl\":\"" + server.url() + "rtc/" + call.get("meetingNo").getAsString() + "\",\"startTime\":1}}");
    }

    /** From the sales team's "+" board voice call, with nobody picked (Zhang Wei picked and unpicked) the call can't start; admin calls Zhang Wei and Li Na in the sales team, joins the call's room, and Zhang Wei's answer reaches him; admin mutes his mic and hangs up. */
    @Test
    public void startsAGroupCall() throws Exception {
        // Opens the group chat directly with the group id and name extras.
        GroupChatActivity group = open(Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")));
        // The voice-call menu item starts the invite screen; ChatMeetingCreateTest.started takes
        // that started intent from the group activity so it can be built and registered here.
        ImChatSession.tapInputMenu(((ActivityGroupChatBinding) group.binding).chatInput, group.getString(R.string.chat_input_voice_call));
        HtGroupInviteMemberActivity invite = open(Robolectric.buildActivity(HtGroupInviteMemberActivity.class,
                ChatMeetingCreateTest.started(group, HtGroupInviteMemberActivity.class)));
        ActivityGroupInviteMemberBinding binding = (ActivityGroupInviteMemberBinding) invite.binding;
        // The member list loads asynchronously, so three rows are awaited before any click; the
        // positions used below would otherwise be out of range.
        assertTrue(OaServerSession.await(() -> binding.rvList.getAdapter().getItemCount() == 3));
        BaseQuickAdapter<ImGroupMember, ?> members = (BaseQuickAdapter<ImGroupMember, ?>) binding.rvList.getAdapter();
        View row = LayoutInflater.from(invite).inflate(R.layout.item_group_call_select_list, null);
        // Member order is not fixed, so IMU0002 is taken at position 1 if it is there and
        // otherwise at 2; position 0 is never clicked.
        int zhangWei = "IMU0002".equals(members.getData().get(1).getUuid()) ? 1 : 2;
        // Two clicks on the same member select and then deselect it, leaving nobody picked, so the
        // start button must be GONE.
        for (int i = 0; i < 2; i++) {
            members.getOnItemClickListener().onItemClick(members, row, zhangWei);
        }
        assertEquals(View.GONE, binding.tvStartBtn.getVisibility());
        // Picks positions 1 and 2, the two rows other than position 0.
        for (int i = 1; i < 3; i++) {
            members.getOnItemClickListener().onItemClick(members, row, i);
        }
        binding.tvStartBtn.performClick();
        HtChatCallGroupActivity call = open(Robolectric.buildActivity(HtChatCallGroupActivity.class, ChatMeetingCreateTest.started(invite, HtChatCallGroupActivity.class)));
        assertTrue(OaServerSession.await(() -> inRoom("IMU0001")));
        // After the second account posts its state, isCalling should turn true and present should
        // hold both uuids with admin first, in join order.
        zhangWei("v1/group/multiMedia", 42);
        assertTrue(OaServerSession.await(() -> ChatCallManager.isCalling));
        assertEquals("[\"IMU0001\",\"IMU0002\"]", call().get("present").toString());

        // admin mutes his mic and hangs up, on the call screen's words
        View screen = call.getWindow().getDecorView();
        // The mic toggle is found by its on-screen word; after the tap, isGroupMicrophoneOn is
        // false and exactly one "mic off" word is drawn.
        ImChatSession.tapWord(screen, call.getString(R.string.chat_call_mic_on));
        assertFalse(ChatCallManager.getInstance(call).isGroupMicrophoneOn);
        assertEquals(1, ImChatSession.words(screen, call.getString(R.string.chat_call_mic_off)).size());
        // Hanging up finishes the screen and takes admin out of the room immediately, with no
        // await.
        ImChatSession.tapWord(screen, call.getString(R.string.label_tv_hang_up));
        assertTrue(call.isFinishing());
        assertFalse(inRoom("IMU0001"));
    }

    /** Zhang Wei calls the sales team with admin: answering without the overlay permission is refused; answered, admin joins the call's room and minimises the call to its floating window. */
    @Test
    public void answersZhangWeisGroupCall() throws Exception {
        // The second account creates the meeting on the server first, so call() and zhangWei()
        // have a meeting to read; here admin is the one invited.
        ImChatSession.imPost(server, "v1/meeting/chat/group/create/3g001", ImChatSession.imToken(server, "zhangwei", "zw2026"), "{}");
        zhangWei("v1/group/multiMedia", 38);
        HtChatCallGroupAnswerActivity ring = open(Robolectric.buildActivity(HtChatCallGroupAnswerActivity.class,
                ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), HtChatCallGroupAnswerActivity.class)));
        ActivityHtGroupChatCallAnswerBinding binding = (ActivityHtGroupChatCallAnswerBinding) ring.binding;
        // Overlay permission is off only for the first answer tap, which must toast the tip with
        // the app name formatted in; it is turned back on before the second tap.
        ShadowSettings.setCanDrawOverlays(false);
        ImChatSession.tapWord(binding.getRoot(), ring.getString(R.string.label_tv_answer));
        assertTrue(OaServerSession.await(() -> String.format(ring.getString(R.string.chat_enable_overlay_permission_tips), ring.getString(R.string.app_name))
                .equals(ShadowToast.getTextOfLatestToast())));
        ShadowSettings.setCanDrawOverlays(true);
        ImChatSession.tapWord(binding.getRoot(), ring.getString(R.string.label_tv_answer));
        HtChatCallGroupActivity call = open(Robolectric.buildActivity(HtChatCallGroupActivity.class,
                ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), HtChatCallGroupActivity.class)));
        assertTrue(OaServerSession.await(() -> inRoom("IMU0001")));
        // present lists IMU0002, the creator, before admin.
        assertEquals("[\"IMU0002\",\"IMU0001\"]", call().get("present").toString());

        // minimised, the call goes on in its floating window
        ImChatSession.tapWord(call.getWindow().getDecorView(), call.getString(R.string.label_meeting_minimize));
        // Minimising may start other services as well, so started services are drained one at a
        // time until FloatAudioWindowService appears or the queue returns null, which fails the
        // assertNotNull.
        Intent window = shadowOf(call).getNextStartedService();
        while (window != null && !FloatAudioWindowService.class.getName().equals(window.getComponent().getClassName())) {
            window = shadowOf(call).getNextStartedService();
        }
        assertNotNull(window);
        // Admin stays joined to the room after the call is minimised.
        assertTrue(inRoom("IMU0001"));
    }

    /** Zhang Wei's ring names him, draws Answer and Decline under their pictures, and is declined by a tap on Decline. */
    @Test
    public void ringNamesTheCallerAndIsDeclined() throws Exception {
        ImChatSession.imPost(server, "v1/meeting/chat/group/create/3g001", ImChatSession.imToken(server, "zhangwei", "zw2026"), "{}");
        ChatCallManager.rejectCallTime = 0; // a ring within 3 s of a hang-up (the last test's) is not shown
        zhangWei("v1/group/multiMedia", 38);
        HtChatCallGroupAnswerActivity ring = open(Robolectric.buildActivity(HtChatCallGroupAnswerActivity.class,
                ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), HtChatCallGroupAnswerActivity.class)));
        View screen = ring.getWindow().getDecorView();
        // The name field fills in asynchronously, so the caller's display name is awaited.
        assertTrue(OaServerSession.await(() -> "Zhang Wei".equals(((ActivityHtGroupChatCallAnswerBinding) ring.binding).tvName.getText().toString())));
        // For both Answer and Decline, the label's parent must hold the picture as its first
        // child. The label's top may reach into the picture's bottom padding but no higher: a
        // picture bottom of 200 with padding 20 lets the label start at 180 or below.
        for (int word : new int[]{R.string.label_tv_answer, R.string.label_tv_hang_up_answer}) {
            View drawn = ImChatSession.words(screen, ring.getString(word)).get(0);
            View picture = ((ViewGroup) drawn.getParent()).getChildAt(0);
            assertTrue(drawn.getTop() >= picture.getBottom() - picture.getPaddingBottom());
        }
        // Tapping Decline finishes the ring screen at once.
        ImChatSession.tapWord(screen, ring.getString(R.string.label_tv_hang_up_answer));
        assertTrue(ring.isFinishing());
    }

    /** Zhang Wei's call of the sales team, with Li Na in it, runs; the team chat's banner shows the two, and admin joins from it. */
    @Test
    public void joinsARunningCallFromTheBanner() throws Exception {
        ImChatSession.imPost(server, "v1/meeting/chat/group/create/3g001", ImChatSession.imToken(server, "zhangwei", "zw2026"), "{}");
        zhangWei("v1/group/multiMedia", 38);
        // A third uuid is added straight into the stored meeting's present array, so two people
        // are present before admin joins.
        call().getAsJsonArray("present").add("IMU0003");
        GroupChatActivity chat = open(Robolectric.buildActivity(GroupChatActivity.class, new Intent(dashboard, GroupChatActivity.class)
                .putExtra("groupId", "3g001").putExtra("groupName", "Sales team")));
        ActivityGroupChatBinding binding = (ActivityGroupChatBinding) chat.binding;
        assertTrue(OaServerSession.await(() -> binding.chatCallBannerLayout.getVisibility() == View.VISIBLE));
        // The banner text is the format string filled with 2, the present count.
        assertEquals(String.format(chat.getString(R.string.chat_page_voice_call_banner), 2), binding.chatCallBannerText.getText().toString());
        binding.chatCallBannerJoinBtn.performClick();
        // The banner's join starts the call screen, which is built here from the application's
        // started activities.
        open(Robolectric.buildActivity(HtChatCallGroupActivity.class, ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), HtChatCallGroupActivity.class)));
        assertTrue(OaServerSession.await(() -> inRoom("IMU0001")));
        // Admin is appended after the two members already present.
        assertEquals("[\"IMU0002\",\"IMU0003\",\"IMU0001\"]", call().get("present").toString());
    }
}
