/*
 * Turns the outcome of a fingerprint prompt into the signing flow's next step. A recovered PIN
 * resumes signing, and stop() switches to keyboard entry. The other two outcomes end the flow with
 * a failure sent to the flow's callback.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.protocols.SignInitResponse;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;
import cn.org.bjca.signet.callback.ProgressCallback;

class SignPinCallback implements ProgressCallback {
    final SignPinFlow flow;
    final SignInitResponse signInitResponse;
    final boolean hasNoPin;

    SignPinCallback(SignPinFlow flow, SignInitResponse signInitResponse,
                    boolean hasNoPin) {
        this.flow = flow;
        this.signInitResponse = signInitResponse;
        this.hasNoPin = hasNoPin;
    }

    @Override
    public void start() {
        // The no-argument start is reported as a user cancel, with the same code and message as
        // the keyboard's cancel.
        this.flow.callback.onFailure("0x11000001", this.flow.context.getString(R.string.bjca_signet_err_user_cancel));
    }

    @Override
    public void start(String pin) {
        this.flow.pin = pin;
        this.flow.submitSign(this.signInitResponse, this.hasNoPin);
    }

    // Falls back to entering the PIN on the keyboard
    @Override
    public void stop() {
        KeyBoardUtil.showKeyBoard(this.flow.context, new PinKeyboardCallback(this));
    }

    @Override
    public void stop(String errMsg) {
        // The message passes through unchanged under the generic code 0x12200000.
        this.flow.callback.onFailure("0x12200000", errMsg);
    }
}
