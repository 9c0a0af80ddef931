/*
 * Holds one contact as plain data. It is Serializable, so it can be put whole into an Intent or
 * Bundle extra, and its accessors pass values in and out without checks. The numeric flags are
 * Integers that may be null, while id is a primitive int that reads 0 until set.
 */
package com.oa8000.libcore.roomdb.bean;

import java.io.Serializable;

/**
 * An address-book contact (table CONTACTBEAN).
 */
public class ContactBean implements Serializable {

    /**
     * Primitive, so a contact that was never given an id reports 0 rather than null.
     */
    private int id;
    private String personnelName;
    private String deptName;
    /**
     * flag, portalFlag, level and isFrequentContacts are boxed. When one is null, comparing it
     * with == to an int, or unboxing it, throws NullPointerException.
     */
    private Integer flag;
    private String userId;
    private String personnelMobile;
    /**
     * personnelPy and pinyin are separate fields with no link between them here; setting one
     * leaves the other as it was.
     */
    private String personnelPy;
    private String addressListDetailId;
    private String categoryId;
    /**
     * protalPhone, userPhone and personnelMobile are independent fields, and none is filled from
     * another.
     */
    private String protalPhone;
    private Integer portalFlag;
    private String pinyin;
    private String headerImg;
    private String userPhone;
    private String companyName;
    private Integer level;
    /**
     * Integer rather than boolean, so it can hold any number; this class does not limit it to 0 or
     * 1.
     */
    private Integer isFrequentContacts;
    /**
     * Not stored: the role of the person, as the server names it.
     */
    private String personalRoleName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPersonnelMobile() {
        return personnelMobile;
    }

    public void setPersonnelMobile(String personnelMobile) {
        this.personnelMobile = personnelMobile;
    }

    public String getPersonnelPy() {
        return personnelPy;
    }

    public void setPersonnelPy(String personnelPy) {
        this.personnelPy = personnelPy;
    }

    public String getAddressListDetailId() {
        return addressListDetailId;
    }

    public void setAddressListDetailId(String addressListDetailId) {
        this.addressListDetailId = addressListDetailId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getProtalPhone() {
        return protalPhone;
    }

    public void setProtalPhone(String protalPhone) {
        this.protalPhone = protalPhone;
    }

    public Integer getPortalFlag() {
        return portalFlag;
    }

    public void setPortalFlag(Integer portalFlag) {
        this.portalFlag = portalFlag;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Integer getIsFrequentContacts() {
        return isFrequentContacts;
    }

    public void setIsFrequentContacts(Integer isFrequentContacts) {
        this.isFrequentContacts = isFrequentContacts;
    }

    public String getPersonalRoleName() {
        return personalRoleName;
    }

    public void setPersonalRoleName(String personalRoleName) {
        this.personalRoleName = personalRoleName;
    }
}
