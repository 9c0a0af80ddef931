package com.oa8000.chat.chatMeeting.entity;

public class ChatMeetingMessage {
    private int type;
    private String payload;
    private ChatMeetingMessage.Extra extra;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPayload() {
        return payload;
    }

    public ChatMeetingMessage.Extra getExtra() {
        return extra;
    }

    public static class Extra {
        private String userId;
        private int sType;

        public String getUserId() {
            return userId;
        }

        public int getsType() {
            return sType;
        }
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setExtra(ChatMeetingMessage.Extra extra) {
        this.extra = extra;
    }
}
