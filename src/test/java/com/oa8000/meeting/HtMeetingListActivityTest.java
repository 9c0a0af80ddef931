package com.oa8000.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oa8000.meeting.ui.HtMeetingListActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtMeetingListActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The meetings list shows meetingService.queryMeetingIndexForPage's rows with their state. */
    @Test
    public void meetingsShowServerRows() throws Exception {
        server.handle("meetingService", "queryMeetingIndexForPage", request -> JsonParser.parseString(
                "{pageNum:1,pageCount:1,pageList:["
                        + "{meetingId:'MT1',meetingTopic:'Budget review',startTime:'2026-12-16 09:00',orderFlg:0},"
                        + "{meetingId:'MT2',meetingTopic:'Safety briefing',startTime:'2026-12-17 14:00',orderFlg:1}]}"));

        HtMeetingListActivity activity = Robolectric.buildActivity(HtMeetingListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Budget review", OaServerSession.text(list.getChildAt(0), R.id.meeting_list_title));
        assertEquals(activity.getString(R.string.meetingWaitConvene),
                OaServerSession.text(list.getChildAt(0), R.id.meeting_list_state));
        assertEquals("Safety briefing", OaServerSession.text(list.getChildAt(1), R.id.meeting_list_title));
    }
}
