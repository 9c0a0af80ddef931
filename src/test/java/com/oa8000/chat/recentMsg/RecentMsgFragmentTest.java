package com.oa8000.chat.recentMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.SingleChatActivityTest;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecentMsgFragmentTest {

    /**
     * The conversation list puts pinned conversations first, then the newest; a message received
     * for an older conversation moves it up under the pinned one and counts it unread.
     */
    @Test
    public void receivedMessageMovesConversationUpUnderPinned() throws Exception {
        Application app = SingleChatActivityTest.signedIn("http://127.0.0.1:9/");
        App.IS_LOGIN = true;
        new ImRecentMessageSetRepository(app).insertOrUpdateMessageSets(Arrays.asList(
                conversation("boss-1", "Boss", 1, 1000), conversation("anna-1", "Anna", 0, 3000),
                conversation("lilei-1", "Li Lei", 0, 2000)));
        // As the IM login does: the recent conversations are reloaded from the database.
        boolean[] loaded = new boolean[1];
        RecentContactUtil.instance(app).loadDbMessageSets(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loaded[0] = true;
            }
        });
        assertTrue(SingleChatActivityTest.await(() -> loaded[0]));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecentMsgFragment fragment = new RecentMsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.binding.rvRecentList;
        assertTrue(SingleChatActivityTest.await(() -> names(list).equals(Arrays.asList("Boss", "Anna", "Li Lei"))));

        ImMessage message = new ImMessage();
        message.setUuid("lilei-1");
        message.setFromId("lilei-1");
        message.setMsgId(4000L);
        message.setType(1);
        message.setContent("see you at three");
        message.setSendTime(new Date(4000));
        RecentContactUtil.instance(app).addRecentMessage(message);

        assertTrue(SingleChatActivityTest.await(() -> names(list).equals(Arrays.asList("Boss", "Li Lei", "Anna"))));
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        assertEquals("see you at three", ((TextView) row.itemView.findViewById(R.id.recentMsgContent)).getText().toString());
        assertEquals("1", ((TextView) row.itemView.findViewById(R.id.chatMsgUnreadNum)).getText().toString());
    }

    private static ImMessageSet conversation(String uuid, String name, long onTop, long sendTime) {
        ImMessageSet set = new ImMessageSet();
        set.setUuid(uuid);
        set.setName(name);
        set.setMsgType(ImMessageSet.MsgType.MsgTypeSingle);
        set.setOnTop(onTop);
        set.setNoDisturb(0);
        set.setUnReadNum(0);
        set.setMsgContent("hello from " + name);
        set.setSendTime(new Date(sendTime));
        return set;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (ImMessageSet set : ((com.chad.library.adapter.base.BaseQuickAdapter<ImMessageSet, ?>) list.getAdapter()).getData()) {
            // Conversations left by other tests in this process are not this test's.
            if (Arrays.asList("boss-1", "anna-1", "lilei-1").contains(set.getUuid())) {
                names.add(set.getName());
            }
        }
        return names;
    }
}
