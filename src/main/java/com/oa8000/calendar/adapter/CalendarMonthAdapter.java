/*
 * Builds the day grid of one month view. getCalendar asks SpecialCalendarUtil for the month's
 * length, the weekday of its first day and the previous month's length, then pads the grid to
 * whole weeks. It fills dayNumber with trailing days of the previous month, then the month's own
 * days, then leading days of the next month. getView colours each cell by whether it is in the
 * month, in the first or last column, today, or the selected day, and adds a dot from
 * calendarFlgByMonth. The selected cell index is shared state: refreshMonthAdapter recomputes it
 * from the shown date, setViewStyle moves it on a tap, and getView and setViewStyle both read it.
 */
package com.oa8000.calendar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.calendar.R;
import com.oa8000.common.model.calendar.CalendarVOModel;
import com.oa8000.common.utils.SpecialCalendarUtil;
import com.oa8000.libcore.views.SolidCircleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 月视图adapter
 */
public class CalendarMonthAdapter extends BaseAdapter {

    private Context context;

    private List<CalendarVOModel> list;

    //该月是否在工作日历中显示圆点控制数组
    private boolean[] calendarFlgByMonth;

    private boolean isLeapyear = false;  //是否为闰年

    private int daysOfMonth = 0;      //某月的天数

    private int dayOfWeek = 0;        //某月第一天是星期几


    private Resources res = null;

    /**
     * The pattern has no zero padding, so a March date gives month "3", which matches
     * String.valueOf(month) in getShowMonthDays; a padded pattern would never find today.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());

    /**
     * Shared holder slot that getView replaces with the holder of whichever cell it is binding, so
     * it only refers to the last bound cell.
     */
    private ViewHolder viewHolder;

    /**
     * Number of grid cells: 42 until getCalendar sets it to the month's days plus leading and
     * trailing padding, always a multiple of 7.
     */
    private int dayCount = 42;

    private List<Integer> dayNumber = new ArrayList<Integer>();   //一个gridview中的日期存入此数组中

    /**
     * Length of the month before the shown one, used to number the leading padding cells.
     */
    private int lastDaysOfMonth = 0;

    //系统日期
    private String sysDate = "";
    private String sys_year = "";
    private String sys_month = "";
    private String sys_day = "";

    //当前天
    private int currentDayIndex = -1;
    //点击天
    private int showDayIndex = -1;

    /**
     * showYear, showMonth and showDay are set in the constructor and again by refreshMonthAdapter.
     * getShowMonthDays finds showDayIndex only while the shown year and month equal these.
     */
    private int showYear;
    private int showMonth;
    private int showDay;


    /**
     * 日历计算工具
     */
    private SpecialCalendarUtil sc;

    public CalendarMonthAdapter(Context context, boolean[] calendarFlgByMonth, int year, int month, int day) {
        viewHolder = new ViewHolder();
        this.context = context;
        this.calendarFlgByMonth = calendarFlgByMonth;
        this.showYear = year;
        this.showMonth = month;
        this.showDay = day;
        //日期判断
        sc = new SpecialCalendarUtil(context);
        //取系统时间
        sysDate = sdf.format(new Date());
        // Splitting the formatted string yields unpadded parts, e.g. month "3" and day "5",
        // compared as strings later.
        sys_year = sysDate.split("-")[0];
        sys_month = sysDate.split("-")[1];
        sys_day = sysDate.split("-")[2];

        // Fills dayNumber and both indexes for the requested month before the first getView.
        getCalendar(showYear, showMonth);
    }

    /**
     * 刷新日历
     *
     * @param refreshYear  年
     * @param refreshMonth 月
     * @param refreshDay   日
     */
    public void refreshMonthAdapter(int refreshYear, int refreshMonth, int refreshDay) {
        this.showYear = refreshYear;
        this.showMonth = refreshMonth;
        this.showDay = refreshDay;
        // Both indexes are reset because getShowMonthDays only assigns them when the day is found,
        // so a month without today or the shown day gets -1 instead of a stale cell.
        currentDayIndex = -1;
        showDayIndex = -1;
        getCalendar(refreshYear, refreshMonth);
    }

