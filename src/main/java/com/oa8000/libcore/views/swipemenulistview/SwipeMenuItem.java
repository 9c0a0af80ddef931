/*
 * A plain value holder for one swipe-menu button; every setter stores its value as given, with no
 * checks. Fields that are never set keep the Java defaults: 0 for the numbers and colours, and
 * null for the title. The context is kept from construction and is not read by any method in this
 * class.
 */
package com.oa8000.libcore.views.swipemenulistview;

import android.content.Context;

/**
 * One button of a swipe menu: an id, a title with its colour and size, a background colour and
 * a width in pixels.
 */
public class SwipeMenuItem {
    private final Context mContext;
    private int id;
    private String title;
    private int titleColor;
    private int titleSize;
    private int bgColor;
    private int width;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
