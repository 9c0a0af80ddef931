/*
 * Wraps one java.util.Date together with a validity flag that every constructor sets. The date
 * comes from the clock, a Date, a JSON object's "time" field, milliseconds, a time of day applied
 * to today, or a "yyyy-MM-dd[ HH:mm[:ss]]" string. currentDate, getWeekName and the add and sub
 * methods (except subMinuteToDate) return null or -1 when the flag is false. Field reads such as
 * getYear do not check it. Each shift works on a fresh Calendar copy, so the held date never
 * changes after construction. The remaining helpers ignore the held date and work from the clock
 * or their arguments.
 */
package com.oa8000.main.chat.util;

import com.oa8000.common.utils.JsonUtil;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.TimeZone;

import org.json.JSONObject;

public class OaPubDateManager {
	public static final String HH_MM_SS = "HH:mm:ss";

	public static final String HH_MM = "HH:mm";

	/**
	 * 日期对象
	 */
	private Date date;

	/**
	 * 日期是否正确
	 */
	private boolean correctFlg;

	/**
	 * 默认是当前日期
	 * 
	 */
	public OaPubDateManager() {
		this.date = new Date();
		this.correctFlg = true;

	}

	/**
	 * 初始化日期
	 * 
	 * @param date
	 *            Date
	 */
	public OaPubDateManager(Date date) {
		// A null Date is still flagged valid.
		this.date = date;
		this.correctFlg = true;

	}

	/**
	 * 初始化日期
	 * 
	 * @param jasondate
	 *            含有 time 字段的 JSONObject
	 */
	public OaPubDateManager(JSONObject jasondate) {
		long time;
		try {
			// Any exception while reading "time" leaves the flag false and the date null, so
			// currentDate then returns null.
			time = JsonUtil.getJasonLongValue(jasondate, "time");
			this.date = new Date(time);
			this.correctFlg = true;
		} catch (Exception e1) {
			this.correctFlg = false;
		}
	}

	/**
	 * 初始化
	 * 
	 * @param time
	 *            单位ms
	 */
	public OaPubDateManager(long time) {
		try {
			this.date = new Date(time);
			this.correctFlg = true;
		} catch (Exception e) {
			this.correctFlg = false;
		}

	}

	/**
	 * 初始化，默认是当前日期
	 * 
	 * @param time
	 *            输入时分秒
	 * @param HH_mm
	 *            时分的格式设置
	 */
	public OaPubDateManager(String time, String HH_mm) {
		// Today's date in yyyyMMdd is prefixed and the pattern is built to match, e.g. time
		// "13:16" with pattern HH:mm parses "<today> 13:16" as "yyyyMMdd HH:mm"; a time that does
		// not fit the given pattern clears the flag.
		if (time == null) {
			this.correctFlg = false;
			return;
		}
		// 设置当前年月日
		String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// 设置日期
		String day = today + " " + time;
		// 设置格式样式
		String sampleStyle = "yyyyMMdd" + " " + HH_mm;
		// 创建对应的替换样式
		SimpleDateFormat sdf = new SimpleDateFormat(sampleStyle);
		try {
			this.date = sdf.parse(day);
			this.correctFlg = true;
		} catch (ParseException e) {
			this.correctFlg = false;
		}

	}

