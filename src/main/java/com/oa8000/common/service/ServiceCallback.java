/*
 * Generic callback that delivers one result of type T.
 */
package com.oa8000.common.service;

/**
 * 接口回调
 */
public interface ServiceCallback<T> {
    void setResult(T result);
}
