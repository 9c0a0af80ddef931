/*
 * Holds the control, edit and view id and name strings plus an int downRight. Each field has a
 * getter and a setter with no checks, so every field stays null or 0 until it is set.
 */
package com.oa8000.document.bean;

public class DirRankBean {

    /**
     * Ids and names are kept as plain single strings, one per group, and nothing here parses them.
     */
    private String ctrlIds;

    private String ctrlNames;

    /**
     * Stays 0 until setDownRight is called, and no range is enforced.
     */
    private int downRight;

    private String editIds;

    private String editNames;

    private String viewIds;

    private String viewNames;

    public String getCtrlIds() {
        return ctrlIds;
    }

    public void setCtrlIds(String ctrlIds) {
        this.ctrlIds = ctrlIds;
    }

    public String getCtrlNames() {
        return ctrlNames;
    }

    public void setCtrlNames(String ctrlNames) {
        this.ctrlNames = ctrlNames;
    }

    public String getEditIds() {
        return editIds;
    }

    public void setEditIds(String editIds) {
        this.editIds = editIds;
    }

    public String getEditNames() {
        return editNames;
    }

    public void setEditNames(String editNames) {
        this.editNames = editNames;
    }

    public String getViewIds() {
        return viewIds;
    }

    public void setViewIds(String viewIds) {
        this.viewIds = viewIds;
    }

    public String getViewNames() {
        return viewNames;
    }

    public void setViewNames(String viewNames) {
        this.viewNames = viewNames;
    }

    public int getDownRight() {
        return downRight;
    }

    public void setDownRight(int downRight) {
        this.downRight = downRight;
    }
}
