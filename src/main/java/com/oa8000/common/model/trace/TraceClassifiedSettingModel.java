/*
 * Serializable settings for one column of a to-do or done list: field and table names, display
 * text and value, order, width, alignment and show type, plus hidden, chosen and sort-icon flags.
 * Every member is a private field with a plain accessor and no logic. showOrder, sortfield and
 * showWidth are kept as strings, so any ordering or sizing has to parse them.
 */
package com.oa8000.common.model.trace;

import java.io.Serializable;

/**
 * 我的待办，已办model
 *
 */
public class TraceClassifiedSettingModel implements Serializable {

    private String fieldName;
    private String text;
    private String value;
    /**
     * format and fomat are separate fields with their own accessors; setting one leaves the other
     * unchanged.
     */
    private String format;
    private String fomat;
    private String showOrder;//显示顺序
    private String sortfield;//是否排序字段
    private String showWidth;//显示宽度
    private String alignFmt;//文字位置
    private String tableName;//表名
    private String showType;

    /**
     * Every boolean here starts false, including isChoosed and showSortImg, so a newly constructed
     * column is visible, not chosen, and has no sort icon.
     */
    private boolean hidden;

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getSortfield() {
        return sortfield;
    }

    public void setSortfield(String sortfield) {
        this.sortfield = sortfield;
    }

    public String getShowWidth() {
        return showWidth;
    }

    public void setShowWidth(String showWidth) {
        this.showWidth = showWidth;
    }

    public String getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(String showOrder) {
        this.showOrder = showOrder;
    }

    public String getFomat() {
        return fomat;
    }

    public void setFomat(String fomat) {
        this.fomat = fomat;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAlignFmt() {
        return alignFmt;
    }

    public void setAlignFmt(String alignFmt) {
        this.alignFmt = alignFmt;
    }

    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    /**
     * Java does not care that this field is declared after its accessors; setChoosed names its
     * parameter choosed, so it can assign isChoosed without this.
     */
    private boolean isChoosed;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }
    private boolean showSortImg=false;

    public boolean isShowSortImg() {
        return showSortImg;
    }

    public void setShowSortImg(boolean showSortImg) {
        this.showSortImg = showSortImg;
    }

}
