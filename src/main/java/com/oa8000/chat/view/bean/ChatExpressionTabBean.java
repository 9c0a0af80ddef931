package com.oa8000.chat.view.bean;


public class ChatExpressionTabBean {
    private String id;
    private String name;
    private int iconRes;
    private String iconKey;
    private String describe;
    private String payType;
    private String userId;
    private String isDefault;
    private boolean selected;
    private String iconPath;
    private String fileName;
    private String emojiFileRes;
    private String msgId;
    private String packetId;
    private String content;
    private Integer type;
    private String simMsgId;
    private String replyInfo;
    private String extraData;
    private String alts;
    private String fileKey;
    private String contactType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getEmojiFileRes() {
        return emojiFileRes;
    }

    public void setEmojiFileRes(String emojiFileRes) {
        this.emojiFileRes = emojiFileRes;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPacketId() {
        return packetId;
    }

    public String getContent() {
        return content;
    }

    public Integer getType() {
        return type;
    }

    public String getSimMsgId() {
        return simMsgId;
    }

    public String getReplyInfo() {
        return replyInfo;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getAlts() {
        return alts;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getContactType() {
        return contactType;
    }

}
