/*
 * Routes server frames, already parsed as JSON objects, by their integer command field to a
 * handler per command, and turns each frame into a listener callback. Chat-style commands go
 * through parseMessage, which maps the JSON to Message with Gson and then into SIMMessage via
 * MsgUtil. Session, login, offline, custom and SNS commands build tip objects field by field,
 * often falling back from top-level keys to an ext object. Login and offline commands also change
 * connection state on the WebSocketManager before anything is posted. Every callback goes through
 * post to the main looper, while parsing and state changes run on whichever thread calls dispatch.
 */
package com.sellalia.imsdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sellalia.imsdk.bean.friend.SIMSNSChangeInfo;
import com.sellalia.imsdk.bean.friend.SIMSNSSystemType;
import com.sellalia.imsdk.bean.message.Message;
import com.sellalia.imsdk.bean.message.MsgUtil;
import com.sellalia.imsdk.bean.message.SIMChannelType;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.SIMMsgType;
import com.sellalia.imsdk.bean.message.SIMRecentMsgPage;
import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;
import com.sellalia.imsdk.bean.session.SIMSessionDisturbTip;
import com.sellalia.imsdk.bean.session.SIMSessionLateDealTip;
import com.sellalia.imsdk.bean.session.SIMSessionNameTip;
import com.sellalia.imsdk.bean.session.SIMSessionTip;
import com.sellalia.imsdk.bean.session.SIMSessionTipType;
import com.sellalia.imsdk.bean.session.SIMSessionTopTip;
import com.sellalia.imsdk.bean.system.SIMCustomTip;
import com.sellalia.imsdk.bean.system.SIMLoginTip;
import com.sellalia.imsdk.bean.system.SIMLoginType;
import com.sellalia.imsdk.bean.system.SIMOffLineTip;
import com.sellalia.imsdk.bean.system.SIMOffLineType;
import com.sellalia.imsdk.bean.system.SIMTerminalType;
import com.sellalia.imsdk.listener.SIMListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息派发器：命令字路由 + Message -> SIMMessage 转换 + 回调主线程
 */
public class MessageDispatcher {

    private static final String TAG = "SIM-Dispatcher";

    /**
     * The login and offline handlers read and change this manager's login status, kicked flag,
     * cached user signature and terminal.
     */
    private final WebSocketManager wsManager;
    /**
     * One Gson instance is reused for every parse in parseMessage and handleOfflineMsgResponse.
     */
    private final Gson gson = new Gson();
    /**
     * Bound to the main looper, so post delivers each callback on the UI thread no matter which
     * thread calls dispatch.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * When this is null, most handlers return before parsing and the frame is dropped. handleLogin
     * and handleOfflineNotice still change connection state.
     */
    private SIMListener simListener;

    /**
     * The manager is held for the dispatcher's whole life, and the login and offline handlers call
     * into it directly.
     */
    public MessageDispatcher(WebSocketManager wsManager) {
        this.wsManager = wsManager;
    }

    /**
     * Posted lambdas read this field when they run on the main thread, not when they are queued. A
     * listener swapped in between therefore receives the pending callbacks.
     */
    public void setSimListener(SIMListener listener) {
        this.simListener = listener;
    }

    public SIMListener getSimListener() {
        return simListener;
    }

