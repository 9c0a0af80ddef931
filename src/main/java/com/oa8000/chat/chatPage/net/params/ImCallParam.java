package com.oa8000.chat.chatPage.net.params;

import java.util.ArrayList;

public class ImCallParam {
    private String msgId;
    private String toId;
    private int type;
    private String fromId;
    private ArrayList alts;
    private String payload;
    private ImCallParam.CallExtra extra;
    private String sendDeviceId;
    private String tblKey;
    private String uuid;
    private String content;
    private String replyInfo;
    private String extraData;
    private String attachAttr;
    private String filePath;
    private String thumbnail;
    private String fileKey;
    private String meetingNo;
    private String roomId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public ArrayList getAlts() {
        return alts;
    }

    public void setAlts(ArrayList alts) {
        this.alts = alts;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public ImCallParam.CallExtra getExtra() {
        return extra;
    }

    public void setExtra(ImCallParam.CallExtra extra) {
        this.extra = extra;
    }

    public String getSendDeviceId() {
        return sendDeviceId;
    }

    public void setSendDeviceId(String sendDeviceId) {
        this.sendDeviceId = sendDeviceId;
    }

    public String getTblKey() {
        return tblKey;
    }

    public void setTblKey(String tblKey) {
        this.tblKey = tblKey;
    }

    public String getUuid() {
        return uuid;
    }

    public String getContent() {
        return content;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getAttachAttr() {
        return attachAttr;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getMeetingNo() {
        return meetingNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public static class CallExtra {
    }

}
