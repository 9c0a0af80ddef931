/*
 * Carries the result of a successful message send: the server message id, the sim message and user
 * ids, the session's unread count, an optional file key, the payload and custom fields. It is a
 * plain holder whose only logic is how a missing unread count is read.
 */
package com.oa8000.chat.msgHelper;

import java.util.Map;

public class HIMResponseSuccess {
    private Long msgId;           //消息ID
    private String simMsgId;
    private String simUserId;     //会话ID： 私聊：相同id；群聊：相同的群ID
    /**
     * Kept as a boxed Integer so that a count that was never supplied can be told apart from zero.
     */
    private Integer unReadCnt;        //当前会话未阅读条数
    private String fileKey; //文件key
    private String payload; //消息体
    private Map<String,Object> extra;//此字段为自定义字段

    public Long getMsgId() {
        return msgId;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public String getSimMsgId() {
        return simMsgId;
    }

    public void setSimMsgId(String simMsgId) {
        this.simMsgId = simMsgId;
    }

    public String getSimUserId() {
        return simUserId;
    }

    public void setSimUserId(String simUserId) {
        this.simUserId = simUserId;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    /**
     * Returns 0 when no count was set, so a response without one reads as nothing unread;
     * unReadCountOrNull keeps the difference.
     */
    public int getUnReadCnt() {
        if (unReadCnt == null) {
            return 0;
        } else {
            return unReadCnt;
        }
    }

    /**
     * Returns null when the count was never set.
     */
    public Integer unReadCountOrNull() {
        return unReadCnt;
    }

    public void setUnReadCnt(int unReadCnt) {
        this.unReadCnt = unReadCnt;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    /**
     * Prints only the three ids; the count, file key, payload and extra are left out.
     */
    @Override
    public String toString() {
        return "HIMResponseSuccess{" +
                "msgId=" + msgId +
                ", simMsgId='" + simMsgId + '\'' +
                ", simUserId='" + simUserId + '\'' +
                '}';
    }
}
