/*
 * Declares a one-method listener that is handed a CossSignResult through onCossSign.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossSignResult;

public interface CossSignCallBack {
    void onCossSign(CossSignResult result);
}
