/*
 * Sends JSON-over-HTTP requests with OkHttp and turns the server's {code, message, data} envelope
 * into success or error callbacks. One shared instance from getInstance() must be set up with
 * init() before get or post, which otherwise fail at once with code -1. get builds a query string
 * and post serialises a body with Gson; both add the shared login headers under a lock and hand
 * the request to execute. execute runs the request asynchronously and maps network, HTTP, business
 * and parse failures to distinct error codes. The SIMCallBack overloads pass null as the result
 * type, so no data is parsed.
 */
package com.sellalia.imsdk.internal;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMValueCallBack;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpManager {
    private static final String TAG = "SIM-HttpManager";

    /**
     * volatile so the double-checked locking in getInstance never hands a half-built instance to
     * another thread.
     */
    private static volatile HttpManager instance;

    /**
     * Null until init runs, which is how get and post detect an uninitialised manager; calling
     * init again replaces it for requests started afterwards.
     */
    private OkHttpClient client;
    private volatile String baseUrl;
    /** 登录后设置，每次请求都带上这些头部 */
    private final Map<String, String> headers = new HashMap<>();
    private final Gson gson = new Gson();

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private HttpManager() {
    }

    // ================== 单例 ==================

    public static HttpManager getInstance() {
        // The unsynchronized check skips the lock once the instance exists; the second check
        // inside stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    // ================== 初始化 ==================

    /**
     * 初始化 HttpManager
     *
     * @param baseUrl HTTP 服务器地址
     * @param timeout 超时时间（ms）
     */
    public void init(String baseUrl, int timeout) {
        // 确保 baseUrl 格式合法：结尾加 /
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";

        // All three timeouts use the same millisecond value, e.g. 10000 gives 10 s each for
        // connecting, reading and writing.
        client = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    // ================== 请求头管理 ==================

    /**
     * 设置后续所有请求自动携带的登录头部
     *
     * @param appId      应用 ID
     * @param appVersion 应用版本
     * @param userSig    用户签名
     * @param account    账号
     * @param terminal   终端类型
     */
    public void setLoginHeaders(String appId, String appVersion, String userSig,
            String account, String terminal) {
        synchronized (headers) {
            headers.put("appId", appId);
            // A null app version or terminal falls back to "0.0.1" or "0"; other values are stored
            // as given, and a repeated call overwrites the same keys.
            headers.put("appversion", appVersion != null ? appVersion : "0.0.1");
            headers.put("userSig", userSig);
            headers.put("account", account);
            headers.put("terminal", terminal != null ? terminal : "0");
        }
    }

    /**
     * 清除登录请求头
     */
    public void clearLoginHeaders() {
        synchronized (headers) {
            headers.clear();
        }
    }

    // ================== 请求方法（带泛型回调） ==================

    /**
     * GET 请求
     *
     * @param url        请求地址（相对路径）
     * @param params     请求参数（拼接到 URL）
     * @param resultType 返回值类型（用于 Gson 解析）
     * @param callBack   回调
     *
     * @param <T> 泛型类
     */
    public <T> void get(String url, Map<String, Object> params, Type resultType,
            SIMValueCallBack<T> callBack) {
        // Before init the call fails immediately with -1 and nothing is sent.
        if (client == null) {
            if (callBack != null) {
                callBack.onError(-1, "SDK not initialized");
            }
            return;
        }

        // 拼接 URL + 参数
        StringBuilder urlBuilder = new StringBuilder(baseUrl).append(url);
        // Keys and values are percent-encoded with Uri.encode after String.valueOf, so a null
        // value becomes the text "null"; pairs follow the map's iteration order.
        if (params != null && !params.isEmpty()) {
            urlBuilder.append("?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                urlBuilder.append(Uri.encode(entry.getKey()))
                        .append("=")
                        .append(Uri.encode(String.valueOf(entry.getValue())))
                        .append("&");
            }
            // Drops the trailing '&' left by the loop, e.g. {id=5, page=2} gives "?id=5&page=2".
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
        }

        Request.Builder requestBuilder = new Request.Builder()
                .url(urlBuilder.toString())
                .get();
        addHeaders(requestBuilder);

        execute(requestBuilder.build(), resultType, callBack);
    }

    /**
     * POST 请求（Body 为 JSON）
     *
     * @param url        请求地址（相对路径）
     * @param bodyObj    请求体对象（自动转 JSON）
     * @param resultType 返回值类型（用于 Gson 解析）
     * @param callBack   回调
     * @param <T> 返回值的泛型类型
     */
    public <T> void post(String url, Object bodyObj, Type resultType,
            SIMValueCallBack<T> callBack) {
        if (client == null) {
            if (callBack != null) {
                callBack.onError(-1, "SDK not initialized");
            }
            return;
        }

        // A null body is sent as an empty JSON object "{}" rather than the text "null".
        String json = gson.toJson(bodyObj != null ? bodyObj : new JsonObject());
        RequestBody body = RequestBody.create(JSON, json);

        Request.Builder requestBuilder = new Request.Builder()
                .url(baseUrl + url)
                .post(body);
        addHeaders(requestBuilder);

        execute(requestBuilder.build(), resultType, callBack);
    }

    // ================== 请求方法（SIMCallBack 回调） ==================

    /**
     * GET 请求（SIMCallBack 回调，不解析返回数据）
     *
     * @param url      请求地址
     * @param params   请求参数
     * @param callBack 回调
     */
    public void get(String url, Map<String, Object> params, SIMCallBack callBack) {
        get(url, params, null, new SIMValueCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Because a null resultType makes execute call onSuccess(null), this wrapper turns
                // that into the no-argument onSuccess.
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        });
    }

    /**
     * POST 请求（SIMCallBack 回调，不解析返回数据）
     *
     * @param url      请求地址
     * @param bodyObj  请求体对象
     * @param callBack 回调
     */
    public void post(String url, Object bodyObj, SIMCallBack callBack) {
        post(url, bodyObj, null, new SIMValueCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        });
    }

    // ================== 内部方法 ==================

    private void addHeaders(Request.Builder requestBuilder) {
        // Copies headers under the map lock so a concurrent setLoginHeaders or clearLoginHeaders
        // can't change the map mid-iteration.
        synchronized (headers) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * 执行 HTTP 请求，解析服务端统一返回格式
     *
     * 服务端响应格式：
     * {"code":200000,"message":"...","data":{...}}
     */
    private <T> void execute(Request request, Type resultType, SIMValueCallBack<T> callBack) {
        // enqueue returns at once and runs the call on OkHttp's worker threads, so every callback
        // below arrives off the caller's thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection, timeout or cancellation failures report -101 with the exception
                // message.
                Log.e(TAG, "Request failed: " + e.getMessage());
                if (callBack != null) {
                    callBack.onError(-101, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean succeeded = false;
                try {
                    ResponseBody responseBody = response.body();
                    // The body is read as text once, before branching, so it can serve as either
                    // the error text or the JSON source.
                    String resBody = responseBody != null ? response.body().string() : "";

                    // A non-2xx status passes the HTTP code and raw body to onError without
                    // parsing.
                    if (!response.isSuccessful()) {
                        if (callBack != null) {
                            callBack.onError(response.code(), resBody);
                        }
                        return;
                    }

                    // 解析服务端统一返回格式 {"code":200000, "message":"...", "data":{...}}
                    JsonObject rootJson = gson.fromJson(resBody, JsonObject.class);
                    // An empty body makes Gson return null, so this line throws and the catch
                    // reports -99; a missing code becomes -1 and a missing message empty text.
                    int code = rootJson.has("code") ? rootJson.get("code").getAsInt() : -1;
                    String message = rootJson.has("message") ? rootJson.get("message").getAsString()
                            : "";

                    // 200000 表示业务成功
                    if (code == 200000) {
                        if (callBack == null) {
                            return;
                        }

                        // 如果 resultType 为 null，说明调用方只关心成功/失败，返回 Void
                        if (resultType == null) {
                            succeeded = true;
                            callBack.onSuccess(null);
                        } else {
                            // 提取 data 字段
                            JsonElement dataElement = rootJson.has("data") ? rootJson.get("data")
                                    : null;
                            // A missing data field gives a null element, which Gson turns into a
                            // null result.
                            T data = gson.fromJson(dataElement, resultType);
                            // Set before onSuccess so that an exception thrown by the caller's
                            // onSuccess, caught below, doesn't also trigger onError.
                            succeeded = true;
                            callBack.onSuccess(data);
                        }
                    } else {
                        if (callBack != null) {
                            // Any other business code, including -1 for a missing code, goes to
                            // onError with the server's message.
                            callBack.onError(code, message);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Parse response failed: " + e.getMessage());
                    // Catches malformed JSON, wrong field types and exceptions from the callback;
                    // -99 is sent only if onSuccess has not been called.
                    if (callBack != null && !succeeded) {
                        callBack.onError(-99, e.getMessage());
                    }
                }
            }
        });
    }

    // ================== Getter ==================

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns a snapshot taken under the lock, so editing it doesn't change the headers later
     * requests send.
     */
    public Map<String, String> getHeadersCopy() {
        synchronized (headers) {
            return new HashMap<>(headers);
        }
    }
}
