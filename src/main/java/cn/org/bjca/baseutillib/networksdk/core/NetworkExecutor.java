/*
 * Runs JSON HTTP requests and multipart file uploads over HttpURLConnection, retrying with a
 * linearly growing delay and turning final failures into error codes or an optional error dialog.
 * Each public entry point first checks that a config is set, then triggers a silent upload of
 * cached error reports, then starts the matching retry method at attempt 0. The async paths run
 * each attempt on a new thread and deliver results through a main-looper Handler; their retries
 * are rescheduled with postDelayed, which starts a fresh thread. The sync path blocks its caller,
 * sleeping between attempts, and may wait up to five minutes on a dialog. setConfig must be called
 * before any request, and every attempt reads the shared config field.
 */
package cn.org.bjca.baseutillib.networksdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.org.bjca.baseutillib.networksdk.cache.ErrorReportCacheManager;
import cn.org.bjca.baseutillib.networksdk.callback.NetworkCallback;
import cn.org.bjca.baseutillib.networksdk.callback.SyncResult;
import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.baseutillib.networksdk.model.RequestInfo;
import cn.org.bjca.baseutillib.networksdk.model.Response;
import cn.org.bjca.baseutillib.networksdk.utils.DialogUtil;
import cn.org.bjca.baseutillib.networksdk.utils.JsonUtil;
import cn.org.bjca.baseutillib.networksdk.widget.NetworkDiagnosisDialog;
import cn.org.bjca.baseutillib.utils.LogUtil;
import cn.org.bjca.unifysdk.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

/**
 * 网络请求执行器
 * <p>
 * 负责执行网络请求，支持重试、超时、错误处理和文件上传
 */
public class NetworkExecutor {

    /**
     * Tag used by every request and response log line in this class.
     */
    private static final String LOG_TAG = "BJCA_NET";
    /**
     * Static and bound to the main looper, so all instances share it; callbacks and dialogs run on
     * the UI thread, and delayed retries are timed there before a new worker thread starts.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until setConfig; worker threads read it on each attempt, so replacing it while retries
     * are pending changes the timeouts and retry limit of later attempts.
     */
    private NetworkConfig config;

    /**
     * 设置配置
     */
    public void setConfig(NetworkConfig config) {
        this.config = config;
    }

    // ==================== 请求执行方法 ====================

    /**
     * 执行网络请求（带重试）
     */
    public <T> void executeRequest(final Context context, final RequestInfo requestInfo,
                                    final Class<T> responseBody, final NetworkCallback<T> callback) {
        // This early failure calls the callback directly on the caller's thread, unlike every
        // later outcome, which is posted to the main thread.
        if (config == null) {
            // 配置错误不需要弹窗，直接回调
            callback.onFailure("CONFIG_NOT_SET", "Network config not set");
            return;
        }

        // 请求前触发一次静默上传缓存的错误报告
        silentlyUploadCachedReport(context);

        // Attempt index 0 is the first try, so at most getRetryCount() + 1 attempts are made in
        // total.
        executeWithRetry(context, requestInfo, responseBody, callback, 0);
    }

    /**
     * 执行同步网络请求（阻塞调用，带重试）
     */
    public <T> SyncResult<T> executeSyncRequest(final Context context, final RequestInfo requestInfo,
                                                 final Class<T> responseBody) {
        // Returned before any network work or cached-report upload.
        if (config == null) {
            return SyncResult.failure("CONFIG_NOT_SET", "Network config not set");
        }

        // 请求前触发一次静默上传缓存的错误报告
        silentlyUploadCachedReport(context);

        // Blocks the calling thread; with a retry count of 2 it can make three attempts, sleeping
        // 1 s and then 2 s between them.
        return executeSyncWithRetry(context, requestInfo, responseBody, 0);
    }

    /**
     * 执行文件上传请求
     */
    public <T> void executeUploadRequest(final Context context, final String url, final String uploadFilePath,
                                          final Class<T> responseBody, final NetworkCallback<T> callback) {
        if (config == null) {
            // 配置错误不需要弹窗，直接回调
            callback.onFailure("CONFIG_NOT_SET", "Network config not set");
            return;
        }

        // 请求前触发一次静默上传缓存的错误报告
        silentlyUploadCachedReport(context);

        executeUploadWithRetry(context, url, uploadFilePath, responseBody, callback, 0);
    }

