/*
 * Shows a bottom-anchored chooser for a date, a time, or both, using a month calendar and an
 * embedded wheel time picker, and returns the pick through a ServiceCallback. The constructors
 * store the starting text and its format, and the format selects type 0 (both), 1 (date only) or 2
 * (time only). onCreate binds the views and the OK button, then initDate parses the text into the
 * year to minute fields, arranges the tabs for the type and calls initCalendarDate, initTimeDate
 * or both. The calendar and time listeners overwrite those fields, and OK formats them for the
 * type, passes the string to the callback and dismisses.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.views.pickerview.builder.TimePickerBuilder;

import java.util.Date;

public class DateTimeSelectorDialog extends Dialog {
    /******************************************************************************************
     常量
     ***************************************************************************************/
    public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    /**
     * Only DATE_FORMAT_YYYY_MM_DD and DATE_FORMAT_HH_MM select types 1 and 2; any other format
     * string yields type 0.
     */
    public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT_HH_MM = "HH:mm";
    /**
     * Filled by initDate from DateUtils and overwritten by the calendar and time listeners; OK
     * pads and concatenates them unchanged.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 0;
    int minute = 0;
    /******************************************************************************************
     全局变量
     ***************************************************************************************/
    private Context mContext;
    private LinearLayout selectYearMonthDayLayout;
    private LinearLayout selectHourMinuteLayout;
    private TextView selectYearMonthDay;
    private View lineYearMonthDay;
    private TextView selectHourMinute;
    private View lineHourMinute;
    private LinearLayout llYearMonthDayLayout;
    private LinearLayout llHourMinuteLayout;
    private TextView btnOk;
    private TextView toolYearMonth;
    private CalendarView mCalendarView;
    /**
     * Must describe dateString, because initDate and initTimeDate both parse with it.
     */
    private String dateFormatString = DATE_FORMAT_YYYY_MM_DD_HH_MM; //日期格式
    private String dateString = "";//日期字符串
    private ServiceCallback<String> callback;
    private int type = 0;//1 = 只选择年月日 2 = 时分

    public DateTimeSelectorDialog(Context context, String dateString) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;

        this.dateString = dateString;
        this.dateFormatString = DATE_FORMAT_YYYY_MM_DD_HH_MM;
        type = 0;
    }

    /**
     * e.g. "HH:mm" gives type 2 and "yyyy-MM-dd" type 1, while any other pattern falls back to
     * type 0 with both tabs shown.
     */
    public DateTimeSelectorDialog(Context context, String dateString, String dateFormatString) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;

        this.dateString = dateString;
        this.dateFormatString = dateFormatString;

        if (DATE_FORMAT_YYYY_MM_DD.equals(dateFormatString)) {
            this.type = 1;
        } else if (DATE_FORMAT_HH_MM.equals(dateFormatString)) {
            this.type = 2;
        } else {
            this.type = 0;
        }
    }

    public void setCallback(ServiceCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.Animation_Bottom);

        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_date_time_selector, null);
        setContentView(view);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        selectYearMonthDayLayout = (LinearLayout) findViewById(R.id.selectYearMonthDayLayout);
        selectHourMinuteLayout = (LinearLayout) findViewById(R.id.selectHourMinuteLayout);

        selectYearMonthDay = (TextView) findViewById(R.id.selectYearMonthDay);
        lineYearMonthDay = findViewById(R.id.lineYearMonthDay);
        selectHourMinute = (TextView) findViewById(R.id.selectHourMinute);
        lineHourMinute = findViewById(R.id.lineHourMinute);

        llYearMonthDayLayout = (LinearLayout) findViewById(R.id.llYearMonthDayLayout);
        llHourMinuteLayout = (LinearLayout) findViewById(R.id.llHourMinuteLayout);

        btnOk = findViewById(R.id.btnOk);
        toolYearMonth = (TextView) findViewById(R.id.toolYearMonth);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);


        // Builds the full date-time string first and replaces it for types 1 and 2; e.g. hour 8,
        // minute 0 in type 2 returns "08:00". The callback is optional, and the dialog dismisses
        // either way.
        btnOk.setOnClickListener(v -> {
            //返回值
            String string = year + "-" + getPattenDate(month) + "-" + getPattenDate(day) + " " + getPattenDate(hour) + ":" + getPattenDate(minute);
            if (type == 1) {
                //返回年月日
                string = year + "-" + getPattenDate(month) + "-" + getPattenDate(day);
            } else if (type == 2) {
                //返回时分
                string = getPattenDate(hour) + ":" + getPattenDate(minute);
            }

            if (null != callback) {
                callback.setResult(string);
            }

            this.dismiss();
        });

        //初始化数据
        this.initDate();
    }

    /**
     * 初始化日期
     */
    private void initDate() {
        // initTimeDate parses the same text again with the same format, so both parses see the
        // same value.
        Date date = DateUtils.stringToDate(dateString, dateFormatString);
        year = DateUtils.getYear(date);
        month = DateUtils.getMonth(date);
        day = DateUtils.getDay(date);
        hour = DateUtils.getHour(date);
        minute = DateUtils.getMinute(date);

        // The line and ll views mark which tab is active, while the select layouts hide a tab
        // entirely; type 1 removes the time tab and type 2 the date tab.
        if (type == 0) {
            lineHourMinute.setVisibility(View.INVISIBLE);
            lineYearMonthDay.setVisibility(View.VISIBLE);

            llHourMinuteLayout.setVisibility(View.INVISIBLE);
            llYearMonthDayLayout.setVisibility(View.VISIBLE);

            selectYearMonthDayLayout.setVisibility(View.VISIBLE);
            selectHourMinuteLayout.setVisibility(View.VISIBLE);
            //日历日期选择
            this.initCalendarDate();
            //时分日期选择
            this.initTimeDate();
        } else if (type == 1) {
            lineHourMinute.setVisibility(View.INVISIBLE);
            lineYearMonthDay.setVisibility(View.VISIBLE);

            llHourMinuteLayout.setVisibility(View.INVISIBLE);
            llYearMonthDayLayout.setVisibility(View.VISIBLE);

            selectYearMonthDayLayout.setVisibility(View.VISIBLE);
            selectHourMinuteLayout.setVisibility(View.GONE);
            //日历日期选择
            this.initCalendarDate();
        } else if (type == 2) {
            lineHourMinute.setVisibility(View.VISIBLE);
            lineYearMonthDay.setVisibility(View.INVISIBLE);

            llHourMinuteLayout.setVisibility(View.VISIBLE);
            llYearMonthDayLayout.setVisibility(View.INVISIBLE);

            selectYearMonthDayLayout.setVisibility(View.GONE);
            selectHourMinuteLayout.setVisibility(View.VISIBLE);
            // 时分
            selectHourMinute.setText(getPattenDate(hour) + ":" + getPattenDate(minute));
            //时分日期选择
            this.initTimeDate();
        }
    }

    /**
     * 日历日期选择
     */
    private void initCalendarDate() {
        //单选
        mCalendarView.setSelectSingleMode();
        //初始日期
        mCalendarView.scrollToCalendar(year, month, day);
        // Returns true, making a day unselectable, for any day that compares before today; today
        // is rebuilt from the current date on every call.
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(Calendar calendar) {
                //  拦截今天之前日期的选择
                Calendar today = new Calendar();
                today.setYear(DateUtils.getYear(new Date()));
                today.setMonth(DateUtils.getMonth(new Date()));
                today.setDay(DateUtils.getDay(new Date()));
                return calendar.compareTo(today) < 0;
            }

            @Override
            public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {

            }
        });
        //显示日期
        toolYearMonth.setText(getYearMonth(year, month));

        // 年月日
        selectYearMonthDay.setText(year + "-" + getPattenDate(month) + "-" + getPattenDate(day));
        // 时分
        selectHourMinute.setText(getPattenDate(hour) + ":" + getPattenDate(minute));

        // Date tab click shows the calendar part and hides the time part.
        selectYearMonthDayLayout.setOnClickListener(v -> {
            lineHourMinute.setVisibility(View.INVISIBLE);
            lineYearMonthDay.setVisibility(View.VISIBLE);

            llHourMinuteLayout.setVisibility(View.INVISIBLE);
            llYearMonthDayLayout.setVisibility(View.VISIBLE);
        });

        //日历事件监听
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                year = calendar.getYear();
                month = calendar.getMonth();
                day = calendar.getDay();
                //年月
                toolYearMonth.setText(getYearMonth(calendar.getYear(), calendar.getMonth()));
                //年月日
                selectYearMonthDay.setText(year + "-" + getPattenDate(month) + "-" + getPattenDate(day));
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

        });

        // Paging months only updates the header; the selected year, month and day stay unchanged.
        mCalendarView.setOnMonthChangeListener((year, month) -> toolYearMonth.setText(getYearMonth(year, month)));
    }

    /**
     * 时分日期选择
     */
    private void initTimeDate() {
        //初始时间
        Date initDate = DateUtils.stringToDate(dateString, dateFormatString);

        // Time tab click shows the wheel part and hides the calendar part.
        selectHourMinuteLayout.setOnClickListener(v -> {
            lineHourMinute.setVisibility(View.VISIBLE);
            lineYearMonthDay.setVisibility(View.INVISIBLE);

            llHourMinuteLayout.setVisibility(View.VISIBLE);
            llYearMonthDayLayout.setVisibility(View.INVISIBLE);
        });
        // isDialog(false) with setDecorView embeds the wheel inside llHourMinuteLayout; the type
        // flags show only the hour and minute columns, cycling.
        TimePickerBuilder typePickerBuilder = new TimePickerBuilder(mContext, null);
        typePickerBuilder.isDialog(false)
                .setDecorView(llHourMinuteLayout)
                .setIsHideTitleBar(true)
                .setDate(DateUtils.convertToCalendar(initDate))
                .setType(new boolean[]{false, false, false, true, true, false}).setItemVisibleCount(5).setLineSpacingMultiplier(3.0f)
                .setOutSideColor(ContextCompat.getColor(getContext(), R.color.transparent))
                .setBgColor(ContextCompat.getColor(mContext, R.color.transparent)).setContentTextSize(16)
                .isCyclic(true).setTimeSelectChangeListener(date -> {
                    // Each wheel change stores hour and minute and refreshes the tab label.
                    hour = DateUtils.getHour(date);
                    minute = DateUtils.getMinute(date);
                    selectHourMinute.setText(getPattenDate(hour) + ":" + getPattenDate(minute));
                });
        typePickerBuilder.build().show();
    }

    /**
     * < 10 补齐0
     */
    private String getPattenDate(int number) {
        // Pads single digits, e.g. 7 gives "07" and 12 stays "12".
        if (number < 10) {
            return "0" + number;
        } else {
            return number + "";
        }
    }

    /**
     * 年月
     */
    private String getYearMonth(int year, int month) {
        // Unlike the other labels the month is not padded, so month 3 prints as "3" followed by
        // the month suffix.
        return year + getContext().getString(R.string.commDateSelectYear) + month + getContext().getString(R.string.commDateSelectMonth);
    }
}
