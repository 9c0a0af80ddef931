/*
 * Provides the SDK's session-list and per-session operations as calls that report through
 * callbacks. Most methods check their parameter, turn it into a flat map and pass it to
 * HttpManager with a server path. Clearing unread counts instead builds a CountClear packet and
 * sends it over the WebSocket connection, using credentials cached in WebSocketManager. Enum
 * values are mostly sent as ordinal numbers and booleans as 1 or 0. A single lazily created
 * instance holds no mutable state of its own.
 */
package com.sellalia.imsdk.manager.session;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sellalia.imsdk.bean.session.CountClear;
import com.sellalia.imsdk.bean.session.SIMDisturbParam;
import com.sellalia.imsdk.bean.session.SIMSNameParam;
import com.sellalia.imsdk.bean.session.SIMSession;
import com.sellalia.imsdk.bean.session.SIMSessionRequest;
import com.sellalia.imsdk.bean.session.SIMTopParam;
import com.sellalia.imsdk.bean.session.SIMUserSessionParam;
import com.sellalia.imsdk.internal.HttpManager;
import com.sellalia.imsdk.internal.WebSocketManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMValueCallBack;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会话管理类
 * 处理所有与会话相关的操作
 */
public class SIMSessionManager {

    private static final String TAG = "SIM-SessionMgr";
    /**
     * One shared Gson, used only to turn the CountClear packet into a JsonObject.
     */
    private static final Gson GSON = new Gson();

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile SIMSessionManager instance;

    public static SIMSessionManager getInstance() {
        if (instance == null) {
            synchronized (SIMSessionManager.class) {
                if (instance == null) {
                    instance = new SIMSessionManager();
                }
            }
        }
        return instance;
    }

    private SIMSessionManager() {
    }

