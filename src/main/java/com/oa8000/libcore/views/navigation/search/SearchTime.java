/*
 * Builds a search-filter row for picking a date, or a date and time, from scrolling wheels. The
 * wheels start at today's date and 00:00; each wheel's listener updates the shared year, month,
 * day, hour and minute fields, marks that a choice was made and refreshes the text field. Changing
 * the year or month rebuilds the day wheel for that month's length and reads the day back after a
 * short delay. Focusing or clicking the text field shows the wheel panel, and getResult formats
 * the fields only once some wheel has moved.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.views.loopview.LoopView;
import com.oa8000.libcore.views.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchTime implements SearchBaseCom, View.OnClickListener {
    private LinearLayout dateLayout;
    private LinearLayout datePickerRelativeLayout;// 选择时间

    private Context mContext;

    private Calendar calendar;// 定义日历类

    private TextView textView;// 显示的标题

    private TextView timeTextView;// 显示时间的输入框

    private LoopView yearLoopView;

    private LoopView monthLoopView;

    private LoopView dayLoopView;

    private LoopView hourLoopView;

    private LoopView minuteLoopView;

    private int year;// 定义年
    /**
     * Zero-based as returned by Calendar.MONTH, so it equals the month wheel's index and is
     * shifted by one only when formatted.
     */
    private int month;// 定义月
    private int day;// 定义日

    private String hour = "00";// 定义时
    private String minute = "00";// 定义分

    /**
     * Zero-padded strings built by getStringDate from month and day; they lag behind those fields
     * until it runs.
     */
    private String sMonth = "";// 定义月字符串
    private String sDay = "";// 定义日字符串

    private ArrayList<String> yearList = new ArrayList<String>();// 定义年数据

    private ArrayList<String> monthList = new ArrayList<String>();// 定义月数据

    private ArrayList<String> dayList = new ArrayList<String>();// 定义日数据

    private ArrayList<String> hourList = new ArrayList<String>();// 定义时数据

    private ArrayList<String> minuteList = new ArrayList<String>();// 定义分数据

    /**
     * Set by every wheel listener; until then getResult returns an empty string even though the
     * wheels show today's date.
     */
    private boolean isChoose = false;// 是否选则时间

    /**
     * 1 shows the hour and minute wheels and adds the time to the text; any other value gives a
     * date only.
     */
    private int chooseType;// 判断选则类型

    public SearchTime(Context context, String title) {
        this.chooseType = 0;
        this.mContext = context;
        this.initView();
        this.initData(title);
    }

    /**
     * 初始化搜索条件
     * @param context
     * @param title
     * @param type         0 表示不显示时分，1表示显示时分
     */
    public SearchTime(Context context, String title, int type) {
        this.chooseType = type;
        this.mContext = context;
        this.initView();
        this.initData(title);
    }

    private void initView() {
        calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);

        LayoutInflater factory = LayoutInflater.from(mContext);
        // 获得布局文件
        dateLayout = (LinearLayout) factory.inflate(R.layout.component_filter_time, null);

        timeTextView = (TextView) dateLayout.findViewById(R.id.filter_time_textview);

        // Focus changes and clicks both drive the wheel panel's visibility, through
        // setOnFocusChange and onClick.
        timeTextView.setFocusableInTouchMode(true);
        timeTextView.setOnClickListener(this);

        datePickerRelativeLayout = (LinearLayout) dateLayout.findViewById(R.id.filter_time_datePicker_part);

        textView = (TextView) dateLayout.findViewById(R.id.filter_time_title);

        yearLoopView = (LoopView) dateLayout.findViewById(R.id.filter_time_loopview_year);

        monthLoopView = (LoopView) dateLayout.findViewById(R.id.filter_time_loopview_month);

        dayLoopView = (LoopView) dateLayout.findViewById(R.id.filter_time_loopview_day);

        hourLoopView = (LoopView) dateLayout.findViewById(R.id.filter_time_loopview_hour);

        minuteLoopView = (LoopView) dateLayout.findViewById(R.id.filter_time_loopview_minute);

        // initDate reads the calendar set up above, and its lists must exist before initLoopView
        // hands them to the wheels.
        initDate();

        initLoopView();

        setOnFocusChange();
    }

    private void initDate() {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        getStringDate();
        // Years 2000 through 2098; the year wheel's position is the year minus the first entry, so
        // the current year has to lie in this range.
        for (int i = 2000; i < 2099; i++) {
            yearList.add(i + "");
        }

        for (int i = 1; i < 13; i++) {
            monthList.add(i + "");
        }

        // The day count depends on year and month, which were just taken from the calendar.
        for (int i = 1; i <= getDays(); i++) {
            dayList.add(i + "");
        }

        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add("" + i);
            }
        }

        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add("" + i);
            }
        }
    }

    private void setOnFocusChange() {
        timeTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    datePickerRelativeLayout.setVisibility(View.VISIBLE);
                } else {
                    datePickerRelativeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initLoopView() {
        yearLoopView.setItems(yearList);
        // Example: year 2010 gives index 2010 - 2000 = 10.
        yearLoopView.setInitPosition(year - Integer.parseInt(yearList.get(0)));
        yearLoopView.setItemsVisibleCount(7);
        yearLoopView.setTextSize(14);

        monthLoopView.setItems(monthList);
        // month is zero-based and matches the month list's index directly; day is one-based, hence
        // day - 1 below.
        monthLoopView.setInitPosition(month);
        monthLoopView.setItemsVisibleCount(7);
        monthLoopView.setTextSize(14);

        dayLoopView.setItems(dayList);
        dayLoopView.setInitPosition(day - 1);
        dayLoopView.setItemsVisibleCount(7);
        dayLoopView.setTextSize(14);

        // 判断是否需要显示时分
        if (chooseType == 1) {
            hourLoopView.setVisibility(View.VISIBLE);
            minuteLoopView.setVisibility(View.VISIBLE);
        } else {
            hourLoopView.setVisibility(View.GONE);
            minuteLoopView.setVisibility(View.GONE);
        }

        // Both wheels start at index 0, matching the initial "00" of hour and minute.
        hourLoopView.setItems(hourList);
        hourLoopView.setInitPosition(00);
        hourLoopView.setItemsVisibleCount(7);
        hourLoopView.setTextSize(14);

        minuteLoopView.setItems(minuteList);
        minuteLoopView.setInitPosition(00);
        minuteLoopView.setItemsVisibleCount(7);
        minuteLoopView.setTextSize(14);

        yearLoopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                isChoose = true;
                // Inverse of the initial position: index 10 gives 2010.
                year = Integer.parseInt(yearList.get(0)) + index;
                getDate();
            }
        });

        monthLoopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                isChoose = true;
                // sMonth is not refreshed here; getDate's delayed step calls getStringDate.
                month = index;
                getDate();
            }
        });

        dayLoopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                isChoose = true;
                // Day indexes start at 0, so index 4 means day 5, shown as "05".
                day = index + 1;
                getStringDate();
                showDate();
            }
        });

        hourLoopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                isChoose = true;
                hour = hourList.get(index);
                showDate();
            }
        });

        minuteLoopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                isChoose = true;
                minute = minuteList.get(index);
                showDate();
            }
        });
    }

    private void getStringDate() {
        // Pads to two digits: month 2 (March) gives "03", day 9 gives "09", day 12 stays "12".
        sMonth = "" + (month + 1);
        sDay = "" + day;
        if (10 > (month + 1)) {
            sMonth = "0" + (month + 1);
        }

        if (10 > day) {
            sDay = "0" + day;
        }
    }

    /**
     * 设置年月日相互关联
     */
    private void getDate() {
        // 由于每个月的天数都不同，所有设置日的数量
        dayList.clear();
        // Rebuilds the list with 28, 29, 30 or 31 entries for the newly chosen month.
        for (int i = 1; i <= getDays(); i++) {
            dayList.add(i + "");
        }

        dayLoopView.setItems(dayList);

        // The selected day is read back from the wheel 100 ms after the new items are set, and
        // only then are sMonth, sDay and the text refreshed; the Handler is bound to the calling
        // thread, which therefore needs a Looper.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                day = dayLoopView.getSelectedItem() + 1;
                getStringDate();
                showDate();
            }
        }, 100);
    }

    // 根据月份和年份获取该月的天数
    private int getDays() {
        int days = 31;

        // Indexes 3, 5, 8 and 10 are April, June, September and November, the 30-day months.
        if (month == 3 || month == 5 || month == 8 || month == 10) {
            days = 30;
        } else if (month == 1) {
            // The two leap branches together give 29 days whenever the year is divisible by 4,
            // e.g. 2004 gives 29 and 2001 gives 28; across the wheel's 2000 to 2098 range this
            // matches the calendar.
            if (year % 100 == 0 && year % 4 == 0)

            {
                days = 29;
            } else if (year % 100 != 0 && year % 4 == 0) {
                days = 29;
            } else {
                days = 28;
            }

        } else {
            days = 31;
        }

        return days;
    }

    private void showDate() {
        // 判断是否显示时分
        if (chooseType == 1) {
            // Example: 2010 with "03", "05", "07" and "30" gives "2010-03-05 07:30"; the date-only
            // form is "2010-03-05".
            timeTextView.setText(year + "-" + sMonth + "-" + sDay + " " + hour + ":" + minute);
        } else {
            timeTextView.setText(year + "-" + sMonth + "-" + sDay);
        }
    }

    @Override
    public void onClick(View view) {
        if (SingleClickSync.clickLock(view)) {
            return;
        }
        if (view.getId() == R.id.filter_time_textview) {

            // A click toggles the panel regardless of focus, so either a click or a focus change
            // can open or close it.
            if (datePickerRelativeLayout.getVisibility() == View.GONE) {
                datePickerRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                datePickerRelativeLayout.setVisibility(View.GONE);
            }
        }

    }

    private void initData(String title) {
        textView.setText(title);
    }

    public LinearLayout getSearchView() {
        return dateLayout;
    }

    @Override
    public String getResult() {
        String value = "";
        // Same format as showDate, but only after a wheel was moved.
        if (isChoose) {
            // 判断是否显示时分
            if (chooseType == 1) {
                value = year + "-" + sMonth + "-" + sDay + " " + hour + ":" + minute;
            } else {
                value = year + "-" + sMonth + "-" + sDay;
            }
        }

        return value;
    }

    @Override
    public void setInitValue() {

    }
}
