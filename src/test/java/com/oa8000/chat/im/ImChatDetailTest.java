package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.HtChatDetailActivity;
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
import org.robolectric.shadows.ShadowToast;

/** A 1:1 chat's settings and a contact's details (jobs 57, 70, 71), admin in the app. */
@RunWith(RobolectricTestRunner.class)
public class ImChatDetailTest {

    private OaStubServer server;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        server = ImChatSession.start();
        dashboard = ImChatSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private JSONObject zhang() throws Exception {
        return ImGroupTest.imCall(server, "admin@admin123", "GET", "v1/contact/IMU0002", null).getJSONObject("data");
    }

    /** Job 70: pin and mute the chat with Zhang Wei; the blacklist is refused on this server. */
    @Test
    public void pinAndMuteAChat() throws Exception {
        assertTrue(OaServerSession.await(() -> new ImRecentMessageSetRepository(dashboard).getMessageSetByUuid("IMU0002") != null));
        HtChatDetailActivity detail = Robolectric.buildActivity(HtChatDetailActivity.class, new Intent(dashboard, HtChatDetailActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        ActivityHtChatDetailBinding binding = (ActivityHtChatDetailBinding) detail.binding;
        assertTrue(OaServerSession.await(() -> detail.viewModel.messageSet.getValue() != null));
        binding.chatMsgTop.performClick();
        binding.chatDisturb.performClick();
        assertTrue(OaServerSession.await(() -> detail.viewModel.messageSet.getValue().getNoDisturb() == 1));
        assertEquals(1, zhang().getInt("onTop"));
        assertEquals(1, zhang().getInt("noDisturb"));
        assertEquals("Zhang Wei", binding.ivHeadName.getText().toString());
        binding.blacklistContentLayout.performClick();
        assertEquals(detail.getString(R.string.notSupport), ShadowToast.getTextOfLatestToast());
    }
}
