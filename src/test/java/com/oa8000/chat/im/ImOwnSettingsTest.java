/*
 * Runs admin's own IM settings against a stub server: each test starts the server and signs admin
 * in first, then signs out and stops the server afterwards. The do-not-disturb test builds its
 * state with direct IM calls (a friend request passed, two friends muted). It then drives the
 * screen and checks the server's list. The organisations test moves through the invitation list,
 * admin's organisation, and the search and join screens, building each from the intent the one
 * before started. It ends by asking the server which organisation admin now has.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeAddBinding;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeInfoBinding;
import com.oa8000.chat.friend.ui.HtMyFriendNotDisturbActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeAddActivity;
import com.oa8000.chat.friend.ui.HtMyOrganizeInfoActivity;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Admin's friends on do-not-disturb (61) and external organisations (62). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImOwnSettingsTest {

    /**
     * Passed to imCall as the caller, in the same name@password form as the Zhang Wei caller; it
     * pairs with signIn("admin", "admin123").
     */
    private static final String ADMIN = "admin@admin123";
    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        // The server must be up before sign-in, which talks to it.
        server = ImChatSession.start();
        dashboard = ImChatSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        // Sign-out runs while the server is still up; the server is stopped only after it.
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /**
     * Both screens under test keep their rows in a view with this id.
     */
    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    /**
     * Confirms whatever dialog was shown last; if no dialog was shown, getLatestDialog gives null
     * and the click fails.
     */
    private static void ok() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    /** Li Na and Zhang Wei (a friend since his request was passed) are muted; admin takes Li Na off. */
    @Test
    public void friendsOnDoNotDisturb() throws Exception {
        // Zhang Wei asks IMU0001 to be friends; admin then reads this request from his pending
        // ones.
        ImGroupTest.imCall(server, "zhangwei@zw2026", "POST", "v1/friend/apply", "{\"toId\":\"IMU0001\",\"content\":\"Zhang\"}");
        // Takes the first pending request, which here is only Zhang Wei's.
        String key = ImGroupTest.imCall(server, ADMIN, "POST", "v1/friend/getApply", "{}").getJSONArray("data").getJSONObject(0).getString("id");
        // Passing the request makes Zhang Wei a friend, so he can then be muted.
        ImGroupTest.imCall(server, ADMIN, "POST", "v1/friend/passApply?friendApplyKey=" + key, "{}");
        // IMU0003 is muted before IMU0002; the name checked at the end is Zhang Wei's, so the
        // first row removed is the other friend.
        ImGroupTest.imCall(server, ADMIN, "POST", "v1/friend/addFriendNoDisturb/IMU0003", "{}");
        ImGroupTest.imCall(server, ADMIN, "POST", "v1/friend/addFriendNoDisturb/IMU0002", "{}");
        // The screen loads its list from the server on its own, so the count is awaited, not read
        // at once.
        HtMyFriendNotDisturbActivity muted = Robolectric.buildActivity(HtMyFriendNotDisturbActivity.class).setup().get();
        assertTrue(OaServerSession.await(() -> list(muted).getAdapter().getItemCount() == 2));
        // The row's remove control asks for confirmation, which ok() gives.
        list(muted).getChildAt(0).findViewById(R.id.tv_move).performClick();
        ok();
        assertTrue(OaServerSession.await(() -> list(muted).getAdapter().getItemCount() == 1));
        // The server's list, not just the screen, must keep only Zhang Wei.
        assertEquals("Zhang Wei", ImGroupTest.imCall(server, ADMIN, "POST", "v1/friend/getFriendNoDisturbs", "{}")
                .getJSONArray("data").getJSONObject(0).getString("name"));
    }

    /** From the Contacts tab's "My organisations", admin accepts one of two invitations and leaves; a wrong number finds nothing; he asks to join another. */
    @Test
    public void joinAndLeaveOrganisations() throws Exception {
        // The shortcut's started intent is handed to buildActivity, so the screen gets the same
        // extras the dashboard gave it.
        ImContactsTest.shortcuts(dashboard).findViewById(R.id.myOrganize).performClick();
        HtMyOrganizeActivity invites = Robolectric.buildActivity(HtMyOrganizeActivity.class,
                com.oa8000.chat.chatMeeting.ChatMeetingCreateTest.started(dashboard, HtMyOrganizeActivity.class)).setup().get();
        // Two invitations are waiting.
        assertTrue(OaServerSession.await(() -> list(invites).getAdapter().getItemCount() == 2));
        // The first row's status control accepts that invitation; after the confirmation the
        // invitation screen closes.
        list(invites).getChildAt(0).findViewById(R.id.tv_org_status).performClick();
        ok();
        assertTrue(OaServerSession.await(invites::isFinishing));
        // Built with no extras, the info screen shows admin's current organisation, which is now
        // the accepted one.
        HtMyOrganizeInfoActivity mine = Robolectric.buildActivity(HtMyOrganizeInfoActivity.class).setup().get();
        ActivityHtMyOrganizeInfoBinding info = (ActivityHtMyOrganizeInfoBinding) mine.binding;
        assertTrue(OaServerSession.await(() -> "Bright Supplies Ltd".equals(info.orgNameValue.getText().toString())));
        // Here the send button leaves the organisation and needs confirming; on the screen opened
        // from a search it sends a join request with no dialog.
        info.tvSendBtn.performClick();
        ok();
        assertTrue(OaServerSession.await(mine::isFinishing));

        HtMyOrganizeAddActivity search = Robolectric.buildActivity(HtMyOrganizeAddActivity.class).setup().get();
        ActivityHtMyOrganizeAddBinding add = (ActivityHtMyOrganizeAddBinding) search.binding;
        // A number with no organisation shows the empty-result view and keeps the search screen
        // open.
        add.etSearchKey.setText("999");
        add.llSearchLayout.performClick();
        assertTrue(OaServerSession.await(() -> add.tvNoPerson.getVisibility() == View.VISIBLE));
        // A known number closes the search screen and starts the info screen for that
        // organisation, read next through the shadow.
        add.etSearchKey.setText("880002");
        add.llSearchLayout.performClick();
        assertTrue(OaServerSession.await(search::isFinishing));
        Intent found = shadowOf(search).getNextStartedActivity();
        HtMyOrganizeInfoActivity other = Robolectric.buildActivity(HtMyOrganizeInfoActivity.class, found).setup().get();
        ActivityHtMyOrganizeInfoBinding join = (ActivityHtMyOrganizeInfoBinding) other.binding;
        assertEquals("North Logistics", join.orgNameValue.getText().toString());
        // The remark goes out with the join request.
        join.etRemark.setText("Driver");
        join.tvSendBtn.performClick();
        assertTrue(OaServerSession.await(other::isFinishing));
        // After the request, the server reports organisation 880002 as admin's, with canExit
        // false.
        JSONObject now = ImGroupTest.imCall(server, ADMIN, "GET", "v1/ext/getMyOrgInfo", null).getJSONObject("data");
        assertEquals("880002", now.getString("orgNum"));
        assertEquals(false, now.getBoolean("canExit"));
    }
}
