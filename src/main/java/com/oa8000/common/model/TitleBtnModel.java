/*
 * Pairs a title name with a String flag; unlike most of the neighbouring models it does not
 * implement Serializable.
 */
package com.oa8000.common.model;

public class TitleBtnModel {
    private String titleName;
    private String titleFlg;

    public TitleBtnModel() {
    }

    /**
     * Either argument may be null; no check is made.
     */
    public TitleBtnModel(String titleName, String titleFlg) {
        this.titleName = titleName;
        this.titleFlg = titleFlg;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTitleFlg() {
        return titleFlg;
    }

    public void setTitleFlg(String titleFlg) {
        this.titleFlg = titleFlg;
    }
}