	/**
	 * 初始化
	 * 
	 * @param s
	 *            形如 2015-07-13 13:16 的日期字符串
	 */
	public OaPubDateManager(String s) {
		if (s == null) {
			this.correctFlg = false;
			return;
		}
		// Tokens are split on spaces. One whose first ':' is past position 0 is taken as the time,
		// and any other non-blank token as the date, with later tokens overwriting earlier ones.
		// partitionString also turns a "null" token into an empty one.
		LinkedList<String> timeSlice = partitionString(s, ' ');
		// 获取日期与时间
		String dataStr = "";
		String time = "";
		for (int i = 0; i < timeSlice.size(); i++) {
			String timeStr = timeSlice.get(i);
			timeStr = timeStr.trim();
			if (timeStr.indexOf(":") > 0) {
				time = timeStr;
			} else if (!"".equals(timeStr)) {
				// 只有日期
				dataStr = timeStr;
			}
		}
		// 分离年月日
		String year = null, month = null, day = null, hour = null, minute = null, second = null;
		boolean isSecondExist = false;
		if (!"".equals(dataStr)) {
			// The date must have exactly three dash-separated parts (year, month, day); two or
			// four parts clear the flag. No numeric checking happens here; the parse below does
			// that.
			String[] dataSp = split(dataStr, "-");
			if (dataSp.length != 3) {
				this.correctFlg = false;
				return;
			}
			year = dataSp[0];
			month = dataSp[1];
			day = dataSp[2];
		}

		// 分离时分秒
		if (!"".equals(time)) {
			// Pieces map by position: "13:16" gives hour 13 and minute 16, and "13:16:05" also
			// sets seconds. Empty pieces are skipped but keep their slot, so "13::05" leaves
			// minute null, and the time is then dropped below, leaving the date alone.
			LinkedList<String> timeSplit = partitionString(time, ':');
			if (timeSplit.size() < 2) {
				this.correctFlg = false;
				return;
			}
			for (int i = 0; i < timeSplit.size(); i++) {
				String timeStr = timeSplit.get(i);
				if ("".equals(timeStr)) {
					continue;
				} else {
					if (i == 0) {
						hour = timeStr;
					} else if (i == 1) {
						minute = timeStr;
					} else if (i == 2) {
						isSecondExist = true;
						second = timeStr;
					}
				}
			}
		}

		// A date part is required; a string with only a time ends here with the flag false.
		if (year == null || month == null || day == null) {
			this.correctFlg = false;
			return;
		}
		// 格式化日期
		String dateStr = year + "-" + month + "-" + day;
		String timeStr = "";
		if (hour != null && minute != null) {
			if (isSecondExist) {
				timeStr = hour + ":" + minute + ":" + second;
			} else {
				timeStr = hour + ":" + minute;
			}
		}

		// The pattern is chosen to match the pieces that survived, with seconds only when a third
		// time piece was present.
		SimpleDateFormat simpleDateFormat = null;
		if (!"".equals(dateStr) && "".equals(timeStr)) {
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		} else if (!"".equals(dateStr) && !"".equals(timeStr)) {
			if (isSecondExist) {
				simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			} else {
				simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			}
		} else if ("".equals(dateStr) && !"".equals(timeStr)) {
			if (isSecondExist) {
				simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
			} else {
				simpleDateFormat = new SimpleDateFormat("HH:mm");
			}
		} else {
			this.correctFlg = false;
			return;
		}
		try {
			// For a date alone the text is "y-m-d " with a trailing space, which parse(String)
			// accepts because it need not consume the whole input. The formatter is lenient by
			// default, so out-of-range fields such as month 13 roll over rather than fail.
			this.date = simpleDateFormat.parse(dateStr + " " + timeStr);
			this.correctFlg = true;
		} catch (ParseException e) {
			this.correctFlg = false;
		}
	}

	/**
	 * 获得日期类型
	 * 
	 * @return Date
	 */
	public Date currentDate() {
		// Null when construction failed; otherwise the held object itself.
		if (!correctFlg) {
			return null;
		}
		return this.date;
	}

	/**
	 * 返回时间戳型
	 * 
	 * @return Timestamp
	 */
	public Timestamp currentTimestamp() {

		if (!correctFlg) {
			return null;
		}
		// Built from the held millis, so no timezone conversion takes place.
		return new Timestamp(this.date.getTime());
	}

	/**
	 * 判断日期是否正确
	 * 
	 * @return boolean
	 */
	public boolean isCorrectDate() {
		return correctFlg;
	}

	/**
	 * 获取年
	 * 
	 * @return int
	 */
	public int getYear() {
		// Each field getter reads a fresh default-zone Calendar; none checks the flag, so call
		// isCorrectDate first.
		Calendar cal = convertToCalendar();
		return cal.get(Calendar.YEAR);
	}

	/**
	 * 获取月
	 * 
	 * @return int
	 */
	public int getMonth() {
		Calendar cal = convertToCalendar();
		// Calendar.MONTH is zero-based, so January 0 becomes 1 and the result runs from 1 to 12.
		return cal.get(Calendar.MONTH) + 1;
	}

