/*
 * Handles the outcome of the fingerprint prompt opened by InitCallback. A supplied PIN is stored
 * on the shared BatchSignFlow, and signing continues with the init response held here. stop()
 * falls back to the PIN keyboard, and the other two outcomes end the flow with an error.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignInitResponse;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;
import cn.org.bjca.signet.callback.ProgressCallback;

class AuthCallback implements ProgressCallback {

    final InitCallback outer;
    final BatchSignInitResponse response;

    AuthCallback(InitCallback outer, BatchSignInitResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void start() {
        outer.flow.activity.deliverError("0x11000001", outer.flow.activity.getString(R.string.bjca_signet_err_user_cancel));
    }

    @Override
    public void start(String userPin) {

        // The PIN must be stored first, because signBatchData reads flow.userPin for groups whose
        // policy is USE_PIN.
        outer.flow.userPin = userPin;

        outer.flow.signBatchData(response);
    }

    @Override
    public void stop() {

        KeyBoardUtil.showKeyBoard(outer.flow.activity, new FingerPinCallback(this));
    }

    @Override
    public void stop(String errMsg) {
        outer.flow.activity.deliverError("0x12200000", errMsg);
    }
}
