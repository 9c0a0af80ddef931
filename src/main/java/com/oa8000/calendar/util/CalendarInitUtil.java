/*
 * Builds the fixed option lists that calendar screens hand to a drop-down, each a list of
 * DropDownModel pairs whose real value is a numeric string and whose show value is a localized
 * string looked up through the Context given to the constructor. Every list method starts from an
 * empty list, creates fresh models in a hard-coded order and returns that list. No state is shared
 * between calls except the Context, so a caller may change the list it gets without affecting
 * later calls. The three timeout lists share the same ascending prefix of value-to-label pairs and
 * differ only in where they stop.
 */
package com.oa8000.calendar.util;

import android.content.Context;

import com.oa8000.calendar.R;
import com.oa8000.libcore.views.dropdown.DropDownModel;

import java.util.ArrayList;

/**
 * 初始化下拉选项
 * 
 */
public class CalendarInitUtil {

	/**
	 * The only shared state: every list method calls getString on it. It is kept for the whole
	 * lifetime of this helper, so a null passed in fails only when a list method first calls
	 * getString on it, as a NullPointerException, not here.
	 */
	private Context mContext;

	/**
	 * No strings are resolved at construction; each list method looks up its labels again on every
	 * call and builds brand-new models each time.
	 */
	public CalendarInitUtil(Context context) {
		mContext = context;
	}

	/**
	 * 执行方式
	 * 
	 * @return
	 */
	public ArrayList initRunWay() {
		// The variable is a raw ArrayList, so callers receive an unparameterized list and must
		// cast each element to DropDownModel; the type argument on the right-hand side does not
		// carry over to the declared type.
		ArrayList dropList = new ArrayList<DropDownModel>();
		// Four run-way options with values "0" to "3" in that order, so the list index equals the
		// parsed real value: index 2 holds "2" paired with calendarByWeek, and a stored value can
		// be turned into a position by parsing it.
		DropDownModel dropDownModel0 = new DropDownModel();
		dropDownModel0.setRealValue("0"); // 值
		// Context.getString throws Resources.NotFoundException if the ID has no string in the
		// current resources, so every key used in this class must exist for each list to build.
		dropDownModel0.setShowValue(mContext.getString(R.string.calendarOnce)); // 显示值
		DropDownModel dropDownModel1 = new DropDownModel();
		dropDownModel1.setRealValue("1"); // 值
		dropDownModel1.setShowValue(mContext.getString(R.string.calendarByDay)); // 显示值
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("2"); // 值
		dropDownModel2.setShowValue(mContext.getString(R.string.calendarByWeek)); // 显示值
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("3"); // 值
		dropDownModel3.setShowValue(mContext.getString(R.string.calendarByMonth)); // 显示值
		// All four models are filled before any is added; the order of these adds, not the order
		// of creation, sets the display order.
		dropList.add(dropDownModel0);
		dropList.add(dropDownModel1);
		dropList.add(dropDownModel2);
		dropList.add(dropDownModel3);
		return dropList;
	}

	/**
	 * 执行方式
	 * 
	 * @return
	 */
	public ArrayList initCycleRunWay() {
		// Same entries as initRunWay minus the "0"/calendarOnce option, so here the index is the
		// value minus one ("3" with calendarByMonth sits at index 2) and a saved "0" matches no
		// entry.
		ArrayList dropList = new ArrayList<DropDownModel>();
		DropDownModel dropDownModel1 = new DropDownModel();
		dropDownModel1.setRealValue("1"); // 值
		dropDownModel1.setShowValue(mContext.getString(R.string.calendarByDay)); // 显示值
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("2"); // 值
		dropDownModel2.setShowValue(mContext.getString(R.string.calendarByWeek)); // 显示值
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("3"); // 值
		dropDownModel3.setShowValue(mContext.getString(R.string.calendarByMonth)); // 显示值

		// These adds fix the display order as by-day, by-week, by-month, ascending by value.
		dropList.add(dropDownModel1);
		dropList.add(dropDownModel2);
		dropList.add(dropDownModel3);
		// Always three entries; a caller that reuses an index from the four-entry initRunWay list
		// is off by one here.
		return dropList;
	}