	/**
	 * 获取天
	 * 
	 * @return int
	 */
	public int getDay() {
		Calendar cal = convertToCalendar();
		return cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 获取小时
	 * 
	 * @return int
	 */
	public int getHour() {
		Calendar cal = convertToCalendar();
		return cal.get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * 获取分钟
	 * 
	 * @return int
	 */
	public int getMinute() {
		Calendar cal = convertToCalendar();
		return cal.get(Calendar.MINUTE);
	}

	/**
	 * 以当前时间获取默认时间
	 * 
	 * @return Date
	 */
	public static Date getDefaultTime() {
		return getDefaultTime(null);
	}

	/**
	 * 获取默认时间：分钟数小于30时取本小时的30分，否则取下一小时的整点
	 * 
	 * @return Date
	 */
	public static Date getDefaultTime(Date datet) {
		// Rounds up to the next half-hour slot and drops seconds: 09:12 becomes 09:30, 09:45
		// becomes 10:00, and exactly 09:30 also becomes 10:00. A null argument means now.
		OaPubDateManager dateTime;
		if (datet == null) {
			dateTime = new OaPubDateManager();
		} else {
			dateTime = new OaPubDateManager(datet);
		}

		String day = new SimpleDateFormat("yyyy-MM-dd").format(dateTime.currentDate()) + " ";
		int hour = dateTime.getHour();
		int min = dateTime.getMinute();
		if (min < 30) {
			if (hour < 10) {
				day = day + "" + "0" + hour;
			} else {
				day = day + "" + hour;
			}
			day = day + ":30";
		} else {
			// At 23:30 or later the hour becomes 24, and the lenient formatter reads "24:00" as
			// the midnight that starts the next day.
			hour = hour + 1;
			if (hour < 10) {
				day = day + "" + "0" + hour;
			} else {
				day = day + "" + hour;
			}
			day = day + ":00";
		}
		SimpleDateFormat simpleDateFormat = null;
		simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			// On a parse failure the method returns null rather than throwing.
			date = simpleDateFormat.parse(day);
		} catch (ParseException e) {
			date = null;
		}
		return date;
	}

	// 延时
	public Date addHour(int hour) {
		// Each add method returns a new Date and leaves the held one unchanged. Negative amounts
		// move backwards, and Calendar.add carries into larger fields, e.g. 90 minutes past 23:00
		// lands at 00:30 the next day.
		if (!correctFlg) {
			return null;
		}
		Calendar cal = convertToCalendar();
		cal.add(Calendar.HOUR_OF_DAY, hour);
		return cal.getTime();
	}

	public Date addMinute(int minute) {
		if (!correctFlg) {
			return null;
		}
		Calendar cal = convertToCalendar();
		cal.add(Calendar.MINUTE, minute);
		return cal.getTime();
	}

	/**
	 * 修改天
	 * 
	 * @param day
	 *            int
	 * @return Date修改后的时间
	 */
	public Date addDay(int day) {

		if (!correctFlg) {
			return null;
		}
		Calendar cal = convertToCalendar();
		cal.add(Calendar.DAY_OF_MONTH, day);
		return cal.getTime();

	}

	/**
	 * 修改月
	 * 
	 * @param month
	 *            int
	 * @return Date修改后的时间
	 */
	public Date addMonth(int month) {
		if (!correctFlg) {
			return null;
		}
		Calendar cal1 = convertToCalendar();
		// Adding months clamps the day to the target month's length, so day 31 plus one month into
		// a 30-day month yields day 30.
		cal1.add(Calendar.MONTH, month);
		return cal1.getTime();
	}

	/**
	 * 修改年
	 * 
	 * @param year
	 *            int
	 * @return Date修改后的时间
	 */
	public Date addYear(int year) {
		if (!correctFlg) {
			return null;
		}
		Calendar cal1 = convertToCalendar();
		cal1.add(Calendar.YEAR, year);

		return cal1.getTime();
	}

	// 提前
	public Date subHour(int hour) {
		// The sub methods negate the amount and reuse Calendar.add, so subHour(2) equals
		// addHour(-2).
		if (!correctFlg) {
			return null;
		}
		Calendar cal = convertToCalendar();
		cal.add(Calendar.HOUR_OF_DAY, hour * (-1));
		return cal.getTime();
	}

	public Date subMinute(int minute) {
		
		if (!correctFlg) {
			return null;
		}
		Calendar cal = convertToCalendar();
		cal.add(Calendar.MINUTE, minute * (-1));
		return cal.getTime();
	}

	// 在当前时间的基础上减去一分钟（参数未使用）
	public Date subMinuteToDate(int minute) {

		// Sets rather than adds: minute 0 becomes -1, which the lenient Calendar resolves to
		// minute 59 of the previous hour. The flag is not checked.
		Calendar cal = convertToCalendar();
		int years = cal.get(Calendar.MINUTE) - 1;
		cal.set(Calendar.MINUTE, years);
		return cal.getTime();
	}

	/**
	 * 修改天，在当前时间的基础上获取以前的时间
	 * 
	 * @param day
	 *            int
	 * @return Date修改后的时间
	 */
	public Date subDay(int day) {
		if (!correctFlg) {
			return null;
		}
		Calendar cal = convertToCalendar();
		cal.add(Calendar.DAY_OF_MONTH, day * (-1));
		return cal.getTime();

	}

	/**
	 * 修改月
	 * 
	 * @param month
	 *            int
	 * @return Date修改后的时间
	 */
	public Date subMonth(int month) {
		if (!correctFlg) {
			return null;
		}
		Calendar cal1 = convertToCalendar();
		cal1.add(Calendar.MONTH, month * (-1));
		return cal1.getTime();
	}

	/**
	 * 修改年
	 * 
	 * @param year
	 *            int
	 * @return Date修改后的时间
	 */
	public Date subYear(int year) {
		if (!correctFlg) {
			return null;
		}
		Calendar cal1 = convertToCalendar();
		cal1.add(Calendar.YEAR, year * (-1));

		return cal1.getTime();
	}

	/**
	 * @Title:getWeekName
	 * @Description:获取当前日期是星期几
	 * @return:int
	 */
	public int getWeekName() {
		// Returns Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, or -1 when the date
		// is invalid.
		if (!correctFlg) {
			return -1;
		}
		int weekName = getWeekName(this.date);
		return weekName;
	}
	
	/**
	 * @Title:getWeek
	 * @Description:获取当前日期是星期几
	 * @return:String
	 */
	public String getWeek() {
		if (!correctFlg) {
			return null;
		}
		// "EE" yields the short weekday name in the default locale.
		String format = "EE";
        String week = formatDate(format);
		return week;
	}
	
	public int getWeekName(Date date) {
		if (date == null) {
			return -1;
		}

		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.DAY_OF_WEEK);
	}