    /**
     * 根据 command 分发消息
     */
    public void dispatch(JsonObject json) {
        // Frames without a command key are ignored, and a null json is tolerated the same way.
        if (json == null || !json.has("command")) {
            return;
        }
        int command = json.get("command").getAsInt();
        Log.d(TAG, "Dispatch command=" + command);

        // Several codes share a handler, and the code is passed on only where it must be told
        // apart: 5 versus 8 in handleOfflineNotice, and 59 versus 62 in handleSessionDel. Pairs
        // 27/28 and 54/55 reach the same callback with no distinction. Codes 0, 21 and 22 are
        // dropped silently, while unknown codes are logged.
        switch (command) {
            case 0:
                break;
            case 1:
                handleLogin(json);
                break;
            case 2:
                handleLogout();
                break;
            case 3:
                handleLoginTip(json, SIMLoginType.LOGIN);
                break;
            case 4:
                handleLoginTip(json, SIMLoginType.LOGOUT);
                break;
            case 5:
            case 8:
                handleOfflineNotice(json, command);
                break;
            case 20:
                handleNewMessage(json);
                break;
            case 21:
            case 22:
                // 不处理
                break;
            case 23:
                handleReadSYNMessage(json);
                break;
            case 24:
                handleRevokeMessage(json);
                break;
            case 25:
                handleDeleteMessage(json);
                break;
            case 27:
            case 28:
                handleSignMessage(json);
                break;
            case 31:
                handleOfflineMsgResponse(json);
                break;
            case 33:
                handleReplyMessage(json);
                break;
            case 34:
                handleReadTipMessage(json);
                break;
            case 51:
                handleSessionCreate(json);
                break;
            case 53:
                handleSessionDisturb(json);
                break;
            case 54:
            case 55:
                handleSessionClearCount(json);
                break;
            case 58:
                handleSessionTop(json);
                break;
            case 59:
            case 62:
                handleSessionDel(json, command);
                break;
            case 61:
                handleSessionName(json);
                break;
            case 63:
                handleSessionLateDeal(json);
                break;
            case 99:
                handleCustomNotice(json);
                break;
            case 108:
                handleSNSNotice(json, SIMSNSSystemType.SIM_SNS_SYSTEM_ADD_FRIEND_REQ);
                break;
            case 109:
                handleSNSNotice(json, SIMSNSSystemType.SIM_SNS_SYSTEM_ADD_FRIEND);
                break;
            case 112:
                handleSNSNotice(json, SIMSNSSystemType.SIM_SNS_SYSTEM_DEL_FRIEND);
                break;
            default:
                Log.d(TAG, "Unknown command: " + command);
                break;
        }
    }

    // ===== Command 1: 登录/踢出响应 =====

    private void handleLogin(JsonObject json) {
        // A missing result counts as -1, so it takes the failure branch. On 200, a userSig
        // returned by the server replaces the cached one before the status is set to 2 and success
        // is posted.
        int result = json.has("result") ? json.get("result").getAsInt() : -1;
        if (result == 200) {
            if (json.has("userSig")) {
                String resUserSig = json.get("userSig").getAsString();
                wsManager.updateCachedUserSig(resUserSig);
            }
            // The status change is made before the success callback is queued, so that callback
            // already runs after the update.
            wsManager.setLoginStatus(2);
            post(wsManager::notifyLoginSuccess);
        } else {
            wsManager.setLoginStatus(0);
            String message = json.has("message") ? json.get("message").getAsString() : "Login failed";
            // Results 900004 and 200015 are treated as a kick. The kicked flag is set and, besides
            // the login failure callback, an ACCOUNT_ERROR kick-off tip carrying the message is
            // posted. Example: result 200015 with no message key posts notifyLoginFailed(200015,
            // "Login failed"), then onReceiveKickOff with data "Login failed".
            boolean isKick = (result == 900004 || result == 200015);
            if (isKick) {
                wsManager.setKicked(true);
            }
            final int finalResult = result;
            final String finalMessage = message;
            post(() -> wsManager.notifyLoginFailed(finalResult, finalMessage));

            if (isKick && simListener != null) {
                SIMOffLineTip tip = new SIMOffLineTip();
                tip.setData(message);
                tip.setOffLineType(SIMOffLineType.ACCOUNT_ERROR);
                // This is queued after the login failure callback on the same handler, so the app
                // sees the failure first.
                post(() -> simListener.onReceiveKickOff(tip));
            }
        }
    }

    // ===== Command 2: 服务端登出 =====

