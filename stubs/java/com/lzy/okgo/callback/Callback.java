// Stand-in for OkGo (com.lzy.okgo): the main-thread callbacks of a request, and the conversion of the
// okhttp response body into the result type (run on the worker thread).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);

    void onFinish();

    /** Turns the body into the result; progress goes to report, which hands it to the main thread. */
    T convertResponse(okhttp3.Response response, ProgressReporter report) throws Throwable;

    interface ProgressReporter {
        void report(Progress progress);
    }
}
