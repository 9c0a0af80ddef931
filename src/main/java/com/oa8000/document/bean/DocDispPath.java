/*
 * Holds one id and display-name pair; DocDirInfoBean keeps a list of these, and both fields stay
 * null until set.
 */
package com.oa8000.document.bean;

public class DocDispPath {

    private String dispPathId;

    private String dispPathName;

    public String getDispPathId() {
        return dispPathId;
    }

    public void setDispPathId(String dispPathId) {
        this.dispPathId = dispPathId;
    }

    public String getDispPathName() {
        return dispPathName;
    }

    public void setDispPathName(String dispPathName) {
        this.dispPathName = dispPathName;
    }
}
