/*
 * Extends CommSearch with text filters for title, content, sender, receiver and attachment name,
 * plus a received-date range kept as start and end strings. The receiverTime setter is the one
 * place with logic: it stores the combined value and then overwrites startTime and endTime from
 * it.
 */
package com.oa8000.common.model.information;

import com.oa8000.common.model.CommSearch;

import java.io.Serializable;

public class InformationSearchModel extends CommSearch implements Serializable {
    private String title;
    private String content;
    private String senderName;
    private String receiveName;
    private String attachmentName;
    private String startTime;
    private String endTime;
    private String receiverTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getAttachmentName() {
        return attachmentName;
    }

    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getReceiverTime() {
        return receiverTime;
    }

    /**
     * 接收日期筛选 "开始&&结束"，拆为 startTime、endTime
     */
    public void setReceiverTime(String receiverTime) {
        this.receiverTime = receiverTime;
        // Needs getCombinedCondition to return at least two elements; a shorter array makes the
        // index reads below throw ArrayIndexOutOfBoundsException, after receiverTime has already
        // been stored.
        String[] times = getCombinedCondition(receiverTime);
        // Both bounds are overwritten, so call order matters: a setStartTime or setEndTime made
        // before setReceiverTime is lost, while one made after it wins.
        startTime = times[0];
        endTime = times[1];
    }
}
