/*
 * Keyboard step for a signing flow. Cancelling reports 0x11000001 with the user-cancel message. A
 * typed PIN is stored in the shared flow's pin field, and signing then resumes with the original
 * sign-init response.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;

class PinKeyboardCallback implements KeyBoardUtil.KeyBoardCallback {
    final SignPinCallback outer;

    PinKeyboardCallback(SignPinCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onCancel() {
        this.outer.flow.callback.onFailure("0x11000001", this.outer.flow.context.getString(R.string.bjca_signet_err_user_cancel));
    }

    @Override
    public void onKeyCode(String keyCode) {
        this.outer.flow.pin = keyCode;
        this.outer.flow.submitSign(this.outer.signInitResponse, this.outer.hasNoPin);
    }
}
