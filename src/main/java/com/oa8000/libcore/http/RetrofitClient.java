/*
 * Keeps one shared RetrofitClient built around an OkHttpClient with a logging interceptor, TLS
 * setup from SSLSocketClient, 30-second timeouts and a connection pool. Its Retrofit instance
 * converts bodies with StringConverFactory and returns RxJava 2 types. getInstance, synchronized
 * together with releaseInstance, reuses the instance while the requested URL equals the static
 * baseUrl. Otherwise it builds a new one, which also overwrites baseUrl.
 */
package com.oa8000.libcore.http;

import android.text.TextUtils;

import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.convertor.StringConverFactory;
import com.oa8000.libcore.http.interceptor.logging.Level;
import com.oa8000.libcore.http.interceptor.logging.LoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds one Retrofit client for the OA server, whose address is the setting App.ServerUrl(). The
 * client is rebuilt when another base URL is asked for, and dropped by releaseInstance after the
 * server is switched.
 */
public class RetrofitClient {
    //请求超时时间
    private static final int DEFAULT_TIMEOUT = 30;
    //服务端根路径
    public static String baseUrl = "";
    private static RetrofitClient INSTANCE;
    private final Retrofit retrofit;

    /**
     * 获取单例，baseUrl变化时重新创建
     */
    public static synchronized RetrofitClient getInstance(String url) {
        // A null or empty url falls back to the configured server address, so getInstance(null)
        // follows the current setting.
        if (TextUtils.isEmpty(url)) {
            url = App.ServerUrl();
        }
        if (INSTANCE == null || !url.equals(baseUrl)) {
            INSTANCE = new RetrofitClient(url);
        }
        return INSTANCE;
    }

    /**
     * 切换后台地址后，释放掉单例
     */
    public static synchronized void releaseInstance() {
        INSTANCE = null;
    }

    private RetrofitClient(String url) {
        // Written here, so baseUrl holds the url of the last client built, without the slash added
        // below.
        baseUrl = url;
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor.Builder()
                        .loggable(false)
                        .setLevel(Level.BASIC)
                        .log(4)
                        .request("Request")
                        .response("Response")
                        .build())
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(8, DEFAULT_TIMEOUT, TimeUnit.SECONDS))
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(StringConverFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .build();
    }

    /**
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     */
    public <T> T create(final Class<T> service) {
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }
}
