/*
 * Holds the details shown for one contact: id, name, header image, two phone fields, department,
 * company, two email addresses, role name and a frequent-contact flag. All values pass straight
 * through bean accessors with no formatting or validation.
 */
package com.oa8000.common.model.chat;

import java.io.Serializable;

public class ContactDetailModel implements Serializable {
    private String id;
    private String name;
    /**
     * headerImg is kept as a string and is not loaded or checked here.
     */
    private String headerImg;
    /**
     * phone and wire are both free strings; nothing checks their format or that either one is
     * present.
     */
    private String phone;
    private String wire;
    private String depart;
    private String company;
    /**
     * businessEmail and personalEmail are separate fields, and neither falls back to the other
     * when empty.
     */
    private String businessEmail;
    private String personalEmail;
    private String personalRoleName;
    /**
     * frequentContacts defaults to false, so a contact whose flag was never set reads as not
     * frequent.
     */
    private boolean frequentContacts;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWire() {
        return wire;
    }

    public void setWire(String wire) {
        this.wire = wire;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBusinessEmail() {
        return businessEmail;
    }

    public void setBusinessEmail(String businessEmail) {
        this.businessEmail = businessEmail;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public String getPersonalRoleName() {
        return personalRoleName;
    }

    public void setPersonalRoleName(String personalRoleName) {
        this.personalRoleName = personalRoleName;
    }

    public boolean isFrequentContacts() {
        return frequentContacts;
    }

    public void setFrequentContacts(boolean frequentContacts) {
        this.frequentContacts = frequentContacts;
    }
}
