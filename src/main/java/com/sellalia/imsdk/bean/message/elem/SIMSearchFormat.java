/*
 * Search scope kinds; value() is the declaration index, so ALL is 0, FILE 1 and MEDIA 2.
 */
package com.sellalia.imsdk.bean.message.elem;

/**
 * 搜索消息的类型
 */

public enum  SIMSearchFormat {
    /**
     * 所有
     */
    ALL,
    /**
     * 文件
     */
    FILE,
    /**
     * 媒体
     */
    MEDIA;

    public int value() {
        return ordinal();
    }
}
