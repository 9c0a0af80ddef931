package com.oa8000.common.model.trace;

import com.oa8000.common.model.webview.BaseWebViewInterface;

/**
 * @description：审批中心交互调用的接口(客户端继承本接口)
 */
public interface TraceWebViewInterface extends BaseWebViewInterface {

    /**
     * 批次操作（待办/审批列表）
     * @param traceData
     */
    void doTrace(TraceData traceData);


    /**
     * 页面加载完成
     */
    void jsLoadFinish();

    /**
     * 页面加载失败
     */
    void jsLoadError();

}