	/**
	 * @Title:getWeekOfYear
	 * @Description:获取当前日期是一年中的第几周
	 * @return:int
	 */
	public int getWeekOfYear() {

		// Week numbering follows the default locale's first day of week and minimal days in the
		// first week, so the same date can give different numbers under different locales.
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * @Title:getWeekOfMonth
	 * @Description:获取当前日期是本月中的第几周
	 * @return:int
	 */
	public int getWeekOfMonth() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		return gc.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * @Title:checkLeapYear
	 * @Description:判断当前年份是否为闰年<br>
	 *                           true表示是闰年，false表示平年
	 * @return:boolean
	 */
	public boolean checkLeapYear() {
		GregorianCalendar gc = new GregorianCalendar();
		// The new calendar supplies only its leap-year rule; the year comes from the held date.
		return gc.isLeapYear(this.getYear());
	}

	/**
	 * @Title:getDayStart
	 * @Description:获取当前天的开始
	 * @return:Date
	 */
	public Date getDayStart() {
		// Rebuilt from year, month and day at 00:00:00 with milliseconds zero; the held time of
		// day is discarded.
		GregorianCalendar gc = new GregorianCalendar(this.getYear(), this.getMonth() - 1, this.getDay(), 0, 0, 0);
		gc.setTimeZone(TimeZone.getDefault());
		return gc.getTime();
	}

	/**
	 * @Title:getDayEnd
	 * @Description:获取当前天的结束
	 * @return:Date
	 */
	public Date getDayEnd() {
		// Ends at 23:59:59.000, so an instant later within that last second falls outside the
		// range.
		GregorianCalendar gc = new GregorianCalendar(this.getYear(), this.getMonth() - 1, this.getDay(), 23, 59, 59);
		gc.setTimeZone(TimeZone.getDefault());
		return gc.getTime();
	}

	/*
	 * 得到当前周的第一天（星期一）
	 */
	public Date getMondayOfCurrentWeek() {
		// Weeks run Monday to Sunday here. Sunday (1) steps back six days, Monday (2) returns the
		// held date, and e.g. Wednesday (4) steps back two. The time of day is kept.
		int weekName = this.getWeekName();
		if (weekName == -1) {
			return null;
		}
		if (weekName == 1) {
			return this.subDay(7 - 1);
		} else if (weekName == 2) {
			return currentDate();
		} else {
			return this.subDay(weekName - 2);
		}
	}

	/*
	 * 得到当前点到当前周的结束时间（星期日）
	 */
	public Date getSundayOfCurrentWeek() {
		int weekName = this.getWeekName();
		if (weekName == -1) {
			return null;
		}
		if (weekName == 1) {
			return currentDate();
		} else {
			// Moves forward 8 minus the weekday to reach Sunday, e.g. Wednesday (4) adds four days
			// and Monday (2) adds six; the time of day is kept.
			return this.addDay(7 - weekName + 1);
		}
	}

	/*
	 * 得到当前月的第一天
	 */
	public Date getCurrentMonthStartDay() {

		if (!isCorrectDate()) {
			return null;
		}

		// getMonth is 1-based, so subtracting one restores Calendar's 0-based month, at day 1,
		// midnight.
		GregorianCalendar gc = new GregorianCalendar(this.getYear(), this.getMonth() - 1, 1, 0, 0, 0);

		gc.setTimeZone(TimeZone.getDefault());

		return gc.getTime();
	}

	/*
	 * 得到当前月的最后一天
	 */
	public Date getCurrentMonthLastDay() {
		if (!isCorrectDate())
			return null;
		// The 1-based month used as a 0-based index names the following month, so this is day 1 of
		// next month. Stepping back one day gives the last day at 00:00. For December, index 12
		// rolls leniently into January of the next year.
		GregorianCalendar gc = new GregorianCalendar(this.getYear(), this.getMonth(), 1, 0, 0, 0);
		gc.setTimeZone(TimeZone.getDefault());
		gc.add(Calendar.DAY_OF_MONTH, -1);
		return gc.getTime();
	}

	/*
	 * 得到当前月的最后一天是本月的第几周
	 */
	public int getWeekNumOfMonth() {
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(getCurrentMonthLastDay());
		// WEEK_OF_MONTH of the last day equals the count of locale-defined weeks the month
		// touches.
		return gc.get(Calendar.WEEK_OF_MONTH);
	}

	/**
	 * Title:getDays Description:求date1比date2大几天，
	 * 若返回负数，表明date1比date2小几天
	 * 
	 * @param date1
	 *            Date
	 * @param date2
	 *            Date
	 * @return int
	 */
	public static int getDays(Date date1, Date date2) {
		int day = 0;
		// The millisecond gap is divided by 86,400,000 and truncated toward zero, so 36 hours
		// gives 1 and -36 hours gives -1. A null argument throws NullPointerException.
		day = (int) ((date1.getTime() - date2.getTime()) / (24 * 60 * 60 * 1000));
		return day;
	}

	/**
	 * 判断当前日期是否时间格式是否正确
	 * 
	 * @param date
	 *            String
	 * @return boolean
	 */
	public static boolean isCorrectTime(String date) {
		boolean flag = false;
		if (date == null) {
			return flag;
		}
		// Accepted lengths are 4 (HHmm), 5 (HH?mm), 6 (HHmmss) and 8 (HH?mm?ss). The separator
		// character in lengths 5 and 8 is not checked, and length 7 is rejected.
		if (date.length() > 8 || date.length() < 4) {
			return flag;
		}
		try {
			int hour = 0, minute = 0, second = 0;
			// 4位 hhmm
			if (date.length() == 4) {
				hour = Integer.parseInt(date.substring(0, 2));
				minute = Integer.parseInt(date.substring(2, 4));
			}
			// 6位 hhmmss
			else if (date.length() == 6) {
				hour = Integer.parseInt(date.substring(0, 2));
				minute = Integer.parseInt(date.substring(2, 4));
				second = Integer.parseInt(date.substring(4, 6));
			} else if (date.length() == 5) {
				hour = Integer.parseInt(date.substring(0, 2));
				minute = Integer.parseInt(date.substring(3, 5));
			} else if (date.length() == 8) {
				hour = Integer.parseInt(date.substring(0, 2));
				minute = Integer.parseInt(date.substring(3, 5));
				second = Integer.parseInt(date.substring(6, 8));
			} else {
				return flag;
			}
			// The bounds include 24 and 60, so "2460" passes. A non-digit makes parseInt throw,
			// and the catch turns that into false.
			if (hour < 0 || hour > 24) {
				return flag;
			}
			if (minute < 0 || minute > 60) {
				return flag;
			}
			if (second < 0 || second > 60) {
				return flag;
			}
			flag = true;
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Title:bigDays Description:求date1比date2大几天，
	 * 若返回负数，表明date1比date2小几天
	 * 
	 * @param date1
	 *            Date
	 * @param date2
	 *            Date
	 * @return int
	 */
	public static int bigDays(Date date1, Date date2) {
		// Same result as getDays.
		return getDays(date1, date2);
	}

	/**
	 * @param pattern
	 *            String
	 * @return String
	 */
	private String formatDate(String pattern) {
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		// Formats in the default zone, matching the Calendar the getters use.
		sdf.setTimeZone(TimeZone.getDefault());
		return sdf.format(this.date);
	}

	/**
	 * @return Calendar
	 */
	private Calendar convertToCalendar() {
		// A new Calendar per call, so callers can add to it without touching the held date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(this.date);
		return calendar;
	}

	/**
	 * 
	 * @Title:partitionString
	 * @Description:按照给定的符号，进行内容分割
	 * @param:@param str
	 * @param:@param seq
	 * @param:@return
	 * @return:LinkedList
	 */
	public static LinkedList partitionString(String str, char seq) {
		// Splits on one character. Empty pieces between separators and a leading empty piece are
		// kept, but a trailing separator adds nothing: "a::b" gives [a, , b], ":a" gives [, a] and
		// "a:" gives [a]. A piece equal to "null" in any case becomes "", and a null or empty
		// input gives an empty list.
		if (str == null || "".equals(str)) {
			return new LinkedList();
		}
		LinkedList<String> list = new LinkedList<String>();
		char[] cs = str.toCharArray();
		String temp = "";
		boolean plus = false;
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] == seq) {
				if ("null".toUpperCase().equals(temp.toUpperCase())) {
					list.add("");
				} else {
					list.add(temp);
				}

				temp = "";
			} else {
				temp += cs[i];
				// plus is set only when the last character is not a separator, so the final piece
				// is added once after the loop.
				if (i + 1 == cs.length) {
					plus = true;
				}
			}
		}

		if (plus) {
			if ("null".toUpperCase().equals(temp.toUpperCase())) {
				list.add("");
			} else {
				list.add(temp);
			}
		}
		return list;
	}

