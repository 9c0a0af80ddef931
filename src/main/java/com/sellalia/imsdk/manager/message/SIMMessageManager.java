/*
 * Exposes the SDK's message operations through one lazily created shared instance that turns
 * caller arguments into WebSocket command packets or HTTP requests and relays each result to the
 * caller's callback. The WebSocket operations build a JsonObject with a numeric command and a
 * packetId and hand it to WebSocketManager; send, revoke, delete, read and command messages also
 * get the cached credentials from injectAuthFields. The HTTP operations fill a map of fields and
 * call HttpManager with a Gson Type that tells it how to decode the reply. Most message-list
 * replies pass through MsgUtil.deriveSessionIdIfMissing before the caller sees them, using the
 * requested sessionId as fallback where the request has one. Where a method checks its required
 * argument, a null (or empty msgId) goes to the callback as error -1 and nothing is sent.
 */
package com.sellalia.imsdk.manager.message;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sellalia.imsdk.bean.message.Message;
import com.sellalia.imsdk.bean.message.MessageState;
import com.sellalia.imsdk.bean.message.MessageStateParam;
import com.sellalia.imsdk.bean.message.MsgUtil;
import com.sellalia.imsdk.bean.message.ReadUnreadRecord;
import com.sellalia.imsdk.bean.message.SIMChannelType;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.SIMMsgType;
import com.sellalia.imsdk.bean.message.SIMReadMsgRequest;
import com.sellalia.imsdk.bean.message.SIMRecentMsgRequest;
import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;
import com.sellalia.imsdk.bean.message.SIMSignRequest;
import com.sellalia.imsdk.bean.message.elem.SIMOffMsgParam;
import com.sellalia.imsdk.bean.message.elem.SIMReadElem;
import com.sellalia.imsdk.bean.message.elem.SIMRevokeElem;
import com.sellalia.imsdk.bean.message.elem.SIMSearchMsgParam;
import com.sellalia.imsdk.internal.HttpManager;
import com.sellalia.imsdk.internal.WebSocketManager;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.listener.SIMValueCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息管理器
 **/
public class SIMMessageManager {
    private static final String TAG = "SIM-MsgMgr";
    /**
     * One Gson instance, shared by every method, serializes outgoing packets and parses the list
     * fields of the offline-message reply.
     */
    private static final Gson GSON = new Gson();
    /**
     * volatile makes the write in getInstance visible to other threads as a fully built object,
     * which the double-checked locking below relies on.
     */
    private static volatile SIMMessageManager instance;

    /**
     * The first null check skips the lock once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static SIMMessageManager getInstance() {
        if (instance == null) {
            synchronized (SIMMessageManager.class) {
                if (instance == null) {
                    instance = new SIMMessageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the manager.
     */
    private SIMMessageManager() {
    }

    // ─── 内部工具 ────────────────────────────────────────────────────────

    /**
     * 向 JsonObject 中注入认证字段（通过 WS 发请求时使用）
     */
    private static void injectAuthFields(JsonObject obj) {
        // Credentials are read from WebSocketManager's cache each time a packet is built, so a
        // packet built before login carries whatever is cached then. Null strings are left out
        // instead of being written as JSON null, while terminal is a primitive int and is always
        // written. addProperty replaces any same-named member already produced by serialization.
        WebSocketManager ws = WebSocketManager.getInstance();
        String appId = ws.getCachedAppId();
        String userId = ws.getCachedUserId();
        String sign = ws.getCachedUserSig();
        int terminal = ws.getCachedTerminal();
        if (appId != null) {
            obj.addProperty("appId", appId);
        }
        if (userId != null) {
            obj.addProperty("userId", userId);
        }
        if (sign != null) {
            obj.addProperty("userSig", sign);
        }
        obj.addProperty("terminal", terminal);
    }

