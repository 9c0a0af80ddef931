/*
 * OkHttp interceptor that sets five identity headers, read from SharedUtil storage, only on
 * requests whose URL contains "/fcData/" or "/fcWeb/". All other requests go on unchanged. It logs
 * the header names before and after the change, and the URL. An exception while reading storage is
 * logged and swallowed, so the request still goes ahead with whatever headers were set before the
 * failure.
 */
package com.oa8000.libcore.http.interceptor;

import android.util.Log;

import com.oa8000.common.utils.SharedUtil;
import com.oa8000.common.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * IM网络请求拦截器，在请求过程中拦截请求添加一些请求头
 */
public class ImSimBaseInterceptor implements Interceptor {

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // 只记录请求头名称，不记录其值
        Log.d("HtOkHttp", "HtOkHttp 3.10.0 ImSimBaseInterceptor() newRequest headers = " + request.headers().names().toString());
        Request.Builder requestBuilder = request.newBuilder();
        try {
            Log.d("HtOkHttp", "HtOkHttp 3.10.0 ImSimBaseInterceptor() request url = " + url);
            // This is a substring test on the whole URL string, so a match in the query part
            // counts too.
            if (url.contains("/fcData/") || url.contains("/fcWeb/")) {
                // header() replaces any value already present, and a missing stored value gives an
                // empty-string header instead of skipping it.
                requestBuilder.header("appversion", SharedUtil.getString(Utils.getContext(), "appversion", ""));
                requestBuilder.header("account", SharedUtil.getString(Utils.getContext(), "account", ""));
                requestBuilder.header("appId", SharedUtil.getString(Utils.getContext(), "appid", ""));
                requestBuilder.header("terminal", SharedUtil.getString(Utils.getContext(), "terminal", ""));
                requestBuilder.header("userSig", SharedUtil.getString(Utils.getContext(), "usersig", ""));
            }
        } catch (Exception e) {
            Log.d("HtOkHttp", "HtOkHttp 3.10.0 ImSimBaseInterceptor() e = " + e.getMessage());
        }
        // The build sits outside the try, so the request proceeds even after a failure inside it.
        Request newRequest = requestBuilder.build();
        Log.d("HtOkHttp", "HtOkHttp 3.10.0 ImSimBaseInterceptor() newRequest new headers = " + newRequest.headers().names().toString());
        return chain.proceed(newRequest);
    }
}
