/*
 * Turns IM SDK callbacks into local effects: database syncs, unread counters, notifications and
 * LiveEventBus posts that screens subscribe to. Server messages are split by command. Custom
 * payloads go to postReceiveServerMessage and read receipts go to postReceiveServerReceipt, while
 * custom tips are parsed by checkOneMsg. Both custom paths read a JSON envelope with an inner type
 * and a payload type and branch on those numbers. Call signalling ends in parseVideoCall, which
 * reads and sets static flags shared with ChatCallManager (isBusy, isCalling, isPcBusy,
 * isInitiator, rejectCallTime) and reads HtChatMeetingManager.CHAT_MEETING_FLAG. Each callback
 * that acts on an event first sends the raw event to SimSdkManager.reportLog when
 * App.isCheckReportPre() is on.
 */
package com.oa8000.chat.msgReceiver;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sellalia.imsdk.bean.friend.SIMSNSChangeInfo;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.SIMOfflinePushInfo;
import com.sellalia.imsdk.bean.message.SIMRecentMsgPage;
import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;
import com.sellalia.imsdk.bean.message.elem.SIMCustomElem;
import com.sellalia.imsdk.bean.message.elem.SIMDeleteElem;
import com.sellalia.imsdk.bean.message.elem.SIMReadTipElem;
import com.sellalia.imsdk.bean.message.elem.SIMRevokeElem;
import com.sellalia.imsdk.bean.session.SIMSessionDisturbTip;
import com.sellalia.imsdk.bean.session.SIMSessionTip;
import com.sellalia.imsdk.bean.session.SIMSessionTipType;
import com.sellalia.imsdk.bean.system.SIMCustomTip;
import com.sellalia.imsdk.bean.system.SIMLoginTip;
import com.sellalia.imsdk.bean.system.SIMOffLineTip;
import com.sellalia.imsdk.listener.SIMListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingChatMsgBean;
import com.oa8000.chat.chatMeeting.entity.ChatMeetingRoomMsgInfo;
import com.oa8000.chat.chatMeeting.manager.HtChatMeetingManager;
import com.oa8000.chat.chatPage.net.params.ImCallParam;
import com.oa8000.chat.chatPage.qa.QaStreamManager;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.msgReceiver.thread.MessageSecurityThread;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.model.im.ReportLogModel;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.IMEncodeVersionUtil;
import com.oa8000.libcore.utils.MMKVUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Implements every SIMListener callback. The only instance state is the Context. State that spans
 * events, such as call busy flags and unread counts, lives in static fields of ChatCallManager and
 * App.
 */
public class SimMsgReceiveListener implements SIMListener {
    /**
     * Held for the listener's lifetime and passed to SimSdkManager, ImSessionUtil, SimMsgManager,
     * ChatCallManager and the repositories on every event.
     */
    private Context mContext;

    /**
     * The context is stored without a check, so whatever is passed here reaches every later
     * manager and repository call.
     */
    public SimMsgReceiveListener(Context context) {
        this.mContext = context;
    }

    /**
     * Reports the event, then routes it by command number; the SDK delivers ordinary server
     * messages here.
     */
    @Override
    public void onReceivedMessage(SIMMessage message) {
        KLog.e("zzc", "监听 消息 onReceivedMessage:" + message);
        // The serialized message is built only inside this check, so reporting costs nothing when
        // it is switched off.
        if (App.isCheckReportPre()){
            ReportLogModel reportLogModel = new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName("onReceivedMessage()")
                    .requestParam("")
                    .responseData(JSON.toJSONString(message));
            SimSdkManager.getInstance(mContext).reportLog(reportLogModel);
        }



        // Only commands 20 and 34 are acted on; any other command is logged and reported but
        // otherwise dropped.
        if (message.command == 20) {
            // 发送消息 服务器消息
            postReceiveServerMessage(message);
        } else if (message.command == 34) {
            // 回执
            postReceiveServerReceipt(message);
        }
    }

    /**
     * Logs only; read-sync events cause no local change.
     */
    @Override
    public void onReadSYNMessage(SIMMessage message) {
        KLog.e("zzc", "onReadSYNMessage:" + message);
    }

    /**
     * Uses the same reporting and the same command routing as onReceivedMessage. A read tip with
     * command 20 is therefore processed as a custom server message, and one with command 34 as a
     * receipt.
     */
    @Override
    public void onReadTipMessage(SIMMessage message) {
        KLog.e("zzc", "监听 回执 onReadTipMessage:" + message);
        if (App.isCheckReportPre()){
            ReportLogModel reportLogModel = new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName("onReadTipMessage()")
                    .requestParam("")
                    .responseData(JSON.toJSONString(message));
            SimSdkManager.getInstance(mContext).reportLog(reportLogModel);
        }

        // Same branch as in onReceivedMessage; keep the two in step when routing changes, or the
        // two callbacks will treat the same command differently.
        if (message.command == 20) {
            // 发送消息 服务器消息
            postReceiveServerMessage(message);
        } else if (message.command == 34) {
            // 回执
            postReceiveServerReceipt(message);
        }




    }

