/*
 * Opens a chat with the OA assistant robot and sends two questions back to back, without waiting
 * between them. It then polls the first 20 stored messages until the answers to both are present.
 * Each answer is recognised by a table row that matches a word count in its question: "days"
 * appears once in the first question, and "leave" twice in the second.
 */
package com.oa8000.chat.robot;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.ui.SingleChatActivity;
import com.oa8000.chat.databinding.ActivitySingleChatBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RobotChatTest {

    /** Two questions to the OA assistant robot are answered, streamed and then kept as its messages. */
    @Test
    public void robotAnswersTwoQuestions() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, new Intent(dashboard, SingleChatActivity.class)
                .putExtra("uuid", "IMR0001").putExtra("userName", "OA assistant").putExtra("selectedRobotId", "IMR0001")).setup().get();
        ActivitySingleChatBinding binding = (ActivitySingleChatBinding) chat.binding;
        // Both questions are sent before any answer is awaited, so the second send can happen
        // while the first reply is still arriving.
        for (String question : new String[] {"how many days of leave", "leave leave again"}) {
            binding.chatInput.getMsgEditor().setText(question);
            binding.chatInput.findViewById(R.id.chatBtnSend).performClick();
        }
        ImMessageRepository messages = new ImMessageRepository(dashboard);
        assertTrue(OaServerSession.await(() -> {
            List<ImMessage> answers = messages.searchImMessage("IMR0001", 0, 20);
            // getIsSenderFlag() != 1 keeps only rows not sent by this user. Both rows must show up
            // in the same read, and a null list counts as not done yet.
            return answers != null && answers.stream().anyMatch(m -> m.getIsSenderFlag() != 1 && m.getContent().contains("| leave | 2 |"))
                    && answers.stream().anyMatch(m -> m.getIsSenderFlag() != 1 && m.getContent().contains("| days | 1 |"));
        }));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