	/**
	 * 设置天
	 * 
	 * @return
	 */
	public ArrayList initRunWayByMonthList() {
		// Twenty-eight entries with values "1" through "28", each paired with its own day resource
		// key; the index is the value minus one, so "15" sits at index 14.
		ArrayList dropList = new ArrayList<DropDownModel>();
		DropDownModel dropDownModel1 = new DropDownModel();
		dropDownModel1.setRealValue("1"); // 值
		dropDownModel1.setShowValue(mContext.getString(R.string.calendarOneDay)); // 显示值
		// Each model is added right after it is filled, so insertion order, and with it display
		// order, follows ascending day number.
		dropList.add(dropDownModel1);
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("2"); // 值
		dropDownModel2.setShowValue(mContext.getString(R.string.calendarTwoDay)); // 显示值
		dropList.add(dropDownModel2);
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("3"); // 值
		dropDownModel3.setShowValue(mContext.getString(R.string.calendarThreeDay)); // 显示值
		dropList.add(dropDownModel3);
		DropDownModel dropDownModel4 = new DropDownModel();
		dropDownModel4.setRealValue("4"); // 值
		dropDownModel4.setShowValue(mContext.getString(R.string.calendarFourDay)); // 显示值
		dropList.add(dropDownModel4);
		DropDownModel dropDownModel5 = new DropDownModel();
		dropDownModel5.setRealValue("5"); // 值
		dropDownModel5.setShowValue(mContext.getString(R.string.calendarFiveDay)); // 显示值
		dropList.add(dropDownModel5);
		DropDownModel dropDownModel6 = new DropDownModel();
		dropDownModel6.setRealValue("6"); // 值
		dropDownModel6.setShowValue(mContext.getString(R.string.calendarSixDay)); // 显示值
		dropList.add(dropDownModel6);
		DropDownModel dropDownModel7 = new DropDownModel();
		dropDownModel7.setRealValue("7"); // 值
		dropDownModel7.setShowValue(mContext.getString(R.string.calendarSevenDay)); // 显示值
		dropList.add(dropDownModel7);
		DropDownModel dropDownModel8 = new DropDownModel();
		dropDownModel8.setRealValue("8"); // 值
		dropDownModel8.setShowValue(mContext.getString(R.string.calendarEightDay)); // 显示值
		dropList.add(dropDownModel8);
		DropDownModel dropDownModel9 = new DropDownModel();
		dropDownModel9.setRealValue("9"); // 值
		dropDownModel9.setShowValue(mContext.getString(R.string.calendarNineDay)); // 显示值
		dropList.add(dropDownModel9);
		DropDownModel dropDownModel10 = new DropDownModel();
		dropDownModel10.setRealValue("10"); // 值
		dropDownModel10.setShowValue(mContext.getString(R.string.calendarTenDay)); // 显示值
		dropList.add(dropDownModel10);
		DropDownModel dropDownModel11 = new DropDownModel();
		dropDownModel11.setRealValue("11"); // 值
		dropDownModel11.setShowValue(mContext.getString(R.string.calendarElevenDay)); // 显示值
		dropList.add(dropDownModel11);
		DropDownModel dropDownModel12 = new DropDownModel();
		dropDownModel12.setRealValue("12"); // 值
		dropDownModel12.setShowValue(mContext.getString(R.string.calendarTwelveDay)); // 显示值
		dropList.add(dropDownModel12);
		DropDownModel dropDownModel13 = new DropDownModel();
		dropDownModel13.setRealValue("13"); // 值
		dropDownModel13.setShowValue(mContext
				.getString(R.string.calendarThirteenDay)); // 显示值
		dropList.add(dropDownModel13);
		DropDownModel dropDownModel14 = new DropDownModel();
		dropDownModel14.setRealValue("14"); // 值
		dropDownModel14.setShowValue(mContext
				.getString(R.string.calendarFourteenDay)); // 显示值
		dropList.add(dropDownModel14);
		DropDownModel dropDownModel15 = new DropDownModel();
		dropDownModel15.setRealValue("15"); // 值
		dropDownModel15.setShowValue(mContext
				.getString(R.string.calendarFifteenDay)); // 显示值
		dropList.add(dropDownModel15);
		DropDownModel dropDownModel16 = new DropDownModel();
		dropDownModel16.setRealValue("16"); // 值
		dropDownModel16.setShowValue(mContext
				.getString(R.string.calendarSixteenDay)); // 显示值
		dropList.add(dropDownModel16);
		DropDownModel dropDownModel17 = new DropDownModel();
		dropDownModel17.setRealValue("17"); // 值
		dropDownModel17.setShowValue(mContext
				.getString(R.string.calendarSeventeenDay)); // 显示值
		dropList.add(dropDownModel17);
		DropDownModel dropDownModel18 = new DropDownModel();
		dropDownModel18.setRealValue("18"); // 值
		dropDownModel18.setShowValue(mContext
				.getString(R.string.calendarEighteenDay)); // 显示值
		dropList.add(dropDownModel18);
		DropDownModel dropDownModel19 = new DropDownModel();
		dropDownModel19.setRealValue("19"); // 值
		dropDownModel19.setShowValue(mContext
				.getString(R.string.calendarNineteenDay)); // 显示值
		dropList.add(dropDownModel19);
		DropDownModel dropDownModel20 = new DropDownModel();
		dropDownModel20.setRealValue("20"); // 值
		dropDownModel20.setShowValue(mContext
				.getString(R.string.calendarTwentyDay)); // 显示值
		dropList.add(dropDownModel20);
		DropDownModel dropDownModel21 = new DropDownModel();
		dropDownModel21.setRealValue("21"); // 值
		dropDownModel21.setShowValue(mContext
				.getString(R.string.calendarTwentyOneDay)); // 显示值
		dropList.add(dropDownModel21);
		DropDownModel dropDownModel22 = new DropDownModel();
		dropDownModel22.setRealValue("22"); // 值
		dropDownModel22.setShowValue(mContext
				.getString(R.string.calendarTwentyTwoDay)); // 显示值
		dropList.add(dropDownModel22);
		DropDownModel dropDownModel23 = new DropDownModel();
		dropDownModel23.setRealValue("23"); // 值
		dropDownModel23.setShowValue(mContext
				.getString(R.string.calendarTwentyThreeDay)); // 显示值
		dropList.add(dropDownModel23);
		DropDownModel dropDownModel24 = new DropDownModel();
		dropDownModel24.setRealValue("24"); // 值
		// The key is referenced exactly as calendarTwentyForeDay; R.string fields are generated
		// from the string resources, so renaming it here without renaming the resource fails to
		// compile.
		dropDownModel24.setShowValue(mContext
				.getString(R.string.calendarTwentyForeDay)); // 显示值
		dropList.add(dropDownModel24);
		DropDownModel dropDownModel25 = new DropDownModel();
		dropDownModel25.setRealValue("25"); // 值
		dropDownModel25.setShowValue(mContext
				.getString(R.string.calendarTwentyFiveDay)); // 显示值
		dropList.add(dropDownModel25);
		DropDownModel dropDownModel26 = new DropDownModel();
		dropDownModel26.setRealValue("26"); // 值
		dropDownModel26.setShowValue(mContext
				.getString(R.string.calendarTwentySixDay)); // 显示值
		dropList.add(dropDownModel26);
		DropDownModel dropDownModel27 = new DropDownModel();
		dropDownModel27.setRealValue("27"); // 值
		dropDownModel27.setShowValue(mContext
				.getString(R.string.calendarTwentySevenDay)); // 显示值
		dropList.add(dropDownModel27);
		DropDownModel dropDownModel28 = new DropDownModel();
		dropDownModel28.setRealValue("28"); // 值
		// Last entry is "28", so no value 29, 30 or 31 can be picked from this list; every value
		// it offers is a day that exists in every month, including a 28-day February.
		dropDownModel28.setShowValue(mContext
				.getString(R.string.calendarTwentyEightDay)); // 显示值
		dropList.add(dropDownModel28);

		// Returned size is always 28.
		return dropList;
	}

