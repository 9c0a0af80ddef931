/*
 * Handles server data by command number, parsing the JSON, converting it to SIMMessage and handing
 * it to the SIMListener held by SIMManager. Live message commands are acknowledged with command 22
 * and then passed through dispatchMessage, which drops repeats and picks the listener callback.
 * Command 31 turns a batch of recent messages into a page while still dispatching each one.
 * Command 21 is a send receipt: it updates PacketAckTracker and completes the ResultCallback
 * stored in CallbackRegistry under the same packet id, removing it afterwards.
 */
package com.jallaza.imsdk.client.manager.message.receive;

import imcore.lib.core.client.common.CallbackRegistry;
import imcore.lib.core.client.common.DataListener;
import imcore.lib.core.client.common.ImLogger;
import imcore.lib.core.client.context.ClientContext;
import imcore.lib.core.client.message.ResultCallback;
import imcore.lib.core.client.message.cache.MessageHook;
import imcore.lib.core.transport.socket.packet.ack.PacketAckTracker;
import imcore.lib.core.util.JsonHelper;

import android.text.TextUtils;

import com.jallaza.imsdk.client.bean.ack.ServerMessageAck;
import com.jallaza.imsdk.client.bean.message.Message;
import com.jallaza.imsdk.client.bean.message.MsgUtil;
import com.jallaza.imsdk.client.bean.message.SIMChannelType;
import com.jallaza.imsdk.client.bean.message.SIMMessage;
import com.jallaza.imsdk.client.bean.offline.RecentMsgResponse;
import com.jallaza.imsdk.client.bean.offline.SIMRecentMsgPage;
import com.jallaza.imsdk.client.bean.offline.SIMRecentQueryType;
import com.jallaza.imsdk.client.listener.SIMListener;
import com.jallaza.imsdk.client.manager.system.SIMManager;
import com.jallaza.imsdk.client.result.SIMResult;
import com.jallaza.imsdk.util.ClientAckUtil;

import java.util.ArrayList;

public class MessageListener implements DataListener {

    public MessageListener() {
    }

    /**
     * Enum-based holder whose single constant creates one MessageListener when the enum is first
     * used; getInstance returns that same object on every call.
     */
    public enum Singleton {
        INSTANCE;

        public MessageListener sInstance = new MessageListener();

        public MessageListener getInstance() {
            return sInstance;
        }
    }

    @Override
    public void onCommonData(int cmd, String data) {

        // Empty payloads and negative commands are ignored, and any command not listed in the
        // switch below also falls through with no effect.
        if (TextUtils.isEmpty(data) || cmd < 0) {
            return;
        }
        ImLogger.info("MessageListener", "onCommonData【IMCORE】receive 服务器消息.data:" + data);
        switch (cmd) {
            case 20: // 普通消息
            case 23: // 已读同步
            case 24: // 消息撤回
            case 25: // 删除消息
            case 27: // 标记消息
            case 28:
            case 33: // 回复消息
            case 34: { // 已读提示
                // A payload that cannot be parsed yields the null default, so the message is
                // neither acknowledged nor dispatched.
                Message message = JsonHelper.fromJson(data, Message.class, null);
                // The ack goes out before conversion and dispatch, so a repeat that
                // dispatchMessage later drops is still acknowledged to the server.
                if (message != null) {
                    // 回复 ack
                    ClientAckUtil.Singleton.INSTANCE.getInstance().sendAck(22, message.getPacketId());
                    SIMMessage simMessage = new SIMMessage();
                    MsgUtil.convert(message, simMessage, SIMChannelType.ONLINE);
                    // The outer command, not a field of the message, decides the route, which is
                    // why cases 23 to 34 share this conversion.
                    dispatchMessage(simMessage, cmd);
                    ImLogger.info("MessageListener", "onCommonData【IMCORE】向上暴露消息. tbMessage" + simMessage);
                }
                break;
            }
            case 31: {   // 最近消息同步
                RecentMsgResponse recentMsgResponse = JsonHelper.fromJson(data, RecentMsgResponse.class, null);
                if (recentMsgResponse != null) {
                    SIMRecentMsgPage recentMsgPage = new SIMRecentMsgPage();
                    recentMsgPage.setQueryType(SIMRecentQueryType.getType(recentMsgResponse.getQueryType()));
                    ArrayList<SIMMessage> messageList = new ArrayList<>();
                    // A full page holds 100 entries, so 100 messages means more may follow, while
                    // 37 messages or a null list marks the last page.
                    recentMsgPage.setLastPage(recentMsgResponse.getData() == null || recentMsgResponse.getData().size() < 100);
                    // Tracks the newest packet time and the tId of that message; with a strict
                    // comparison a tie keeps the earlier entry, and an empty batch leaves both at
                    // 0.
                    long maxPacketTime = 0;
                    long tId = 0;
                    if (recentMsgResponse.getData() != null) {
                        for (Message messageCore : recentMsgResponse.getData()) {
                            SIMMessage simMessage = new SIMMessage();
                            MsgUtil.convert(messageCore, simMessage, SIMChannelType.RECENT);
                            // Each recent message uses its own command for routing, and it is
                            // added to the page even when dispatchMessage drops it as already
                            // seen.
                            dispatchMessage(simMessage, messageCore.getCommand());
                            messageList.add(simMessage);
                            if (simMessage.getPacketTime() > maxPacketTime) {
                                maxPacketTime = simMessage.getPacketTime();
                                tId = simMessage.getTId();
                            }

                        }
                    }
                    recentMsgPage.setLastMsgTime(maxPacketTime);
                    recentMsgPage.setTId(tId);
                    recentMsgPage.setMessageList(messageList);
                    // Without a registered listener the assembled page is discarded.
                    SIMListener simListener = SIMManager.getInstance().getSIMListener();
                    if (simListener != null) {
                        simListener.onReceiveRecentMessages(recentMsgPage);
                    }
                }
                break;
            }
            case 21: { //消息发送回执
                ServerMessageAck rsp = JsonHelper.fromJson(data, ServerMessageAck.class, null);
                if (rsp != null) {
                    // The packet is marked acknowledged and then cleared, so the tracker holds
                    // nothing more for this id.
                    PacketAckTracker.getInstance().markAcked(rsp.getPacketId());
                    PacketAckTracker.getInstance().clearAck(rsp.getPacketId());
                    int resultCode = rsp.getResult();
                    String resultMsg = rsp.getMessage();
                    String packId = rsp.getPacketId();
                    CallbackRegistry callbackRegistry = CallbackRegistry.getInstance();
                    // Callbacks are keyed by packet id and removed after one call, so a repeated
                    // receipt for the same id finds nothing and only updates the tracker.
                    ResultCallback callback = callbackRegistry.callbacks.get(packId);
                    if (callback != null) {
                        callback.onResult(new SIMResult(resultCode, resultMsg), data);
                        CallbackRegistry.getInstance().callbacks.remove(packId);
                    }
                }
                break;
            }
        }
    }


