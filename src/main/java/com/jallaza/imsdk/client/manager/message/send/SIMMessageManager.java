/*
 * Provides the client's message operations as one lazily created shared instance. Two transport
 * paths are used. Sending, deleting, revoking, marking read and command messages are converted to
 * a Message and pushed through RequestDispatcher's channel, with a callback keyed to the reply.
 * Queries such as history, roaming, search, status and signing go through the MessageApi built by
 * ImLogger.createApi as Rx streams, and their results are converted back into SIMMessage lists.
 * Every channel send reads the current user id and, for the built requests, the app id and
 * signature from ClientContext, so the user must be set there first.
 */
package com.jallaza.imsdk.client.manager.message.send;

import imcore.lib.sdk.core.common.ImLogger;
import imcore.lib.sdk.core.common.RequestDispatcher;
import imcore.lib.sdk.core.context.ClientContext;
import imcore.lib.sdk.core.callback.hook.MessageHook;
import imcore.lib.sdk.core.data.remote.api.MessageApi;

import android.text.TextUtils;
import android.util.Pair;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.BaseResponse;
import com.jallaza.imsdk.client.bean.history.HistoryMsgResponse;
import com.jallaza.imsdk.client.bean.message.Message;
import com.jallaza.imsdk.client.bean.message.MsgUtil;
import com.jallaza.imsdk.client.bean.message.SIMChannelType;
import com.jallaza.imsdk.client.bean.message.SIMMessage;
import com.jallaza.imsdk.client.bean.message.SIMMsgType;
import com.jallaza.imsdk.client.bean.message.SIMSecType;
import com.jallaza.imsdk.client.bean.message.SIMSessionType;
import com.jallaza.imsdk.client.bean.message.elem.off.SIMOffMsgParam;
import com.jallaza.imsdk.client.bean.message.elem.search.SIMSearchMsgParam;
import com.jallaza.imsdk.client.bean.message.elem.state.MessageState;
import com.jallaza.imsdk.client.bean.message.elem.state.MessageStateParam;
import com.jallaza.imsdk.client.bean.offline.RecentMsgRequest;
import com.jallaza.imsdk.client.bean.offline.SIMRecentMsgRequest;
import com.jallaza.imsdk.client.bean.read.ReadMsgRequest;
import com.jallaza.imsdk.client.bean.read.ReadUnreadRecord;
import com.jallaza.imsdk.client.bean.read.SIMReadMsgRequest;
import com.jallaza.imsdk.client.bean.sign.SIMSignRequest;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.client.manager.system.SIMManager;
import com.jallaza.imsdk.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息发送管理
 */

public class SIMMessageManager {
    /**
     * Used as the log tag in every ImLogger call below.
     */
    public static final String TAG = "SIMMessageManager";
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * object to other threads.
     */
    public static volatile SIMMessageManager instance;

    /**
     * The first check avoids taking the lock once the instance exists. The second check, inside
     * the lock, stops two threads that both saw null from each creating an instance.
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
     * Returns true as soon as one argument is null and false otherwise, including when called with
     * no arguments. Callers use it to reject null parameters before any request is built.
     */
    private boolean hasNull(Object... objs) {
        for (Object obj : objs) {
            if (obj == null) {
                return true;
            }
        }

        return false;
    }


    //实际的消息发送逻辑
    private void realSend(SIMMessage imMessage, SIMValueCallBack<SIMMessage> callBack) {
        // The sender is always overwritten with the logged-in user id, whatever the caller set, so
        // the message is attributed to the current user before conversion copies it into the wire
        // Message.
        imMessage.setSender(ClientContext.getInstance().userInfo.userId);

        Message message = new Message();
        MsgUtil.convert(imMessage, message);
        //回调消息上行钩子
        MessageHook.getInstance().onSendMessage(imMessage);
        // The reply arrives asynchronously through this lambda. The packetId argument is not used
        // here.
        RequestDispatcher.getInstance().channel.send(message, (baseResponse, packetId) -> {
            // A null reply is reported as code 307 with the "server returned empty" text, but only
            // when a callback exists. This check comes before the callback null check, so nothing
            // is dereferenced when both are null.
            if (baseResponse == null) {
                if (null != callBack) {
                    callBack.onError(307, "服务器返回为空");
                }

                return;
            }

            if (callBack == null) {
                return;
            }

            int code = baseResponse.getCode();
            String resMessage = baseResponse.getMessage();

            // Only code 200 counts as success. The success value is the same SIMMessage instance
            // that was passed in, now carrying the sender set above. Any other code is forwarded
            // unchanged with the server's message text.
            if (code == 200) {
                callBack.onSuccess(imMessage);
            } else {
                callBack.onError(code, resMessage);
            }
        });
    }



