/*
 * Shared transformers that subscribe on the IO scheduler and deliver on the Android main thread.
 * Each generic accessor returns the same raw instance, cast to the element type the caller needs.
 */
package com.jallaza.imsdk.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    public static final ObservableTransformer schedulersTransformer = upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    public static final SingleTransformer singleSchedulersTransformer = upstream -> upstream.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());

    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer<T, T> observableSchedulers() {
        // The unchecked cast holds because the transformer only moves work between threads and
        // never changes the element type.
        return (ObservableTransformer<T, T>) schedulersTransformer;
    }

    @SuppressWarnings("unchecked")
    public static <T> SingleTransformer<T, T> singleSchedulers() {
        return (SingleTransformer<T, T>) singleSchedulersTransformer;
    }
}
