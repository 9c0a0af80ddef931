package com.oa8000.chat.msgReceiver;

import android.app.Application;
import android.content.Context;

import com.oa8000.chat.login.model.ImLoginModel;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.SIMReadMsgRequest;
import com.sellalia.imsdk.bean.message.SIMSecType;
import com.sellalia.imsdk.bean.message.SIMSessionType;
import com.sellalia.imsdk.bean.session.SIMSessionRequest;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.manager.message.SIMMessageManager;
import com.sellalia.imsdk.manager.session.SIMSessionManager;

import java.util.List;

/**
 * The IM client facade of the app: connects the logged-in user to the IM server through
 * SimSdkManager, logs out, and passes deletes and read marks on to the IM SDK.
 */
public class ChatClient {
    private static final String TAG = "ChatClient";
    private static volatile ChatClient instance;

    private ChatClient() {
    }

    public static ChatClient instance() {
        if (instance == null) {
            synchronized (ChatClient.class) {
                if (instance == null) {
                    instance = new ChatClient();
                }
            }
        }
        return instance;
    }

    /**
     * Initialises the IM SDK with the current IM user and logs in.
     */
    public void registerClient(Application application, Context context) {
        SimSdkManager.getInstance(context).initSimManager(application, App.ImUserInfo(), context);
    }

    /**
     * Tells the IM server that this client logs out, then logs the SDK out.
     */
    public void logout(Context context) {
        new ImLoginModel().doImLogout().subscribe(new ApiNotToastDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(String info) {
                KLog.e(TAG, "doImLogout: " + info);
            }
        });
        SimSdkManager.getInstance(context).logoutSim();
    }

    /**
     * Reports a kick-off notice (its payload is the JSON body) to the IM server's kick log.
     */
    public void addKickLog(Context context, String payload) {
        new ImLoginModel().addKickLog(payload).subscribe(new ApiNotToastDisposableObserver<Object>() {
            @Override
            public void onResult(Object result) {
            }

            @Override
            public void onError(String info) {
                KLog.e(TAG, "addKickLog: " + info);
            }
        });
    }

    /**
     * Deletes one message of the session chatId (chatType 0 single, 1 group) on the IM server.
     */
    public void deleteSimMessage(String msgId, String chatId, String simAccount, int chatType, SIMCallBack callBack) {
        SIMMessage message = new SIMMessage();
        message.setMsgId(msgId);
        message.setSessionId(chatId);
        message.setReceiver(chatId);
        message.setSender(simAccount);
        message.setChatType(SIMSessionType.getType(chatType));
        SIMMessageManager.getInstance().deleteMessage(message, callBack);
    }

    /**
     * Marks the given messages of a single chat read.
     */
    public void setSimP2pMessageHasRead(List<String> packetIds, String sessionId, int secType) {
        applyRead(packetIds, sessionId, false);
    }

    /**
     * Marks the given messages of a group chat read.
     */
    public void setSimP2GroupMessageHasRead(List<String> packetIds, String sessionId) {
        applyRead(packetIds, sessionId, true);
    }

    private void applyRead(List<String> packetIds, String sessionId, boolean isGroup) {
        SIMReadMsgRequest request = new SIMReadMsgRequest();
        request.sessionId = sessionId;
        request.messageIds = packetIds;
        request.isGroup = isGroup;
        request.time = System.currentTimeMillis();
        SIMMessageManager.getInstance().applyReadMessages(request, new SIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                KLog.e(TAG, "applyReadMessages " + code + ": " + msg);
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * Clears the server's unread count of an encrypted session (msgType 0 single, 1 group).
     */
    public void setClearUnreadMessageCountSecurity(String simAccount, Integer msgType) {
        SIMSessionRequest request = new SIMSessionRequest();
        request.sessionId = simAccount;
        request.sessionType = msgType == null ? 0 : msgType;
        request.securityType = SIMSecType.PRIVATE.value();
        SIMSessionManager.getInstance().clearUnreadMessageCount(request, new SIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                KLog.e(TAG, "clearUnreadMessageCount " + code + ": " + msg);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
