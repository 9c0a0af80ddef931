package com.oa8000.common.model.hrwork;

/**
 * 功能: 签到状态和颜色
 */

public class RecordStateAndColorModel {
    /**
     * 状态
     */
    public String state;
    /**
     * 颜色
     */
    public int color;
}
