/*
 * A view model subclass with no state or behavior of its own; its only constructor hands the
 * Application straight to BaseViewModelMVVM.
 */
package com.oa8000.meeting.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtMeetingListVM extends BaseViewModelMVVM {
    /**
     * 构造方法
     *
     * @param application Application
     */
    public HtMeetingListVM(@NonNull Application application) {
        super(application);
    }
}
