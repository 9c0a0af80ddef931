/*
 * Builds a date-range filter panel from an inflated layout and turns the chosen option into a
 * "start&&end" string of yyyy-MM-dd dates. Six option buttons set dateTypeFlg (1 today, 2 this
 * week, 3 this month, 4 this quarter, 5 this year, 6 custom). Tapping the chosen button again sets
 * the flag back to 0, for which getResult returns an empty string. The custom option shows start
 * and end fields. Their text comes from a DateTimePickerDialog or from year/month/day wheels,
 * whose listeners update the shared year, month and day fields and write the padded date into the
 * field picked by dateFlg. initDate computes the calendar, the week bounds and the month/day
 * strings once during construction, and getResult reads them back with the current option.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oa8000.libcore.R;
import com.oa8000.libcore.dialog.DateTimePickerDialog;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.loopview.LoopView;
import com.oa8000.libcore.views.loopview.OnItemSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间段筛选组件
 *
 */
public class SearchDate implements SearchBaseCom, View.OnClickListener {
    /**
     * 筛选常量文字展示值.
     */
    private TextView textView;

    /**
     * 时间段筛选总体布局.
     */
    private LinearLayout dateLayout;

    /**
     * 开始结束时间段布局.
     */
    private LinearLayout appointDatePart;

    /**
     * 滚轮时间框布局.
     */
    private LinearLayout datePickerRelativeLayout;

    /**
     * 开始结束时间及各筛选项.
     */
    private TextView startDate, endDate, todayTextView,
            thisWeekTextView, thisMonthTextView,
            thisQuarterTextView, thisYearTextView, appointDateTextView;

    /**
     * 滚轮控件对应年月日对象.
     */
    private LoopView yearLoopView, monthLoopView, dayLoopView;

    /**
     * 全局常用日历对象.
     */
    private Calendar calendar;

    /**
     * 全局常用日期对象.
     */
    private int year, month, day;

    /**
     * 时间格式串月日.
     */
    private String firstDayOfWeek, lastDayOfWeek, sMonth = "", sDay = "";

    /**
     * 时间选择区分开始结束时间标志.
     */
    private boolean dateFlg = true;

    /**
     * 时间筛选类型标志.
     */
    private int dateTypeFlg = 0;

    /**
     * 年月日list集合.
     */
    private ArrayList<String> yearList = new ArrayList<>();
    /**
     * Holds "1" to "12"; the wheel index equals the 0-based Calendar month, so index 0 is January
     * and month needs no conversion.
     */
    private ArrayList<String> monthList = new ArrayList<>();
    /**
     * Filled in initDate and rebuilt by getDate with "1" up to getDays(), e.g. 29 entries for
     * February 2024 and 30 for April.
     */
    private ArrayList<String> dayList = new ArrayList<>();

    private Context mContext;

    /**
     * initView must run first because it inflates the layout that initData writes the title into.
     */
    public SearchDate(Context context, String text) {
        mContext = context;
        initView();
        initData(text);
    }

