package com.oa8000.libcore.roomdb;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.oa8000.libcore.roomdb.bean.ChatDb;
import com.oa8000.libcore.roomdb.database.OaDatabase;
import com.oa8000.libcore.roomdb.repository.ChatDbRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatDbRepositoryTest {

    private static ChatDb message(String messageId, String sender, String receiver, String groupId, String time) {
        ChatDb db = new ChatDb();
        db.setMessageId(messageId);
        db.setSender(sender);
        db.setReceiver(receiver);
        db.setGroupId(groupId);
        db.setMessage("text " + messageId);
        db.setType("0");
        db.setChatTime(time);
        db.setCreateTime(time);
        return db;
    }

    /**
     * The earlier chat's history: a one-to-one conversation holds the messages both ways between
     * the two users, newest first, and a group conversation only its group's messages.
     */
    @Test
    public void conversationPagesAndCountsKeepOneToOneAndGroupApart() {
        Application app = RuntimeEnvironment.getApplication();
        OaDatabase.destroyOaDatabase();
        OaDatabase.getDatabase(app).getChatDbDao().insertChatDb(
                message("m1", "me", "wang", "", "2024-05-06 09:00:00"),
                message("m2", "wang", "me", null, "2024-05-06 09:01:00"),
                message("m3", "me", "wang", "group-7", "2024-05-06 09:02:00"));
        ChatDbRepository repository = new ChatDbRepository(app);

        assertEquals(2, repository.getMessageCount("me", "wang", ""));
        List<ChatDb> single = repository.getChatDbMsgList("me", "wang", 1, "");
        assertEquals(2, single.size());
        assertEquals("m2", single.get(0).getMessageId());
        assertEquals("m1", single.get(1).getMessageId());
        assertEquals(0, repository.getChatDbMsgList("me", "wang", 2, "").size());

        assertEquals(1, repository.getMessageCount("me", "wang", "group-7"));
        List<ChatDb> group = repository.getChatDbMsgList("me", "wang", 1, "group-7");
        assertEquals(1, group.size());
        assertEquals("m3", group.get(0).getMessageId());
    }
}
