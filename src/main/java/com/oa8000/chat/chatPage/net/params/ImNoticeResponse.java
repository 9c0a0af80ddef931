package com.oa8000.chat.chatPage.net.params;


public class ImNoticeResponse {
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

}
