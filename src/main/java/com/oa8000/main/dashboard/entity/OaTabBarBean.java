/*
 * Describes one bottom tab of the workbench: an id plus three Android resource ids for the title
 * string and the selected and unselected icons. The constructor sets all four at once, and the
 * setters allow any of them to change later.
 */
package com.oa8000.main.dashboard.entity;

/**
 * Describe 工作台底部Tab bean
 */
public class OaTabBarBean {

    /**
     * id
     */
    private int id;

    /**
     * 标题
     */
    private int titleRes;

    /**
     * 一栏选中的icon
     */
    private int iconSelectRes;


    /**
     * 一栏未选中的icon
     */
    private int iconUnSelectRes;


    /**
     * Every argument is an int id, so pass resource ids, not resolved text or images.
     */
    public OaTabBarBean(int id, int titleRes, int iconSelectRes, int iconUnSelectRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconSelectRes = iconSelectRes;
        this.iconUnSelectRes = iconUnSelectRes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIconSelectRes() {
        return iconSelectRes;
    }

    public void setIconSelectRes(int iconSelectRes) {
        this.iconSelectRes = iconSelectRes;
    }

    public int getIconUnSelectRes() {
        return iconUnSelectRes;
    }

    public void setIconUnSelectRes(int iconUnSelectRes) {
        this.iconUnSelectRes = iconUnSelectRes;
    }
}
