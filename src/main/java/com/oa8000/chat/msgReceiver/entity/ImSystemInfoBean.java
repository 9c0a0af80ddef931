/*
 * Holds four string values, icon, name, muid and simAccountId, each with a plain getter and setter
 * and no checks or logic between them.
 */
package com.oa8000.chat.msgReceiver.entity;

/**
 * Nothing is defaulted or validated, so any getter returns null until its setter has run.
 */
public class ImSystemInfoBean {
    private String icon;
    private String name;
    private String muid;
    private String simAccountId;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getMuid() {
        return muid;
    }

    public String getSimAccountId() {
        return simAccountId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setSimAccountId(String simAccountId) {
        this.simAccountId = simAccountId;
    }
}
