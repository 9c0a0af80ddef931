/*
 * Shows a bottom-anchored picker for a date, a date and time, a time only, or a year and month,
 * chosen by dateType 0–3, and returns the choice as a string. A constructor fixes the starting
 * text, either from a WebviewDataModel (its JSON model gives dateType, its data gives the value,
 * falling back to now) or straight from a caller string. onCreate parses that text through getDate
 * into the year, month, day, hour and minute fields and shows only the pickers the mode needs.
 * Picker listeners keep those fields current, and the tab labels swap the date and time pickers.
 * Submit formats the fields in putData, hands the string to OnSubmitListener and dismisses; flg
 * records which constructor ran, because year-month mode parses and returns a full date only on
 * the model path.
 */
package com.oa8000.libcore.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import com.oa8000.common.model.DateAndTimeModel;
import com.oa8000.common.model.webview.WebviewDataModel;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.SingleClickSync;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/******************************************************************************************
 * 文件名：DateTimePickerDialog.java
 ****************************************************************************************/
public class DateTimePickerDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives the formatted result; when it stays null, submit only dismisses the dialog.
     */
    private OnSubmitListener onSubmitListener;

    private DatePicker datePicker;
    private DatePicker noDayDatePicker;
    private TimePicker timePicker;

    private TextView dataTextView;
    private TextView timeTextView;
    private TextView btnSubmit;

    private ImageView dateUnderlineImageView;
    private ImageView timeUnderlineImageView;

    private RelativeLayout datePartRelativeLayout;
    private RelativeLayout timePartRelativeLayout;

    /**
     * Live selection read by putData; month is zero-based as Calendar and DatePicker use it, so
     * display and output add 1.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

    private Context mContext;
    private WebviewDataModel model = new WebviewDataModel();
    /**
     * 0 means yyyy-MM-dd, 1 yyyy-MM-dd HH:mm, 2 HH:mm, 3 year and month; any other value sets no
     * picker and submits an empty string.
     */
    private int dateType;
    /**
     * Text parsed by getDate; its format must match dateType, and for dateType 3 also flg.
     */
    private String date;
    //模式【0/1】
    private int flg;
    /**
     * Used only in the model constructor, to read dateType.
     */
    private DateAndTimeModel timeModel;

    /**
     * When the model carries no data, the current moment is formatted for the mode, e.g. 9:05 in
     * time mode gives "09:05", so getDate always has text to parse.
     */
    public DateTimePickerDialog(Context context, WebviewDataModel model) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        this.model = model;
        flg = 0;
        timeModel = JsonUtil.toBean(model.getModel(), DateAndTimeModel.class);
        dateType = timeModel.getDateType();
        if (model.getData() != null && (!model.getData().isEmpty())) {
            date = model.getData();
        } else {
            Date d = new Date();
            //日期模型
            if (dateType == 0 || dateType == 3) {
                date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
            } else if (dateType == 1) {//日期时间模型
                date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(d);
            } else if (dateType == 2) {//时间模型
                date = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(d);
            }
        }
    }

    /**
     * The caller's string must already match dateType's format; for dateType 3 that is "yyyy-MM",
     * since flg 1 makes getDate parse that pattern.
     */
    public DateTimePickerDialog(Context context, String date, int dateType) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        mContext = context;
        this.date = date;
        this.dateType = dateType;
        flg = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the screen; WRAP_CONTENT
        // height and bottom gravity keep it anchored at the bottom with the slide animation.
        Window mWindow = getWindow();
        mWindow.setWindowAnimations(R.style.Animation_Bottom);

        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(lp);
        mWindow.setGravity(Gravity.BOTTOM);


        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_date_and_time, null);
        setContentView(view);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        datePicker = findViewById(R.id.date_datePicker);
        timePicker = findViewById(R.id.date_timePicker);
        //只有年月
        noDayDatePicker = findViewById(R.id.date_noday_datePicker);
        // Runs in every mode, so the year-month picker never shows a day column whenever it
        // becomes visible.
        hideDay(noDayDatePicker);
        dataTextView = findViewById(R.id.date_textview);
        //只有年月
        if (dateType == 3) {
            // Disabled and given no listener, so in year-month mode a tap can never reach onClick
            // and reveal the full date picker.
            dataTextView.setEnabled(false);
        } else {
            dataTextView.setEnabled(true);
            dataTextView.setOnClickListener(this);
        }

        timeTextView = findViewById(R.id.time_textview);
        timeTextView.setOnClickListener(this);

        btnSubmit = findViewById(R.id.date_submit);
        btnSubmit.setOnClickListener(this);

        dateUnderlineImageView = findViewById(R.id.date_date_underline);
        timeUnderlineImageView = findViewById(R.id.date_time_underline);

        datePartRelativeLayout = findViewById(R.id.date_part);
        timePartRelativeLayout = findViewById(R.id.time_part);


        // Must run before the label texts and picker init calls below, because they all read the
        // parsed fields.
        getDate();

        //日期时间模型
        if (dateType == 0 || dateType == 1) {
            dataTextView.setText(showDate(year, month, day));
        } else if (dateType == 3) {//只有年月
            dataTextView.setText(showDate(year, month));
        }

        // Set in every mode; modes 0 and 3 never parse a time, so hour and minute stay 0 and the
        // hidden label reads "00:00".
        timeTextView.setText(showTime(hour, minute));

        //日期
        if (dateType == 0) {
            timePartRelativeLayout.setVisibility(View.GONE);
            timePicker.setVisibility(View.GONE);
            datePicker.updateDate(year, month, day);
        } else if (dateType == 1) {//日期时间
            datePicker.updateDate(year, month, day);
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        } else if (dateType == 2) {//时间

            datePartRelativeLayout.setVisibility(View.GONE);
            datePicker.setVisibility(View.GONE);
            timePicker.setVisibility(View.VISIBLE);

            // Time-only mode marks the time tab as active, since it is the only one shown.
            timeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            timeUnderlineImageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_hint));
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        } else if (dateType == 3) {//只有年月
            timePartRelativeLayout.setVisibility(View.GONE);
            timePicker.setVisibility(View.GONE);
            datePicker.setVisibility(View.GONE);
            noDayDatePicker.setVisibility(View.VISIBLE);
        }

        // init both seeds the picker and installs the listener; the lambda's parameters shadow the
        // fields, hence the explicit this when storing them for putData.
        datePicker.init(year, month, day, (picker, year, month, day) -> {
            this.year = year;
            this.month = month;
            this.day = day;

            dataTextView.setText(showDate(year, month, day));


        });

        // Keeps hour and minute in step with the wheel so submit returns what the picker shows.
        timePicker.setOnTimeChangedListener((picker, hourOfDay, minute) -> {
            this.hour = hourOfDay;
            this.minute = minute;

            timeTextView.setText(showTime(hourOfDay, minute));
        });


        // The listener only updates year and month. day keeps its parsed value, so with flg 0 the
        // submitted date carries the original day. flg 1 parses no day, so the picker opens on
        // the 1st.
        noDayDatePicker.init(year, month, day == 0 ? 1 : day, (picker, year, month, day) -> {
            this.year = year;
            this.month = month;
            dataTextView.setText(showDate(year, month));
        });
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    @Override
    public void onClick(View v) {
        // When clickLock returns true the click is dropped, so a quick repeat cannot submit twice.
        if (SingleClickSync.clickLock(v)) {
            return;
        }
        int id = v.getId();
        // Date tab: shows the date picker, hides the time picker and swaps underline and text
        // colours so the active tab is black with the hint underline.
        if (id == R.id.date_textview) {
            timePicker.setVisibility(View.GONE);
            datePicker.setVisibility(View.VISIBLE);


            dateUnderlineImageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_hint));
            timeUnderlineImageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_color));

            dataTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
            timeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_hint));
        } else if (id == R.id.time_textview) {
            timePicker.setVisibility(View.VISIBLE);
            datePicker.setVisibility(View.GONE);

            dateUnderlineImageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white_color));
            timeUnderlineImageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_hint));

            dataTextView.setTextColor(ContextCompat.getColor(mContext, R.color.color_hint));
            timeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.text_black));
        } else if (id == R.id.date_submit) {
            putData();
        }
    }

    //隐藏日历控件“日”部分
    private void hideDay(DatePicker mDatePicker) {
        try {
            int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
            if (daySpinnerId != 0) {
                View daySpinner = mDatePicker.findViewById(daySpinnerId);
                if (daySpinner != null) {
                    daySpinner.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Parses date with the pattern of the current mode and copies fields out through Calendar;
     * fields a mode does not parse keep 0, e.g. time mode leaves year, month and day at 0, and
     * year-month with flg 1 leaves day 0.
     */
    private void getDate() {
        //日期
        if (dateType == 0) {
            Date d = DateUtils.stringToDate(date, "yyyy-MM-dd");

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else if (dateType == 1) {//日期时间
            Date d = DateUtils.stringToDate(date, "yyyy-MM-dd HH:mm");

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else if (dateType == 2) {//时间
            Date d = DateUtils.stringToDate(date, "HH:mm");

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            hour = calendar.get(Calendar.HOUR_OF_DAY);
            minute = calendar.get(Calendar.MINUTE);
        } else if (dateType == 3) {//只有年月
            if (flg == 0) {
                Date d = DateUtils.stringToDate(date, "yyyy-MM-dd");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } else if (flg == 1) {
                Date d = DateUtils.stringToDate(date, "yyyy-MM");
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(d);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
            }
        }
    }

    /**
     * Adds 1 to the zero-based month, pads month and day to two digits and joins them with the
     * localized year, month and day suffixes; month index 2 with day 5 gives "03" and "05".
     */
    private String showDate(int year, int month, int day) {
        int mMonth = month + 1;

        String monthString = mMonth + "";
        String dayString = day + "";

        if (10 > mMonth) {
            monthString = "0" + mMonth;
        }

        if (10 > day) {
            dayString = "0" + day;
        }

        return year + mContext.getString(R.string.commDateSelectYear) + monthString + mContext.getString(R.string.commDateSelectMonth) + dayString + mContext.getString(R.string.commDateSelectDay);
    }

    //年月
    private String showDate(int year, int month) {
        int mMonth = month + 1;

        String monthString = mMonth + "";

        if (10 > mMonth) {
            monthString = "0" + mMonth;
        }

        return year + mContext.getString(R.string.commDateSelectYear) + monthString + mContext.getString(R.string.commDateSelectMonth);
    }

    /**
     * Pads both parts to two digits, e.g. hour 9, minute 5 gives "09:05".
     */
    private String showTime(int hour, int minute) {
        String hourString = hour + "";
        String minuteString = minute + "";
        if (10 > hour) {
            hourString = "0" + hour;
        }
        if (10 > minute) {
            minuteString = "0" + minute;
        }

        return hourString + ":" + minuteString;
    }

    /**
     * Uses the same padding as the display helpers but joins with "-" and ":"; e.g. time mode with
     * hour 7, minute 30 yields "07:30".
     */
    private void putData() {
        String result = "";
        String monthString = (month + 1) + "";
        String dayString = day + "";
        String hourString = hour + "";
        String minuteString = minute + "";
        if (10 > month + 1) {
            monthString = "0" + (month + 1);
        }

        if (10 > day) {
            dayString = "0" + day;
        }

        if (10 > hour) {
            hourString = "0" + hour;
        }

        if (10 > minute) {
            minuteString = "0" + minute;
        }

        if (dateType == 0) {
            result = year + "-" + monthString + "-" + dayString;
        } else if (dateType == 1) {
            result = year + "-" + monthString + "-" + dayString + " " + hourString + ":" + minuteString;
        } else if (dateType == 2) {
            result = hourString + ":" + minuteString;
        } else if (dateType == 3) {//只有年月
            // flg 0 returns a full date whose day is the parsed one, since the year-month listener
            // never changes day.
            if (flg == 0) {
                result = year + "-" + monthString + "-" + dayString;
            } else if (flg == 1) {
                result = year + "-" + monthString;
            }
        }

        if (onSubmitListener != null) {
            onSubmitListener.onSubmit(result);
        }

        dismiss();
    }

    public interface OnSubmitListener {
        public void onSubmit(String str);
    }
}