	/**
	 * 任务超时
	 * 
	 * @return
	 */
	public ArrayList initRunTimeout() {
		// Twenty-three entries, ascending from "5" to "20160". Each value equals the minute count
		// its label key names: 60 with calendarTaskOneHour, 1440 = 24 × 60 with
		// calendarTaskOneDay, 10080 = 7 × 1440 with calendarTaskOneWeek. Because the values are
		// strings, compare them as parsed integers, since as text "10" sorts before "5"; the
		// largest, 20160, fits easily in an int.
		ArrayList dropList = new ArrayList<DropDownModel>();
		DropDownModel dropDownModel0 = new DropDownModel();
		// The minute steps run 5, 10, 15, 30; there is no 20 or 45 option.
		dropDownModel0.setRealValue("5"); // 值
		dropDownModel0.setShowValue(mContext
				.getString(R.string.calendarTaskFiveMinutes)); // 显示值
		dropList.add(dropDownModel0);
		DropDownModel dropDownModel1 = new DropDownModel();
		dropDownModel1.setRealValue("10"); // 值
		dropDownModel1.setShowValue(mContext
				.getString(R.string.calendarTaskTenMinutes)); // 显示值
		dropList.add(dropDownModel1);
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("15"); // 值
		dropDownModel2.setShowValue(mContext
				.getString(R.string.calendarTaskFifteenMinutes)); // 显示值
		dropList.add(dropDownModel2);
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("30"); // 值
		dropDownModel3.setShowValue(mContext
				.getString(R.string.calendarTaskThirtyMinutes)); // 显示值
		dropList.add(dropDownModel3);
		DropDownModel dropDownModel4 = new DropDownModel();
		// 60 is the first hour entry; from here to 720 each step adds 60, one hour per entry.
		dropDownModel4.setRealValue("60"); // 值
		dropDownModel4.setShowValue(mContext
				.getString(R.string.calendarTaskOneHour)); // 显示值
		dropList.add(dropDownModel4);
		DropDownModel dropDownModel5 = new DropDownModel();
		// Example of the hour pattern: 120 = 2 × 60 with calendarTaskTwoHours, up to 720 = 12 × 60
		// with calendarTaskTwelveHours at index 15.
		dropDownModel5.setRealValue("120"); // 值
		dropDownModel5.setShowValue(mContext
				.getString(R.string.calendarTaskTwoHours)); // 显示值
		dropList.add(dropDownModel5);
		DropDownModel dropDownModel6 = new DropDownModel();
		dropDownModel6.setRealValue("180"); // 值
		dropDownModel6.setShowValue(mContext
				.getString(R.string.calendarTaskThreeHours)); // 显示值
		dropList.add(dropDownModel6);
		DropDownModel dropDownModel7 = new DropDownModel();
		dropDownModel7.setRealValue("240"); // 值
		dropDownModel7.setShowValue(mContext
				.getString(R.string.calendarTaskFourHours)); // 显示值
		dropList.add(dropDownModel7);
		DropDownModel dropDownModel8 = new DropDownModel();
		dropDownModel8.setRealValue("300"); // 值
		dropDownModel8.setShowValue(mContext
				.getString(R.string.calendarTaskFiveHours)); // 显示值
		dropList.add(dropDownModel8);
		DropDownModel dropDownModel9 = new DropDownModel();
		dropDownModel9.setRealValue("360"); // 值
		dropDownModel9.setShowValue(mContext
				.getString(R.string.calendarTaskSixHours)); // 显示值
		dropList.add(dropDownModel9);
		DropDownModel dropDownModel10 = new DropDownModel();
		dropDownModel10.setRealValue("420"); // 值
		dropDownModel10.setShowValue(mContext
				.getString(R.string.calendarTaskSevenHours)); // 显示值
		dropList.add(dropDownModel10);
		DropDownModel dropDownModel11 = new DropDownModel();
		dropDownModel11.setRealValue("480"); // 值
		dropDownModel11.setShowValue(mContext
				.getString(R.string.calendarTaskEightHours)); // 显示值
		dropList.add(dropDownModel11);
		DropDownModel dropDownModel12 = new DropDownModel();
		dropDownModel12.setRealValue("540"); // 值
		dropDownModel12.setShowValue(mContext
				.getString(R.string.calendarTaskNineHours)); // 显示值
		dropList.add(dropDownModel12);
		DropDownModel dropDownModel13 = new DropDownModel();
		dropDownModel13.setRealValue("600"); // 值
		dropDownModel13.setShowValue(mContext
				.getString(R.string.calendarTaskTenHours)); // 显示值
		dropList.add(dropDownModel13);
		DropDownModel dropDownModel14 = new DropDownModel();
		dropDownModel14.setRealValue("660"); // 值
		dropDownModel14.setShowValue(mContext
				.getString(R.string.calendarTaskElevenHours)); // 显示值
		dropList.add(dropDownModel14);
		DropDownModel dropDownModel15 = new DropDownModel();
		dropDownModel15.setRealValue("720"); // 值
		dropDownModel15.setShowValue(mContext
				.getString(R.string.calendarTaskTwelveHours)); // 显示值
		dropList.add(dropDownModel15);
		DropDownModel dropDownModel16 = new DropDownModel();
		// After twelve hours the list jumps to 1080 = 18 × 60 with calendarTaskEighteenHours, so
		// no 13 to 17 hour option exists.
		dropDownModel16.setRealValue("1080"); // 值
		dropDownModel16.setShowValue(mContext
				.getString(R.string.calendarTaskEighteenHours)); // 显示值
		dropList.add(dropDownModel16);
		DropDownModel dropDownModel17 = new DropDownModel();
		// Day entries follow: 1440, 2880 = 2 × 1440, 4320 = 3 × 1440, 5760 = 4 × 1440; there is no
		// five- or six-day entry before the week values.
		dropDownModel17.setRealValue("1440"); // 值
		dropDownModel17.setShowValue(mContext
				.getString(R.string.calendarTaskOneDay)); // 显示值
		dropList.add(dropDownModel17);
		DropDownModel dropDownModel18 = new DropDownModel();
		dropDownModel18.setRealValue("2880"); // 值
		dropDownModel18.setShowValue(mContext
				.getString(R.string.calendarTaskTwoDays)); // 显示值
		dropList.add(dropDownModel18);
		DropDownModel dropDownModel19 = new DropDownModel();
		dropDownModel19.setRealValue("4320"); // 值
		dropDownModel19.setShowValue(mContext
				.getString(R.string.calendarTaskThreeDays)); // 显示值
		dropList.add(dropDownModel19);
		DropDownModel dropDownModel20 = new DropDownModel();
		dropDownModel20.setRealValue("5760"); // 值
		dropDownModel20.setShowValue(mContext
				.getString(R.string.calendarTaskFourDays)); // 显示值
		dropList.add(dropDownModel20);
		DropDownModel dropDownModel21 = new DropDownModel();
		// 10080 = 7 × 1440 and 20160 = 14 × 1440 are the one- and two-week choices and appear only
		// in this full timeout list.
		dropDownModel21.setRealValue("10080"); // 值
		dropDownModel21.setShowValue(mContext
				.getString(R.string.calendarTaskOneWeek)); // 显示值
		dropList.add(dropDownModel21);
		DropDownModel dropDownModel22 = new DropDownModel();
		dropDownModel22.setRealValue("20160"); // 值
		dropDownModel22.setShowValue(mContext
				.getString(R.string.calendarTaskTwoWeeks)); // 显示值
		dropList.add(dropDownModel22);

		// Returned size is always 23. The by-day and by-week lists below hold the same pairs at
		// the same indexes, only fewer of them, so an index chosen there also points to the same
		// value here.
		return dropList;
	}

