/*
 * Forwards each RxJava event to the callback: subscription to onStart, each item to onSuccess, an
 * error to onError and completion to onCompleted. A null callback simply drops them.
 */
package com.oa8000.libcore.http.download;

import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.ToastUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * Hands the events of a download on to its ProgressCallBack. With showError (the default) a failed
 * download also shows a toast.
 */
public class DownLoadSubscriber<T> extends DisposableObserver<T> {

    private final ProgressCallBack<T> callBack;
    private final boolean showError;

    public DownLoadSubscriber(ProgressCallBack<T> callBack) {
        this(callBack, true);
    }

    public DownLoadSubscriber(ProgressCallBack<T> callBack, boolean showError) {
        this.callBack = callBack;
        this.showError = showError;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (callBack != null) {
            callBack.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        if (callBack != null) {
            // Each item emitted reaches onSuccess, so a stream with several items calls it several
            // times.
            callBack.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The toast comes before the callback is told, and whatever the error, it shows the same
        // network message.
        if (showError) {
            ToastUtils.showShortSafe(Utils.getContext().getString(R.string.network_error));
        }
        if (callBack != null) {
            callBack.onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (callBack != null) {
            callBack.onCompleted();
        }
    }
}
