/*
 * Holds one entry for a single-choice selection: user id and names, department, post and role
 * names, a group id, an initial letter and pinyin, and three flags. Each field is a plain value
 * behind a getter and setter, with no validation or derived state. Compared with SelectModel in
 * the same package it has fewer fields and lacks a post id, role id and mobile. No inheritance
 * links the two classes, so each one is filled on its own.
 */
package com.oa8000.common.model.selectuser;

import java.io.Serializable;

public class SingleSelectModel implements Serializable {
    /**
     * userId and userName are independent strings, and setting one does not update the other.
     */
    private String userId;
    private String userName;
    private String name;
    private String deptId;
    private String deptName;
    private String hrDeptId;
    private String postName;
    private String roleName;
    private String userGroupId;
    /**
     * firstLetter and pinyin are not computed from name here, so they keep whatever was last set
     * even after name changes.
     */
    private String firstLetter;
    private String pinyin;
    /**
     * level defaults to 0, and checked, deptOpen and person default to false when never set. The
     * setters store any value given, including negative levels.
     */
    private int level;
    private boolean checked;
    private boolean deptOpen;
    private boolean person;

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

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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
}
