/*
 * Describes one navigation title with a display name, an int mark, a selected flag and up to two
 * function ids. The constructors chain, so each longer form first runs the next shorter one and
 * then adds one field.
 */
package com.oa8000.common.model;

import java.io.Serializable;

/**
 * 导航栏标题项：标题、模块标记、是否选中，以及控制显示的功能权限码
 */
public class NavigationTitleModel implements Serializable {

    private String titleName;
    private int modelMark;
    private boolean selectedFlg;
    private String functionId;
    private String functionId2;

    public NavigationTitleModel() {
    }

    /**
     * Fields not passed keep Java defaults, so modelMark is 0 and both function ids are null.
     */
    public NavigationTitleModel(String titleName, boolean selectedFlg) {
        this.titleName = titleName;
        this.selectedFlg = selectedFlg;
    }

    public NavigationTitleModel(String titleName, int modelMark, boolean selectedFlg) {
        this(titleName, selectedFlg);
        this.modelMark = modelMark;
    }

    public NavigationTitleModel(String titleName, int modelMark, boolean selectedFlg, String functionId) {
        this(titleName, modelMark, selectedFlg);
        this.functionId = functionId;
    }

    /**
     * Only the constructors assign functionId and functionId2; no setter is declared for them, so
     * their values are fixed once the object is built.
     */
    public NavigationTitleModel(String titleName, int modelMark, boolean selectedFlg, String functionId, String functionId2) {
        this(titleName, modelMark, selectedFlg, functionId);
        this.functionId2 = functionId2;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getModelMark() {
        return modelMark;
    }

    public void setModelMark(int modelMark) {
        this.modelMark = modelMark;
    }

    public boolean isSelectedFlg() {
        return selectedFlg;
    }

    public void setSelectedFlg(boolean selectedFlg) {
        this.selectedFlg = selectedFlg;
    }

    public String getFunctionId() {
        return functionId;
    }

    public String getFunctionId2() {
        return functionId2;
    }
}