    /**
     * Syncs a remote revoke into local storage, but only for command 24 and only when
     * App.isImMsgExpand() is on.
     */
    @Override
    public void onRevokeMessage(SIMMessage message) {
        KLog.e("zzc", "onRevokeMessage:" + message);
        if (App.isCheckReportPre()){
            ReportLogModel reportLogModel = new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName("onRevokeMessage()")
                    .requestParam("")
                    .responseData(JSON.toJSONString(message));
            SimSdkManager.getInstance(mContext).reportLog(reportLogModel);
        }
        // 撤回
        if (message.command == 24
                && App.isImMsgExpand()) {
            // Assumes a command 24 message carries a SIMRevokeElem. A null elem skips the sync,
            // and the report above has already been sent.
            SIMRevokeElem elem = (SIMRevokeElem) message.getElem();
            if (elem != null) {
                // 同步撤回的消息
                String msgId = elem.getMessageId();
                // Maps the chat type to the flag ImSessionUtil expects: P2P gives 0, GROUP gives
                // 1, and any other chat type also gives 0.
                int isGroupMsg = message.chatType == SIMSessionType.P2P ? 0 : message.chatType == SIMSessionType.GROUP ? 1 : 0;
                // The revoke elem carries one message id, but syncDeleteMsgBySimMsgIds takes a
                // list, so the id is wrapped in a one-element list keyed by the elem's session id.
                List<String> msgIdsList = new ArrayList<>();
                msgIdsList.add(msgId);
                new ImSessionUtil(mContext).syncDeleteMsgBySimMsgIds(msgIdsList, elem.sessionId, isGroupMsg);
            }
        }
    }

    /**
     * Syncs remote deletions for command 25 into local storage. Unlike revoke, it does not depend
     * on App.isImMsgExpand().
     */
    @Override
    public void onDeleteMessage(SIMMessage message) {
        KLog.e("zzc", "onDeleteMessage:" + message);
        if (App.isCheckReportPre()){
            ReportLogModel reportLogModel = new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName("onDeleteMessage()")
                    .requestParam("")
                    .responseData(JSON.toJSONString(message));
            SimSdkManager.getInstance(mContext).reportLog(reportLogModel);
        }
        // 删除
        if (message.command == 25) {
            // Assumes a command 25 message carries a SIMDeleteElem, which can name several message
            // ids at once.
            SIMDeleteElem elem = (SIMDeleteElem) message.getElem();
            if (elem != null) {
                // 同步删除的消息
                List<String> msgId = elem.getMessageIds();
                // A null or empty id list returns before any ImSessionUtil is created, so no sync
                // is started.
                if (msgId == null || msgId.size() == 0) {
                    return;
                }
                // Same chat-type mapping as in onRevokeMessage: only GROUP gives 1.
                int isGroupMsg = message.chatType == SIMSessionType.P2P ? 0 : message.chatType == SIMSessionType.GROUP ? 1 : 0;
                new ImSessionUtil(mContext).syncDeleteMsgBySimMsgIds(msgId, elem.sessionId, isGroupMsg);
            }
        }
    }

    /**
     * Logs only.
     */
    @Override
    public void onSignMessage(SIMMessage message) {
        KLog.e("zzc", "onSignMessage:" + message);
    }

    /**
     * Logs only.
     */
    @Override
    public void onReplyMessage(SIMMessage message) {
        KLog.e("zzc", "onReplyMessage:" + message);
    }

    /**
     * Applies session-level tips from other devices or the server: clearing unread counts and
     * toggling do-not-disturb.
     */
    @Override
    public void onReceiveSessionTips(SIMSessionTip tip) {
        KLog.e("zzc", "onReceiveSessionTips:" + JSON.toJSONString(tip));

        if (App.isCheckReportPre()){
            ReportLogModel reportLogModel = new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName("onReceiveSessionTips()")
                    .requestParam("")
                    .responseData(JSON.toJSONString(tip));
            SimSdkManager.getInstance(mContext).reportLog(reportLogModel);
        }
        // A null tip does nothing further, although it has already been logged and reported above.
        if (tip != null) {
            // CLEAR_COUNT tips reset an unread counter for the session; a tip without a session id
            // is ignored.
            if (SIMSessionTipType.CLEAR_COUNT.equals(tip.getType())) {
                String sessioniId = tip.getSessionId();
                if (sessioniId != null) {
                    // Only SIMSecType.NORMAL clears the ordinary counter; every other security
                    // type clears the security-message counter instead.
                    if (tip.getSecurityType() == SIMSecType.NORMAL) {
                        new SimMsgManager().clearMessageSetUnReadCount(mContext, sessioniId);
                    } else {
                        new SimMsgManager().clearMessageSetSecurityUnReadCount(mContext, sessioniId);
                    }
                }
            } else if (SIMSessionTipType.DISTURB.equals(tip.getType())) {
                // A DISTURB tip that is not a SIMSessionDisturbTip carries no flag to apply and is
                // skipped.
                if (tip instanceof SIMSessionDisturbTip) {
                    String sessioniId = tip.getSessionId();
                    boolean isDisturb = ((SIMSessionDisturbTip) tip).isNotDisturb();
                    if (sessioniId != null) {
                        // The isNotDisturb value is passed through as is, so true turns
                        // do-not-disturb on for that session.
                        new SimMsgManager().updateMessageSetNotDisturb(mContext, sessioniId, isDisturb);
                    }
                }
            }
        }
    }

    /**
     * Logs only.
     */
    @Override
    public void onReceiveGroupTips(SIMMessage message) {
        KLog.e("zzc", "onReceiveGroupTips:" + message);
    }

    /**
     * Logs only.
     */
    @Override
    public void onReceiveSystemTips(SIMMessage message) {
        KLog.e("zzc", "onReceiveSystemTips:" + message);
    }

    /**
     * Logs only.
     */
    @Override
    public void onReceiveSNSMessage(SIMSNSChangeInfo info) {
        KLog.e("zzc", "onReceiveSNSMessage:" + info);
    }