    private void handleLogout() {
        // No listener callback is sent here; the connection manager is asked to close for a
        // reconnect with this reason.
        wsManager.closeForReconnect("server logout");
    }

    // ===== Command 3/4: 登录提示 =====

    private void handleLoginTip(JsonObject json, SIMLoginType loginType) {
        if (simListener == null) return;

        SIMLoginTip tip = new SIMLoginTip();
        tip.loginType = loginType;

        // Terminal and payload are both optional, and ext wins over data when both exist. Either
        // one is stored as JSON text via toString, so a string value keeps its quotes.
        if (json.has("terminal")) {
            tip.terminalType = SIMTerminalType.getType(json.get("terminal").getAsInt());
        }
        if (json.has("ext")) {
            tip.data = json.get("ext").toString();
        } else if (json.has("data")) {
            tip.data = json.get("data").toString();
        }

        post(() -> simListener.onReceiveLoginTips(tip));
    }

    // ===== Command 5/8: 下线通知 =====

    private void handleOfflineNotice(JsonObject json, int command) {
        SIMOffLineTip tip = new SIMOffLineTip();

        // A missing type defaults to 0. parseOfflineType maps 0 to KICK_OFF for command 5 and to
        // UNKNOWN for command 8.
        int type = json.has("type") ? json.get("type").getAsInt() : 0;
        tip.offLineType = parseOfflineType(type, command);

        // message is stored as a plain string, while ext is stored as JSON text.
        if (json.has("message")) {
            tip.data = json.get("message").getAsString();
        } else if (json.has("ext")) {
            tip.data = json.get("ext").toString();
        }

        if (json.has("terminal")) {
            int remoteTerminal = json.get("terminal").getAsInt();
            tip.terminalType = SIMTerminalType.getType(remoteTerminal);

            // 只在本地 terminal 与被踢方 terminal 一致时才断开连接
            // 否则仅回调 onReceiveKickOff 给应用层处理，不断开自己的连接
            int myTerminal = wsManager.getCachedTerminal();
            // Example: a remote terminal of 2 while this client cached 1 posts the tip and returns
            // before touching the connection. When terminal is absent or equal, the code below
            // acts on this connection.
            if (remoteTerminal != myTerminal) {
                Log.i(TAG, "Offline notice for terminal=" + remoteTerminal
                        + ", my terminal=" + myTerminal + ", ignore disconnect");
                if (simListener != null) {
                    post(() -> simListener.onReceiveKickOff(tip));
                }
                return;
            }
        }

        // Command 5 marks the client as kicked and disconnects outright, while command 8 closes
        // for a reconnect instead. In both cases the kick-off callback is posted after the
        // connection change.
        if (command == 5) {
            // 本机被踢（terminal 一致或无 terminal 字段）：本地状态 + 立即断开
            wsManager.setKicked(true);
            wsManager.disconnect();
        } else {
            wsManager.closeForReconnect("server offline");
        }

        if (simListener != null) {
            post(() -> simListener.onReceiveKickOff(tip));
        }
    }

    // ===== Command 20: 收到新消息 =====

