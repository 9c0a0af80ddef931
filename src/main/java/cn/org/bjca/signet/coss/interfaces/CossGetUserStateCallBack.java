/*
 * Declares a one-method listener that is handed a CossGetUserStateResult through onGetUserState.
 */
package cn.org.bjca.signet.coss.interfaces;

import cn.org.bjca.signet.coss.bean.CossGetUserStateResult;

public interface CossGetUserStateCallBack {
    void onGetUserState(CossGetUserStateResult result);
}
