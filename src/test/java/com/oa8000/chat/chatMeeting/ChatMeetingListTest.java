/*
 * Two Robolectric tests of the meeting list screen, run against a stub server. Each test signs in,
 * opens the list, and waits until both meetings have loaded. It then finds the row named "Budget
 * planning", taps that row's cancel button and confirms in the dialog that opens. The first test
 * checks that the row leaves the list and that the server records state 3 for MTG2. The second
 * test changes the other meeting's state and pauses and resumes the screen between the tap and the
 * confirm, so the list reloads while the dialog is still open.
 */
package com.oa8000.chat.chatMeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.oa8000.chat.R;
import com.oa8000.chat.chatMeeting.entity.ReserveMeetingBean;
import com.oa8000.chat.chatMeeting.ui.HtChatMeetingActivity;
import com.oa8000.chat.databinding.ActivityHtChatMeetingBinding;
import com.oa8000.chat.im.ImChatSession;
import com.oa8000.main.dashboard.ui.DashboardActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics mode lets the rows lay out and draw, so view holders and their buttons exist
 * when the test looks them up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMeetingListTest {

    /** Admin's two meetings are listed; the one he booked and hosts is cancelled and leaves the list. */
    @Test
    public void listsMyMeetingsAndCancelsOne() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        HtChatMeetingActivity meetings = Robolectric.buildActivity(HtChatMeetingActivity.class,
                new Intent(dashboard, HtChatMeetingActivity.class)).setup().visible().get();
        RecyclerView list = ((ActivityHtChatMeetingBinding) meetings.binding).rvList;
        // The adapter fills only after the server answers, so the rows are read only once both
        // meetings are present.
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        List<ReserveMeetingBean> rows = ((BaseQuickAdapter<ReserveMeetingBean, ?>) list.getAdapter()).getData();
        // The order of the rows is not assumed. If row 0 is named "Budget planning" the position
        // is 0, otherwise it is 1; a server that returns that meeting second gives 1.
        int position = "Budget planning".equals(rows.get(0).getMeetingName()) ? 0 : 1;
        list.scrollToPosition(position);
        // Idling the main looper lets the scroll finish, so a view holder is bound at that
        // position; findViewHolderForAdapterPosition returns null for a position that has no view
        // holder.
        shadowOf(Looper.getMainLooper()).idle();
        View booked = list.findViewHolderForAdapterPosition(position).itemView;
        View cancel = booked.findViewById(R.id.meetingChatCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its translated text inside the newest dialog's window,
        // not by its id.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, meetings.getString(R.string.chat_meeting_cancel_ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        // The stub store is read directly: the cancelled meeting is MTG2, and its meetingState
        // becomes 3.
        assertEquals(3, server.store("im").find("meetings", "id", "MTG2").get("meetingState").getAsInt());
        // Signing out and stopping the server leave nothing running for the next test.
        ImChatSession.signOut(dashboard);
        server.stop();
    }

    /** The list reloads while the cancel dialog is open; confirming still cancels the meeting that was tapped. */
    @Test
    public void cancelsTheTappedMeetingAfterAReload() throws Exception {
        OaStubServer server = ImChatSession.start();
        DashboardActivity dashboard = ImChatSession.signIn("admin", "admin123");
        ActivityController<HtChatMeetingActivity> controller = Robolectric.buildActivity(HtChatMeetingActivity.class,
                new Intent(dashboard, HtChatMeetingActivity.class)).setup().visible();
        HtChatMeetingActivity meetings = controller.get();
        RecyclerView list = ((ActivityHtChatMeetingBinding) meetings.binding).rvList;
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        List<ReserveMeetingBean> rows = ((BaseQuickAdapter<ReserveMeetingBean, ?>) list.getAdapter()).getData();
        int position = "Budget planning".equals(rows.get(0).getMeetingName()) ? 0 : 1;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the dialog is opened here; the confirm waits until after the reload.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.meetingChatCancel).performClick();
        // The other meeting ends meanwhile, and the list reloads on resume.
        JsonObject ended = new JsonObject();
        ended.addProperty("meetingState", 3);
        // Only meetingState of MTG1 is changed, so after the reload just MTG2 remains listed.
        server.store("im").update("meetings", "id", "MTG1", ended);
        // Pausing and resuming the activity triggers the reload, which shrinks the list to one row
        // while the dialog stays open.
        controller.pause().resume();
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, meetings.getString(R.string.chat_meeting_cancel_ok), View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        // The confirm must still act on MTG2, the meeting that was tapped, even though the rows
        // changed under the open dialog. The request is asynchronous, so the test waits for the
        // stored state.
        assertTrue(OaServerSession.await(() -> server.store("im").find("meetings", "id", "MTG2").get("meetingState").getAsInt() == 3));
        ImChatSession.signOut(dashboard);
        server.stop();
    }
}
