/*
 * Lays out one month as a seven-column grid of day cells and marks each cell with attendance
 * states. getCalendar asks SpecialCalendarUtil for the month length, the number of leading cells
 * and the previous month's length, then sizes the grid to whole weeks. getShowMonthDays fills
 * dayNumber and finds the cells of today and of the selected day. getView reads those fields to
 * style each cell and takes state text from the record list at the same position. The constructor
 * and refreshMonthAdapter both run getCalendar, so the grid fields are filled before any getView
 * call.
 */
package com.oa8000.hrwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oa8000.common.model.hrwork.HrworkListRecordModel;
import com.oa8000.common.model.hrwork.RecordStateAndColorModel;
import com.oa8000.common.utils.SpecialCalendarUtil;
import com.oa8000.hrwork.R;
import com.oa8000.libcore.views.SolidCircleView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 考勤月adapter.
 */
public class HtHrworkMonthAdapter extends BaseAdapter {

    private Context context;

    /**
     * Source of leap-year, month-length and first-weekday values; all grid arithmetic in
     * getCalendar rests on its answers.
     */
    private SpecialCalendarUtil sc;

    /**
     * Leap status of the shown year, set in getCalendar and passed back to sc when month lengths
     * are asked.
     */
    private boolean isLeapyear = false;

    /**
     * Days in the shown month; cells dayOfWeek through dayOfWeek + daysOfMonth - 1 belong to it.
     */
    private int daysOfMonth = 0;

    /**
     * Number of cells before day 1, which is also the grid index of day 1; getStartPositon returns
     * it.
     */
    private int dayOfWeek = 0;
    /**
     * Unpadded pattern, so month 3 formats as 3 rather than 03 and the split parts compare equal
     * to String.valueOf of an int in getShowMonthDays; a padded pattern would never match.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d", Locale.getDefault());
    /**
     * One holder used as scratch by getView; each call reassigns it to the holder of the cell
     * being bound.
     */
    private ViewHolder viewHolder = new ViewHolder();
    /**
     * Cell count, a multiple of seven once getCalendar has run; the 42 here is replaced in the
     * constructor.
     */
    private int dayCount = 42;
    /**
     * Day number shown in each cell, indexed by grid position; leading and trailing cells hold
     * days of the neighbouring months.
     */
    private List<Integer> dayNumber = new ArrayList<Integer>();
    /**
     * Length of the month before the shown one, used to number the leading cells back from its
     * last day.
     */
    private int lastDaysOfMonth = 0;
    /**
     * Today as text, taken once at construction; getCalendar does not refresh it or the three
     * parts below.
     */
    private String sysDate = "";


    private String sys_year = "";
    private String sys_month = "";
    private String sys_day = "";
    /**
     * Grid indices of today and of the selected day. -1 means the day is not in the shown
     * month.
     */
    private int currentDayIndex = -1;
    private int showDayIndex = -1;
    /**
     * Selected date. refreshMonthAdapter updates only showDay, so the selected-day match in
     * getShowMonthDays succeeds only for the year and month given to the constructor.
     */
    private int showYear;
    private int showMonth;
    private int showDay;
    /**
     * Attendance records read by grid position in getView, not by day of month; only the
     * constructor sets it.
     */
    private List<HrworkListRecordModel> calendarFlgByMonth;

    /**
     * getCalendar is called last because it needs sc and the sys_ values set above.
     */
    public HtHrworkMonthAdapter(Context context, List<HrworkListRecordModel> calendarFlgByMonth, int showYear, int showMonth, int showDay) {
        this.context = context;
        this.calendarFlgByMonth = calendarFlgByMonth;
        this.showYear = showYear;
        this.showMonth = showMonth;
        this.showDay = showDay;
        sc = new SpecialCalendarUtil(context);
        sysDate = sdf.format(new Date());
        sys_year = sysDate.split("-")[0];
        sys_month = sysDate.split("-")[1];
        sys_day = sysDate.split("-")[2];
        getCalendar(this.showYear, this.showMonth);
    }

    /**
     * Rebuilds the grid for another month; the record list, showYear and showMonth stay as they
     * were, and this method does not notify the view of the change.
     */
    public void refreshMonthAdapter(int showYear, int showMonth, int showDay) {
        this.showDay = showDay;
        getCalendar(showYear, showMonth);
    }

    @Override
    public int getCount() {
        // Set by getCalendar to leading cells plus month days plus padding, so the grid always
        // holds whole weeks.
        return dayCount;
    }