	/**
	 * 重复执行日任务超时
	 * 
	 * @return
	 */
	public ArrayList initRunTimeoutByDay() {
		// The same pairs as initRunTimeout in the same order, stopping after
		// "1080"/calendarTaskEighteenHours, so every choice is below 1440, the one-day value. A
		// value saved from the full list, such as "1440" or "10080", has no matching entry here.
		ArrayList dropList = new ArrayList<DropDownModel>();
		DropDownModel dropDownModel0 = new DropDownModel();
		// The entries up to index 16 are identical to initRunTimeout; changing one list's value or
		// label without the other makes the same index mean different timeouts.
		dropDownModel0.setRealValue("5"); // 值
		dropDownModel0.setShowValue(mContext
				.getString(R.string.calendarTaskFiveMinutes)); // 显示值
		dropList.add(dropDownModel0);
		DropDownModel dropDownModel1 = new DropDownModel();
		dropDownModel1.setRealValue("10"); // 值
		dropDownModel1.setShowValue(mContext
				.getString(R.string.calendarTaskTenMinutes)); // 显示值
		dropList.add(dropDownModel1);
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("15"); // 值
		dropDownModel2.setShowValue(mContext
				.getString(R.string.calendarTaskFifteenMinutes)); // 显示值
		dropList.add(dropDownModel2);
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("30"); // 值
		dropDownModel3.setShowValue(mContext
				.getString(R.string.calendarTaskThirtyMinutes)); // 显示值
		dropList.add(dropDownModel3);
		DropDownModel dropDownModel4 = new DropDownModel();
		dropDownModel4.setRealValue("60"); // 值
		dropDownModel4.setShowValue(mContext
				.getString(R.string.calendarTaskOneHour)); // 显示值
		dropList.add(dropDownModel4);
		DropDownModel dropDownModel5 = new DropDownModel();
		dropDownModel5.setRealValue("120"); // 值
		dropDownModel5.setShowValue(mContext
				.getString(R.string.calendarTaskTwoHours)); // 显示值
		dropList.add(dropDownModel5);
		DropDownModel dropDownModel6 = new DropDownModel();
		dropDownModel6.setRealValue("180"); // 值
		dropDownModel6.setShowValue(mContext
				.getString(R.string.calendarTaskThreeHours)); // 显示值
		dropList.add(dropDownModel6);
		DropDownModel dropDownModel7 = new DropDownModel();
		dropDownModel7.setRealValue("240"); // 值
		dropDownModel7.setShowValue(mContext
				.getString(R.string.calendarTaskFourHours)); // 显示值
		dropList.add(dropDownModel7);
		DropDownModel dropDownModel8 = new DropDownModel();
		dropDownModel8.setRealValue("300"); // 值
		dropDownModel8.setShowValue(mContext
				.getString(R.string.calendarTaskFiveHours)); // 显示值
		dropList.add(dropDownModel8);
		DropDownModel dropDownModel9 = new DropDownModel();
		dropDownModel9.setRealValue("360"); // 值
		dropDownModel9.setShowValue(mContext
				.getString(R.string.calendarTaskSixHours)); // 显示值
		dropList.add(dropDownModel9);
		DropDownModel dropDownModel10 = new DropDownModel();
		dropDownModel10.setRealValue("420"); // 值
		dropDownModel10.setShowValue(mContext
				.getString(R.string.calendarTaskSevenHours)); // 显示值
		dropList.add(dropDownModel10);
		DropDownModel dropDownModel11 = new DropDownModel();
		dropDownModel11.setRealValue("480"); // 值
		dropDownModel11.setShowValue(mContext
				.getString(R.string.calendarTaskEightHours)); // 显示值
		dropList.add(dropDownModel11);
		DropDownModel dropDownModel12 = new DropDownModel();
		dropDownModel12.setRealValue("540"); // 值
		dropDownModel12.setShowValue(mContext
				.getString(R.string.calendarTaskNineHours)); // 显示值
		dropList.add(dropDownModel12);
		DropDownModel dropDownModel13 = new DropDownModel();
		dropDownModel13.setRealValue("600"); // 值
		dropDownModel13.setShowValue(mContext
				.getString(R.string.calendarTaskTenHours)); // 显示值
		dropList.add(dropDownModel13);
		DropDownModel dropDownModel14 = new DropDownModel();
		dropDownModel14.setRealValue("660"); // 值
		dropDownModel14.setShowValue(mContext
				.getString(R.string.calendarTaskElevenHours)); // 显示值
		dropList.add(dropDownModel14);
		DropDownModel dropDownModel15 = new DropDownModel();
		dropDownModel15.setRealValue("720"); // 值
		dropDownModel15.setShowValue(mContext
				.getString(R.string.calendarTaskTwelveHours)); // 显示值
		dropList.add(dropDownModel15);
		// Last entry, index 16; the returned list always has 17 entries.
		DropDownModel dropDownModel16 = new DropDownModel();
		dropDownModel16.setRealValue("1080"); // 值
		dropDownModel16.setShowValue(mContext
				.getString(R.string.calendarTaskEighteenHours)); // 显示值
		dropList.add(dropDownModel16);

		return dropList;
	}

