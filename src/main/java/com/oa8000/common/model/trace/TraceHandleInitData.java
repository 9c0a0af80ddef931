/*
 * Subclass of TraceWaitInitData whose constructor sets the inherited tracePageMark to 4.
 */
package com.oa8000.common.model.trace;

public class TraceHandleInitData extends TraceWaitInitData {

	public TraceHandleInitData() {
		// tracePageMark用于区别公文页面
		tracePageMark = 4;
	}

}
