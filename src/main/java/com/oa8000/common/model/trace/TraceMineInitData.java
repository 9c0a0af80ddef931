/*
 * Extends TraceInitData with the flags for one trace page, and sets the inherited tracePageMark to
 * 1 when constructed. The three boolean flags start false and useFreePathFlg starts at 0 until
 * set.
 */
package com.oa8000.common.model.trace;

public class TraceMineInitData  extends TraceInitData {

    private boolean doingFlg;

    public boolean isDoingFlg() {
        return doingFlg;
    }

    public void setDoingFlg(boolean doingFlg) {
        this.doingFlg = doingFlg;
    }

    private boolean isDefinedSystemFlg;

    public boolean isDefinedSystemFlg() {
        return isDefinedSystemFlg;
    }

    public void setDefinedSystemFlg(boolean definedSystemFlg) {
        isDefinedSystemFlg = definedSystemFlg;
    }

    private int useFreePathFlg;

    public int getUseFreePathFlg() {
        return useFreePathFlg;
    }

    public void setUseFreePathFlg(int useFreePathFlg) {
        this.useFreePathFlg = useFreePathFlg;
    }

    private boolean noPathFlg;

    public boolean isNoPathFlg() {
        return noPathFlg;
    }

    public void setNoPathFlg(boolean noPathFlg) {
        this.noPathFlg = noPathFlg;
    }

    /**
     * Sets the inherited tracePageMark to 1, whereas TraceReadInitData sets it to 6.
     */
    public TraceMineInitData () {
        tracePageMark = 1;
    }
}