	/**
	 * 重复执行周任务超时
	 * @return
	 */
	public ArrayList initRunTimeoutByWeek() {
		// The same pairs as initRunTimeout up to "5760"/calendarTaskFourDays, 21 entries. It
		// leaves out "10080" and "20160", so every timeout picked here is below the one-week value
		// 10080.
		ArrayList dropList = new ArrayList<DropDownModel>();
		DropDownModel dropDownModel0 = new DropDownModel();
		// The first 17 entries match initRunTimeoutByDay exactly; this list then adds the four day
		// entries.
		dropDownModel0.setRealValue("5"); // 值
		dropDownModel0.setShowValue(mContext
				.getString(R.string.calendarTaskFiveMinutes)); // 显示值
		dropList.add(dropDownModel0);
		DropDownModel dropDownModel1 = new DropDownModel();
		dropDownModel1.setRealValue("10"); // 值
		dropDownModel1.setShowValue(mContext
				.getString(R.string.calendarTaskTenMinutes)); // 显示值
		dropList.add(dropDownModel1);
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("15"); // 值
		dropDownModel2.setShowValue(mContext
				.getString(R.string.calendarTaskFifteenMinutes)); // 显示值
		dropList.add(dropDownModel2);
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("30"); // 值
		dropDownModel3.setShowValue(mContext
				.getString(R.string.calendarTaskThirtyMinutes)); // 显示值
		dropList.add(dropDownModel3);
		DropDownModel dropDownModel4 = new DropDownModel();
		dropDownModel4.setRealValue("60"); // 值
		dropDownModel4.setShowValue(mContext
				.getString(R.string.calendarTaskOneHour)); // 显示值
		dropList.add(dropDownModel4);
		DropDownModel dropDownModel5 = new DropDownModel();
		dropDownModel5.setRealValue("120"); // 值
		dropDownModel5.setShowValue(mContext
				.getString(R.string.calendarTaskTwoHours)); // 显示值
		dropList.add(dropDownModel5);
		DropDownModel dropDownModel6 = new DropDownModel();
		dropDownModel6.setRealValue("180"); // 值
		dropDownModel6.setShowValue(mContext
				.getString(R.string.calendarTaskThreeHours)); // 显示值
		dropList.add(dropDownModel6);
		DropDownModel dropDownModel7 = new DropDownModel();
		dropDownModel7.setRealValue("240"); // 值
		dropDownModel7.setShowValue(mContext
				.getString(R.string.calendarTaskFourHours)); // 显示值
		dropList.add(dropDownModel7);
		DropDownModel dropDownModel8 = new DropDownModel();
		dropDownModel8.setRealValue("300"); // 值
		dropDownModel8.setShowValue(mContext
				.getString(R.string.calendarTaskFiveHours)); // 显示值
		dropList.add(dropDownModel8);
		DropDownModel dropDownModel9 = new DropDownModel();
		dropDownModel9.setRealValue("360"); // 值
		dropDownModel9.setShowValue(mContext
				.getString(R.string.calendarTaskSixHours)); // 显示值
		dropList.add(dropDownModel9);
		DropDownModel dropDownModel10 = new DropDownModel();
		dropDownModel10.setRealValue("420"); // 值
		dropDownModel10.setShowValue(mContext
				.getString(R.string.calendarTaskSevenHours)); // 显示值
		dropList.add(dropDownModel10);
		DropDownModel dropDownModel11 = new DropDownModel();
		dropDownModel11.setRealValue("480"); // 值
		dropDownModel11.setShowValue(mContext
				.getString(R.string.calendarTaskEightHours)); // 显示值
		dropList.add(dropDownModel11);
		DropDownModel dropDownModel12 = new DropDownModel();
		dropDownModel12.setRealValue("540"); // 值
		dropDownModel12.setShowValue(mContext
				.getString(R.string.calendarTaskNineHours)); // 显示值
		dropList.add(dropDownModel12);
		DropDownModel dropDownModel13 = new DropDownModel();
		dropDownModel13.setRealValue("600"); // 值
		dropDownModel13.setShowValue(mContext
				.getString(R.string.calendarTaskTenHours)); // 显示值
		dropList.add(dropDownModel13);
		DropDownModel dropDownModel14 = new DropDownModel();
		dropDownModel14.setRealValue("660"); // 值
		dropDownModel14.setShowValue(mContext
				.getString(R.string.calendarTaskElevenHours)); // 显示值
		dropList.add(dropDownModel14);
		DropDownModel dropDownModel15 = new DropDownModel();
		dropDownModel15.setRealValue("720"); // 值
		dropDownModel15.setShowValue(mContext
				.getString(R.string.calendarTaskTwelveHours)); // 显示值
		dropList.add(dropDownModel15);
		DropDownModel dropDownModel16 = new DropDownModel();
		dropDownModel16.setRealValue("1080"); // 值
		dropDownModel16.setShowValue(mContext
				.getString(R.string.calendarTaskEighteenHours)); // 显示值
		dropList.add(dropDownModel16);
		// The day entries start here: 1440, 2880, 4320, 5760, the only part this list has beyond
		// the by-day list.
		DropDownModel dropDownModel17 = new DropDownModel();
		dropDownModel17.setRealValue("1440"); // 值
		dropDownModel17.setShowValue(mContext
				.getString(R.string.calendarTaskOneDay)); // 显示值
		dropList.add(dropDownModel17);
		DropDownModel dropDownModel18 = new DropDownModel();
		dropDownModel18.setRealValue("2880"); // 值
		dropDownModel18.setShowValue(mContext
				.getString(R.string.calendarTaskTwoDays)); // 显示值
		dropList.add(dropDownModel18);
		DropDownModel dropDownModel19 = new DropDownModel();
		dropDownModel19.setRealValue("4320"); // 值
		dropDownModel19.setShowValue(mContext
				.getString(R.string.calendarTaskThreeDays)); // 显示值
		dropList.add(dropDownModel19);
		// Last entry, index 20; the returned list always has 21 entries.
		DropDownModel dropDownModel20 = new DropDownModel();
		dropDownModel20.setRealValue("5760"); // 值
		dropDownModel20.setShowValue(mContext
				.getString(R.string.calendarTaskFourDays)); // 显示值
		dropList.add(dropDownModel20);

		return dropList;
	}

