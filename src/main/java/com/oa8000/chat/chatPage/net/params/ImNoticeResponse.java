package com.oa8000.chat.chatPage.net.params;


public class ImNoticeResponse {
    private String notice;
    private String name;
    private String avatar;
    private Long updateTime;
    private String msgId;
    private String simMsgId;
    private String simUserId;
    private Integer unReadCnt;

    public String getMsgId() {
        return msgId;
    }

    public String getSimMsgId() {
        return simMsgId;
    }

    public String getSimUserId() {
        return simUserId;
    }

    public Integer getUnReadCnt() {
        return unReadCnt;
    }

    public String getNotice() {
        return notice;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getUpdateTime() {
        return updateTime;
    }
}
