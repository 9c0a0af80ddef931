/*
 * Holds one friend application record as plain fields with getters and setters. It is
 * Serializable, so the object can travel whole in an Intent or Bundle extra.
 */
package com.oa8000.chat.friend.bean;

import java.io.Serializable;

public class FriendApplyBean implements Serializable {
    /**
     * The String fields start null and are returned as stored, with no trimming or empty-string
     * fallback.
     */
    private String frUid;
    private String phoneNumber;
    private String frName;
    private String frAvatar;
    private String frDept;
    private String orgName;
    private String content;
    /**
     * isSend and applyType are primitive int, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int isSend;
    private int applyType;
    private String remark;
    /**
     * The id is a String here, so comparisons need equals, not ==.
     */
    private String id;

    public String getFrUid() {
        return frUid;
    }

    public void setFrUid(String frUid) {
        this.frUid = frUid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFrName() {
        return frName;
    }

    public void setFrName(String frName) {
        this.frName = frName;
    }

    public String getFrAvatar() {
        return frAvatar;
    }

    public void setFrAvatar(String frAvatar) {
        this.frAvatar = frAvatar;
    }

    public void setFrDept(String frDept) {
        this.frDept = frDept;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
