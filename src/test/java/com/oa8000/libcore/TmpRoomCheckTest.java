package com.oa8000.libcore;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.roomdb.bean.ChatDb;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.LoginHistoryBean;
import com.oa8000.libcore.roomdb.database.OaDatabase;
import com.oa8000.libcore.roomdb.database.OaImDatabase;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TmpRoomCheckTest {
    @Test
    public void roundTrip() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        MMKV.initialize(app);
        OaImDatabase db = OaImDatabase.getDatabase(app);
        ImMessage m = new ImMessage();
        m.setUuid("u1"); m.setMsgId(5L); m.setContent("hello world"); m.setType(1); m.setSendTime(new Date(1000)); m.setIsSenderFlag(1);
        db.getImMessageDao().insertMessage(m);
        List<ImMessage> r = db.getImMessageDao().searchMessagesByUuidAndMsgId("u1", 5L);
        assertEquals(1, r.size());
        assertEquals("hello world", r.get(0).getContent());
        assertEquals(1000, r.get(0).getSendTime().getTime());
        assertEquals(0x30000, r.get(0).getItemType());
        ImContact c = new ImContact(); c.setUuid("u1"); c.setName("Ann");
        db.getImContactDao().insertContacts(c);
        assertEquals(1, db.getImMessageDao().fuzzySearchUnionAll("world").size());
        assertEquals(1, db.getImMessageDao().fuzzySearchUnionLimit("world", 1, 10).size());
        assertEquals(0, db.getImMessageDao().searchMessagesLikeExtra("u1", "x", 1, 10).size());
        OaDatabase odb = OaDatabase.getDatabase(app);
        odb.getHistoryDao().insertLoginHistory(new LoginHistoryBean("s", "l", "p"));
        ChatDb cd = new ChatDb(); cd.setClientId("c1"); cd.setGroupId("g");
        odb.getChatDbDao().insertChatDb(cd);
        assertEquals(1, odb.getChatDbDao().queryCount("g"));
    }
}
