package com.oa8000.chat.msgReceiver.entity;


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

}
