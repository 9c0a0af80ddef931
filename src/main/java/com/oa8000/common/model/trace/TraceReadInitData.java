/*
 * Extends TraceInitData with the remark and display flags for the trace read page. The constructor
 * sets the inherited tracePageMark to 6. The flags start false and the remark starts null until
 * set.
 */
package com.oa8000.common.model.trace;

public class TraceReadInitData extends TraceInitData {

    private String remark;
    private boolean showMemoFlg;
    private boolean onlyHandoutWordFlag;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isShowMemoFlg() {
        return showMemoFlg;
    }

    public void setShowMemoFlg(boolean showMemoFlg) {
        this.showMemoFlg = showMemoFlg;
    }

    public boolean isOnlyHandoutWordFlag() {
        return onlyHandoutWordFlag;
    }

    public void setOnlyHandoutWordFlag(boolean onlyHandoutWordFlag) {
        this.onlyHandoutWordFlag = onlyHandoutWordFlag;
    }

    /**
     * Sets the inherited tracePageMark to 6, whereas TraceMineInitData uses 1.
     */
    public TraceReadInitData () {
        tracePageMark = 6;
    }
}
