package com.oa8000.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.oa8000.calendar.ui.HtCalendarActivity;
import com.oa8000.stubserver.OaStubServer;
import com.oa8000.task.OaServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class HtCalendarActivityTest {

    private OaStubServer server;

    @Before
    public void setUp() {
        server = OaServerSession.signIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The calendar opens on today and lists the day's entries calendarService.fetchCalendarListForDay returns. */
    @Test
    public void todayListsServerEntries() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        long now = System.currentTimeMillis();
        server.handle("calendarService", "fetchCalendarListForDay", request -> {
            if (!today.equals(request.params().get(0).getAsString())) {
                throw new OaStubServer.Refusal("no entries on " + request.params().get(0));
            }
            return JsonParser.parseString("{notFullDayJsa:[{calendarDetailId:'C1',memo:'Team meeting',calendarStatus:1,"
                    + "startTime:{time:" + now + "},overTime:{time:" + (now + 3_600_000) + "}}],"
                    + "fullDayJsa:[{calendarDetailId:'C2',memo:'Site visit',calendarStatus:1}]}");
        });

        HtCalendarActivity activity = Robolectric.buildActivity(HtCalendarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.calendar_day_list);

        assertTrue(OaServerSession.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Team meeting", OaServerSession.text(list.getChildAt(0), R.id.calendar_day_memo));
        assertEquals("Site visit", OaServerSession.text(list.getChildAt(1), R.id.calendar_day_memo));
    }
}
