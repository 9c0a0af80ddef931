/*
 * Groups the integer-coded settings for friend-request policy, group speaking permission, message
 * notification and profile gender as nested enums. Each constant stores its wire code in a public
 * final value field, which can be read directly or through getValue().
 */
package com.sellalia.imsdk.bean;

public class Constant {
    /**
     * 好友验证方式
     */
    public enum SIMAllowType {
        /**
         * 允许所有用户添加好友
         */
        TYPE_ALLOW_ALL(0),
        /**
         * 需经过验证才能加为好友
         */
        TYPE_ALLOW_CONFIRM(1),
        /**
         * 不允许任何人添加好友
         */
        TYPE_ALLOW_NONE(2);

        /**
         * Set once by the constructor: 0 lets anyone add, 1 requires confirmation and 2 refuses
         * everyone. Codes are written out rather than taken from ordinal(), so reordering the
         * constants keeps the codes.
         */
        public final int value;

        SIMAllowType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 禁言设置，用于群主设置直接发言或者需要批准才发言
     */
    public enum SIMAdminForbidType {
        /**
         * 直接发言
         */
        TYPE_ALLOW(0),
        /**
         * 需要批准才发言
         */
        TYPE_FORBIT(1);

        /**
         * A stored 1 maps to TYPE_FORBIT, which means members need approval before speaking.
         */
        public final int value;

        SIMAdminForbidType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 信息设置类型
     */
    public enum SIMMsgSettingsType {
        /**
         * 消息接收并提醒
         */
        TYPE_RECEIVE(0),
        /**
         * 消息接收不提醒
         */
        TYPE_IGNORE(1);

        public final int value;

        SIMMsgSettingsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 个人信息性别
     */
    public  enum SIMGender {
        /**
         * 男
         */
        GENDER_MALE(0),
        /**
         * 女
         */
        GENDER_FEMALE(1);

        /**
         * This enum has no lookup from int back to a constant, so a caller mapping a stored 0 or 1
         * must scan values() itself.
         */
        public final int value;

        SIMGender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
