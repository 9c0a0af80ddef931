package com.oa8000.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.chatMeeting.ChatMeetingCreateTest;
import com.oa8000.chat.im.ImChatSession;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
        RecyclerView list = category.findViewById(R.id.msg_detail_list);
        assertTrue(OaServerSession.await(() -> list.findViewHolderForAdapterPosition(newest) != null));
        OaServerSession.tap(list.findViewHolderForAdapterPosition(newest).itemView.findViewById(R.id.msg_content_detail));
        return ChatMeetingCreateTest.started(category, screen);
    }

    /** The recent list has a row per category; the mail category lists its messages, and one tapped opens its mail and is read. */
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

        View screen = category.getWindow().getDecorView();
        assertTrue(OaServerSession.await(() -> !ImChatSession.words(screen, "Budget review").isEmpty()));
        ImChatSession.tapWord(screen, "Budget review");
        Intent opened = shadowOf(category).getNextStartedActivity();
        assertEquals(EmailDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MD001", opened.getStringExtra("mailDetailId"));
        assertTrue(OaServerSession.await(() -> server.store("main").find("systemMessages", "msgId", "SM1").get("readFlag").getAsInt() == 1));
    }

    /** Batch mode from a message's long press: Cancel gives the rows back their taps; a tapped message and Delete remove it. */
    @Test
    public void batchDeleteFromTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgDetailSystemActivity.class).putExtra("classType", "mail");
        MsgDetailSystemActivity category = Robolectric.buildActivity(MsgDetailSystemActivity.class, intent).setup().get();
        View screen = category.getWindow().getDecorView();
        assertTrue(OaServerSession.await(() -> !ImChatSession.words(screen, "Holiday plan").isEmpty()));
        batchMode(category);
        ImChatSession.tapWord(screen, category.getString(R.string.oa_cancel));
        Thread.sleep(600); // the list drops a tap that follows the last one within half a second
        ImChatSession.tapWord(screen, "Holiday plan");
        assertEquals("MD002", ChatMeetingCreateTest.started(category, EmailDetailActivity.class).getStringExtra("mailDetailId"));
        // The list is redrawn when the tap's read is answered, and a redraw under a held finger ends its long press.
        BaseQuickAdapter<MsgDetailSystemModel, ?> rows = (BaseQuickAdapter<MsgDetailSystemModel, ?>) ((RecyclerView) category.findViewById(R.id.msg_detail_list)).getAdapter();
        assertTrue(OaServerSession.await(() -> rows.getData().stream().anyMatch(row -> "MD002".equals(row.getDetailId()) && row.getIsRead() == 1)));

        batchMode(category);
        ImChatSession.tapWord(screen, "Budget review");
        ImChatSession.tapWord(screen, category.getString(R.string.fileDelete));
        OaServerSession.tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_dialog_yes));
        assertTrue(OaServerSession.await(() -> ImChatSession.words(screen, "Budget review").isEmpty()));
        assertEquals(null, server.store("main").find("systemMessages", "msgId", "SM1"));
        assertEquals(1, ImChatSession.words(screen, "Holiday plan").size());
    }

    /** Holds a finger on a message and taps Batch operation in the menu that shows. */
    private static void batchMode(MsgDetailSystemActivity category) {
        OaServerSession.press(ImChatSession.words(category.getWindow().getDecorView(), "Holiday plan").get(0), Duration.ofSeconds(1));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ImChatSession.tapWord(menu, category.getString(R.string.longPressBatch));
    }
}
