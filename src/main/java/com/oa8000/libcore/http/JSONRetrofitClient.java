/*
 * Holds one Retrofit client for JSON calls, built with a string converter and rebuilt on demand
 * when the base URL changes or a refresh is requested. Construction writes the chosen address into
 * the static baseUrl and replaces the static OkHttp and Retrofit objects. As a result, create
 * always uses the most recently built client, whichever instance it is called on. execute makes
 * any observable subscribe on io and deliver on the main thread.
 */
package com.oa8000.libcore.http;

import android.content.Context;
import android.text.TextUtils;

import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.convertor.StringConverFactory;
import com.oa8000.libcore.http.interceptor.ImBaseInterceptor;
import com.oa8000.libcore.http.interceptor.logging.Level;
import com.oa8000.libcore.http.interceptor.logging.LoggingInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class JSONRetrofitClient {
    //服务端根路径
    private static String baseUrl = "http://www.corp-server.example";
    //单例
    private static JSONRetrofitClient INSTANCE;
    //请求超时时间
    private static final int DEFAULT_TIMEOUT = 30;
    //okHttp
    private static OkHttpClient okHttpClient;
    //Retrofit
    private static Retrofit retrofit;

    private static Context mContext = Utils.getContext();

    /**
     * 获取单例
     */
    public static JSONRetrofitClient getInstance() {
        // Builds only on first use; later calls return the existing client even if the server
        // address has changed since.
        if (INSTANCE == null) {
            Map<String, String> headers = new HashMap<>();

            INSTANCE = new JSONRetrofitClient(baseUrl, headers);
        }
        return INSTANCE;
    }

    /**
     * 获取单例，baseUrl变化时重新创建
     */
    public static JSONRetrofitClient getImJsonInstance(String baseUrlTemp) {
        // Compares against the address stored by the last construction; for example, a call with a
        // new server URL rebuilds the client, while the same URL reuses it.
        if (INSTANCE == null || !baseUrl.equals(baseUrlTemp)) {
            Map<String, String> headers = new HashMap<>();

            INSTANCE = new JSONRetrofitClient(baseUrlTemp, headers);
        }
        return INSTANCE;
    }

    /**
     * Always builds a new client, from the given URL or the fallbacks chosen in the constructor.
     */
    public static JSONRetrofitClient refreshToken(String baseUrlTemp) {

        Map<String, String> headers = new HashMap<>();

        INSTANCE = new JSONRetrofitClient(baseUrlTemp, headers);

        return INSTANCE;
    }

    /**
     * 切换后台地址后，释放掉单例
     */
    public static void releaseInstance() {
        // Clears only the instance reference; the static Retrofit and baseUrl remain until the
        // next construction.
        INSTANCE = null;
    }

    /**
     * 获取当前baseUrl
     */
    public static String getBaseUrl() {
        return baseUrl;
    }

    private JSONRetrofitClient(String url, Map<String, String> headers) {

        // Addresses are tried in this order: the argument, then App.IMServerURL(), then whatever
        // baseUrl already held, then the fixed default. An empty argument with an empty IM URL
        // therefore keeps the previous address.
        if (!TextUtils.isEmpty(url)) {
            baseUrl = url;
        } else if (!TextUtils.isEmpty(App.IMServerURL())) {
            baseUrl = App.IMServerURL();
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://www.corp-server.example";
        }


        // All three timeouts are 30 seconds, and the pool keeps up to 8 idle connections alive for
        // 30 seconds each.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                // 基础拦截器
                .addInterceptor(new ImBaseInterceptor(headers))
                // 日志拦截器
                .addInterceptor(new LoggingInterceptor
                        .Builder()//构建者模式
                        .loggable(false) //是否开启日志打印
                        .setLevel(Level.BASIC) //打印的等级
                        .log(4) // 打印类型
                        .request("Request") // request的Tag
                        .response("Response")// Response的Tag
                        .build())
                // 连接时间
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                // 写入时间
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                // 读取时间
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                //建立连接池
                .connectionPool(new ConnectionPool(8, DEFAULT_TIMEOUT, TimeUnit.SECONDS));

        //创建okHttpClient对象
        okHttpClient = builder.build();
        // Built against the address just resolved, so baseUrl and retrofit match after every
        // construction.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(StringConverFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    /**
     * create you ApiService
     * Create an implementation of the API endpoints defined by the {@code service} interface.
     */
    public <T> T create(final Class<T> service) {
        // A null service fails at once with a RuntimeException instead of being passed to
        // Retrofit.
        if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    /**
     * execute your customer API: subscribes on io and observes on the main thread
     *
     * @param subscriber
     */
    public static <T> T execute(Observable<T> observable, Observer<T> subscriber) {
        // Subscription and disposal run on io, and events arrive on the main thread. The method
        // always returns null, so results come only through the observer.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return null;
    }

}
