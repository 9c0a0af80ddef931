/*
 * Call signalling message sent over the socket: the u-prefixed constants name one-to-one call
 * actions, the g-prefixed ones name group call actions, and the fields describe a single message.
 * Lombok generates accessors, equals, hashCode and toString, and all of them include the
 * superclass state.
 */
package com.jallaza.imsdk.client.bean.call;

import com.jallaza.imsdk.client.bean.SocketSendBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class SIMCall extends SocketSendBaseBean {
    public static final String SINGLE_CREATE = "uCreate";
    public static final String SINGLE_ACCEPT = "uAccept";
    public static final String SINGLE_REFUSE = "uRefuse";
    public static final String SINGLE_HANGUP = "uHangUp";
    public static final String SINGLE_BEAT = "uHeartBeat";
    public static final String SINGLE_BUSY = "uBusy";
    public static final String SINGLE_CANCEL = "uCancel";
    public static final String SINGLE_CHANGE = "uChange";
    //创建群聊
    public static final String GROUP_CREATE = "gCreate";
    //加入群聊
    public static final String GROUP_JOIN = "gJoin";
    //接受
    public static final String GROUP_ACCEPT = "gAccept";
    //邀请加入群聊
    public static final String GROUP_INVITE = "gInvite";
    //拒绝加入群聊
    public static final String GROUP_REFUSE = "gRefuse";
    //退出群聊
    public static final String GROUP_HANGUP = "gHangUp";
    //    心跳
    public static final String HEART_BEAT = "heartBeat";

    public long time;
    public String conId;
    public String method;
    public String sender;//发送方ImId
    public String displayName;//发送方昵称
    public String version;//版本信息
    public boolean cross;
    /**
     * Generated equals and hashCode compare this array by its contents, not by identity.
     */
    public String[] sdTo; //被叫方

    /**
     * Lombok's generated equals calls canEqual on the other object, and each subclass overrides
     * it, so a SIMCall never equals a SIMGroupCall or SIMSingleCall that shares the same inherited
     * fields.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof SIMCall;
    }
}