    // ==================== 重试机制 ====================

    /**
     * 带重试的请求执行
     */
    private <T> void executeWithRetry(final Context context, final RequestInfo requestInfo,
                                       final Class<T> responseBody, final NetworkCallback<T> callback,
                                       final int retryCount) {
        // Each attempt gets its own thread; the callback is never called here directly, only
        // through the handler.
        new Thread(() -> {
            try {
                // 执行请求
                Response response = performRequest(requestInfo);

                // 处理响应
                if (response.isSuccess()) {
                    // 成功：解析JSON并回调
                    T parsedData = JsonUtil.json2Object(response.getBody(), responseBody);
                    // Parsing happens on the worker thread; only the dispatch of the result runs
                    // on the main thread.
                    handler.post(() -> {
                        if (parsedData != null) {
                            callback.onSuccess(parsedData);
                        } else {
                            // A 2xx reply whose body parses to null is reported as a failure, with
                            // the HTTP code (for example "200") as the error code.
                            callback.onFailure(String.valueOf(response.getCode()),
                                    context.getString(R.string.bjca_nw_err_empty_response));
                        }
                    });
                } else {
                    // HTTP错误
                    if (retryCount < config.getRetryCount()) {
                        // 重试
                        handler.postDelayed(() -> executeWithRetry(context, requestInfo, responseBody, callback, retryCount + 1),
                                1000L * (retryCount + 1));
                    } else {
                        // Reached only once retries are used up; a 500 reply yields code "500" and
                        // message "HTTP Error: 500".
                        handleRequestFailure(context, requestInfo, String.valueOf(response.getCode()),
                                "HTTP Error: " + response.getCode(), callback);
                    }
                }

            } catch (Exception e) {
                // 异常
                if (retryCount < config.getRetryCount()) {
                    // 重试
                    handler.postDelayed(() -> executeWithRetry(context, requestInfo, responseBody, callback, retryCount + 1),
                            1000L * (retryCount + 1));
                } else {
                    // Exceptions from the request and from JSON parsing both land here; the error
                    // code is a localized string chosen by exception type rather than a numeric
                    // code.
                    handleRequestFailure(context, requestInfo, mapExceptionToCode(context, e), e.getMessage(), callback);
                }
            }
        }).start();
    }

    /**
     * 带重试的同步请求执行
     */
    private <T> SyncResult<T> executeSyncWithRetry(final Context context, final RequestInfo requestInfo,
                                                    final Class<T> responseBody, final int retryCount) {
        // Runs entirely on the caller's thread; each retry recurses once, so depth is bounded by
        // the configured retry count.
        try {
            // 执行请求
            Response response = performRequest(requestInfo);

            // 处理响应
            if (response.isSuccess()) {
                // 成功：解析JSON并返回
                T parsedData = JsonUtil.json2Object(response.getBody(), responseBody);
                if (parsedData != null) {
                    return SyncResult.success(parsedData);
                } else {
                    return SyncResult.failure(String.valueOf(response.getCode()),
                            context.getString(R.string.bjca_nw_err_empty_response));
                }
            } else {
                // HTTP错误
                if (retryCount < config.getRetryCount()) {
                    // 重试
                    try {
                        // Delay grows with the attempt: 1 s before the second attempt, 2 s before
                        // the third, and so on.
                        Thread.sleep(1000L * (retryCount + 1));
                    } catch (InterruptedException ignored) {
                        // Restores the interrupt flag so the caller can see it, and gives up at
                        // once, returning the HTTP failure without showing a dialog.
                        Thread.currentThread().interrupt();
                        return SyncResult.failure(String.valueOf(response.getCode()),
                                "HTTP Error: " + response.getCode());
                    }
                    // The result of the deeper attempt is returned unchanged, so only the last
                    // attempt decides the outcome.
                    return executeSyncWithRetry(context, requestInfo, responseBody, retryCount + 1);
                } else {
                    // 同步请求失败时，显示带完整信息的弹窗
                    return handleSyncRequestFailure(context, requestInfo, String.valueOf(response.getCode()),
                            "HTTP Error: " + response.getCode());
                }
            }

        } catch (Exception e) {
            // 异常
            if (retryCount < config.getRetryCount()) {
                // 重试
                try {
                    Thread.sleep(1000L * (retryCount + 1));
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    // Same interrupt handling as above, but carrying the mapped exception code of
                    // the failed attempt.
                    return SyncResult.failure(mapExceptionToCode(context, e), e.getMessage());
                }
                return executeSyncWithRetry(context, requestInfo, responseBody, retryCount + 1);
            } else {
                // 同步请求失败时，显示带完整信息的弹窗
                return handleSyncRequestFailure(context, requestInfo, mapExceptionToCode(context, e), e.getMessage());
            }
        }
    }

