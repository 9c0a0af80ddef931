/*
 * Declares a one-method listener that is handed a CossResultBase through onSetFinger.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossResultBase;

public interface CossSetFingerCallBack {
    void onSetFinger(CossResultBase result);
}
