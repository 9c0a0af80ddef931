package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.chatPage.vm.SingleChatVM;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.libcore.roomdb.bean.ImMessage;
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

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

/** Admin's chat with Zhang Wei, whose end is a second IM client of the stand-in (his IM login and sends). */
@RunWith(RobolectricTestRunner.class)
public class ImMessageActionsTest {

    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;
    private SingleChatActivity chat;
    private ImMessageRepository messages;

    @Before
    public void setUp() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMU0002").putExtra("userName", "Zhang Wei")).setup().get();
        messages = new ImMessageRepository(dashboard);
    }

    @After
    public void tearDown() {
        chat.onBackPressed();
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** Zhang Wei's IM client: signs in to the IM server (its token) and posts a text to admin. */
    private void zhangWeiSends(String text) throws Exception {
        HttpURLConnection login = post("v1/user/login", "{}");
        login.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("zhangwei@zw2026".getBytes(StandardCharsets.UTF_8)));
        String token = read(login).getHeaderField("token");
        HttpURLConnection send = post("v1/message/text", "{\"toId\":\"IMU0001\",\"type\":1,\"payload\":\"" + text + "\",\"sendDeviceId\":\"zw-phone\"}");
        send.setRequestProperty("token", token);
        read(send);
    }

    private HttpURLConnection post(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "im/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("body", body);
        return connection;
    }

    private static HttpURLConnection read(HttpURLConnection connection) throws Exception {
        try (OutputStream out = connection.getOutputStream()) {
            out.write(connection.getRequestProperty("body").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            while (in.read() != -1) {
                // the reply is read to its end
            }
        }
        return connection;
    }

    private ImMessage stored(String content) {
        List<ImMessage> list = messages.searchImMessage("IMU0002", 0, 50);
        for (ImMessage message : list == null ? java.util.Collections.<ImMessage>emptyList() : list) {
            if (content.equals(message.getContent()) || message.getExtraData() != null && message.getExtraData().contains(content)) {
                return message;
            }
        }
        return null;
    }

    private void type(String text) {
        ActivitySingleChatBinding binding = (ActivitySingleChatBinding) chat.binding;
        binding.chatInput.getMsgEditor().setText(text);
        binding.chatInput.findViewById(R.id.chatBtnSend).performClick();
    }

    /** Job 4: what Zhang Wei sends while admin is connected arrives over the SIM WebSocket and is stored in the chat. */
    @Test
    public void messagesArriveLive() throws Exception {
        zhangWeiSends("The meeting moved to four");
        zhangWeiSends("Room 301");
        assertTrue(OaServerSession.await(() -> stored("The meeting moved to four") != null && stored("Room 301") != null));
        assertEquals(0, (int) stored("Room 301").getIsSenderFlag());
    }

    /** Job 29: admin recalls a text he just sent (the long-press menu's recall); it is marked recalled. */
    @Test
    public void ownTextIsRecalled() throws Exception {
        type("wrong chat, sorry");
        assertTrue(OaServerSession.await(() -> stored("wrong chat, sorry") != null && stored("wrong chat, sorry").getPacketId() != null));
        ((SingleChatVM) chat.viewModel).revokeOneMessage(stored("wrong chat, sorry"));
        assertTrue(OaServerSession.await(() -> stored("wrong chat, sorry").getType() == 9));
    }

    /** A recall after the recall window (the data file's 120 s) is refused, and the message stays as it was. */
    @Test
    public void oldTextIsNotRecalled() throws Exception {
        assertTrue(OaServerSession.await(() -> stored("Please send me the sales report") != null));
        ((SingleChatVM) chat.viewModel).revokeOneMessage(stored("Please send me the sales report"));
        OaServerSession.await(() -> false);
        assertEquals(1, (int) stored("Please send me the sales report").getType());
    }

    /** Job 30: a message deleted from the chat leaves it, here and in what the IM server keeps for admin. */
    @Test
    public void messageIsDeleted() throws Exception {
        assertTrue(OaServerSession.await(() -> stored("Did you get the sales report?") != null));
        boolean[] done = new boolean[1];
        ((SingleChatVM) chat.viewModel).deleteOneMessage(stored("Did you get the sales report?"), success -> done[0] = success);
        assertTrue(OaServerSession.await(() -> done[0]));
        assertNull(stored("Did you get the sales report?"));
        assertTrue(server.store("im").find("messages", "simMsgId", "S1765700060000").get("hiddenFor").toString().contains("sim_admin"));
    }

    /** Job 16's check: an empty text is not sent. */
    @Test
    public void emptyTextIsNotSent() throws Exception {
        type("   ");
        type("on my way");
        assertTrue(OaServerSession.await(() -> stored("on my way") != null));
        assertEquals(4, messages.searchImMessage("IMU0002", 0, 50).size());
    }
}
