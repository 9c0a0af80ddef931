/*
 * This test opens the meeting list from the dashboard, then its history. It waits for the single
 * ended meeting and opens it by calling the adapter's item-child listener with a View that carries
 * the row's item id. After checking the meeting's notes and attendee count, the same listener is
 * called with the delete id, and the dialog's Delete button confirms. The row must leave the list,
 * and the server must keep the record with the user in its hiddenFor list.
 */
package com.oa8000.chat.chatMeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingHistoryActivity;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingHistoryInfoActivity;
import com.oa8000.chat.databinding.ActivityHtChatMeetingBinding;
import com.oa8000.chat.databinding.ActivityHtChatMeetingHistoryBinding;
import com.oa8000.chat.databinding.ActivityHtChatMeetingHistoryInfoBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMeetingHistoryTest {

    /** The ended product launch review is in admin's history with its two attendees and two notes; deleted, it leaves his history. */
    @Test
    public void showsAndDeletesAnEndedMeeting() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        HtChatMeetingActivity meetings = Robolectric.buildActivity(HtChatMeetingActivity.class, new Intent(dashboard, HtChatMeetingActivity.class)).setup().get();
        ((ActivityHtChatMeetingBinding) meetings.binding).chatMeetingHistoryBtn.performClick();
        HtChatMeetingHistoryActivity history = Robolectric.buildActivity(HtChatMeetingHistoryActivity.class,
                ChatMeetingCreateTest.started(meetings, HtChatMeetingHistoryActivity.class)).setup().get();
        RecyclerView list = ((ActivityHtChatMeetingHistoryBinding) history.binding).rvList;
        // The history fills from the server, so the test waits for its single row.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        // The cast gives access to the rows' data and to the adapter's child-click listener.
        BaseQuickAdapter<ReserveMeetingBean, ?> rows = (BaseQuickAdapter<ReserveMeetingBean, ?>) list.getAdapter();
        assertEquals("Product launch review", rows.getData().get(0).getMeetingName());
        View item = new View(history);
        item.setId(R.id.meetingChatItem);
        // The listener is called directly with a View that has only the item's id. The test relies
        // on the listener choosing its action by that id; row 0 is the one just checked.
        rows.getOnItemChildClickListener().onItemChildClick(rows, item, 0);

        HtChatMeetingHistoryInfoActivity info = Robolectric.buildActivity(HtChatMeetingHistoryInfoActivity.class,
                ChatMeetingCreateTest.started(history, HtChatMeetingHistoryInfoActivity.class)).setup().get();
        ActivityHtChatMeetingHistoryInfoBinding binding = (ActivityHtChatMeetingHistoryInfoBinding) info.binding;
        // Waits for the second note to load, then checks the first without waiting.
        assertTrue(OaServerSession.await(() -> binding.meetingMsg2.getText().toString().contains("Agreed, update the plan")));
        assertTrue(binding.meetingMsg1.getText().toString().contains("Launch moves to May"));
        // The attendee line is the formatted string with a count of 2.
        assertEquals(info.getString(R.string.chat_meeting_attendee_num, 2), binding.meetingWaitAddUser.getText().toString());

        View delete = new View(history);
        delete.setId(R.id.meetingChatDelete);
        rows.getOnItemChildClickListener().onItemChildClick(rows, delete, 0);
        ArrayList<View> ok = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text that contains the word, ignoring case, so the
        // dialog's title or message could also match.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, history.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT);
        // Keeps only a view whose text is exactly the word. get() throws if none matches, which
        // fails the test.
        ok.stream().filter(view -> history.getString(R.string.delete).contentEquals(((TextView) view).getText())).findFirst().get().performClick();
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 0));
        // The meeting record stays on the server, and only the signed-in user is added to
        // hiddenFor.
        assertEquals("[\"IMU0001\"]", server.store("im").find("meetings", "id", "MTG3").get("hiddenFor").toString());
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