    /**
     * 将服务器消息分发到不同的内容分发器
     */
    public final void dispatchMessage(SIMMessage message, int command) {
        // 重复消息去重
        MessageHook messageHook = MessageHook.getInstance();
        // The key joins session id and message id as text, for example session "s1" and message
        // "42" give "s142".
        String messageKey = message.getSessionId() + message.getMsgId();
        if (!TextUtils.isEmpty((String) messageHook.receivedMessages.get(messageKey))) {
            return;
        }
        // Recording happens before the listener check, so a message that arrives while no listener
        // is set is marked as seen and a later copy is dropped.
        MessageHook.getInstance().recordMessage(message);
        SIMListener simListener = SIMManager.getInstance().getSIMListener();
        if (simListener == null) {
            return;
        }
        // Only command 20 looks at the message type; the other commands go to one callback each,
        // whatever the type.
        if (command == 20) {
            switch (message.getMsgType()) {
                case UNKNOWN:
                case TXT:
                case IMAGE:
                case VOICE:
                case VIDEO:
                case FILE:
                case COMBINE:
                case EXPRESSION:
                case REDPACKET:
                case CMD:
                case CUSTOM: {
                    simListener.onReceivedMessage(message);
                    break;
                }
                // Group management events go to onReceiveGroupTips rather than onReceivedMessage,
                // so chat views do not receive them as ordinary messages.
                case GROUP_JOIN:
                case GROUP_CREATE:
                case GROUP_QUIT:
                case GROUP_REMOVE_MEMBER:
                case GROUP_MODIFY_GROUPINFO:
                case GROUP_EVENT_DESC:
                case GROUP_INVITE_TOGGLE:
                case GROUP_AT_TOGGLE:
                case GROUP_CHANGE_ROLE:
                case GROUP_ALL_FORBID:
                case GROUP_MEMBER_FORBID:
                    //群通知
                    simListener.onReceiveGroupTips(message);
                    break;
                case SYSTEM_DISBAND_GROUP:
                case SYSTEM_REMOVED:
                case SYSTEM_QUIT:
                    //系统通知
                    simListener.onReceiveSystemTips(message);
                    break;
                    //红包
                case REDPACKET_RECEIVE_NOTICE:
                case REDPACKET_FINISH_NOTICE:
                case REDPACKET_OVERDUE_NOTICE:
                    simListener.onReceiveRedpacket(message);
                    // 红包通知分发后同样会记录下面的日志
                default:
                    ImLogger.error("MessageListener", "[dispatchMessage] 分发不了的类型:" + message.getMsgType());
                    break;
            }
        } else if (command == 23) {
            simListener.onReadSYNMessage(message);
        } else if (command == 34) {
            simListener.onReadTipMessage(message);
        } else if (command == 24) {
            simListener.onRevokeMessage(message);
        } else if (command == 25) {
            // A deletion is forwarded only when the sender equals the logged-in account; deletions
            // from other senders are silently ignored.
            String sender = message.getSender();
            String myAccount = ClientContext.getInstance().userInfo.myAccount;
            if(TextUtils.equals(sender,myAccount)){
                ImLogger.debug("MessageListener", "[onCommonData] C_DELETE_MESSAGE sender:"
                        + sender +"myAccount" +myAccount);
                simListener.onDeleteMessage(message);
            }
        } else if (command == 27 || command == 28) {
            simListener.onSignMessage(message);
        } else if(command == 33) {
            simListener.onReplyMessage(message);
        } else {
            // Reached, for example, by a recent-sync entry whose own command is none of those
            // handled here.
            ImLogger.warn("MessageListener", "[onCommonData]" + ",不能分类的数据 " + command);
        }
    }
}
