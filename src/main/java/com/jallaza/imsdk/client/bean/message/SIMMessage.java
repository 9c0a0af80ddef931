/*
 * Holds one chat message as a plain bean whose fields carry the routing, type, security,
 * signature, read and delete state of the message. Lombok's @Data supplies the accessors and
 * field-by-field equals, hashCode and toString. Each new instance starts with its msgId from
 * BaseBean.getUUId(), so a message read from JSON keeps the incoming id only when that key is
 * present. Reply sits inside Domain, which links a reply to its parent and ancestor messages and
 * holds a summary stored under the JSON key "abstract".
 */
package com.jallaza.imsdk.client.bean.message;

import com.jallaza.imsdk.client.bean.BaseBean;
import com.jallaza.imsdk.client.bean.message.elem.SIMElem;
import com.jallaza.imsdk.client.bean.message.push.SIMOfflinePushInfo;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * The generated equals compares every field, including the default msgId, so two messages built
 * separately differ unless their ids are set the same.
 */
@Data
public class SIMMessage {
    /**
     * 消息命令
     */
    public int command;
    /**
     * 会话Id
     */
    public String sessionId;
    /**
     * 消息Id
     */
    public String msgId = BaseBean.getUUId();
    /**
     * 消息类型
     */
    public SIMMsgType msgType;
    /**
     * 元素
     */
    public SIMElem elem;
    /**
     * 包创建时间
     */
    public long packetTime;
    /**
     * 发送者
     */
    public String sender;
    /**
     * 接收者Id，群组为组Id，单聊为接收人 id
     */
    public String receiver;
    /**
     * 会话类型
     */
    public SIMSessionType chatType;
    /**
     * 密级类型
     */
    public SIMSecType securityType;
    /**
     * 领域
     */
    public Domain domain;
    /**
     * 渠道类型
     */
    public SIMChannelType channelType;
    /**
     * 是否是签名消息
     */
    public boolean sign;
    /**
     * 签名用户
     */
    public String signUser;
    /**
     * 数字签名时间
     */
    public long signDate;
    /**
     * 签名用户名称
     */
    public String signUserName;
    /**
     * 是否离线推送
     */
    public boolean offlinePush;
    /**
     * 是否删除
     */
    public boolean delFlag;
    /**
     * 是否私人删除
     */
    public boolean priDelFlag;
    /**
     * 发送人名称
     */
    public String senderName;
    /**
     * 消息时间
     */
    public long tId;
    /**
     * 是否穿梭群消息
     */
    public boolean cross;
    /**
     * 组类别
     */
    public int groupType;
    /**
     * 变量消息的计数标志，取值见 SIMVarStatus
     */
    public int varStatus;
    /**
     * Push details used alongside the offlinePush flag above.
     */
    public SIMOfflinePushInfo offlinePushInfo;
    /**
     * 回复数
     */
    public int replyCount;
    /**
     * 是否已读
     */
    public boolean readed;
    /**
     * 私密已读
     */
    public int pReaded;
    /**
     * 私密应读
     */
    public int pAll;
    /**
     * 是否开启阅后即焚模式
     */
    public boolean redDarkenFlag;
    /**
     * 发送消息频次维护一致性
     */
    public String serialId;

    /**
     * Lombok's equals calls canEqual on the other object, so a declared canEqual takes the place
     * of the generated one.
     */
    public boolean canEqual(Object other) {
        return other instanceof SIMMessage;
    }

    /**
     * Only wraps the reply link, so a null reply means the message is not a reply.
     */
    @Data
    public static class Domain {
        public Reply reply;

        /**
         * Matches the Lombok pattern so Domain equality stays symmetric with subclasses.
         */
        public boolean canEqual(Object other) {
            return other instanceof Domain;
        }
    }

    @Data
    public static class Reply {
        /**
         * 祖类消息id
         */
        public String ancestor;
        /**
         * 回复消息
         */
        public String replyId;
        /**
         * 摘要信息
         */
        @SerializedName("abstract")
        public String summary;

        /**
         * Same pattern as the outer canEqual, so equals compares ancestor, replyId and summary
         * only between Reply instances.
         */
        public boolean canEqual(Object other) {
            return other instanceof Reply;
        }
    }

}