    /**
     * 初始化方法.
     */
    private void initView() {
        // The first day of the week is set to Sunday before initDate runs, so the current week is
        // computed as Sunday through Saturday.
        calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        // Inflated with a null parent, so the caller attaches the view returned by getSearchView.
        dateLayout = (LinearLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.component_filter_date, null);
        startDate = (TextView) dateLayout.findViewById(R.id.startdate_id);
        startDate.setOnClickListener(this);
        endDate = (TextView) dateLayout.findViewById(R.id.enddate_id);
        endDate.setOnClickListener(this);
        todayTextView = (TextView) dateLayout.findViewById(R.id.filter_date_today);
        todayTextView.setOnClickListener(this);
        thisWeekTextView = (TextView) dateLayout.findViewById(R.id.filter_date_thisweek);
        thisWeekTextView.setOnClickListener(this);
        thisMonthTextView = (TextView) dateLayout.findViewById(R.id.filter_date_thismonth);
        thisMonthTextView.setOnClickListener(this);
        thisQuarterTextView = (TextView) dateLayout.findViewById(R.id.filter_date_thisquarter);
        thisQuarterTextView.setOnClickListener(this);
        thisYearTextView = (TextView) dateLayout.findViewById(R.id.filter_date_thisyear);
        thisYearTextView.setOnClickListener(this);
        appointDateTextView = (TextView) dateLayout.findViewById(R.id.filter_date_appointdate);
        appointDateTextView.setOnClickListener(this);
        appointDatePart = (LinearLayout) dateLayout.findViewById(R.id.filter_date_appointdate_part);
        datePickerRelativeLayout = (LinearLayout) dateLayout.findViewById(R.id.filter_date_datePicker_part);
        textView = (TextView) dateLayout.findViewById(R.id.filter_date_title);
        yearLoopView = (LoopView) dateLayout.findViewById(R.id.filter_date_loopview_year);
        monthLoopView = (LoopView) dateLayout.findViewById(R.id.filter_date_loopview_month);
        dayLoopView = (LoopView) dateLayout.findViewById(R.id.filter_date_loopview_day);
        // initDate fills the year, month and day lists that initLoopView hands to the wheels, so
        // this order is needed.
        initDate();
        initLoopView();
    }