    /**
     * Entry point for ordinary sends. It rejects a message with no msgType with local code 207
     * before anything reaches the channel; otherwise it delegates to realSend.
     */
    public void sendMessage(SIMMessage imMessage, SIMValueCallBack<SIMMessage> callBack) {
        SIMMsgType msgType = imMessage.getMsgType();
        // The sender is written before the msgType check, so a rejected message still has its
        // sender changed. realSend sets the same value again.
        imMessage.setSender(ClientContext.getInstance().userInfo.userId);
        if (msgType == null) {
            if (null != callBack) {
                callBack.onError(207, "未设置msgType");
            }

            return;
        }

        realSend(imMessage, callBack);
    }

    /**
     * Follows the same send-and-reply steps as realSend, including the hook call, but completes
     * with a value-less onSuccess. The delete is expressed entirely by the contents the caller put
     * in imMessage.
     */
    public void deleteMessage(SIMMessage imMessage, SIMCallBack callBack) {
        imMessage.setSender(ClientContext.getInstance().userInfo.userId);

        Message message = new Message();
        MsgUtil.convert(imMessage, message);
        //回调消息上行钩子
        MessageHook.getInstance().onSendMessage(imMessage);
        RequestDispatcher.getInstance().channel.send(message, (baseResponse, packetId) -> {
            // A null reply gives 307 only if a callback was supplied; a missing callback means the
            // result is simply dropped.
            if (baseResponse == null) {
                if (null != callBack) {
                    callBack.onError(307, "服务器返回为空");
                }
                return;
            }

            if (callBack == null) {
                return;
            }

            int code = baseResponse.getCode();
            String resMessage = baseResponse.getMessage();

            if (code == 200) {
                callBack.onSuccess();
            } else {
                callBack.onError(code, resMessage);
            }
        });
    }

    /**
     * Follows the same path as deleteMessage. The only difference is that the callback null check
     * comes first, which gives the same outcome: with no callback, neither a null nor a real reply
     * is reported.
     */
    public void revokeMessage(SIMMessage imMessage, SIMCallBack callBack) {
        imMessage.setSender(ClientContext.getInstance().userInfo.userId);

        Message message = new Message();
        MsgUtil.convert(imMessage, message);
        //回调消息上行钩子
        MessageHook.getInstance().onSendMessage(imMessage);
        RequestDispatcher.getInstance().channel.send(message, (baseResponse, packetId) -> {
            if (callBack == null) {
                return;
            }
            if (baseResponse == null) {
                callBack.onError(307, "服务器返回为空");
                return;
            }

            int code = baseResponse.getCode();
            String resMessage = baseResponse.getMessage();

            if (code == 200) {
                callBack.onSuccess();
            } else {
                callBack.onError(code, resMessage);
            }
        });
    }

