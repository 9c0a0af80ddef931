/*
 * Callbacks that, except for backForFinish, all receive a TraceData; gotoPop is overloaded, with
 * and without a leading button name.
 */
package com.oa8000.common.model.trace;

public interface TraceActivityInterface {
    void backForFinish();

    void gotoPop(String  buttonName,TraceData traceData);

    void popBackAction(TraceData traceData);

    void writeMind(TraceData traceData);

    void gotoPop(TraceData traceData);

    void getEntityData(TraceData traceData);
}