    /**
     * 给开始结束时间焦点事件及颜色变化.
     */
    private void setOnFocusChange() {
        // Registers focus handlers for both date fields. Gaining focus records which field the
        // wheels write to, highlights it and opens a picker preset to today; losing focus hides
        // the wheel layout.
        startDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dateFlg = true;
                    startDate.setTextColor(ContextCompat.getColor(
                            mContext, R.color.color_main));
                    endDate.setTextColor(mContext.getResources()
                            .getColor(R.color.black_color));
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String newdate = sdf.format(date);
                    // The picker starts on today's date as yyyy-MM-dd, and its submit callback
                    // replaces the start field's text.
                    DateTimePickerDialog dateTimeDialog = new DateTimePickerDialog(mContext, newdate, 0);
                    dateTimeDialog.setOnSubmitListener(new DateTimePickerDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String mDateTime) {
                            startDate.setText(mDateTime);
                        }
                    });
                    dateTimeDialog.show();
                } else {
                    datePickerRelativeLayout.setVisibility(View.GONE);
                }
            }
        });

        endDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dateFlg = false;
                    endDate.setTextColor(ContextCompat.getColor(
                            mContext, R.color.color_main));
                    startDate.setTextColor(mContext.getResources()
                            .getColor(R.color.black_color));
                    Date date = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String newdate = sdf.format(date);
                    DateTimePickerDialog dateTimeDialog = new DateTimePickerDialog(mContext, newdate, 0);
                    dateTimeDialog.setOnSubmitListener(new DateTimePickerDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String mDateTime) {
                            endDate.setText(mDateTime);
                        }
                    });
                    dateTimeDialog.show();
                } else {
                    datePickerRelativeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 设置时间筛选控件的颜色.
     */
    private void setLayoutColor() {
        // Resets all six option buttons to black text on the grey background; onClick calls this
        // first, then highlights only the newly chosen option.
        todayTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        todayTextView.setBackgroundResource(R.drawable.corners_40_grey);
        thisWeekTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        thisWeekTextView.setBackgroundResource(R.drawable.corners_40_grey);
        thisMonthTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        thisMonthTextView.setBackgroundResource(R.drawable.corners_40_grey);
        thisQuarterTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        thisQuarterTextView.setBackgroundResource(R.drawable.corners_40_grey);
        thisYearTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        thisYearTextView.setBackgroundResource(R.drawable.corners_40_grey);
        appointDateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
        appointDateTextView.setBackgroundResource(R.drawable.corners_40_grey);
    }

    /**
     * 初始化滚轮控件.
     */
    private void initLoopView() {
        yearLoopView.setItems(yearList);
        // Years start at 2000, so the wheel index is the year minus 2000; e.g. 2024 opens on index
        // 24.
        yearLoopView.setInitPosition(year - Integer.parseInt(yearList.get(0)));
        yearLoopView.setItemsVisibleCount(7);
        monthLoopView.setItems(monthList);
        // month is 0-based like the monthList indices, so it is used as the position directly.
        monthLoopView.setInitPosition(month);
        monthLoopView.setItemsVisibleCount(7);
        dayLoopView.setItems(dayList);
        // Days are 1-based and wheel indices are 0-based, so day 15 opens on index 14.
        dayLoopView.setInitPosition(day - 1);
        dayLoopView.setItemsVisibleCount(7);

        yearLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Maps the index back to a year, e.g. index 24 gives 2024, then getDate refreshes
                // the day list for it.
                year = Integer.parseInt(yearList.get(0)) + index;
                getDate();
            }
        });

        monthLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                month = index;
                getDate();
            }
        });

        dayLoopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the day wheel writes the date at once; year and month changes go through
                // getDate's delayed update.
                day = index + 1;
                getStringDate();
                showDate();
            }
        });
    }

    /**
     * 初始化时间参数.
     */
    private void initDate() {
        // 获取系统当前时间
        year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, with January as 0; getStringDate adds 1 for display.
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Moves the calendar to Sunday of the current week. The calendar is set back to today once
        // the week range is known.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        // Forces the calendar to resolve the DAY_OF_WEEK set above before the next set changes it.
        calendar.getTime();
        firstDayOfWeek = sdf.format(calendar.getTime());
        // In the Gregorian calendar the maximum day-of-week is Saturday, so with Sunday as the
        // first day this gives the week's last date.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getActualMaximum(Calendar.DAY_OF_WEEK));
        lastDayOfWeek = sdf.format(calendar.getTime());
        // Moves the calendar back to today; getResult later reads year, month and day from it.
        calendar.set(year, month, day);
        getStringDate();
        // Fills years 2000 to 2098, since the loop bound is exclusive.
        for (int i = 2000; i < 2099; i++) {
            yearList.add(i + "");
        }
        for (int i = 1; i < 13; i++) {
            monthList.add(i + "");
        }
        for (int i = 1; i <= getDays(); i++) {
            dayList.add(i + "");
        }
        // Both fields start on today's date, e.g. 2024-03-07.
        startDate.setText(year + "-" + sMonth + "-"
                + sDay);
        endDate.setText(year + "-" + sMonth + "-"
                + sDay);
    }

    /**
     * 将输入日期切割成月日时间.
     */
    private void getStringDate() {
        // Pads the 1-based month and the day to two digits. For example, month 2 and day 7 give
        // "03" and "07", while day 15 stays "15".
        sMonth = "" + (month + 1);
        sDay = "" + day;
        if (10 > (month + 1)) {
            sMonth = "0" + (month + 1);
        }
        if (10 > (day)) {
            sDay = "0" + (day);
        }
    }

    /**
     * 通过年月获取该月天数.
     */
    private void getDate() {
        // Rebuilds the day list for the current year and month so the wheel offers no day past the
        // month's end.
        dayList.clear();
        for (int i = 1; i <= getDays(); i++) {
            dayList.add(i + "");
        }
        dayLoopView.setItems(dayList);
        // Reads the selected day 100 ms later on a Handler bound to the calling thread's Looper,
        // after the wheel has been given the new list, then pads and shows the date.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                day = (dayLoopView.getSelectedItem() + 1);
                getStringDate();
                showDate();
            }
        }, 100);

    }

    /**
     * 日期算法类.
     *
     * @return 当月天数.
     */
    private int getDays() {
        int day;
        // Returns the days in the 0-based month: April, June, September and November (3, 5, 8, 10)
        // get 30, February (1) gets 28 or 29, and all others get 31.
        switch (month) {
            case 3:
            case 5:
            case 8:
            case 10:
                day = 30;
                break;
            case 1:
                // Both alternatives require year % 4 == 0, so February has 29 days in any year
                // divisible by 4; e.g. 2024 gives 29 and 2023 gives 28.
                if (year % 100 != 0 && year % 4 == 0 || year % 100 == 0
                        && year % 4 == 0) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                day = 31;
                break;
        }
        return day;
    }

    /**
     * 将选择时间显示.
     */
    private void showDate() {
        // dateFlg starts true and is changed only by the focus handlers, so without them the
        // wheels write into the start field.
        if (dateFlg) {
            startDate.setText(year + "-" + sMonth + "-" + sDay);
        } else {
            endDate.setText(year + "-" + sMonth + "-" + sDay);
        }
    }

    @Override
    public void onClick(View v) {
        // When clickLock returns true the click is dropped without any change.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        // The start field opens a picker preset to today, and its submit replaces the start text.
        if (id == R.id.startdate_id) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String newdate = sdf.format(date);
            DateTimePickerDialog dateTimeDialog = new DateTimePickerDialog(mContext, newdate, 0);
            dateTimeDialog.setOnSubmitListener(new DateTimePickerDialog.OnSubmitListener() {
                @Override
                public void onSubmit(String mDateTime) {
                    startDate.setText(mDateTime);
                }
            });
            dateTimeDialog.show();
        } else if (id == R.id.enddate_id) {
            // The end field opens a picker only while the wheel layout is hidden; if the wheels
            // are showing, the tap just hides them.
            if (View.GONE == datePickerRelativeLayout.getVisibility()) {
                Date date1 = new Date();
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                String newdate1 = sdf1.format(date1);
                DateTimePickerDialog dateTimeDialog1 = new DateTimePickerDialog(mContext, newdate1, 0);
                dateTimeDialog1.setOnSubmitListener(new DateTimePickerDialog.OnSubmitListener() {
                    @Override
                    public void onSubmit(String mDateTime) {
                        endDate.setText(mDateTime);
                    }
                });
                dateTimeDialog1.show();
            } else {
                datePickerRelativeLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.filter_date_today) {
            // Each option branch clears all highlights. It then either selects and highlights the
            // option or, when the option was already selected, sets dateTypeFlg to 0 so no range
            // is applied.
            setLayoutColor();
            if (1 != dateTypeFlg) {
                dateTypeFlg = 1;
                todayTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_20_main));
                todayTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            } else {
                dateTypeFlg = 0;
            }
            // Every option except custom hides the start and end fields.
            appointDatePart.setVisibility(View.GONE);
        } else if (id == R.id.filter_date_thisweek) {
            setLayoutColor();
            if (2 != dateTypeFlg) {
                dateTypeFlg = 2;
                thisWeekTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_20_main));
                thisWeekTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            } else {
                dateTypeFlg = 0;
            }
            appointDatePart.setVisibility(View.GONE);
        } else if (id == R.id.filter_date_appointdate) {
            setLayoutColor();
            // Custom (6) shows the start and end fields while selected and hides them again when
            // toggled off.
            if (6 != dateTypeFlg) {
                dateTypeFlg = 6;
                appointDatePart.setVisibility(View.VISIBLE);
                appointDateTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_20_main));
                appointDateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            } else {
                dateTypeFlg = 0;
                appointDatePart.setVisibility(View.GONE);
            }
            // Writes the padded wheel date into the field chosen by dateFlg.
            showDate();
        } else if (id == R.id.filter_date_thismonth) {
            setLayoutColor();
            if (3 != dateTypeFlg) {
                dateTypeFlg = 3;
                thisMonthTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_20_main));
                thisMonthTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            } else {
                dateTypeFlg = 0;
            }
            appointDatePart.setVisibility(View.GONE);
        } else if (id == R.id.filter_date_thisquarter) {
            setLayoutColor();
            if (4 != dateTypeFlg) {
                dateTypeFlg = 4;
                thisQuarterTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_20_main));
                thisQuarterTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            } else {
                dateTypeFlg = 0;
            }
            appointDatePart.setVisibility(View.GONE);
        } else if (id == R.id.filter_date_thisyear) {
            setLayoutColor();
            if (5 != dateTypeFlg) {
                dateTypeFlg = 5;
                thisYearTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.corners_20_main));
                thisYearTextView.setTextColor(ContextCompat.getColor(mContext, R.color.white_color));
            } else {
                dateTypeFlg = 0;
            }
            appointDatePart.setVisibility(View.GONE);
        }
    }

    /**
     * 该组件不做重置.
     */
    @Override
    public void setInitValue() {

    }

    /**
     * 用于获取初始数据活赋值.
     *
     * @param text 文字常量.
     */
    private void initData(String text) {
        // Sets the panel title shown above the options.
        textView.setText(text);
    }

    /**
     * 返回时间筛选布局.
     *
     * @return 时间筛选布局.
     */
    public LinearLayout getSearchView() {
        // Returns the same layout instance on each call.
        return dateLayout;
    }

    /**
     * 返回时间筛选结果.
     *
     * @return 时间筛选结果.
     */
    @Override
    public String getResult() {
        String result = "";
        // Reloads year, month and day from the calendar, which initDate set to the
        // construction-time date, so wheel changes do not shift the preset ranges. sMonth and sDay
        // keep whatever getStringDate last produced.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Any other flag value, including 0, leaves the result empty.
        switch (dateTypeFlg) {
            // Today gives the same date twice, e.g. "2024-03-07&&2024-03-07".
            case 1:
                /**
                 * 当天
                 */
                result = year + "-"
                        + sMonth + "-" + sDay + "&&"
                        + year + "-" + sMonth + "-"
                        + sDay;
                break;
            // This week gives the Sunday and Saturday computed in initDate.
            case 2:
                /**
                 * 当周
                 */
                result = firstDayOfWeek + "&&" + lastDayOfWeek;
                break;
            // This month runs from day 01 to the month's length from getDays, e.g.
            // "2024-02-01&&2024-02-29" when sMonth is "02".
            case 3:
                /***
                 * 当月
                 */
                result = year + "-"
                        + sMonth + "-01&&" + year
                        + "-" + sMonth + "-" + getDays();
                break;
            case 4:
                /**
                 * 当季
                 */
                int quarter;
                int quarterTo;
                String days;
                // Maps the 0-based month to its quarter's first and last month numbers, unpadded.
                // For example, month 4 (May) gives 4 to 6 ending on day 30, so the result is
                // "2024-4-01&&2024-6-30".
                if (month < 0 || month > 2) {
                    if (month >= 3 && month <= 5) {
                        quarter = 4;
                        quarterTo = 6;
                        days = "-30";
                    } else if (month >= 6 && month <= 8) {
                        quarter = 7;
                        quarterTo = 9;
                        days = "-30";
                    } else if (month >= 9 && month <= 11) {
                        quarter = 10;
                        quarterTo = 12;
                        days = "-31";
                    } else {
                        quarter = 1;
                        quarterTo = 3;
                        days = "-31";
                    }
                } else {
                    quarter = 1;
                    quarterTo = 3;
                    days = "-31";

                }
                result = year + "-" + quarter + "-01&&" + year + "-" + quarterTo + days;
                break;
            // This year runs from January 1 to December 31 of the calendar's year.
            case 5:
                /**
                 * 当年
                 */
                result = year + "-"
                        + "01-01&&" + year + "-12-31";
                break;
            case 6:
                /**
                 * 自定义
                 */
                result = "";
                // Custom joins the two non-blank field texts with "&&". A blank start gives
                // "&&end", a blank end gives just the start, and both blank give an empty string.
                if (startDate != null && !"".equals(startDate.getText().toString().trim())) {
                    String dateResult = result + startDate.getText().toString();
                    result = dateResult;
                }
                if (endDate != null && !"".equals(endDate.getText().toString().trim())) {
                    String dateResult = result + "&&";
                    result = dateResult + endDate.getText().toString();
                }
                break;
        }
        return result;
    }
}
