/*
 * Represents one friend-application record: applicant and recipient details, request and
 * notification text with their times, and integer codes for the answer and display mode. The two
 * derived getters turn the stored ints reqAck and showFlag into enums by scanning each enum's
 * values() for a matching value. Because the ints stay the stored state, unknown codes are never
 * lost; they only read back as a default.
 */
package com.sellalia.imsdk.bean.friend;

public class SIMFriendPendencyItem {
    /**
     * 申请记录ID
     */
    public String id;
    /**
     * 加好友请求描述
     */
    public String reqDesc;
    /**
     * 加好友请求时间
     */
    public String reqTime;
    /**
     * 好友申请人账号
     */
    public String fromAccount;
    /**
     * 好友申请人昵称
     */
    public String fromNickname;
    /**
     * 好友申请人头像地址
     */
    public String fromAvatar;
    /**
     * 好友申请人自定义字段
     */
    public String fromDefinition;
    /**
     * 被申请人账号
     */
    public String toAccount;
    /**
     * 被申请人昵称
     */
    public String toNickname;
    /**
     * 被申请人头像地址
     */
    public String toAvatar;
    /**
     * 被申请人自定义字段
     */
    public String toDefinition;
    /**
     * 通知描述
     */
    public String ackReason;
    /**
     * 通知时间
     */
    public String ackTime;
    /**
     * 应答类型
     */
    public int reqAck;
    /**
     * 展示flag，0全部显示，1只显示申请人，2只显示被申请人
     */
    public int showFlag;
    /**
     * 应用id
     */
    public int appId;

    /**
     * Any unmatched code falls back to TYPE_UNANSWERED. For example, reqAck 1 returns
     * TYPE_ACCEPTED, while reqAck 7 matches nothing and reads as unanswered.
     */
    public SIMReqAckType getReqAck() {
        for (SIMReqAckType type : SIMReqAckType.values()) {
            if (type.value == reqAck) {
                return type;
            }
        }
        return SIMReqAckType.TYPE_UNANSWERED;
    }

    /**
     * Codes outside 0 to 2 read as FLAG_ALL. For example, showFlag 2 gives FLAG_TO, while showFlag
     * -1 gives FLAG_ALL.
     */
    public SIMShowFlag getShowFlag() {
        for (SIMShowFlag flag : SIMShowFlag.values()) {
            if (flag.value == showFlag) {
                return flag;
            }
        }
        return SIMShowFlag.FLAG_ALL;
    }

    /**
     * 好友申请应答类型
     */
    public enum SIMReqAckType {
        /**
         * 未应答
         */
        TYPE_UNANSWERED(0),
        /**
         * 好友申请通过
         */
        TYPE_ACCEPTED(1),
        /**
         * 好友申请被拒绝
         */
        TYPE_REJECTED(2);

        /**
         * Matched against reqAck in getReqAck, so these codes must stay distinct.
         */
        public final int value;

        SIMReqAckType(int value) {
            this.value = value;
        }
    }

    public enum SIMShowFlag {
        /**
         * 全部显示
         */
        FLAG_ALL(0),
        /**
         * 只显示申请人
         */
        FLAG_FROM(1),
        /**
         * 只显示被申请人
         */
        FLAG_TO(2);
        public final int value;

        SIMShowFlag(int value) {
            this.value = value;
        }
    }
}
