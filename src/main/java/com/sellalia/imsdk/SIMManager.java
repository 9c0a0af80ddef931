/*
 * Single entry point of the IM SDK: a lazily created singleton that wires the WebSocket and HTTP
 * managers, a MessageDispatcher and the OSS manager in init, then drives login, logout and status
 * packets over the socket. The listener setters, login, logout, getSystemTime and kickOffPc call
 * checkInitialed, so init must come first. login builds and caches the login packet and opens the
 * socket. logout clears the initialed flag, so init is needed again before the next login. Packets
 * sent after login take appId, userId, userSig and terminal from values cached in
 * WebSocketManager. doForeground, logout and sendAppStatus compare connect and login statuses to 2
 * before sending.
 */
package com.sellalia.imsdk;

import android.app.Application;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.bean.system.KickOffInfo;
import com.sellalia.imsdk.bean.system.LogoutInfo;
import com.sellalia.imsdk.bean.system.RelatedUsers;
import com.sellalia.imsdk.bean.system.SIMAppStatus;
import com.sellalia.imsdk.bean.system.SIMKickOffParam;
import com.sellalia.imsdk.bean.system.SIMTerminalType;
import com.sellalia.imsdk.config.SDKConfig;
import com.sellalia.imsdk.internal.HttpManager;
import com.sellalia.imsdk.internal.MessageDispatcher;
import com.sellalia.imsdk.internal.WebSocketManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMConnectListener;
import com.sellalia.imsdk.listener.SIMListener;
import com.sellalia.imsdk.listener.SIMValueCallBack;
import com.sellalia.imsdk.manager.session.SIMSessionManager;
import com.sellalia.imsdk.oss.OSSManager;
import com.sellalia.imsdk.util.ILog;

import java.util.List;

/**
 * IMSDK 唯一入口类
 * 单例模式，第一步调用 init() 初始化，随后调用 login() 登录
 */
public class SIMManager {

    private static final String TAG = "SIMManager";

    /**
     * volatile so the double-checked locking in getInstance never hands out a partially
     * constructed instance.
     */
    private static volatile SIMManager instance;
    /**
     * One shared Gson converts the outgoing packet beans to JsonObject trees.
     */
    private static final Gson GSON = new Gson();

    /**
     * Set true at the end of init and reset by logout; volatile makes the change visible to
     * readers on other threads.
     */
    private volatile boolean initialed = false;
    private String appId;
    private String bundleId = "devel.ht.com";
    private ILog customLog;
    private final WebSocketManager wsManager;
    private final HttpManager httpManager;
    private MessageDispatcher dispatcher;
    /**
     * Defaults to MOBILE; its value is written into the login packet, so setSimTerminalType must
     * run before login to take effect.
     */
    private SIMTerminalType simTerminalType = SIMTerminalType.MOBILE;

    private SIMManager() {
        // Both managers are singletons obtained once here; init reconfigures them rather than
        // replacing them.
        wsManager = WebSocketManager.getInstance();
        httpManager = HttpManager.getInstance();
    }

