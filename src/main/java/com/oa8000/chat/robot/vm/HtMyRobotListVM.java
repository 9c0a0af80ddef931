/*
 * View model that only hands the Application to its base class.
 */
package com.oa8000.chat.robot.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

public class HtMyRobotListVM extends BaseViewModelMVVM {
    public HtMyRobotListVM(Application application) {
        super(application);
    }
}
