/*
 * Carries one page of recent messages for a query type, with lastMsgTime, tId and lastPage as its
 * paging state. Nothing here derives these from messageList, so they hold whatever the producer
 * set.
 */
package com.sellalia.imsdk.bean.message;

import java.util.List;

public class SIMRecentMsgPage {

    /**
     * Null until set, so an unset list and an empty page are different cases for callers.
     */
    public List<SIMMessage> messageList;

    public long lastMsgTime;

    public long tId;

    public boolean lastPage;

    public SIMRecentQueryType queryType;

    public List<SIMMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<SIMMessage> messageList) {
        this.messageList = messageList;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getTId() {
        return tId;
    }

    public void setTId(long tId) {
        this.tId = tId;
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public SIMRecentQueryType getQueryType() {
        return queryType;
    }

    public void setQueryType(SIMRecentQueryType queryType) {
        this.queryType = queryType;
    }
}
