/*
 * Calendar arithmetic for a month view, plus conversion of reminder lengths between minutes and a
 * number with a unit. getMinNum and getAwokeByMin convert in opposite directions. getTimeStrByMin
 * builds on getAwokeByMin with localized unit strings, so all three must agree on the unit names
 * day, hour and min.
 */
package com.oa8000.common.utils;

import android.content.Context;

import com.oa8000.common.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历计算：闰年、月天数、月首日星期、前后月，以及提醒时长（分钟）与 数值+单位（min/hour/day）的互转。
 * 月份从 1 开始。
 */
public class SpecialCalendarUtil {

    private static final int MIN_PER_HOUR = 60;
    private static final int MIN_PER_DAY = 24 * 60;

    private final Context context;

    public SpecialCalendarUtil(Context context) {
        this.context = context;
    }

    public boolean isLeapYear(int year) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400, so a century year is
        // leap only when divisible by 400.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 某月的天数；month 为 0 时按上一年的 12 月计
     */
    public int getDaysOfMonth(boolean isLeapYear, int month) {
        // The year is not used here; the caller passes isLeapYear. Any month outside 2, 4, 6, 9
        // and 11, including 0 or 13, falls through to 31.
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /**
     * 某月第一天是星期几，0 为星期日
     */
    public int getWeekdayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields so that only the given day counts; Calendar months start at
        // 0, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives a range of 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 下一个月：[年, 月]
     */
    public int[] getNextMonth(int year, int month) {
        // (y, 12) gives [y + 1, 1]; month values above 12 also wrap to January of the next year.
        return month >= 12 ? new int[]{year + 1, 1} : new int[]{year, month + 1};
    }

    /**
     * 上一个月：[年, 月]
     */
    public int[] getPreMonth(int year, int month) {
        return month <= 1 ? new int[]{year - 1, 12} : new int[]{year, month - 1};
    }

    /**
     * 数值+单位（min / hour / day）换算为分钟
     */
    public int getMinNum(String num, String unit) {
        // Non-numeric text gives 0; "2" with hour gives 120, and any other unit is taken as
        // minutes.
        int n = JsonUtil.getObjectIntValue(num);
        if ("day".equals(unit)) {
            return n * MIN_PER_DAY;
        } else if ("hour".equals(unit)) {
            return n * MIN_PER_HOUR;
        }
        return n;
    }

    /**
     * 分钟换算为 [数值, 单位]，取能整除的最大单位
     */
    public List<String> getAwokeByMin(int min) {
        List<String> result = new ArrayList<>();
        // Day is tried before hour because every multiple of a day is also a multiple of an hour:
        // 1440 gives [1, day], 120 gives [2, hour], and 90 and 0 stay in minutes.
        if (min > 0 && min % MIN_PER_DAY == 0) {
            result.add(String.valueOf(min / MIN_PER_DAY));
            result.add("day");
        } else if (min > 0 && min % MIN_PER_HOUR == 0) {
            result.add(String.valueOf(min / MIN_PER_HOUR));
            result.add("hour");
        } else {
            result.add(String.valueOf(min));
            result.add("min");
        }
        return result;
    }

    /**
     * 分钟显示为文字，如 "2h"
     */
    public String getTimeStrByMin(int min) {
        List<String> awoke = getAwokeByMin(min);
        String unit = awoke.get(1);
        int res = "day".equals(unit) ? R.string.calendar_day_com
                : "hour".equals(unit) ? R.string.calendar_hour_com : R.string.calendar_min_com;
        return awoke.get(0) + context.getString(res);
    }
}