    @Override
    public int getCount() {
        // Returns the padded grid size rather than the month's length, so padding cells are drawn
        // too.
        return dayCount;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_adap, null);
            // 每个格子使用独立的holder
            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tvtext);
            viewHolder.tvl = (RelativeLayout) convertView.findViewById(R.id.tvL);
            viewHolder.tvtext_layout = (LinearLayout) convertView.findViewById(R.id.tvtext_layout);
            viewHolder.circleView = (SolidCircleView) convertView.findViewById(R.id.calendar_mark);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final String tempDay = "" + String.valueOf(dayNumber.get(position));
        viewHolder.textView.setText(tempDay);
        // Hidden first because a recycled cell may still show a dot from an earlier position.
        viewHolder.circleView.setVisibility(View.GONE);

        int weekDay = 0;
        // Cells from dayOfWeek to dayOfWeek + daysOfMonth - 1 hold the shown month; e.g. with
        // dayOfWeek 3 and 30 days, positions 3 to 32.
        if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
            //判断周末
            weekDay = position % 7;
            // With seven cells per row, position % 7 is the column, so columns 0 and 6 get the
            // weekend colour.
            if (weekDay == 0 || weekDay == 6) {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.calendar_week_title_spical));
                viewHolder.textView.setTag("normal_week");
            } else {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_black));
                viewHolder.textView.setTag("normal");
            }
            //日历上标记工作
            if (calendarFlgByMonth != null && position < calendarFlgByMonth.length) {
                // calendarFlgByMonth is indexed by grid position, not by day of month, and the
                // length check stops a short array from throwing.
                if (calendarFlgByMonth[position]) {
                    viewHolder.circleView.setVisibility(View.VISIBLE);
                }
            }
        } else if (position < dayOfWeek) {

            // Tags record each cell's style kind as text; this adapter sets them but does not read
            // them back.
            viewHolder.textView.setTag("normal_pre");

            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_hint));

        } else {
            viewHolder.textView.setTag("normal_next");
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_hint));
        }

        //选中日期
        if (showDayIndex == position) {
            viewHolder.textView.setTag("current_day");
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.white_color));
            viewHolder.tvtext_layout.setBackgroundResource(R.mipmap.calendar_current_day);
        } else {
            // The background is cleared because a recycled cell may have been the selected one.
            // When today is also the selected day, the branch above already styles it and the
            // today colour is skipped.
            viewHolder.tvtext_layout.setBackgroundResource(0);
            //系统时间
            if (showDayIndex != currentDayIndex && currentDayIndex == position) {
                viewHolder.textView.setTag("today");
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_main));
            }
        }
        viewHolder.view = convertView;

        return convertView;
    }

    class ViewHolder {
        public View view;
        public TextView textView;
        public RelativeLayout tvl;
        public SolidCircleView circleView;
        public LinearLayout tvtext_layout;
    }

    /**
     * 选中日期切换的时候进行样式处理
     *
     * @param preView  上次选中日期
     * @param nextView 本次选中日期
     * @param type     选中位置的偏移量
     */
    public void setViewStyle(View preView, View nextView, int type) {
        // Temporary holders are built with findViewById instead of the views' tags, so any two
        // cell views with these ids work.
        ViewHolder holderPre = new ViewHolder();
        ViewHolder holderNext = new ViewHolder();
        //上次点击的内容
        holderPre.textView = (TextView) preView.findViewById(R.id.tvtext);
        holderPre.tvtext_layout = (LinearLayout) preView.findViewById(R.id.tvtext_layout);
        //下面本次点击的内容
        holderNext.textView = (TextView) nextView.findViewById(R.id.tvtext);
        holderNext.tvtext_layout = (LinearLayout) nextView.findViewById(R.id.tvtext_layout);
        //判断上次点击的日期是否是本日期
        if (showDayIndex == currentDayIndex) {
            holderPre.textView.setTextColor(context.getResources().getColor(R.color.color_main));
        } else {
            //判断上次点击的日期是否是周末
            if (showDayIndex % 7 == 0 || showDayIndex % 7 == 6) {
                holderPre.textView.setTextColor(context.getResources().getColor(R.color.calendar_week_title_spical));
            } else {
                holderPre.textView.setTextColor(context.getResources().getColor(R.color.text_black));
            }
        }
        holderPre.tvtext_layout.setBackgroundResource(0);

        holderNext.textView.setTextColor(context.getResources().getColor(R.color.white_color));
        holderNext.tvtext_layout.setBackgroundResource(R.mipmap.calendar_current_day);

        // type is the offset from the old cell to the new one; e.g. old 10 and new 13 gives type 3
        // and showDayIndex 13.
        showDayIndex += type;
    }


    /**
     * 填充网格中每一格的日期，并记录今天和选中日期的位置
     *
     * @param year  年
     * @param month 月
     */
    private void getShowMonthDays(final int year, final int month) {
        // Cleared before refilling, since add(i, ...) appends in order and the list would
        // otherwise grow past dayCount.
        dayNumber.clear();
        int weekDay = 1;
        for (int i = 0; i < dayCount; i++) {
            if (i < dayOfWeek) {
                //上个月
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                // Leading cells count up to the previous month's last day; e.g. dayOfWeek 3 and a
                // 31-day previous month give 29, 30, 31.
                dayNumber.add(i, (temp + i));
            } else if (i < daysOfMonth + dayOfWeek) {
                //当月
                String day = String.valueOf(i - dayOfWeek + 1);
                // The day in the month is i - dayOfWeek + 1, so cell dayOfWeek is day 1.
                dayNumber.add(i, (i - dayOfWeek + 1));

                //系统时间显示
                if (sys_year.equals(String.valueOf(year)) &&
                        sys_month.equals(String.valueOf(month)) &&  //月
                        sys_day.equals(day)) {            //日
                    //是当前月的某一天
                    currentDayIndex = i;
                }

                // Only matches when the shown year and month are the ones being built; otherwise
                // showDayIndex keeps its earlier value.
                if (showYear == year &&
                        showMonth == month &&
                        showDay == Integer.parseInt(day)) {
                    //是当前月的某一天
                    showDayIndex = i;
                }

            } else {
                //下个月
                dayNumber.add(i, weekDay);
                // Trailing cells restart at 1 and count up through the next month.
                weekDay++;
            }
        }
    }

    /**
     * 设置每个月的时间
     *
     * @param year  年
     * @param month 月
     */
    public void getCalendar(int year, int month) {
        // This year's leap status also serves the previous month's length below.
        isLeapyear = sc.isLeapYear(year);              //是否为闰年

        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);  //某月的总天数

        dayOfWeek = sc.getWeekdayOfMonth(year, month);      //某月第一天为星期几

        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1);  //上一个月的总天数

        int preDays = 0;
        // Pads the last row. E.g. dayOfWeek 3 and 30 days fill 33 cells; 33 % 7 = 5, so preDays is
        // 2 and dayCount 35. A month that ends a row exactly gets no padding.
        if ((dayOfWeek + daysOfMonth) % 7 != 0) {
            preDays = 7 - (dayOfWeek + daysOfMonth) % 7;
        }

        dayCount = preDays + dayOfWeek + daysOfMonth;

        // Must run after the counts above, which it reads.
        getShowMonthDays(year, month);

    }


    /**
     * 点击每一格获取日期
     *
     * @param position
     */
    public int getDateByClickItem(int position) {
        // Padding cells return a day of the neighbouring month; compare position with
        // getStartPositon and getEndPosition to tell them apart.
        return dayNumber.get(position);
    }

    /**
     * 当月第一天的位置
     */
    public int getStartPositon() {
        return dayOfWeek;
    }

    /**
     * 当月最后一天的位置
     */
    public int getEndPosition() {
        // E.g. dayOfWeek 3 and 30 days gives 32.
        return (dayOfWeek + daysOfMonth - 1);
    }

    public void setShowDayIndex(int showDay) {
        // Sets the selected cell without redrawing; getView reads it at the next bind.
        this.showDayIndex = showDay;
    }

    public int getShowDayIndex() {
        return showDayIndex;
    }
}
