/*
 * One item of a trace tree/select component: display text, the row's data as an org.json
 * JSONObject, chosen/open/shown flags and a nesting level. It holds state only and has no logic.
 */
package com.oa8000.common.model.trace;

import org.json.JSONObject;

/**
 * 流程处理组件支持
 *
 */
public class TraceViewSelectItemModel {
    /**
     * 显示的数据值
     */
    private String showValue;

    /**
     * 数据Model
     */
    private JSONObject model;

    /**
     * 当前数据是否选中
     */
    private boolean chooseFlg;

    /**
     * 当前数据是否被展开
     */
    private boolean openFlg;

    /**
     * 当前层次（根（0，xxxx）（继承关系）结尾（0，xxxx0）（非继承关系））
     */
    private int level = 0;

    /**
     * 页面显示标志
     */
    private boolean showFlg = false;

    public String getShowValue() {
        return showValue;
    }

    public void setShowValue(String showValue) {
        this.showValue = showValue;
    }

    /**
     * Returns the stored JSONObject itself, so puts made through it change this item's data.
     */
    public JSONObject getModel() {
        return model;
    }

    public void setModel(JSONObject model) {
        this.model = model;
    }

    /**
     * chooseFlg and openFlg start false and are independent. Opening an item does not choose it.
     */
    public boolean isChooseFlg() {
        return chooseFlg;
    }

    public void setChooseFlg(boolean chooseFlg) {
        this.chooseFlg = chooseFlg;
    }

    public boolean isOpenFlg() {
        return openFlg;
    }

    public void setOpenFlg(boolean openFlg) {
        this.openFlg = openFlg;
    }

    /**
     * Defaults to 0 when unset, so an item whose level is never assigned reads as level 0.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Starts false through its initializer, so items are hidden until this flag is set.
     */
    public boolean isShowFlg() {
        return showFlg;
    }

    public void setShowFlg(boolean showFlg) {
        this.showFlg = showFlg;
    }
}
