package com.jallaza.imsdk.client.bean.message;

/**
 * 消息体格式类
 */
public interface SIMFormat {
    /**
     * 消息体自定义数值
     */
    int value();
}
