/*
 * Its only member is a constructor that forwards the Application to BaseViewModelMVVM; it adds
 * nothing to the base.
 */
package com.oa8000.trace.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.oa8000.libcore.base.BaseViewModelMVVM;

/**
 * <p>标题: TraceFlowChartVM</p>
 * <p>功能: 流程图</p>
 */
public class TraceFlowChartVM extends BaseViewModelMVVM {
    public TraceFlowChartVM(@NonNull Application application) {
        super(application);
    }
}
