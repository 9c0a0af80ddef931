package com.oa8000.libcore.views.pickerview.listener;

import java.util.Date;

/**
 * Told the time a time picker's wheels show, each time a wheel comes to rest.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
