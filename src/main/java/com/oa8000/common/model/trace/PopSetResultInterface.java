package com.oa8000.common.model.trace;

/**
 * 跟踪流程，页面消息传递接口
 */
public interface PopSetResultInterface {
    /**
     * 按钮点击处理
     * @param buttonName 按钮名称
     * @param popTraceData 流程跟踪实体类
     */
    public void buttonClick(String buttonName, TraceData popTraceData);
}