    /**
     * 带重试的上传请求执行
     */
    /**
     * One upload attempt, as NetworkExecutorUploadRunnable runs it.
     */
    <T> void executeUploadAttempt(Context context, String url, String uploadFilePath,
                                  Class<T> responseBody, NetworkCallback<T> callback, int retryCount) {
        // Delegates with the given attempt index, so an attempt can be started at any point in the
        // retry sequence.
        executeUploadWithRetry(context, url, uploadFilePath, responseBody, callback, retryCount);
    }

    /**
     * Upload flow: write one multipart part holding the file, read the first line of a 2xx reply
     * as JSON, and retry or report failure like the request path.
     */
    private <T> void executeUploadWithRetry(final Context context, final String url, final String uploadFilePath,
                                             final Class<T> responseBody, final NetworkCallback<T> callback,
                                             final int retryCount) {
        new Thread(() -> {
            HttpURLConnection conn = null;
            DataOutputStream outputStream = null;
            FileInputStream fis = null;
            try {
                LogUtil.i(LOG_TAG, "===> 上传URL: POST " + url);
                LogUtil.i(LOG_TAG, "===> 上传文件: " + uploadFilePath);

                // A fresh random boundary for each attempt makes it unlikely that the marker also
                // appears inside the file bytes.
                String BOUNDARY = UUID.randomUUID().toString();
                String PREFIX = "--";
                String LINE_END = "\r\n";
                String CONTENT_TYPE = "multipart/form-data";
                String CHARSET = "UTF-8";

                URL uploadUrl = new URL(url);
                conn = (HttpURLConnection) uploadUrl.openConnection();
                conn.setConnectTimeout(config.getConnectTimeout());
                conn.setReadTimeout(config.getReadTimeout());
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", CHARSET);
                // The boundary declared in this header must match the markers written into the
                // body below.
                conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);

                outputStream = new DataOutputStream(conn.getOutputStream());

                StringBuilder sb = new StringBuilder();
                sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                // Only the text after the last '/' is used as the filename: "/sdcard/a.png" gives
                // "a.png"; a path with no '/' gives lastIndexOf -1 + 1 = 0, so the whole path is
                // kept.
                sb.append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                        .append(uploadFilePath.substring(uploadFilePath.lastIndexOf("/") + 1))
                        .append("\"").append(LINE_END);
                sb.append(LINE_END);
                outputStream.writeBytes(sb.toString());

                File uploadFile = new File(uploadFilePath);
                // A missing file does not stop the upload; the part is sent with an empty body and
                // the server reply decides the outcome.
                if (!TextUtils.isEmpty(uploadFilePath) && uploadFile.exists()) {
                    fis = new FileInputStream(uploadFilePath);
                    // Copies in 8 KB chunks, so the file is never held in memory whole.
                    byte[] fileBuffer = new byte[8 * 1024];
                    int len;
                    while ((len = fis.read(fileBuffer)) != -1) {
                        outputStream.write(fileBuffer, 0, len);
                    }
                }

                outputStream.writeBytes(LINE_END);
                // The closing marker is the boundary with a trailing "--", which ends the
                // multipart body.
                outputStream.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);

                outputStream.flush();

                // Sends the request and waits for the status line; the configured timeouts bound
                // how long this can block.
                int responseCode = conn.getResponseCode();
                if (responseCode >= 200 && responseCode < 300) {
                    InputStream is = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
                    // Only the first line of the reply is read and parsed; anything after the
                    // first line break is dropped.
                    String line = reader.readLine();
                    reader.close();
                    is.close();

                    LogUtil.i(LOG_TAG, "<=== 上传返回[" + responseCode + "] " + url);
                    LogUtil.i(LOG_TAG, "<=== 返回报文: " + line);

                    // 解析JSON
                    T parsedData = JsonUtil.json2Object(line, responseBody);
                    // A null parse result here uses the fixed code "PARSE_ERROR", while the
                    // request path uses the HTTP status code.
                    handler.post(() -> {
                        if (parsedData != null) {
                            callback.onSuccess(parsedData);
                        } else {
                            callback.onFailure("PARSE_ERROR",
                                    context.getString(R.string.bjca_nw_err_server_error));
                        }
                    });
                } else {
                    // HTTP错误
                    if (retryCount < config.getRetryCount()) {
                        // 重试
                        handler.postDelayed(() -> executeUploadWithRetry(context, url, uploadFilePath, responseBody, callback, retryCount + 1),
                                1000L * (retryCount + 1));
                    } else {
                        // A RequestInfo is built only for failure reporting, so the error dialog
                        // and diagnosis have the URL and method to show.
                        handleRequestFailure(context, RequestInfo.builder().serverUrl(url).action("uploadFile").method("POST").build(),
                                String.valueOf(responseCode), "HTTP Error: " + responseCode, callback);
                    }
                }

                outputStream.close();

            } catch (Exception e) {
                if (retryCount < config.getRetryCount()) {
                    // 重试
                    handler.postDelayed(() -> executeUploadWithRetry(context, url, uploadFilePath, responseBody, callback, retryCount + 1),
                            1000L * (retryCount + 1));
                } else {
                    handleRequestFailure(context, RequestInfo.builder().serverUrl(url).action("uploadFile").method("POST").build(),
                            mapExceptionToCode(context, e), e.getMessage(), callback);
                }
            } finally {
                // Runs on success, failure and exception alike, so the file handle and connection
                // are released on every path.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }).start();
    }

    // ==================== 统一错误处理 ====================

    /**
     * 处理请求失败
     * 根据配置决定是否显示错误弹窗
     */
    private <T> void handleRequestFailure(final Context context, final RequestInfo requestInfo,
                                          final String errorCode, final String errorMessage,
                                          final NetworkCallback<T> callback) {
        // Every branch posts to the main thread, so the callback is always called on the UI thread
        // whether or not a dialog is shown.
        if (config.isEnableNetworkAnalysis()) {
            // 显示错误弹窗，用户确认后回调
            handler.post(() -> {
                // A dialog needs an Activity; other contexts, such as the application context, get
                // the failure callback right away.
                if (context instanceof Activity) {
                    showNetworkErrorDialog((Activity) context, requestInfo, errorCode, errorMessage, callback);
                } else {
                    // 非Activity Context，直接回调
                    callback.onFailure(errorCode, errorMessage);
                }
            });
        } else {
            // 未开启弹窗，直接回调
            handler.post(() -> callback.onFailure(errorCode, errorMessage));
        }
    }

    /**
     * 处理同步请求失败
     * 显示带完整信息的弹窗，阻塞等待用户操作
     */
    private <T> SyncResult<T> handleSyncRequestFailure(final Context context, final RequestInfo requestInfo,
                                                        final String errorCode, final String errorMessage) {
        // Unless analysis is enabled and the context is an Activity, this returns the failure at
        // once with no UI.
        if (config.isEnableNetworkAnalysis() && context instanceof Activity) {
            // Counted down by the confirm button or when the diagnosis dialog finishes, which
            // releases the waiting thread.
            final CountDownLatch latch = new CountDownLatch(1);

            // The dialog is built on the main looper while this thread waits below, so this method
            // must be called from a thread other than the main thread.
            handler.post(() -> {
                Activity activity = (Activity) context;
                // 关闭当前可能存在的 ProgressDialog
                dismissProgressDialogIfExists(activity);
                DialogUtil.showNetworkAnalysisDialog(
                        activity,
                        activity.getString(R.string.bjca_nw_connection_error),
                        activity.getString(R.string.bjca_nw_network_error),
                        activity.getString(R.string.bjca_nw_network_analysis),
                        v -> showNetworkDiagnosisDialog(activity, requestInfo, errorCode, errorMessage, latch::countDown),
                        activity.getString(R.string.bjca_nw_confirm),
                        v -> latch.countDown()
                );
            });

            try {
                // Waits at most five minutes; confirming, finishing a diagnosis, timing out or
                // being interrupted all lead to the same failure result.
                latch.await(5, TimeUnit.MINUTES);
            } catch (InterruptedException ignored) {
            }
        }
        // The dialog never changes the outcome; the caller always gets the failure with the
        // original code and message.
        return SyncResult.failure(errorCode, errorMessage);
    }

    // ==================== HTTP请求执行 ====================

    /**
     * 执行HTTP请求
     */
    private Response performRequest(RequestInfo requestInfo) throws IOException {
        // Logged before connecting, so the URL and body appear in the log even if the connection
        // fails.
        String fullUrl = requestInfo.getFullUrl();
        LogUtil.i(LOG_TAG, "===> 请求URL: " + requestInfo.getMethod() + " " + fullUrl);
        LogUtil.i(LOG_TAG, "===> 请求报文: " + requestInfo.getRequestBody());

        HttpURLConnection connection = null;
        try {
            URL url = new URL(fullUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(config.getConnectTimeout());
            connection.setReadTimeout(config.getReadTimeout());
            connection.setRequestMethod(requestInfo.getMethod());
            // A body is sent only for POST with a non-null body; other methods send headers only.
            connection.setDoOutput("POST".equals(requestInfo.getMethod()) && requestInfo.getRequestBody() != null);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setInstanceFollowRedirects(true);

            // Default headers are set before custom ones, so a custom header with the same name,
            // such as Content-Type, replaces the default.
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Accept-Charset", "utf-8");

            if (requestInfo.getHeaders() != null) {
                for (Map.Entry<String, String> entry : requestInfo.getHeaders().entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            if ("POST".equals(requestInfo.getMethod()) && requestInfo.getRequestBody() != null) {
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                outputStream.write(requestInfo.getRequestBody().getBytes("UTF-8"));
                outputStream.flush();
                outputStream.close();
            }

            int code = connection.getResponseCode();
            String responseBody;

            // Non-2xx replies are read from the error stream so their body is still logged and
            // returned.
            if (code >= 200 && code < 300) {
                responseBody = readResponse(connection.getInputStream());
            } else {
                responseBody = readResponse(connection.getErrorStream());
            }

            LogUtil.i(LOG_TAG, "<=== 服务返回[" + code + "] " + fullUrl);
            LogUtil.i(LOG_TAG, "<=== 返回报文: " + responseBody);

            // Any status code becomes a Response rather than an exception; the caller decides
            // success through isSuccess.
            return new Response(code, responseBody);

        } catch (Exception e) {
            // Logs and rethrows the same exception so the retry logic and code mapping see the
            // original type.
            LogUtil.e(LOG_TAG, "<=== 请求异常: " + fullUrl + " - " + e.getMessage());
            throw e;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 读取响应
     */
    private String readResponse(InputStream inputStream) throws IOException {
        // A missing stream, such as an error reply with no body, yields an empty string instead of
        // an exception.
        if (inputStream == null) {
            return "";
        }
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        StringBuilder responseBuffer = new StringBuilder();
        String line;
        // readLine drops line breaks, so the lines are joined with nothing between them: "a\nb"
        // becomes "ab".
        while ((line = bufferedReader.readLine()) != null) {
            responseBuffer.append(line);
        }
        bufferedReader.close();
        inputStream.close();
        return responseBuffer.toString();
    }

    /**
     * 根据异常类型映射错误码
     */
    private String mapExceptionToCode(Context context, Exception e) {
        // A null exception gets a fixed code instead of throwing while mapping.
        if (e == null) {
            return "ERR_CODE_EXCEPTION";
        }

        // Walks to the deepest cause; the self-reference check stops a cause that points to itself
        // from looping forever.
        Throwable cause = e;
        while (cause.getCause() != null && cause != cause.getCause()) {
            cause = cause.getCause();
        }

        // Order matters: SSLHandshakeException extends SSLException, and SocketTimeoutException
        // extends InterruptedIOException, which extends IOException, so narrower types are checked
        // first; a timeout maps to the timeout text, not the interrupted or generic I/O text.
        if (cause instanceof UnknownHostException) {
            return context.getString(R.string.bjca_nw_err_dns_failed);
        }
        if (cause instanceof ConnectException) {
            return context.getString(R.string.bjca_nw_err_connect_failed);
        }
        if (cause instanceof NoRouteToHostException) {
            return context.getString(R.string.bjca_nw_err_no_route);
        }
        if (cause instanceof SocketTimeoutException) {
            return context.getString(R.string.bjca_nw_err_timeout);
        }
        if (cause instanceof SSLHandshakeException) {
            return context.getString(R.string.bjca_nw_err_tls_handshake);
        }
        if (cause instanceof SSLException) {
            return context.getString(R.string.bjca_nw_err_tls);
        }
        if (cause instanceof PortUnreachableException) {
            return context.getString(R.string.bjca_nw_err_port_unreachable);
        }
        if (cause instanceof InterruptedIOException) {
            return context.getString(R.string.bjca_nw_err_io_interrupted);
        }
        if (cause instanceof IOException) {
            return context.getString(R.string.bjca_nw_err_io);
        }

        // Any other type falls back to its simple class name, for example "NullPointerException".
        return cause.getClass().getSimpleName();
    }

    // ==================== UI辅助方法 ====================

    /**
     * 关闭可能存在的 SignetCoss ProgressDialog
     */
    private void dismissProgressDialogIfExists(Activity activity) {
        try {
            // Matched by a substring of the class name; getMethod finds only public methods, and
            // any failure is ignored, so the error dialog is still shown.
            if (activity.getClass().getName().contains("SignetCossApiActivity")) {
                Method method = activity.getClass().getMethod("dismissProgressDialog");
                method.setAccessible(true);
                method.invoke(activity);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 显示网络诊断对话框
     */
    private void showNetworkDiagnosisDialog(final Activity activity, final RequestInfo requestInfo,
                                            final String errorCode, final String networkError, final Runnable onComplete) {
        // The diagnosis result is ignored; onComplete runs whenever the dialog reports a result,
        // and a null onComplete is allowed.
        NetworkDiagnosisDialog dialog = new NetworkDiagnosisDialog(activity, requestInfo, config, errorCode, networkError, result -> {
            if (onComplete != null) {
                onComplete.run();
            }
        });
        dialog.show();
    }

    /**
     * 显示网络错误弹窗（异步请求）
     */
    private <T> void showNetworkErrorDialog(final Activity context, final RequestInfo requestInfo,
                                             final String errorCode, final String errorMessage, final NetworkCallback<T> callback) {
        // 关闭可能存在的加载框
        dismissProgressDialogIfExists(context);

        // Defers the callback until a button path completes: the analysis button opens the
        // diagnosis dialog and calls back after it, and the confirm button calls back directly.
        DialogUtil.showNetworkAnalysisDialog(
                context,
                context.getString(R.string.bjca_nw_connection_error),
                context.getString(R.string.bjca_nw_network_error),
                context.getString(R.string.bjca_nw_network_analysis),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is passed as onComplete, so it runs only after the
                        // diagnosis dialog finishes.
                        showNetworkDiagnosisDialog(context, requestInfo, errorCode, errorMessage, () -> callback.onFailure(errorCode, errorMessage));
                    }
                },
                context.getString(R.string.bjca_nw_confirm),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onFailure(errorCode, errorMessage);
                    }
                }
        );
    }

    /**
     * 在每次请求前触发一次静默上传缓存的错误报告。
     */
    private void silentlyUploadCachedReport(Context context) {
        // Runs before every request, on the caller's thread.
        ErrorReportCacheManager.getInstance(context).silentlyUploadCachedReport(context);
    }

}
