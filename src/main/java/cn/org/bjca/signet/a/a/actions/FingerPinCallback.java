/*
 * Handles the PIN keyboard that AuthCallback opens instead of fingerprint. It reaches the flow
 * through AuthCallback and InitCallback, stores the typed PIN and signs the init response held by
 * AuthCallback, or reports user cancel.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;

class FingerPinCallback implements KeyBoardUtil.KeyBoardCallback {

    final AuthCallback outer;

    FingerPinCallback(AuthCallback authCallback) {
        this.outer = authCallback;
    }

    @Override
    public void onCancel() {
        outer.outer.flow.activity.deliverError("0x11000001", outer.outer.flow.activity.getString(R.string.bjca_signet_err_user_cancel));
    }

    @Override
    public void onKeyCode(String userPin) {

        outer.outer.flow.userPin = userPin;

        outer.outer.flow.signBatchData(outer.response);
    }
}
