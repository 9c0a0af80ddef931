// Stand-in for OkGo (com.lzy.okgo): a request that runs on okhttp's dispatcher and calls its Callback back
// on the main thread: onStart, downloadProgress..., then onSuccess or onError, then onFinish.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

/**
 * The call runs on okhttp's dispatcher, and the callbacks are posted to the main looper. A failure
 * reaches onError only as a Response with a null body: OkGo's own Response also carries the
 * exception, but this stub logs it and drops it.
 */
public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder newBuilder();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        okhttp3.Request request = newBuilder().url(url).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    T body = callback.convertResponse(response, p -> MAIN.post(() -> callback.downloadProgress(p)));
                    finish(callback, new Response<T>(body), true);
                } catch (Throwable t) {
                    fail(callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(Callback<T> callback, Throwable t) {
        Log.w("OkGo", "request failed: " + url, t);
        finish(callback, new Response<T>(null), false);
    }

    private void finish(final Callback<T> callback, final Response<T> result, final boolean success) {
        MAIN.post(() -> {
            if (success) {
                callback.onSuccess(result);
            } else {
                callback.onError(result);
            }
            callback.onFinish();
        });
    }
}
