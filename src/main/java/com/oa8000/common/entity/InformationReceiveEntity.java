/*
 * A mutable bean describing one received message: ids and names of sender and receiver, title,
 * type, several boolean flags, star and archive fields, and two RecordTime stamps. Every accessor
 * reads or writes its field directly with no checks, except getDateTime, which turns sendDate into
 * a java.util.Date and gives null when no send date has been set. readFlg is set to false
 * explicitly. Every other field keeps the Java default until set: null for objects, 0 for ints and
 * false for booleans.
 */
package com.oa8000.common.entity;

import java.util.Date;

public class InformationReceiveEntity {

    //消息id
    private String msgId;

    //发送人id
    private String sender;
    //发送人名字
    private String senderName;
    //消息标题
    private String msgTitle;
    //消息类型
    private int msgType;

    //消息类型标记
    private String msgTypeMark;

    //是否已读
    private boolean readFlg = false;
    /**
     * Plain string with no logic attached. It stays null until setArchiveCategory is called and is
     * stored apart from msgArchivedId.
     */
    private String archiveCategory;
    //简短内容
    private String simpleContent;

    /**
     * Selection flag that starts false. Only setChooseFlg changes it, and nothing else in the
     * class reads it.
     */
    private boolean chooseFlg;

    public int getMsgType() {
        return msgType;
    }

    /**
     * No range check: any int is stored, and an entity whose type was never set reports 0.
     */
    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getSimpleContent() {
        return simpleContent;
    }

    public void setSimpleContent(String simpleContent) {
        this.simpleContent = simpleContent;
    }

    public boolean isChooseFlg() {
        return chooseFlg;
    }

    public void setChooseFlg(boolean chooseFlg) {
        this.chooseFlg = chooseFlg;
    }

    /**
     * Starts false through the field initializer, so a freshly built entity reports not read until
     * setReadFlg(true) is called.
     */
    public boolean isReadFlg() {
        return readFlg;
    }

    public void setReadFlg(boolean readFlg) {
        this.readFlg = readFlg;
    }

    //消息发布日期
    private RecordTime sendDate;

    //消息类别
    private String categoryName;

    //是否有附件
    private boolean attachmentFlg;

    //是否重要
    private boolean importantFlg;

    //是否需要回复
    private boolean needReply;

    /**
     * Stored exactly as given. No code here derives it from sendDate or createTime, so it can
     * disagree with them unless the caller sets them together.
     */
    private int intervalDays;

    /**
     * Display text for the time, kept independently of sendDate; getDateTime never reads it.
     */
    private String timeShow;

    //接收人id
    private String receiver;

    //接收人名字
    private String receiverName;

    //发送状态
    private boolean sendFlg;

    //创建时间
    private RecordTime createTime;

    /**
     * Identifier held apart from msgId; no link between the two is enforced, and it is null until
     * set.
     */
    private String msgArchivedId;

    //星标
    private int starFlg;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public String getMsgTypeMark() {
        return msgTypeMark;
    }

    public void setMsgTypeMark(String msgTypeMark) {
        this.msgTypeMark = msgTypeMark;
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

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public boolean isAttachmentFlg() {
        return attachmentFlg;
    }

    public void setAttachmentFlg(boolean attachmentFlg) {
        this.attachmentFlg = attachmentFlg;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * Returns the stored RecordTime reference itself rather than a copy, or null when none was
     * set.
     */
    public RecordTime getSendDate() {
        return sendDate;
    }

    public void setSendDate(RecordTime sendDate) {
        this.sendDate = sendDate;
    }

    public boolean isNeedReply() {
        return needReply;
    }

    public void setNeedReply(boolean needReply) {
        this.needReply = needReply;
    }

    public boolean isImportantFlg() {
        return importantFlg;
    }

    public void setImportantFlg(boolean importantFlg) {
        this.importantFlg = importantFlg;
    }

    public int getIntervalDays() {
        return intervalDays;
    }

    public void setIntervalDays(int intervalDays) {
        this.intervalDays = intervalDays;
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

    public boolean isSendFlg() {
        return sendFlg;
    }

    public void setSendFlg(boolean sendFlg) {
        this.sendFlg = sendFlg;
    }

    public RecordTime getCreateTime() {
        return createTime;
    }

    public void setCreateTime(RecordTime createTime) {
        this.createTime = createTime;
    }

    public String getMsgArchivedId() {
        return msgArchivedId;
    }

    public void setMsgArchivedId(String msgArchivedId) {
        this.msgArchivedId = msgArchivedId;
    }

    /**
     * An int rather than a boolean, so it can carry more than two values. It reads 0 until
     * setStarFlg is called.
     */
    public int getStarFlg() {
        return starFlg;
    }

    public void setStarFlg(int starFlg) {
        this.starFlg = starFlg;
    }

    public String getArchiveCategory() {
        return archiveCategory;
    }

    public void setArchiveCategory(String archiveCategory) {
        this.archiveCategory = archiveCategory;
    }

    /**
     * Delegates to sendDate.currentDate() when a send date exists. Otherwise it returns null
     * instead of throwing, so callers that sort or format by this date must handle null.
     */
    public Date getDateTime() {
        if (sendDate != null) {
            return sendDate.currentDate();
        } else {
            return null;
        }
    }


}
