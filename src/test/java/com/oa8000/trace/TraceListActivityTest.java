package com.oa8000.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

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

    /** Job 1, the same-post lists: flows of my department still going and ended, each list with its count asked. */
    @Test
    public void samePostListsShowTheDepartmentsFlows() throws Exception {
        OaServerSession.signIn("zhangwei", "zw2026");
        assertEquals("Expense claim: taxi fares", TraceRun.title(TraceRun.list(10, 1), 0));
        assertEquals("Notice on year-end holidays", TraceRun.title(TraceRun.list(11, 1), 0));
        assertEquals(0, ShadowToast.shownToastCount());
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
}
