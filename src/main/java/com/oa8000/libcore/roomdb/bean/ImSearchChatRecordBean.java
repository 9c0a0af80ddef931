package com.oa8000.libcore.roomdb.bean;

/**
 * One conversation found by a message search: its id, name, avatar, number of matches and one matching message.
 */
public class ImSearchChatRecordBean {

    private String uuid;
    private String name;
    private String avatar;
    private String count;
    private Long msgId;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }
}
