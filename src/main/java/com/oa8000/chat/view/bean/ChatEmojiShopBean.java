/*
 * Mutable data holder for one emoticon pack, as filled by the shop list and the my-emoticons list;
 * it has no logic beyond getters and setters. The shop screen opens the pack detail with id, while
 * the downloaded list opens it with emoticonId and deletes the pack by id, so the two identifiers
 * are not interchangeable. emoticonFileId selects the pack's zip download and its local folder,
 * and emoticonThumbnail names the thumbnail file that is fetched and cached as that value plus
 * .png.
 */
package com.oa8000.chat.view.bean;

import java.util.List;

public class ChatEmojiShopBean {

    /**
     * Passed by the shop screen as the detail page's emoticonId extra, and by the downloaded list
     * to the server delete call.
     */
    private String id;

    private String emoticonName;

    private String emoticonDescribe;

    private int emoticonType;

    private String emoticonBanner;

    /**
     * File id of the thumbnail; the download-list adapter looks for it in the emoticon shop folder
     * as this value plus .png and downloads it by this id when missing.
     */
    private String emoticonThumbnail;

    /**
     * File id of the pack archive; it picks the local zip folder and forms the archive name, e.g.
     * abc gives abc.zip inside the folder for abc.
     */
    private String emoticonFileId;

    private int serviceLife;

    private int isFree;

    private String emoticonPrice;

    private String emoticonMaker;

    /**
     * 0 means not downloaded; the shop screen starts a download only when this is 0 and sets it to
     * 1 after a non-blank download result.
     */
    private int isDownload;

    private List<ChatEmojiBean> emojis;

    /**
     * Typed as Object, so a reader must check the runtime type before treating it as a number.
     */
    private Object downloadNum;

    private String userId;

    private int isDefault;

    /**
     * Passed by the downloaded list as the detail page's emoticonId extra, where the shop screen
     * uses id instead.
     */
    private String emoticonId;

    private long downloadDate;

    private int payType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmoticonName() {
        return emoticonName;
    }

    public void setEmoticonName(String emoticonName) {
        this.emoticonName = emoticonName;
    }

    public String getEmoticonDescribe() {
        return emoticonDescribe;
    }

    public void setEmoticonDescribe(String emoticonDescribe) {
        this.emoticonDescribe = emoticonDescribe;
    }

    public int getEmoticonType() {
        return emoticonType;
    }

    public void setEmoticonType(int emoticonType) {
        this.emoticonType = emoticonType;
    }

    public String getEmoticonBanner() {
        return emoticonBanner;
    }

    public void setEmoticonBanner(String emoticonBanner) {
        this.emoticonBanner = emoticonBanner;
    }

    public String getEmoticonThumbnail() {
        return emoticonThumbnail;
    }

    public void setEmoticonThumbnail(String emoticonThumbnail) {
        this.emoticonThumbnail = emoticonThumbnail;
    }

    public String getEmoticonFileId() {
        return emoticonFileId;
    }

    public void setEmoticonFileId(String emoticonFileId) {
        this.emoticonFileId = emoticonFileId;
    }

    public int getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(int serviceLife) {
        this.serviceLife = serviceLife;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public String getEmoticonPrice() {
        return emoticonPrice;
    }

    public void setEmoticonPrice(String emoticonPrice) {
        this.emoticonPrice = emoticonPrice;
    }

    public String getEmoticonMaker() {
        return emoticonMaker;
    }

    public void setEmoticonMaker(String emoticonMaker) {
        this.emoticonMaker = emoticonMaker;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public List<ChatEmojiBean> getEmojis() {
        return emojis;
    }

    public void setEmojis(List<ChatEmojiBean> emojis) {
        this.emojis = emojis;
    }

    public Object getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(Object downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getEmoticonId() {
        return emoticonId;
    }

    public void setEmoticonId(String emoticonId) {
        this.emoticonId = emoticonId;
    }

    public long getDownloadDate() {
        return downloadDate;
    }

    public void setDownloadDate(long downloadDate) {
        this.downloadDate = downloadDate;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
