/*
 * Declares a one-method listener that is handed a CossSignPinResult through onCossSignPin.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossSignPinResult;

public interface CossSignPinCallBack {
    void onCossSignPin(CossSignPinResult result);
}
