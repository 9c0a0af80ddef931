/*
 * Plain data holder for one organization invitation: the inviter's id, name and avatar, the
 * invitee's id, the target company and department, the apply time, a read flag, a status code and
 * display text. MyOrganizeListAdapter reads only the invite content and the status code. The other
 * fields are carried through getters and setters with no checks or conversion.
 */
package com.oa8000.chat.friend.bean;

/**
 * 我的组织邀请
 */
public class MyOrganizeInviteBean {
    private String id;
    /**
     * 发起者
     */
    private String frmUid;
    /**
     * 被邀请人
     */
    private String toUid;
    /**
     * 发起者头像
     */
    private String frmAvatar;
    /**
     * 发起者姓名
     */
    private String frmName;
    /**
     * 部门ID
     */
    private String deptId;
    /**
     * 部门名称
     */
    private String deptName;
    /**
     * 公司ID
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 部门NUM
     */
    private String deptNum;
    /**
     * 申请时间
     */
    private long applyTime;
    /**
     * 是否已读
     */
    private int isRead;
    /**
     * 状态  0：待确认 1：已加入 2：已拒绝  3：已超期
     */
    private int applyType;
    /**
     * 邀请内容
     */
    private String inviteContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrmUid() {
        return frmUid;
    }

    public void setFrmUid(String frmUid) {
        this.frmUid = frmUid;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getFrmAvatar() {
        return frmAvatar;
    }

    public void setFrmAvatar(String frmAvatar) {
        this.frmAvatar = frmAvatar;
    }

    public String getFrmName() {
        return frmName;
    }

    public void setFrmName(String frmName) {
        this.frmName = frmName;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDeptNum() {
        return deptNum;
    }

    public void setDeptNum(String deptNum) {
        this.deptNum = deptNum;
    }

    /**
     * A primitive long, so it reads 0 when never set; its unit is not fixed by this class.
     */
    public long getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    /**
     * Held as an int rather than a boolean, so any value passes through unchanged.
     */
    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    /**
     * MyOrganizeListAdapter switches on this code to choose the badge label, color and background.
     * Values outside 0 to 3 leave the badge unchanged.
     */
    public int getApplyType() {
        return applyType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    /**
     * Used directly as the row title in MyOrganizeListAdapter.
     */
    public String getInviteContent() {
        return inviteContent;
    }

    public void setInviteContent(String inviteContent) {
        this.inviteContent = inviteContent;
    }
}
