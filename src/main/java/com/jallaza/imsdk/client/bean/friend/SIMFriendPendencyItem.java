/*
 * Holds one friend request record with sender and receiver details; the answer state and
 * visibility are kept as raw ints and turned into the nested enums only when read. equals,
 * hashCode and toString all go through the getters, so those two ints are compared, hashed and
 * printed as enum constants, not as numbers. Each enum lookup falls back to its constant with code
 * 0 for any unmatched int, so raw values outside 0 to 2 collapse onto that constant. The setters
 * and the public fields both write the same state.
 */
package com.jallaza.imsdk.client.bean.friend;

public class SIMFriendPendencyItem {
    public String ackReason;
    public String ackTime;
    public int appId;
    public String fromAccount;
    public String fromDefinition;
    public String fromNickname;
    public String id;
    public int reqAck;
    public String reqDesc;
    public String reqTime;
    public int showFlag;
    public String toAccount;
    public String toDefinition;
    public String toNickname;
    public String toAvatar;
    public String fromAvatar;

    /**
     * Lets equals require that both objects accept each other. A subclass that narrows canEqual is
     * then never equal to a plain instance, even if every field matches.
     */
    public boolean canEqual(Object o) {
        return o instanceof SIMFriendPendencyItem;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SIMFriendPendencyItem)) {
            return false;
        }
        SIMFriendPendencyItem other = (SIMFriendPendencyItem) o;
        // Asking the other object's canEqual, not this one's, keeps equality symmetric when one
        // side is a subclass.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!same(getAckReason(), other.getAckReason())) {
            return false;
        }
        if (!same(getAckTime(), other.getAckTime())) {
            return false;
        }
        if (getAppId() != other.getAppId()) {
            return false;
        }
        if (!same(getFromAccount(), other.getFromAccount())) {
            return false;
        }
        if (!same(getFromDefinition(), other.getFromDefinition())) {
            return false;
        }
        if (!same(getFromNickname(), other.getFromNickname())) {
            return false;
        }
        if (!same(getId(), other.getId())) {
            return false;
        }
        if (!same(getReqAck(), other.getReqAck())) {
            return false;
        }
        if (!same(getReqDesc(), other.getReqDesc())) {
            return false;
        }
        if (!same(getReqTime(), other.getReqTime())) {
            return false;
        }
        if (!same(getShowFlag(), other.getShowFlag())) {
            return false;
        }
        if (!same(getToAccount(), other.getToAccount())) {
            return false;
        }
        if (!same(getToDefinition(), other.getToDefinition())) {
            return false;
        }
        if (!same(getToNickname(), other.getToNickname())) {
            return false;
        }
        if (!same(getToAvatar(), other.getToAvatar())) {
            return false;
        }
        if (!same(getFromAvatar(), other.getFromAvatar())) {
            return false;
        }
        return true;
    }

    // Null-safe equality of two values
    private static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // Hash of a value, 43 for null
    private static int hashOf(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    public String getAckReason() {
        return ackReason;
    }

    public String getAckTime() {
        return ackTime;
    }

    public int getAppId() {
        return appId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getFromAvatar() {
        return fromAvatar;
    }

    public String getFromDefinition() {
        return fromDefinition;
    }

    public String getFromNickname() {
        return fromNickname;
    }

    public String getId() {
        return id;
    }

    /**
     * Maps the stored int through SIMReqAckType.getType. 1 gives TYPE_ACCEPTED and 2 gives
     * TYPE_REJECTED, while 0 or any other value, such as -1, gives TYPE_UNANSWERED.
     */
    public SIMReqAckType getReqAck() {
        return SIMReqAckType.getType(reqAck);
    }

    public String getReqDesc() {
        return reqDesc;
    }

    public String getReqTime() {
        return reqTime;
    }

    /**
     * Same kind of mapping for visibility: 1 gives FLAG_FROM, 2 gives FLAG_TO, and 0 or any
     * unmatched value gives FLAG_ALL.
     */
    public SIMShowFlag getShowFlag() {
        return SIMShowFlag.getFlag(showFlag);
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getToAvatar() {
        return toAvatar;
    }

    public String getToDefinition() {
        return toDefinition;
    }

    public String getToNickname() {
        return toNickname;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + hashOf(getAckReason());
        result = result * 59 + hashOf(getAckTime());
        result = result * 59 + getAppId();
        result = result * 59 + hashOf(getFromAccount());
        result = result * 59 + hashOf(getFromDefinition());
        result = result * 59 + hashOf(getFromNickname());
        result = result * 59 + hashOf(getId());
        result = result * 59 + hashOf(getReqAck());
        result = result * 59 + hashOf(getReqDesc());
        result = result * 59 + hashOf(getReqTime());
        result = result * 59 + hashOf(getShowFlag());
        result = result * 59 + hashOf(getToAccount());
        result = result * 59 + hashOf(getToDefinition());
        result = result * 59 + hashOf(getToNickname());
        result = result * 59 + hashOf(getToAvatar());
        result = result * 59 + hashOf(getFromAvatar());
        return result;
    }

    public void setAckReason(String ackReason) {
        this.ackReason = ackReason;
    }

    public void setAckTime(String ackTime) {
        this.ackTime = ackTime;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setFromAvatar(String fromAvatar) {
        this.fromAvatar = fromAvatar;
    }

    public void setFromDefinition(String fromDefinition) {
        this.fromDefinition = fromDefinition;
    }

    public void setFromNickname(String fromNickname) {
        this.fromNickname = fromNickname;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the raw int without checking it against SIMReqAckType. An out-of-range value is kept
     * as given and only falls back to TYPE_UNANSWERED when read.
     */
    public void setReqAck(int reqAck) {
        this.reqAck = reqAck;
    }

    public void setReqDesc(String reqDesc) {
        this.reqDesc = reqDesc;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    /**
     * Likewise stores any int; unmatched values read back as FLAG_ALL.
     */
    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setToAvatar(String toAvatar) {
        this.toAvatar = toAvatar;
    }

    public void setToDefinition(String toDefinition) {
        this.toDefinition = toDefinition;
    }

    public void setToNickname(String toNickname) {
        this.toNickname = toNickname;
    }

    @Override
    public String toString() {
        return "SIMFriendPendencyItem(ackReason=" + getAckReason() + ", ackTime=" + getAckTime() + ", appId="
                + getAppId() + ", fromAccount=" + getFromAccount() + ", fromDefinition=" + getFromDefinition()
                + ", fromNickname=" + getFromNickname() + ", id=" + getId() + ", reqAck=" + getReqAck() + ", reqDesc="
                + getReqDesc() + ", reqTime=" + getReqTime() + ", showFlag=" + getShowFlag() + ", toAccount="
                + getToAccount() + ", toDefinition=" + getToDefinition() + ", toNickname=" + getToNickname()
                + ", toAvatar=" + getToAvatar() + ", fromAvatar=" + getFromAvatar() + ")";
    }

    public enum SIMReqAckType {
        /**
         * 未处理
         */
        TYPE_UNANSWERED(0),
        /**
         * 已接受
         */
        TYPE_ACCEPTED(1),
        /**
         * 已拒绝
         */
        TYPE_REJECTED(2);

        public int value;

        SIMReqAckType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the three constants in turn and returns the first whose code matches. With no
         * match it returns TYPE_UNANSWERED rather than null.
         */
        public static SIMReqAckType getType(int value) {
            for (SIMReqAckType type : SIMReqAckType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return TYPE_UNANSWERED;
        }
    }

    public enum SIMShowFlag {
        /**
         * 显示
         */
        FLAG_ALL(0),
        /**
         * 不显示：from
         */
        FLAG_FROM(1),
        /**
         * 不显示：to
         */
        FLAG_TO(2);

        public int value;

        SIMShowFlag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the constants for a matching code and falls back to FLAG_ALL, so the result is
         * never null.
         */
        public static SIMShowFlag getFlag(int value) {
            for (SIMShowFlag flag : SIMShowFlag.values()) {
                if (flag.getValue() == value) {
                    return flag;
                }
            }
            return FLAG_ALL;
        }
    }
}
