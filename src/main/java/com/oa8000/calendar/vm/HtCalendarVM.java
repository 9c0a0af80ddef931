/*
 * View model for the calendar screen that adds nothing beyond its base class.
 */
package com.oa8000.calendar.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtCalendarVM extends BaseViewModelMVVM {
    public HtCalendarVM(Application application) {
        super(application);
    }
}
