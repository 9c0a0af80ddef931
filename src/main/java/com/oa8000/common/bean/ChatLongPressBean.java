/*
 * One long-press menu entry: a label, an icon resource id, and an int type that tells entries
 * apart. The no-argument constructor leaves the label null and both ints 0.
 */
package com.oa8000.common.bean;

public class ChatLongPressBean {
    private String name;
    private int iconResId;
    /**
     * Plain int with no fixed set of values in this class.
     */
    private int type;

    public ChatLongPressBean() {
    }

    public ChatLongPressBean(String name, int iconResId, int type) {
        this.name = name;
        this.iconResId = iconResId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
