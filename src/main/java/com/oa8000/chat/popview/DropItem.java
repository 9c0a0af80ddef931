package com.oa8000.chat.popview;

/**
 * One entry of a drop-down menu: its text, its icon and, where the menu needs one, an id.
 */
public class DropItem {
    private int id;
    private String name;
    private int icon;

    public DropItem(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public DropItem(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }
}
