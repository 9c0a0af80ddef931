/*
 * Declares a one-method listener that is handed a CossGetSignPicResult through
 * onCossGetSignPicResult.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossGetSignPicResult;

public interface CossGetSignPicCallBack {
    void onCossGetSignPicResult(CossGetSignPicResult result);
}
