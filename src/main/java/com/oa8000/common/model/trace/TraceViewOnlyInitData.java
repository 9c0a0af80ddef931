/*
 * Read-only trace page init data: it reuses every field of TraceInitData, fixes the inherited page
 * mark in its constructor, and adds one flag for whether the trace's end is a handout template.
 */
package com.oa8000.common.model.trace;

/**
 * 流程只读页面所需要的初始化数据
 * <p>Title: TraceViewOnlyInitData</p>
 * <p>Description: 流程只读页面所需要的初始化数据</p>
 */

public class TraceViewOnlyInitData extends TraceInitData {

    /**
     * 当流程走向终点时，是否为分发范本标志
     */
    private boolean onlyHandoutWordFlag;

    /**
     * Every instance starts with the inherited tracePageMark set to 8. A later write to that field
     * elsewhere can still change it.
     */
    public TraceViewOnlyInitData() {
        tracePageMark = 8;
    }

    public boolean isOnlyHandoutWordFlag() {
        return onlyHandoutWordFlag;
    }

    public void setOnlyHandoutWordFlag(boolean onlyHandoutWordFlag) {
        this.onlyHandoutWordFlag = onlyHandoutWordFlag;
    }

}
