/*
 * Describes one step in a trace's view history: an order number, a step ID, a path title and the
 * list of users who handled the step. All are plain accessors. Nothing here sorts by orderId or
 * links stepId to other data.
 */
package com.oa8000.common.model.trace;

import java.util.List;

/**
 * 流程查看历史步骤信息Model
 * <p>Title: TraceViewHistoryStepModel</p>
 * <p>Description: 流程查看历史步骤信息Model</p>
 */

public class TraceViewHistoryStepModel {

    /**
     * 排序数字
     */
    private int orderId;

    /**
     * 步骤Id
     */
    private int stepId;

    /**
     * 路径名称
     */
    private String pathTitle;

    /**
     * 步骤用户集合
     */
    private List<TraceViewHistoryStepUserModel> userModelList;


    /**
     * Defaults to 0 when unset. Ordering by it is up to the caller.
     */
    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getStepId() {
        return stepId;
    }

    public void setStepId(int stepId) {
        this.stepId = stepId;
    }

    public String getPathTitle() {
        return pathTitle;
    }

    public void setPathTitle(String pathTitle) {
        this.pathTitle = pathTitle;
    }

    /**
     * Returns the stored list reference, which is null until setUserModelList is called.
     */
    public List<TraceViewHistoryStepUserModel> getUserModelList() {
        return userModelList;
    }

    public void setUserModelList(List<TraceViewHistoryStepUserModel> userModelList) {
        this.userModelList = userModelList;
    }

}
