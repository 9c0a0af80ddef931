/*
 * Holds one group member: its group id, position, group nickname, remarks and names on top of the
 * fields inherited from ImChatBase, plus two in-memory picker flags. Its fields overlap
 * ImContact's, but the two classes share nothing beyond ImChatBase; getGnickname exists so both
 * answer to getGnickname and setGnickName.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * A member of a group (table ImGroupMember).
 */
public class ImGroupMember extends ImChatBase {

    /**
     * Boxed; null until set.
     */
    private Integer id;
    private String groupId;
    /**
     * Unlike ImContact's groupPosition, this has no initializer, so getGroupPosition returns null
     * until it is set.
     */
    private Integer groupPosition;
    /**
     * The only group-nickname field: getGnickName and getGnickname both read it, and there is no
     * setGnickname here.
     */
    private String gnickName;
    private String nameRemark;
    private String remark;
    private String gender;
    private String nickName;
    private String simAccount;
    private String nameTrue;
    /**
     * Not stored: whether the member is ticked in a picker.
     */
    private boolean checked;
    /**
     * Not stored: whether the member can't be ticked.
     */
    private boolean disable;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(Integer groupPosition) {
        this.groupPosition = groupPosition;
    }

    public String getGnickName() {
        return gnickName;
    }

    public void setGnickName(String gnickName) {
        this.gnickName = gnickName;
    }

    public String getNameRemark() {
        return nameRemark;
    }

    public void setNameRemark(String nameRemark) {
        this.nameRemark = nameRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSimAccount() {
        return simAccount;
    }

    public void setSimAccount(String simAccount) {
        this.simAccount = simAccount;
    }

    public String getNameTrue() {
        return nameTrue;
    }

    public void setNameTrue(String nameTrue) {
        this.nameTrue = nameTrue;
    }

    /**
     * Same value as getGnickName, under the spelling ImContact uses.
     */
    public String getGnickname() {
        return gnickName;
    }

    /**
     * checked and disable are independent, so a disabled member can still report isChecked true.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDisable() {
        return disable;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }
}
