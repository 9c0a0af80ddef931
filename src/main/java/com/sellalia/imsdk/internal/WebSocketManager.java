/*
 * Keeps one shared WebSocket connection for the SDK and drives its lifecycle: connect opens the
 * socket, SIMWebSocketListener.onOpen sends the cached login packet and arms a login timeout,
 * notifyLoginSuccess starts the heartbeat, and close or failure callbacks schedule a backoff
 * reconnect unless kicked. Outgoing requests that expect a reply are parked in requestMap by
 * packetId with a timeout task, and handleMessage completes them or hands other frames to the
 * MessageDispatcher. The heartbeat, reconnect and timeout tasks all run on one single-thread
 * scheduler. init must run before connect, and the listener and dispatcher should be set before
 * the socket opens.
 */
package com.sellalia.imsdk.internal;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.listener.SIMConnectListener;
import com.sellalia.imsdk.listener.SIMValueCallBack;
import com.sellalia.imsdk.result.SIMResult;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * WebSocket 连接管理器。
 * <p>
 * 单例，整个 SDK 共享一条 WebSocket 连接。
 * 负责：连接建立、登录鉴权、心跳保活、消息收发、消息分发、断线重连。
 * <p>
 * 协议：所有消息为 JSON 格式，通过 command 字段区分消息类型。
 * 请求-响应消息通过 packetId 关联，其余消息直接分发。
 */
public class WebSocketManager {

    private static final String TAG = "SIM-WebSocket";
    /** 最大重连延迟（秒） */
    private static final int MAX_RECONNECT_DELAY_SEC = 30;
    /** 登录超时时间（毫秒） */
    private static final int LOGIN_TIMEOUT_MS = 15000;

    /**
     * Volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile WebSocketManager instance;

    /** WebSocket 服务地址 */
    private String wsUrl;
    /** 心跳间隔（秒） */
    private int keepAliveIntervalSec;
    /** 单次请求超时（毫秒） */
    private int sendTimeoutMs = 15000;

    private final Gson gson = new Gson();
    /**
     * Values used here: 0 idle, 1 connecting, 2 socket open, 3 failed; only 1 and 3 raise a
     * listener callback in updateConnectState.
     */
    private volatile int connectStatus = 0;
    /**
     * Compared against 2 as the logged-in value; reset to 0 whenever the socket closes, fails or
     * is torn down.
     */
    private volatile int loginStatus = 0;

    /** 当前 WebSocket 连接实例 */
    private WebSocket webSocket;
    /** 消息分发器 */
    private MessageDispatcher dispatcher;
    /** 连接状态回调 */
    private SIMConnectListener connectListener;

    /** 待确认请求表：packetId -> PendingRequest */
    private final ConcurrentHashMap<String, PendingRequest> requestMap = new ConcurrentHashMap<>();

    /** 心跳和重连定时任务执行器 */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Each future is held so a later call can cancel the pending task; a null or cancelled future
     * means nothing is scheduled.
     */
    private ScheduledFuture<?> heartbeatFuture;
    private ScheduledFuture<?> reconnectFuture;
    private ScheduledFuture<?> loginTimeoutFuture;
    /**
     * Exponent for the reconnect backoff; reset to 0 on a successful open, on disconnect and on
     * reconnectImmediately.
     */
    private int reconnectCount = 0;

    /** 标识：是否被踢下线（被踢时不自动重连） */
    private volatile boolean isKicked = false;
    /** 缓存的登录信息（用于重连自动重新登录） */
    private JsonObject loginContent;

    private WebSocketManager() {
    }

