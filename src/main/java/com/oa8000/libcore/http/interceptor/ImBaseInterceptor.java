/*
 * OkHttp interceptor that adds the header map given at construction to every request, then adds a
 * "token" header when App.IMToken() is not empty, and passes the rebuilt request on down the
 * chain.
 */
package com.oa8000.libcore.http.interceptor;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * IM网络请求拦截器，在请求过程中拦截请求添加一些请求头
 */
public class ImBaseInterceptor implements Interceptor {
    private Map<String, String> headers;

    /**
     * 功能: 获取请求头参数
     *
     * @param headers 请求头参数
     */
    public ImBaseInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // A null or empty map adds no fixed headers, but the token step below still runs.
        if (null != headers && headers.size() > 0) {
            Set<String> keys = headers.keySet();
            for (String headerKey : keys) {
                // addHeader appends a value, so a header the request already carries is sent
                // twice, once with each value.
                builder.addHeader(headerKey, headers.get(headerKey)).build();
            }
        }
        // The token is read again for each request, so a new App.IMToken() value applies without
        // building a new interceptor.
        if (!StringUtils.isTrimEmpty(App.IMToken())) {
            builder.addHeader("token", App.IMToken());
        }
        return chain.proceed(builder.build());
    }
}
