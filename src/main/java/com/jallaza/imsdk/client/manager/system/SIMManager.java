/*
 * Acts as the single entry point that binds app and user identity into the shared ClientContext,
 * drives the login handshake over ConnectionManager, and reports results to the registered
 * listeners. init must run first to store the appId, Application and config; login then stores the
 * user credentials, asks ConnectionManager to connect and subscribes once to its physical
 * connection states. When the socket opens, realLogin builds a login packet from the stored
 * context and sends it through RequestManager, and handleLoginResult maps the reply onto connect
 * states and kick-off notices. Logout, app-status and kick-off requests read the same appConfig
 * and user fields, so they rely on init and login having run. getSystemTime goes over an HTTP
 * service instead of the socket.
 */
package com.jallaza.imsdk.client.manager.system;

import sim.sdk.core.client.context.AppConfig;
import sim.sdk.core.client.context.ClientContext;
import sim.sdk.core.client.context.UserInfo;
import sim.sdk.core.client.request.RequestManager;
import sim.sdk.core.client.request.SdkUtils;
import sim.sdk.core.connection.ConnectionManager;
import sim.sdk.core.json.JsonHelper;

import android.app.Application;
import android.text.TextUtils;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.SIMTerminalType;
import com.jallaza.imsdk.client.bean.system.KickOffInfo;
import com.jallaza.imsdk.client.bean.system.LoginInfo;
import com.jallaza.imsdk.client.bean.system.LogoutInfo;
import com.jallaza.imsdk.client.bean.system.RelatedUsers;
import com.jallaza.imsdk.client.bean.system.SIMAppStatus;
import com.jallaza.imsdk.client.bean.system.SIMKickOffParam;
import com.jallaza.imsdk.client.bean.system.SIMOffLineTip;
import com.jallaza.imsdk.client.bean.system.SIMOffLineType;
import com.jallaza.imsdk.client.config.SDKConfig;
import com.jallaza.imsdk.client.constans.Constants;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMConnectListener;
import com.jallaza.imsdk.client.listener.SIMListener;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.client.manager.call.SIMCallHttpService;
import com.jallaza.imsdk.client.manager.session.send.SIMSessionManager;
import com.jallaza.imsdk.client.result.SIMResult;
import com.jallaza.imsdk.util.log.ILog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * <p>
 * 功能：SDK对外总接口
 * </p>
 */

public class SIMManager {
    public static final String TAG = "SIMManager";

    /**
     * Subscription to ConnectionManager.connectState; while non-null, repeated login calls do not
     * add a second subscriber, and logout disposes it and resets it to null.
     */
    public Disposable connectDisposable;
    /**
     * The ordinal of this value is sent as the terminal field in the login, logout, app-status and
     * kick-off packets, so the enum's declaration order is part of the wire format.
     */
    public SIMTerminalType simTerminalType = SIMTerminalType.MOBILE;
    /**
     * Every stateChanged call is forwarded here; while it is null, state changes are silently
     * dropped.
     */
    public SIMConnectListener connectListener = null;// sdk主动触发的连接结果
    /**
     * Besides pushes, this listener receives the kick-off notice raised by handleLoginResult;
     * without it that notice is skipped.
     */
    public SIMListener chatReceiveListener = null;   //该侦听器用来接受收到的推送
    public ILog log = null;
    public SIMConnectListener.ConnectState mConnectState = SIMConnectListener.ConnectState.NONE;

    private SIMManager() {
    }

    /**
     * Enum-based holder: the JVM creates INSTANCE once, on first use of Singleton, so exactly one
     * SIMManager is built without explicit locking.
     */
    public enum Singleton {
        INSTANCE;

        public SIMManager sInstance = new SIMManager();

        public SIMManager getInstance() {
            return sInstance;
        }
    }

