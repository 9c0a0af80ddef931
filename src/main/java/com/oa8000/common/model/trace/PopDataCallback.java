/*
 * A single callback that hands a TraceData to its implementer.
 */
package com.oa8000.common.model.trace;

public interface PopDataCallback {
    void popDataCallback(TraceData traceData);
}
