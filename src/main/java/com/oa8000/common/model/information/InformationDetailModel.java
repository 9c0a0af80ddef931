/*
 * Carries the full content of one information item: title, body, category, sender, receivers,
 * attachments, send time and two flags. Accessors only store and return values, and no field is
 * derived from another.
 */
package com.oa8000.common.model.information;

import com.oa8000.common.entity.RecordTime;
import java.io.Serializable;
import com.oa8000.common.entity.FileEntity;

import java.util.List;

public class InformationDetailModel implements Serializable {
    private String msgTitle;
    private String msgContent;
    /**
     * categoryId and categoryName are set separately, so changing one leaves the other as it was.
     */
    private String categoryId;
    private String categoryName;
    /**
     * sender and receiver each have a separate name field; the pairs are not linked here, so
     * updating one does not refresh its name.
     */
    private String sender;
    private String senderName;
    private String receiver;
    private String receiverName;
    /**
     * receiverGroup is a third receiver string, not merged into receiver or receiverName.
     */
    private String receiverGroup;
    /**
     * attachment is a plain string and fileList a list of FileEntity; neither is built from the
     * other, so they can disagree if only one is set.
     */
    private String attachment;
    private List<FileEntity> fileList;
    private RecordTime sendDate;
    /**
     * importantFlg and wordFlg default to false when never set.
     */
    private boolean importantFlg;
    private boolean wordFlg;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public String getReceiverGroup() {
        return receiverGroup;
    }

    public void setReceiverGroup(String receiverGroup) {
        this.receiverGroup = receiverGroup;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public List<FileEntity> getFileList() {
        return fileList;
    }

    /**
     * The list is stored by reference and may be null.
     */
    public void setFileList(List<FileEntity> fileList) {
        this.fileList = fileList;
    }

    public RecordTime getSendDate() {
        return sendDate;
    }

    public void setSendDate(RecordTime sendDate) {
        this.sendDate = sendDate;
    }

    public boolean isImportantFlg() {
        return importantFlg;
    }

    public void setImportantFlg(boolean importantFlg) {
        this.importantFlg = importantFlg;
    }

    public boolean isWordFlg() {
        return wordFlg;
    }

    public void setWordFlg(boolean wordFlg) {
        this.wordFlg = wordFlg;
    }
}
