package com.oa8000.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.main.menu.MenuAllActivityTest;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;
import com.oa8000.trace.ui.TraceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TraceListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Job 1: each list shows the stand-in's flows as they stand for the signed-in user. */
    @Test
    public void listsShowTheFlowsOfTheSignedInUser() throws Exception {
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(2, 1), 0));
        RecyclerView mine = TraceRun.list(1, 2);
        assertEquals("Leave request", TraceRun.title(mine, 0));
        assertEquals("Leave request: two days in November", TraceRun.title(mine, 1));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.list(9, 1), 0));

        OaServerSession.signIn("zhangwei", "zw2026");
        TraceRun.list(2, 0);
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(4, 2), 0));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.list(6, 1), 0));
        assertEquals("Leave request: two days in November", TraceRun.title(TraceRun.list(8, 1), 0));
    }

    /** Job 1, the same-post lists from the menu: flows of my department still going and ended, each list with its count asked. */
    @Test
    public void samePostListsShowTheDepartmentsFlows() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        assertEquals("Expense claim: taxi fares", TraceRun.title(samePost("Same-post applications"), 0));
        assertEquals("Notice on year-end holidays", TraceRun.title(samePost("Same-post approved"), 0));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    private static RecyclerView samePost(String menu) throws InterruptedException {
        RecyclerView list = TraceRun.open(MenuAllActivityTest.menu(menu), TraceListActivity.class).findViewById(R.id.rv_list);
        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 1));
        return TraceRun.layout(list);
    }

    /** Job 2: deleting my draft and unfollowing from the row's swipe actions change what the lists show. */
    @Test
    public void rowActionsDeleteAndUnfollow() throws Exception {
        RecyclerView mine = TraceRun.list(1, 2);
        mine.getChildAt(0).findViewById(R.id.itemTraceDelete).performClick();
        assertTrue(OaServerSession.await(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()) && mine.getAdapter().getItemCount() == 1));
        RecyclerView followed = TraceRun.list(9, 1);
        followed.getChildAt(0).findViewById(R.id.itemTraceDelete).performClick();
        assertTrue(OaServerSession.await(() -> followed.getAdapter().getItemCount() == 0));
    }

    /** Job 2: the waiting claim, ticked in the batch bar, is followed; ticked again once it is gone, the follow is refused. */
    @Test
    public void batchBarFollowsTheTickedFlows() throws Exception {
        Activity waiting = (Activity) TraceRun.list(2, 1).getContext();
        Activity stale = (Activity) TraceRun.list(2, 1).getContext();
        follow(waiting);
        assertTrue(OaServerSession.await(() -> "Followed".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(9, 2), 0));

        server.store("trace").remove("instances", "trace_instance_index_id", "TI1");
        follow(stale);
        assertTrue(OaServerSession.await(() -> "No such flow".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The batch bar of a list: all rows ticked, then its follow button. */
    private static void follow(Activity list) {
        list.findViewById(R.id.navigation_right_part_edit_layout).performClick();
        list.findViewById(R.id.batch_operation_all_selected_layout).performClick();
        int[] titles = {R.id.bottom_part1_title, R.id.bottom_part2_title, R.id.bottom_part3_title, R.id.bottom_part4_title};
        int[] parts = {R.id.bottom_part1, R.id.bottom_part2, R.id.bottom_part3, R.id.bottom_part4};
        for (int i = 0; i < titles.length; i++) {
            if (list.getString(R.string.traceMissAttention).contentEquals(((TextView) list.findViewById(titles[i])).getText())) {
                list.findViewById(parts[i]).performClick();
            }
        }
    }
}
