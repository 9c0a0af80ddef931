/*
 * Holds nine contact values set once by the constructor and read through getters. No setters
 * exist, but the fields are package-private, so other classes in this package can change them
 * directly.
 */
package com.oa8000.libcore.cache;

/**
 * A contact as kept in ChatMemCache: the little a chat list shows of a person.
 */
public class CachedContact {

    String uuid;
    String name;
    String avator;
    String phone;
    String orgName;
    String orgId;
    /**
     * These two are boxed, so they may be null and a caller unboxing them must check first.
     */
    Integer noDisturb;
    Integer onTop;
    String notifyType;

    /**
     * Each argument goes straight into the field of the same name, with no checks.
     */
    public CachedContact(String uuid, String name, String avator, String phone, String orgName, String orgId,
                         Integer noDisturb, Integer onTop, String notifyType) {
        this.uuid = uuid;
        this.name = name;
        this.avator = avator;
        this.phone = phone;
        this.orgName = orgName;
        this.orgId = orgId;
        this.noDisturb = noDisturb;
        this.onTop = onTop;
        this.notifyType = notifyType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getAvator() {
        return avator;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgId() {
        return orgId;
    }

    public Integer getNoDisturb() {
        return noDisturb;
    }

    public Integer getOnTop() {
        return onTop;
    }

    public String getNotifyType() {
        return notifyType;
    }
}