	/**
	 * 
	 * @Title:split
	 * @Description:按照给定的符号，进行内容分割
	 * @param:@param str
	 * @param:@param seq
	 * @param:@return
	 * @return:String[]
	 */
	public static String[] split(String str, String seq) {
		// Trims, then treats every character in seq as a separator. Inner empty pieces are kept
		// but a trailing empty piece is dropped: "a--b" gives [a, , b] and "a-" gives [a]. Pieces
		// go into a 300-slot buffer, so more than 300 pieces throw ArrayIndexOutOfBoundsException.
		if (str == null || seq == null) {
			return new String[0];
		}
		String[] temp = new String[300];
		str = str.trim();
		boolean flag = false;
		int cou = 0;
		int j = 0;
		for (int i = 0; i < str.length(); i++) {
			for (int k = 0; k < seq.length(); k++) {
				if (str.charAt(i) == seq.charAt(k)) {
					flag = true;
				}
			}
			if (flag) {
				temp[cou] = str.substring(j, i);
				j = i + 1;
				cou++;
				flag = false;
			}
		}
		if (!flag) {
			String sub = str.substring(j, str.length());
			if (!"".equals(sub)) {
				temp[cou] = sub;
				cou++;
			}

		}

		// Copies only the filled slots, so the result length equals the piece count.
		String[] result = new String[cou];
		System.arraycopy(temp, 0, result, 0, cou);
		return result;
	}