    private void handleNewMessage(JsonObject json) {
        android.util.Log.d(TAG, "handleNewMessage raw=" + json);
        // Unlike the other message handlers, this one logs a warning when it drops a frame for
        // lack of a listener or a failed parse.
        if (simListener == null) {
            android.util.Log.w(TAG, "handleNewMessage: simListener is null, message dropped");
            return;
        }

        SIMMessage msg = parseMessage(json);
        if (msg == null) {
            android.util.Log.w(TAG, "handleNewMessage: parseMessage returned null");
            return;
        }
        android.util.Log.d(TAG, "handleNewMessage: sender=" + msg.getSender() + " elem=" + msg.getElem());

        // Group, system and red-packet types are sent to their own callbacks and return early. Any
        // other type, or a null type, falls through to onReceivedMessage.
        SIMMsgType msgType = msg.getMsgType();
        if (msgType != null) {
            switch (msgType) {
                case GROUP_JOIN:
                case GROUP_CREATE:
                case GROUP_QUIT:
                case GROUP_REMOVE_MEMBER:
                case GROUP_MODIFY_GROUPINFO:
                case GROUP_INVITE_TOGGLE:
                case GROUP_AT_TOGGLE:
                case GROUP_CHANGE_ROLE:
                case GROUP_EVENT_DESC:
                case GROUP_ALL_FORBID:
                case GROUP_MEMBER_FORBID:
                    post(() -> simListener.onReceiveGroupTips(msg));
                    return;
                case SYSTEM_REMOVED:
                case SYSTEM_DISBAND_GROUP:
                case SYSTEM_QUIT:
                    post(() -> simListener.onReceiveSystemTips(msg));
                    return;
                case REDPACKET:
                case REDPACKET_CLICK:
                case REDPACKET_RECEIVE_NOTICE:
                case REDPACKET_FINISH_NOTICE:
                case REDPACKET_OVERDUE_NOTICE:
                    post(() -> simListener.onReceiveRedpacket(msg));
                    return;
            }
        }

        post(() -> simListener.onReceivedMessage(msg));
    }

    // ===== Command 23: 已读同步 =====

    private void handleReadSYNMessage(JsonObject json) {
        if (simListener == null) return;
        // A parse failure makes parseMessage return null, and the frame is then dropped without
        // any callback. The following chat-style handlers use the same pattern.
        SIMMessage msg = parseMessage(json);
        if (msg != null) {
            post(() -> simListener.onReadSYNMessage(msg));
        }
    }

    // ===== Command 34: 已读回执 =====

    private void handleReadTipMessage(JsonObject json) {
        if (simListener == null) return;
        SIMMessage msg = parseMessage(json);
        if (msg != null) {
            post(() -> simListener.onReadTipMessage(msg));
        }
    }

    // ===== Command 24: 消息撤回 =====

    private void handleRevokeMessage(JsonObject json) {
        if (simListener == null) return;
        SIMMessage msg = parseMessage(json);
        if (msg != null) {
            post(() -> simListener.onRevokeMessage(msg));
        }
    }

    // ===== Command 25: 删除消息 =====

    private void handleDeleteMessage(JsonObject json) {
        if (simListener == null) return;
        SIMMessage msg = parseMessage(json);
        if (msg != null) {
            post(() -> simListener.onDeleteMessage(msg));
        }
    }

    // ===== Command 27/28: 签到 =====

    private void handleSignMessage(JsonObject json) {
        if (simListener == null) return;
        // Commands 27 and 28 both arrive here and produce the same onSignMessage callback, because
        // the code is not passed on.
        SIMMessage msg = parseMessage(json);
        if (msg != null) {
            post(() -> simListener.onSignMessage(msg));
        }
    }

    // ===== Command 33: 收到回复消息 =====

    private void handleReplyMessage(JsonObject json) {
        if (simListener == null) return;
        SIMMessage msg = parseMessage(json);
        if (msg != null) {
            post(() -> simListener.onReplyMessage(msg));
        }
    }

    // ===== Command 31: 离线消息拉取回包 =====

