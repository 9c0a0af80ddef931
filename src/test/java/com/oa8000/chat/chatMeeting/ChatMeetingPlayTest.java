/*
 * Robolectric tests of the in-meeting screen, run against a stub server and a shadowed RTC client
 * whose engines record their room, peer id, track states and bitrate. The setup signs admin in,
 * grants camera and microphone, allows overlays and registers a front and a back camera. A second
 * user joins through the IM REST API and his own RTC client, and join then drives the add screen
 * to open the play screen. Each test then acts on the play screen and checks both the engine's
 * recorded state and the stub store. Static manager state is reset after every test by
 * endMeetings.
 */
package com.oa8000.chat.chatMeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.entity.ItemMenuBean;
import com.google.gson.JsonObject;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatMeeting.view.ChatMeetingChatInputView;
import com.oa8000.chat.contactSelect.ui.ContactSelectActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingAddActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingPlayActivity;
import com.oa8000.chat.databinding.ActivityHtChatMeetingAddBinding;
import com.oa8000.chat.databinding.ActivityHtChatMeetingPlayBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.meeting.OnScreen;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.sydezo.uprtc.android.sdk.ShadowUPRTCClient;
import com.sydezo.uprtc.android.sdk.UPRTCClient;
import com.sydezo.uprtc.android.sdk.consts.UActionConst;
import com.sydezo.uprtc.android.sdk.service.UShareScreenService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMeetingPlayTest {

    /**
     * The stub server started for this test and stopped in signOut.
     */
    private OaStubServer server;
    private DashboardActivity dashboard;
    /**
     * The play screen and its binding are set by join, so they are null until a test calls it.
     */
    private HtChatMeetingPlayActivity play;
    private ActivityHtChatMeetingPlayBinding screen;

    /** The device: two cameras (front and back), camera and microphone allowed, overlays allowed. */
    @Before
    public void signIn() throws Exception {
        server = ImChatSession.start();
        dashboard = ImChatSession.signIn("admin", "admin123");
        // Overlay permission is needed by the meeting's floating window.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        for (int facing : new int[] {CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            // Each camera is registered under its facing constant turned into a string id, one for
            // the back lens and one for the front.
            shadowOf(cameras).addCamera(String.valueOf(facing), camera);
        }
    }

    @After
    public void signOut() {
        endMeetings();
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** No meeting is left to the next test: its rooms are empty and no meeting runs on the device. */
    public static void endMeetings() {
        // The shadow engines are kept in a static map, so each is marked as having left its room,
        // or a later test's lookup could find it still joined.
        ShadowUPRTCClient.ENGINES.values().forEach(engine -> engine.joined = false);
        // The manager is a singleton and its flag is static, so both are reset here; otherwise the
        // next join could see a meeting that is already running.
        HtChatMeetingManager.getInstance().destroyUPRTCClient();
        HtChatMeetingManager.CHAT_MEETING_FLAG = false;
    }

    /** Zhang Wei is in the meeting of that number from his own device: its IM join and its RTC room. */
    private UPRTCClient zhangWeiJoins(String meetingNo, String room) throws Exception {
        // The second user joins the IM meeting over REST with his own token, with audio and video
        // both on (1).
        ImChatSession.imPost(server, "v1/meeting/join", ImChatSession.imToken(server, "zhangwei", "zw2026"),
                "{\"meetingNo\":\"" + meetingNo + "\",\"myOnAudio\":1,\"myOnVideo\":1}");
        UPRTCClient his = new UPRTCClient(RuntimeEnvironment.getApplication());
        // The RTC room URL is the server URL plus "rtc/" plus the meeting number; for 600100200
        // admin's engine is later expected in url + "rtc/600100200/room1".
        his.joinRoom(server.url() + "rtc/" + meetingNo, room, "IMU0002");
        return his;
    }

    /** Admin joins the meeting by its number, with mic and camera on, and its screen opens and joins the room. */
    private ShadowUPRTCClient.Engine join(String meetingNo) throws Exception {
        HtChatMeetingAddActivity add = Robolectric.buildActivity(HtChatMeetingAddActivity.class,
                new Intent(dashboard, HtChatMeetingAddActivity.class)).setup().get();
        ActivityHtChatMeetingAddBinding binding = (ActivityHtChatMeetingAddBinding) add.binding;
        // The number, mic and camera switches are set on the add screen the same way a user sets
        // them before joining.
        binding.chatMeetingNumber.setText(meetingNo);
        binding.chatStartMic.setChecked(true);
        binding.chatStartVideo.setChecked(true);
        binding.chatAddMeeting.performClick();
        // The play screen is built from the intent that the add screen started, as
        // ChatMeetingCreateTest.started returns it.
        play = Robolectric.buildActivity(HtChatMeetingPlayActivity.class, ChatMeetingCreateTest.started(add, HtChatMeetingPlayActivity.class)).setup().visible().get();
        screen = (ActivityHtChatMeetingPlayBinding) play.binding;
        // CHAT_MEETING_FLAG is set once the meeting is running on the device.
        assertTrue(OaServerSession.await(() -> HtChatMeetingManager.CHAT_MEETING_FLAG));
        // Admin's engine is the one that has joined as IMU0001. get() throws if none has joined,
        // which fails the test at this point.
        return ShadowUPRTCClient.ENGINES.values().stream().filter(e -> e.joined && "IMU0001".equals(e.peerId)).findFirst().get();
    }

    private static boolean tap(String text) {
        // Returns false when no dialog is showing or no view in it carries the text. Every match
        // is clicked, not only the first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        found.forEach(View::performClick);
        return !found.isEmpty();
    }

    /** Picks the item of that id (1 invite, 4 bitrate) in the More menu. */
    private void more(int id) {
        // The first child of the More button is the tappable word that opens the menu dialog.
        OaServerSession.tap(screen.meetingMoreBtn.getChildAt(0));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rvList);
        BaseQuickAdapter<ItemMenuBean, ?> items = (BaseQuickAdapter<ItemMenuBean, ?>) menu.getAdapter();
        for (int i = 0; i < items.getItemCount(); i++) {
            if (items.getData().get(i).getId() == id) {
                // The menu's item-click listener is called directly with the adapter position
                // instead of tapping a row. If no item has the id, nothing is picked.
                items.getOnItemClickListener().onItemClick(items, menu, i);
                return;
            }
        }
    }

    private static long open(ShadowUPRTCClient.Engine engine) {
        // Counts the engine's tracks whose state is "open": for example 2 with mic and camera on,
        // and 3 while the screen is also shared.
        return engine.tracks.values().stream().filter("open"::equals).count();
    }

    /** Admin joins Zhang Wei's running meeting, sees him there by name, and leaves it. */
    @Test
    public void joinsZhangWeisMeetingAndLeaves() throws Exception {
        zhangWeiJoins("600100200", "room1");
        ShadowUPRTCClient.Engine mine = join("600100200");
        // Admin is placed in the room that the second user opened.
        assertEquals(server.url() + "rtc/600100200/room1", mine.room);
        assertTrue(OaServerSession.await(() -> HtChatMeetingManager.peerBeanMap.containsKey("IMU0002")
                && "Zhang Wei".equals(HtChatMeetingManager.peerBeanMap.get("IMU0002").getName())));
        // The stored present list holds the second user first and admin second, in the order they
        // joined.
        assertEquals("[\"IMU0002\",\"IMU0001\"]", server.store("im").find("meetings", "id", "MTG1").get("present").toString());

        screen.meetingFinish.performClick();
        assertTrue(tap(play.getString(R.string.chat_meeting_leave_meeting)));
        // After leaving, only the second user remains present, and admin's engine has left the
        // room.
        assertTrue(OaServerSession.await(() -> "[\"IMU0002\"]".equals(server.store("im").find("meetings", "id", "MTG1").get("present").toString())));
        assertFalse(mine.joined);
        assertTrue(play.isFinishing());
    }

    /** Zhang Wei, the host, ends the meeting from his device; admin's meeting screen closes and leaves the room. */
    @Test
    public void closesWhenTheHostEndsIt() throws Exception {
        zhangWeiJoins("600100200", "room1");
        ShadowUPRTCClient.Engine mine = join("600100200");
        // The second user ends the meeting through the IM API; admin's screen reacts only to what
        // the server relays.
        ImChatSession.imPost(server, "v1/meeting/over", ImChatSession.imToken(server, "zhangwei", "zw2026"), "{\"meetingNo\":\"600100200\"}");
        assertTrue(OaServerSession.await(play::isFinishing));
        assertFalse(mine.joined);
    }

    /**
     * In the meeting, admin turns his mic off and on, turns to the back camera by its drawn word, and lowers the
     * bitrate; each footer word is whole, and with the camera off "Switch camera" is gone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void micCameraAndBitrate() throws Exception {
        zhangWeiJoins("600100200", "room1");
        ShadowUPRTCClient.Engine mine = join("600100200");
        // Two open tracks mean both the mic and the camera are on; turning the mic off leaves one.
        assertTrue(OaServerSession.await(() -> open(mine) == 2));
        OaServerSession.tap(screen.tvVoiceMic);
        assertTrue(OaServerSession.await(() -> open(mine) == 1));
        for (TextView word : new TextView[] {screen.tvVoiceMic, screen.tvVideo, screen.tvShareScreen, screen.tvMemberManager, (TextView) screen.meetingMoreBtn.getChildAt(0)}) {
            // Each footer word must fit on one line whose width does not exceed the view's width
            // minus its left and right padding; a 200 px word view with 10 px padding on each side
            // allows at most 180 px.
            assertTrue(word.getText() + " is cut", word.getLayout().getLineCount() == 1 && word.getLayout().getLineWidth(0) <= word.getWidth() - word.getTotalPaddingLeft() - word.getTotalPaddingRight());
        }
        // The server's media record for admin shows audio off (0) after the tap.
        assertEquals(0, server.store("im").find("meetings", "id", "MTG1").getAsJsonObject("media").getAsJsonObject("IMU0001").get("onAudio").getAsInt());
        Thread.sleep(600); // the button ignores a second tap within 500 ms
        OaServerSession.tap(screen.tvVoiceMic);
        assertTrue(OaServerSession.await(() -> open(mine) == 2));

        // Tapped by the drawn word, so the test also shows that "Switch camera" is on screen.
        OnScreen.tap(play, R.string.label_tv_camera_switch);
        // isFrontCamera turning false shows that the switch reached the back camera.
        assertTrue(OaServerSession.await(() -> !HtChatMeetingManager.isFrontCamera));
        more(4);
        ShadowDialog.getLatestDialog().findViewById(R.id.bit_LD).performClick();
        // The LD choice sets the engine's maximum bitrate to 300000.
        assertEquals(300000, mine.maxBitrate);
        OnScreen.tap(play, R.string.chat_meeting_turn_off_video);
        assertTrue(OaServerSession.await(() -> open(mine) == 1));
        // With the camera off, no view shows the switch-camera word any longer.
        assertTrue(ImChatSession.words(play.getWindow().getDecorView(), play.getString(R.string.label_tv_camera_switch)).isEmpty());
    }

    /** Admin hosts his booked meeting with Zhang Wei: mutes everyone, lifts it, and hands the host over to Zhang Wei on leaving. */
    @Test
    public void hostMutesAllAndHandsOver() throws Exception {
        // Meeting 600100300 in room2 is stored as MTG2, the meeting that admin booked and hosts.
        zhangWeiJoins("600100300", "room2");
        join("600100300");
        assertTrue(OaServerSession.await(() -> HtChatMeetingManager.peerBeanMap.containsKey("IMU0002")
                && "Zhang Wei".equals(HtChatMeetingManager.peerBeanMap.get("IMU0002").getName())));
        // The members word must fit on one line and stand apart from the More word.
        assertTrue(screen.tvMemberManager.getLineCount() == 1 && OnScreen.apart(screen.tvMemberManager, (android.widget.TextView) screen.meetingMoreBtn.getChildAt(0)));
        OaServerSession.tap(screen.tvMemberManager);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The member list opens as a fragment tagged "meetingMemberTag"; idling the looper first
        // lets that fragment transaction run.
        View members = play.getSupportFragmentManager().findFragmentByTag("meetingMemberTag").getView();
        members.findViewById(R.id.manager_mute_all_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.item_ok).performClick();
        JsonObject meeting = server.store("im").find("meetings", "id", "MTG2");
        // The store is read again on each poll until muteLevel 1 appears; the second user's
        // onAudio is then 0.
        assertTrue(OaServerSession.await(() -> meeting.has("muteLevel") && meeting.get("muteLevel").getAsInt() == 1));
        assertEquals(0, meeting.getAsJsonObject("media").getAsJsonObject("IMU0002").get("onAudio").getAsInt());
        members.findViewById(R.id.manager_un_mute_all_btn).performClick();
        // Lifting the mute is checked by the toast text it shows.
        assertTrue(OaServerSession.await(() -> play.getString(R.string.chat_meeting_all_mute_tips).equals(ShadowToast.getTextOfLatestToast())));

        screen.meetingFinish.performClick();
        assertTrue(tap(play.getString(R.string.chat_meeting_leave_meeting)));
        // Leaving as host opens a second dialog; btn_leave there hands the host role over.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_leave).performClick();
        assertTrue(OaServerSession.await(() -> "[\"IMU0002\"]".equals(meeting.get("present").toString())));
        // The host passes to the only member still present, IMU0002.
        assertEquals("IMU0002", meeting.get("host").getAsString());
    }

    /** Sharing to an app the device lacks is refused; the link with the number is copied and Li Na is invited. */
    @Test
    public void sharesTheLinkAndInvitesLiNa() throws Exception {
        zhangWeiJoins("600100200", "room1");
        join("600100200");
        more(1);
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.invite_wx).performClick();
        // No app on the device handles that share, so the screen shows its not-found toast.
        assertEquals(play.getString(R.string.chat_meeting_no_found), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy reads the meeting's end, which the cached info of a meeting under way lacks until the dialog's own fetch sets it
        assertTrue(OaServerSession.await(() -> HtChatMeetingManager.chatMeetingInfo != null && HtChatMeetingManager.chatMeetingInfo.getEndTime() != null));
        // Copy is tapped again on every poll, because it only writes a link once the meeting's end
        // time has been fetched. The clip must then contain the meeting number.
        assertTrue(OaServerSession.await(() -> {
            share.findViewById(R.id.invite_copy).performClick();
            return clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("600100200");
        }));
        share.findViewById(R.id.invite_im_chat).performClick();
        // This confirms that the contact picker was started; the pick itself is delivered through
        // the picker's static return callback.
        ChatMeetingCreateTest.started(RuntimeEnvironment.getApplication(), ContactSelectActivity.class);
        ContactSelectActivity.selectUuidReturn.onReturn(Collections.singletonList("IMU0003"), Collections.singletonList("Li Na"));
        // The invite adds IMU0003 to the stored members of MTG1.
        assertTrue(OaServerSession.await(() -> server.store("im").find("meetings", "id", "MTG1").get("members").toString().contains("IMU0003")));
    }

    /** In the meeting's chat admin's text and Zhang Wei's reply both show. */
    @Test
    public void chatsInTheMeeting() throws Exception {
        zhangWeiJoins("600100200", "room1");
        join("600100200");
        OaServerSession.tap(screen.meetingChatPageBtn);
        ChatMeetingChatInputView input = screen.meetingChatPageLayout.findViewById(R.id.chatInputView);
        ((EditText) input.findViewById(R.id.chatInputContent)).setText("Shall we start?");
        // Sends admin's text, after which the second user replies over REST to MTG1.
        OaServerSession.tap(input.findViewById(R.id.chatBtnSend));
        ImChatSession.imPost(server, "v1/room/meeting/message/send/text", ImChatSession.imToken(server, "zhangwei", "zw2026"),
                "{\"toId\":\"MTG1\",\"type\":1,\"payload\":\"Yes, go ahead\"}");
        RecyclerView messages = screen.meetingChatPageLayout.findViewById(R.id.recyclerView);
        assertTrue(OaServerSession.await(() -> {
            // Each poll advances the main looper by 200 ms, so the delayed fetch that follows each
            // notice runs before the count is checked.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // the chat fetches new messages 200 ms after their notice
            return messages.getAdapter().getItemCount() == 2;
        }));
        // Each shows when it was sent, Zhang Wei's reply as the server gives it.
        long now = System.currentTimeMillis();
        assertTrue(((BaseQuickAdapter<ChatMeetingChatMsgBean, ?>) messages.getAdapter()).getData().stream()
                .allMatch(m -> now - m.getMsgTimeLong() < 60000));
        // The store holds exactly the two messages of this meeting.
        assertEquals(2, server.store("im").where("roomMessages", m -> "MTG1".equals(m.get("meetingId").getAsString())).size());
    }

    /**
     * By the drawn words: a refused screen capture is reported; once allowed, admin's screen is shared as a
     * track in the room, then stopped. The meeting's title stands apart from its running time.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void sharesTheScreen() throws Exception {
        zhangWeiJoins("600100200", "room1");
        ShadowUPRTCClient.Engine mine = join("600100200");
        // The running time has started once meetingTime has text, so its position can be compared
        // with the title.
        assertTrue(OaServerSession.await(() -> open(mine) == 2 && screen.meetingTime.length() > 0));
        assertTrue(OnScreen.apart(screen.meetingTitle, screen.meetingTime));
        OnScreen.tap(play, R.string.chat_meeting_turn_on_share);
        // The capture request is answered with RESULT_CANCELED, which must show the denied toast.
        shadowOf(play).receiveResult(shadowOf(play).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(play.getString(R.string.chat_meeting_denied_tips), ShadowToast.getTextOfLatestToast());

        UShareScreenService service = Robolectric.buildService(UShareScreenService.class).create().get();
        // Binding to the share service returns this service's binder, so the screen talks to a
        // real instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(play, UShareScreenService.class), service.onBind(null));
        Thread.sleep(600); // the button ignores a second tap within 500 ms
        OnScreen.tap(play, R.string.chat_meeting_turn_on_share);
        // This time the capture is allowed with an empty result intent.
        shadowOf(play).receiveResult(shadowOf(play).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        Intent[] start = new Intent[1];
        assertTrue(OaServerSession.await(() -> {
            // Started services are popped until one carries the start-share action; Robolectric
            // does not run a started service by itself.
            start[0] = shadowOf(play).getNextStartedService();
            return start[0] != null && UActionConst.START_SHARE_SCREEN.equals(start[0].getAction());
        }));
        // The start command is delivered to the bound instance by hand.
        service.onStartCommand(start[0], 0, 1);
        // The share becomes a third open track, and removing it brings the count back to 2.
        assertTrue(OaServerSession.await(() -> HtChatMeetingManager.isScreenShareOn && open(mine) == 3));

        Thread.sleep(600);
        OnScreen.tap(play, R.string.chat_meeting_turn_off_share);
        assertTrue(OaServerSession.await(() -> !HtChatMeetingManager.isScreenShareOn && open(mine) == 2));
    }
}
