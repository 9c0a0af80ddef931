/*
 * One row of a to-do list: the trace instance index id, a selection flag, and the
 * TraceCustomViewShowModel cells to show.
 */
package com.oa8000.common.model.trace;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的待办classifiedList/List/list实体
 */
public class TraceClassifiedViewModel {
    /**
     * Starts as an empty list, so getShowList is non-null until setShowList(null) is called; the
     * getter returns this same list, so changes made by callers change the row.
     */
    private List<TraceCustomViewShowModel> showList = new ArrayList<>();
    private String traceInstanceIndexId;

    public String getTraceInstanceIndexId() {
        return traceInstanceIndexId;
    }

    public void setTraceInstanceIndexId(String traceInstanceIndexId) {
        this.traceInstanceIndexId = traceInstanceIndexId;
    }

    private boolean chooseFlag;

    public boolean isChooseFlag() {
        return chooseFlag;
    }

    public void setChooseFlag(boolean chooseFlag) {
        this.chooseFlag = chooseFlag;
    }

    public List<TraceCustomViewShowModel> getShowList() {
        return showList;
    }

    public void setShowList(List<TraceCustomViewShowModel> showList) {
        this.showList = showList;
    }
}
