package com.jallaza.imsdk.client.manager.session.send;

import sdk.im.core.client.base.ImLogger;
import sdk.im.core.client.base.RequestDispatcher;
import sdk.im.core.client.context.ClientContext;
import sdk.im.core.client.net.http.api.IImApi;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.BaseResponse;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;
import com.jallaza.imsdk.client.bean.session.CountClear;
import com.jallaza.imsdk.client.bean.session.SIMDisturbParam;
import com.jallaza.imsdk.client.bean.session.SIMSNameParam;
import com.jallaza.imsdk.client.bean.session.SIMSession;
import com.jallaza.imsdk.client.bean.session.SIMSessionRequest;
import com.jallaza.imsdk.client.bean.session.SIMTopParam;
import com.jallaza.imsdk.client.bean.session.SIMUserSessionParam;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.client.manager.system.SIMManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 会话相关操作管理类
 */
public class SIMSessionManager {
    public static final String TAG = "SIMSessionManager";

    private SIMSessionManager() {
    }

    public enum Singleton {
        INSTANCE;
        public SIMSessionManager sInstance;

        Singleton() {
            sInstance = new SIMSessionManager();
        }

        public SIMSessionManager getInstance() {
            return sInstance;
        }
    }

    /**
     * Static shortcut to the enum-held instance below.
     */
    public static SIMSessionManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**************************          延后处理                      *************************/

    /**
     * 修改延后处理标识
     *
     * @param sessionId 会话id
     * @return Single<BaseResponse>
     */
    public Single<BaseResponse> updateDealLateConversation(String sessionId) {
        // These list and late-deal methods only build the request stream. Subscription and
        // threading are left to the caller, and nothing is sent until it subscribes.
        return ImLogger.createApi(IImApi.class)
                .updateDealLate(sessionId);
    }

    /**
     * 延后处理列表
     *
     * @return Observable<BaseResponse<List<SIMSession>>>
     */
    public Observable<BaseResponse<List<SIMSession>>> getDealLateConversationList() {
        return ImLogger.createApi(IImApi.class)
                .getDealLateList();
    }

    /**
     * 查询会话列表
     *
     * @param lastTime 时间戳
     * @param flag     查询标识
     * @return Observable<BaseResponse<List<SIMSession>>>
     */
    public Observable<BaseResponse<List<SIMSession>>> getSessionList(int flag, long lastTime) {
        // Parameters are ordered flag, then lastTime.
        return ImLogger.createApi(IImApi.class)
                .getSessionList(flag, lastTime);
    }

