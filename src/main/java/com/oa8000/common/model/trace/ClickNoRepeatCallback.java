package com.oa8000.common.model.trace;

/**
 * 防重复点击监听
 */
public interface ClickNoRepeatCallback {

    /**
     * 防重复点击监听
     */
    void canClick();
}
