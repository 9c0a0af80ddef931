package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.email.ui.EmailDetailActivity;
import com.oa8000.libcore.roomdb.bean.MsgMainDb;
import com.oa8000.main.R;
import com.oa8000.main.chat.model.MsgDetailSystemModel;
import com.oa8000.main.dashboard.ui.HtMessageActivity;
import com.oa8000.main.dashboard.ui.MsgDetailSystemActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The message tab of the non-chat mode and the system messages of one category. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMessagesTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
        server.data().getAsJsonObject("settings").addProperty("userChatFlag", false);
        OaServerSession.signIn("admin", "admin123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The signed-in user's row of a category in the message tab, once it shows the newest message's title. */
    public static MsgMainDb recentRow(String classType, String title) throws InterruptedException {
        HtMessageActivity messages = Robolectric.buildActivity(HtMessageActivity.class).setup().get();
        BaseQuickAdapter<MsgMainDb, ?> recent = (BaseQuickAdapter<MsgMainDb, ?>) ((RecyclerView) messages.findViewById(R.id.rv_recent_list)).getAdapter();
        MsgMainDb[] row = new MsgMainDb[1];
        assertTrue(OaServerSession.await(() -> (row[0] = recent.getData().stream()
                .filter(m -> classType.equals(m.getClassType()) && title.equals(m.getContent())).findFirst().orElse(null)) != null));
        return row[0];
    }

    /** Taps the newest of the signed-in user's system messages of a category, which has the title, and gives the screen it starts. */
    public static Intent openNewest(String classType, String title, Class<?> screen) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgDetailSystemActivity.class).putExtra("classType", classType);
        MsgDetailSystemActivity category = Robolectric.buildActivity(MsgDetailSystemActivity.class, intent).setup().get();
        BaseQuickAdapter<MsgDetailSystemModel, ?> adapter = (BaseQuickAdapter<MsgDetailSystemModel, ?>) ((RecyclerView) category.findViewById(R.id.msg_detail_list)).getAdapter();
        assertTrue(OaServerSession.await(() -> adapter.getData().size() > 0));
        int newest = adapter.getData().size() - 1; // the list shows the server's newest-first page reversed
        assertEquals(title, adapter.getData().get(newest).getMsgTitle());
        adapter.getOnItemClickListener().onItemClick(adapter, null, newest);
        return ChatMeetingCreateTest.started(category, screen);
    }

    /** The recent list has a row per category; the mail category lists its messages, and one opens its mail and is read. */
    @Test
    public void categoryRowOpensItsMessagesAndAMessageItsModule() throws Exception {
        HtMessageActivity messages = Robolectric.buildActivity(HtMessageActivity.class).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_recent_list);
        BaseQuickAdapter<MsgMainDb, ?> recent = (BaseQuickAdapter<MsgMainDb, ?>) rows.getAdapter();
        assertTrue(OaServerSession.await(() -> recent.getData().size() == 2));
        MsgMainDb mail = "mail".equals(recent.getData().get(0).getClassType()) ? recent.getData().get(0) : recent.getData().get(1);
        assertEquals(2, mail.getUnReadNum());
        assertEquals("Holiday plan", mail.getContent());

        Intent intent = new Intent(messages, MsgDetailSystemActivity.class).putExtra("classType", "mail");
        MsgDetailSystemActivity category = Robolectric.buildActivity(MsgDetailSystemActivity.class, intent).setup().get();
        RecyclerView list = category.findViewById(R.id.msg_detail_list);
        BaseQuickAdapter<MsgDetailSystemModel, ?> adapter = (BaseQuickAdapter<MsgDetailSystemModel, ?>) list.getAdapter();
        assertTrue(OaServerSession.await(() -> adapter.getData().size() == 2));
        assertEquals("Budget review", adapter.getData().get(0).getMsgTitle());

        adapter.getOnItemClickListener().onItemClick(adapter, null, 0);
        Intent opened = shadowOf(category).getNextStartedActivity();
        assertEquals(EmailDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MD001", opened.getStringExtra("mailDetailId"));
        assertTrue(OaServerSession.await(() -> server.store("main").find("systemMessages", "msgId", "SM1").get("readFlag").getAsInt() == 1));
    }
}
