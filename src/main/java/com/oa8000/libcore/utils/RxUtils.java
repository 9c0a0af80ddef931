package com.oa8000.libcore.utils;

import com.oa8000.libcore.http.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers of the request chains. They are raw on purpose: a request answers a String that
 * the subscribed Api*DisposableObserver decodes into its own type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RxUtils {

    /**
     * Runs the request on the io thread and answers on the main thread.
     */
    public static ObservableTransformer observableToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the request and answers on io threads.
     */
    public static ObservableTransformer observableToThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Turns any failure into a ResponseThrowable with its ExceptionHandle code and message.
     */
    public static ObservableTransformer exceptionTransformer() {
        return upstream -> upstream
                .onErrorResumeNext((io.reactivex.functions.Function<Throwable, Observable>) throwable
                        -> Observable.error(ExceptionHandle.handleException(throwable)));
    }
}
