/*
 * Checks text chat across two sign-ins on one device. Admin sends two texts to IMU0002, waits
 * until the local message store marks both as sent, and signs out; the other user then signs in, a
 * conversation with IMU0001 appears in the store, and his chat screen fills from it. setUp only
 * starts the server with empty storage, and the test signs in itself, keeping the latest dashboard
 * in a field so tearDown can sign that user out before the server stops.
 */
package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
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

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImChatTest {

    private OaStubServer server;
    /**
     * Set by the test on each sign-in; tearDown signs out whichever dashboard it holds last.
     */
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        server = ImChatSession.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private static SingleChatActivity openChat(DashboardActivity from, String uuid, String name) {
        Intent intent = new Intent(from, SingleChatActivity.class).putExtra("uuid", uuid).putExtra("userName", name);
        return Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
    }

    /**
     * Each call sends one message through the input's send button, so two calls send two messages,
     * in that order.
     */
    private static void type(SingleChatActivity chat, String text) {
        ActivitySingleChatBinding binding = (ActivitySingleChatBinding) chat.binding;
        binding.chatInput.getMsgEditor().setText(text);
        binding.chatInput.findViewById(R.id.chatBtnSend).performClick();
    }

    /** Admin's texts reach Zhang Wei, who signs in next and finds the chat and its history. */
    @Test
    public void textsAdminSendsReachZhangWei() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        assertEquals("IMU0001", App.Uuid());
        SingleChatActivity chat = openChat(dashboard, "IMU0002", "Zhang Wei");
        type(chat, "hello Zhang Wei");
        type(chat, "see you at three");
        ImMessageRepository messages = new ImMessageRepository(dashboard);
        // Passes once the first 20 stored messages with IMU0002 include both texts, each with a
        // packet id and the HasSend state; any count other than 2, say from a repeated message,
        // keeps it waiting.
        assertTrue(OaServerSession.await(() -> {
            List<ImMessage> sent = messages.searchImMessage("IMU0002", 0, 20);
            return sent != null && sent.stream().filter(m -> Arrays.asList("hello Zhang Wei", "see you at three").contains(m.getContent())
                    && m.getPacketId() != null && ImMessageDeliverStatus.HasSend.equals(m.getDeliveryState())).count() == 2;
        }));
        chat.onBackPressed();
        ImChatSession.signOut(dashboard);

        // Reassigned so tearDown signs out this second user rather than admin, who is already
        // signed out.
        DashboardActivity his = dashboard = ImChatSession.signIn("zhangwei", "zw2026");
        assertEquals("IMU0002", App.Uuid());
        // The repository built on admin's dashboard is reused here; the chat is opened only once a
        // search for IMU0001 returns a list.
        assertTrue(OaServerSession.await(() -> messages.searchImMessage("IMU0001", 0, 20) != null));
        SingleChatActivity hisChat = openChat(his, "IMU0001", "Administrator");
        assertTrue(OaServerSession.await(() -> ((ActivitySingleChatBinding) hisChat.binding).chatContainer.getAdapter().getItemCount() == 5));
        hisChat.onBackPressed();
    }
}
