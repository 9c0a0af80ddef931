/*
 * Plain message record carrying sender credentials, content, routing, receipt, push, deletion and
 * read-count state, with no logic of its own. Lombok's @Data generates accessors, toString and a
 * no-argument constructor. @EqualsAndHashCode(callSuper = true) makes equals and hashCode compare
 * BaseBean's fields as well as every field declared here. Fields are public, so callers may read
 * and write them directly instead of through the accessors.
 */
package com.sellalia.imsdk.bean.message;

import com.sellalia.imsdk.bean.BaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 基础消息体
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class Message extends BaseBean {

    /**
     * 发送消息者ID
     */
    public String userId;
    /**
     * 用户验证信息
     */
    public String userSig;

    /**
     * 终端信息
     */
    public int terminal;

    /**
     * 应用标识
     */
    public String appId;

    /**
     * 消息体信息
     */
    public String message;

    /**
     * 消息类型
     */
    public int msgType;

    /**
     * 消息时间
     */
    public long time;
    /**
     * 发送者ID
     */
    public String sender;
    /**
     * 接收者ID
     */
    public String receiver;

    /**
     * 会话类型
     */
    public int chatType;

    /**
     * 消息安全类型，用于客户端对消息的解密
     */
    public int securityType;

    /**
     * 区域标识
     */
    public String domain;
    /**
     * 是否回执
     */
    public boolean sign;
    /**
     * 签收人ID
     */
    public String signUser;
    /**
     * 签收时间
     */
    public long signDate;
    /**
     * 签收人名称
     */
    public String signUserName;
    /**
     * 是否 app 离线推送
     */
    public boolean offlinePush;
    /**
     * 离线推送消息
     */
    public String offlinePushInfo;
    /**
     * 是否删除
     */
    public boolean delFlag;
    /**
     * 是否删除，仅对发送人可见
     */
    public boolean priDelFlag;
    /**
     * 发送人名称
     */
    public String senderName;
    /**
     * 消息可变状态
     */
    public int varStatus;
    /**
     * 回复数
     */
    public int replyCount;
    /**
     * 是否已读
     */
    public boolean readed;
    /**
     * 已读人数
     */
    public int pReaded;
    /**
     * 全部人数
     */
    public int pAll;
    /**
     * 收件人物理 ID
     */
    public Long tId;
    /**
     * 群类型
     */
    public int groupType;
    /**
     * 外联标识
     */
    public boolean cross;

    /**
     * 消息读状态标识
     */
    public boolean redDarkenFlag;

    /**
     * 单条消息返回serialId
     */
    public String serialId;

    /**
     * Like every field here, it takes part in the generated equals and hashCode, so two messages
     * that differ only in msgId are unequal.
     */
    public String msgId;

    /**
     * Nothing here assigns a default, so it stays null until a caller sets it directly or through
     * the generated setSessionId.
     */
    public String sessionId;

}
