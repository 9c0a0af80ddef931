/*
 * Extends TraceData with the user-selection state of a single node: the node's user IDs and the
 * IDs ticked on the page (both held as plain strings), a select flag, a free-path flag and a path
 * title. Instances are built only from an existing TraceData.
 */
package com.oa8000.common.model.trace;

/**
 * 流程用户选择数据
 */
public class TraceUserSelectData extends TraceData {

    /**
     * 单节点的用户ID列表
     */
    private String userIdList;

    /**
     * 页面上勾选上的人
     */
    private String selectUserIdList;

    /**
     * 选择用户标记
     */
    private boolean selectUserFlg;

    /**
     * 是否为自由流程
     */
    private boolean isFreePathOrder;
    /**
     * 路径Title
     */
    private String pathTitle;

    /**
     * Hands the given TraceData to the superclass constructor. The fields declared here start null
     * or false whatever the argument holds.
     */
    public TraceUserSelectData(TraceData traceData) {
        super(traceData);

    }


    /**
     * Returns a single String, not a collection. Any splitting into IDs happens outside this
     * class.
     */
    public String getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(String userIdList) {
        this.userIdList = userIdList;
    }

    public String getSelectUserIdList() {
        return selectUserIdList;
    }

    public void setSelectUserIdList(String selectUserIdList) {
        this.selectUserIdList = selectUserIdList;
    }

    public boolean isSelectUserFlg() {
        return selectUserFlg;
    }

    public void setSelectUserFlg(boolean selectUserFlg) {
        this.selectUserFlg = selectUserFlg;
    }

    public boolean isFreePathOrder() {
        return isFreePathOrder;
    }

    /**
     * Writes the isFreePathOrder field, which the getter of the same bean name reads back.
     */
    public void setFreePathOrder(boolean freePathOrder) {
        isFreePathOrder = freePathOrder;
    }

    public String getPathTitle() {
        return pathTitle;
    }

    public void setPathTitle(String pathTitle) {
        this.pathTitle = pathTitle;
    }
}
