package com.oa8000.chat.chatMeeting.entity;

/**
 * An entry of the meeting's "more" menu.
 */
public class ItemMenuBean {
    private int id;
    private String iconName;
    private int iconResId;

    public ItemMenuBean(int id, String iconName, int iconResId) {
        this.id = id;
        this.iconName = iconName;
        this.iconResId = iconResId;
    }

    public int getId() {
        return id;
    }

    public String getIconName() {
        return iconName;
    }

    public int getIconResId() {
        return iconResId;
    }
}
