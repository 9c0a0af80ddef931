package com.jallaza.imsdk.client.listener;

import com.jallaza.imsdk.client.bean.custom.SIMCustomTip;
import com.jallaza.imsdk.client.bean.friend.tip.SIMSNSChangeInfo;
import com.jallaza.imsdk.client.bean.message.SIMMessage;
import com.jallaza.imsdk.client.bean.offline.SIMRecentMsgPage;
import com.jallaza.imsdk.client.bean.session.SIMSessionTip;
import com.jallaza.imsdk.client.bean.system.SIMLoginTip;
import com.jallaza.imsdk.client.bean.system.SIMOffLineTip;

/**
 * App-side receiver for pushed server data. It is obtained through SIMManager.getSIMListener() and
 * may be null, so callers check before dispatching. In CustomListener, the client ack is sent
 * before onReceiveCustomTip is called, and even when no listener is registered. Returning from or
 * throwing in a handler therefore does not stop the server from treating the packet as delivered.
 */
public interface SIMListener {

    /**
     * 监听收到消息
     *
     * @param msg
     */
    void onReceivedMessage(SIMMessage msg);

    /**
     * 接收 群消息提示
     *
     * @param msg
     */
    void onReceiveGroupTips(SIMMessage msg);

    /**
     * 撤回消息提示
     */
    void onRevokeMessage(SIMMessage msg);

    /**
     * 签名消息 提示
     *
     * @param msg
     */
    void onSignMessage(SIMMessage msg);

    /**
     * 已读同步消息 提示
     *
     * @param msg
     */
    void onReadSYNMessage(SIMMessage msg);

    /**
     * 已读回执消息 提示
     *
     * @param msg
     */
    void onReadTipMessage(SIMMessage msg);

    /**
     * 删除消息 提示
     *
     * @param msg
     */
    void onDeleteMessage(SIMMessage msg);

    /**
     * 回复 阅后即焚消息 提示
     *
     * @param msg
     */
    void onReplyMessage(SIMMessage msg);

    /**
     * 当前登录 多端通知提示
     *
     * @param multiLogin 多端通知提示对象
     */
    void onReceiveLoginTips(SIMLoginTip multiLogin);

    /**
     * 被踢提示
     *
     * @param offLineTip 被踢提示对象
     */
    void onReceiveKickOff(SIMOffLineTip offLineTip);

    /**
     * 会话 tips 通知(用于多端会话同步)
     *
     * @param sessionTip 会话通知
     */
    void onReceiveSessionTips(SIMSessionTip sessionTip);

    /**
     * 服务器 tips 通知
     *
     * @param msg 系统消息
     */
    void onReceiveSystemTips(SIMMessage msg);

    /**
     * 好友 tips 通知
     *
     * @param snsChangeInfo SNS相关通知
     */
    void onReceiveSNSMessage(SIMSNSChangeInfo snsChangeInfo);

    /**
     * 好友增量消息 拉取结果通知
     *
     * @param recentMsgPage 最近消息页码
     */
    void onReceiveRecentMessages(SIMRecentMsgPage recentMsgPage);

    /**
     * 接收 红包消息提示
     *
     * @param msg
     */
    void onReceiveRedpacket(SIMMessage msg);

    /**
     * 接收透传消息
     *
     * @param customTip 透传消息对象
     */
    void onReceiveCustomTip(SIMCustomTip customTip);

}
