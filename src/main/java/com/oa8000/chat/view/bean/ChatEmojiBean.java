/*
 * Mutable holder for either one emoji or one sticker pack entry, with getters and setters and no
 * other logic. The first fields describe how to draw it: a file path and name, or a drawable
 * resource id, plus a selection flag. The remaining fields carry pack details: id, name,
 * description, price, free and download flags, file id, and an emojis string.
 */
package com.oa8000.chat.view.bean;

public class ChatEmojiBean {
    private String emojiFilePath;
    private String fileName;
    /**
     * Resource id; it stays 0 when the entry is drawn from a file instead.
     */
    private int emojiFileRes;
    /**
     * Its getter is named getSelected rather than isSelected.
     */
    private boolean selected;
    private String emojiFileId;
    private String emojiName;
    private String id;
    private String emoticonName;
    private String emoticonDescribe;
    /**
     * Stored as an int and 0 until set; the meaning of its values is not defined in this class.
     */
    private int isFree;
    private String emoticonPrice;
    /**
     * Also an int flag that is 0 until set.
     */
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

    public void setEmojiFileId(String emojiFileId) {
        this.emojiFileId = emojiFileId;
    }

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEmoticonName(String emoticonName) {
        this.emoticonName = emoticonName;
    }

    public void setEmoticonDescribe(String emoticonDescribe) {
        this.emoticonDescribe = emoticonDescribe;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setEmoticonPrice(String emoticonPrice) {
        this.emoticonPrice = emoticonPrice;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public void setEmoticonFileId(String emoticonFileId) {
        this.emoticonFileId = emoticonFileId;
    }

    public void setEmojis(String emojis) {
        this.emojis = emojis;
    }

}
