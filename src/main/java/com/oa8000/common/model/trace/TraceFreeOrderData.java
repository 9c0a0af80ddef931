/*
 * Extends TraceData with a nextTraceUserList string and a goonFlag boolean. The constructor passes
 * an existing TraceData to the superclass constructor, so the list starts null and the flag starts
 * false.
 */
package com.oa8000.common.model.trace;

public class TraceFreeOrderData extends TraceData {
	
	private String nextTraceUserList;
	
	private boolean goonFlag;
	
    public TraceFreeOrderData(TraceData traceData) {
        super(traceData);
    }
    
	public String getNextTraceUserList() {
		return nextTraceUserList;
	}

	public void setNextTraceUserList(String nextTraceUserList) {
		this.nextTraceUserList = nextTraceUserList;
	}

	public boolean isGoonFlag() {
		return goonFlag;
	}

	public void setGoonFlag(boolean goonFlag) {
		this.goonFlag = goonFlag;
	}
    
}
