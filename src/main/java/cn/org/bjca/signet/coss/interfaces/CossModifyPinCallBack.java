/*
 * Declares a one-method listener that is handed a CossModifyPinResult through onModifyPinResult.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossModifyPinResult;

public interface CossModifyPinCallBack {
    void onModifyPinResult(CossModifyPinResult result);
}
