package com.oa8000.chat.chatMeeting.entity;


public class ItemMenuBean {
    private int id;
    private String iconResId;
    private String iconName;

    public int getId() {
        return id;
    }

    public String getIconResId() {
        return iconResId;
    }

    public String getIconName() {
        return iconName;
    }

}
