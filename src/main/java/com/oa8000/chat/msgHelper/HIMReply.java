/*
 * Describes the message that a reply answers: the ids of the root and parent messages in both
 * server and sim form, plus a copy of the parent's payload, sender, type, custom fields,
 * mixed-content data and mentioned users. It is a plain holder with getters and setters and no
 * checks, so any field may be null.
 */
package com.oa8000.chat.msgHelper;

import java.util.List;

public class HIMReply {
    private String rootMsgID;       //根节点msgId
    private String parentMsgID;     //服务器端消息ID
    private String parentPayload;   //父消息体 (比如文本，图片,带@id等等)
    private String parentFromID;    //父消息发送者
    private String parentType;      //消息类型
    /**
     * Typed as Object so custom fields of any shape can be stored unchanged; callers must cast or
     * convert the value themselves.
     */
    private Object parentExtra;     //父消息的自定义字段
    private Object parentMixedInfo;     //图文混排 map
    private List<String> parentAlts; //父消息中@的人（这里等于消息体中的@）

    /**
     * Stored beside rootMsgID and parentMsgID rather than in place of them, so the two id forms
     * are set and read separately.
     */
    private String rootSimMsgID;
    private String parentSimMsgID;

    public Object getParentMixedInfo() {
        return parentMixedInfo;
    }

    public void setParentMixedInfo(Object parentMixedInfo) {
        this.parentMixedInfo = parentMixedInfo;
    }

    public String getRootMsgID() {
        return rootMsgID;
    }

    public void setRootMsgID(String rootMsgID) {
        this.rootMsgID = rootMsgID;
    }

    public String getParentMsgID() {
        return parentMsgID;
    }

    public void setParentMsgID(String parentMsgID) {
        this.parentMsgID = parentMsgID;
    }

    public String getParentPayload() {
        return parentPayload;
    }

    public void setParentPayload(String parentPayload) {
        this.parentPayload = parentPayload;
    }

    public String getParentFromID() {
        return parentFromID;
    }

    public void setParentFromID(String parentFromID) {
        this.parentFromID = parentFromID;
    }

    public String getParentType() {
        return parentType;
    }

    public void setParentType(String parentType) {
        this.parentType = parentType;
    }

    public Object getParentExtra() {
        return parentExtra;
    }

    public void setParentExtra(Object parentExtra) {
        this.parentExtra = parentExtra;
    }

    public List<String> getParentAlts() {
        return parentAlts;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getParentAlts.
     */
    public void setParentAlts(List<String> parentAlts) {
        this.parentAlts = parentAlts;
    }

    public String getParentSimMsgID() {
        return parentSimMsgID;
    }

    public void setParentSimMsgID(String parentSimMsgID) {
        this.parentSimMsgID = parentSimMsgID;
    }

    public String getRootSimMsgID() {
        return rootSimMsgID;
    }

    public void setRootSimMsgID(String rootSimMsgID) {
        this.rootSimMsgID = rootSimMsgID;
    }
}
