/*
 * Lets a fragment turn TraceData into an entity string, which may throw OaException, and rebuild
 * its view from such a string.
 */
package com.oa8000.common.model.trace;

import com.oa8000.common.service.OaException;

public interface TraceFragmentInterface {
	String getEntityData(TraceData traceData) throws OaException;

	void initView(String entStr);
}
