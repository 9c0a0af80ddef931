/*
 * Groups four enums for gender, friend-request checking, admin forbidding and message
 * do-not-disturb settings, each mapping its constants to fixed integer codes read through getValue
 * or the public value field.
 */
package com.jallaza.imsdk.client.bean;

public class Constant {

    /**
     * 性别
     */
    public enum SIMGender {
        GENDER_MALE(0),
        GENDER_FEMALE(1);

        public int value;

        SIMGender(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 加好友验证类型
     */
    public enum SIMAllowType {
        /**
         * Codes run 0 to 2 in declaration order, so each matches its ordinal, but getValue returns
         * the stored code rather than ordinal().
         */
        TYPE_ALLOW_ALL(0),
        TYPE_ALLOW_CONFIRM(1),
        TYPE_ALLOW_NONE(2);

        public int value;

        SIMAllowType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 管理员禁止类型
     */
    public enum SIMAdminForbidType {
        TYPE_ALLOW(0),
        TYPE_FORBIT(1);

        public int value;

        SIMAdminForbidType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 消息免打扰配置
     */
    public enum SIMMsgSettingsType {
        TYPE_RECEIVE(0),
        TYPE_IGNORE(1);

        public int value;

        SIMMsgSettingsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
