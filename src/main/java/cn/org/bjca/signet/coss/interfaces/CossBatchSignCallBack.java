/*
 * Declares a one-method listener that is handed a CossBatchSignResult through
 * onCossBatchSignResult.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossBatchSignResult;

public interface CossBatchSignCallBack {
    void onCossBatchSignResult(CossBatchSignResult result);
}