    private void handleOfflineMsgResponse(JsonObject json) {
        if (simListener == null) return;

        // Any exception while building the page is logged and swallowed, so a malformed batch
        // produces no callback rather than a partial page.
        try {
            SIMRecentMsgPage page = new SIMRecentMsgPage();
            List<SIMMessage> messages = new ArrayList<>();

            // A missing or non-array data yields an empty list, not null. Each element is mapped
            // straight to SIMMessage by Gson rather than through Message and MsgUtil.convert like
            // parseMessage, then handed to MsgUtil.deriveSessionIdIfMissing. Null elements from
            // Gson are skipped.
            if (json.has("data") && json.get("data").isJsonArray()) {
                JsonArray dataArray = json.get("data").getAsJsonArray();
                for (int i = 0; i < dataArray.size(); i++) {
                    SIMMessage simMsg = gson.fromJson(dataArray.get(i), SIMMessage.class);
                    if (simMsg != null) {
                        MsgUtil.deriveSessionIdIfMissing(simMsg);
                        messages.add(simMsg);
                    }
                }
            }

            page.messageList = messages;
            // Paging fields are set only when present; otherwise they keep the values
            // SIMRecentMsgPage starts with.
            if (json.has("tId")) page.tId = json.get("tId").getAsLong();
            if (json.has("lastMsgTime")) page.lastMsgTime = json.get("lastMsgTime").getAsLong();
            if (json.has("lastPage")) page.lastPage = json.get("lastPage").getAsBoolean();

            post(() -> simListener.onReceiveRecentMessages(page));
        } catch (Exception e) {
            Log.e(TAG, "handleOfflineMsgResponse error: " + e.getMessage());
        }
    }

    // ===== Command 99: 自定义通知 =====

    private void handleCustomNotice(JsonObject json) {
        if (simListener == null) return;

        SIMCustomTip tip = new SIMCustomTip();
        String custom = null;
        
        // The lookup order is content, then data, then ext, and inside ext a nested content is
        // preferred. Primitives are unwrapped with getAsString, so strings lose their quotes,
        // while objects and arrays become JSON text. Example: {"ext":{"content":"hi"}} gives hi,
        // and {"data":{"a":1}} gives {"a":1}.
        if (json.has("content")) {
            JsonElement contentElem = json.get("content");
            custom = contentElem.isJsonPrimitive() ? contentElem.getAsString() : contentElem.toString();
        } else if (json.has("data")) {
            JsonElement dataElem = json.get("data");
            custom = dataElem.isJsonPrimitive() ? dataElem.getAsString() : dataElem.toString();
        } else if (json.has("ext")) {
            JsonElement extElem = json.get("ext");
            if (extElem.isJsonObject() && extElem.getAsJsonObject().has("content")) {
                JsonElement contentInExt = extElem.getAsJsonObject().get("content");
                custom = contentInExt.isJsonPrimitive() ? contentInExt.getAsString() : contentInExt.toString();
            } else {
                custom = extElem.isJsonPrimitive() ? extElem.getAsString() : extElem.toString();
            }
        }
        
        // With none of the keys present, the tip is still posted, just without custom set.
        if (custom != null) tip.setCustom(custom);

        post(() -> simListener.onReceiveCustomTip(tip));
    }

    // ===== Command 108/109/112: SNS 关系通知 =====

    private void handleSNSNotice(JsonObject json, SIMSNSSystemType type) {
        if (simListener == null) return;

        SIMSNSChangeInfo info = new SIMSNSChangeInfo();
        info.type = type;

        // If ext is not an object, or a field cannot be read as a string, the failure is logged
        // and the info is still posted with the fields read before the failure.
        if (json.has("ext")) {
            try {
                JsonObject ext = json.get("ext").getAsJsonObject();
                if (ext.has("identifier")) info.identifier = ext.get("identifier").getAsString();
                if (ext.has("nickName")) info.nickName = ext.get("nickName").getAsString();
                if (ext.has("avatar")) info.avatar = ext.get("avatar").getAsString();
                if (ext.has("wording")) info.wording = ext.get("wording").getAsString();
                if (ext.has("source")) info.source = ext.get("source").getAsString();
                if (ext.has("reason")) info.reason = ext.get("reason").getAsString();
            } catch (Exception e) {
                Log.w(TAG, "SNS parse ext failed");
            }
        }

        post(() -> simListener.onReceiveSNSMessage(info));
    }

    // ===== Command 51: 会话创建 =====

    private void handleSessionCreate(JsonObject json) {
        // The tip types have no creation of their own: a created session is told with its name,
        // as a name tip, the same way as command 61.
        handleSessionName(json);
    }