    @Override
    public Object getItem(int position) {
        // The item is just the position; callers get the day number through getDateByClickItem.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates a cell only when there is no recycled view; otherwise the holder kept as the
        // view tag is reused, so every attribute set below must be set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hrwork_adap, null);

            viewHolder = new ViewHolder();
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tvtext);
            viewHolder.workState1 = (TextView) convertView.findViewById(R.id.workState1);
            viewHolder.workState2 = (TextView) convertView.findViewById(R.id.workState2);
            viewHolder.tvl = (RelativeLayout) convertView.findViewById(R.id.tvL);
            viewHolder.tvtext_layout = (LinearLayout) convertView.findViewById(R.id.tvtext_layout);
            viewHolder.circleView = (SolidCircleView) convertView.findViewById(R.id.calendar_mark);

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        String day = "" + String.valueOf(dayNumber.get(position));
        viewHolder.textView.setText(day);

        // Cells inside the month get the main color in columns 0 and 6 (position % 7) and black
        // elsewhere; cells before day 1 and after the last day are dimmed and tagged as previous-
        // or next-month cells.
        if (position < daysOfMonth + dayOfWeek && position >= dayOfWeek) {
            int i = position % 7;
            if (i == 0 || i == 6) {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_main));
                viewHolder.textView.setTag("normal_week");
            } else {
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.text_black));
                viewHolder.textView.setTag("normal");
            }
        } else if (position < dayOfWeek) {
            viewHolder.textView.setTag("normal_pre");
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_hint));
        } else {
            viewHolder.textView.setTag("normal_next");
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_hint));
        }

        // Cleared first because a recycled cell may still carry the selected background.
        viewHolder.tvtext_layout.setBackgroundResource(0);
        // The selected cell wins over all other styling. Today's cell gets the main color only
        // when it is not also the selected cell, since the first branch has already styled that
        // case.
        if (showDayIndex == position) {
            viewHolder.textView.setTag("current_day");
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.white_color));
            viewHolder.tvtext_layout.setBackgroundResource(R.drawable.corners_50_main_border);
            System.out.println("position------------" + position);
        } else if (showDayIndex != currentDayIndex) {
            if (currentDayIndex == position) {
                viewHolder.textView.setTag("today");
                viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_main));
            }
        }

        // Both labels are emptied first because recycled cells keep their old text.
        viewHolder.workState1.setText("");
        viewHolder.workState2.setText("");
        // The record at the same grid index is used, so the list must line up with the grid
        // including leading cells; a shorter list leaves later cells unlabelled.
        if (calendarFlgByMonth != null && calendarFlgByMonth.size() > 0 && calendarFlgByMonth.size() > position){
            getState(calendarFlgByMonth.get(position).workStateName,viewHolder.workState1,viewHolder.workState2);
        }

        viewHolder.view = convertView;
        return convertView;
    }

    /**
     * Checks the state name for each of ten keywords in a fixed order, turning each hit into a
     * localized label and color, and shows at most the first two hits. A name containing both 加班
     * and 迟到 puts the 迟到 label in workState1 and the 加班 label in workState2 whatever their order
     * in the text; a third hit is dropped. workStateName must not be null, since contains is
     * called on it.
     */
    public void getState(String workStateName, TextView workState1, TextView workState2) {
        List<RecordStateAndColorModel> recordStateAndColorModelList = new ArrayList<>();

        if (workStateName.contains("迟到")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_be_late);
            recordStateAndColorModel.color = R.color.hrwork_text1;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("早退")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_leave_early);
            recordStateAndColorModel.color = R.color.hrwork_text2;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("缺卡")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_absent_card);
            recordStateAndColorModel.color = R.color.hrwork_text3;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("补卡")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_card_replacement);
            recordStateAndColorModel.color = R.color.hrwork_text4;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("请假")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_leave);
            recordStateAndColorModel.color = R.color.hrwork_text5;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("加班")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_overtime);
            recordStateAndColorModel.color = R.color.hrwork_text6;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("外出")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_outbound);
            recordStateAndColorModel.color = R.color.hrwork_text7;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("出差")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_business_trip);
            recordStateAndColorModel.color = R.color.hrwork_text8;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("旷工")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_absence_without_pay);
            recordStateAndColorModel.color = R.color.hrwork_text9;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }
        if (workStateName.contains("休假")) {
            RecordStateAndColorModel recordStateAndColorModel = new RecordStateAndColorModel();
            recordStateAndColorModel.state = context.getString(R.string.hr_work_vacation);
            recordStateAndColorModel.color = R.color.hrwork_text10;
            recordStateAndColorModelList.add(recordStateAndColorModel);
        }

        // Color is set only together with text; an empty label keeps whatever color it had.
        if (recordStateAndColorModelList.size() > 0) {
            workState1.setText(recordStateAndColorModelList.get(0).state);
            workState1.setTextColor(context.getResources().getColor(recordStateAndColorModelList.get(0).color));
        }

        if (recordStateAndColorModelList.size() > 1) {
            workState2.setText(recordStateAndColorModelList.get(1).state);
            workState2.setTextColor(context.getResources().getColor(recordStateAndColorModelList.get(1).color));
        }

    }

    /**
     * return every position day
     *
     * @param year
     * @param month
     */
    private void getShowMonthDays(int year, int month) {
        // Indices go back to -1 so a month that contains neither today nor the selected day marks
        // neither.
        dayNumber.clear();
        currentDayIndex = -1;
        showDayIndex = -1;

        int k = 1;

        for (int j = 0; j < dayCount; j++) {

            if (j < dayOfWeek) {

                // Leading cells count up to the previous month's last day: with lastDaysOfMonth 30
                // and dayOfWeek 3 they read 28, 29, 30.
                int temp = lastDaysOfMonth - dayOfWeek + 1;
                dayNumber.add(j, (temp + j));
            } else if (j < daysOfMonth + dayOfWeek) {
                // Day as text, for comparing with the unpadded sys_day.
                String day = String.valueOf((j - dayOfWeek + 1));
                dayNumber.add(j, (j - dayOfWeek + 1));

                if ((sys_year.equals(String.valueOf(year)))
                        && (sys_month.equals(String.valueOf(month)))
                        && (sys_day.equals(day))) {
                    currentDayIndex = j;
                }

                // Compares the stored showYear and showMonth with the month being built, so the
                // selection shows only in that month.
                if (showYear == year &&
                        showMonth == month &&
                        showDay == Integer.parseInt(day)) {
                    showDayIndex = j;
                }

            } else {
                // Trailing cells restart at 1 for the next month.
                dayNumber.add(j, k);
                k++;
            }
        }
    }

    /**
     * Views of one cell, looked up once at inflation and kept as the view's tag.
     */
    class ViewHolder {

        public TextView textView;
        public View view;
        public TextView workState1;
        public TextView workState2;
        public RelativeLayout tvl;
        public LinearLayout tvtext_layout;
        public SolidCircleView circleView;
    }

    /**
     * Can be called directly to rebuild for another month; showDay stays as it is.
     */
    public void getCalendar(int year, int month) {

        isLeapyear = sc.isLeapYear(year);
        daysOfMonth = sc.getDaysOfMonth(isLeapyear, month);
        dayOfWeek = sc.getWeekdayOfMonth(year, month);
        lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1);

        // end is the number of cells in the last row, a full row counting as 7, and end_last pads
        // that row to seven. With dayOfWeek 3 and 31 days, 34 % 7 = 6, so there is one trailing
        // cell and 35 cells; with 4 and 31, 35 % 7 = 0, end is 7, there is no padding and still 35
        // cells.
        int end = (dayOfWeek + daysOfMonth) % 7 != 0 ? (dayOfWeek
                + daysOfMonth)
                % 7 : 7;
        int end_last = 0;
        if (end >= 7) {
            end_last = 0;
        } else {
            end_last = 7 - end;
        }

        dayCount = dayOfWeek + daysOfMonth + end_last;

        getShowMonthDays(year, month);
    }

    /**
     * 点击格子得到号数
     *
     * @param position
     * @return
     */

    public int getDateByClickItem(int position) {

        // For cells outside the month this is a neighbouring month's day; compare position with
        // getStartPositon and getEndPosition to tell them apart.
        return dayNumber.get(position);
    }

    /**
     * 当月第一天所在格子的位置
     *
     * @return
     */
    public int getStartPositon() {
        return dayOfWeek;
    }

    /**
     * Index of the month's last day, inclusive: with dayOfWeek 3 and 31 days it is 33.
     */
    public int getEndPosition() {
        return (dayOfWeek + daysOfMonth - 1);
    }

    /**
     * Moves the highlight without recomputing the grid. The next getCalendar replaces it.
     */
    public void setShowDayIndex(int showDayIndex) {
        this.showDayIndex = showDayIndex;

    }

    /**
     * -1 when the selected day is not in the shown month.
     */
    public int getShowDayIndex() {
        return showDayIndex;
    }
}
