/*
 * Holds one field definition for a trace tree view: its ID, a data-type flag, a key field and a
 * display field. The fields are public as well as having accessors, so direct writes bypass the
 * setters, which only assign anyway.
 */
package com.oa8000.common.model.trace;

/**
 * 流程流程xml中tree定义的字段Model信息
 * <p>Title: TraceViewInfoModel</p>
 * <p>Description: 流程流程xml中tree定义的字段Model信息</p>
 */
public class TraceViewInfoModel {

    /**
     * 流程TreeViewId
     */
    public String traceTreeViewId;
    /**
     * 流程数据类型（数据库（0）or模拟数据（1））
     */
    public int typeFlg;
    /**
     * Key字段
     */
    public String treeField;
    /**
     * 显示字段
     */
    public String viewField;

    public String getTraceTreeViewId() {
        return traceTreeViewId;
    }

    public void setTraceTreeViewId(String traceTreeViewId) {
        this.traceTreeViewId = traceTreeViewId;
    }

    /**
     * Defaults to 0, which the field comment marks as database data. An unset instance therefore
     * reads as database-backed, while 1 marks simulated data.
     */
    public int getTypeFlg() {
        return typeFlg;
    }

    public void setTypeFlg(int typeFlg) {
        this.typeFlg = typeFlg;
    }

    public String getTreeField() {
        return treeField;
    }

    public void setTreeField(String treeField) {
        this.treeField = treeField;
    }

    public String getViewField() {
        return viewField;
    }

    public void setViewField(String viewField) {
        this.viewField = viewField;
    }
}
