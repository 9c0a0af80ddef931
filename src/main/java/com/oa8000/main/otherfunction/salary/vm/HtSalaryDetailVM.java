/*
 * View model for the salary slip detail screen; it only hands the Application to BaseViewModelMVVM
 * and adds no state or logic of its own.
 */
package com.oa8000.main.otherfunction.salary.vm;

import android.app.Application;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * <p>
 * Description: 工资条详情
 * </p>
 */
public class HtSalaryDetailVM extends BaseViewModelMVVM {

    public HtSalaryDetailVM(Application application) {
        super(application);
    }
}
