/*
 * Holds what one batch-operation button shows and carries: a label, an image resource id passed to
 * setImageResource, and the strings modelMark and functionId. The layout returns these strings
 * unread in its callback.
 */
package com.oa8000.libcore.views.navigation;

/**
 * 底部按钮的数据结构
 */

public class NavigationBottomButtonModel {
    private String buttonName;
    private String modelMark;
    private int picture;
    private String functionId;

    public NavigationBottomButtonModel(String buttonName, String modelMark, int picture, String functionId) {
        this.buttonName = buttonName;
        this.modelMark = modelMark;
        this.picture = picture;
        this.functionId = functionId;
    }

    /**
     * Leaves functionId null; setFunctionId can add it later and returns this, so it can be
     * chained after construction.
     */
    public NavigationBottomButtonModel(String buttonName, String modelMark, int picture) {
        this.buttonName = buttonName;
        this.modelMark = modelMark;
        this.picture = picture;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getModelMark() {
        return modelMark;
    }

    public void setModelMark(String modelMark) {
        this.modelMark = modelMark;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public String getFunctionId() {
        return functionId;
    }

    public NavigationBottomButtonModel setFunctionId(String functionId) {
        this.functionId = functionId;
        return this;
    }
}
