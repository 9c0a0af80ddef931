/*
 * Holds extra state for a message: a flag saying whether it is pinned and, in a nested holder, the
 * pin id, the user id and the pin time.
 */
package com.oa8000.chat.msgHelper;

public class HIMMsgExtra {
    /**
     * Set separately from isPin; nothing here keeps the flag and this holder in step, so either
     * can be set without the other.
     */
    private HIMMsgExtraPin pinExtra;
    private boolean isPin;
    public HIMMsgExtraPin getPinExtra() {
        return pinExtra;
    }

    public void setPinExtra(HIMMsgExtraPin pinExtra) {
        this.pinExtra = pinExtra;
    }

    public boolean isPin() {
        return isPin;
    }

    public void setPin(boolean pin) {
        isPin = pin;
    }

    public static class HIMMsgExtraPin {
        private String pinId;
        private String userId;
        /**
         * No unit is fixed by this code; it stays 0 when never set.
         */
        private long pinTime;

        public String getPinId() {
            return pinId;
        }

        public void setPinId(String pinId) {
            this.pinId = pinId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getPinTime() {
            return pinTime;
        }

        public void setPinTime(long pinTime) {
            this.pinTime = pinTime;
        }
    }
}