    /**
     * 获取用户会话列表
     *
     * @param sessionLevel 会话级别
     * @param lastPullTime 上次拉取时间戳
     * @param callBack     会话列表回调
     */
    public void getSessionList(int sessionLevel, long lastPullTime, SIMValueCallBack<List<SIMSession>> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessionLevel", sessionLevel);
        params.put("lastPullTime", lastPullTime);
        // The anonymous TypeToken subclass keeps the generic List<SIMSession> type, so HttpManager
        // can parse the array into SIMSession elements; List.class alone would lose the element
        // type.
        Type type = new TypeToken<List<SIMSession>>() {
        }.getType();
        // The wrapper only adds a null check, so a null callBack is allowed here.
        HttpManager.getInstance().get("fcWeb/chat/management/listAllUserChatSession", params, type, new SIMValueCallBack<List<SIMSession>>() {
            @Override
            public void onSuccess(List<SIMSession> data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 获取用户会话
     *
     * @param param    获取单个会话参数
     * @param callBack 会话回调
     */
    public void getUserChatSession(SIMUserSessionParam param, SIMValueCallBack<SIMSession> callBack) {
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", param.getSessionId());
        if (param.getSessionType() != null) {
            // ordinal() sends the enum's position, so reordering or inserting constants in the
            // session or security type enums changes the numbers the server receives. A null type
            // is left out of the map rather than sent.
            params.put("sessionType", param.getSessionType().ordinal());
        }
        if (param.getSecurityType() != null) {
            params.put("securityType", param.getSecurityType().ordinal());
        }
        // Here callBack goes straight to HttpManager without the null-checking wrapper used by the
        // list calls.
        HttpManager.getInstance().get("fcWeb/chat/management/getUserChatSession", params, SIMSession.class, callBack);
    }

    /**
     * 隐藏会话
     *
     * @param param    会话请求参数
     * @param callBack 成功回调
     */
    public void hideSession(SIMSessionRequest param, SIMCallBack callBack) {
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }
        Map<String, Object> params = buildSessionRequestParams(param);
        // Hiding posts to the delete endpoint, while delSession sends a GET to the destroy
        // endpoint; both use the same three-field map.
        HttpManager.getInstance().post("fcWeb/chat/management/deleteChatSession", params, callBack);
    }

    /**
     * 删除会话
     *
     * @param param    会话请求参数
     * @param callBack 成功回调
     */
    public void delSession(SIMSessionRequest param, SIMCallBack callBack) {
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }
        Map<String, Object> params = buildSessionRequestParams(param);
        HttpManager.getInstance().get("fcWeb/chat/management/destroyChatSession", params, callBack);
    }


    /**
     * 置顶会话
     *
     * @param param    置顶会话参数
     * @param callBack 成功回调
     */
    public void setIsTop(SIMTopParam param, SIMCallBack callBack) {
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", param.getSessionId());
        if (param.getSessionType() != null) {
            params.put("sessionType", param.getSessionType().ordinal());
        }
        if (param.getSecurityType() != null) {
            params.put("securityType", param.getSecurityType().ordinal());
        }
        // The boolean becomes 1 or 0. setIsTop, setNotDisturb and setSessionName all post to the
        // same endpoint and differ only in the extra field they add.
        params.put("isTop", param.isTop() ? 1 : 0);
        HttpManager.getInstance().post("fcWeb/chat/management/chatSessionSet", params, callBack);
    }

    /**
     * 设置免打扰
     *
     * @param param    免打扰设置参数
     * @param callBack 成功回调
     */
    public void setNotDisturb(SIMDisturbParam param, SIMCallBack callBack) {
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", param.getSessionId());
        if (param.getSessionType() != null) {
            params.put("sessionType", param.getSessionType().ordinal());
        }
        if (param.getSecurityType() != null) {
            params.put("securityType", param.getSecurityType().ordinal());
        }
        params.put("isDisturb", param.isDisturb() ? 1 : 0);
        HttpManager.getInstance().post("fcWeb/chat/management/chatSessionSet", params, callBack);
    }


    /**
     * 设置会话名称
     *
     * @param param    会话名称参数
     * @param callBack 成功回调
     */
    public void setSessionName(SIMSNameParam param, SIMCallBack callBack) {
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", param.getSessionId());
        // sessionName is put even when null, unlike the two type fields.
        params.put("sessionName", param.getSessionName());
        if (param.getSessionType() != null) {
            params.put("sessionType", param.getSessionType().ordinal());
        }
        if (param.getSecurityType() != null) {
            params.put("securityType", param.getSecurityType().ordinal());
        }
        HttpManager.getInstance().post("fcWeb/chat/management/chatSessionSet", params, callBack);
    }


    /**
     * 清除未读消息数量
     *
     * @param param    会话请求参数
     * @param callBack 成功回调
     */
    public void clearUnreadMessageCount(SIMSessionRequest param, SIMCallBack callBack) {
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }

        // Unlike the other calls, this one goes over the WebSocket rather than HTTP. It relies on
        // the app id, user id, signature and terminal already cached in WebSocketManager.
        WebSocketManager wsManager = WebSocketManager.getInstance();

        CountClear countClear = new CountClear();
        countClear.setChatId(param.getSessionId());
        countClear.setChatType(param.getSessionType());
        countClear.setSecurityType(param.getSecurityType());
        // The packet time is the local clock in milliseconds, and a new packet id is generated on
        // every call.
        countClear.setTime(System.currentTimeMillis());
        countClear.setCommand(54);
        countClear.setPacketId(WebSocketManager.generatePacketId());
        countClear.setAppId(wsManager.getCachedAppId());
        countClear.setUserId(wsManager.getCachedUserId());
        countClear.setUserSig(wsManager.getCachedUserSig());
        countClear.setTerminal(wsManager.getCachedTerminal());

        // Gson turns the CountClear fields into a JsonObject. The reply payload is ignored; only
        // success or error is forwarded.
        JsonObject packet = GSON.toJsonTree(countClear).getAsJsonObject();
        wsManager.sendWithCallback(packet, new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int errorCode, String errMsg) {
                if (callBack != null) callBack.onError(errorCode, errMsg);
            }
        });

    }


    /**
     * 获取稍后处理会话列表
     *
     * @param callBack 会话列表回调
     */
    public void getDealLateConversationList(SIMValueCallBack<List<SIMSession>> callBack) {
        // Passes a null parameter map, since this list takes no arguments.
        Type type = new TypeToken<List<SIMSession>>() {
        }.getType();
        HttpManager.getInstance().get("fcWeb//chat/management/listAllLaterDealChatSession", null, type, new SIMValueCallBack<List<SIMSession>>() {
            @Override
            public void onSuccess(List<SIMSession> data) {
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (callBack != null) {
                    callBack.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 更新稍后处理会话
     *
     * @param sessionId 会话ID
     * @param callBack  成功回调
     */
    public void updateDealLateConversation(String sessionId, SIMCallBack callBack) {
        // Unlike the other methods, an empty sessionId is rejected as well, with the same -1 code.
        if (sessionId == null || sessionId.isEmpty()) {
            if (callBack != null) callBack.onError(-1, "sessionId is null");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", sessionId);
        HttpManager.getInstance().post("fcWeb//chat/management/chatSessionLaterDealSet", params, callBack);
    }


    /**
     * 构建会话请求参数
     *
     * @param param 会话请求参数
     * @return 会话请求参数
     */
    private Map<String, Object> buildSessionRequestParams(SIMSessionRequest param) {
        // Unlike the other builders, the enum values are put as objects rather than ordinals, and
        // nulls are included; their encoding is left to HttpManager.
        Map<String, Object> params = new HashMap<>();
        params.put("sessionId", param.getSessionId());
        params.put("sessionType", param.getSessionType());
        params.put("securityType", param.getSecurityType());
        return params;
    }
}