    /**
     * QaStreamManager gets the first look at the custom text. If it consumes the tip, nothing is
     * logged or reported and checkOneMsg is not run.
     */
    @Override
    public void onReceiveCustomTip(SIMCustomTip tip) {
        // 自定义提示消息
        if (QaStreamManager.handleCustomTip(tip.getCustom())) {
            return;
        }
        KLog.e("zzc", "onReceiveCustomTip:" + tip);

        if (App.isCheckReportPre()){
            ReportLogModel reportLogModel = new ReportLogModel()
                    .simAccount(App.getImSimAccount())
                    .requestUrl(App.IMServerURL())
                    .appVersion(AppUtils.getAppVersionName(mContext))
                    .methodName("onReceiveCustomTip()")
                    .requestParam("")
                    .responseData(JSON.toJSONString(tip));
            SimSdkManager.getInstance(mContext).reportLog(reportLogModel);
        }
        // Every other custom tip is parsed by checkOneMsg, which may post events, change counters
        // or start call handling.
        checkOneMsg(tip.getCustom());
    }

    /**
     * Logs only.
     */
    @Override
    public void onReceiveRecentMessages(SIMRecentMsgPage page) {
        KLog.e("zzc", "onReceiveRecentMessages:" + page);
    }

    /**
     * Logs only.
     */
    @Override
    public void onReceiveLoginTips(SIMLoginTip tip) {
        KLog.e("zzc", "onReceiveLoginTips:" + tip);
    }

    /**
     * Logs only; a kick-off tip does not change login state here.
     */
    @Override
    public void onReceiveKickOff(SIMOffLineTip tip) {
        KLog.e("zzc", "onReceiveKickOff:" + tip);
    }

    /**
     * Logs only.
     */
    @Override
    public void onReceiveRedpacket(SIMMessage message) {
        KLog.e("zzc", "onReceiveRedpacket:" + message);
    }

