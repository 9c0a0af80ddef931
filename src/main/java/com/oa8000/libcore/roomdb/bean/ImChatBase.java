package com.oa8000.libcore.roomdb.bean;

import java.io.Serializable;

/**
 * Fields shared by a chat partner (contact, group, member or conversation): id, name, avatar, no-disturb, pin time and notify type.
 */
public class ImChatBase implements Serializable {

    protected String uuid;
    protected String name;
    protected String avatar;
    /** 0 (notified) until the server says otherwise; a system app's contact never does. */
    protected Integer noDisturb = 0;
    protected long onTop;
    protected String notifyType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Integer getNoDisturb() {
        return noDisturb;
    }

    public void setNoDisturb(Integer noDisturb) {
        this.noDisturb = noDisturb;
    }

    public long getOnTop() {
        return onTop;
    }

    public void setOnTop(long onTop) {
        this.onTop = onTop;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * The avatar, under the spelling many callers use.
     */
    public String getAvator() {
        return avatar;
    }
}
