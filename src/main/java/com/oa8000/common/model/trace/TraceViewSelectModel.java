/*
 * Describes a tree view for the trace component: its title, the names of its key, parent and
 * display fields, the root value, a flag, and the list of item models to show. The field names are
 * stored as plain strings. Nothing in this class reads them to build or walk the tree, and it
 * holds no logic beyond accessors.
 */
package com.oa8000.common.model.trace;

import java.util.List;

/**
 * 流程组件支持TreeView的Model
 *
 */
public class TraceViewSelectModel {
    /**
     * TreeView的Title
     */
    private String treeName;

    /**
     * TreeView的Key字段
     */
    private String keyField;

    /**
     * TreeView的父子关系字段
     */
    private String parentField;

    /**
     * TreeView显示内容字段
     */
    private String showFields;

    /**
     * TreeView根值
     */
    private String rootValue;

    /**
     * 是否可多选
     */
    private boolean canOpenFlg;

    /**
     * TreeView的数据列表
     */
    private List<TraceViewSelectItemModel> traceViewDataList;

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    /**
     * Returns the name of the key field as stored. It is not checked against any item's
     * JSONObject.
     */
    public String getKeyField() {
        return keyField;
    }

    public void setKeyField(String keyField) {
        this.keyField = keyField;
    }

    /**
     * Returns the name of the parent field as stored. Any parent lookup using it is done
     * elsewhere.
     */
    public String getParentField() {
        return parentField;
    }

    public void setParentField(String parentField) {
        this.parentField = parentField;
    }

    public String getShowFields() {
        return showFields;
    }

    public void setShowFields(String showFields) {
        this.showFields = showFields;
    }

    /**
     * Returns the root value as a string. It is null until set, and an empty string is stored as
     * is.
     */
    public String getRootValue() {
        return rootValue;
    }

    public void setRootValue(String rootValue) {
        this.rootValue = rootValue;
    }

    /**
     * Only carries the boolean. This class applies no selection rule based on it.
     */
    public boolean isCanOpenFlg() {
        return canOpenFlg;
    }

    public void setCanOpenFlg(boolean canOpenFlg) {
        this.canOpenFlg = canOpenFlg;
    }

    /**
     * Returns the stored list reference, which is null until setTraceViewDataList is called.
     */
    public List<TraceViewSelectItemModel> getTraceViewDataList() {
        return traceViewDataList;
    }

    public void setTraceViewDataList(List<TraceViewSelectItemModel> traceViewDataList) {
        this.traceViewDataList = traceViewDataList;
    }
}
