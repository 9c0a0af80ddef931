/*
 * Builds one LoopView wheel for each field that the builder's type flags select, and keeps one
 * Calendar that every wheel edits as it comes to rest. show() either puts the wheels into the
 * builder's decor view or wraps them in a dialog with an optional title bar. In the dialog, the
 * confirm button clamps the calendar to the builder's range and hands the time to the select
 * listener. The change listener hears each edit as it happens, before any clamping.
 */
package com.oa8000.libcore.views.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;
import com.oa8000.libcore.views.loopview.LoopView;
import com.oa8000.libcore.views.pickerview.builder.TimePickerBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for the fields the builder chose. Shown inside the builder's decor view, or else in a
 * dialog with a title and a confirm button that hands the time to the select listener.
 */
public class TimePickerView {
    /**
     * Indexed in the same order as the builder's type flags.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder builder;
    /**
     * The single time that every wheel reads at setup and writes on change; it starts at the
     * builder's date or at now.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final LinearLayout wheels;
    private Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        if (builder.date != null) {
            calendar.setTimeInMillis(builder.date.getTimeInMillis());
        }
        wheels = new LinearLayout(builder.context);
        wheels.setBackgroundColor(builder.bgColor);
        int year = calendar.get(Calendar.YEAR);
        int firstYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : year - 10;
        int lastYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : year + 10;
        for (int f = 0; f < FIELDS.length; f++) {
            if (!builder.type[f]) {
                continue;
            }
            final int field = FIELDS[f];
            List<String> items = new ArrayList<>();
            // The first value shown is the start year for years, 1 for days, and 0 for everything
            // else, which lines up with Calendar's zero-based months.
            int first = field == Calendar.YEAR ? firstYear : field == Calendar.DAY_OF_MONTH ? 1 : 0;
            // Every month is given 31 days here; an impossible day is cut down when it is chosen.
            int last = field == Calendar.YEAR ? lastYear : field == Calendar.MONTH ? 11
                    : field == Calendar.DAY_OF_MONTH ? 31 : field == Calendar.HOUR_OF_DAY ? 23 : 59;
            for (int v = first; v <= last; v++) {
                // Months are stored from 0 but shown from 1, so index 0 reads "1".
                items.add(String.valueOf(field == Calendar.MONTH ? v + 1 : v));
            }
            // Turns a wheel index back into a field value, and a field value into the first wheel
            // position.
            final int offset = first;
            LoopView wheel = new LoopView(builder.context);
            wheel.setItems(items);
            wheel.setItemsVisibleCount(builder.itemVisibleCount);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setInitPosition(calendar.get(field) - offset);
            wheel.setListener(index -> {
                int value = index + offset;
                if (field == Calendar.DAY_OF_MONTH) {
                    // Limits the day to the length of the current month; picking 31 in a 30-day
                    // month stores 30.
                    value = Math.min(value, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                } else if (field == Calendar.YEAR || field == Calendar.MONTH) {
                    // The day is parked at 1 while the year or month changes, then restored within
                    // the new month's length. For example, on January 31, choosing February in a
                    // non-leap year ends on the 28th instead of rolling over into March.
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(field, value);
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                calendar.set(field, value);
                if (builder.timeSelectChangeListener != null) {
                    builder.timeSelectChangeListener.onTimeSelectChanged(calendar.getTime());
                }
            });
            // Equal weights split the width evenly between however many wheels are shown.
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void show() {
        // Inline mode ends here, with no title bar and no confirm button, so the select listener
        // is not called; only the change listener reports the time.
        if (builder.decorView != null && !builder.dialog) {
            builder.decorView.removeAllViews();
            builder.decorView.addView(wheels);
            return;
        }
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        if (!builder.hideTitleBar) {
            LinearLayout titleBar = new LinearLayout(builder.context);
            titleBar.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(builder.context);
            title.setText(builder.titleText);
            title.setTextSize(builder.titleSize);
            titleBar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            TextView confirm = new TextView(builder.context);
            confirm.setText(R.string.timePickerConfirm);
            confirm.setPadding(32, 24, 32, 24);
            confirm.setOnClickListener(this::returnData);
            titleBar.addView(confirm);
            content.addView(titleBar);
        }
        // A view can have only one parent, so the wheels are detached from an earlier parent
        // before they are added again.
        if (wheels.getParent() != null) {
            ((ViewGroup) wheels.getParent()).removeView(wheels);
        }
        content.addView(wheels);
        dialog = new Dialog(builder.context);
        dialog.setContentView(content);
        dialog.show();
    }

    /**
     * Reached only from the confirm button. It moves a time outside the builder's bounds to the
     * nearest bound, reports the time, and closes the dialog.
     */
    private void returnData(View v) {
        if (builder.startDate != null && calendar.before(builder.startDate)) {
            calendar.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && calendar.after(builder.endDate)) {
            calendar.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        if (builder.timeSelectListener != null) {
            builder.timeSelectListener.onTimeSelect(calendar.getTime(), v);
        }
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
