/*
 * Stores one `ImMessage` through `OaImDatabase`'s DAO and reads it back by uuid and message id.
 * Mounted storage, `Utils` and MMKV are all set up before `getDatabase` is called.
 */
package com.oa8000.libcore.roomdb;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.database.OaImDatabase;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OaImDatabaseTest {

    /** A message stored through the DAO comes back by its uuid and message id, and only by those. */
    @Test
    public void storedMessageIsReadBackByUuidAndMsgId() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Utils.init(app);
        MMKV.initialize(app);
        OaImDatabase db = OaImDatabase.getDatabase(app);

        ImMessage message = new ImMessage();
        message.setUuid("contact-1");
        message.setMsgId(5L);
        message.setContent("budget meeting at noon");
        message.setType(1);
        // `Date(1000)` is one second after the epoch. The check below compares milliseconds, so
        // the stored date must keep its exact value.
        message.setSendTime(new Date(1000));
        db.getImMessageDao().insertMessage(message);

        List<ImMessage> read = db.getImMessageDao().searchMessagesByUuidAndMsgId("contact-1", 5L);
        assertEquals(1, read.size());
        assertEquals("budget meeting at noon", read.get(0).getContent());
        assertEquals(1000, read.get(0).getSendTime().getTime());
        // The same uuid with message id 6 finds nothing, so the query filters on both keys and not
        // on the uuid alone.
        assertEquals(0, db.getImMessageDao().searchMessagesByUuidAndMsgId("contact-1", 6L).size());
    }
}