    /**
     * 获取会话
     *
     * @param request 会话参数
     * @param back    回调
     */
    public void getUserChatSession(final SIMUserSessionParam request, SIMValueCallBack<SIMSession> back) {
        // A null request returns without invoking back at all.
        if (request == null) return;
        Observable<BaseResponse<SIMSession>> observable;
        // Subscribe-box sessions use a separate endpoint keyed only by session type and security
        // type; getSessionId() is not sent.
        if (request.getSessionType() == SIMSessionType.SUBSCRIBE_BOX) {
            observable = ImLogger.createApi(IImApi.class)
                    .getSubscribeBoxSession(request.getSessionType().value(), request.getSecurityType().value());
        } else {
            observable = ImLogger.createApi(IImApi.class)
                    .getUserChatSession(request.getSessionId(), request.getSessionType().value(), request.getSecurityType().value());
        }
        // The request runs on the io scheduler, and both outcomes are delivered on the Android
        // main thread.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        back.onSuccess(response.getData());
                    } else {
                        back.onError(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getUserChatSession fail", throwable);
                    // Transport failures reach back as code 202 with the exception message.
                    // Server-side failures pass through the response code instead.
                    back.onError(202, throwable.getMessage());
                });
    }

    /**
     * 会话置顶
     *
     * @param info
     * @param back 回调
     */
    public void setIsTop(SIMTopParam info, SIMCallBack back) {
        // A null param is rejected with 207 before any request is made. back is null-checked only
        // on this path.
        if (hasNull(info)) {
            if (back != null) {
                back.onError(207, "参数为null");
            }
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("sessionId", info.getSessionId());
        // securityType goes out as the enum ordinal and sessionType as value(). The two encodings
        // differ, so switching one changes the number sent.
        param.put("securityType", info.getSecurityType().ordinal());
        param.put("sessionType", info.getSessionType().value());
        // The flag is sent as 1 or 0, not as a boolean.
        param.put("isTop", info.isTop() ? 1 : 0);
        // A transport error is only logged, and back is not invoked in that case. hideSession and
        // delSession report such errors as 202 instead.
        ImLogger.createApi(IImApi.class)
                .updateSessionConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        back.onSuccess();
                    } else {
                        back.onError(response.getCode(), response.getMessage());
                    }
                }, throwable -> ImLogger.error(TAG, "setIsTop fail", throwable));
    }

    /**
     * 免打扰设置
     *
     * @param info
     * @param back 回调
     */
    public void setNotDisturb(SIMDisturbParam info, SIMCallBack back) {
        if (hasNull(info)) {
            if (back != null) {
                back.onError(207, "参数为null");
            }
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("sessionId", info.getSessionId());
        param.put("securityType", info.getSecurityType().ordinal());
        // Here both sessionType and securityType are sent as ordinals.
        param.put("sessionType", info.getSessionType().ordinal());
        // notDisturb is sent as 1 when isDisturb() is true, otherwise as 0.
        if (info.isDisturb()) {
            param.put("notDisturb", 1);
        } else {
            param.put("notDisturb", 0);
        }
        ImLogger.createApi(IImApi.class)
                .updateSessionConfig(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        back.onSuccess();
                    } else {
                        back.onError(response.getCode(), response.getMessage());
                    }
                }, throwable -> ImLogger.error(TAG, "setNotDisturb fail", throwable));
    }

    /**
     * 会话设置
     *
     * @param param
     * @param back  回调
     */
    public void setSessionName(SIMSNameParam param, SIMCallBack back) {
        if (hasNull(param)) {
            if (back != null) {
                back.onError(207, "参数为null");
            }
            return;
        }
        HashMap<String, Object> req = new HashMap<>();
        req.put("sessionId", param.getSessionId());
        req.put("securityType", param.getSecurityType().ordinal());
        // Both types are sent as ordinals, as in setNotDisturb.
        req.put("sessionType", param.getSessionType().ordinal());
        req.put("sessionName", param.getSessionName());
        ImLogger.createApi(IImApi.class)
                .updateSessionConfig(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        back.onSuccess();
                    } else {
                        back.onError(response.getCode(), response.getMessage());
                    }
                }, throwable -> ImLogger.error(TAG, "setSessionName fail", throwable));
    }


    /**
     * 会话隐藏
     *
     * @param info
     * @param back 回调
     */
    public void hideSession(SIMSessionRequest info, SIMCallBack back) {
        // info and back are used without null checks, so callers must pass both. The session and
        // security types are handed to the API as objects, and any encoding happens there.
        ImLogger.createApi(IImApi.class)
                .hideSession(info.getSessionId(), info.getSessionType(), info.getSecurityType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        back.onSuccess();
                    } else {
                        back.onError(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "hideSession fail", throwable);
                    back.onError(202, throwable.getMessage());
                });
    }

    /**
     * 删除会话
     *
     * @param info
     * @param back 回调
     */
    public void delSession(SIMSessionRequest info, SIMCallBack back) {
        ImLogger.createApi(IImApi.class)
                .deleteSession(info.getSessionId(), info.getSessionType(), info.getSecurityType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        back.onSuccess();
                    } else {
                        back.onError(response.getCode(), response.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "delSession fail", throwable);
                    back.onError(202, throwable.getMessage());
                });
    }

    /**
     * 清除未读数
     *
     * @param info
     * @param back 回调
     */
    public void clearUnreadMessageCount(SIMSessionRequest info, SIMCallBack back) {
        // Unread counts are cleared as command 54 over the request channel, not through the HTTP
        // API used by the setters above.
        CountClear param = new CountClear();
        param.setChatId(info.getSessionId());
        // The timestamp is device-clock epoch milliseconds.
        param.setTime(System.currentTimeMillis());
        param.setAppId(ClientContext.getInstance().config.appId);
        param.setCommand(54);
        // A fresh packet id is generated on every call, so repeated calls go out as separate
        // packets.
        param.setPacketId(BaseBean.getUUId());
        param.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        param.setUserSig(ClientContext.getInstance().user.userSig);
        param.setUserId(ClientContext.getInstance().user.userId);
        param.setChatType(info.getSessionType());
        param.setSecurityType(info.getSecurityType());
        // back is optional here, and every path checks it before use.
        RequestDispatcher.getInstance().channel.send(param, (result, data) -> {
            // A null result is reported to back as 307.
            if (result == null) {
                if (back != null) {
                    back.onError(307, "服务器返回为空");
                }
                return;
            }
            int code = result.getCode();
            String msg = result.getMessage();
            // Only code 200 counts as success. Any other code reaches back with the server's
            // message and is logged as a warning.
            if (code == 200) {
                if (back != null) {
                    back.onSuccess();
                }
                ImLogger.info(TAG, "[clearUnreadMessageCount] success");
            } else {
                if (back != null) {
                    back.onError(code, msg);
                }
                ImLogger.warn(TAG, "[clearUnreadMessageCount] failed");
            }
        });
    }

    /**
     * Returns true if any argument is null, and false for an empty argument list. Callers pass a
     * single object, so only that reference is checked, not its fields.
     */
    private boolean hasNull(Object... args) {
        for (Object tmp : args) {
            if (tmp == null) {
                return true;
            }
        }
        return false;
    }
}