	/**
	 * 执行的星期
	 * 
	 * @return
	 */
	public ArrayList initRunWayWeek() {
		// Seven weekday entries shown Monday through Saturday with values "1" to "6", then Sunday
		// with "0" at the end. For indexes 0 to 5 the value is the index plus one, but index 6
		// holds "0", so turning a value back into a position by subtracting one gives -1 for
		// Sunday and must treat "0" on its own.
		ArrayList dropList = new ArrayList<DropDownModel>();
		DropDownModel dropDownModel0 = new DropDownModel();
		dropDownModel0.setRealValue("1"); // 值
		dropDownModel0.setShowValue(mContext
				.getString(R.string.calendarMondayWeek)); // 显示值
		dropList.add(dropDownModel0);
		DropDownModel dropDownModel1 = new DropDownModel();
		dropDownModel1.setRealValue("2"); // 值
		dropDownModel1.setShowValue(mContext
				.getString(R.string.calendarTuesdayWeek)); // 显示值
		dropList.add(dropDownModel1);
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("3"); // 值
		dropDownModel2.setShowValue(mContext
				.getString(R.string.calendarWednesdayWeek)); // 显示值
		dropList.add(dropDownModel2);
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("4"); // 值
		dropDownModel3.setShowValue(mContext
				.getString(R.string.calendarThursdayWeek)); // 显示值
		dropList.add(dropDownModel3);
		DropDownModel dropDownModel4 = new DropDownModel();
		dropDownModel4.setRealValue("5"); // 值
		dropDownModel4.setShowValue(mContext
				.getString(R.string.calendarFridayWeek)); // 显示值
		dropList.add(dropDownModel4);
		DropDownModel dropDownModel5 = new DropDownModel();
		dropDownModel5.setRealValue("6"); // 值
		dropDownModel5.setShowValue(mContext
				.getString(R.string.calendarSaturdayWeek)); // 显示值
		dropList.add(dropDownModel5);
		DropDownModel dropDownModel6 = new DropDownModel();
		// Sunday carries the smallest value but is added last, so this list is not sorted by
		// value, unlike the others here.
		dropDownModel6.setRealValue("0"); // 值
		dropDownModel6.setShowValue(mContext
				.getString(R.string.calendarSundayWeek)); // 显示值
		dropList.add(dropDownModel6);

		// Always seven entries, each value from "0" to "6" appearing once.
		return dropList;
	}

