/*
 * Sends HTTP requests to a fixed base URL on a cached thread pool and posts each callback to the
 * main thread. JSON requests and multipart uploads both go through handleResponse, which unwraps
 * the code/message/data envelope with either a strict or a lenient code rule. When the failure
 * message reads as lost login, it also passes that message to the registered auth-invalid handler.
 * download saves the body under the cache directory of the Context stored by the static
 * ensureDeviceId, which also loads the persisted device id sent on every request. streamPost reads
 * server-sent event lines, dispatches token, rich_card, done and error events, and returns a
 * handle that cancels and disconnects.
 */
package com.brarilin.core.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brarilin.BuildConfig;
import com.brarilin.core.service.HTAIClient;
import com.brarilin.core.util.HTAIJson;
import com.brarilin.core.util.HTAILog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * 统一响应包装（业务码非 0 即回调失败）、上传、下载、SSE 流式。
 * HTTP 在自建线程池中发起，结果通过主线程 Handler 回调。
 */
public class HTAIHTTPClient {

    /**
     * A cached pool starts a new thread when none is idle, so a long-running SSE stream does not
     * hold up other requests.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Every callback is posted to this main-looper Handler, so callers may touch UI directly.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    private final String baseURL;
    /**
     * Volatile so a token set on any thread is visible to workers; applyAuthHeader reads it once
     * per request.
     */
    private volatile String accessToken;
    /** 鉴权失效（被挤下线/异地登录/未登录）处理器。 */
    private volatile Consumer<String> authInvalidHandler;

    /** 原始回调：成功 data（可能 null/JSONObject/JSONArray/String/Number/Boolean），失败 error。 */
    public interface RawCallback {
        /**
         * On success error is null and data is the envelope's "data" value; on failure data is
         * null.
         */
        void onResult(Object data, Exception error);
    }

    public interface DownloadCallback {
        /**
         * originalFileName is the resolved name before baseName trims any directory part.
         */
        void onResult(File file, String originalFileName, Exception error);
    }

    public interface TokenCallback {
        void onToken(String content);
    }

    public interface CardCallback {
        /** 一条富卡片及其实例 id 与版本（缺失时为 -1）。 */
        void onCard(JSONObject card, String cardInstanceId, int rev);
    }

    public interface DoneCallback {
        /**
         * Both ids are null when the stream ends without a done event.
         */
        void onDone(String messageId, String userMessageId);
    }

    public interface StreamErrorCallback {
        /**
         * Called at most once per stream and never for errors raised after cancel.
         */
        void onError(Exception error);
    }

    /** 取消正在进行的 SSE 连接。 */
    public interface StreamHandle {
        /**
         * Sets the cancel flag and disconnects; callbacks already posted to the main thread can
         * still run.
         */
        void cancel();
    }

