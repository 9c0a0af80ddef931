package com.oa8000.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oa8000.meeting.ui.HtMeetingListActivity;
import com.oa8000.office.OaTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtMeetingListActivityTest {

    private OaTestServer oa;

    @Before
    public void setUp() {
        oa = OaTestServer.signedIn();
    }

    @After
    public void tearDown() {
        oa.stop();
    }

    /** The meetings list shows meetingService.queryMeetingIndexForPage's rows with their state. */
    @Test
    public void meetingsShowServerRows() throws Exception {
        oa.server.handle("meetingService", "queryMeetingIndexForPage", request -> JsonParser.parseString(
                "{pageNum:1,pageCount:1,pageList:["
                        + "{meetingId:'MT1',meetingTopic:'Budget review',startTime:'2026-12-16 09:00',orderFlg:0},"
                        + "{meetingId:'MT2',meetingTopic:'Safety briefing',startTime:'2026-12-17 14:00',orderFlg:1}]}"));

        HtMeetingListActivity activity = Robolectric.buildActivity(HtMeetingListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);

        assertTrue(OaTestServer.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Budget review", ((TextView) list.getChildAt(0).findViewById(R.id.meeting_list_title)).getText().toString());
        assertEquals(activity.getString(R.string.meetingWaitConvene),
                ((TextView) list.getChildAt(0).findViewById(R.id.meeting_list_state)).getText().toString());
        assertEquals("Safety briefing", ((TextView) list.getChildAt(1).findViewById(R.id.meeting_list_title)).getText().toString());
    }
}