	// 返回当前日期
	public String getToday() {
		// Uses the clock, not the held date, in the default zone.
		Date date = new Date();
		String format = "yyyyMMdd";
		return new SimpleDateFormat(format).format(date);
	}

	// 返回当前日期
	public String getTodayFormat() {
		Date date = new Date();
		String format = "yyyy-MM-dd";
		return new SimpleDateFormat(format).format(date);
	}

	// 返回昨天的日期
	public String getDateOfYesterday() {
		// Steps exactly 24 hours back rather than one calendar day.
		long date = Calendar.getInstance().getTimeInMillis() - (1000 * 60 * 60 * 24L);
		Date date1 = new Date(date);
		String format = "yyyyMMdd";
		return new SimpleDateFormat(format).format(date1);
	}

	// 返回昨天的日期
	public String getDateOfYesterdayFormat() {
		long date = Calendar.getInstance().getTimeInMillis() - (1000 * 60 * 60 * 24L);
		Date date1 = new Date(date);
		String format = "yyyy-MM-dd";
		return new SimpleDateFormat(format).format(date1);
	}

	// 返回明天的日期
	public String getDateOfTomorrow() {
		long date = Calendar.getInstance().getTimeInMillis() + (1000 * 60 * 60 * 24L);
		Date date1 = new Date(date);
		String format = "yyyyMMdd";
		return new SimpleDateFormat(format).format(date1);
	}

