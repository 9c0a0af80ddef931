/*
 * Carries one batch-change reply: the server's latest change time in milliseconds, per-chat lists
 * of message ids the client may have missed, and the ids of groups the user has left. The fields
 * are package-private and boxed, so each can be null until set.
 */
package com.oa8000.chat.friend.bean;

import java.util.List;

public class HtBatchChangeInfosBean {
    /**
     * As a Long rather than a long, an absent value stays null; unboxing it would throw.
     */
    Long lastTime;//服务器最新变化时间毫秒数
    List<HtChangeMsgsBean> changeMsgs;//用户拉取后可能有遗漏的消息
    List<String> deleteGroupIds;//已经不在群里的群Id

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }

    public List<HtChangeMsgsBean> getChangeMsgs() {
        return changeMsgs;
    }

    public void setChangeMsgs(List<HtChangeMsgsBean> changeMsgs) {
        this.changeMsgs = changeMsgs;
    }

    public List<String> getDeleteGroupIds() {
        return deleteGroupIds;
    }

    public void setDeleteGroupIds(List<String> deleteGroupIds) {
        this.deleteGroupIds = deleteGroupIds;
    }
}
