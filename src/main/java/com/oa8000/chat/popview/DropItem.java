package com.oa8000.chat.popview;


public class DropItem {
    private String name;
    private String icon;
    private String id;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

}
