package com.oa8000.chat.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.chatPage.vm.SingleChatVM;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.view.ChatInputView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Admin's chat with Zhang Wei, whose end is a second IM client of the stand-in (his IM login and sends). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The chat has pulled its history from the IM server.
        assertTrue(OaServerSession.await(() -> stored("Are you free at three?") != null));
    }

    @After
    public void tearDown() {
        chat.onBackPressed();
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private void zhangWeiSends(String text) throws Exception {
        ImChatSession.imPost(server, "v1/message/text", ImChatSession.imToken(server, "zhangwei", "zw2026"),
                "{\"toId\":\"IMU0001\",\"type\":1,\"payload\":\"" + text + "\",\"sendDeviceId\":\"zw-phone\"}");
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

    /** What Zhang Wei sends while admin is connected arrives over the SIM WebSocket and is stored in the chat. */
    @Test
    public void messagesArriveLive() throws Exception {
        zhangWeiSends("The meeting moved to four");
        zhangWeiSends("Room 301");
        assertTrue(OaServerSession.await(() -> stored("The meeting moved to four") != null && stored("Room 301") != null));
        assertEquals(0, (int) stored("Room 301").getIsSenderFlag());
    }

    /**
     * A file is sent (the server keeps none with its MD5, so it is uploaded), and sent again by its MD5
     * alone; both reach the chat with the file's key, whose download gives the file.
     */
    @Test
    public void fileIsSentAndSentAgainByItsMd5() throws Exception {
        File plan = new File(dashboard.getCacheDir(), "plan.txt");
        Files.write(plan.toPath(), "Q3 plan".getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < 2; i++) {
            ImMessage file = new ImMessage();
            file.setType(4);
            file.setUuid("IMU0002");
            file.setContent("plan.txt");
            file.setFilePath(plan.getAbsolutePath());
            file.setExtraData("{\"name\":\"plan.txt\",\"length\":" + plan.length() + "}");
            ((SingleChatVM) chat.viewModel).saveMsgToDb(file, ImMessageDeliverStatus.Sending);
            assertTrue(OaServerSession.await(() -> ImMessageDeliverStatus.HasSend.equals(file.getDeliveryState())));
            try (InputStream in = new URL(server.url() + "im/v1/file/" + file.getFileKey()).openStream()) {
                assertEquals("Q3 plan", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        }
    }

    /** The reply bar's Close, tapped where it is drawn, cancels the reply: the text then goes as a plain one. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void replyIsCancelledByClose() throws Exception {
        ChatInputView input = ((ActivitySingleChatBinding) chat.binding).chatInput;
        input.showReplyLayout(stored("Are you free at three?"), new ArrayList<>());
        ImChatSession.tapWord(input, chat.getString(R.string.label_close));
        assertEquals(View.GONE, input.findViewById(R.id.chatReplyLayout).getVisibility());
        type("see you then");
        assertTrue(OaServerSession.await(() -> stored("see you then") != null
                && ImMessageDeliverStatus.HasSend.equals(stored("see you then").getDeliveryState())));
        assertEquals(1, (int) stored("see you then").getType());
    }

    /** Admin recalls a text he just sent (the long-press menu's recall); it is marked recalled. */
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
        ((SingleChatVM) chat.viewModel).revokeOneMessage(stored("Please send me the sales report"));
        OaServerSession.await(() -> false);
        assertEquals(1, (int) stored("Please send me the sales report").getType());
    }

    /** A message deleted from the chat leaves it, here and in what the IM server keeps for admin. */
    @Test
    public void messageIsDeleted() throws Exception {
        boolean[] done = new boolean[1];
        ((SingleChatVM) chat.viewModel).deleteOneMessage(stored("Did you get the sales report?"), success -> done[0] = success);
        assertTrue(OaServerSession.await(() -> done[0]));
        assertNull(stored("Did you get the sales report?"));
        assertTrue(server.store("im").find("messages", "simMsgId", "S1765700060000").get("hiddenFor").toString().contains("sim_admin"));
    }

    /** An empty text is not sent. */
    @Test
    public void emptyTextIsNotSent() throws Exception {
        type("   ");
        type("on my way");
        assertTrue(OaServerSession.await(() -> stored("on my way") != null));
        assertEquals(4, messages.searchImMessage("IMU0002", 0, 50).size());
    }
}
