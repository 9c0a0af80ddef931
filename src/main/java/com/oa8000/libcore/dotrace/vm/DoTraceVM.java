/*
 * Sends a new trace record to the server through DoTraceModel from the view model layer, with no
 * result handed back to callers.
 */
package com.oa8000.libcore.dotrace.vm;

import android.app.Application;

import com.oa8000.common.model.trace.TraceData;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.dotrace.service.DoTraceModel;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

/**
 * 创建跟踪VM
 */
public class DoTraceVM extends BaseViewModelMVVM {

    private DoTraceModel doTraceModel = new DoTraceModel();

    public DoTraceVM(Application application) {
        super(application);
    }

    public void doCreatSendTrace(TraceData traceData) {
        // The VM itself is passed to doOnSubscribe, so it receives the subscription's Disposable
        // when the request starts.
        doTraceModel.doCreatSendTrace(traceData)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object response) {
                    }
                });
    }
}
