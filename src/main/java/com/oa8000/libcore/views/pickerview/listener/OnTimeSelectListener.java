package com.oa8000.libcore.views.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the time confirmed in a time picker.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
