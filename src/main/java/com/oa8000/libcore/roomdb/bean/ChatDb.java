/*
 * Holds one chat row as plain data. Each column is a private field whose getter and setter pass
 * the value in or out with no checks or conversion. All fields start null, and every field but id
 * is a String, so any meaning given to times, counts or states comes from the code that reads
 * them.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A message of the earlier chat (table ChatDb), kept by its client id.
 */
public class ChatDb {

    /**
     * Boxed, so id can be null, and unboxing a null id into an int throws NullPointerException.
     */
    private Integer id;
    private String clientId;
    private String sender;
    private String senderName;
    private String receiver;
    private String receiverName;
    private String receiverState;
    private String message;
    private String htmlMessage;
    private String messageId;
    /**
     * type, readState, receiverState and groupType are free text here: they hold whatever callers
     * pass in, and nothing in this class limits them to known values.
     */
    private String type;
    private String readState;
    private String groupId;
    private String groupType;
    /**
     * chatTime and createTime are Strings. Comparing them as text gives time order only when all
     * values share one fixed-width format; for example, a month written as 9 sorts after one
     * written as 10.
     */
    private String chatTime;
    private String createTime;
    private String imgPath;
    private String voicePath;
    /**
     * voiceLength is text, so any arithmetic on it needs the caller to parse it, and parsing fails
     * on null or non-numeric values.
     */
    private String voiceLength;
    private String downLoadPath;
    private String chatLatitude;
    /**
     * Nothing here reads reserve1 to reserve5; each holds only what a caller sets.
     */
    private String reserve1;
    private String reserve2;
    private String reserve3;
    private String reserve4;
    private String reserve5;
    /**
     * uncheckNum is a count kept as text. A null here means it was never set, which callers must
     * tell apart from 0.
     */
    private String uncheckNum;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverState() {
        return receiverState;
    }

    public void setReceiverState(String receiverState) {
        this.receiverState = receiverState;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getHtmlMessage() {
        return htmlMessage;
    }

    public void setHtmlMessage(String htmlMessage) {
        this.htmlMessage = htmlMessage;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        this.readState = readState;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getChatTime() {
        return chatTime;
    }

    public void setChatTime(String chatTime) {
        this.chatTime = chatTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(String voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getDownLoadPath() {
        return downLoadPath;
    }

    public void setDownLoadPath(String downLoadPath) {
        this.downLoadPath = downLoadPath;
    }

    public String getChatLatitude() {
        return chatLatitude;
    }

    public void setChatLatitude(String chatLatitude) {
        this.chatLatitude = chatLatitude;
    }

    public String getReserve1() {
        return reserve1;
    }

    public void setReserve1(String reserve1) {
        this.reserve1 = reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public void setReserve2(String reserve2) {
        this.reserve2 = reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public void setReserve3(String reserve3) {
        this.reserve3 = reserve3;
    }

    public String getReserve4() {
        return reserve4;
    }

    public void setReserve4(String reserve4) {
        this.reserve4 = reserve4;
    }

    public String getReserve5() {
        return reserve5;
    }

    public void setReserve5(String reserve5) {
        this.reserve5 = reserve5;
    }

    public String getUncheckNum() {
        return uncheckNum;
    }

    public void setUncheckNum(String uncheckNum) {
        this.uncheckNum = uncheckNum;
    }
}
