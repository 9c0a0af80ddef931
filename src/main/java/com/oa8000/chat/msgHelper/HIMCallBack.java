/*
 * Outcome callback: success gets an HIMResponseSuccess, error an HIMResponseError.
 */
package com.oa8000.chat.msgHelper;

public interface HIMCallBack {
    void success(HIMResponseSuccess responseSuccess);
    void error(HIMResponseError responseError);
}
