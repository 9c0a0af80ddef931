/*
 * Robolectric tests that sign admin in, then drive a one-to-one chat's settings screen and contact
 * detail screens, and check both the drawn views and what the server stored. The server is started
 * and admin signed in within the @Before step, and both are undone after each test in reverse
 * order. zhang reads the contact record the server keeps, so settings changed in the app can be
 * checked there. details opens a contact's screen and returns it only once the name field shows
 * the expected name.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.chatPage.ui.HtChatDetailActivity;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.contacts.im.ui.HtImContactDetailNewFragment;
import com.oa8000.chat.contacts.im.ui.ImContactDetailActivity;
import com.oa8000.chat.databinding.FragmentHtImContactDetailNewBinding;
import com.oa8000.chat.friend.ui.HtFriendApplyActivity;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.chat.databinding.ActivityHtChatDetailBinding;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** A 1:1 chat's settings and a contact's details, admin in the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImChatDetailTest {

    /**
     * Started in setUp rather than at construction, so a failed start shows up as a failed set-up.
     */
    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = ImChatSession.start();
        dashboard = ImChatSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        // Sign-out comes before the server stops, so it can still reach the server.
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private JSONObject zhang() throws Exception {
        // Each call is a fresh GET as admin; the record's "data" object carries flags such as
        // onTop and noDisturb.
        return ImGroupTest.imCall(server, "admin@admin123", "GET", "v1/contact/IMU0002", null).getJSONObject("data");
    }

    /** Pin and mute the chat with Zhang Wei from its header's Details (its Messages row then reads Muted); the blacklist is refused on this server. */
    @Test
    public void pinAndMuteAChat() throws Exception {
        // Waits until the recent-message record for IMU0002 is stored locally before the chat
        // opens.
        assertTrue(OaServerSession.await(() -> new ImRecentMessageSetRepository(dashboard).getMessageSetByUuid("IMU0002") != null));
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        // Tapping the header's details label starts the details screen, whose intent is then taken
        // from the chat's started activities.
        ImChatSession.tapWord(chat.getWindow().getDecorView(), chat.getString(R.string.label_nav_chat_details));
        HtChatDetailActivity detail = Robolectric.buildActivity(HtChatDetailActivity.class,
                ChatMeetingCreateTest.started(chat, HtChatDetailActivity.class)).setup().get();
        ActivityHtChatDetailBinding binding = (ActivityHtChatDetailBinding) detail.binding;
        // The toggles are clicked only after the view model has loaded the record, so they act on
        // loaded data.
        assertTrue(OaServerSession.await(() -> detail.viewModel.messageSet.getValue() != null));
        binding.chatMsgTop.performClick();
        binding.chatDisturb.performClick();
        // Only the second toggle is waited on; the server checks below then confirm that both
        // reached it.
        assertTrue(OaServerSession.await(() -> detail.viewModel.messageSet.getValue().getNoDisturb() == 1));
        assertEquals(1, zhang().getInt("onTop"));
        assertEquals(1, zhang().getInt("noDisturb"));
        // the Messages tab's row of the chat bears its mute mark
        RecyclerView list = ((RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0")).binding.rvRecentList;
        // The mute mark must have a non-zero size, which means it was laid out and not just added;
        // the fragment tagged "0" is the dashboard's Messages tab.
        assertTrue(OaServerSession.await(() -> ImChatSession.words(list, detail.getString(R.string.label_recent_msg_muted)).stream()
                .anyMatch(mark -> mark.getWidth() > 0 && mark.getHeight() > 0)));
        assertEquals("Zhang Wei", binding.ivHeadName.getText().toString());
        // The blacklist row answers only with the not-supported toast, which is what is asserted.
        binding.blacklistContentLayout.performClick();
        assertEquals(detail.getString(R.string.notSupport), ShadowToast.getTextOfLatestToast());
    }

    private ImContactDetailActivity details(String uuid, String name) throws InterruptedException {
        ImContactDetailActivity detail = Robolectric.buildActivity(ImContactDetailActivity.class,
                new Intent(dashboard, ImContactDetailActivity.class).putExtra("uuid", uuid)).setup().get();
        // Returning only after the name matches lets callers assume the contact has loaded.
        assertTrue(OaServerSession.await(() -> name.equals(((TextView) detail.findViewById(R.id.userName)).getText().toString())));
        return detail;
    }

    /** Zhang Wei's details, rebuilt by the system as on a turn of the phone, show him again. */
    @Test
    public void contactDetailsRebuilt() throws Exception {
        ActivityController<ImContactDetailActivity> detail = Robolectric.buildActivity(ImContactDetailActivity.class,
                new Intent(dashboard, ImContactDetailActivity.class).putExtra("uuid", "IMU0002")).setup();
        // recreate destroys the screen and builds a new one from the same intent; detail.get()
        // then returns the new instance, which must load the contact again.
        detail.recreate();
        assertTrue(OaServerSession.await(() -> "Zhang Wei".equals(((TextView) detail.get().findViewById(R.id.userName)).getText().toString())));
    }

    /** Admin shares his friend Li Na's card; he calls Zhang Wei, not a friend, and asks him to be one. */
    @Test
    public void contactDetails() throws Exception {
        ImContactDetailActivity li = details("IMU0003", "Li Na");
        // The apply row stays hidden for a contact who is already a friend.
        assertEquals(View.GONE, li.findViewById(R.id.chatApplyLayout).getVisibility());
        OaServerSession.tap(li.findViewById(R.id.userChatShare));
        // The default of 0 makes a missing "type" extra fail the check.
        assertEquals(2097157, shadowOf(li).getNextStartedActivity().getIntExtra("type", 0));

        ImContactDetailActivity zhang = details("IMU0002", "Zhang Wei");
        // Granting CALL_PHONE lets the tap on the number start a call intent.
        shadowOf(zhang.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The contact card lives in a fragment inside ll_fragment_layout; its binding gives direct
        // access to the phone field.
        FragmentHtImContactDetailNewBinding card = (FragmentHtImContactDetailNewBinding) ((HtImContactDetailNewFragment) zhang.getSupportFragmentManager()
                .findFragmentById(R.id.ll_fragment_layout)).binding;
        // The card shows his phone number, as the IM server answers it.
        assertTrue(OaServerSession.await(() -> "13800000002".equals(card.userPhone.getText().toString())));
        card.userPhone.performClick();
        assertEquals("tel:13800000002", shadowOf(zhang).getNextStartedActivity().getDataString());
        // The apply row shows for a contact who is not a friend.
        assertEquals(View.VISIBLE, zhang.findViewById(R.id.chatApplyLayout).getVisibility());
        OaServerSession.tap(zhang.findViewById(R.id.userApply));
        // The intent started by the apply tap is built into the apply screen.
        HtFriendApplyActivity apply = Robolectric.buildActivity(HtFriendApplyActivity.class, shadowOf(zhang).getNextStartedActivity()).setup().get();
        ((TextView) apply.findViewById(R.id.etApplyContent)).setText("Admin of Head Office");
        apply.findViewById(R.id.tv_send_btn).performClick();
        // Finishing the screen is the sign that sending went through.
        assertTrue(OaServerSession.await(apply::isFinishing));
        // Reads the pending requests as the other account and checks the first entry's message.
        assertEquals("Admin of Head Office", ImGroupTest.imCall(server, "zhangwei@zw2026", "POST", "v1/friend/getApply", "{}")
                .getJSONArray("data").getJSONObject(0).getString("content"));
    }
}
