/*
 * Turns Dates and millisecond values into display strings, parses strings back into dates, and
 * shifts dates by calendar fields. The relative formatters read the clock on each call and compare
 * calendar fields in the default time zone, so the same input yields different text as time
 * passes. Localized words come from string resources, either through Utils.getContext() or through
 * a passed Context. Each method is static and builds its own SimpleDateFormat or Calendar per
 * call. convertToCalendar underlies the get and add helpers, and getDefaultTime relies on getHour
 * and getMinute.
 */
package com.oa8000.common.utils;

import android.content.Context;

import com.oa8000.common.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class DateUtils {

    /**
     * 获取友好的时间
     *
     * @return String
     */
    public static String getTimeStringAutoShort(Date time, boolean is24TimeType) {
        // Stays empty if anything below throws, since the catch only logs; a null time is one such
        // case.
        String timeStamp = "";

        try {
            GregorianCalendar gcNow = new GregorianCalendar();
            gcNow.setTime(new Date());
            int nowYear = gcNow.get(Calendar.YEAR);
            int nowMonth = (gcNow.get(Calendar.MONTH) + 1);
            int nowDay = gcNow.get(Calendar.DAY_OF_MONTH);

            GregorianCalendar gcTime = new GregorianCalendar();
            gcTime.setTime(time);
            int timeYear = gcTime.get(Calendar.YEAR);
            int timeMonth = (gcTime.get(Calendar.MONTH) + 1);
            int timeDay = gcTime.get(Calendar.DAY_OF_MONTH);

            // 时间描述（根据is24TimeType决定是否需要展示具体小时，分钟）
            String timeSuffix = "";
            // Only the yesterday, day-before, weekday and full-date results carry this suffix;
            // results for today never do.
            if (is24TimeType) {
                timeSuffix = " " + getTimeString(time, "HH:mm");
            }

            if (nowYear == timeYear) {
                // Positive for past times; a later time on the same day gives a negative value,
                // which falls into the first branch below.
                long nowToTimeSub = gcNow.getTimeInMillis() - gcTime.getTimeInMillis();

                // Same day: under one minute, under two minutes, under an hour with whole minutes,
                // else plain HH:mm; 25 minutes (1,500,000 ms) formats the minute resource with 25.
                if (nowMonth == timeMonth && nowDay == timeDay) {
                    // 显示时间
                    if (nowToTimeSub < 60000L) {
                        timeStamp = Utils.getContext().getString(R.string.common_date_just_now);//"刚刚";// < 1分钟
                    } else if (nowToTimeSub < 120000L) { // <
                        // 2分钟
                        timeStamp = Utils.getContext().getString(R.string.common_date_d_minute_within);//"1分钟内";
                    } else if (nowToTimeSub < 3600000L) { // <
                        // 1小时
                        timeStamp = String.format((Utils.getContext().getString(R.string.common_date_d_minute_pre)), (int) Math.floor(nowToTimeSub / 60000L));
                    } else {
                        // 显示 时:分
                        timeStamp = getTimeString(time, "HH:mm");
                    }
                } else {
                    // gcYes and gcYy are now minus one and two days; only their month and day are
                    // compared, because the year was matched above.
                    GregorianCalendar gcYes = new GregorianCalendar();
                    gcYes.add(Calendar.DATE, -1);
                    GregorianCalendar gcYy = new GregorianCalendar();
                    gcYy.add(Calendar.DATE, -2);
                    if (timeMonth == (gcYes.get(Calendar.MONTH) + 1) && timeDay == gcYes.get(Calendar.DAY_OF_MONTH)) {
                        timeStamp = Utils.getContext().getString(R.string.common_date_yesterday) + timeSuffix;//"昨天 " + timeSuffix;
                    } else if (timeMonth == (gcYy
                            .get(Calendar.MONTH) + 1) && timeDay == gcYy.get(Calendar.DAY_OF_MONTH)) {
                        timeStamp = Utils.getContext().getString(R.string.common_date_yesterday_before) + timeSuffix;//"前天 " + timeSuffix;
                    } else {
                        // 不是当天：一周内显示星期，否则显示日期
                        int iNowToTimeSub = (int) (nowToTimeSub / 3600000L);
                        // 24 * 7 is one week in hours, so a time 100 hours ago shows its weekday
                        // name while one 200 hours ago shows yyyy/M/d.
                        if (iNowToTimeSub < 24 * 7) {
                            String[] weekString = {
                                    Utils.getContext().getString(R.string.common_date_SundayWeek), Utils.getContext().getString(R.string.common_date_MondayWeek), Utils.getContext().getString(R.string.common_date_TuesdayWeek), Utils.getContext().getString(R.string.common_date_WednesdayWeek), Utils
                                    .getContext().getString(R.string.common_date_ThursdayWeek), Utils.getContext().getString(R.string.common_date_FridayWeek), Utils.getContext().getString(R.string.common_date_SaturdayWeek)};
                            int iTimeDayOfWeek = gcTime.get(Calendar.DAY_OF_WEEK);
                            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one
                            // indexes the array that starts with the Sunday resource.
                            timeStamp = weekString[iTimeDayOfWeek - 1] + timeSuffix;
                        } else {
                            timeStamp = getTimeString(time, "yyyy/M/d") + timeSuffix;
                        }
                    }
                }

            } else {
                // Any other year shows the full date, plus the suffix when requested.
                timeStamp = getTimeString(time, "yyyy/M/d") + timeSuffix;
            }
        } catch (Exception e) {
            System.err.println("【DEBUG-getTimeStringAutoShort】计算出错：" + e.getMessage() + " 【NO】");
        }

        return timeStamp;
    }

    /**
     * 获取精简的时间描述
     */
    public static String getTimeStringConcise(Context context, Date date) {
        // A null date yields an empty string, not the null that formateDate returns.
        if (date == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // 现在时间
        Calendar calendarCurrent = Calendar.getInstance();
        // Fields are compared from the year down to the day: another year gives yyyy/MM/dd HH:mm
        // and another month gives MM/dd HH:mm.
        if (calendarCurrent.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            return formateDate(date, "yyyy/MM/dd HH:mm");
        } else if (calendarCurrent.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
            return formateDate(date, "MM/dd HH:mm");
        } else if (calendarCurrent.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH) > 1
                || calendarCurrent.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH)) {
            // Within the month, a date two or more days earlier, or any later day, gets MM/dd
            // HH:mm; today the 15th and a date on the 13th give a difference of 2.
            return formateDate(date, "MM/dd HH:mm");
        } else if (calendarCurrent.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH) > 0) {
            // Exactly one day earlier in the same month, such as the 14th when today is the 15th,
            // gives the commonTomorrow resource plus HH:mm; on the first of a month the previous
            // day is in another month and takes the MM/dd branch.
            return context.getString(R.string.commonTomorrow) + " " + formateDate(date, "HH:mm");
        } else {
            // Only the same day shows just HH:mm.
            return formateDate(date, "HH:mm");
        }
    }

    /**
     * 获取日历时间字符串
     *
     * @param time    时间
     * @param pattern 时间格式如yyyy/M/d
     * @return String
     */
    public static String getTimeString(Date time, String pattern) {
        try {
            // A new formatter with the default locale is built per call; any failure, such as a
            // null time or an invalid pattern, returns an empty string.
            SimpleDateFormat timeFormat = new SimpleDateFormat(pattern);
            timeFormat.setTimeZone(TimeZone.getDefault());
            return timeFormat.format(time);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 差分时间
     *
     * @param currentTime
     * @return
     */
    public static boolean differentialMin(long currentTime) {
        // Whole minutes by integer division: 299,999 ms gives 4 and false, while 300,000 ms gives
        // 5 and true; a future currentTime gives a negative count and false.
        Long min = (System.currentTimeMillis() - currentTime) / (1000 * 60);
        return min > 4 ? true : false;
    }

    /**
     * 将秒数格式化为 时:分:秒 字符串（不足一小时时为 分:秒）
     *
     * @param s 秒数
     * @return
     */
    public static String formatSeconds(long s) {

        // Example: 3725 s splits into 5 s and 62 min, then into 2 min and 1 h, giving 01:02:05;
        // 125 s drops the zero hour and gives 02:05.
        int theTime = (int) (s % 60); // 秒
        int theTime1 = (int) ((s - theTime) / 60); // 分
        int two = theTime1 % 60;
        // Hours are not wrapped into days, so 360000 s gives 100:00:00.
        int one = (theTime1 - two) / 60;

        String ww = String.valueOf(one);
        String cc = String.valueOf(two);
        String mm = String.valueOf(theTime);
        if (one < 10) {
            ww = "0" + ww;
        }
        if (theTime < 10) {
            mm = "0" + mm;
        }
        if (two < 10) {
            cc = "0" + cc;
        }

        String result;
        result = ww.equals("00") == true ? cc + ":" + mm :
                ww + ":" + cc + ":" + mm;
        return result;
    }

    /**
     * 字符串转日期
     */
    public static Date stringToDate(String strTime, String formatType) {

        // 从字符串得到日期，因为传过来已经格式化好的日期字符串，所以不再加时间字符串
        if (strTime == null) {
            // A null string yields the current time instead of null.
            return new Date();
        }

        SimpleDateFormat formatter;
        formatter = new SimpleDateFormat(formatType, Locale.getDefault());
        // With a ParsePosition, parse reports failure by returning null instead of throwing, so
        // callers can receive null; text after a valid date is ignored.
        Date date = formatter.parse(strTime, new ParsePosition(0));
        return date;
    }

    /**
     * 格式化日期。
     * <p>
     * 今天显示为 “时:分”，前一天显示 commonTomorrow 文本，
     * 同一年的其他日期显示 “月/日”，其他年份显示 “年/月/日”。
     *
     * @param date 日期
     * @return 格式化后的字符串
     */
    public static String formatDate(Context mContext, Date date) {
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendarCurrent = Calendar.getInstance();
        // Same field comparison as getTimeStringConcise but with no time of day: yyyy/MM/dd for
        // another year, and MM/dd for another month or for a day that is not today or the day
        // before.
        if (calendarCurrent.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            return formateDate(date, "yyyy/MM/dd");
        } else if (calendarCurrent.get(Calendar.MONTH) != calendar.get(Calendar.MONTH)) {
            return formateDate(date, "MM/dd");
        } else if (calendarCurrent.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH) > 1
                || calendarCurrent.get(Calendar.DAY_OF_MONTH) < calendar.get(Calendar.DAY_OF_MONTH)) {
            return formateDate(date, "MM/dd");
        } else if (calendarCurrent.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH) > 0) {
            // Only this branch reads mContext, so a null context fails only for a date exactly one
            // day earlier in the same month.
            return mContext.getString(R.string.commonTomorrow);
        } else {
            return formateDate(date, "HH:mm");
        }
    }


    /**
     * 时间格式化
     *
     * @param date
     * @param formate 格式
     * @return
     */
    public static String formateDate(Date date, String formate) {
        // Returns null rather than an empty string for a null date; an invalid pattern throws
        // IllegalArgumentException to the caller.
        if (date == null) {
            return null;
        }
        SimpleDateFormat simpleDate = new SimpleDateFormat(formate);
        String formateDateStr = simpleDate.format(date);
        return formateDateStr;
    }

    /**
     * 获取当前开始时间
     *
     * @param startTime
     * @return 取整到半点或整点的时间，如 "2016-12-05 12:30"
     */
    public static Date getDefaultTime(Date startTime) {
        if (startTime == null) startTime = new Date(); //如果创建时候开始时间为空则使用当前时间
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String strDate = formatDate.format(startTime) + " ";
        // Rounds up to the next half-hour mark and drops seconds: 12:10 becomes 12:30 and 12:45
        // becomes 13:00.
        int hours = getHour(startTime);
        if (getMinute(startTime) < 30) {
            strDate += (hours >= 10 ? hours : ("0" + hours)) + ":30";
        } else {
            // From 23:30 on, hours becomes 24, and the lenient default parser reads 24:00 as
            // midnight of the following day.
            hours = hours + 1;
            strDate += (hours >= 10 ? hours : ("0" + hours)) + ":00";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = null;
        try {
            // A parse failure is swallowed and leaves date null.
            date = format.parse(strDate);
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * 转成日历
     *
     * @param date
     * @return
     */
    public static Calendar convertToCalendar(Date date) {
        // Uses the default time zone and locale; a null date throws NullPointerException from
        // setTime.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 获得年
     *
     * @param date
     * @return
     */
    public static int getYear(Date date) {
        return convertToCalendar(date).get(Calendar.YEAR);
    }

    /**
     * 获得月
     *
     * @param date
     * @return
     */
    public static int getMonth(Date date) {
        // Calendar.MONTH is zero-based, so one is added to give 1 to 12.
        return convertToCalendar(date).get(Calendar.MONTH) + 1;
    }

    /**
     * 获得日
     *
     * @param date
     * @return
     */
    public static int getDay(Date date) {
        return convertToCalendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获得小时
     *
     * @param date
     * @return
     */
    public static int getHour(Date date) {
        return convertToCalendar(date).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获得分钟
     *
     * @param date
     * @return
     */
    public static int getMinute(Date date) {
        return convertToCalendar(date).get(Calendar.MINUTE);
    }

    /**
     * 获得星期
     *
     * @param date
     * @return
     */
    public static int getWeek(Date date) {
        // Keeps Calendar's numbering, Sunday = 1 through Saturday = 7.
        return convertToCalendar(date).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 时间加减分钟
     *
     * @param date
     * @param minute
     * @return
     */
    public static Date addMinute(Date date, int minute) {
        Calendar calendar = convertToCalendar(date);
        // Negative values subtract; Calendar.add carries into larger fields, so 23:50 plus 20
        // minutes becomes 00:10 of the next day.
        calendar.add(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    /**
     * 时间加减小时
     *
     * @param date
     * @param hour
     * @return
     */
    public static Date addHour(Date date, int hour) {
        Calendar calendar = convertToCalendar(date);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTime();
    }

    /**
     * 时间加减日
     *
     * @param date
     * @param day
     * @return
     */
    public static Date addDay(Date date, int day) {
        Calendar calendar = convertToCalendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar.getTime();
    }

    /**
     * 时间加减月
     *
     * @param date
     * @param month
     * @return
     */
    public static Date addMonth(Date date, int month) {
        Calendar calendar = convertToCalendar(date);
        // Calendar.add clamps the day when the target month is shorter, so January 31 plus one
        // month becomes the last day of February.
        calendar.add(Calendar.MONTH, month);
        return calendar.getTime();
    }

    /**
     * 时间加减年
     *
     * @param date
     * @param year
     * @return
     */
    public static Date addYear(Date date, int year) {
        Calendar calendar = convertToCalendar(date);
        // The same clamping turns February 29 plus one year into February 28.
        calendar.add(Calendar.YEAR, year);
        return calendar.getTime();
    }

    /**
     * 返回毫秒数
     *
     * @param date
     * @return
     */
    public static long stringToLong(String date, String dateFormat) {
        // Stays 0 when parsing fails, which is the same value as the epoch instant itself.
        long currentTime = 0;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
            Date strToDate = formatter.parse(date);
            currentTime = Objects.requireNonNull(strToDate).getTime();
        } catch (ParseException e) {
        }
        return currentTime;
    }

    /**
     * Formats a millisecond duration as mm:ss without wrapping minutes into hours: 75,500 ms gives
     * 01:15 and 3,725,000 ms gives 62:05, while zero or negative input gives 00:00.
     */
    public static String getChatTime(long timesamp) {
        String result;
        if (timesamp <= 0) {
            return "00:00";
        }
        long mill = timesamp;
        long second = Math.abs((mill % (60 * 1000)) / 1000);
        long minute = mill / (60 * 1000);
        if (minute < 10) result = "" + "0";
        else result = "";
        result = result + minute + ":";
        if (second < 10) result += "0";

        result = result + second;

        return result;
    }

    /**
     * Uses the same resources as the same-day branch of getTimeStringAutoShort: up to 1 gives
     * common_date_just_now, up to 2 the within-minute text, and below 60 formats the minute
     * resource with diff; 60 or more returns result unchanged.
     */
    public static String getTimeStringDiff(long diff, String result) {
        if (diff <= 1) {
            result = Utils.getContext().getString(R.string.common_date_just_now);
        } else if (diff <= 2) {
            result = Utils.getContext().getString(R.string.common_date_d_minute_within);
        } else if (diff < 60) {
            result = String.format(Utils.getContext().getString(R.string.common_date_d_minute_pre), diff);
        }
        return result;
    }

    /**
     * 计算时间差异 返回字符串 day天 hour小时 mins分钟
     */
    public static String getDateDiffString(long start, long end) {
        String diffStr = "";
        long diff = end - start;
        // A difference of zero or less becomes 0 followed by the minute unit.
        if (diff <= 0) {
            //时间差小于等于0
            diffStr = "0" + Utils.getContext().getString(R.string.calendar_min_com);
        } else {
            long day = diff / (1000 * 60 * 60 * 24);
            long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff % (1000 * 60 * 60)) / (1000 * 60);
            // 进一分钟
            long mSecond = diff % (1000 * 60);
            // A leftover above one second rounds up to the next minute: 90,061,500 ms is 1 day, 1
            // hour and 1 minute with 1,500 ms left, giving 2 minutes; a leftover of exactly 1,000
            // ms is not rounded.
            if (mSecond > 1000) minutes += 1;
            // The carries are needed after rounding: 3,570,000 ms is 59 minutes plus 30 s, rounded
            // to 60, which becomes 1 hour and 0 minutes.
            if (minutes == 60) { minutes = 0; hours += 1; }
            if (hours == 24) { hours = 0; day += 1; }

            // Zero parts are omitted and only the day part lacks a leading space, so a result
            // without days starts with a space; a positive diff up to 1,000 ms yields an empty
            // string.
            if (day > 0) diffStr += day + Utils.getContext().getString(R.string.calendar_day_com);
            if (hours > 0) diffStr += " " + hours + Utils.getContext().getString(R.string.calendar_hour_com);
            if (minutes > 0) diffStr += " " + minutes + Utils.getContext().getString(R.string.calendar_min_com);
        }
        return diffStr;
    }

}
