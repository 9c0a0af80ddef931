/*
 * A bottom button entry: label, image resource id and a string flag. The no-argument constructor
 * leaves them null or 0 for the setters to fill.
 */
package com.oa8000.common.model;

public class BottomBtnModel {
    private String bottomBtnName;
    private int imgResource;
    /**
     * Kept as a string; the meaning of its values is not defined in this class.
     */
    private String bottomBtnFlg;

    public BottomBtnModel() {
    }

    public BottomBtnModel(String bottomBtnName, int imgResource, String bottomBtnFlg) {
        this.bottomBtnName = bottomBtnName;
        this.imgResource = imgResource;
        this.bottomBtnFlg = bottomBtnFlg;
    }

    public String getBottomBtnName() {
        return bottomBtnName;
    }

    public void setBottomBtnName(String bottomBtnName) {
        this.bottomBtnName = bottomBtnName;
    }

    public int getImgResource() {
        return imgResource;
    }

    public void setImgResource(int imgResource) {
        this.imgResource = imgResource;
    }

    public String getBottomBtnFlg() {
        return bottomBtnFlg;
    }

    public void setBottomBtnFlg(String bottomBtnFlg) {
        this.bottomBtnFlg = bottomBtnFlg;
    }
}
