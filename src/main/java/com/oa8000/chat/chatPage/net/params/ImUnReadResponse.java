/*
 * Serves only as a container for the nested UnReadContact type, and the outer class holds no
 * fields of its own.
 */
package com.oa8000.chat.chatPage.net.params;

public class ImUnReadResponse {
    /**
     * A group member who has not read the message; alt marks one the message @-mentioned.
     */
    public static class UnReadContact {
        private String uuid;
        private String userName;
        private String avatar;
        /**
         * Primitive, so a contact whose data leaves it out reads as false, that is, not mentioned.
         */
        private boolean alt;

        /**
         * Each getter returns the stored value unchanged, with no defaulting for missing names or
         * avatars.
         */
        public String getUuid() {
            return uuid;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public boolean isAlt() {
            return alt;
        }

        public void setAlt(boolean alt) {
            this.alt = alt;
        }
        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
