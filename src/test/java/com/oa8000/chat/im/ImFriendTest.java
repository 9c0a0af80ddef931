/*
 * Exercises friend requests, deletions, QR cards and remarks. Admin is signed into the app while a
 * second user acts as another IM client through ImGroupTest.imCall against the same server. Each
 * flow builds the relevant activity directly with Robolectric, clicks its controls, and waits
 * through OaServerSession.await for the page to finish or its list to change. It then reads the
 * server back through imCall to confirm the change reached the other side. Friend-screen lists are
 * read through the adapter helper, which expects a RecyclerView with the id recyclerView.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.ui.HtFriendApplyActivity;
import com.oa8000.chat.friend.ui.HtFriendConfirmActivity;
import com.oa8000.chat.friend.ui.HtMyFriendActivity;
import com.oa8000.chat.friend.ui.HtMyNewFriendActivity;
import com.oa8000.chat.contacts.im.ui.HtImContactRemarkActivity;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.zxing.QRcodeActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.stream.Collectors;

/** Friends: Zhang Wei, as a second IM client, finds admin by phone and asks; admin accepts in the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImFriendTest {

    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        // Each test starts its own server, and tearDown signs out and stops it.
        server = ImChatSession.start();
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(android.app.Activity activity) {
        // The cast is unchecked, and callers cast each element to the bean they expect.
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
    }

    @Test
    public void requestAcceptedMakesASecondFriend() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // This account string makes imCall act for the second client rather than for admin.
        String zhang = "zhangwei@zw2026";
        // The lookup by this number must answer with code 0. The next lookup returns admin's IM
        // uuid, which becomes the request's target.
        assertEquals(0, ImGroupTest.imCall(server, zhang, "POST", "v1/friend/findFriend/13899999999", null).getInt("code"));
        String admin = ImGroupTest.imCall(server, zhang, "POST", "v1/friend/findFriend/13800000001", null).getJSONObject("data").getString("uuid");
        // The request is sent from the second client, so admin's app should list it among his
        // requests.
        ImGroupTest.imCall(server, zhang, "POST", "v1/friend/apply", "{\"toId\":\"" + admin + "\",\"content\":\"Zhang Wei of Sales\"}");

        HtMyNewFriendActivity requests = Robolectric.buildActivity(HtMyNewFriendActivity.class).setup().get();
        // Exactly one request must arrive, and its sender name and an isSend of 0 are checked
        // next.
        assertTrue(OaServerSession.await(() -> adapter(requests).getData().size() == 1));
        FriendApplyBean request = (FriendApplyBean) adapter(requests).getData().get(0);
        assertEquals("Zhang Wei", request.getFrName());
        assertEquals(0, request.getIsSend());
        // The bean travels to the confirm page as an intent extra named friendApplyBean.
        HtFriendConfirmActivity confirm = Robolectric.buildActivity(HtFriendConfirmActivity.class,
                new Intent(requests, HtFriendConfirmActivity.class).putExtra("friendApplyBean", request)).setup().get();
        confirm.findViewById(R.id.tv_send_btn).performClick();
        // The confirm page finishing marks the accept as done.
        assertTrue(OaServerSession.await(confirm::isFinishing));

        HtMyFriendActivity friends = Robolectric.buildActivity(HtMyFriendActivity.class).setup().get();
        // Admin now has two friends, the one he started with and the new one; sorting the names
        // makes the comparison independent of list order.
        assertTrue(OaServerSession.await(() -> adapter(friends).getData().size() == 2));
        assertEquals("[Li Na, Zhang Wei]", adapter(friends).getData().stream().map(c -> ((ImContact) c).getName()).sorted()
                .collect(Collectors.toList()).toString());
        // On the other side, the second client has exactly one friend.
        assertEquals(1, ImGroupTest.imCall(server, zhang, "POST", "v1/friend/getFriends", "{}").getJSONArray("data").length());
    }

    /** Admin deletes his two friends one right after the other; both leave his list. */
    @Test
    public void twoFriendsDeletedInARow() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // A friend record linking IMU0001 to IMU0002 is built and saved in the store, so admin
        // starts with two friends.
        com.google.gson.JsonObject zhang = new com.google.gson.JsonObject();
        zhang.addProperty("owner", "IMU0001");
        zhang.addProperty("uuid", "IMU0002");
        zhang.addProperty("remark", "");
        zhang.addProperty("noDisturb", 0);
        server.store("im").save("friends", "key", "FR", zhang);
        HtMyFriendActivity friends = Robolectric.buildActivity(HtMyFriendActivity.class).setup().get();
        RecyclerView list = friends.findViewById(R.id.recyclerView);
        // Both the data and the laid-out rows must number two, because the loop clicks row views
        // by index.
        assertTrue(OaServerSession.await(() -> adapter(friends).getData().size() == 2 && list.getChildCount() == 2));
        for (int row = 0; row < 2; row++) {
            // Each delete asks for confirmation, and the latest dialog is the one just opened.
            // Both deletes are confirmed right after each other, without waiting for the list to
            // refresh.
            list.getChildAt(row).findViewById(R.id.tv_delete).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        }
        // The list must end empty, so the second delete was not lost behind the first.
        assertTrue(OaServerSession.await(() -> adapter(friends).getData().isEmpty()));
    }

    /** Admin scans Zhang Wei's QR card (his IM user id) and asks him to be a friend; Zhang Wei's requests list it. */
    @Test
    public void scannedCardLeadsToAFriendRequest() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The card carries IMU0002's user id, read from the store, under the sign and type values
        // the scanner checks.
        String card = "{\"sign\":\"ht\",\"type\":20006,\"data\":{\"userShowId\":\""
                + server.store("im").find("users", "uuid", "IMU0002").get("userId").getAsString() + "\"}}";
        // a silent phone: the scan plays no beep
        ((AudioManager) dashboard.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        QRcodeActivity scanner = Robolectric.buildActivity(QRcodeActivity.class).setup().get();
        // A decoded QR result is handed straight to the scanner, so no camera is involved; the
        // second argument is left null.
        scanner.handleDecode(new Result(card, null, null, BarcodeFormat.QR_CODE), null);
        // The friend-request page is built from the intent the scanner started, as returned by
        // ChatMeetingCreateTest.started.
        HtFriendApplyActivity apply = Robolectric.buildActivity(HtFriendApplyActivity.class,
                ChatMeetingCreateTest.started(scanner, HtFriendApplyActivity.class)).setup().get();
        assertEquals("Zhang Wei", ((TextView) apply.findViewById(R.id.tv_name)).getText().toString());
        apply.findViewById(R.id.tv_send_btn).performClick();
        assertTrue(OaServerSession.await(apply::isFinishing));
        // The second client's first pending request must come from IMU0001, which is admin.
        assertEquals("IMU0001", ImGroupTest.imCall(server, "zhangwei@zw2026", "POST", "v1/friend/getApply", "{}")
                .getJSONArray("data").getJSONObject(0).getString("frUid"));
    }

    /** Admin sets a remark on his friend Li Na from her details. */
    @Test
    public void remarkOnAFriend() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        // The remark page opens for IMU0003 with an empty remark.
        Intent intent = new Intent(dashboard, HtImContactRemarkActivity.class).putExtra("uuid", "IMU0003").putExtra("remark", "");
        HtImContactRemarkActivity remark = Robolectric.buildActivity(HtImContactRemarkActivity.class, intent).setup().get();
        ((android.widget.EditText) remark.findViewById(R.id.et_remark)).setText("Li of Sales");
        // The right part of the nav bar saves the remark, and the page finishing marks the save as
        // done.
        remark.findViewById(R.id.navigation_right_part_layout).performClick();
        assertTrue(OaServerSession.await(remark::isFinishing));
        // Admin starts with a single friend, so index 0 of his friend list on the server is that
        // friend.
        assertEquals("Li of Sales", ImGroupTest.imCall(server, "admin@admin123", "POST", "v1/friend/getFriends", "{}")
                .getJSONArray("data").getJSONObject(0).getString("remark"));
    }
}