    /**
     * 发送消息，结果通过 WebSocket 异步返回
     * 服务端回执：msgId、packetTime
     *
     * @param msg      待发送的消息对象
     * @param callBack 成功/失败回调
     */
    public void sendMessage(final SIMMessage msg, final SIMValueCallBack<SIMMessage> callBack) {
        // Mutates the caller's object. sender is overwritten, packetId is assigned only when
        // missing, and command is forced to 20. After a successful reply, msgId and packetTime are
        // written back into the same object.
        if (msg == null) {
            if (callBack != null) {
                callBack.onError(-1, "msg is null");
            }
            return;
        }

        // 填充发送者
        msg.setSender(WebSocketManager.getInstance().getCachedUserId());

        // 填充 packetId（用于回执匹配）
        if (msg.getPacketId() == null || msg.getPacketId().isEmpty()) {
            // A non-empty packetId the caller already set is kept, so passing the same object
            // again reuses its id; null and "" both get a fresh one.
            msg.setPacketId(WebSocketManager.generatePacketId());
        }

        // 固定 command=20（发送）
        msg.setCommand(20);

        // 序列化 & 注入认证字段
        JsonObject bodyJson = GSON.toJsonTree(msg).getAsJsonObject();
        // Auth fields are added to the JSON tree only after serialization, so they appear on the
        // wire but never on the SIMMessage object.
        injectAuthFields(bodyJson);

        WebSocketManager.getInstance().sendWithCallback(bodyJson, new SIMValueCallBack<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject data) {
                // 将服务端回执中的 msgId / packetTime 更新到本地对象
                if (data != null) {
                    // Only keys present in the reply are copied; a reply without packetTime leaves
                    // the message's existing packetTime as it was.
                    if (data.has("msgId")) msg.setMsgId(data.get("msgId").getAsString());
                    if (data.has("packetTime")) msg.setPacketTime(data.get("packetTime").getAsLong());
                }
                if (callBack != null) {
                    // The callback receives the very instance that was passed in, now carrying the
                    // server-assigned ids, so callers holding that reference see the update too.
                    callBack.onSuccess(msg);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 撤回消息
     *
     * @param message  原消息对象
     * @param callBack 成功/失败回调
     */
    public void revokeMessage(SIMMessage message,
                              final SIMCallBack callBack) {
        // The original message is not sent or modified. A new command message refers to it only by
        // msgId and sessionId inside a REVOKE elem.
        if (message == null) {
            if (callBack != null) {
                callBack.onError(-1, "message is null");
            }
            return;
        }

        // 构建撤回 elem
        SIMRevokeElem revokeElem = new SIMRevokeElem();
        revokeElem.setMessageId(message.getMsgId());
        revokeElem.setSessionId(message.getSessionId());

        // 构建撤回消息
        SIMMessage cmd = new SIMMessage();
        // Routing fields (session, chat type, security type) are copied from the original so the
        // revoke reaches the same conversation.
        cmd.setSender(WebSocketManager.getInstance().getCachedUserId());
        cmd.setCommand(24); // 撤回固定 command=24
        cmd.setMsgType(SIMMsgType.REVOKE);
        cmd.setSessionId(message.getSessionId());
        cmd.setChatType(message.getChatType());
        cmd.setSecurityType(message.getSecurityType());
        // Each call gets a fresh packetId, so retrying a revoke sends a new packet rather than
        // repeating the old one.
        cmd.setPacketId(WebSocketManager.generatePacketId());
        cmd.setElem(revokeElem);

        JsonObject bodyJson = GSON.toJsonTree(cmd).getAsJsonObject();
        injectAuthFields(bodyJson);

        WebSocketManager.getInstance().sendWithCallback(bodyJson, new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // The reply body is ignored; only success or failure is forwarded.
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 删除消息
     *
     * @param message  原消息对象
     * @param callBack 成功/失败回调
     */
    public void deleteMessage(SIMMessage message,
                              final SIMCallBack callBack) {
        // Unlike revokeMessage, this copies the original receiver and reuses the original elem
        // as-is instead of building an id-only elem, with command 25 and type DELETE.
        if (message == null) {
            if (callBack != null) {
                callBack.onError(-1, "message is null");
            }
            return;
        }

        SIMMessage cmd = new SIMMessage();
        cmd.setSender(WebSocketManager.getInstance().getCachedUserId());
        cmd.setCommand(25); // 删除固定 command=25
        cmd.setMsgType(SIMMsgType.DELETE);
        cmd.setSessionId(message.getSessionId());
        cmd.setChatType(message.getChatType());
        cmd.setSecurityType(message.getSecurityType());
        cmd.setPacketId(WebSocketManager.generatePacketId());
        cmd.setReceiver(message.getReceiver());
        cmd.setElem(message.getElem());

        JsonObject bodyJson = GSON.toJsonTree(cmd).getAsJsonObject();
        injectAuthFields(bodyJson);

        WebSocketManager.getInstance().sendWithCallback(bodyJson, new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    // ─── 获取离线消息 ────────────────────────────────────────────────────

    /**
     * 获取离线消息
     *
     * @param param    查询参数
     * @param callBack 成功返回 Pair(正序列表, 逆序列表)
     */
    public void getOffMsgList(SIMOffMsgParam param,
                              final SIMValueCallBack<Pair<List<SIMMessage>, List<SIMMessage>>> callBack) {
        // The callback's Pair holds the forward list first and the reverse list second. Either
        // list is empty when the reply lacks it.
        if (param == null) {
            if (callBack != null) {
                callBack.onError(-1, "param is null");
            }
            return;
        }

        // 构造 RequestBody
        Map<String, Object> body = new HashMap<>();
        body.put("sessionId", param.getSessionId());
        // Enum-valued fields fall back to 0 when null, while msgId and serialId are simply omitted
        // when null; rows is always sent, even if it is 0.
        body.put("sessionType", param.getSessionType() != null ? param.getSessionType().type : 0);
        body.put("securityType", param.getSecurityType() != null ? param.getSecurityType().type : 0);
        if (param.getMsgId() != null) {
            body.put("msgId", param.getMsgId());
        }
        if (param.getSerialId() != null) {
            body.put("serialId", param.getSerialId());
        }
        body.put("rows", param.getRows());
        // The paging direction is sent as the enum's type value under the key "type".
        body.put("type", param.getDirect() != null ? param.getDirect().type : 0);

        HttpManager.getInstance().post("fcData/message/1.6.0/list", body, JsonObject.class, new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                // Without a callback there is nothing to deliver, so parsing is skipped entirely.
                if (callBack == null) return;
                boolean parsed = false;
                try {
                    Type listType = new TypeToken<List<SIMMessage>>() {
                    }.getType();

                    // Starting from empty lists means a null reply or missing keys yield empty
                    // lists rather than nulls in the Pair.
                    List<SIMMessage> positiveList = new ArrayList<>();
                    List<SIMMessage> negativeList = new ArrayList<>();

                    if (data != null) {
                        // Keys are read in order positiveList, negativeList, list, so "list"
                        // overrides positiveList. Example: {"positiveList":[a],"list":[b,c]} gives
                        // positive [b,c] and an empty negative list.
                        if (data.has("positiveList")) {
                            positiveList = GSON.fromJson(data.get("positiveList"), listType);
                        }
                        if (data.has("negativeList")) {
                            negativeList = GSON.fromJson(data.get("negativeList"), listType);
                        }
                        // 返回 list 字段时作为正序列表
                        if (data.has("list")) {
                            positiveList = GSON.fromJson(data.get("list"), listType);
                        }
                    }

                    // 消息体缺 sessionId 时，用请求的 sessionId 兜底
                    String fallbackSessionId = param.getSessionId();
                    // Both lists are filled in with the request's sessionId before delivery, so
                    // every message handed out has a session even if the server omitted it.
                    for (SIMMessage msg : positiveList) {
                        MsgUtil.deriveSessionIdIfMissing(msg, fallbackSessionId);
                    }
                    for (SIMMessage msg : negativeList) {
                        MsgUtil.deriveSessionIdIfMissing(msg, fallbackSessionId);
                    }

                    parsed = true;
                    callBack.onSuccess(new Pair<>(positiveList, negativeList));
                } catch (Exception e) {
                    // Any parse or fill-in failure is reported as -99 rather than propagating out
                    // of onSuccess. A failure in the caller's own onSuccess is not reported again.
                    if (parsed) throw e;
                    // -99 marks a local parsing failure, distinct from -1 for bad input and from
                    // codes forwarded by HttpManager.
                    callBack.onError(-99, e.getMessage());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Transport or server errors are forwarded with their code and text unchanged.
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    // ─── 根据消息ID拉取消息 ──────────────────────────────────────────────

    /**
     * 根据消息ID拉取消息
     *
     * @param msgId    消息ID
     * @param sessionType 会话类型
     * @param callBack 成功返回 SIMMessage
     */
    public void pullMsgWithId(String msgId, SIMSessionType sessionType,
                              final SIMValueCallBack<SIMMessage> callBack) {
        // An empty msgId is rejected just like null, with the same message.
        if (msgId == null || msgId.isEmpty()) {
            if (callBack != null) {
                callBack.onError(-1, "msgId is null");
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("msgId", msgId);
        // A null session type is sent as 0 in the query parameters.
        params.put("sessionType", sessionType != null ? sessionType.type : 0);

        // The reply is decoded straight into one SIMMessage. The one-argument derive is used
        // because this request has no sessionId to fall back on.
        HttpManager.getInstance().get("fcData/message/msg/status", params, SIMMessage.class, new SIMValueCallBack<SIMMessage>() {
            @Override
            public void onSuccess(SIMMessage data) {
                // 消息体缺 sessionId 时推导补全
                MsgUtil.deriveSessionIdIfMissing(data);
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    // ─── 获取回复消息列表 ────────────────────────────────────────────────

    /**
     * 获取消息的回复消息列表
     *
     * @param msgId    消息ID
     * @param sessionType 会话类型
     * @param callBack 成功返回消息列表
     */
    public void pullMsgReplyListWithRootMsgId(String msgId, SIMSessionType sessionType,
                                              final SIMValueCallBack<List<SIMMessage>> callBack) {
        // Posts the root msgId and session type; replies are decoded as a message list, and a null
        // reply reaches the callback as null, not an empty list.
        if (msgId == null || msgId.isEmpty()) {
            if (callBack != null) {
                callBack.onError(-1, "msgId is null");
            }
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("msgId", msgId);
        body.put("sessionType", sessionType != null ? sessionType.type : 0);

        // The anonymous TypeToken subclass keeps the generic List<SIMMessage> type at runtime, so
        // Gson builds SIMMessage elements instead of generic maps.
        Type listType = new TypeToken<List<SIMMessage>>() {
        }.getType();
        HttpManager.getInstance().post("fcData/message/reply/list", body, listType, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> data) {
                // 消息体缺 sessionId 时推导补全
                if (data != null) {
                    for (SIMMessage msg : data) {
                        // The request carries no sessionId, so each reply is completed only from
                        // what the message itself holds.
                        MsgUtil.deriveSessionIdIfMissing(msg);
                    }
                }
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    // ─── 批量已读指令 ────────────────────────────────────────────────────

    /**
     * 批量已读消息（command=23）
     * 对指定会话下的消息发送已读指令，可附带 messageIds 列表。
     *
     * @param request  批量已读请求参数
     * @param callBack 成功/失败回调
     */
    public void applyReadMessages(SIMReadMsgRequest request, SIMCallBack callBack) {
        // Builds the read packet field by field instead of serializing a SIMMessage, with command
        // 23 and auth fields added last.
        if (request == null) {
            if (callBack != null) {
                callBack.onError(-1, "request is null");
            }
            return;
        }

        WebSocketManager ws = WebSocketManager.getInstance();

        JsonObject body = new JsonObject();
        body.addProperty("command", 23);
        body.addProperty("packetId", WebSocketManager.generatePacketId());
        body.addProperty("sessionId", request.sessionId);
        // receiver is deliberately the same value as sessionId; the read packet addresses the
        // session itself.
        body.addProperty("receiver", request.sessionId);
        body.addProperty("isGroup", request.isGroup);

        // Any time of 0 or below is replaced by the current time, e.g. time=0 becomes
        // System.currentTimeMillis() at the moment of sending.
        if (request.time > 0L) {
            body.addProperty("time", request.time);
        } else {
            // 未指定 time 时用当前时间兜底
            body.addProperty("time", System.currentTimeMillis());
        }

        if (request.messageIds != null && !request.messageIds.isEmpty()) {
            // messageIds goes out as a JSON string that contains an array, not as a nested array:
            // ["a","b"] is sent as the string "[\"a\",\"b\"]". A null or empty list omits the key.
            body.addProperty("messageIds", GSON.toJson(request.messageIds));
        }

        injectAuthFields(body);

        ws.sendWithCallback(body, new SIMValueCallBack<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject data) {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 标记单条消息已读（快捷方法）
     * 委托给 {@link #applyReadMessages(SIMReadMsgRequest, SIMCallBack)}
     *
     * @param msg      消息对象
     * @param callBack 成功/失败回调
     */
    public void setReadMessage(SIMMessage msg, SIMCallBack callBack) {
        // Wraps one message as a read request with a single id. isGroup is true only when chatType
        // is GROUP.
        if (msg == null) {
            if (callBack != null) {
                callBack.onError(-1, "msg is null");
            }
            return;
        }

        SIMReadMsgRequest request = new SIMReadMsgRequest();
        request.sessionId = msg.getSessionId();
        List<String> messageIds = new ArrayList<>();
        messageIds.add(msg.getMsgId());
        request.messageIds = messageIds;
        request.isGroup = (msg.getChatType() == SIMSessionType.GROUP);
        // time is always set to now, so the fallback in applyReadMessages never applies to this
        // path.
        request.time = System.currentTimeMillis();

        applyReadMessages(request, callBack);
    }

    // ─── 拉取最近消息（多端登录同步）───────────────────────────────────

    /**
     * 拉取最近消息（command=30）
     * 响应通过 WebSocket 异步推送，不走 callBack。
     *
     * @param request 拉取最近消息请求参数
     */
    public void applyRecentMessages(SIMRecentMsgRequest request) {
        // Fire-and-forget: a null request is silently ignored and there is no callback to report
        // anything to.
        if (request == null) {
            return;
        }

        JsonObject body = new JsonObject();
        // Only command, packetId, the three request fields and an optional queryType are sent; no
        // auth fields are added and send is used instead of sendWithCallback.
        body.addProperty("command", 30); // 拉取最近消息固定 command=30
        body.addProperty("packetId", WebSocketManager.generatePacketId());
        body.addProperty("lastMsgTime", request.lastMsgTime);
        body.addProperty("loginTime", request.loginTime);
        // lastMsgTime, loginTime and tId are always written, even when zero; queryType is left out
        // when null.
        body.addProperty("tId", request.tId);

        if (request.queryType != null) {
            body.addProperty("queryType", request.queryType.type);
        }

        WebSocketManager.getInstance().send(body);
    }

    // ─── 消息标记 ────────────────────────────────────────────────────

    /**
     * 标记/取消标记消息
     *
     * @param request  标记请求参数
     * @param callBack 成功/失败回调
     */
    public void signOrUnsignMessage(SIMSignRequest request, SIMCallBack callBack) {
        // Both marking and unmarking share this packet shape and differ only in the command value.
        if (request == null) {
            if (callBack != null) {
                callBack.onError(-1, "request is null");
            }
            return;
        }

        // 根据标记/取消标记确定 command
        int command = request.sign ? 27 : 28; // 标记 = 27，取消标记 = 28

        // No auth fields are injected here; the packet carries only command, packetId, msgId,
        // sessionId and the optional session and security types.
        JsonObject body = new JsonObject();
        body.addProperty("command", command);
        body.addProperty("packetId", WebSocketManager.generatePacketId());
        body.addProperty("msgId", request.msgId);
        body.addProperty("sessionId", request.sessionId);

        if (request.sessionType != null) {
            body.addProperty("sessionType", request.sessionType.type);
        }
        if (request.securityType != null) {
            body.addProperty("securityType", request.securityType.type);
        }

        WebSocketManager.getInstance().sendWithCallback(body, new SIMValueCallBack<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 发送指令消息
     *
     * @param msg      指令消息对象
     * @param callBack 成功/失败回调
     */
    public void cmdMessage(SIMMessage msg, SIMCallBack callBack) {
        // Mutates the caller's message (sender, and for READ also elem and receiver), then
        // converts it to a Message. The wire form therefore follows Message's fields, not
        // SIMMessage's.
        if (msg == null) {
            if (callBack != null) {
                callBack.onError(-1, "msg is null");
            }
            return;
        }

        // 填充必要字段
        msg.setSender(WebSocketManager.getInstance().getCachedUserId());

        // 已读指令补全 elem 和 receiver
        if (msg.getMsgType() == SIMMsgType.READ) {
            // 如果 elem 为空但 msgId 有值，自动构建 READ elem
            if (msg.getElem() == null && msg.getMsgId() != null) {
                SIMReadElem readElem = new SIMReadElem();
                readElem.setMessageIds(Collections.singletonList(msg.getMsgId()));
                msg.setElem(readElem);
            }
            // 如果 receiver 为空，用 sessionId 填充
            if (msg.getReceiver() == null && msg.getSessionId() != null) {
                // Mirrors applyReadMessages, where a read command's receiver is the session
                // itself.
                msg.setReceiver(msg.getSessionId());
            }
        }

        // 转换为 Message 后发送
        Message msgParam = new Message();
        // Serialization happens on msgParam, so only fields that MsgUtil.convert carries over
        // reach the server.
        MsgUtil.convert(msg, msgParam);

        // 填充 packetId（网络层生成）
        if (msgParam.getPacketId() == null) {
            // Only null is checked, unlike sendMessage, so an empty-string packetId from
            // conversion is sent unchanged.
            msgParam.setPacketId(WebSocketManager.generatePacketId());
        }

        JsonObject bodyJson = GSON.toJsonTree(msgParam).getAsJsonObject();
        injectAuthFields(bodyJson);

        WebSocketManager.getInstance().sendWithCallback(bodyJson, new SIMValueCallBack<com.google.gson.JsonObject>() {
            @Override
            public void onSuccess(com.google.gson.JsonObject data) {
                if (callBack != null) callBack.onSuccess();
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 获取消息状态（已读/未读）
     *
     * @param param    查询消息状态的参数
     * @param callBack 成功返回消息状态列表
     */
    public void getMessagesStatus(MessageStateParam param, final SIMValueCallBack<List<MessageState>> callBack) {
        // sessionId is always put even when null, while the type and serial-id bounds are added
        // only when set. The reply is decoded into MessageState items and forwarded unchanged.
        if (param == null) {
            if (callBack != null) {
                callBack.onError(-1, "param is null");
            }
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("sessionId", param.sessionId);
        if (param.sessionType != null) {
            body.put("sessionType", param.sessionType.type);
        }
        if (param.securityType != null) {
            body.put("securityType", param.securityType.type);
        }
        if (param.startSerialId != null) {
            body.put("startSerialId", param.startSerialId);
        }
        if (param.endSerialId != null) {
            body.put("endSerialId", param.endSerialId);
        }

        Type listType = new TypeToken<List<MessageState>>() {
        }.getType();
        HttpManager.getInstance().post("fcData/message/msg/status", body, listType, new SIMValueCallBack<List<MessageState>>() {
            @Override
            public void onSuccess(List<MessageState> data) {
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 通过消息ID范围拉取消息列表
     *
     * @param sessionId   会话ID
     * @param startMsgId  开始消息ID
     * @param endMsgId    结束消息ID
     * @param sessionType 会话类型
     * @param callBack    成功返回消息列表
     */
    public void pullMsgListWithMsgIds(String sessionId, String startMsgId, String endMsgId,
                                      SIMSessionType sessionType,
                                      final SIMValueCallBack<List<SIMMessage>> callBack) {
        // Has no argument check: a null sessionId is posted as-is and also used as the fallback
        // session. Posts to the same path as getOffMsgList but decodes the reply as a plain list.
        Map<String, Object> body = new HashMap<>();
        body.put("sessionId", sessionId);
        if (sessionType != null) {
            body.put("sessionType", sessionType.type);
        }
        if (startMsgId != null) {
            body.put("startMsgId", startMsgId);
        }
        if (endMsgId != null) {
            body.put("endMsgId", endMsgId);
        }

        Type listType = new TypeToken<List<SIMMessage>>() {}.getType();
        HttpManager.getInstance().post("fcData/message/1.6.0/list", body, listType, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> data) {
                // 消息体缺 sessionId 时，用请求的 sessionId 兜底
                if (data != null) {
                    for (SIMMessage msg : data) {
                        // sessionId is a parameter that is never reassigned, so the anonymous
                        // callback can capture it as the fallback.
                        MsgUtil.deriveSessionIdIfMissing(msg, sessionId);
                    }
                }
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 消息搜索（消息列表）
     *
     * @param param    搜索参数
     * @param callBack 成功返回消息列表
     */
    public void searchMsgList(SIMSearchMsgParam param,
                              final SIMValueCallBack<List<SIMMessage>> callBack) {
        // The search key is sent as "name"; msgId and name are left out when null, while the enum
        // types fall back to 0.
        if (param == null) {
            if (callBack != null) {
                callBack.onError(-1, "param is null");
            }
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("sessionId", param.getSessionId());
        body.put("sessionType", param.getSessionType() != null ? param.getSessionType().type : 0);
        body.put("securityType", param.getSecurityType() != null ? param.getSecurityType().type : 0);
        if (param.getMsgId() != null) {
            body.put("msgId", param.getMsgId());
        }
        body.put("rows", param.getRows());
        if (param.getName() != null) {
            body.put("name", param.getName());
        }
        if (param.getFormat() != null) {
            // format is sent as the enum's ordinal, not a type field like the other enums.
            // Reordering that enum's constants changes the value sent; e.g. the third constant is
            // sent as 2.
            body.put("format", param.getFormat().ordinal());
        }

        Type listType = new TypeToken<List<SIMMessage>>() {
        }.getType();
        HttpManager.getInstance().post("fcData/search/msg/list", body, listType, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> data) {
                // 消息体缺 sessionId 时，用请求的 sessionId 兜底
                if (data != null) {
                    String fallbackSessionId = param.getSessionId();
                    for (SIMMessage msg : data) {
                        MsgUtil.deriveSessionIdIfMissing(msg, fallbackSessionId);
                    }
                }
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 获取最近一分钟的视频消息列表
     *
     * @param callBack 成功返回消息列表
     */
    public void getLastOneMinuteVideoMsgs(final SIMValueCallBack<List<SIMMessage>> callBack) {
        // Sends a GET with no parameters, so each reply is completed only from the message's own
        // fields.
        Type listType = new TypeToken<List<SIMMessage>>() {
        }.getType();
        HttpManager.getInstance().get("fcData/message/msg/status", null, listType, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> data) {
                // 消息体缺 sessionId 时推导补全
                if (data != null) {
                    for (SIMMessage msg : data) {
                        MsgUtil.deriveSessionIdIfMissing(msg);
                    }
                }
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * Has no argument check; a null callback only means results are dropped. The reply is decoded
     * as a message list and filled in with this sessionId.
     */
    public void pullMsgSignListWithGroupId(String sessionId, SIMSessionType sessionType,
                                           SIMSecType securityType, long msgId,
                                           int rows,
                                           final SIMValueCallBack<List<SIMMessage>> callBack) {
        Map<String, Object> body = new HashMap<>();
        body.put("sessionId", sessionId);
        if (sessionType != null) {
            body.put("sessionType", sessionType.type);
        }
        if (securityType != null) {
            body.put("securityType", securityType.type);
        }
        // msgId is a primitive long, so 0 or a negative value means no starting point and the key
        // is omitted. E.g. msgId=0 with rows=20 asks for the first 20.
        if (msgId > 0) {
            body.put("msgId", msgId);
        }
        body.put("rows", rows);

        Type listType = new TypeToken<List<SIMMessage>>() {
        }.getType();
        HttpManager.getInstance().post("fcData/sign/new/list", body, listType, new SIMValueCallBack<List<SIMMessage>>() {
            @Override
            public void onSuccess(List<SIMMessage> data) {
                // 消息体缺 sessionId 时，用请求的 sessionId 兜底
                if (data != null) {
                    for (SIMMessage msg : data) {
                        MsgUtil.deriveSessionIdIfMissing(msg, sessionId);
                    }
                }
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 获取消息的已读/未读状态列表
     *
     * @param msgId    消息ID
     * @param callBack 成功返回已读/未读记录列表
     */
    public void getReadStatusListForMsg(String msgId, final SIMValueCallBack<List<ReadUnreadRecord>> callBack) {
        // Records are forwarded without any session fill-in because they are read/unread records,
        // not messages.
        if (msgId == null || msgId.isEmpty()) {
            if (callBack != null) {
                callBack.onError(-1, "msgId is null");
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("msgId", msgId);

        Type listType = new TypeToken<List<ReadUnreadRecord>>() {}.getType();
        HttpManager.getInstance().get("fcData/read/data", params, listType,
                new SIMValueCallBack<List<ReadUnreadRecord>>() {
                    @Override
                    public void onSuccess(List<ReadUnreadRecord> data) {
                        if (callBack != null) callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (callBack != null) callBack.onError(code, message);
                    }
                });
    }

    /**
     * 根据群ID获取数据
     *
     * @param groupId  群ID
     * @param callBack 成功返回嵌套的字符串列表映射
     */
    public void getCdMsgList(long groupId, final SIMValueCallBack<Map<String, Map<String, ArrayList<String>>>> callBack) {
        // groupId is a primitive long and is always sent. The reply is decoded into a map of maps
        // of string lists and passed through without checks.
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);

        Type mapType = new TypeToken<Map<String, Map<String, ArrayList<String>>>>() {
        }.getType();
        HttpManager.getInstance().get("fcData/read/data", params, mapType, new SIMValueCallBack<Map<String, Map<String, ArrayList<String>>>>() {
            @Override
            public void onSuccess(Map<String, Map<String, ArrayList<String>>> data) {
                if (callBack != null) callBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

    /**
     * 获取消息列表（根据 serialId / msgId）
     *
     * @param param    请求参数（包含 serialId/msgId、rows、type 等）
     * @param callBack 回调，返回消息列表
     */
    public void getMessageListBySerialId(SIMOffMsgParam param,
                                         final SIMValueCallBack<List<SIMMessage>> callBack) {
        // Reads the param's fields directly rather than through getters; enum fields fall back to
        // 0, and serialId and msgId are omitted when null.
        if (param == null) {
            if (callBack != null) callBack.onError(-1, "param is null");
            return;
        }

        Map<String, Object> body = new HashMap<>();
        body.put("sessionId", param.sessionId);
        body.put("sessionType", param.sessionType != null ? param.sessionType.type : 0);
        body.put("securityType", param.securityType != null ? param.securityType.type : 0);
        if (param.serialId != null) {
            body.put("serialId", param.serialId);
        }
        if (param.msgId != null) {
            body.put("msgId", param.msgId);
        }
        body.put("rows", param.rows);
        body.put("type", param.direct != null ? param.direct.type : 0);

        // The reply is decoded as Message, the wire type, and each item is converted to SIMMessage
        // before delivery.
        Type listType = new TypeToken<List<Message>>() {
        }.getType();
        HttpManager.getInstance().post("fcData/message/msg/list", body, listType, new SIMValueCallBack<List<Message>>() {
            @Override
            public void onSuccess(List<Message> spMessages) {
                // Unlike the other list methods, a null reply yields an empty list here, never
                // null.
                List<SIMMessage> simMessages = new ArrayList<>();
                String fallbackSessionId = param.getSessionId();
                if (spMessages != null) {
                    for (Message sp : spMessages) {
                        // 历史消息统一按 command=20 处理
                        sp.setCommand(20);

                        // Message → SIMMessage（HISTORY 通道）
                        SIMMessage sim = new SIMMessage();
                        // The HISTORY channel tells the converter these came from a history query
                        // rather than a live push.
                        MsgUtil.convert(sp, sim, SIMChannelType.HISTORY);

                        // 消息体缺 sessionId 时，用请求的 sessionId 兜底
                        MsgUtil.deriveSessionIdIfMissing(sim, fallbackSessionId);

                        simMessages.add(sim);
                    }
                }
                // Items keep the server's order, and the callback gets a new list, not the decoded
                // one.
                if (callBack != null) callBack.onSuccess(simMessages);
            }

            @Override
            public void onError(int code, String message) {
                if (callBack != null) callBack.onError(code, message);
            }
        });
    }

}
