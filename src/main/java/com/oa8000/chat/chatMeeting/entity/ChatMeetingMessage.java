package com.oa8000.chat.chatMeeting.entity;


public class ChatMeetingMessage {
    private int type;
    private String filePath;
    private String content;
    private String uuid;
    private String extraData;
    private String contactType;
    private String name;
    private String payload;
    private ChatMeetingMessage.Extra extra;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
    }
}