    /**
     * Parses a custom tip whose outer JSON holds a "data" string containing another JSON object.
     * Room messages are handled first; the rest dispatch on "type". Any JSONException aborts
     * processing and is logged, and side effects already performed are kept.
     */
    public void checkOneMsg(String str) {
        // senderUserId is filled further down from toId, or else from receiverUserId, once the
        // room-message and stream cases have been ruled out.
        org.json.JSONObject msg_obj;
        String senderUserId;
        try {
            msg_obj = new org.json.JSONObject(str);
            // An envelope without "data" does nothing and raises no error. With "data", the value
            // must itself be a JSON object string.
            if (msg_obj.has("data")) {
                String data = msg_obj.getString("data");
                org.json.JSONObject msgObj = new org.json.JSONObject(data);
                // Room messages are answered with exactly one event, either revoke or update, and
                // never reach the type dispatch below.
                if(msgObj.has("isRoomMsg") && msgObj.getBoolean("isRoomMsg")){
                    ChatMeetingChatMsgBean chatMeetingChatMsgBean  = new ChatMeetingChatMsgBean ();
                    // This inner catch swallows any Exception, such as a missing payload or a bad
                    // roomMsgInfo. The update event is then still posted with whatever fields were
                    // already copied onto the bean.
                    try {
                        if(msgObj.has("roomMsgInfo")){
                            ChatMeetingRoomMsgInfo chatMeetingRoomMsgInfo = JSON.parseObject(msgObj.getString("roomMsgInfo"), ChatMeetingRoomMsgInfo.class);
                            // If roomMsgInfo is absent or parses to null, the bean stays empty but
                            // is still posted.
                            if(chatMeetingRoomMsgInfo != null){
                                chatMeetingChatMsgBean.setMsgType(chatMeetingRoomMsgInfo.getRoomType());
                                chatMeetingChatMsgBean.setSerialId(chatMeetingRoomMsgInfo.getRoomMsgSerialId());
                                chatMeetingChatMsgBean.setRoomId(chatMeetingRoomMsgInfo.getMeetingId());
                                chatMeetingChatMsgBean.setId(chatMeetingRoomMsgInfo.getRoomMsgId());
                                chatMeetingChatMsgBean.setSenderUid(chatMeetingRoomMsgInfo.getSenderUid());
                                chatMeetingChatMsgBean.setSenderName(chatMeetingRoomMsgInfo.getSenderName());
                            }
                        }
                        String payload = msgObj.getString("payload");
                        org.json.JSONObject payloadObj = new org.json.JSONObject(payload);
                        // 撤回
                        if(payloadObj.getInt("type") == 4){
                            // A room payload of type 4 posts only the revoke event and returns, so
                            // no update event follows it.
                            LiveEventBus.get("im_chat_meeting_chat_message_revoke").post(chatMeetingChatMsgBean);
                            return;
                        }
                    }catch (Exception ignore){}
                    LiveEventBus.get("im_chat_meeting_chat_message_update").post(chatMeetingChatMsgBean);
                    return;
                }

                // "type" is required here; if it is missing, the JSONException is caught at the
                // end of the method and only logged.
                int type = msgObj.getInt("type");
                if (type == 0) {
                    // 发送消息 用于后端和前端的逻辑处理
                    String payload = msgObj.optString("payload");
                    if (QaStreamManager.handle(payload)) {
                        return;
                    }
                }

                // fromId is required for every remaining type, so an envelope without it stops
                // here.
                String fromId = msgObj.getString("fromId");
                // Picks the conversation target: toId is preferred, then receiverUserId, otherwise
                // an empty string. For example, {"toId":"a","receiverUserId":"b"} gives "a".
                if (msgObj.has("toId")) {
                    senderUserId = msgObj.getString("toId");
                } else if (msgObj.has("receiverUserId")) {
                    senderUserId = msgObj.getString("receiverUserId");
                } else {
                    senderUserId = "";
                }

                // Type 0 carries a nested JSON payload whose own "type" selects the action.
                // Payload types not matched below are ignored.
                if (type == 0) {
                    // ----------------------------------------------消息
                    String payload = msgObj.getString("payload");
                    org.json.JSONObject payloadObj = new org.json.JSONObject(payload);

                    int payloadObjType = payloadObj.getInt("type");
                    if (payloadObjType == 1) {
                        // ---------------------------------------- 单点登录退出其他设备
                        int clientType = payloadObj.getInt("clientType");
                        String deviceId = "";
                        if (payloadObj.has("deviceId")) {
                            deviceId = payloadObj.getString("deviceId");
                        }
                        String msg = "";
                        if (payloadObj.has("msgErr")) {
                            msg = payloadObj.getString("msgErr");
                        }
                        if (clientType == 1) {
                            // With clientType 1, the logout dialog is shown only when the
                            // payload's deviceId differs from this device's UUID, so the device
                            // named in the payload is not told to log out.
                            if (!App.LoginBean().getDeviceUUID().equals(deviceId)) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("type", clientType);
                                map.put("msg", msg);
                                LiveEventBus.get("im_logout_notice_dialog").post(map);
                                // The kick log receives the raw payload text, and only when the
                                // version flag allows it.
                                if (ChatVersionManager.isHasKickLogFlag()) {
                                    ChatClient.instance().addKickLog(mContext, payload);
                                }
                            }
                        } else if (clientType == 9) {
                            // clientType 9 posts the logout dialog without any device check. Any
                            // clientType other than 1 or 9 does nothing.
                            Map<String, Object> map = new HashMap<>();
                            map.put("type", clientType);
                            map.put("msg", msg);
                            LiveEventBus.get("im_logout_notice_dialog").post(map);
                        }
                    } else if (payloadObjType == 2) {
                        // ---------------------------------------- 代办消息
                        if (payloadObj.getInt("index") == 13) {
                            // Only index 13 updates the to-do badge, and "badge" must then be
                            // present; other index values are ignored.
                            int num = payloadObj.getInt("badge");
                            LiveEventBus.get("oa_chat_recent_todo_badge_update").post(num);
                        }
                    } else if (payloadObjType == 6) {
                        // ---------------------------------------- PC端登录状态
                        boolean state = payloadObj.getBoolean("status");
                        // "status" is required and is posted as a boolean to screens tracking
                        // desktop login.
                        LiveEventBus.get("im_pc_login_status_change").post(state);
                    } else if (payloadObjType == 4) {
                        // ---------------------------------------- 撤回消息
                        if (ChatUtils.isGroupId(senderUserId)) {
                            // Group recalls are keyed by the target id when ChatUtils.isGroupId
                            // accepts it. The SIMMessage and SimCustomMessage arguments are null
                            // because a tip has neither.
                            new SimMsgManager().showChatRecallMsgGroupNotify(mContext, payload, senderUserId, true, null, null);
                        } else {
                            String sender = fromId;
                            if (App.Uuid().equals(fromId)) {
                                sender = senderUserId;
                            }
                            new SimMsgManager().showChatRecallMsgNotify(mContext, payload, sender, true, null, null);
                        }
                    } else if (payloadObjType == 8) {
                        // ---------------------------------------- 新的好友
                        App.saveNewFriendUnreadNum(App.getNewFriendUnreadNum() + 1);
                        // The counter is saved first and then read back, so the posted value is
                        // the stored one after the increment; for example, 2 becomes 3.
                        LiveEventBus.get("im_friend_new_unread_num_change").post(App.getNewFriendUnreadNum());
                    } else if (payloadObjType == 9) {
                        // ---------------------------------------- 我的组织新邀请
                        if (App.isImHaveXy()) {
                            // The organisation-invite counter changes only when App.isImHaveXy()
                            // is on; otherwise the message is dropped.
                            App.saveMyOrganizeInviteUnreadNum(App.getMyOrganizeInviteUnreadNum() + 1);
                            LiveEventBus.get("im_friend_my_organize_unread_num_change").post(App.getMyOrganizeInviteUnreadNum());
                        }
                    } else if (payloadObjType == 10) {
                        // ---------------------------------------- 扩展能力---清空群组聊天记录
                        if (App.isImMsgExpand()) {
                            // Both values are read through JsonUtil.getJasonValue. An empty
                            // groupId skips the whole clearing step.
                            String groupId = JsonUtil.getJasonValue(payloadObj, "groupId");
                            String message = JsonUtil.getJasonValue(payloadObj, "message");
                            if (!StringUtils.isEmpty(groupId)) {
                                // The repository deletes the group's stored messages and then
                                // signals this main-looper Handler, so the clear notice is posted
                                // on the UI thread. It is posted only if the user is viewing that
                                // group at that moment. The recent-conversation entry below is
                                // cleared at once, without waiting for the deletion.
                                new ImGroupMessageRepository(mContext).deleteMessageByUuid(groupId, new Handler(Looper.getMainLooper()) {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        if (groupId.equals(App.instance().ImNowTalkingUUID)) {
                                            LiveEventBus.get("im_group_message_clear_message_notice").post(message);
                                        }
                                    }
                                });
                                // 更新会话列表
                                RecentContactUtil.instance(mContext).clearRecentMessage(groupId);
                            }
                        }
                    } else if (payloadObjType == 11) {
                        // ---------------------------------------- 会议结束: the meeting screen (and call service) close
                        LiveEventBus.get("im_chat_meeting_finish_notice").post(senderUserId);
                    } else if (payloadObjType == 99) {
                        // 退出登录并清除本地数据
                        String tempUrl = App.ServerUrl();
                        if (tempUrl != null && tempUrl.contains("//")) {
                            tempUrl = tempUrl.substring(tempUrl.lastIndexOf("//") + 2);
                            tempUrl = tempUrl.replace(".", "");
                            tempUrl = tempUrl.replace(":", "");
                        }
                        // Writes 0 under "Last_Chat_Session_Time_" plus the user id and the
                        // fragment, so the stored time is reset for this user and server pair.
                        MMKVUtils.instance().encode("Last_Chat_Session_Time_"
                                + App.Uuid() + "_" + tempUrl, 0);
                        // Login state is changed and local data erased before the dialog event is
                        // posted with type 99, so the dialog's subscribers run after the erase
                        // call has returned.
                        App.IS_LOGIN = false;      // false退出登录
                        App.saveIsLogout(false);
                        App.deleteEraseLocalData(mContext);     // 清除本地信息
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", 99);
                        LiveEventBus.get("im_logout_notice_dialog").post(map);
                    }
                } else if (type == 20 || type == 21) {
                    // ---------------------------------------- 音视频来电
                    org.json.JSONObject extraCustom = msgObj.getJSONObject("extra");
                    // "extra" must be a JSON object. Only extra types 20 and 27 start the
                    // incoming-call flow here; other extra types are ignored.
                    int extraType = extraCustom.getInt("type");
                    if (extraType == 20 || extraType == 27) {
                        long msgId = msgObj.getLong("msgId");
                        String payload = msgObj.getString("payload");

                        // An invitation is accepted only if no phone call is active, no app call
                        // or meeting is in progress, and more than 5000 ms have passed since the
                        // last rejection. For example, an invitation 3000 ms after a reject is
                        // dropped.
                        if (!ChatCallManager.getInstance(mContext).isTelephonyCalling()
                                && !ChatCallManager.isBusy && !HtChatMeetingManager.CHAT_MEETING_FLAG
                                && System.currentTimeMillis() - ChatCallManager.rejectCallTime > 5000) {
                            KLog.e("zzc", " // 音视频来电 ");
                            KLog.e("zzc", "extra1 " + extraCustom.toString());
                            // A tip has no stored message, so an ImBaseMessage is built to carry
                            // the fields toAnswer needs. The uuid is the target id and extra is
                            // stored as its JSON text.
                            ImBaseMessage tempMessage = new ImBaseMessage();
                            tempMessage.setExtraData(extraCustom.toString());
                            tempMessage.setFromId(fromId);
                            tempMessage.setUuid(senderUserId);
                            tempMessage.setType(type);
                            tempMessage.setMsgId(msgId);
                            tempMessage.setPayload(payload);
                            // isBusy is set before toAnswer, so a second invitation that arrives
                            // meanwhile fails the guard above.
                            ChatCallManager.isBusy = true;
                            ChatCallManager.getInstance(mContext).toAnswer(tempMessage);
                        }
                    }
                } else if (type == 23 || type == 22) {
                    // ---------------------------------------- 群聊音视频
                    SimCustomMessage customMessage = JSON.parseObject(data, SimCustomMessage.class);
                    // The whole inner data is parsed with fastjson into the same type
                    // postReceiveServerMessage uses, then handed to parseVideoCall. A fastjson
                    // parse error is not the org.json exception caught below.
                    if (customMessage != null) {
                        parseVideoCall(customMessage);
                    }
                }
            }
        } catch (JSONException e) {
            // Only org.json JSONException is caught. Anything posted or saved before the failure
            // stays in effect.
            KLog.e("zzc", "checkOneMsg JSONException:" + e.getMessage() + " data:" + str);
        }
    }


    /**
     * Handles command 20 messages. It decodes and normalizes the custom data, drops echoes from
     * this device, handles recall, stream and status payloads, runs call signalling, and finally
     * hands ordinary messages to the notification path.
     */
    private void postReceiveServerMessage(SIMMessage message) {
        KLog.e("zzc", "监听 postReceiveServerMessage:" + message);
        // 收到消息 用于后端和前端的逻辑处理
        SIMCustomElem customElem = (SIMCustomElem) message.getElem();

        // Assumes command 20 carries a SIMCustomElem; a null elem ends processing.
        if (customElem == null) {
            return;
        }

        // The elem data is decoded through IMEncodeVersionUtil before parsing. The "extra" fields
        // are then reshaped so that the typed SimCustomMessage parse below accepts them.
        JSONObject msgObj = JSON.parseObject(IMEncodeVersionUtil.getDecodeString(customElem.getData()));
        JSONObject extra = msgObj.getJSONObject("extra");
        if(extra != null) {
            // A content value that arrives as JSON text is replaced by the parsed object.
            if(extra.get("content") instanceof  String){
                extra.put("content", JSONObject.parseObject((String)extra.get("content")));
            }
            // A textual endTime is replaced by 0, while a textual startTime is converted with the
            // yyyy/MM/dd HH:mm:ss pattern into a long.
            if(extra.get("endTime") instanceof  String){
                extra.put("endTime", 0);
            }
            if(extra.get("startTime") instanceof  String){
                extra.put("startTime", DateUtils.stringToLong(extra.getString("startTime"), "yyyy/MM/dd HH:mm:ss"));
            }
            // Any height that is not already a Long is rendered as text, parsed as a double and
            // truncated toward zero. For example, "120.7" gives 120 and Integer 120 gives 120. The
            // same rule applies to width.
            if (extra.containsKey("height") && !(extra.get("height") instanceof Long)) {
                String height = String.valueOf(extra.get("height"));
                Long long1 = (long)Double.parseDouble(height);
                extra.put("height", long1);
            }
            if (extra.containsKey("width") && !(extra.get("width") instanceof Long)) {
                String width = String.valueOf(extra.get("width"));
                Long long1 = (long)Double.parseDouble(width);
                extra.put("width", long1);
            }
        }

        // The normalized JSON is written back into the elem, so the SIMMessage later passed to
        // SimMsgManager or MessageSecurityThread carries this form instead of the encoded
        // original.
        customElem.setData(msgObj.toJSONString());

        SimCustomMessage simCustomMessage = null;
        // A parse failure is swallowed and leaves the value null, which ends processing below.
        try {
            simCustomMessage = JSON.parseObject(customElem.getData(), SimCustomMessage.class);
        } catch (Exception e) {
        }

        // After this point, a message from this same user on this same device is dropped before
        // any notification or call handling, unless its type is 16.
        if (simCustomMessage == null) {
            return;
        }

        // 是否本端消息
        if (App.LoginBean().getDeviceUUID().equals(simCustomMessage.getSendDeviceId()) && App.Uuid().equals(simCustomMessage.getFromId())
                && simCustomMessage.getType() != 16) {
            // 用于设备间的逻辑，不弹通知
            return;
        }


        // Decides whether the message reaches the notification step at the end. Type 0 sets it
        // only for payload type 2; every type other than 0 and 23 sets it.
        boolean isNormalMessage = false;
        if (simCustomMessage.getType() == 0) {      // 普通消息
            String payload = simCustomMessage.getPayload();

            // Stream payloads are consumed by QaStreamManager and go no further, not even to
            // parseVideoCall.
            if (QaStreamManager.handle(payload)) {
                return;
            }

            String groupId = simCustomMessage.getGroupKey();
            String senderUserId = simCustomMessage.getReceiverUserId();


            try {
                // A payload that fails to parse is swallowed. The message still reaches
                // parseVideoCall, but it is not notified, because the flag stays false.
                org.json.JSONObject payloadObj = new org.json.JSONObject(payload);
                int payloadObjType = payloadObj.getInt("type");
                if (payloadObjType == 2) {
                    // ---------------------------------------- 代办消息
                    isNormalMessage = true;
                } else if (payloadObjType == 4) {
                    // ---------------------------------------- 撤回消息
                    if(!StringUtils.isTrimEmpty(groupId)){
                        // Recall routing order: a non-blank groupKey first, then a receiverUserId
                        // that is a group id, else one-to-one. In the second case the group key is
                        // copied onto the message so later handling sees it.
                        new SimMsgManager().showChatRecallMsgGroupNotify(mContext, payload, groupId, true, message, simCustomMessage);
                    }else if(!StringUtils.isTrimEmpty(senderUserId) && ChatUtils.isGroupId(senderUserId)){
                        simCustomMessage.setGroupKey(senderUserId);
                        new SimMsgManager().showChatRecallMsgGroupNotify(mContext, payload, senderUserId, true, message, simCustomMessage);
                    }else {
                        String sender = simCustomMessage.getFromId();
                        if(App.Uuid().equals(simCustomMessage.getFromId())){
                            if(StringUtils.isTrimEmpty(simCustomMessage.getToId())){
                                sender = senderUserId;
                            }else{
                                sender = simCustomMessage.getToId();
                            }
                        }
                        new SimMsgManager().showChatRecallMsgNotify(mContext, payload, sender, true, message, simCustomMessage);
                    }

                } else if (payloadObjType == 6) {
                    // ---------------------------------------- PC端登录状态
                    Boolean state = payloadObj.getBoolean("status");
                    // Same event that checkOneMsg posts for payload type 6, so both delivery paths
                    // update desktop login status alike.
                    LiveEventBus.get("im_pc_login_status_change").post(state);
                }
            } catch (JSONException ignored) {

            }

        } else if (simCustomMessage.getType() == 23) {
            // Type 23 is neither notified nor stored, but it still reaches parseVideoCall below.
            KLog.e("zzc", "该消息用于响铃，不存入数据库:" + message);
        } else {  // 其他消息
            // Type 9 messages post a group-invite reminder when the version flag is on and
            // extra1's sType is 18. Any exception while reading sType is ignored.
            if (simCustomMessage.getType() == 9 && ChatVersionManager.isHasGroupOnTopFlag()) {
                if (simCustomMessage.getExtra1() != null) {
                    try {
                        Integer sType = simCustomMessage.getExtra1().getsType();
                        if (sType != null && sType == 18) { // 有进群邀请
                            LiveEventBus.get("im_group_invite_recent").post("有进群邀请提醒");
                        }
                    } catch (Exception e) {

                    }

                }
            }
            // Every type not handled above is notified.
            isNormalMessage = true;
        }

        // Runs for every message that reaches here; parseVideoCall filters by type itself. It runs
        // before notification, so call state is updated first.
        parseVideoCall(simCustomMessage);

        if (isNormalMessage) {
            // SimMsgManager and MessageSecurityThread both take lists, so the single message is
            // wrapped in a one-element list.
            List<SIMMessage> msgList = new ArrayList<>(1);
            msgList.add(message);
            // A securityType of 1 on extra1 moves handling to a new MessageSecurityThread. Every
            // other case notifies directly on the calling thread.
            if (simCustomMessage.getExtra1() != null && simCustomMessage.getExtra1().getSecurityType() == 1) {
                // 安全消息另起线程处理
                MessageSecurityThread thread = new MessageSecurityThread(mContext, msgList, true);
                thread.start();
            } else {
                new SimMsgManager().showChatMsgNotify(mContext, msgList, true, true, true);
            }
        }
    }


    /**
     * Handles read receipts, using the message's read and total counts. Only SIMReadTipElem
     * messages are acted on.
     */
    private void postReceiveServerReceipt(SIMMessage message) {
        int pReaded = message.pReaded;
        int pAll = message.pAll;
        if (message.elem instanceof SIMReadTipElem) {
            String msgId = ((SIMReadTipElem) message.elem).messageId;
            String reader = ((SIMReadTipElem) message.elem).reader;
            // A blank reader falls back to the message sender.
            if (StringUtils.isTrimEmpty(reader)) {
                reader = message.sender;
            }
            if (SIMSessionType.GROUP.equals(message.getChatType())) {
                // Group receipts forward the message id, both counts and the reader to
                // groupHasReadNotify.
                new SimMsgManager().groupHasReadNotify(msgId, pReaded, pAll, reader);
            } else if (SIMSessionType.P2P.equals(message.getChatType())) {
                // 单聊安全消息已读
                SIMOfflinePushInfo pushInfo = message.getOfflinePushInfo();
                // A one-to-one receipt only matters for security messages. securityEndTime is read
                // from the offline push content JSON, and a missing key reads as 0, so no event is
                // posted.
                if (pushInfo != null) {
                    String content = pushInfo.getContent();
                    if (!StringUtils.isEmpty(content)) {
                        KLog.e("zzc", "content: " + content);
                        long securityEndTime = JSON.parseObject(content).getLongValue("securityEndTime");
                        if (securityEndTime > 0L) {
                            ImBaseMessage baseMessage = new ImBaseMessage();
                            baseMessage.setPacketId(msgId);
                            baseMessage.setSimAccount(reader);
                            baseMessage.setMsgId(securityEndTime);
                            // Subscribers receive the packet id, securityEndTime and the receipt's
                            // packet time as a map.
                            Map<String, Object> map = new HashMap<>();
                            map.put("packetId", msgId);
                            map.put("securityEndTime", securityEndTime);
                            map.put("packetTime", message.getPacketTime());
                            LiveEventBus.get("im_p2p_message_security_read").post(map);
                        }
                    }
                }
            }
        }
    }


    /**
     * Applies call signalling from a SimCustomMessage. Types 20/21 are one-to-one calls and types
     * 22/23 are group calls, each dispatched on extra1's type; other types do nothing.
     */
    private void parseVideoCall(SimCustomMessage simCustomMessage) {

        // 是否本人发送
        boolean isClicked = App.Uuid().equals(simCustomMessage.getFromId());
        // 如果是同一个端，不提示
        boolean isCurrentDevice = false;
        // isClicked means the current user sent it, from any device. isCurrentDevice additionally
        // requires the same device UUID, and such messages are handled only up to the banner step
        // below.
        if(App.LoginBean().getDeviceUUID().equals(simCustomMessage.getSendDeviceId())){
            // im消息中的 发送端 等于本端
                if(isClicked){
                // 发起者 等于 本端
                isCurrentDevice = true;
            }
        }

        // The group-call banner and count are updated before the own-device check, so even
        // messages this device sent refresh them.
        if(simCustomMessage.getType() == 22
        && ChatVersionManager.isHasV530Flag()){
            ImCallParam callParam = ChatCallManager.getInstance(mContext).changeSCMToICP(simCustomMessage);
            ChatCallManager.getInstance(mContext).setGroupChatCount(callParam);
            LiveEventBus.get("im_group_chat_call_banner").post(callParam);
        }


        // 本端发送的不处理
         if(isCurrentDevice){
            // Every step below is skipped for messages this device sent itself.
            return;
         }

        if (simCustomMessage.getType() == 20 || simCustomMessage.getType() == 21) {
            // ---------------------------------------- 音视频来电
            KLog.e("zzc", "监听 是否占线:" + ChatCallManager.isBusy + "  " + simCustomMessage.getExtra1().getType());

            int extra1Type = simCustomMessage.getExtra1().getType();
            // For extra types 36 and 37, if my other device sent it, the answer screen closes.
            // Otherwise, if a call is active, the outgoing call closes with the busy delay.
            if (extra1Type == 36 || extra1Type == 37) {
                if (isClicked) {
                    ChatCallManager.getInstance(mContext).closeAnswer();
                } else if (ChatCallManager.isBusy) {
                    ChatCallManager.getInstance(mContext).closePlayCallDelayBusy();
                }
            } else if (extra1Type == 99) {
                // Extra type 99 tears down whatever call UI exists: both the finish pair when
                // connected, both the close pair otherwise, and nothing when not busy.
                if (ChatCallManager.isBusy) {
                    if (ChatCallManager.isCalling) {
                        ChatCallManager.getInstance(mContext).finishAnswer();
                        ChatCallManager.getInstance(mContext).finishPlayCall();
                    } else {
                        ChatCallManager.getInstance(mContext).closeAnswer();
                        ChatCallManager.getInstance(mContext).closePlayCall();
                    }
                }
            } else if (extra1Type == 20 || extra1Type == 27) {  // 来电
                // For an incoming call, an active phone call replies busy with 36. If the app is
                // free and no meeting is running, my other device's invite only sets isPcBusy,
                // while another user's invite marks busy and opens the answer screen. Otherwise
                // the reply is busy with 37. No rejectCallTime window applies on this path.
                if (ChatCallManager.getInstance(mContext).isTelephonyCalling()) {
                    ChatCallManager.getInstance(mContext).sendBusyMsg(36, simCustomMessage);
                } else if (!ChatCallManager.isBusy && !HtChatMeetingManager.CHAT_MEETING_FLAG) {
                    if (isClicked) {
                        ChatCallManager.isPcBusy = true;
                    } else {
                        KLog.e("zzc", " // 视频来电 ");
                        ChatCallManager.isBusy = true;
                        ChatCallManager.getInstance(mContext).toAnswer(simCustomMessage);
                    }
                } else {
                    ChatCallManager.getInstance(mContext).sendBusyMsg(37, simCustomMessage);
                }
            } else if (extra1Type == 21 || extra1Type == 22
                    || extra1Type == 28 || extra1Type == 29) {
                // For these types, my other device clears isPcBusy, and another user's message
                // closes the answer screen.
                if (isClicked) {
                    ChatCallManager.isPcBusy = false;
                } else {
                    ChatCallManager.getInstance(mContext).closeAnswer();
                }
            } else if (extra1Type == 23 || extra1Type == 30) {
                // If sent by me, my other device took the call: isPcBusy is set and the local
                // answer screen closes. From another user, the active call joins at extra1's start
                // time, or isPcBusy is set when idle.
                if(isClicked){
                    ChatCallManager.isPcBusy = true;
                    ChatCallManager.getInstance(mContext).closeAnswer();
                }else{
                    if (ChatCallManager.isBusy) {
                        ChatCallManager.getInstance(mContext).joinPlayCall(simCustomMessage.getExtra1().getStartTime());
                    }else{
                        ChatCallManager.isPcBusy = true;
                    }
                }
            } else if (extra1Type == 24 || extra1Type == 31) {
                // Mirror of the previous case: my other device clears isPcBusy and closes
                // answering. From another user, an active call closes with a delay, or isPcBusy is
                // cleared when idle.
                if(isClicked){
                    ChatCallManager.isPcBusy = false;
                    ChatCallManager.getInstance(mContext).closeAnswer();
                }else{
                    if (ChatCallManager.isBusy) {
                        ChatCallManager.getInstance(mContext).closePlayCallDelay();
                    }else{
                        ChatCallManager.isPcBusy = false;
                    }
                }
            } else if (extra1Type == 25 || extra1Type == 32) {    // 挂断
                // A hang-up from another user finishes the answer side when busy. In every other
                // case isPcBusy is cleared.
                if(isClicked){
                    ChatCallManager.isPcBusy = false;
                }else{
                    if (ChatCallManager.isBusy) {
                        ChatCallManager.getInstance(mContext).finishAnswer();
                    }else{
                        ChatCallManager.isPcBusy = false;
                    }
                }
            } else if (extra1Type == 26 || extra1Type == 33) {
                // Same as hang-up, but it finishes the outgoing call side when busy.
                if(isClicked){
                    ChatCallManager.isPcBusy = false;
                }else{
                    if (ChatCallManager.isBusy) {
                        ChatCallManager.getInstance(mContext).finishPlayCall();
                    }else{
                        ChatCallManager.isPcBusy = false;
                    }
                }
            }
        } else if (simCustomMessage.getType() == 22 || simCustomMessage.getType() == 23) {
            // Group calls are handled only with the V530 flag. The group id comes from groupKey,
            // falling back to extra1's groupId.
            if(ChatVersionManager.isHasV530Flag()){
                // ---------------------------------------- 群聊音视频
                String groupId = simCustomMessage.getGroupKey();
                if(StringUtils.isEmpty(groupId)){
                    groupId = simCustomMessage.getExtra1().getGroupId();
                }

                // For a group other than the one in the current group call, only invitation types
                // 39 and 47 are considered, with a 3000 ms reject window. Invitations my other
                // devices sent are skipped, and every other type returns here.
                if (!ChatCallManager.GROUP_CHAT_CALL_GROUP_ID.equals(groupId)) {
                    // 不是当前的群通话，需要判断是否繁忙
                    int type = simCustomMessage.getExtra1().getType();
                    if (type == 39 || type == 47) {
                        if (ChatCallManager.getInstance(mContext).isTelephonyCalling()) {
                            ChatCallManager.getInstance(mContext).sendBusyMsg(36, simCustomMessage);
                        } else if (!ChatCallManager.isBusy && !HtChatMeetingManager.CHAT_MEETING_FLAG
                                && System.currentTimeMillis() - ChatCallManager.rejectCallTime > 3000
                                && !isClicked) {
                            KLog.e("zzc", " // 群视频来电 群聊邀请自己");
                            ChatCallManager.isBusy = true;
                            ChatCallManager.getInstance(mContext).toAnswer(simCustomMessage);
                        }
                    }
                    return;
                }

                // From here on, the message belongs to the current group call, and extra1's type
                // selects the action.
                switch (simCustomMessage.getExtra1().getType()) {
                    case 36:
                    case 37:
                    case 41:
                    case 44:
                        // For these types, my other device closes the local answer screen, and
                        // another user's message removes them from the running call.
                        if (isClicked) {
                            ChatCallManager.getInstance(mContext).closeGroupAnswer();
                        } else {
                            ChatCallManager.getInstance(mContext).leaveGroupPlayCall(simCustomMessage);
                        }
                        break;
                    case 40:
                        // Only another user's message closes answering, and only while busy.
                        if (!isClicked && ChatCallManager.isBusy) {
                            ChatCallManager.getInstance(mContext).closeGroupAnswer();
                        }
                        break;
                    case 42:
                        // If sent by me, the answer screen closes. From another user, the
                        // initiator who is waiting and not yet connected joins the call.
                        if (isClicked) {
                            ChatCallManager.getInstance(mContext).closeGroupAnswer();
                        } else {
                            if (ChatCallManager.isBusy && !ChatCallManager.isCalling
                                    && ChatCallManager.isInitiator) {
                                ChatCallManager.getInstance(mContext).joinGroupPlayCall();
                            }
                        }
                        break;
                    case 43:
                        // Like 42 for other users; when sent by me, nothing happens.
                        if (!isClicked) {
                            if (ChatCallManager.isBusy && !ChatCallManager.isCalling
                                    && ChatCallManager.isInitiator) {
                                ChatCallManager.getInstance(mContext).joinGroupPlayCall();
                            }
                        }
                        break;
                    case 46:
                        // Type 46 always calls joinGroupPlayCallInvite, whoever sent it.
                        ChatCallManager.getInstance(mContext).joinGroupPlayCallInvite();
                        break;
                    case 48:
                        // Ends the group call while busy. isInitiator picks the caller or answer
                        // side, and isCalling picks finish when connected or close while still
                        // ringing.
                        if(ChatCallManager.isBusy){
                            if(ChatCallManager.isInitiator){
                                if (ChatCallManager.isCalling) {
                                    ChatCallManager.getInstance(mContext).finishGroupPlayCall();
                                }else{
                                    ChatCallManager.getInstance(mContext).closeGroupPlayCall();
                                }

                            }else{
                                if (ChatCallManager.isCalling) {
                                    ChatCallManager.getInstance(mContext).finishGroupAnswer();
                                }else{
                                    ChatCallManager.getInstance(mContext).closeGroupAnswer();
                                }

                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
