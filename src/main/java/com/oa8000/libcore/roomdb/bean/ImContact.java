/*
 * Holds one contact's profile as plain get/set pairs on top of the id, name, avatar, no-disturb,
 * pin time and notify type inherited from ImChatBase. Nothing is computed: each getter returns its
 * field and each setter overwrites it, with no checks beyond the field initializers. setGnickName
 * adds a second spelling for the group nickname, so this class and ImGroupMember both answer to
 * getGnickname and setGnickName.
 */
package com.oa8000.libcore.roomdb.bean;

/**
 * An IM contact (table ImContact).
 */
public class ImContact extends ImChatBase {

    /**
     * Boxed, so it reads null until set; code that unboxes getId() must check for null first. It
     * is kept apart from the inherited uuid and from userId.
     */
    private Integer id;
    /**
     * A second identifier held next to the inherited uuid; nothing in this class keeps the two
     * equal.
     */
    private String userId;
    private String gender;
    /**
     * One of several name fields (nickName, nameRemark, nameTrue, gnickname and the inherited
     * name); this class never picks one of them for display.
     */
    private String nickName;
    private String phone;
    private String tel;
    private String orgId;
    private String orgName;
    private String roleId;
    private String roleName;
    /**
     * status and gender are free Strings; no value is checked or limited here.
     */
    private String status;
    private String pinYin;
    private String nameRemark;
    private String remark;
    /**
     * letter and pinYin are set independently; nothing here derives letter from pinYin.
     */
    private String letter;
    /**
     * Kept as a String, not a number, so no ordering or time arithmetic is done on it here.
     */
    private String registerTime;
    private String simAccount;
    private String personEmail;
    private String businessEmail;
    /**
     * Starts at 0 rather than null, unlike level and isExecutiveModel, so getGroupPosition returns
     * null only after setGroupPosition(null).
     */
    private Integer groupPosition = 0;
    private Integer level;
    /**
     * This and the other boolean flags are primitives that start at false, so an unset flag can't
     * be told apart from an explicit false.
     */
    private boolean chartFlg;
    private Integer isExecutiveModel;
    private String userSign;
    private String companyName;
    private String nameTrue;
    private boolean externalUserFlag;
    private boolean hideName;
    private boolean hideTel;
    private boolean forbiddenGroupFriend;
    /**
     * Written by both setGnickname and setGnickName, so getGnickname returns whichever value was
     * written last.
     */
    private String gnickname;
    /**
     * Not stored: whether the person is ticked in a picker.
     */
    private boolean checked;
    /**
     * Not stored: whether the person can't be ticked.
     */
    private boolean disable;
    /**
     * Not stored: whether the server allows asking this person to be a friend.
     */
    private boolean canAddFriend;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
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

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getSimAccount() {
        return simAccount;
    }

    public void setSimAccount(String simAccount) {
        this.simAccount = simAccount;
    }

    public String getPersonEmail() {
        return personEmail;
    }

    public void setPersonEmail(String personEmail) {
        this.personEmail = personEmail;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public Integer getGroupPosition() {
        return groupPosition;
    }

    public void setGroupPosition(Integer groupPosition) {
        this.groupPosition = groupPosition;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public boolean isChartFlg() {
        return chartFlg;
    }

    public void setChartFlg(boolean chartFlg) {
        this.chartFlg = chartFlg;
    }

    public Integer getIsExecutiveModel() {
        return isExecutiveModel;
    }

    public void setIsExecutiveModel(Integer isExecutiveModel) {
        this.isExecutiveModel = isExecutiveModel;
    }

    public String getUserSign() {
        return userSign;
    }

    public void setUserSign(String userSign) {
        this.userSign = userSign;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getNameTrue() {
        return nameTrue;
    }

    public void setNameTrue(String nameTrue) {
        this.nameTrue = nameTrue;
    }

    public boolean isExternalUserFlag() {
        return externalUserFlag;
    }

    public void setExternalUserFlag(boolean externalUserFlag) {
        this.externalUserFlag = externalUserFlag;
    }

    public boolean isHideName() {
        return hideName;
    }

    public void setHideName(boolean hideName) {
        this.hideName = hideName;
    }

    public boolean isHideTel() {
        return hideTel;
    }

    public void setHideTel(boolean hideTel) {
        this.hideTel = hideTel;
    }

    public boolean isForbiddenGroupFriend() {
        return forbiddenGroupFriend;
    }

    public void setForbiddenGroupFriend(boolean forbiddenGroupFriend) {
        this.forbiddenGroupFriend = forbiddenGroupFriend;
    }

    public String getGnickname() {
        return gnickname;
    }

    public void setGnickname(String gnickname) {
        this.gnickname = gnickname;
    }

    /**
     * Same value as setGnickname, under the spelling ImGroupMember uses.
     */
    public void setGnickName(String gnickName) {
        // Writes the same field as setGnickname, so a later call to either replaces the earlier
        // value. This class has no getGnickName to pair with it.
        this.gnickname = gnickName;
    }

    /**
     * checked and disable are independent: setting disable does not clear checked, so a disabled
     * entry can still report isChecked true.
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

    /**
     * checked, disable and canAddFriend are not transient, so Java serialization inherited from
     * ImChatBase writes them along with the other fields.
     */
    public boolean isCanAddFriend() {
        return canAddFriend;
    }

    public void setCanAddFriend(boolean canAddFriend) {
        this.canAddFriend = canAddFriend;
    }
}
