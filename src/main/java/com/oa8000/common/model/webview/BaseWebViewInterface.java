/*
 * Callbacks an implementing client supplies for web-view interaction, including app calls that
 * carry a WebviewDataModel and text alerts.
 */
package com.oa8000.common.model.webview;

/**
 * @description：交互调用的接口
 */
public interface BaseWebViewInterface {

    /**
     * 页面加载完成
     */
    void webViewLoadFinish();

    void doFinishToLastPage();

    void doCallApp(WebviewDataModel webviewDataModel);

    /**
     * 弹出提示信息
     * @param message
     */
    void alert(String message);

}
