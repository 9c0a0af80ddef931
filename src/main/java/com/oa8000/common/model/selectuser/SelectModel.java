/*
 * Holds one selectable entry that combines user, department, post, role and group data with an
 * initial letter, pinyin and a mobile number. Every field is a stored value behind a getter and
 * setter, with no validation and no logic tying fields together. Whichever code fills the object
 * decides which fields are set: unset text stays null, unset ints stay 0 and unset flags stay
 * false. It is Serializable with no declared serialVersionUID, so any change to the field list
 * changes the computed one.
 */
package com.oa8000.common.model.selectuser;

import java.io.Serializable;

public class SelectModel implements Serializable {
    private String userId;
    private String userName;
    private String name;
    private String nameStr;
    /**
     * The accessors for this field are named getiDStr and setiDStr, with a lowercase i after the
     * prefix. JavaBeans introspection derives the property name iDStr from them, so renaming the
     * field or the accessors changes the name that any property-based mapping uses.
     */
    private String iDStr;
    private String deptId;
    private String deptName;
    private String hrDeptId;
    private String hrPostId;
    private String postName;
    /**
     * postOrder is text while postLevel is an int. If entries are sorted by postOrder as strings,
     * the order goes character by character, so "10" sorts before "9".
     */
    private String postOrder;
    private int postLevel;
    private String roleId;
    private String roleName;
    private String groupName;
    private String userGroupId;
    /**
     * firstLetter and pinyin are stored apart from name. Nothing here recomputes them when name
     * changes, so they keep whatever value was last set.
     */
    private String firstLetter;
    private String pinyin;
    private String mobile;
    /**
     * waitSelectUserStr, like nameStr and iDStr, is kept as one string, and this class neither
     * splits nor parses it.
     */
    private String waitSelectUserStr;
    private int level;
    private boolean checked;
    private boolean deptOpen;
    private boolean person;
    /**
     * These two flags use get rather than is for their boolean accessors. JavaBeans introspection
     * accepts either form for a primitive boolean, so they are still read as the properties
     * choiceFlg and showSelectUserFlg.
     */
    private boolean choiceFlg;
    private boolean showSelectUserFlg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public String getiDStr() {
        return iDStr;
    }

    public void setiDStr(String iDStr) {
        this.iDStr = iDStr;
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

    public String getHrDeptId() {
        return hrDeptId;
    }

    public void setHrDeptId(String hrDeptId) {
        this.hrDeptId = hrDeptId;
    }

    public String getHrPostId() {
        return hrPostId;
    }

    public void setHrPostId(String hrPostId) {
        this.hrPostId = hrPostId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPostOrder() {
        return postOrder;
    }

    public void setPostOrder(String postOrder) {
        this.postOrder = postOrder;
    }

    public int getPostLevel() {
        return postLevel;
    }

    public void setPostLevel(int postLevel) {
        this.postLevel = postLevel;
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUserGroupId() {
        return userGroupId;
    }

    public void setUserGroupId(String userGroupId) {
        this.userGroupId = userGroupId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWaitSelectUserStr() {
        return waitSelectUserStr;
    }

    public void setWaitSelectUserStr(String waitSelectUserStr) {
        this.waitSelectUserStr = waitSelectUserStr;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDeptOpen() {
        return deptOpen;
    }

    public void setDeptOpen(boolean deptOpen) {
        this.deptOpen = deptOpen;
    }

    public boolean isPerson() {
        return person;
    }

    public void setPerson(boolean person) {
        this.person = person;
    }

    public boolean getChoiceFlg() {
        return choiceFlg;
    }

    public void setChoiceFlg(boolean choiceFlg) {
        this.choiceFlg = choiceFlg;
    }

    public boolean getShowSelectUserFlg() {
        return showSelectUserFlg;
    }

    public void setShowSelectUserFlg(boolean showSelectUserFlg) {
        this.showSelectUserFlg = showSelectUserFlg;
    }
}
