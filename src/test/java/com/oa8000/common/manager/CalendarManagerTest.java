/*
 * Checks two steps of the calendar's day view: turning a reply's timed events into entries for one
 * day, and laying those entries out into overlap groups and columns. Both tests build their times
 * with one shared formatter in the default time zone, so expected and actual millisecond values
 * agree wherever the tests run.
 */
package com.oa8000.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.oa8000.common.entity.CalendarTimeRecordEntity;
import com.oa8000.common.entity.CalendarVOEntity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CalendarManagerTest {

    /**
     * Minute precision only, so every time the tests build falls on a whole minute; shared by at
     * and the event helper.
     */
    private final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Turns a "yyyy-MM-dd HH:mm" string into epoch milliseconds, the form both the JSON reply and
     * the entity getters use.
     */
    private long at(String time) throws Exception {
        return f.parse(time).getTime();
    }

    @Test
    public void dayListClipsEventsToTheDayAndFillsLinkDefaults() throws Exception {
        // C1 runs from 22:00 on the 9th to 09:00 on the 11th, so it spills over both ends of the
        // 10th. C2 sits inside the day and names its own pageId and parameters. Times are nested
        // as {"time": millis} objects.
        String items = "[{\"calendarDetailId\":\"C1\",\"memo\":\"Review 1x6x;1\",\"calendarStatus\":2,"
                + "\"startTime\":{\"time\":" + at("2024-06-09 22:00") + "},\"overTime\":{\"time\":" + at("2024-06-11 09:00") + "}},"
                + "{\"calendarDetailId\":\"C2\",\"pageId\":\"trace\",\"parameters\":\"T7\","
                + "\"startTime\":{\"time\":" + at("2024-06-10 09:00") + "},\"overTime\":{\"time\":" + at("2024-06-10 10:00") + "}}]";
        List<CalendarVOEntity> list = new ArrayList<>();
        // The events sit under the notFullDayJsa key, and the entries for the given day are
        // appended to the caller's list.
        CalendarManager.getInstance().getCalendarListByDay(list, new JSONObject("{\"notFullDayJsa\":" + items + "}"), "2024-06-10");

        assertEquals(2, list.size());
        CalendarVOEntity overnight = list.get(0);
        // The overnight event is clipped to the day: 22:00 on the 9th becomes midnight of the
        // 10th, and 09:00 on the 11th becomes midnight of the 11th.
        assertEquals(at("2024-06-10 00:00"), overnight.getStartTimeMil());
        assertEquals(at("2024-06-11 00:00"), overnight.getEndTimeMil());
        assertEquals("Review 1+1", overnight.getMemo());
        assertEquals(2, (int) overnight.getState());
        // With no pageId, the link falls back to the CALENDAR type, with the calendarDetailId as
        // its id.
        assertEquals(CalendarManager.CALENDAR, overnight.getLinkType());
        assertEquals("C1", overnight.getLinkId());
        assertEquals(at("2024-06-10 09:00"), list.get(1).getStartTimeMil());
        // C2's pageId and parameters become its link type and link id.
        assertEquals("trace", list.get(1).getLinkType());
        assertEquals("T7", list.get(1).getLinkId());
    }

    /** Overlapping events share a group; each goes into the first column that is free by its start. */
    @Test
    public void overlappingEventsShareAGroupAndTheFirstFreeColumn() throws Exception {
        // a and b overlap, c starts as a ends, and d starts as b ends.
        CalendarVOEntity a = event("09:00", "10:00");
        CalendarVOEntity b = event("09:30", "11:00");
        CalendarVOEntity c = event("10:00", "10:10");
        CalendarVOEntity d = event("11:00", "12:00");

        // Returns a list of groups. Element 0 of each group is a time record for the group's span,
        // and each later element is a column: a list holding the column's time record first, then
        // its events.
        List<?> groups = CalendarManager.getInstance().getCalendarViewList(Arrays.asList(a, b, c, d), null, "2024-06-10");

        assertEquals(2, groups.size());
        List<?> first = (List<?>) groups.get(0);
        // The first group ends at 11:00, b's end, because b runs past a.
        assertEquals(at("2024-06-10 11:00"), ((CalendarTimeRecordEntity) first.get(0)).getEndTime());
        // The time record plus two columns: a and c share the first, and b overlaps a so it takes
        // the second.
        assertEquals(3, first.size());
        List<?> column1 = (List<?>) first.get(1);
        assertSame(a, column1.get(1));
        assertSame(c, column1.get(2));
        // c is 10 minutes long but laid out as 30.
        assertEquals(at("2024-06-10 10:30"), ((CalendarTimeRecordEntity) column1.get(0)).getEndTime());
        // The second column holds its own time record, then b alone.
        assertEquals(Arrays.asList(((List<?>) first.get(2)).get(0), b), first.get(2));
        // d starts exactly where the first group ends: a group of its own.
        assertSame(d, ((List<?>) ((List<?>) groups.get(1)).get(1)).get(1));
    }

    private CalendarVOEntity event(String start, String end) throws Exception {
        CalendarVOEntity e = new CalendarVOEntity();
        e.setStartTimeMil(at("2024-06-10 " + start));
        e.setEndTimeMil(at("2024-06-10 " + end));
        return e;
    }
}
