/*
 * Checks the date helpers' text output: clock-style durations, day, hour and minute differences
 * with rounding, the next half-hour default start time, and relative formats that depend on the
 * current moment. Utils.init runs before each test with the Robolectric application.
 */
package com.oa8000.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts with Utils set up on the test application.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() {
        // 125 s is 2 min 5 s; with no hours, only two fields are shown.
        assertEquals("02:05", DateUtils.formatSeconds(125));
        // 3725 s is 1 h 2 min 5 s, so the hours field appears.
        assertEquals("01:02:05", DateUtils.formatSeconds(3725));
    }

    @Test
    public void dateDiffRoundsLeftoverSecondsUpAndLeavesOutZeroParts() {
        // 1 day, 1 hour, 1 minute and 1.5 s: the leftover raises the minutes to 2.
        assertEquals("1d 1h 2min", DateUtils.getDateDiffString(0, 90061500L));
        // Exactly one hour: the zero days and zero minutes are left out, and the leading space is
        // part of the output.
        assertEquals(" 1h", DateUtils.getDateDiffString(0, 3600000L));
        // The start is later than the end, and the result is 0min.
        assertEquals("0min", DateUtils.getDateDiffString(5000, 1000));
    }

    @Test
    public void dateDiffCarriesRoundedMinutesIntoTheHour() {
        // 59 minutes and 30 s round up to a whole hour.
        assertEquals(" 1h", DateUtils.getDateDiffString(0, 3570000L));
    }

    @Test
    public void defaultStartTimeRoundsForwardToTheNextHalfHour() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 12:10 rounds up to 12:30, 12:45 rounds up to 13:00, and 23:45 crosses midnight into the
        // next day.
        assertEquals("2024-06-10 12:30", f.format(DateUtils.getDefaultTime(f.parse("2024-06-10 12:10"))));
        assertEquals("2024-06-10 13:00", f.format(DateUtils.getDefaultTime(f.parse("2024-06-10 12:45"))));
        assertEquals("2024-06-11 00:00", f.format(DateUtils.getDefaultTime(f.parse("2024-06-10 23:45"))));
    }

    @Test
    public void laterDatesShowTheirDateNotJustTheTime() {
        // A date a year ahead is not today, so the concise form carries the full date as well as
        // the time.
        Date later = DateUtils.addYear(new Date(), 1);
        assertEquals(DateUtils.formateDate(later, "yyyy/MM/dd HH:mm"), DateUtils.getTimeStringConcise(RuntimeEnvironment.getApplication(), later));
        assertEquals(DateUtils.formateDate(later, "yyyy/MM/dd"), DateUtils.formatDate(RuntimeEnvironment.getApplication(), later));
    }

    @Test
    public void autoShortTimeTellsJustNowFromOtherYears() {
        Date now = new Date();
        // One second ago counts as "Just now".
        assertEquals("Just now", DateUtils.getTimeStringAutoShort(new Date(now.getTime() - 1000), true));
        // Two years back, the result is the date with the year, a space, then the time.
        Date old = DateUtils.addYear(now, -2);
        assertEquals(DateUtils.getTimeString(old, "yyyy/M/d") + " " + DateUtils.getTimeString(old, "HH:mm"),
                DateUtils.getTimeStringAutoShort(old, true));
        // Null gives an empty string.
        assertEquals("", DateUtils.getTimeStringAutoShort(null, true));
    }
}