	/**
	 * 提醒时间
	 * 
	 * @return
	 */
	public ArrayList initTaskRemind() {
		// Six reminder entries. The first pairs "-1" with calendarAlertTimeNone, the only negative
		// value in any list here, so code that parses the chosen value gets a negative number only
		// for this entry and must check for it before treating the value as a count.
		ArrayList dropList = new ArrayList<DropDownModel>();
		DropDownModel dropDownModel0 = new DropDownModel();
		dropDownModel0.setRealValue("-1"); // 值
		dropDownModel0.setShowValue(mContext
				.getString(R.string.calendarAlertTimeNone)); // 显示值
		dropList.add(dropDownModel0);
		DropDownModel dropDownModel1 = new DropDownModel();
		// The other values, 5, 15, 30, 60 and 1440, reuse the timeout label keys and values but
		// leave out 10, so a "10" taken from a timeout list has no match here.
		dropDownModel1.setRealValue("5"); // 值
		dropDownModel1.setShowValue(mContext
				.getString(R.string.calendarTaskFiveMinutes)); // 显示值
		dropList.add(dropDownModel1);
		DropDownModel dropDownModel2 = new DropDownModel();
		dropDownModel2.setRealValue("15"); // 值
		dropDownModel2.setShowValue(mContext
				.getString(R.string.calendarTaskFifteenMinutes)); // 显示值
		dropList.add(dropDownModel2);
		DropDownModel dropDownModel3 = new DropDownModel();
		dropDownModel3.setRealValue("30"); // 值
		dropDownModel3.setShowValue(mContext
				.getString(R.string.calendarTaskThirtyMinutes)); // 显示值
		dropList.add(dropDownModel3);
		DropDownModel dropDownModel4 = new DropDownModel();
		dropDownModel4.setRealValue("60"); // 值
		dropDownModel4.setShowValue(mContext
				.getString(R.string.calendarTaskOneHour)); // 显示值
		dropList.add(dropDownModel4);
		DropDownModel dropDownModel5 = new DropDownModel();
		// After 60 the list jumps straight to 1440 with calendarTaskOneDay, with no hour counts in
		// between.
		dropDownModel5.setRealValue("1440"); // 值
		dropDownModel5.setShowValue(mContext
				.getString(R.string.calendarTaskOneDay)); // 显示值
		dropList.add(dropDownModel5);
		// Always six entries, with "-1" at index 0, so a positive reminder value sits one index
		// later than its rank among the positive values.
		return dropList;
	}
}
