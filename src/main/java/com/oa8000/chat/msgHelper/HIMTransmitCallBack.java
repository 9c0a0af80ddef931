/*
 * Callback for a forward's outcome: an HIMResponseError or an HIMResponseTransmit.
 */
package com.oa8000.chat.msgHelper;

public interface HIMTransmitCallBack {
    void error(HIMResponseError error);
    void success(HIMResponseTransmit response);
}
