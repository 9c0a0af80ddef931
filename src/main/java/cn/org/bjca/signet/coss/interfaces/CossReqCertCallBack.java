/*
 * Declares a one-method listener that is handed a CossReqCertResult through onCossReqCert.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossReqCertResult;

public interface CossReqCertCallBack {
    void onCossReqCert(CossReqCertResult result);
}