    // ===== Command 58: 会话置顶 =====

    private void handleSessionTop(JsonObject json) {
        if (simListener == null) return;

        SIMSessionTopTip tip = new SIMSessionTopTip();
        fillBaseTip(tip, json, SIMSessionTipType.TOP);

        // A top-level isTop wins, and ext is consulted only when the top level lacks it. If
        // neither has it, isTop keeps the tip's default. The disturb and name handlers below
        // follow the same order.
        if (json.has("isTop")) {
            tip.isTop = json.get("isTop").getAsBoolean();
        } else if (json.has("ext")) {
            try {
                JsonObject ext = json.get("ext").getAsJsonObject();
                if (ext.has("isTop")) tip.isTop = ext.get("isTop").getAsBoolean();
            } catch (Exception ignored) {}
        }

        post(() -> simListener.onReceiveSessionTips(tip));
    }

    // ===== Command 53: 会话免打扰 =====

    private void handleSessionDisturb(JsonObject json) {
        if (simListener == null) return;

        SIMSessionDisturbTip tip = new SIMSessionDisturbTip();
        fillBaseTip(tip, json, SIMSessionTipType.DISTURB);

        if (json.has("notDisturb")) {
            tip.notDisturb = json.get("notDisturb").getAsBoolean();
        } else if (json.has("ext")) {
            try {
                JsonObject ext = json.get("ext").getAsJsonObject();
                if (ext.has("notDisturb")) tip.notDisturb = ext.get("notDisturb").getAsBoolean();
            } catch (Exception ignored) {}
        }

        post(() -> simListener.onReceiveSessionTips(tip));
    }

    // ===== Command 61: 会话备注名 =====

    private void handleSessionName(JsonObject json) {
        if (simListener == null) return;

        SIMSessionNameTip tip = new SIMSessionNameTip();
        fillBaseTip(tip, json, SIMSessionTipType.NAME);

        if (json.has("sessionName")) {
            tip.sessionName = json.get("sessionName").getAsString();
        } else if (json.has("ext")) {
            try {
                JsonObject ext = json.get("ext").getAsJsonObject();
                if (ext.has("sessionName")) tip.sessionName = ext.get("sessionName").getAsString();
            } catch (Exception ignored) {}
        }

        post(() -> simListener.onReceiveSessionTips(tip));
    }

    // ===== Command 54/55: 清除未读数 =====

    private void handleSessionClearCount(JsonObject json) {
        // Commands 54 and 55 both yield a CLEAR_COUNT tip carrying only the base fields.
        if (simListener == null) return;

        SIMSessionTip tip = buildBaseTip(json, SIMSessionTipType.CLEAR_COUNT);
        post(() -> simListener.onReceiveSessionTips(tip));
    }

    // ===== Command 59/62: 会话隐藏/删除 =====

    private void handleSessionDel(JsonObject json, int command) {
        if (simListener == null) return;

        // Command 59 becomes a HIDE tip and 62 a DEL tip; dispatch sends no other code here.
        SIMSessionTip tip = buildBaseTip(json,
                command == 59 ? SIMSessionTipType.HIDE : SIMSessionTipType.DEL);
        post(() -> simListener.onReceiveSessionTips(tip));
    }

    // ===== Command 63: 会话稍后处理 =====

    private void handleSessionLateDeal(JsonObject json) {
        if (simListener == null) return;

        SIMSessionLateDealTip tip = new SIMSessionLateDealTip();
        fillBaseTip(tip, json, SIMSessionTipType.LATEDEAL);

        // This flag is read as an int, not a boolean like the other session flags, and only from
        // the top level.
        if (json.has("isLaterDeal")) {
            tip.isLaterDeal = json.get("isLaterDeal").getAsInt();
        }

        post(() -> simListener.onReceiveSessionTips(tip));
    }

    // ===== 工具方法 =====