    /**
     * 获取离线消息
     * @param queryMsgRequest 查询条件
     */
    public void applyRecentMessages(SIMRecentMsgRequest queryMsgRequest) {
        RecentMsgRequest recentMsgRequest = new RecentMsgRequest();
        recentMsgRequest.setLastMsgTime(queryMsgRequest.getLastMsgTime());
        recentMsgRequest.setLoginTime(queryMsgRequest.getLoginTime());
        recentMsgRequest.setQueryType(queryMsgRequest.getQueryType().value());
        recentMsgRequest.setAppId(ClientContext.getInstance().appConfig.appId);
        // Command 30 and a fresh packet id from BaseBean.getUUId() identify this request on the
        // channel. The terminal is sent as the ordinal of the terminal type held by SIMManager.
        recentMsgRequest.setCommand(30);
        recentMsgRequest.setPacketId(BaseBean.getUUId());
        recentMsgRequest.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());
        recentMsgRequest.setUserSig(ClientContext.getInstance().userInfo.userSig);
        recentMsgRequest.setUserId(ClientContext.getInstance().userInfo.userId);
        recentMsgRequest.setTId(queryMsgRequest.getTId());
        // There is no caller callback. A null reply is ignored silently, and a real reply is only
        // logged as success (code 200) or failure together with the query's times and type.
        RequestDispatcher.getInstance().channel.send(recentMsgRequest, (baseResponse, packetId) -> {
            if (baseResponse == null) {
                return;
            }

            int code = baseResponse.getCode();

            if (code == 200) {
                ImLogger.logInfo(TAG, "[applyRecentMessages] 查询离线消息成功:lastMsgTime=" + queryMsgRequest.getLastMsgTime()+" loginTime="+ queryMsgRequest.getLoginTime()+" queryType="+queryMsgRequest.getQueryType().value());
            } else {
                ImLogger.logError(TAG, "[applyRecentMessages] 查询离线消息失败:lastMsgTime=" + queryMsgRequest.getLastMsgTime()+" loginTime="+ queryMsgRequest.getLoginTime()+" queryType="+queryMsgRequest.getQueryType().value());
            }
        });
    }



    /**
     * Without a callback the method returns before any request is made, since there would be
     * nowhere to deliver the result.
     */
    public void getLastOneMinuteVideoMsgs(SIMValueCallBack<List<SIMMessage>> callBack) {
        if (null == callBack) {
            return;
        }

        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so the callback may touch UI.
        ImLogger.createApi(MessageApi.class).getLastOneMinuteVideoMsgs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.isSuccess()) {
                        List<Message> messageList = response.getData();
                        List<SIMMessage> enterMessageList = new ArrayList<>();
                        // 数据类型转换
                        for (Message message : messageList) {
                            SIMMessage siMessage = new SIMMessage();
                            MsgUtil.convert(message, siMessage, SIMChannelType.ONLINE);
                            enterMessageList.add(siMessage);
                        }

                        callBack.onSuccess(enterMessageList);
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "getLastOneMinuteVideoMsgs fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }

    /**
     * 根据游标，获取指定会话历史消息列表
     */
    public void getMessageListBySerialId(SIMOffMsgParam param, SIMValueCallBack<List<SIMMessage>> callBack) {
        // Both the parameter object and the callback are required. The 207 error can only be
        // reported when the callback itself is present.
        if (hasNull(param, callBack)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        // The query map always carries sessionId, securityType and sessionType, so
        // getSecurityType() and getSessionType() must be non-null.
        Map<String, Object> map = new HashMap<>();
        map.put("sessionId", param.getSessionId());
        map.put("securityType", param.getSecurityType().value());
        map.put("sessionType", param.getSessionType().value());
        String serialId = param.getSerialId();

        // The serialId cursor and msgId are added only when non-empty. Omitting a key differs from
        // sending an empty value, and that difference is left to the server.
        if (!TextUtils.isEmpty(serialId)) {
            map.put("serialId", serialId);
        }

        String msgId = param.getMsgId();

        if (!TextUtils.isEmpty(msgId)) {
            map.put("msgId", msgId);
        }

        // rows is put even if null. getDirect() must be non-null, because its value() becomes the
        // "type" entry.
        map.put("rows", param.getRows());
        map.put("type", param.getDirect().value());

        ImLogger.createApi(MessageApi.class).getMessageListBySerialId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.isSuccess()) {
                        List<Message> messageList = response.getData();
                        List<SIMMessage> historyMessageList = new ArrayList<>();

                        // A null or empty data list still leads to onSuccess with an empty list,
                        // not an error.
                        if (null != messageList && !messageList.isEmpty()) {
                            for (Message data : messageList) {
                                // Every returned Message has its command forced to 20 before
                                // conversion, whatever the server sent, and is then tagged
                                // HISTORY.
                                data.setCommand(20);

                                SIMMessage siMessage = new SIMMessage();
                                MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                                historyMessageList.add(siMessage);
                            }
                        }

                        callBack.onSuccess(historyMessageList);
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "getMessageListBySerialId fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }

    /**
     * 获取漫游消息
     */
    public void getOffMsgList(SIMOffMsgParam param, SIMValueCallBack<Pair<List<SIMMessage>,List<SIMMessage>>> callBack) {
        if (hasNull(param, callBack)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        // The map is built like getMessageListBySerialId's, but without a serialId key; msgId is
        // the only optional cursor.
        Map<String, Object> map = new HashMap<>();
        map.put("sessionId", param.getSessionId());
        map.put("securityType", param.getSecurityType().value());
        map.put("sessionType", param.getSessionType().value());
        String msgId = param.getMsgId();

        if (!TextUtils.isEmpty(msgId)) {
            map.put("msgId", msgId);
        }

        map.put("rows", param.getRows());
        map.put("type", param.getDirect().value());

        ImLogger.createApi(MessageApi.class).getOffMsgList(map)
                .subscribeOn(Schedulers.io())
                .map(response -> {
                    // A failed response is rewrapped with its code and message but no data, so the
                    // subscriber below sees isSuccess() false and calls onError with the same
                    // code.
                    if (!response.isSuccess()) {
                        BaseResponse<Pair<List<SIMMessage>,List<SIMMessage>>> failResponse = new BaseResponse<>();
                        failResponse.setCode(response.getCode());
                        failResponse.setMessage(response.getMessage());
                        return failResponse;
                    }
                    //先用HistoryMsgResponse接收
                    List<Message> messageList = ((HistoryMsgResponse)response.getData()).getMsgList();
                    List<SIMMessage> historyMessageList = new ArrayList<>();
                    if (null != messageList && !messageList.isEmpty()) {
                        for (Message data : messageList) {
                            SIMMessage siMessage = new SIMMessage();
                            MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                            historyMessageList.add(siMessage);
                        }
                    }

                    // Command messages are converted the same way as ordinary ones, with the
                    // HISTORY tag, and kept in their own list. A null or empty list yields an
                    // empty list, so neither half of the Pair is ever null.
                    List<Message> cmdMessageList = ((HistoryMsgResponse)response.getData()).getCmdMsgList();
                    List<SIMMessage> historyCmdMessageList = new ArrayList<>();
                    if (null != cmdMessageList && !cmdMessageList.isEmpty()) {
                        if (!cmdMessageList.isEmpty()) {
                            for (Message data : cmdMessageList) {
                                SIMMessage siMessage = new SIMMessage();
                                MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                                historyCmdMessageList.add(siMessage);
                            }
                        }
                    }
                    //再重新封装到BaseResponse中
                    BaseResponse<Pair<List<SIMMessage>,List<SIMMessage>>> baseResponse = new BaseResponse<>();

                    baseResponse.setData(Pair.create(historyMessageList, historyCmdMessageList));
                    baseResponse.setCode(response.getCode());
                    baseResponse.setMessage(response.getMessage());
                    return baseResponse;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.isSuccess()) {
                        callBack.onSuccess(response.getData());
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "getOffMsgList fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }

    /**
     * 根据群msgId 查询指定群消息的已读/未读列表
     */
    public void getReadStatusListForMsg(String msgId, SIMValueCallBack<List<ReadUnreadRecord>> callBack) {
        // An empty msgId or a null callback ends the call silently. Unlike the other queries, no
        // 207 error is sent even when a callback exists.
        if (TextUtils.isEmpty(msgId)) {
            return;
        }

        if (hasNull(callBack)) {
            return;
        }

        ImLogger.createApi(MessageApi.class).getReadStatusList(msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // The server's list of read/unread records is handed over as is, with no
                    // conversion.
                    if (response.isSuccess()) {
                        callBack.onSuccess(response.getData());
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "getReadStatusListForMsg fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }

    // 查询消息状态
    public void getMessagesStatus(MessageStateParam param, SIMValueCallBack<List<MessageState>> callBack) {
        // The query range is given by startSerialId and endSerialId. Both are put unconditionally,
        // so either may be sent as null.
        if (hasNull(param, callBack)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        // securityType and sessionType are dereferenced for their value(), so they must be
        // non-null even though the parameter object has already passed the null check.
        Map<String, Object> map = new HashMap<>();
        map.put("sessionId", param.getSessionId());
        map.put("securityType", param.getSecurityType().value());
        map.put("sessionType", param.getSessionType().value());
        map.put("startSerialId", param.getStartSerialId());
        map.put("endSerialId", param.getEndSerialId());

        ImLogger.createApi(MessageApi.class).getMessagesStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // The states are passed through unchanged, as the server's list of
                    // MessageState.
                    if (response.isSuccess()) {
                        callBack.onSuccess(response.getData());
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "getMessagesStatus fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }


    /**
     * @param start    开始的msgid
     * @param end      结束的msgid
     * @param id       会话id
     * @param callBack 消息列表获取回调
     */
    public void pullMsgListWithMsgIds(String start, String end, String id, SIMSessionType type, SIMValueCallBack<List<SIMMessage>> callBack) {
        // Only id, type and callBack are checked. start and end may be null and are passed
        // straight to the API.
        if (hasNull(id, type, callBack)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        // Argument order for the API is start, session type value, end, id, which differs from
        // this method's parameter order. Threading comes from RxUtils.singleSchedulers rather than
        // explicit subscribeOn/observeOn calls.
        ImLogger.createApi(MessageApi.class).pullMsgListWithMsgIds(start, type.value(), end, id)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    // Success with null data is reported through onError using the response's own
                    // code and message, so a caller can get an error whose code still reads as
                    // success.
                    if (response.isSuccess()) {
                        if (response.isSuccess() && response.getData() != null) {
                            List<Message> messageList = response.getData();
                            List<SIMMessage> historyMessageList = new ArrayList<>();
                            for (Message data:messageList){
                                SIMMessage siMessage = new SIMMessage();
                                MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                                historyMessageList.add(siMessage);
                            }
                            callBack.onSuccess(historyMessageList);
                        }else{
                            callBack.onError(response.getCode(), response.getMessage());
                        }
                    }else{
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "pullMsgListWithMsgIds fail", e);
                    callBack.onError(204, e.getMessage());
                });

    }


    /**
     * 批量设置已读
     */
    public void applyReadMessages(SIMReadMsgRequest readMessageRequest, SIMCallBack callBack) {
        // Command 35 marks this as a read receipt. Identity fields come from ClientContext and the
        // terminal ordinal from SIMManager, the same way as in applyRecentMessages.
        ReadMsgRequest readMsgRequest = new ReadMsgRequest();
        readMsgRequest.setCommand(35);
        readMsgRequest.setPacketId(BaseBean.getUUId());
        readMsgRequest.setAppId(ClientContext.getInstance().appConfig.appId);
        readMsgRequest.setUserId(ClientContext.getInstance().userInfo.userId);
        readMsgRequest.setUserSig(ClientContext.getInstance().userInfo.userSig);
        readMsgRequest.setTerminal(SIMManager.getInstance().getSimTerminalType().ordinal());

        // The message id field is set only when ids are given. With none, the request carries just
        // the session, the time and the sender.
        if (readMessageRequest.getMessageIds() != null && !readMessageRequest.getMessageIds().isEmpty()) {
            ReadMsgRequest.RequestIds message = new ReadMsgRequest.RequestIds();
            // The ids are joined with commas and the trailing comma is cut off. For example,
            // ["a","b"] builds "a,b," and substring(0, 4) keeps "a,b". The non-empty check above
            // guarantees at least one trailing comma to remove.
            StringBuilder ids = new StringBuilder();
            for (String messageId : readMessageRequest.getMessageIds()) {
                ids.append(messageId).append(",");
            }
            message.setMessageId(ids.substring(0, ids.length() - 1));
            readMsgRequest.setMessage(message);
        }

        readMsgRequest.setSender(ClientContext.getInstance().userInfo.userId);
        // The session id goes into the receiver field. chatType is 1 for a group and 0 otherwise,
        // securityType is always NORMAL and msgType is 0.
        readMsgRequest.setReceiver(readMessageRequest.getSessionId());
        readMsgRequest.setChatType(readMessageRequest.isGroup() ? 1 : 0);
        readMsgRequest.setSecurityType(SIMSecType.NORMAL.value());
        readMsgRequest.setTime(readMessageRequest.getTime());
        readMsgRequest.setMsgType(0);
        // A null reply is dropped with no callback and no log. Only a real reply reaches onSuccess
        // or onError, and each of those is also logged.
        RequestDispatcher.getInstance().channel.send(readMsgRequest, (baseResponse, packetId) -> {
            if (baseResponse == null) {
                return;
            }

            int code = baseResponse.getCode();

            if (code == 200) {
                if (null != callBack) {
                    callBack.onSuccess();
                }

                ImLogger.logInfo(TAG, "[applyReadMessages] 查询已读消息成功");
            } else {
                if (null != callBack) {
                    callBack.onError(baseResponse.getCode(), baseResponse.getMessage());
                }

                ImLogger.logError(TAG, "[applyReadMessages] 查询离线消息失败" + baseResponse.getCode());
            }
        });
    }

    /**
     * 设置该消息已读
     */
    public void setReadMessage(SIMMessage message, SIMCallBack callBack) {
        // Sends the given SIMMessage itself as the read marker, using the same convert, hook and
        // send steps as deleteMessage. Whatever marks it as a read action must already be set by
        // the caller.
        message.setSender(ClientContext.getInstance().userInfo.userId);

        Message baseMessage = new Message();
        MsgUtil.convert(message, baseMessage);
        //回调消息上行钩子
        MessageHook.getInstance().onSendMessage(message);
        RequestDispatcher.getInstance().channel.send(baseMessage, (baseResponse, packetId) -> {
            // A null reply is reported as 307 only when a callback exists. After that, a missing
            // callback drops the result.
            if (baseResponse == null) {
                if (null != callBack) {
                    callBack.onError(307, "服务器返回为空");
                }
                return;
            }

            if (callBack == null) {
                return;
            }

            int code = baseResponse.getCode();
            String resMessage = baseResponse.getMessage();

            if (code == 200) {
                callBack.onSuccess();
            } else {
                callBack.onError(code, resMessage);
            }
        });

    }

    /**
     * 签收单个消息or 取消签收单个消息
     *
     * @param request：签收/取消签收消息请求体
     * @param callBack：异步回调
     */
    public void signOrUnsignMessage(SIMSignRequest request, SIMCallBack callBack) {
        // Only the request is checked. The Rx handlers below call callBack with no null check, so
        // callers must pass one.
        if (hasNull(request)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        // isSign() chooses between signMessage and unsignMessage, which take the same five
        // arguments. Session type, security type and cross must all be non-null for their value()
        // calls.
        MessageApi messageApi = ImLogger.createApi(MessageApi.class);

        (request.isSign()
                ? messageApi.signMessage(request.getMsgId(), request.getSessionId(), request.getSessionType().value(),
                        request.getSecurityType().value(), request.getCross().value())
                : messageApi.unsignMessage(request.getMsgId(), request.getSessionId(), request.getSessionType().value(),
                        request.getSecurityType().value(), request.getCross().value()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "signOrUnsignMessage fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }

    /**
     * Nothing is validated, so callback must be non-null because every path calls it. lastMsgTime
     * is passed to the API unchanged.
     */
    public void getCdMsgList(long lastMsgTime, SIMValueCallBack<Map<String, Map<String, ArrayList<String>>>> callback) {
        ImLogger.createApi(MessageApi.class).getCdMsgList(lastMsgTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // The nested map from the server is delivered without conversion.
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "getCdMsgList fail", e);
                    callback.onError(204, e.getMessage());
                });
    }

    /**
     * 按条件搜索消息
     * @param param 搜索条件
     * @param callBack  回调结果
     */
    public void searchMsgList(SIMSearchMsgParam param, SIMValueCallBack<List<SIMMessage>> callBack) {
        // Rejects a null parameter object or a null callback with 207 before building the query.
        if (hasNull(param, callBack)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }
            return;
        }

        Map<String, Object> map = new HashMap<>();

        // Every filter is optional except securityType, sessionType, rows and the format-derived
        // type. An empty sessionId, cursor or keyword is left out of the map instead of being sent
        // empty.
        String sessionId = param.getSessionId();

        if (!TextUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }

        map.put("securityType", param.getSecurityType().value());
        map.put("sessionType", param.getSessionType().value());

        //开始遍历的游标
        String msgId = param.getMsgId();

        if (!TextUtils.isEmpty(msgId)) {
            map.put("msgId", msgId);
        }

        //搜索关键字名称
        String searchName = param.getName();

        if (!TextUtils.isEmpty(searchName)) {
            map.put("searchName", searchName);
        }

        //条数
        map.put("rows", param.getRows());
        //搜索类型
        map.put("type", param.getFormat().value());

        ImLogger.createApi(MessageApi.class)
                .searchMsgList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    // Each hit is converted to a SIMMessage tagged HISTORY. getData() is iterated
                    // directly, with no null check.
                    if (response.isSuccess()) {
                        List<Message> messageList = response.getData();
                        List<SIMMessage> result = new ArrayList<>();
                        for (Message data:messageList){
                            SIMMessage siMessage = new SIMMessage();
                            MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                            result.add(siMessage);
                        }

                        callBack.onSuccess(result);
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "searchMsgList fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }


    /**
     * 发送指令消息
     */
    public void cmdMessage(SIMMessage imMessage, SIMCallBack callBack) {
        // Command messages take the same convert, hook and send steps as realSend. As in
        // revokeMessage, a missing callback is checked first and ends reply handling.
        imMessage.setSender(ClientContext.getInstance().userInfo.userId);

        Message message = new Message();
        MsgUtil.convert(imMessage, message);
        //回调消息上行钩子
        MessageHook.getInstance().onSendMessage(imMessage);
        RequestDispatcher.getInstance().channel.send(message, (baseResponse, packetId) -> {
            if (callBack == null) {
                return;
            }
            if (baseResponse == null) {
                callBack.onError(307, "服务器返回为空");
                return;
            }

            int code = baseResponse.getCode();
            String resMessage = baseResponse.getMessage();

            if (code == 200) {
                callBack.onSuccess();
            } else {
                callBack.onError(code, resMessage);
            }
        });
    }

    /**
     * 根据消息ID拉取单条消息
     */
    public void pullMsgWithId(String end, SIMSessionType type, SIMValueCallBack<SIMMessage> callBack) {
        // end is the single message id. All three arguments are required and a null one yields
        // 207.
        if (hasNull(end, type, callBack)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        ImLogger.createApi(MessageApi.class).pullMsgWithId(type.value(), end)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    // A successful response with null data gives onSuccess(null), so callers must
                    // accept a null message. The inner isSuccess check repeats the outer one, so
                    // its else branch cannot be reached.
                    if (response.isSuccess()) {
                        if (response.isSuccess()) {
                            Message data = response.getData();
                            SIMMessage siMessage = null;
                            if (data != null) {
                                siMessage = new SIMMessage();
                                MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                            }
                            callBack.onSuccess(siMessage);
                        }else{
                            callBack.onError(response.getCode(), response.getMessage());
                        }

                    }else{
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "pullMsgWithId fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }


    /**
     * Fetches the replies under a root message. All three arguments are required and rejected with
     * 207 when null.
     */
    public void pullMsgReplyListWithRootMsgId(String rootMsgId, SIMSessionType msgType, SIMValueCallBack<List<SIMMessage>> callBack) {
        if (hasNull(rootMsgId, msgType, callBack)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        ImLogger.createApi(MessageApi.class).pullMsgReplyList(msgType.value(), rootMsgId)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    // Each reply is converted and tagged HISTORY. The inner isSuccess check
                    // repeats the outer one, and getData() is iterated without a null check.
                    if (response.isSuccess()) {
                        if (response.isSuccess()) {
                            List<Message> messageList = response.getData();
                            List<SIMMessage> historyMessageList = new ArrayList<>();
                            for (Message data:messageList){
                                SIMMessage siMessage = new SIMMessage();
                                MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                                historyMessageList.add(siMessage);
                            }
                            callBack.onSuccess(historyMessageList);
                        }else{
                            callBack.onError(response.getCode(), response.getMessage());
                        }

                    }else{
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "pullMsgReplyListWithRootMsgId fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }

    /**
     * Only groupId is checked. sessionType and securityType are dereferenced and callBack is
     * called without checks, so all three must be non-null.
     */
    public void pullMsgSignListWithGroupId(String groupId, SIMSessionType sessionType, SIMSecType securityType, long lastMsgTime, int rows, SIMValueCallBack<List<SIMMessage>> callBack) {
        if (hasNull(groupId)) {
            if (null != callBack) {
                callBack.onError(207, "参数为null");
            }

            return;
        }

        // The session type is sent as its enum ordinal, while securityType is sent as value().
        // lastMsgTime and rows are passed unchanged to the API.
        ImLogger.createApi(MessageApi.class).pullMsgSignList(groupId, lastMsgTime, sessionType.ordinal(), securityType.value(), rows)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    // As in the other pull methods, each returned message is converted to a
                    // SIMMessage tagged HISTORY, and any failure code is forwarded with the
                    // server's message.
                    if (response.isSuccess()) {
                        if (response.isSuccess()) {
                            List<Message> messageList = response.getData();
                            List<SIMMessage> historyMessageList = new ArrayList<>();
                            for (Message data:messageList){
                                SIMMessage siMessage = new SIMMessage();
                                MsgUtil.convert(data, siMessage, SIMChannelType.HISTORY);
                                historyMessageList.add(siMessage);
                            }
                            callBack.onSuccess(historyMessageList);
                        }else{
                            callBack.onError(response.getCode(), response.getMessage());
                        }

                    }else{
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, e -> {
                    ImLogger.logFailure(TAG, "pullMsgSignListWithGroupId fail", e);
                    callBack.onError(204, e.getMessage());
                });
    }


}
