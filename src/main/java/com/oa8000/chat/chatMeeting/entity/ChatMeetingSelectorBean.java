/*
 * Holds one selectable entry: an int id or a string id, a name, an optional sub-name and a checked
 * flag. The constructors cover different subsets of these fields, and every field can be changed
 * later through its setter.
 */
package com.oa8000.chat.chatMeeting.entity;

public class ChatMeetingSelectorBean {

    private int idInt;
    private String idStr;
    private String name;
    private String subName;
    private boolean isCheck;

    /**
     * With this constructor idInt stays 0 and idStr and subName stay null, so code that reads them
     * must allow for those defaults.
     */
    public ChatMeetingSelectorBean(String name, boolean isCheck) {
        this.name = name;
        this.isCheck = isCheck;
    }

    public ChatMeetingSelectorBean(String idStr, String name, boolean isCheck) {
        this.idStr = idStr;
        this.name = name;
        this.isCheck = isCheck;
    }

    /**
     * idStr and subName stay null here, so only getIdInt gives a usable id for beans built this
     * way.
     */
    public ChatMeetingSelectorBean(int idInt, String name, boolean isCheck) {
        this.idInt = idInt;
        this.name = name;
        this.isCheck = isCheck;
    }

    public ChatMeetingSelectorBean(int idInt, String idStr, String name, String subName, boolean isCheck) {
        this.idInt = idInt;
        this.idStr = idStr;
        this.name = name;
        this.subName = subName;
        this.isCheck = isCheck;
    }

    public int getIdInt() {
        return idInt;
    }

    public void setIdInt(int idInt) {
        this.idInt = idInt;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Named setCheck to pair with isCheck() as a boolean property, which is the form used by tools
     * that follow getter and setter naming.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
}