    /**
     * 从 JsonObject 解析 Message 并转换为 SIMMessage
     */
    private SIMMessage parseMessage(JsonObject json) {
        try {
            // Gson fills Message from the whole frame, and MsgUtil.convert then copies it into a
            // new SIMMessage tagged with the ONLINE channel. Any exception along the way is logged
            // and turned into a null return, which the callers treat as a dropped frame.
            Message appMsg = gson.fromJson(json, Message.class);
            SIMMessage simMsg = new SIMMessage();
            MsgUtil.convert(appMsg, simMsg, SIMChannelType.ONLINE);
            return simMsg;
        } catch (Exception e) {
            Log.e(TAG, "Parse message failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Used for tips that carry nothing beyond the fields fillBaseTip sets.
     */
    private SIMSessionTip buildBaseTip(JsonObject json, SIMSessionTipType type) {
        SIMSessionTip tip = new SIMSessionTip();
        fillBaseTip(tip, json, type);
        return tip;
    }

    private void fillBaseTip(SIMSessionTip tip, JsonObject json, SIMSessionTipType type) {
        // The session id comes from top-level sessionId, then chatId, then ext. securityType and
        // sessionType are read only from ext, and only when neither top-level id key exists.
        // Example: {"sessionId":"s1","ext":{"sessionType":2}} sets id s1 but leaves sessionType
        // unset.
        tip.setType(type);

        if (json.has("sessionId")) {
            tip.setSessionId(json.get("sessionId").getAsString());
        } else if (json.has("chatId")) {
            tip.setSessionId(json.get("chatId").getAsString());
        } else if (json.has("ext")) {
            try {
                // A non-object ext or a field of the wrong type ends reading silently, and fields
                // set before the failure stay set.
                JsonObject ext = json.get("ext").getAsJsonObject();
                if (ext.has("sessionId")) {
                    tip.setSessionId(ext.get("sessionId").getAsString());
                } else if (ext.has("chatId")) {
                    tip.setSessionId(ext.get("chatId").getAsString());
                }
                if (ext.has("securityType")) {
                    tip.setSecurityType(SIMSecType.getType(ext.get("securityType").getAsInt()));
                }
                if (ext.has("sessionType")) {
                    tip.setSessionType(SIMSessionType.getType(ext.get("sessionType").getAsInt()));
                }
            } catch (Exception ignored) {}
        }
    }

    private SIMOffLineType parseOfflineType(int type, int command) {
        // The two commands use different tables. For command 5, any unlisted type, including 0 and
        // 1, means KICK_OFF, and types 5 and 6 add CAR_KICK and TV_KICK. For command 8, type 1 is
        // KICK_OFF and anything outside 1 to 4 is UNKNOWN. Example: type 5 gives CAR_KICK under
        // command 5 but UNKNOWN under command 8.
        if (command == 5) {
            switch (type) {
                case 2:
                    return SIMOffLineType.CHANGE_PASS_WORD;
                case 3:
                    return SIMOffLineType.FORBIDDEN;
                case 4:
                    return SIMOffLineType.ACCOUNT_ERROR;
                case 5:
                    return SIMOffLineType.CAR_KICK;
                case 6:
                    return SIMOffLineType.TV_KICK;
                default:
                    return SIMOffLineType.KICK_OFF;
            }
        }

        switch (type) {
            case 1:
                return SIMOffLineType.KICK_OFF;
            case 2:
                return SIMOffLineType.CHANGE_PASS_WORD;
            case 3:
                return SIMOffLineType.FORBIDDEN;
            case 4:
                return SIMOffLineType.ACCOUNT_ERROR;
            default:
                return SIMOffLineType.UNKNOWN;
        }
    }

    /**
     * 在主线程回调
     */
    private void post(Runnable action) {
        // The handler runs queued actions in order, so callbacks posted during one dispatch reach
        // the app in the order they were posted.
        mainHandler.post(action);
    }
}
