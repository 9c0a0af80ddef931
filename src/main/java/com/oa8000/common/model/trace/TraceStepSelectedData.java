/*
 * Extends TraceData with the state of a step selection: a selected path detail string, a
 * concurrency flag, a must-concurrent flag and a list of concurrent paths. It can only be built
 * from an existing TraceData, whose handling is left to the superclass constructor. The fields
 * added here start null or false until set.
 */
package com.oa8000.common.model.trace;

import java.util.List;

public class TraceStepSelectedData extends TraceData {

    private String selectedTracePathDetailAryStr;
    private boolean conFlag;

    private List<ConcurrentTracePathModel> conPathList;

    /**
     * Passes data to the superclass constructor that takes a TraceData. The fields declared in
     * this class are not set here.
     */
    public TraceStepSelectedData(TraceData data) {
        super(data);
    }

    public String getSelectedTracePathDetailAryStr() {
        return selectedTracePathDetailAryStr;
    }

    public void setSelectedTracePathDetailAryStr(String selectedTracePathDetailAryStr) {
        this.selectedTracePathDetailAryStr = selectedTracePathDetailAryStr;
    }

    public boolean isConFlag() {
        return conFlag;
    }

    public void setConFlag(boolean conFlag) {
        this.conFlag = conFlag;
    }

    /**
     * Returns the stored list itself, or null if none was set, so callers must check for null
     * before iterating.
     */
    public List<ConcurrentTracePathModel> getConPathList() {
        return conPathList;
    }

    public void setConPathList(List<ConcurrentTracePathModel> conPathList) {
        this.conPathList = conPathList;
    }

    public boolean isMustConFlg() {
        return mustConFlg;
    }

    public void setMustConFlg(boolean mustConFlg) {
        this.mustConFlg = mustConFlg;
    }

    private boolean mustConFlg;
}
