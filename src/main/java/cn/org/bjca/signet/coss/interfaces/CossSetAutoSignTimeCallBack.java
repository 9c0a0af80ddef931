/*
 * Declares a one-method listener that is handed a CossResultBase through
 * onCossSetAutoSignTimeResult.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossResultBase;

public interface CossSetAutoSignTimeCallBack {
    void onCossSetAutoSignTimeResult(CossResultBase result);
}