	// 返回明天的日期
	public String getDateOfTomorrowFormat() {
		long date = Calendar.getInstance().getTimeInMillis() + (1000 * 60 * 60 * 24L);
		Date date1 = new Date(date);
		String format = "yyyy-MM-dd";
		return new SimpleDateFormat(format).format(date1);
	}

	// 判断日期是否在七天以前到前天之间
	public boolean compareData(String theDate) {
		// Compares the parsed date, taken at local midnight, against now. It is true when the date
		// is later than now minus 7×24 hours and no later than now minus 2×24 hours. An
		// unparseable string leaves the calendar at now, which fails the second test, so the
		// result is false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar time = Calendar.getInstance();
		long date1 = time.getTimeInMillis();
		try {
			time.setTime(sdf.parse(theDate));
		} catch (ParseException e) {
		}
		long millis = time.getTimeInMillis();
		long sevenDays = date1 - (1000 * 60 * 60 * 24L * 7);
		long yesterday = date1 - (1000 * 60 * 60 * 24L * 2);

		if (millis > sevenDays && millis <= yesterday) {
			return true;
		}
		return false;
	}

	// 判断日期是否在最近七天之内
	public boolean compareDataIncludeYesterday(String theDate) {
		// Any parsed date later than exactly 7×24 hours ago passes, future dates included. An
		// unparseable string returns false.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar time = Calendar.getInstance();
		long date1 = time.getTimeInMillis();
		try {
			time.setTime(sdf.parse(theDate));
		} catch (ParseException e) {
			return false;
		}
		long millis = time.getTimeInMillis();
		long sevenDays = date1 - (1000 * 60 * 60 * 24L * 7);

		if (millis > sevenDays) {
			return true;
		}
		return false;
	}

	// 将得到的数据长数字转化为日期字符串

	public String formatMillis(long date2) {
		Date date = new Date(date2);
		String format = "yyyy-MM-dd";
		return new SimpleDateFormat(format).format(date);
	}

	// 减去i天之后得到日期数据

	public String returnDate(int i) {
		// Goes back i×24 hours from now; a negative i goes forward.
		long date2 = Calendar.getInstance().getTimeInMillis() - (1000 * 60 * 60 * 24L) * i;
		return formatMillis(date2);
	}

