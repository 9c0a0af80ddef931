/*
 * Checks SpecialCalendarUtil's month arithmetic and reminder conversions: stepping months across
 * year ends, days per month under the Gregorian leap rule, the weekday a month starts on (0 for
 * Sunday), and turning reminder minutes to and from the largest whole unit.
 */
package com.oa8000.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SpecialCalendarUtilTest {

    private final SpecialCalendarUtil util = new SpecialCalendarUtil(RuntimeEnvironment.getApplication());

    @Test
    public void monthStepsCrossYearsAndFebruaryFollowsTheLeapRule() {
        // Month 12 steps forward to January of the next year, and month 1 steps back to December
        // of the previous year.
        assertArrayEquals(new int[]{2025, 1}, util.getNextMonth(2024, 12));
        assertArrayEquals(new int[]{2023, 12}, util.getPreMonth(2024, 1));
        // 2000 divides by 400, so it is a leap year. 1900 divides by 100 but not by 400, so it is
        // not.
        assertEquals(29, util.getDaysOfMonth(util.isLeapYear(2000), 2));
        assertEquals(28, util.getDaysOfMonth(util.isLeapYear(1900), 2));
        assertEquals(30, util.getDaysOfMonth(false, 11));
        // 1 September 2024 was a Sunday (0), 1 February 2024 a Thursday.
        assertEquals(0, util.getWeekdayOfMonth(2024, 9));
        assertEquals(4, util.getWeekdayOfMonth(2024, 2));
    }

    @Test
    public void reminderMinutesTakeTheLargestWholeUnit() {
        assertEquals(Arrays.asList("1", "day"), util.getAwokeByMin(1440));
        assertEquals(Arrays.asList("2", "hour"), util.getAwokeByMin(120));
        // 90 is not a whole number of hours, so it stays in minutes.
        assertEquals(Arrays.asList("90", "min"), util.getAwokeByMin(90));
        // Zero also stays in minutes.
        assertEquals(Arrays.asList("0", "min"), util.getAwokeByMin(0));
        // The reverse direction: 2 days times 1440 is 2880, and 3 hours times 60 is 180.
        assertEquals(2880, util.getMinNum("2", "day"));
        assertEquals(180, util.getMinNum("3", "hour"));
        assertEquals("2h", util.getTimeStrByMin(120));
    }
}