    public HTAIHTTPClient(String baseURL) {
        String base = baseURL == null ? "" : baseURL;
        if (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        this.baseURL = base;
    }

    /**
     * Affects requests started after this call; in-flight requests keep the token they read.
     */
    public void setAccessToken(String token) { this.accessToken = token; }

    /** 注册鉴权失效处理器（被挤下线/异地登录等）。 */
    public void setAuthInvalidHandler(Consumer<String> handler) {
        // Replaces any previous handler; it receives the failure message on the main thread.
        this.authInvalidHandler = handler;
    }

    // ====================== 普通请求（统一响应包装） ======================

    public void get(String path, Map<String, Object> query, RawCallback callback) {
        String url = path;
        // Each key and value is URL-encoded in map iteration order, e.g. {page=1, q="a b"} gives
        // "/list?page=1&q=a+b"; a null value becomes "null".
        if (query != null && !query.isEmpty()) {
            StringBuilder sb = new StringBuilder(path).append('?');
            boolean first = true;
            for (Map.Entry<String, Object> e : query.entrySet()) {
                if (!first) sb.append('&');
                first = false;
                sb.append(encode(e.getKey())).append('=').append(encode(String.valueOf(e.getValue())));
            }
            url = sb.toString();
        }
        // GET carries no body and uses the strict code rule with a 30 second read timeout.
        send("GET", url, null, false, callback);
    }

    public void post(String path, JSONObject body, RawCallback callback) {
        send("POST", path, body, false, callback);
    }

    public void put(String path, JSONObject body, RawCallback callback) {
        send("PUT", path, body, false, callback);
    }

    public void delete(String path, RawCallback callback) {
        send("DELETE", path, null, false, callback);
    }

    /**
     * 动作请求：业务码缺失或为 0 均视为成功；读超时放宽到 90 秒。
     */
    public void postAction(String path, JSONObject body, RawCallback callback) {
        // lenientCode=true plus a 90000 ms read timeout.
        send("POST", path, body, true, 90000, callback);
    }

    private void send(String method, String path, JSONObject body, boolean lenientCode, RawCallback callback) {
        send(method, path, body, lenientCode, 30000, callback);
    }

    private void send(String method, String path, JSONObject body, boolean lenientCode, int readTimeoutMs, RawCallback callback) {
        // The work runs on the pool, so send returns at once and the result arrives only through
        // the callback.
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(baseURL + path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(readTimeoutMs);
                // Headers must be set before the body is written, because HttpURLConnection
                // rejects request properties once connected.
                applyAuthHeader(conn);
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json");
                    // Writing the body connects and sends the request; setDoOutput must come
                    // before it.
                    writeBytes(conn, body.toString().getBytes("UTF-8"));
                }
                handleResponse(conn, lenientCode, callback);
            } catch (Exception e) {
                // Malformed URLs, IO errors and JSON parse errors all end here as a failure
                // callback.
                fail(callback, e);
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }

    // ====================== 文件上传（multipart/form-data） ======================

    public void uploadFiles(List<File> files, String fileFieldName, String path, RawCallback callback) {
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                // A random UUID makes it unlikely that the boundary appears inside file bytes.
                String boundary = "HTAIBoundary" + UUID.randomUUID().toString();
                URL url = new URL(baseURL + path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(60000);
                conn.setDoOutput(true);
                applyAuthHeader(conn);
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

                // Closing this stream at the end of the block completes the request body before
                // handleResponse reads the reply.
                try (OutputStream os = conn.getOutputStream()) {
                    byte[] crlf = "\r\n".getBytes("UTF-8");
                    byte[] boundaryLine = ("--" + boundary + "\r\n").getBytes("UTF-8");
                    for (File file : files) {
                        // Null or missing files are skipped; if every file is skipped, the body
                        // holds only the closing boundary.
                        if (file == null || !file.exists()) continue;
                        os.write(boundaryLine);
                        String disposition = "Content-Disposition: form-data; name=\"" + fileFieldName
                                + "\"; filename=\"" + file.getName() + "\"\r\n";
                        os.write(disposition.getBytes("UTF-8"));
                        // 按扩展名推断音频 MIME，未知类型用通用二进制
                        String mimeType = audioMimeForName(file.getName());
                        // The blank line after the part headers separates them from the raw file
                        // bytes.
                        os.write(("Content-Type: " + mimeType + "\r\n\r\n").getBytes("UTF-8"));
                        writeFile(os, file);
                        // CRLF ends each part's data before the next boundary line.
                        os.write(crlf);
                    }
                    // The final delimiter adds a trailing "--" to mark the end of the multipart
                    // body.
                    os.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
                }
                handleResponse(conn, false, callback);
            } catch (Exception e) {
                fail(callback, e);
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }

    /** 按文件扩展名推断音频 MIME。 */
    private static String audioMimeForName(String name) {
        // Lowercasing makes "rec.M4A" yield ext "m4a" and "audio/mp4"; a name without a dot gives
        // ext "" and the octet-stream default.
        String lower = name == null ? "" : name.toLowerCase();
        String ext = "";
        int dot = lower.lastIndexOf('.');
        if (dot >= 0) ext = lower.substring(dot + 1);
        switch (ext) {
            case "wav": return "audio/wav";
            case "opus": return "audio/opus";
            case "ogg": return "audio/ogg";
            case "mp3": return "audio/mpeg";
            case "amr": return "audio/amr";
            case "aac": return "audio/aac";
            case "m4a": return "audio/mp4";
            default: return "application/octet-stream";
        }
    }

    // ====================== 文件下载 ======================

    public void download(String path, String fileName, DownloadCallback callback) {
        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(baseURL + path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(60000);
                applyAuthHeader(conn);

                // getResponseCode sends the request and blocks until the status line arrives.
                int status = conn.getResponseCode();
                String contentType = conn.getContentType();
                // A JSON content type is handled as an error envelope even with a 2xx status.
                boolean isJson = contentType != null && contentType.contains("application/json");
                if (status >= 400 || isJson) {
                    // 尝试从错误体中读取 message
                    String body = readAll(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
                    String msg = "下载失败";
                    if (body != null) {
                        try { msg = new JSONObject(body).optString("message", "下载失败"); } catch (Exception ignored) {}
                    }
                    final String err = msg;
                    final int finalStatus = status;
                    // The exception carries the HTTP status, not a business code.
                    main.post(() -> { if (callback != null) callback.onResult(null, null, new HTAIClient.HTAIException(finalStatus, err)); });
                    return;
                }

                // 文件名：优先 Content-Disposition（含 UTF-8 编码名）
                String originalName = filenameFromDisposition(conn.getHeaderField("Content-Disposition"));
                if (originalName == null || originalName.isEmpty()) {
                    originalName = (fileName == null || fileName.isEmpty()) ? "file" : fileName;
                }
                // Until ensureDeviceId has stored a Context, files go to the process working
                // directory.
                File dir = new File(sAppContext == null ? new File(".") : sAppContext.getCacheDir(), "HTAIDownloads");
                if (!dir.exists()) dir.mkdirs();
                // baseName keeps only the last path segment, so a header name such as
                // "a/b/report.pdf" is written as "report.pdf" directly inside dir.
                File file = new File(dir, baseName(originalName));

                // FileOutputStream truncates, so a download with the same name replaces the
                // earlier cached file.
                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) fos.write(buf, 0, len);
                }
                final String resolvedName = originalName;
                main.post(() -> { if (callback != null) callback.onResult(file, resolvedName, null); });
            } catch (Exception e) {
                main.post(() -> { if (callback != null) callback.onResult(null, null, e); });
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }

    /** 取名称的最后一段（去掉目录部分），无效时回退为 "file"。 */
    private static String baseName(String name) {
        // lastIndexOf returns -1 when there is no separator, so +1 keeps the whole string;
        // "dir\\a.txt" gives "a.txt", and "x/" gives "" and then "file".
        String n = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (n.isEmpty() || ".".equals(n) || "..".equals(n)) return "file";
        return n;
    }

    /**
     * 从 Content-Disposition 解析文件名，兼容 UTF-8（filename*=UTF-8''xxx）。
     */
    private static String filenameFromDisposition(String disposition) {
        if (disposition == null) return null;
        try {
            // filename*=UTF-8''<percent-encoded>
            int starIdx = disposition.toLowerCase().indexOf("filename*=");
            if (starIdx >= 0) {
                String value = disposition.substring(starIdx + "filename*=".length());
                // For "filename*=UTF-8''my%20file.pdf; x", the charset prefix before '' is
                // dropped, the text is cut at ";", quotes are stripped, and the result is decoded
                // to "my file.pdf".
                int q = value.indexOf("''");
                if (q >= 0) value = value.substring(q + 2);
                value = value.split(";")[0].trim().replaceAll("^[\"']|[\"']$", "");
                String decoded = URLDecoder.decode(value, "UTF-8");
                // An empty decoded name falls through to the plain filename= form; "filename*="
                // itself does not contain "filename=".
                if (!decoded.isEmpty()) return decoded;
            }
            int idx = disposition.toLowerCase().indexOf("filename=");
            if (idx >= 0) {
                String value = disposition.substring(idx + "filename=".length());
                // "attachment; filename=\"a.pdf\"" yields "a.pdf" once the surrounding quotes are
                // removed.
                value = value.split(";")[0].trim().replaceAll("^[\"']|[\"']$", "");
                if (!value.isEmpty()) return value;
            }
        } catch (Exception ignored) {}
        return null;
    }

    // ====================== SSE 流式（POST → text/event-stream） ======================

    public StreamHandle streamPost(String path, JSONObject body,
                                   TokenCallback onToken, DoneCallback onDone, StreamErrorCallback onError) {
        // With no card callback, rich_card events are read and ignored.
        return streamPost(path, body, onToken, onDone, onError, null);
    }

    /**
     * @param onRichCard rich_card 事件回调（卡片 + cardInstanceId/rev）；传 null 则忽略该事件。
     */
    public StreamHandle streamPost(String path, JSONObject body,
                                   TokenCallback onToken, DoneCallback onDone, StreamErrorCallback onError,
                                   CardCallback onRichCard) {
        // Set by the returned handle from any thread; the read loop checks it, and so does each
        // path before posting.
        final AtomicBoolean cancelled = new AtomicBoolean(false);
        // 保证每个流只回调一次（done 或 error 二选一）。
        final AtomicBoolean finished = new AtomicBoolean(false);
        // Holds the connection so the cancel handle, which is returned before the worker opens it,
        // can disconnect it; it stays null until then.
        final HttpURLConnection[] conns = new HttpURLConnection[1];

        executor.execute(() -> {
            HttpURLConnection conn = null;
            try {
                URL url = new URL(baseURL + path);
                conn = (HttpURLConnection) url.openConnection();
                conns[0] = conn;
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(30000);
                // 流式读超时放宽到 120 秒
                conn.setReadTimeout(120000);
                conn.setDoOutput(true);
                applyAuthHeader(conn);
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Accept", "text/event-stream");
                // The Accept header asks for an event stream; the body is optional here, unlike
                // the headers.
                if (body != null) writeBytes(conn, body.toString().getBytes("UTF-8"));

                if (BuildConfig.DEBUG) {
                    // 调试：只记录是否携带鉴权 token，不打印 token 本身；release 包不输出。
                    String tk = (accessToken != null && !accessToken.isEmpty())
                            ? "Bearer ✓"
                            : "(无 token)";
                    HTAILog.d("SSE POST " + baseURL + path + "  auth=" + tk + "  body=" + body);
                }

                int status = conn.getResponseCode();
                // 始终记录服务端 HTTP 状态码（含 200）。
                HTAILog.i("SSE response status=" + status);
                String contentType = conn.getContentType();
                // A JSON content type means the server answered with an envelope instead of a
                // stream.
                boolean isJson = contentType != null && contentType.toLowerCase().contains("application/json");
                if (status < 400 && !isJson) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                    String line;
                    // The loop ends on cancel, on end of stream, or by an exception when cancel
                    // disconnects during a blocking read.
                    while (!cancelled.get() && (line = reader.readLine()) != null) {
                        // Only "data:" lines are used, and each one is parsed on its own; event,
                        // id and blank separator lines are skipped.
                        if (!line.startsWith("data:")) continue;
                        String payload = line.substring("data:".length()).trim();
                        if (payload.isEmpty()) continue;
                        if (BuildConfig.DEBUG) HTAILog.d("SSE data: " + payload); // debug 包打印流内容
                        JSONObject json;
                        // A payload that is not a JSON object is skipped and reading continues.
                        try { json = new JSONObject(payload); } catch (Exception e) { continue; }
                        String type = json.optString("type", "");
                        if ("token".equals(type)) {
                            String content = json.optString("content", "");
                            // Empty chunks are dropped; content is captured per event, so each
                            // posted runnable delivers its own chunk.
                            if (!content.isEmpty() && !cancelled.get() && onToken != null) {
                                main.post(() -> onToken.onToken(content));
                            }
                        } else if ("rich_card".equals(type)) {
                            // 卡片实例 id 缺失时回退到 instanceId；rev 缺失为 -1。
                            JSONObject card = json.optJSONObject("card");
                            if (card != null && !cancelled.get() && onRichCard != null) {
                                String ciid = HTAIJson.optStr(json, "cardInstanceId");
                                if (ciid == null || ciid.isEmpty()) ciid = HTAIJson.optStr(json, "instanceId");
                                final String fciid = ciid;
                                // rev is -1 when absent, and optInt also returns -1 for a
                                // non-numeric value.
                                final int frev = json.has("rev") ? json.optInt("rev", -1) : -1;
                                main.post(() -> onRichCard.onCard(card, fciid, frev));
                            }
                        } else if ("done".equals(type)) {
                            finishDone(finished, cancelled, onDone,
                                    HTAIJson.optStr(json, "messageId"),
                                    HTAIJson.optStr(json, "userMessageId"));
                            // Returning stops reading after done, leaving later lines unread;
                            // finally still disconnects.
                            return;
                        } else if ("error".equals(type)) {
                            finishError(finished, cancelled, onError,
                                    new HTAIClient.HTAIException(json.optInt("code", -1), json.optString("message", "服务端错误")));
                            return;
                        }
                    }
                    // A stream that ends without done or error, or is cancelled, is treated as
                    // done with null ids; finishDone posts nothing after cancel.
                    finishDone(finished, cancelled, onDone, null, null);
                } else {
                    // 非流响应（HTTP 错误或 JSON 体）：读取其中的 code 与 message。
                    String errBody = readAll(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
                    int code = -1;
                    String msg = null;
                    if (errBody != null) {
                        try {
                            JSONObject j = new JSONObject(errBody);
                            msg = HTAIJson.optStr(j, "message");
                            code = j.optInt("code", -1);
                        } catch (Exception ignored) {}
                    }
                    // When the body gives no message, text is looked up by code, which is -1 if
                    // the body had no usable code.
                    if (msg == null || msg.isEmpty()) msg = HTAIBizError.messageForCode(code);
                    finishError(finished, cancelled, onError, new HTAIClient.HTAIException(code, msg));
                }
            } catch (Exception e) {
                // Exceptions after cancel, usually from the disconnect, are not reported.
                if (!cancelled.get()) finishError(finished, cancelled, onError, e);
            } finally {
                if (conn != null) conn.disconnect();
            }
        });

        return () -> {
            cancelled.set(true);
            // If cancel comes before the worker connects, the request is still sent, but the loop
            // exits at once and no callback is posted.
            HttpURLConnection c = conns[0];
            if (c != null) {
                try { c.disconnect(); } catch (Exception ignored) {}
            }
        };
    }

    private void finishDone(AtomicBoolean finished, AtomicBoolean cancelled, DoneCallback onDone, String messageId, String userMessageId) {
        // compareAndSet lets whichever of done or error arrives first win; it marks the stream
        // finished even when cancelled.
        if (!finished.compareAndSet(false, true)) return;
        if (!cancelled.get() && onDone != null) main.post(() -> onDone.onDone(messageId, userMessageId));
    }

    private void finishError(AtomicBoolean finished, AtomicBoolean cancelled, StreamErrorCallback onError, Exception e) {
        if (!finished.compareAndSet(false, true)) return;
        if (!cancelled.get() && onError != null) main.post(() -> onError.onError(e));
    }

    // ====================== 内部 ======================

    /** lenientCode=true 时，业务码缺失或为 0 都视为成功；否则业务码必须存在且为 0。 */
    private void handleResponse(HttpURLConnection conn, boolean lenientCode, RawCallback callback) throws Exception {
        int status = conn.getResponseCode();
        // The error stream is read for status >= 400, so an error reply still yields its envelope;
        // a null error stream ends as the empty-response failure.
        InputStream is = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String json = readAll(is);
        if (json == null || json.isEmpty()) {
            fail(callback, new Exception("服务端返回为空"));
            return;
        }
        // A body that is not a JSON object throws here, and the caller reports it as a failure.
        JSONObject wrapper = new JSONObject(json);
        boolean hasCode = wrapper.has("code");
        int code = wrapper.optInt("code", -1);
        // 严格模式（普通请求）：必须存在且 == 0（缺码按失败）
        // 宽松模式（动作类）：无码或 0 视为成功
        boolean success = lenientCode ? (!hasCode || code == 0) : (hasCode && code == 0);
        if (success) {
            // opt returns null when "data" is absent, so success may deliver null.
            succeed(callback, wrapper.opt("data"));
        } else {
            String message = HTAIJson.optStr(wrapper, "message");
            if (message == null || message.isEmpty()) {
                message = HTAIBizError.messageForCode(code);
            }
            // 鉴权失效（被挤下线/异地登录/未登录）→ 通知鉴权失效处理器
            if (isAuthInvalid(message)) fireAuthInvalid(message);
            fail(callback, new HTAIClient.HTAIException(code, message));
        }
    }

    /** 是否为需要重新登录的鉴权失效文案（被踢/未登录/异地登录等）。 */
    private static boolean isAuthInvalid(String message) {
        if (message == null || message.isEmpty()) return false;
        // Plain substring checks, so any message containing one of these keys, such as
        // "...FRONTEND_KICKED...", counts as auth-invalid.
        String[] keys = {"未登录", "登录已失效", "登录失效", "FRONTEND_KICKED", "其他设备", "异地", "下线", "被踢", "重新登录"};
        for (String k : keys) {
            if (message.contains(k)) return true;
        }
        return false;
    }

    private void fireAuthInvalid(String message) {
        // A local copy keeps the posted runnable bound to the handler that was checked, even if
        // the field is changed concurrently.
        Consumer<String> handler = authInvalidHandler;
        if (handler == null) return;
        main.post(() -> handler.accept(message));
    }

    private void applyAuthHeader(HttpURLConnection conn) {
        String token = accessToken;
        if (token != null && !token.isEmpty()) {
            // The token is sent as is in a Frontend-Token header, and only when it is non-empty.
            conn.setRequestProperty("Frontend-Token", token);
        }
        // 附带设备标头
        conn.setRequestProperty("X-Device-Id", deviceId());
        conn.setRequestProperty("X-Machine-Type", "android");
        conn.setRequestProperty("X-Device-Os",
                Build.VERSION.RELEASE != null ? Build.VERSION.RELEASE : "");
    }

    /**
     * Stored once by ensureDeviceId and used only for download's cache directory.
     */
    private static volatile Context sAppContext;
    /**
     * Static, so every client instance sends the same id.
     */
    private static volatile String sDeviceId;

    /** 记录应用 Context（供下载缓存目录使用），并加载或生成持久化的设备 ID。 */
    public static void ensureDeviceId(Context context) {
        // The first non-null context wins; keeping the application context avoids holding the
        // caller's own Context.
        if (context != null && sAppContext == null) sAppContext = context.getApplicationContext();
        // Double-checked locking: the outer check skips the lock after init, and the inner check
        // handles a caller that finished first.
        if (sDeviceId == null && context != null) {
            synchronized (HTAIHTTPClient.class) {
                if (sDeviceId != null) return;
                SharedPreferences sp = context.getApplicationContext()
                        .getSharedPreferences("htai_sdk", Context.MODE_PRIVATE);
                // Persisted under preferences "htai_sdk" and key "device_id", so the id survives
                // restarts; a new id is 32 hex characters with the dashes removed.
                String id = sp.getString("device_id", null);
                if (id == null || id.isEmpty()) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("device_id", id).apply();
                }
                sDeviceId = id;
            }
        }
    }

    private static String deviceId() {
        if (sDeviceId == null) {
            synchronized (HTAIHTTPClient.class) {
                // Without a prior ensureDeviceId, the id is random and kept only in memory; a
                // later ensureDeviceId then sees it set and keeps it as it is.
                if (sDeviceId == null) sDeviceId = UUID.randomUUID().toString().replace("-", "");
            }
        }
        return sDeviceId;
    }

    private void writeBytes(HttpURLConnection conn, byte[] data) throws Exception {
        // Closing the stream completes the request body; the response is read afterwards.
        try (OutputStream os = conn.getOutputStream()) {
            os.write(data);
        }
    }

    private void writeFile(OutputStream os, File file) throws Exception {
        try (FileInputStream fis = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = fis.read(buf)) != -1) os.write(buf, 0, len);
        }
    }

    /**
     * A null stream gives null, which callers treat as an empty or absent body.
     */
    private String readAll(InputStream is) throws Exception {
        if (is == null) return null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int len;
        while ((len = is.read(buf)) != -1) bos.write(buf, 0, len);
        is.close();
        // The body is decoded as UTF-8 regardless of any charset in the headers.
        return new String(bos.toByteArray(), "UTF-8");
    }

    private String encode(String s) {
        try { return URLEncoder.encode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    private void succeed(RawCallback callback, Object data) {
        // Does nothing when callback is null; otherwise delivers data with a null error on the
        // main thread.
        if (callback != null) main.post(() -> callback.onResult(data, null));
    }

    private void fail(RawCallback callback, Exception e) {
        // Does nothing when callback is null; otherwise delivers null data with the error on the
        // main thread.
        if (callback != null) main.post(() -> callback.onResult(null, e));
    }
}
