/*
 * Holds one selectable filter option: the value used for filtering, the text shown for it, and
 * flags for whether it is the default choice and whether it is currently chosen. The no-argument
 * constructor leaves both strings null and both flags false; the four-argument one sets every
 * field.
 */
package com.oa8000.libcore.views.navigation.search;

/**
 * 筛选项实体.
 *
 */
public class SearchInitModel {
    /**
     * 筛选项实体.
     */
    public SearchInitModel() {
    }

    /**
     * 筛选项实体.
     *
     * @param realValue    选择筛选值.
     * @param showValue    文字展示值.
     * @param defaultValue 是否为默认值.
     * @param isChoosedFlg 是否被选中.
     */
    public SearchInitModel(String realValue, String showValue, boolean defaultValue, boolean isChoosedFlg) {
        // The arguments are stored as given, with no checks for null.
        this.realValue = realValue;
        this.showValue = showValue;
        this.defaultValue = defaultValue;
        this.isChoosedFlg = isChoosedFlg;
    }

    /**
     * 是否被选中.
     */
    private boolean isChoosedFlg = false;

    public boolean isChoosedFlg() {
        return isChoosedFlg;
    }

    public void setChoosedFlg(boolean choosedFlg) {
        isChoosedFlg = choosedFlg;
    }

    /**
     * 用于展示的值.
     */
    private String showValue;

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    /**
     * 实际筛选值.
     */
    private String realValue;

    public String getRealValue() {
        return realValue;
    }

    public void setRealValue(String realValue) {
        this.realValue = realValue;
    }

    /**
     * 是否为默认选择项.
     */
    private boolean defaultValue;

    public boolean isDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
