package com.oa8000.chat.recentMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecentMsgFragmentTest {

    private final OaStubServer server = ImChatSession.start();
    private DashboardActivity dashboard;

    @After
    public void tearDown() throws InterruptedException {
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    private static ImMessageSet conversation(RecyclerView list, String uuid) {
        for (ImMessageSet set : ((BaseQuickAdapter<ImMessageSet, ?>) list.getAdapter()).getData()) {
            if (uuid.equals(set.getUuid())) {
                return set;
            }
        }
        return null;
    }

    /**
     * Jobs 2 and 9: after sign-in the Messages tab lists the conversations the IM server keeps for the user,
     * named, with the last message and its unread count.
     */
    @Test
    public void messagesTabListsTheServersConversations() throws Exception {
        dashboard = ImChatSession.signIn("admin", "admin123");
        RecyclerView list = ((RecentMsgFragment) dashboard.getSupportFragmentManager().findFragmentByTag("0")).binding.rvRecentList;
        assertTrue(OaServerSession.await(() -> conversation(list, "IMU0002") != null
                && "Zhang Wei".equals(conversation(list, "IMU0002").getName())));
        RecyclerView.Adapter adapter = list.getAdapter();
        int position = ((BaseQuickAdapter<ImMessageSet, ?>) adapter).getData().indexOf(conversation(list, "IMU0002"));
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        assertEquals("Are you free at three?", ((TextView) row.itemView.findViewById(R.id.recentMsgContent)).getText().toString());
        assertEquals("2", ((TextView) row.itemView.findViewById(R.id.chatMsgUnreadNum)).getText().toString());
    }
}