    public static SIMManager getInstance() {
        if (instance == null) {
            synchronized (SIMManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new SIMManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK（第一步调用）
     * 重复初始化时会先断开现有连接并清除登录请求头
     *
     * @param appContext Application 上下文
     * @param appId      应用ID
     * @param config     SDK配置
     */
    public void init(Application appContext, String appId, SDKConfig config) {
        if (appContext == null || appId == null || config == null) {
            throw new IllegalArgumentException("application, appId and config must not be null");
        }
        // A repeat init tears down the previous socket and login headers before the managers are
        // reconfigured with the new settings.
        if (initialed) {
            wsManager.disconnect();
            httpManager.clearLoginHeaders();
        }
        this.appId = appId;
        // A null bundle id in the config falls back to the same default as the field initializer.
        this.bundleId = config.getBundleId() != null ? config.getBundleId() : "devel.ht.com";

        // 初始化HTTP
        httpManager.init(config.getHttpServer(), config.getTimeOut());

        // 初始化WebSocket
        String serverAddr = (80 == config.getTcpServerPort()) ? config.getTcpServerHost()
                : config.getTcpServerHost() + ":" + config.getTcpServerPort();
        // serverAddr above omits port 80: host h with port 80 gives h, while port 8080 gives
        // h:8080.
        wsManager.init(serverAddr, config.getKeepAliveInterval(), config.getTimeOut());

        // 设置消息分发器
        dispatcher = new MessageDispatcher(wsManager);
        // The dispatcher is rebuilt on every init; setSIMListener and getSIMListener act on
        // whichever dispatcher is current, and getSIMListener returns null before the first init.
        wsManager.setDispatcher(dispatcher);

        // 初始化OSS
        OSSManager.getInstance().init(appContext);

        // Set last, so a throw from any setup step above leaves the flag unchanged.
        initialed = true;
        Log.i(TAG, "SDK initialized, appId=" + appId);
    }

    public boolean isInitialed() {
        return initialed;
    }

    /**
     * 设置连接状态监听器
     */
    public void setSIMConnectListener(SIMConnectListener listener) {
        checkInitialed();
        wsManager.setConnectListener(listener);
    }

    /**
     * 设置消息/用户/联系人事件监听器
     */
    public void setSIMListener(SIMListener listener) {
        checkInitialed();
        if (dispatcher != null) {
            dispatcher.setSimListener(listener);
        }
    }

    public SIMListener getSIMListener() {
        return dispatcher != null ? dispatcher.getSimListener() : null;
    }

    /**
     * 登录（第二步调用，必须在 init 之后）
     *
     * @param account      用户账号（userId）
     * @param userSig      用户签名
     * @param corpId       企业ID（可为 null）
     * @param relatedUsers 关联用户列表
     */
    public void login(String account, String userSig, String corpId, List<RelatedUsers> relatedUsers) {
        checkInitialed();
        if (account == null || userSig == null) {
            throw new IllegalArgumentException("account and userSig must not be null");
        }
        JsonObject loginJson = new JsonObject();
        loginJson.addProperty("command", 1);
        loginJson.addProperty("appId", appId);
        loginJson.addProperty("userId", account);
        loginJson.addProperty("userSig", userSig);
        // terminal is sent as a string of the enum's numeric value.
        loginJson.addProperty("terminal", String.valueOf(simTerminalType.value));
        loginJson.addProperty("packetId", WebSocketManager.generatePacketId());
        loginJson.addProperty("bundleId", bundleId);
        if (corpId != null) {
            loginJson.addProperty("corpId", corpId);
        }

        // 重新登录时重置被踢状态
        wsManager.setKicked(false);

        // 缓存登录信息（断连重连时使用）
        wsManager.cacheLoginContent(loginJson);
        // The packet is cached and login status is set to 1 before connect is called, so both are
        // already in place when the socket manager starts connecting.
        wsManager.setLoginStatus(1);

        // 设置HTTP请求头
        httpManager.setLoginHeaders(appId, "0.0.1", userSig, account, "0");

        // 建立WebSocket连接
        wsManager.connect();
        Log.i(TAG, "Login: account=" + account);
    }

    /**
     * 登出
     */
    public void logout() {
        checkInitialed();
        // The logout packet is sent only when both statuses are 2; otherwise the teardown below
        // runs without notifying the server.
        if (wsManager.getConnectStatus() == 2 && wsManager.getLoginStatus() == 2) {
            LogoutInfo logoutInfo = new LogoutInfo();
            logoutInfo.setCommand(2);
            logoutInfo.setPacketId(WebSocketManager.generatePacketId());
            logoutInfo.setAppId(wsManager.getCachedAppId());
            logoutInfo.setUserId(wsManager.getCachedUserId());
            logoutInfo.setUserSig(wsManager.getCachedUserSig());
            logoutInfo.setTerminal(wsManager.getCachedTerminal());
            wsManager.send(GSON.toJsonTree(logoutInfo).getAsJsonObject());
        }
        // 重置被踢状态并断开连接
        wsManager.setKicked(false);
        wsManager.disconnect();
        httpManager.clearLoginHeaders();
        // Clearing the flag means any checked call, including login, throws until init runs again.
        initialed = false;
        Log.i(TAG, "Logout");
    }

    /**
     * 获取服务器系统时间（HTTP直连，不经过WebSocket）
     */
    public void getSystemTime(final SIMValueCallBack<String> callBack) {
        checkInitialed();
        // Goes straight to the HTTP manager with no query parameters; the result arrives as a
        // String through callBack.
        httpManager.get("fcWeb/system/getSystemTime", null, String.class, callBack);
    }

    /**
     * 客户端切前台
     * WebSocket 已连接且已登录 → 发送通知消息（command=32, status=1）
     * 否则 → 直接重连，调用方应监听连接状态来感知重连结果
     *
     * @param timestamp 前后台切换的时间戳
     * @param callBack  发送状态回调（可为 null，此时忽略发送结果）
     */
    public void doForeground(long timestamp, SIMCallBack callBack) {
        // When not both connected and logged in, a reconnect is started and callBack reports
        // success at once, before the reconnect outcome is known.
        if (wsManager.getConnectStatus() == 2 && wsManager.getLoginStatus() == 2) {
            // 已连接，发通知消息
            sendAppStatus(1, timestamp, callBack);
        } else {
            // 未连接，重走重连流程
            wsManager.reconnectImmediately();
            if (callBack != null) {
                callBack.onSuccess();
            }
        }
    }

    /**
     * 客户端切后台
     * WebSocket 未连接时发不出消息，会回调 onError(-1, "WebSocket not connected")
     *
     * @param timestamp 前后台切换的时间戳
     * @param callBack  发送状态回调（可为 null，此时忽略发送结果）
     */
    public void doBackground(long timestamp, SIMCallBack callBack) {
        // Status 0 marks background and 1 marks foreground in the packet; a disconnected socket
        // makes sendAppStatus report an error instead of reconnecting.
        sendAppStatus(0, timestamp, callBack);
    }

    private void sendAppStatus(int status, long timestamp, SIMCallBack callBack) {
        // Only the connect status is checked here, not the login status.
        if (wsManager.getConnectStatus() != 2) {
            if (callBack != null) {
                callBack.onError(-1, "WebSocket not connected");
            }
            return;
        }
        SIMAppStatus appStatusInfo = new SIMAppStatus();
        appStatusInfo.setCommand(32);
        appStatusInfo.setPacketId(WebSocketManager.generatePacketId());
        appStatusInfo.setStatus(status);
        // A timestamp of 0 or less is replaced by the current time.
        appStatusInfo.setTime(timestamp > 0 ? timestamp : System.currentTimeMillis());
        appStatusInfo.setAppId(wsManager.getCachedAppId());
        appStatusInfo.setUserId(wsManager.getCachedUserId());
        appStatusInfo.setUserSig(wsManager.getCachedUserSig());
        appStatusInfo.setTerminal(wsManager.getCachedTerminal());
        wsManager.sendWithCallback(GSON.toJsonTree(appStatusInfo).getAsJsonObject(), new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed foreground packet falls back to reconnecting and reports success; a
                // failed background packet passes code and message through.
                if (status == 1) {
                    // 切前台失败，重走重连流程
                    wsManager.reconnectImmediately();
                    if (callBack != null) {
                        callBack.onSuccess(); // 重连路径视为成功
                    }
                } else if (callBack != null) {
                    callBack.onError(code, msg);
                }
            }
        });
    }

    /**
     * 远程踢PC下线
     */
    public void kickOffPc(SIMKickOffParam param, final SIMCallBack callBack) {
        checkInitialed();
        // Invalid params are reported through callBack with code -1 instead of throwing; with a
        // null callBack the call just returns.
        if (param == null || param.getTargetTerminal() == null) {
            if (callBack != null) {
                callBack.onError(-1, "param or targetTerminal is null");
            }
            return;
        }
        KickOffInfo kickOffInfo = new KickOffInfo();
        kickOffInfo.setCommand(6);
        kickOffInfo.setPacketId(WebSocketManager.generatePacketId());
        // The target terminal is sent as its numeric value, while the sender's own terminal comes
        // from the cached login data.
        kickOffInfo.setTargetTerminal(param.getTargetTerminal().value);
        kickOffInfo.setTime(System.currentTimeMillis());
        kickOffInfo.setAppId(wsManager.getCachedAppId());
        kickOffInfo.setUserId(wsManager.getCachedUserId());
        kickOffInfo.setUserSig(wsManager.getCachedUserSig());
        kickOffInfo.setTerminal(wsManager.getCachedTerminal());
        wsManager.sendWithCallback(GSON.toJsonTree(kickOffInfo).getAsJsonObject(), new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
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
     * 设置自定义日志实现
     */
    public void setLog(ILog log) {
        this.customLog = log;
    }

    public ILog getLog() {
        return customLog;
    }

    /**
     * 设置登录终端类型（需在 login 之前调用）
     */
    public void setSimTerminalType(SIMTerminalType simTerminalType) {
        // A null argument is ignored, keeping the previous terminal type.
        if (simTerminalType != null) {
            this.simTerminalType = simTerminalType;
        }
    }

    public SIMTerminalType getSimTerminalType() {
        return simTerminalType;
    }

    public SIMSessionManager getSessionManager() {
        return SIMSessionManager.getInstance();
    }

    /**
     * 获取当前登录用户的 userSig
     */
    public String getCurrentUserSig() {
        // Comes from the socket manager's cache and is not guarded by checkInitialed.
        return wsManager.getCachedUserSig();
    }

    private void checkInitialed() {
        if (!initialed) {
            throw new IllegalStateException("SIMManager not initialized, call init() first");
        }
    }
}
