package com.oa8000.chat.view.bean;


public class ChatEmojiBean {
    private String emojiFilePath;
    private String fileName;
    private int emojiFileRes;
    private boolean selected;
    private String emojiFileId;
    private String emojiName;
    private String id;
    private String emoticonName;
    private String emoticonDescribe;
    private int isFree;
    private String emoticonPrice;
    private int isDownload;
    private String emoticonFileId;
    private String emojis;

    public String getEmojiFilePath() {
        return emojiFilePath;
    }

    public void setEmojiFilePath(String emojiFilePath) {
        this.emojiFilePath = emojiFilePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getEmojiFileRes() {
        return emojiFileRes;
    }

    public void setEmojiFileRes(int emojiFileRes) {
        this.emojiFileRes = emojiFileRes;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getEmojiFileId() {
        return emojiFileId;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public String getId() {
        return id;
    }

    public String getEmoticonName() {
        return emoticonName;
    }

    public String getEmoticonDescribe() {
        return emoticonDescribe;
    }

    public int getIsFree() {
        return isFree;
    }

    public String getEmoticonPrice() {
        return emoticonPrice;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public String getEmoticonFileId() {
        return emoticonFileId;
    }

    public String getEmojis() {
        return emojis;
    }

}
