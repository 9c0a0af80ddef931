/*
 * Callback taking one result whose type each call site chooses.
 */
package com.oa8000.common.service;

public interface AppResultCall {
    <T> void resultCall(T result);
}
