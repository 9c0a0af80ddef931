/*
 * Handles the PIN keyboard shown when no "_FINGER_IV" is stored. A typed PIN is stored on the
 * shared flow and signing continues with the held init response, while cancel ends the flow with
 * the user-cancel error.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignInitResponse;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;

class PinEntryCallback implements KeyBoardUtil.KeyBoardCallback {

    final InitCallback outer;
    final BatchSignInitResponse response;

    PinEntryCallback(InitCallback outer, BatchSignInitResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onCancel() {
        outer.flow.activity.deliverError("0x11000001", outer.flow.activity.getString(R.string.bjca_signet_err_user_cancel));
    }

    @Override
    public void onKeyCode(String userPin) {

        // Stored before signing because signBatchData reads flow.userPin for USE_PIN groups.
        outer.flow.userPin = userPin;

        outer.flow.signBatchData(response);
    }
}
