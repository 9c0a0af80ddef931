/*
 * A single sink for server pushes, where one implementation receives every kind of incoming event.
 * Ten of the handlers take a SIMMessage. The other six take a dedicated object: a recent-message
 * page, a login, custom or session tip, a kick-off notice, or a circle change.
 */
package com.sellalia.imsdk.listener;

import com.sellalia.imsdk.bean.friend.SIMSNSChangeInfo;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.SIMRecentMsgPage;
import com.sellalia.imsdk.bean.session.SIMSessionTip;
import com.sellalia.imsdk.bean.system.SIMCustomTip;
import com.sellalia.imsdk.bean.system.SIMLoginTip;
import com.sellalia.imsdk.bean.system.SIMOffLineTip;

/**
 * There are no default methods, so an implementer must provide all sixteen handlers, even for
 * events it ignores.
 */
public interface SIMListener {

    /**
     * 通用消息回调接口，最核心的接口
     */
    void onReceivedMessage(SIMMessage message);

    /**
     * @Description : 回复消息
     */
    void onReplyMessage(SIMMessage message);

    /**
     * @Description : 处理签到消息
     */
    void onSignMessage(SIMMessage message);

    /**
     * @Description : 撤回消息
     */
    void onRevokeMessage(SIMMessage message);

    /**
     * @Description : 删除消息
     */
    void onDeleteMessage(SIMMessage message);

    /**
     * @Description : 已读同步消息
     */
    void onReadSYNMessage(SIMMessage message);

    /**
     * @Description : 已读提示消息
     */
    void onReadTipMessage(SIMMessage message);

    /**
     * @Description : 历史消息单页回调
     */
    void onReceiveRecentMessages(SIMRecentMsgPage page);

    /**
     * @Description : 当前登录状态通知消息
     */
    void onReceiveLoginTips(SIMLoginTip tip);

    /**
     * @Description : 自定义tip消息
     */
    void onReceiveCustomTip(SIMCustomTip sysTip);

    /**
     * @Description : 收到session状态改变消息
     */
    void onReceiveSessionTips(SIMSessionTip tip);

    /**
     * @Description : 收到剔下线消息
     */
    void onReceiveKickOff(SIMOffLineTip offLineTip);

    /**
     * @Description : 圈子消息
     */
    void onReceiveSNSMessage(SIMSNSChangeInfo change);

    /**
     * @Description : 群组tips
     */
    void onReceiveGroupTips(SIMMessage message);

    /**
     * @Description : 系统消息
     */
    void onReceiveSystemTips(SIMMessage message);

    /**
     * @Description : 红包
     */
    void onReceiveRedpacket(SIMMessage message);
}
