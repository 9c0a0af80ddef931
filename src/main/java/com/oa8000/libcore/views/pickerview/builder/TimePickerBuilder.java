/*
 * Holds every option of a time picker in public fields that TimePickerView reads directly when it
 * is built. Each setter stores one value and returns the builder so the calls can be chained, and
 * build() creates a new picker view from the current values. Changes made after build() affect an
 * existing picker only where that view reads the field later, such as the listeners or the decor
 * view when it is shown.
 */
package com.oa8000.libcore.views.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.oa8000.libcore.views.pickerview.listener.OnTimeSelectChangeListener;
import com.oa8000.libcore.views.pickerview.listener.OnTimeSelectListener;
import com.oa8000.libcore.views.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the options of a time picker: which of year, month, day, hour, minute and second it
 * shows, the first time, the range, the title, the listeners and where it shows.
 */
public class TimePickerBuilder {
    public final Context context;
    /**
     * Receives the time only when the dialog's confirm button is pressed, after it is clamped into
     * the range.
     */
    public final OnTimeSelectListener timeSelectListener;
    /**
     * Called after every wheel change with the updated time; may stay null.
     */
    public OnTimeSelectChangeListener timeSelectChangeListener;
    /**
     * Six flags in the order year, month, day, hour, minute, second, matched by index to the
     * picker's field table, so the array needs at least six entries. The default shows only the
     * date.
     */
    public boolean[] type = {true, true, true, false, false, false};
    /**
     * When null, the picker starts at the current time.
     */
    public Calendar date;
    /**
     * Only the year of each bound sets the year wheel's range, which defaults to ten years on
     * either side of the start year; the full instants clamp the confirmed time.
     */
    public Calendar startDate;
    public Calendar endDate;
    public String titleText;
    public int itemVisibleCount = 7;
    /**
     * Applied to the dialog title through TextView.setTextSize, so it is in scaled pixels.
     */
    public int titleSize = 17;
    public int contentTextSize = 16;
    public int titleBgColor;
    /**
     * Opaque white in ARGB, used behind the wheels.
     */
    public int bgColor = 0xFFFFFFFF;
    public int outSideColor;
    public float lineSpacingMultiplier = 1.6f;
    public boolean cyclic;
    public boolean dialog;
    public boolean hideTitleBar;
    /**
     * When set and dialog is false, show() replaces this group's children with the wheels instead
     * of opening a dialog.
     */
    public ViewGroup decorView;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setItemVisibleCount(int count) {
        this.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        this.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        this.bgColor = color;
        return this;
    }

    public TimePickerBuilder setOutSideColor(int color) {
        this.outSideColor = color;
        return this;
    }

    public TimePickerBuilder setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int size) {
        this.contentTextSize = size;
        return this;
    }

    public TimePickerBuilder isCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public TimePickerBuilder isDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public TimePickerBuilder setIsHideTitleBar(boolean hide) {
        this.hideTitleBar = hide;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
