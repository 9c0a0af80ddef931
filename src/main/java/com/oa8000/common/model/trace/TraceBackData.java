/*
 * Copies a TraceData and adds the input for sending a trace back: a list of TraceRetreatModel
 * entries, a target step id, and two flags for going back to the last step or to the creator.
 */
package com.oa8000.common.model.trace;

import java.util.List;

public class TraceBackData extends TraceData{

    public TraceBackData(TraceData traceData) {
        super(traceData);
    }

    /**
     * Stored and returned by reference; null until setRetreatList is called.
     */
    private List<TraceRetreatModel> retreatList;
    private String backToStepId;//退回节点id
    /**
     * Both flags start false, and nothing here keeps them and backToStepId from being set
     * together.
     */
    private boolean backToLastFlag;
    private boolean backToCreateFlag;//退回创建者

    public List<TraceRetreatModel> getRetreatList() {
        return retreatList;
    }

    public void setRetreatList(List<TraceRetreatModel> retreatList) {
        this.retreatList = retreatList;
    }

    public String getBackToStepId() {
        return backToStepId;
    }

    public void setBackToStepId(String backToStepId) {
        this.backToStepId = backToStepId;
    }

    public boolean isBackToLastFlag() {
        return backToLastFlag;
    }

    public void setBackToLastFlag(boolean backToLastFlag) {
        this.backToLastFlag = backToLastFlag;
    }

    public boolean isBackToCreateFlag() {
        return backToCreateFlag;
    }

    public void setBackToCreateFlag(boolean backToCreateFlag) {
        this.backToCreateFlag = backToCreateFlag;
    }
}
