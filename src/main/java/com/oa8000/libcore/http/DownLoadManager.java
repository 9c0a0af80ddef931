/*
 * Streams files over HTTP GET with a Retrofit client held in a static field. That client is
 * rebuilt whenever the singleton is recreated, which happens when App.Uuid() or App.ServerUrl()
 * differs from the values captured at construction. Each request saves the body through the
 * caller's ProgressCallBack on an io thread, skipping bodies typed as JSON or HTML, then hands
 * events to a DownLoadSubscriber on the main thread. download also records the file info in a map
 * keyed by URL, and stop and stopAll only set stop flags on those records.
 */
package com.oa8000.libcore.http;

import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.download.DownLoadSubscriber;
import com.oa8000.libcore.http.download.DownloadFileInfo;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.http.interceptor.ImBaseInterceptor;
import com.oa8000.libcore.http.interceptor.ProgressInterceptor;
import com.oa8000.libcore.http.interceptor.logging.Level;
import com.oa8000.libcore.http.interceptor.logging.LoggingInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownLoadManager {


    private static ConcurrentHashMap<String, Boolean> actLiveMap = new ConcurrentHashMap<>();

    public static final String HEADER_ACT_NAME = "Activity-Name";

    /**
     * Static, so every instance shares the client from the most recent construction.
     */
    private static Retrofit retrofit;

    private static DownLoadManager instance;
    // 当前Uuid
    private final String curUuid;
    // 当前服务器地址
    private final String curImServerUrl;

    /**
     * Keyed by download URL; only download registers entries, so a load call cannot be stopped by
     * URL.
     */
    private Map<String, DownloadFileInfo> downloadMap = new HashMap<>();

    /**
     * 单例模式，Uuid或服务器地址变化时重新创建
     */
    public static DownLoadManager getInstance() {
        // Recreates the manager, and with it the static Retrofit, when the user id or server
        // address has changed since the last build; after a server switch, for example, the next
        // call gets a client built from the new addresses.
        if (null == instance) {
            instance = new DownLoadManager();

        } else {
            if (!App.Uuid().equals(instance.curUuid) || !App.ServerUrl().equals(instance.curImServerUrl)) {
                instance = new DownLoadManager();
            }
        }

        return instance;
    }

    /**
     * 构造方法私有
     */
    private DownLoadManager() {

        buildNetWork(true);
        curUuid = App.Uuid();
        curImServerUrl = App.ServerUrl();
    }


    /**
     * Same pipeline as download, but without registering the file info, so stop and stopAll do not
     * reach it.
     */
    public void load(String url, ProgressCallBack callBack) {
        retrofit.create(ApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        MediaType mediaType = responseBody.contentType();

                        // A body whose content type contains application/json or text/html, such
                        // as text/html; charset=utf-8, is not saved, while a body with no content
                        // type is. DownLoadSubscriber still receives the response either way.
                        if (mediaType != null) {
                            if (!mediaType.toString().contains("application/json") && !mediaType.toString().contains("text/html")) {
                                callBack.saveFile(responseBody);
                            }
                        } else {
                            callBack.saveFile(responseBody);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber(callBack));

    }

    /**
     * url 下载链接
     */
    public void download(String url, ProgressCallBack callBack) {
        // Registers the file info first, which flags any running download of the same URL to stop
        // and replaces its entry.
        start(callBack.getFileInfo());
        // saveFile runs on the io scheduler inside doOnNext, before observeOn moves the
        // subscriber's events to the main thread; an exception thrown by saveFile reaches the
        // subscriber as onError.
        retrofit.create(ApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        KLog.e("zzc", "saveFile=1 accept");
                        MediaType mediaType = responseBody.contentType();

                        if (mediaType != null) {
                            if (!mediaType.toString().contains("application/json") && !mediaType.toString().contains("text/html")) {
                                callBack.saveFile(responseBody);
                            }
                        } else {
                            callBack.saveFile(responseBody);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber(callBack));

    }


    private void buildNetWork(Boolean oa) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();


        HashMap<String, String> headers = new HashMap<>();
        // Interceptors run in the order added: base headers, then progress, then logging, which is
        // built with logging turned off.
        httpClientBuilder.addInterceptor(new ImBaseInterceptor(headers));

        httpClientBuilder.addInterceptor(new ProgressInterceptor());

        //拦截器
        httpClientBuilder.addInterceptor(new LoggingInterceptor
                .Builder()//构建者模式
                .loggable(false) //是否开启日志打印
                .setLevel(Level.BASIC) //打印的等级
                .log(4) // 打印类型
                .request("Request") // request的Tag
                .response("Response")// Response的Tag
                .build());

        //超时时间
        httpClientBuilder.connectTimeout(20, TimeUnit.SECONDS);

        // Only the connect timeout is set here; read and write keep OkHttp's defaults.
        OkHttpClient client = httpClientBuilder.build();

        // The base URL is the IM server unless the V515 flag is set and a file server address is
        // configured, in which case downloads go to the file server.
        String baseUrl = App.IMServerURL();
        // 有V515标记且配置了文件服务器地址时使用文件服务器地址
        if (ChatVersionManager.isHasV515Flag() && !StringUtils.isTrimEmpty(App.IMServerFileURL())) {
            baseUrl = App.IMServerFileURL();
        }


        // Overwrites the shared static client, so older instances still referenced elsewhere also
        // use this new one.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

    }

    private interface ApiService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    /**
     * 开始下载
     */
    public void start(DownloadFileInfo info) {

        if (info != null) {

            // An older entry for the same URL is flagged to stop only while it is still
            // downloading; a finished entry is simply overwritten by the put below.
            if (downloadMap.containsKey(info.getUrl())) {
                DownloadFileInfo oldInfo = downloadMap.get(info.getUrl());
                if (oldInfo != null) {
                    if (oldInfo.isDownLoading()) {
                        oldInfo.setStop(true);
                        downloadMap.remove(info.getUrl());
                    }

                }

            }

            // Null info is ignored; otherwise the newest info always owns the URL key.
            downloadMap.put(info.getUrl(), info);
        }
    }

    /**
     * 停止下载
     */
    public void stop(String url) {
        // Only sets the stop flag; the entry stays in the map, and an unknown URL is ignored.
        DownloadFileInfo info = downloadMap.get(url);
        if (info != null) {
            info.setStop(true);
        }
    }

    /**
     * 停止全部下载
     */
    public void stopAll() {
        // Flags every entry that is still downloading; no entries are removed.
        if (downloadMap != null && downloadMap.size() > 0) {
            for (DownloadFileInfo item : downloadMap.values()) {
                if (item.isDownLoading()) {
                    item.setStop(true);

                }

            }
        }
    }
}
