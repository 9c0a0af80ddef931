/*
 * Fills an in-memory Room database with one-to-one chat rows and group rows and places it in
 * `OaDatabase`'s static `INSTANCE`. The `ChatDbRepository` built from the application then reads
 * these rows. The test checks paging, message counts and image lists for each conversation.
 */
package com.oa8000.libcore.roomdb;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.room.Room;

import com.oa8000.libcore.roomdb.bean.ChatDb;
import com.oa8000.libcore.roomdb.database.OaDatabase;
import com.oa8000.libcore.roomdb.repository.ChatDbRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatDbRepositoryTest {

    /**
     * Builds one chat row. The client id joins the group id and the second, so no two rows share
     * it. Type "0" rows get no image path.
     */
    private static ChatDb row(String groupId, int second, String type) {
        ChatDb row = new ChatDb();
        row.setClientId("c" + groupId + second);
        row.setGroupId(groupId);
        row.setMessage("message " + second);
        row.setType(type);
        row.setImgPath("0".equals(type) ? null : "img" + second + ".png");
        // The seconds are zero-padded, so second 9 ("09") still sorts before 10 if the times are
        // compared as text.
        row.setChatTime(String.format("2026-12-14 10:00:%02d", second));
        row.setCreateTime(String.format("2026-12-14 10:00:%02d", second));
        return row;
    }

    /** A one-to-one chat (group id "") and a group each read back their own rows, newest first, ten a page. */
    @Test
    public void eachConversationPagesItsOwnMessagesNewestFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // `allowMainThreadQueries` lets the test call the DAO directly from the test thread.
        OaDatabase db = Room.inMemoryDatabaseBuilder(app, OaDatabase.class).allowMainThreadQueries().build();
        // The singleton is set through reflection so that the repository uses this in-memory
        // database and not a file on disk.
        Field instance = OaDatabase.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, db);
        // Twelve one-to-one rows, seconds 1 to 12, all of type "0".
        for (int second = 1; second <= 12; second++) {
            db.getChatDbDao().insertChatDb(row("", second, "0"));
        }
        db.getChatDbDao().insertChatDb(row("GRP1", 20, "0"), row("GRP1", 21, "1"), row("GRP1", 22, "0"));
        ChatDbRepository repository = new ChatDbRepository(app);

        // Ten rows a page, newest first: page 1 runs from message 12 down to message 3, and page 2
        // holds messages 2 and 1.
        List<ChatDb> page1 = repository.getChatDbMsgList("USR1", "USR2", 1, "");
        assertEquals(10, page1.size());
        assertEquals("message 12", page1.get(0).getMessage());
        assertEquals("message 3", page1.get(9).getMessage());
        List<ChatDb> page2 = repository.getChatDbMsgList("USR1", "USR2", 2, "");
        assertEquals(2, page2.size());
        assertEquals("message 1", page2.get(1).getMessage());
        assertEquals(12, repository.getMessageCount("USR1", "USR2", ""));
        // Every one-to-one row is type "0" with a null image path, so the image list is empty.
        assertEquals(0, repository.getMessageImageList("USR1", "USR2", "").size());

        assertEquals("message 22", repository.getChatDbMsgList("USR1", "", 1, "GRP1").get(0).getMessage());
        assertEquals(3, repository.getMessageCount("USR1", "", "GRP1"));
        // Of the three `GRP1` rows, only the second-21 row has type "1", so the list holds just
        // its image.
        assertEquals("[img21.png]", repository.getMessageImageList("USR1", "", "GRP1").toString());
        // Clears the singleton so that later tests do not read this database.
        OaDatabase.destroyOaDatabase();
    }
}