	// 获取三十天以前的日期
	public String returnMonth() {
		Calendar cal = Calendar.getInstance();
		// Day-of-month minus 30 may drop below 1; the lenient Calendar carries it back into
		// earlier months, giving the date 30 calendar days ago.
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 30);
		return formatMillis(cal.getTimeInMillis());
	}

	public String getWeekofDate(String date) {
		// 日历对象
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar time = Calendar.getInstance();
		// 时间转换为毫秒数
		try {
			// An unparseable date gives null.
			time.setTime(sdf.parse(date));
		} catch (ParseException e) {
			return null;
		}
		String week = "星期";

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); each value appends the matching
		// Chinese day character to "星期".
		if (time.get(Calendar.DAY_OF_WEEK) == 1) {
			week += "日";
		}
		if (time.get(Calendar.DAY_OF_WEEK) == 2) {
			week += "一";
		}
		if (time.get(Calendar.DAY_OF_WEEK) == 3) {
			week += "二";
		}
		if (time.get(Calendar.DAY_OF_WEEK) == 4) {
			week += "三";
		}
		if (time.get(Calendar.DAY_OF_WEEK) == 5) {
			week += "四";
		}
		if (time.get(Calendar.DAY_OF_WEEK) == 6) {
			week += "五";
		}
		if (time.get(Calendar.DAY_OF_WEEK) == 7) {
			week += "六";
		}
		return week;
	}

	// 获取定义天前的时间
	public String getDateBefore(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		// Setting DATE outside the month rolls leniently across month and year ends, so this is a
		// calendar-day shift. The result keeps only yyyy-MM-dd.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - day);
		return formatMillis(now.getTime().getTime());
	}

	// 获取定义天后的时间
	public String getDateAfter(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
		return formatMillis(now.getTime().getTime());
	}

	public String getEDate(String dateStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Parsing with a ParsePosition returns null on failure instead of throwing; trailing text
		// after the date is ignored.
		Date d = sdf.parse(dateStr, new ParsePosition(0));
		if (d == null) {
			return null;
		}
		String str = d.toString();
		String[] parts = str.split(" ");
		// Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so this joins the day, the
		// upper-cased month abbreviation and the year's last two digits into ddMMMyy.
		return parts[2] + parts[1].toUpperCase() + parts[5].substring(2, 4);
	}

	public String getCnDate(String date) {
		String[] parts = date.split("-");
		// Expects at least three dash-separated parts; fewer throw ArrayIndexOutOfBoundsException,
		// and extra parts are ignored.
		return parts[0] + "年" + parts[1] + "月" + parts[2] + "日";
	}

	// 判断当前时间是否在指定的时间内 有效期的时间
	public boolean judgeTimeIn(String startTime, String endTime) {
		if (startTime == null || endTime == null) {
			return false;
		}

		// Both bounds must be "H:mm" with exactly one colon. Non-numeric parts make parseInt throw
		// NumberFormatException, which is not caught here.
		String[] startParts = startTime.split(":");
		String[] endParts = endTime.split(":");

		if (startParts.length != 2 || endParts.length != 2) {
			return false;
		}

		Date now = new Date(); // 当前时间

		// Start and end use today's date with the given hour and minute, keeping the current
		// seconds and milliseconds.
		Date start = new Date();
		start.setHours(Integer.parseInt(startParts[0]));
		start.setMinutes(Integer.parseInt(startParts[1]));

		Date end = new Date();
		end.setHours(Integer.parseInt(endParts[0]));
		end.setMinutes(Integer.parseInt(endParts[1]));

		// Now must fall strictly between start and end, so a window whose end is before its start,
		// such as 22:00 to 06:00, never matches.
		if ((now.getTime() - start.getTime() > 0)
				&& (now.getTime() - end.getTime() < 0)) {
			return true;
		} else {
			return false;
		}
	}
	public static Date stringToDate(String sDate, String fmt) {
        // A null string gives the current instant.
        if (sDate == null) {
            
            return new Date();
        }
        
        final SimpleDateFormat sdf =
            new SimpleDateFormat(fmt);
        
        ParsePosition pos = new ParsePosition(0);
        // Returns null when the text does not match fmt; trailing text after a match is ignored.
        return sdf.parse(sDate, pos);
    }
}