    /**
     * 获取单例实例（双重检查锁定）
     */
    public static WebSocketManager getInstance() {
        // The unsynchronized first check avoids taking the class lock on every call once the
        // instance exists.
        if (instance == null) {
            synchronized (WebSocketManager.class) {
                if (instance == null) {
                    instance = new WebSocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化 WebSocket 客户端。
     * 在调用 connect() 之前必须先调用此方法。
     *
     * @param wsUrl             WebSocket 服务地址
     * @param keepAliveInterval 心跳间隔（秒）
     * @param timeoutMs         请求超时时间（毫秒）
     */
    public void init(String wsUrl, int keepAliveInterval, int timeoutMs) {
        // Overwrites any earlier settings and builds a new client, so a repeated init affects only
        // sockets opened afterwards.
        this.wsUrl = wsUrl;
        this.keepAliveIntervalSec = keepAliveInterval;
        // A non-positive timeoutMs falls back to 15000 ms for request timeouts only;
        // connectTimeout below still receives the raw value.
        this.sendTimeoutMs = timeoutMs > 0 ? timeoutMs : 15000;

        // 创建 OkHttpClient：启用 OkHttp 自有 pingInterval 自动保活，
        // readTimeout 设 0 表示无读取超时
        this.wsClient = new OkHttpClient.Builder()
                .connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(0, 1, TimeUnit.MILLISECONDS))
                .pingInterval(20, TimeUnit.SECONDS)
                .build();
    }

    public void setConnectListener(SIMConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setDispatcher(MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Null until init runs; connect returns silently while it or wsUrl is null.
     */
    private OkHttpClient wsClient;

    // ==================== 连接管理 ====================

    /**
     * 建立与后台服务器的 WebSocket 连接。
     * 连接过程中或已连接时调用此方法无效（通过状态标志防重入）。
     */
    public synchronized void connect() {
        // Guards against re-entry: a second connect while connecting (1) or open (2) does nothing,
        // so only one live socket is created.
        if (connectStatus == 1 || connectStatus == 2) return;
        if (wsClient == null || wsUrl == null) return;

        // Moving to 1 fires CONNECTING before the socket is requested.
        updateConnectState(1); // 连接中

        Request request = new Request.Builder()
                .url(wsUrl)
                .build();
        // The listener is a fresh instance per socket, and the assignment below is what its ws !=
        // webSocket checks compare against.
        WebSocket ws = wsClient.newWebSocket(request, new SIMWebSocketListener());
        this.webSocket = ws;
    }

    /**
     * 断开连接并清理全部资源。
     */
    public synchronized void disconnect() {
        // Cancels every scheduled task first so no heartbeat, login timeout or reconnect runs
        // against the socket being closed.
        stopHeartbeat();
        cancelReconnect();
        cancelLoginTimeout();
        loginStatus = 0;
        // Dropping the cached login means onOpen will not log in again and reconnectImmediately
        // becomes a no-op.
        loginContent = null;
        reconnectCount = 0;
        // 通知所有等待中的请求已断开
        failAllPending(-1002, "Disconnected");
        // webSocket is nulled after close, so the later onClosed sees a stale socket and returns
        // without scheduling a reconnect.
        if (webSocket != null) {
            webSocket.close(1000, "logout");
            webSocket = null;
        }
        // Going to 0 raises no listener callback, since updateConnectState only reports states 1
        // and 3.
        updateConnectState(0);
    }

    /**
     * 仅关闭 WebSocket，保留登录缓存以便重连。
     * 立即停止心跳和登录超时，通知所有等待中的请求已断开。
     */
    synchronized void closeForReconnect(String reason) {
        // Unlike disconnect, keeps loginContent, reconnectCount and the webSocket reference.
        stopHeartbeat();
        cancelLoginTimeout();
        loginStatus = 0;
        failAllPending(-1002, reason);
        // The reference stays set, so onClosed treats this socket as current and schedules a
        // reconnect.
        if (webSocket != null) {
            webSocket.close(1000, reason);
        }
    }

    // ==================== 消息发送 ====================

    /**
     * 发送消息，不要求服务端确认。
     */
    public String send(JsonObject data) {
        // Messages are dropped, not queued, unless the socket is open; the caller sees null.
        if (connectStatus != 2 || webSocket == null) {
            Log.e(TAG, "WebSocket not connected, drop message");
            return null;
        }

        // 自动生成 packetId（如果调用方未设置）
        if (!data.has("packetId")) {
            // A caller-supplied packetId is kept as is, so the returned id is whatever the data
            // carried.
            data.addProperty("packetId", generatePacketId());
        }

        boolean ok = sendRaw(data);
        // Returns null both when not connected and when sendRaw fails.
        return ok ? data.get("packetId").getAsString() : null;
    }

    /**
     * 发送消息并要求服务端确认（带回调 + 超时定时器）。
     * <p>
     * 服务端收到消息后会通过相同的 packetId 回包。
     * 如果超时未收到回包，回调中通过 errorCode = -101 通知超时。
     *
     * @param data     消息内容
     * @param callback 响应回调（成功/失败/超时）
     */
    public void sendWithCallback(JsonObject data, SIMValueCallBack<JsonObject> callback) {
        // Fails fast with -1002 instead of waiting for the timeout.
        if (connectStatus != 2 || webSocket == null) {
            if (callback != null) callback.onError(-1002, "WebSocket not connected");
            return;
        }

        // 确保 packetId 存在（用于匹配请求和响应）
        if (!data.has("packetId") || data.get("packetId").getAsString().isEmpty()) {
            // An empty packetId is also replaced, because it could not match a reply.
            data.addProperty("packetId", generatePacketId());
        }
        String packetId = data.get("packetId").getAsString();

        // Without a callback nothing is tracked, so a reply to this packetId finds no entry and
        // goes to the dispatcher.
        if (callback == null) {
            sendRaw(data);
            return;
        }

        // 注册超时定时器，超时后从 requestMap 中移除并通知调用方
        ScheduledFuture<?> timeout = scheduler.schedule(() -> {
            // remove decides ownership: whichever of the timeout, the reply handler or
            // failAllPending removes the entry first is the only one that calls back.
            PendingRequest pr = requestMap.remove(packetId);
            if (pr != null) {
                pr.callback.onError(-101, "Request timeout: " + packetId);
            }
        }, sendTimeoutMs, TimeUnit.MILLISECONDS);

        // Registered before sending so a reply that arrives immediately still finds its entry.
        requestMap.put(packetId, new PendingRequest(callback, timeout));

        boolean ok = sendRaw(data);
        if (!ok) {
            // If the timeout already removed the entry, pr is null and the caller is not told
            // twice.
            PendingRequest pr = requestMap.remove(packetId);
            if (pr != null) {
                pr.cancelTimeout();
                callback.onError(-1002, "Send failed");
            }
        }
    }

    // ==================== 登录信息管理 ====================

    /**
     * 缓存登录内容（用于重连时自动重新登录）。
     */
    public void cacheLoginContent(JsonObject content) {
        // Stores the reference itself; onOpen later writes a fresh packetId into this same object
        // before sending it.
        this.loginContent = content;
    }

    /**
     * 更新缓存中的 userSig（用于重连时使用最新令牌）。
     * 确保下次重连时使用的是最新的 userSig。
     */
    public void updateCachedUserSig(String newUserSig) {
        if (loginContent != null && newUserSig != null && !newUserSig.isEmpty()) {
            // Edits the cached object in place, so both the next login packet and every later
            // heartbeat carry the new value.
            loginContent.addProperty("userSig", newUserSig);
            Log.i(TAG, "userSig 已更新（用于下次重连）");
        }
    }

    /**
     * 获取缓存中的 userSig。
     */
    public String getCachedUserSig() {
        if (loginContent != null && loginContent.has("userSig")) {
            return loginContent.get("userSig").getAsString();
        }
        return null;
    }

    /**
     * 获取缓存中的 userId。
     */
    public String getCachedUserId() {
        if (loginContent != null && loginContent.has("userId")) {
            return loginContent.get("userId").getAsString();
        }
        return null;
    }

    /**
     * 获取缓存中的 appId。
     */
    public String getCachedAppId() {
        if (loginContent != null && loginContent.has("appId")) {
            return loginContent.get("appId").getAsString();
        }
        return null;
    }

    /**
     * 获取缓存中的终端类型。
     */
    public int getCachedTerminal() {
        // Returns 0 when nothing is cached or the field is absent.
        if (loginContent != null && loginContent.has("terminal")) {
            return loginContent.get("terminal").getAsInt();
        }
        return 0;
    }

    /**
     * Set from outside this class; startLoginTimeout and onOpen read it to decide whether login
     * has completed.
     */
    public void setLoginStatus(int status) {
        this.loginStatus = status;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setKicked(boolean kicked) {
        this.isKicked = kicked;
    }

    /**
     * 登录响应成功时调用。
     */
    void notifyLoginSuccess() {
        // CONNECT_SUCCESS is reported only here, after login, not when the socket opens.
        cancelLoginTimeout();
        startHeartbeat();
        if (connectListener != null) {
            connectListener.onConnectState(
                    SIMConnectListener.ConnectState.CONNECT_SUCCESS, null);
        }
    }

    /**
     * 登录失败时调用。
     * 立即关闭 WebSocket 并重置状态。
     */
    void notifyLoginFailed(int code, String message) {
        cancelLoginTimeout();
        stopHeartbeat();
        // webSocket is left set, so the close callbacks still treat this socket as current and
        // schedule a reconnect unless kicked.
        if (webSocket != null) {
            webSocket.close(1000, "login failed");
        }
        // State 0 triggers no callback, so CONNECT_FAILED below is the only notice the listener
        // gets.
        updateConnectState(0);
        if (connectListener != null) {
            connectListener.onConnectState(
                    SIMConnectListener.ConnectState.CONNECT_FAILED,
                    new SIMResult(code, message));
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 生成唯一请求 ID（去横线的 UUID）
     */
    public static String generatePacketId() {
        // A random UUID with its four dashes removed gives a 32-character hex id.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 底层发送方法：将 JSON 序列化并发送。
     * 处理连接状态检查和异常捕获。
     */
    private boolean sendRaw(JsonObject data) {
        // Returns false instead of throwing when no socket exists; exceptions from serialization
        // or send are also turned into false.
        if (webSocket == null) return false;
        try {
            String text = data.toString();
            webSocket.send(text);
            // Heartbeats (command 0) are sent every interval and left out of the debug log to keep
            // it short.
            boolean isHeartbeat = data.has("command") && data.get("command").getAsInt() == 0;
            if (!isHeartbeat) {
                Log.d(TAG, "Send >> " + describe(data));
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Send failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 生成消息的日志摘要（仅包含 command 与 packetId）。
     */
    private static String describe(JsonObject data) {
        // JsonElement.toString keeps JSON quoting, so a string packetId is logged with its quotes.
        String command = data.has("command") ? data.get("command").toString() : "-";
        String packetId = data.has("packetId") ? data.get("packetId").toString() : "-";
        return "command=" + command + ", packetId=" + packetId;
    }

    /**
     * 处理收到的 WebSocket 消息。
     * <p>
     * 解析 JSON 后判断是带 packetId 的请求响应（告知是否成功）还是服务端推送消息
     */
    private void handleMessage(String text) {
        // 过滤心跳包日志（发送和接收都过滤），减少日志量
        boolean isHeartbeatPeek = false;
        // If the peek parse fails, summary stays empty and the frame is still logged, then the
        // second parse below reports the error.
        String summary = "";
        try {
            JsonObject tmp = gson.fromJson(text, JsonObject.class);
            isHeartbeatPeek = tmp.has("command") && tmp.get("command").getAsInt() == 0;
            summary = describe(tmp);
        } catch (Exception ignored) {
        }
        if (!isHeartbeatPeek) {
            Log.d(TAG, "Recv << " + summary);
        }
        try {
            // Parsed again on its own so a failure here is logged and swallowed without affecting
            // the logging step.
            JsonObject json = gson.fromJson(text, JsonObject.class);

            // 检查是否包含 packetId —— 有则可能为请求的回包（确认信息）
            if (json.has("packetId")) {
                String packetId = json.get("packetId").getAsString();
                // A packetId with no pending entry, such as the login reply or a push, falls
                // through to the dispatcher below.
                PendingRequest pending = requestMap.remove(packetId);

                if (pending != null) {
                    pending.cancelTimeout(); // 取消超时定时器

                    // 判断请求是否成功（result=200 为成功）
                    int result = json.has("result") ? json.get("result").getAsInt() : 200;
                    // A reply without a result field counts as success, because result defaults to
                    // 200.
                    if (result == 200) {
                        pending.callback.onSuccess(json);
                    } else {
                        String msg = json.has("message") ? json.get("message").getAsString() : "Server error";
                        pending.callback.onError(result, msg);
                    }

                    // command==1 的回包除回调外还需额外分发
                    if (json.has("command") && json.get("command").getAsInt() == 1 && dispatcher != null) {
                        // Replies with command 1 reach both the waiting callback and the
                        // dispatcher; every other matched reply stops at the callback.
                        dispatcher.dispatch(json);
                    }
                    return;
                }
            }

            // 非请求回包的消息为服务端主动推送（通知、实时消息等），直接分发
            if (dispatcher != null) {
                // A null dispatcher means unmatched frames are silently dropped.
                dispatcher.dispatch(json);
            }

        } catch (Exception e) {
            Log.e(TAG, "Parse message failed: " + e.getMessage());
        }
    }

    /**
     * 清理所有等待响应的请求，通知调用方连接已断开。
     */
    private void failAllPending(int code, String message) {
        // 逐个取消超时定时器并通知错误
        for (Map.Entry<String, PendingRequest> entry : requestMap.entrySet()) {
            PendingRequest pr = entry.getValue();
            // The two-argument remove only succeeds if the entry is still this same request, so a
            // timeout or reply that got there first is not notified a second time.
            if (!requestMap.remove(entry.getKey(), pr)) continue;
            pr.cancelTimeout();
            if (pr.callback != null) {
                pr.callback.onError(code, message);
            }
        }
        // Each entry is removed before its callback is notified.
    }

    // ==================== 心跳保活 ====================

    /**
     * 启动定时心跳任务。
     * 按心跳间隔周期性发送心跳包（command=0），携带登录凭据。
     * 如果已有心跳任务在运行，先停止再启动（不会重复）。
     */
    private void startHeartbeat() {
        // Cancelling first keeps at most one heartbeat task scheduled.
        stopHeartbeat();

        // keepAliveIntervalSec is both the first delay and the period, and must be positive, since
        // scheduleAtFixedRate rejects a period of zero or less.
        heartbeatFuture = scheduler.scheduleAtFixedRate(() -> {
            // Ticks that find the socket not open skip sending instead of stopping the task.
            if (connectStatus != 2 || webSocket == null) return;

            JsonObject heartbeat = new JsonObject();
            heartbeat.addProperty("command", 0);
            heartbeat.addProperty("packetId", generatePacketId());

            // 携带登录凭据（appId/userId/userSig/terminal）
            if (loginContent != null) {
                // Fields are copied from the cached login so each beat carries the current
                // credentials, including a userSig changed by updateCachedUserSig.
                if (loginContent.has("appId")) {
                    heartbeat.add("appId", loginContent.get("appId"));
                }
                if (loginContent.has("userId")) {
                    heartbeat.add("userId", loginContent.get("userId"));
                }
                if (loginContent.has("userSig")) {
                    heartbeat.add("userSig", loginContent.get("userSig"));
                }
                if (loginContent.has("terminal")) {
                    heartbeat.add("terminal", loginContent.get("terminal"));
                }
            }
            sendRaw(heartbeat);
        }, keepAliveIntervalSec, keepAliveIntervalSec, TimeUnit.SECONDS);
    }

    /**
     * 停止心跳定时任务。
     */
    private void stopHeartbeat() {
        // cancel(false) lets a beat already running finish instead of interrupting it.
        if (heartbeatFuture != null && !heartbeatFuture.isCancelled()) {
            heartbeatFuture.cancel(false);
            heartbeatFuture = null;
        }
    }

    // ==================== 登录超时 ====================

    /**
     * 启动登录超时定时任务。
     * 在连接建立并发送登录包后启动，如果超时未收到登录成功响应，
     * 强制关闭 WebSocket 以触发重连。
     */
    private void startLoginTimeout() {
        // Replaces any earlier timeout so only the latest login attempt is timed.
        cancelLoginTimeout();
        loginTimeoutFuture = scheduler.schedule(() -> {
            // Cleared here because the task has fired and can no longer be cancelled.
            loginTimeoutFuture = null;
            // 超时前 loginStatus 仍不是成功状态，说明登录失败或无响应
            if (loginStatus != 2 && webSocket != null) {
                // This is a graceful close, so the reconnect comes from the close callbacks, not
                // from this task.
                Log.w(TAG, "Login timeout, force reconnect");
                webSocket.close(1000, "login timeout");
            }
        }, LOGIN_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    /**
     * 取消登录超时定时任务。
     */
    private void cancelLoginTimeout() {
        if (loginTimeoutFuture != null && !loginTimeoutFuture.isCancelled()) {
            loginTimeoutFuture.cancel(false);
            loginTimeoutFuture = null;
        }
    }

    // ==================== 重连 ====================

    /**
     * 使用指数退避算法调度重连。
     * 重连延迟 = min(3 * 2^reconnectCount, MAX_RECONNECT_DELAY_SEC) 秒。
     */
    private void scheduleReconnect() {
        // Only one reconnect is pending at a time; extra close or failure events while one waits
        // are ignored.
        if (reconnectFuture != null && !reconnectFuture.isCancelled()) return;

        // 指数退避：3s, 6s, 12s, 24s, 30s(上限), 30s, ...
        int delay = Math.min((int) (Math.pow(2.0, reconnectCount) * 3.0), MAX_RECONNECT_DELAY_SEC);
        // Counted before the wait, so with reconnectCount 4 the delay is min(2^4 * 3 = 48, 30) =
        // 30 s and the count becomes 5.
        reconnectCount++;
        Log.i(TAG, "scheduleReconnect: attempt=" + reconnectCount + ", delay=" + delay + "s");

        // Runs on the scheduler thread, and connect's own guard makes it a no-op if a connection
        // was opened meanwhile.
        reconnectFuture = scheduler.schedule(() -> {
            reconnectFuture = null;
            Log.i(TAG, "Reconnecting... (attempt " + reconnectCount + ")");
            connect();
        }, delay, TimeUnit.SECONDS);
    }

    /**
     * 取消正在等待的重连任务。
     */
    private void cancelReconnect() {
        // Called from onOpen as well, so a successful open drops any reconnect that is still
        // waiting.
        if (reconnectFuture != null) {
            reconnectFuture.cancel(false);
            reconnectFuture = null;
        }
    }

    /**
     * 强制立即发起重连（跳过退避等待）。
     */
    public synchronized void reconnectImmediately() {
        // With no cached login there is nothing to restore, so the current connection is left
        // alone.
        if (loginContent == null) return;
        // 取消等待中的重连、登录超时
        cancelReconnect();
        cancelLoginTimeout();
        reconnectCount = 0;
        // 停止心跳，关闭旧连接
        stopHeartbeat();
        loginStatus = 0;
        if (webSocket != null) {
            // webSocket is nulled before cancel so the old socket's onFailure or onClosed is
            // treated as stale and schedules no backoff reconnect.
            WebSocket old = webSocket;
            webSocket = null;
            // Dropping to 0 first lets the connect guard below pass even if the old socket was
            // connecting or open.
            updateConnectState(0);
            old.cancel();
        }
        // Opens a fresh socket at once; its onOpen resends the cached login.
        connect();
    }

    // ==================== 连接状态 ====================

    /**
     * 更新连接状态并通知监听器。
     * 仅在状态实际变化时触发回调。
     */
    private void updateConnectState(int state) {
        // Repeated states are filtered out, so for example two failures in a row give one
        // callback.
        if (connectStatus == state) return;
        connectStatus = state;
        if (connectListener == null) return;

        switch (state) {
            case 1:
                connectListener.onConnectState(SIMConnectListener.ConnectState.CONNECTING, null);
                break;
            // Reaching 2 (open) is deliberately silent; success is reported by notifyLoginSuccess.
            case 2:
                break;
            case 3:
                connectListener.onConnectState(
                    SIMConnectListener.ConnectState.CONNECT_FAILED,
                    new SIMResult(-1003, "Connection failed"));
                break;
        }
    }

    // ==================== 内联类 ====================

    /**
     * OkHttp WebSocket 监听器实现，处理连接生命周期事件。
     */
    private class SIMWebSocketListener extends WebSocketListener {

        /**
         * Runs on OkHttp's thread, not the scheduler, so state written here is shared with the
         * scheduled tasks.
         */
        @Override
        public void onOpen(WebSocket ws, Response response) {
            Log.i(TAG, "WebSocket connected");
            // Clearing the backoff count here means the next drop starts again at 3 s.
            updateConnectState(2); // 已连接
            cancelReconnect();
            reconnectCount = 0;
            // 连接就绪后自动发送登录包进行身份鉴权
            if (loginContent != null && loginStatus != 2) {
                // A fresh packetId per attempt keeps each login packet distinct.
                loginContent.addProperty("packetId", WebSocketManager.generatePacketId());
                boolean sent = sendRaw(loginContent);
                Log.i(TAG, "sendRaw：sent=" + sent + " " + describe(loginContent));
                if (sent) {
                    startLoginTimeout();
                } else {
                    // 登录包发送失败，立即关闭连接触发重连循环
                    Log.e(TAG, "Login packet send failed, closing connection");
                    // Closing instead of retrying in place leaves the retry to the close callbacks
                    // and their backoff.
                    ws.close(1000, "login send failed");
                }
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            handleMessage(text);
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            handleMessage(bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            // Only the current socket answers the server's close; a replaced socket is left to
            // OkHttp.
            if (ws != webSocket) return;
            Log.w(TAG, "WebSocket closing: " + reason);
            // Replying to the server's close frame completes the close handshake so onClosed can
            // follow.
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            // 跳过过期 WebSocket 的回调（当前连接已被替换或置空时忽略）
            if (ws != webSocket) {
                // Stale sockets come from disconnect and reconnectImmediately, which null or
                // replace webSocket before closing.
                Log.d(TAG, "Ignoring onClosed for stale WebSocket");
                return;
            }
            Log.w(TAG, "WebSocket closed: code=" + code + ", reason=" + reason);
            stopHeartbeat();
            loginStatus = 0;
            // Order matters: state is set to 0 before pending requests fail, so their callbacks
            // already see the socket as down.
            updateConnectState(0);
            failAllPending(-1002, "Connection closed");
            if (!isKicked) {
                // A kicked session stays down until something calls connect or
                // reconnectImmediately.
                scheduleReconnect(); // 非被踢时自动重连
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            if (ws != webSocket) {
                Log.d(TAG, "Ignoring onFailure for stale WebSocket");
                return;
            }
            Log.e(TAG, "WebSocket error: " + t.getMessage());
            stopHeartbeat();
            loginStatus = 0;
            // Only a kicked session reports the failure to the listener (state 3 with -1003);
            // otherwise the state quietly drops to 0 and a reconnect is scheduled.
            updateConnectState(isKicked ? 3 : 0);
            failAllPending(-1003, t.getMessage());
            if (!isKicked) {
                scheduleReconnect();
            }
        }
    }

    /**
     * 待响应的请求封装：携带回调和超时定时器。
     */
    private static class PendingRequest {
        /**
         * Always non-null here, since sendWithCallback registers a request only when a callback
         * was given.
         */
        final SIMValueCallBack<JsonObject> callback;
        private final ScheduledFuture<?> timeoutFuture;

        PendingRequest(SIMValueCallBack<JsonObject> callback, ScheduledFuture<?> timeoutFuture) {
            this.callback = callback;
            this.timeoutFuture = timeoutFuture;
        }

        /**
         * 收到服务端回包后，取消超时定时器以防止误报超时。
         */
        void cancelTimeout() {
            // Non-interrupting cancel; a timeout already running still finds the entry gone and
            // does nothing.
            if (timeoutFuture != null && !timeoutFuture.isCancelled()) {
                timeoutFuture.cancel(false);
            }
        }
    }
}
