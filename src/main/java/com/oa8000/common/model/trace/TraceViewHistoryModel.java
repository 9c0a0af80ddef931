/*
 * Bundles the view-history page's result: one applicant model plus a list of step models. Both are
 * fixed at construction since there are no setters.
 */
package com.oa8000.common.model.trace;

import java.util.List;

/**
 * 流程查看历史页面返回数据
 * <p>Title: TraceViewHistoryModel</p>
 */

public class TraceViewHistoryModel {
    private TraceViewHistoryApplyerModel applyerModel;

    private List<TraceViewHistoryStepModel> stepModelList;

    /**
     * Stores both arguments as given, with no null check and no copy of the list.
     */
    public TraceViewHistoryModel(TraceViewHistoryApplyerModel applyerModel, List<TraceViewHistoryStepModel> stepModelList) {
        this.applyerModel = applyerModel;
        this.stepModelList = stepModelList;
    }

    public TraceViewHistoryApplyerModel getApplyerModel() {
        return applyerModel;
    }


    /**
     * Returns the same list given to the constructor, so its contents can still be changed through
     * this reference.
     */
    public List<TraceViewHistoryStepModel> getStepModelList() {
        return stepModelList;
    }

}
