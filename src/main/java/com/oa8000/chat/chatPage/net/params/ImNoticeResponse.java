package com.oa8000.chat.chatPage.net.params;


public class ImNoticeResponse {
    private String msgId;
    private String simMsgId;
    private String simUserId;
    private String unReadCnt;

    public String getMsgId() {
        return msgId;
    }

    public String getSimMsgId() {
        return simMsgId;
    }

    public String getSimUserId() {
        return simUserId;
    }

    public String getUnReadCnt() {
        return unReadCnt;
    }

}