    public static SIMManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }


    /**
     * 初始化 SDK
     *
     * @param application Application
     * @param appId       应用程序ID
     * @param config      SDKConfig
     */
    public void init(Application application,
                     String appId,
                     SDKConfig config) {
        // Checked before anything is written, so a rejected call leaves ClientContext unchanged.
        if (application == null) {
            throw new IllegalArgumentException("SIM SDK init application can't be null!");
        }

        SdkUtils.info(TAG, "init appId=" + appId
                + ";config=" + JsonHelper.gson.toJson(config));

        // 先绑定应用程序ID
        AppConfig.Builder appBuilder = new AppConfig.Builder();
        appBuilder.appId = appId;
        ClientContext.getInstance().appConfig = new AppConfig(appBuilder);
        ClientContext.getInstance().appBound = true;

        // 初始化 ClientContext
        ClientContext.getInstance().application = application;
        ClientContext.getInstance().config = config;
        // This flag is what doBackground, doForeground and realLogin test through isInitialized.
        ClientContext.getInstance().initialized = true;

        // 初始化 conn 管理器
        ConnectionManager.getInstance().init();

        SdkUtils.init();
    }



    /**
     * 登录IM服
     */
    public void login(String appId, String userId, String userSig, List<RelatedUsers> relatedUsers) {
        // 绑定用户
        UserInfo.Builder userBuilder = new UserInfo.Builder();
        userBuilder.appId = appId;
        userBuilder.userId = userId;
        userBuilder.userSig = userSig;
        userBuilder.relatedUsers = relatedUsers;
        ClientContext.getInstance().user = new UserInfo(userBuilder);
        ClientContext.getInstance().userBound = true;
        // CONNECTING is reported before connecting, so the listener hears it ahead of any state
        // the subscription later delivers.
        stateChanged(SIMConnectListener.ConnectState.CONNECTING, new SIMResult(0, "登录中"));
        // 尝试连接服务器
        ConnectionManager.getInstance().connect(appId);
        // Subscribes only on the first login after init or logout; the handler then calls
        // realLogin on each STATE_OPEN.
        if (connectDisposable == null) {
            connectDisposable = ConnectionManager.getInstance().connectState
                    .subscribe(this::handlePhysicsConnectState);
        }
    }




    /**
     * 退出当前登录
     */
    public void logout() {
        // Steps run in order: send the logout packet while the connection is still up, report
        // CONNECT_FAILED with 306, drop the state subscription so later socket events no longer
        // trigger realLogin, then disconnect. The server's reply is only logged.
        SdkUtils.info(TAG, "[logout]");
        LogoutInfo logout = new LogoutInfo();
        logout.setPacketId(BaseBean.getUUId());
        logout.setCommand(2);
        logout.setAppId(ClientContext.getInstance().appConfig.appId);
        // getInstance returns this same object, so this reads simTerminalType.
        logout.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        logout.setUserId(ClientContext.getInstance().user.userId);
        logout.setUserSig(ClientContext.getInstance().user.userSig);
        RequestManager.getInstance().sender.send(logout, (result, reason) -> {
            SdkUtils.info(TAG, "logout response");
        });
        stateChanged(SIMConnectListener.ConnectState.CONNECT_FAILED, new SIMResult(306, "登出"));
        if (connectDisposable != null) {
            connectDisposable.dispose();
            connectDisposable = null;
        }
        ConnectionManager.getInstance().disconnect();
    }

    /**
     * 设置连接状态监听器
     */
    public void setSIMConnectListener(SIMConnectListener listener) {
        this.connectListener = listener;
    }

    /**
     * 设置接收监听器
     */
    public void setSIMListener(SIMListener listener) {
        this.chatReceiveListener = listener;
    }


    public SIMListener getSIMListener() {
        return chatReceiveListener;
    }

    /**
     * 获取消息发送实例
     *
     * @return SIMSessionManager
     */
    public SIMSessionManager getSessionManager() {
        return SIMSessionManager.getInstance();
    }

    /**
     * 设置当前SDK终端类型
     */
    public void setSimTerminalType(SIMTerminalType simTerminalType) {
        this.simTerminalType = simTerminalType;
    }

    public SIMTerminalType getSimTerminalType() {
        return simTerminalType;
    }

    public void setLog(ILog logInterface) {
        this.log = logInterface;
    }

    public ILog getLog() {
        return log;
    }

    /**
     * 是否已初始化
     */
    public boolean isInitialed() {
        // Reads ConnectionManager.ready, not ClientContext.initialized, so it reflects the
        // connection manager's state rather than whether init ran.
        return ConnectionManager.getInstance().ready;
    }

    /**
     * 处理连接结果
     *
     * @param state 连接状态
     */
    private void handlePhysicsConnectState(Constants.PhysicsConnectState state) {
        // STATE_OPEN triggers the login packet, STATE_FAILED reports CONNECT_FAILED with 202,
        // STATE_OPENING reports CONNECTING; any other state is only logged.
        SdkUtils.info(TAG, "Physics Connect State:" + state);
        if (state == Constants.PhysicsConnectState.STATE_OPEN) {
            realLogin();
        } else if (state == Constants.PhysicsConnectState.STATE_FAILED) {// 连接失败
            stateChanged(SIMConnectListener.ConnectState.CONNECT_FAILED, new SIMResult(202, "无法连接服务器"));
        } else if (state == Constants.PhysicsConnectState.STATE_OPENING) { //正在连接
            stateChanged(SIMConnectListener.ConnectState.CONNECTING, new SIMResult(0, "登录中"));
        }
    }


    // 执行登录
    private synchronized void realLogin() {
        SdkUtils.info(TAG, "[realLogin]");
        if (!ClientContext.getInstance().isInitialized()) {
            SdkUtils.error(TAG, "SDK 未初始化");
        }

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setPacketId(BaseBean.getUUId());
        loginInfo.setAppId(ClientContext.getInstance().appConfig.appId);
        loginInfo.setUserId(ClientContext.getInstance().user.userId);
        loginInfo.setUserSig(ClientContext.getInstance().user.userSig);
        loginInfo.setTerminal(simTerminalType.ordinal());
        loginInfo.setVersion("0");
        loginInfo.setDevice("android");
        //设置多端用户Id(选填)
        List<RelatedUsers> relatedUsers = ClientContext.getInstance().user.relatedUsers;
        // A null or empty list leaves relatedUsers unset on the packet.
        if (relatedUsers != null && !relatedUsers.isEmpty()) {
            loginInfo.setRelatedUsers(relatedUsers);
        }
        // The app's package name is sent as the bundle id.
        loginInfo.setBundleId(ClientContext.getInstance().application.getPackageName());
        // 设置命令号
        loginInfo.setCommand(1);

        // The server reply is routed to handleLoginResult.
        RequestManager.getInstance().sender.send(loginInfo, this::handleLoginResult);
    }

    // 处理登录的返回
    private void handleLoginResult(SIMResult result, String reason) {
        // A null reply is reported as CONNECT_FAILED with code 307.
        if (result == null) {
            stateChanged(SIMConnectListener.ConnectState.CONNECT_FAILED, new SIMResult(307, "服务器返回为空"));
            SdkUtils.error(TAG, "login err 服务器返回为空");
            return;
        }
        int code = result.getCode();
        String message = result.getMessage();

        // Example: code 200 reports CONNECT_SUCCESS with the server's own result; code 200015
        // reports CONNECT_FAILED, then sends the SIMListener an ACCOUNT_ERROR kick-off carrying
        // the server message as data.
        if (code == 200) { // 可以连接
            stateChanged(SIMConnectListener.ConnectState.CONNECT_SUCCESS, result);
        } else { // 无法连接
            stateChanged(SIMConnectListener.ConnectState.CONNECT_FAILED, result);

            SIMListener receiveListener = getSIMListener();
            // This check only runs on the failure path; CONNECT_FAILED has already been reported
            // by then.
            if (receiveListener == null) {
                SdkUtils.error(TAG, "login err 未实现SIMListener");
                return;
            }
            SdkUtils.info(TAG, "realLogin result code " + code);
            // Only these two codes raise a kick-off; other failure codes end after the
            // CONNECT_FAILED report.
            if (code == 200015 || code == 900004) {
                SIMOffLineTip offLineTip = new SIMOffLineTip();
                offLineTip.setData(message);
                offLineTip.setOffLineType(SIMOffLineType.ACCOUNT_ERROR);
                receiveListener.onReceiveKickOff(offLineTip);
            }
        }
    }

    /**
     * app 退出到后台
     *
     * @param time     退出到后台时间
     * @param callBack 回调
     */
    public void doBackground(long time, SIMCallBack callBack) {
        // Before init this returns without calling callBack at all.
        if (!ClientContext.getInstance().isInitialized()) return;
        SIMAppStatus simAppStatus = baseStatus();
        // Status 0 marks background; doForeground sends 1 with the same packet shape.
        simAppStatus.setStatus(0);
        simAppStatus.setTime(time);
        appStatus(simAppStatus, callBack);
    }

    /**
     * app 进入到前台
     *
     * @param time     进入前台时间
     * @param callBack 回调
     */
    public void doForeground(long time, SIMCallBack callBack) {
        if (!ClientContext.getInstance().isInitialized()) return;
        SIMAppStatus simAppStatus = baseStatus();
        simAppStatus.setStatus(1);
        simAppStatus.setTime(time);
        appStatus(simAppStatus, callBack);
    }

    // 发送app 状态
    private void appStatus(SIMAppStatus simAppStatus, SIMCallBack callBack) {
        RequestManager.getInstance().sender.send(simAppStatus, (result, reason) -> {
            if (result == null) {
                if (callBack != null) {
                    callBack.onError(307, "服务器返回为空");
                }
                return;
            }
            int code = result.getCode();
            String message = result.getMessage();
            if (code == 200) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
                SdkUtils.info(TAG, "[appStatus] success");
            } else {
                SdkUtils.error(TAG, "[appStatus] failed");
                if (callBack != null) {
                    callBack.onError(code, message);
                }
            }
        });
    }

    /**
     * Builds the shared part of an app-status packet (command 32); it reads ClientContext.user, so
     * login must have stored a user first.
     */
    private SIMAppStatus baseStatus() {
        SIMAppStatus simAppStatus = new SIMAppStatus();
        simAppStatus.setAppId(ClientContext.getInstance().appConfig.appId);
        simAppStatus.setCommand(32);
        simAppStatus.setPacketId(BaseBean.getUUId());
        simAppStatus.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        simAppStatus.setUserSig(ClientContext.getInstance().user.userSig);
        simAppStatus.setUserId(ClientContext.getInstance().user.userId);
        return simAppStatus;
    }


    /**
     * 主动踢出登录服务器
     *
     * @param kickOffParam 被踢端
     * @param callBack     回调
     */
    public void kickOffPc(SIMKickOffParam kickOffParam, SIMCallBack callBack) {
        if (kickOffParam == null) {
            if (callBack != null) {
                callBack.onError(207, "参数为null");
            }
            return;
        }

        KickOffInfo kickOff = new KickOffInfo();
        kickOff.setCommand(6);
        kickOff.setPacketId(BaseBean.getUUId());
        kickOff.setAppId(ClientContext.getInstance().appConfig.appId);
        kickOff.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        kickOff.setUserId(ClientContext.getInstance().user.userId);
        kickOff.setUserSig(ClientContext.getInstance().user.userSig);
        // The target uses getValue() of the param's terminal, while the sender's own terminal is
        // sent as an ordinal.
        kickOff.setTargetTerminal(kickOffParam.getTargetTerminal().getValue());
        kickOff.setTime(BaseBean.getCurrentTime());

        // Reply handling matches appStatus: null gives 307, 200 gives onSuccess, anything else
        // passes code and message through.
        RequestManager.getInstance().sender.send(kickOff, (result, reason) -> {
            if (result == null) {
                if (callBack != null) {
                    callBack.onError(307, "服务器返回为空");
                }
                return;
            }
            int code = result.getCode();
            String message = result.getMessage();
            if (code == 200) {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            } else {
                if (callBack != null) {
                    callBack.onError(code, message);
                }
            }
        });
    }

    /**
     * Fetches the server time over HTTP. Only a successful response with non-empty data reaches
     * onSuccess; an unsuccessful response, empty data or a thrown error all end in onError(0, "").
     * The callback is used without a null check, so callers must pass one.
     */
    public void getSystemTime(SIMValueCallBack<String> simValueCallBack) {
        SdkUtils.create(SIMCallHttpService.class).syncNetTime()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(serviceResponse -> {
                    if (serviceResponse.isSuccess()) {
                        String data = serviceResponse.getData();
                        if (!TextUtils.isEmpty(data)) {
                            simValueCallBack.onSuccess(data);
                        } else {
                            simValueCallBack.onError(0, "");
                        }
                    } else {
                        simValueCallBack.onError(0, "");
                    }
                }, throwable -> simValueCallBack.onError(0, ""));
    }

    // 改变连接状态
    private void stateChanged(SIMConnectListener.ConnectState state, SIMResult result) {
        if (connectListener != null) {
            connectListener.onConnectState(state, result);
        }
    }
}
