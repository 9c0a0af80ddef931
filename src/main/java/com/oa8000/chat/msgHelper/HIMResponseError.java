package com.oa8000.chat.msgHelper;

import java.util.List;

public class HIMResponseError {
    private int code;
    private String msg;
    private String errorInfo;
    private String msgId;
    private String simMsgId;
    private String simUserId;
    private String unReadCnt;
    private String fileKey;
    private List msgs;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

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

    public String getFileKey() {
        return fileKey;
    }

    public List getMsgs() {
        return msgs;
    }

}
