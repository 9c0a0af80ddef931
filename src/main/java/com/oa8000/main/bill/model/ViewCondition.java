/*
 * Holds the display settings for one column: source field and table, display text and value, show
 * type, width, order, alignment, format, sort field, and flags for chosen, hidden and sort-icon
 * display. All members are plain fields behind getters and setters with no checks, and width and
 * order are kept as strings rather than numbers.
 */
package com.oa8000.main.bill.model;

public class ViewCondition {
    private String fieldName;
    private String tableName;
    private String format;
    private String showType;
    private boolean isChoosed;
    private boolean hidden;
    private String text;
    private String sortfield;
    /**
     * showWidth and showOrder are strings, so ordering by showOrder as text puts "10" before "2"
     * unless the caller parses the value first.
     */
    private String showWidth;
    private String showOrder;
    /**
     * Stored apart from format; the two fields are set and returned on their own, so setting one
     * leaves the other unchanged.
     */
    private String fomat;
    private String value;
    private String alignFmt;
    /**
     * Set to false explicitly, while isChoosed and hidden start false only as primitive defaults.
     */
    private boolean showSortImg = false;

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

    /**
     * Because the accessors are named isChoosed and setChoosed, JavaBeans rules see the property
     * as choosed.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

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

    /**
     * Reads fomat, not format; code that needs the format value must pick the right getter.
     */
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

    /**
     * Only stores the flag; nothing here decides whether sortfield makes a sort icon apply.
     */
    public boolean isShowSortImg() {
        return showSortImg;
    }

    public void setShowSortImg(boolean showSortImg) {
        this.showSortImg = showSortImg;
    }
}
