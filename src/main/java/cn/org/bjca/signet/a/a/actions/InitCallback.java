/*
 * Handles the batch init response and chooses how signing proceeds. With no PIN on the flow, it
 * checks whether any group needs one. If so, it collects the PIN through the keyboard, or through
 * fingerprint when "_FINGER_IV" is stored; otherwise it asks for confirmation in a dialog. With a
 * PIN already supplied, it refuses to go on when every group has a matching NO_PIN policy, and
 * otherwise signs at once. Each path that continues ends in flow.signBatchData with this response.
 */
package cn.org.bjca.signet.a.a.actions;

import android.text.TextUtils;
import android.view.View;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignInitResponse;
import cn.org.bjca.signet.component.core.utils.FingerprintUtil;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.dialog.ConfirmDialog;
import cn.org.bjca.signet.error.SignetException;

import java.util.List;

class InitCallback implements ResultCallback<BatchSignInitResponse> {

    final BatchSignFlow flow;

    InitCallback(BatchSignFlow batchSignFlow) {
        this.flow = batchSignFlow;
    }

    @Override
    public void onSuccess(final BatchSignInitResponse response) {

        // A non-"0" errCode stops here, before any policy check or prompt.
        if (!"0".equalsIgnoreCase(response.getErrCode())) {
            flow.activity.deliverError(response.getErrCode(), response.getErrMsg());
            return;
        }

        if (TextUtils.isEmpty(flow.userPin)) {

            // Hidden before any prompt is shown; signBatchData shows loading again once input
            // arrives.
            flow.activity.hideLoading();

            /* 继续判断是否存在需要 pin 的策略，如果存在，则使用用户的 pin。 */

            List<BatchSignInitResponse.BatchUserSignDataGroupInitListBean> batchUserSignDataGroupInitListBeanList = response.getBatchUserSignDataGroupInitList();
            boolean hasPinPolicy = false;
            // Stops at the first group with a matching USE_PIN policy. A policy read error ends
            // the flow with code 0x12200000.
            for (int i = 0; i < batchUserSignDataGroupInitListBeanList.size(); i++) {
                //遍历算法策略列表，如果存在一个 USE_PIN 的策略，那么就认为该批量签名中，包含使用 pin 的策略。
                try {
                    hasPinPolicy = flow.hasPinPolicy(batchUserSignDataGroupInitListBeanList.get(i).getAlgoPolicy(),
                            batchUserSignDataGroupInitListBeanList.get(i).getSignType());
                } catch (SignetException e) {
                    flow.activity.deliverError("0x12200000", e.getMessage());
                    return;
                }
                if (hasPinPolicy) {
                    break;
                }
            }

            if (hasPinPolicy) {

                // With no stored "_FINGER_IV" value the PIN keyboard is shown. Otherwise
                // fingerprint runs, and AuthCallback handles the outcome.
                if (TextUtils.isEmpty(flow.certManager.getField(flow.userId, "_FINGER_IV"))) {

                    KeyBoardUtil.showKeyBoard(flow.activity, new PinEntryCallback(this, response));

                } else {
                    FingerprintUtil.authenticate2(flow.activity, flow.userId, new AuthCallback(this, response));
                }

            } else {
                // When no group needs a PIN, the user only confirms. Cancel reports the
                // user-cancel error; confirm signs each group with the stored random PIN or a null
                // PIN.
                String title = "";
                String msg = flow.activity.getString(R.string.bjca_signet_sign_confirm_hint);

                new ConfirmDialog(
                        flow.activity, title, msg,
                        flow.activity.getString(R.string.bjca_signet_cancel),
                        flow.activity.getString(R.string.bjca_signet_confirm),
                        view -> onCancel(view), view -> onConfirm(response, view)).show();
            }
        } else {

            List<BatchSignInitResponse.BatchUserSignDataGroupInitListBean> batchUserSignDataGroupInitListBeanList = response
                    .getBatchUserSignDataGroupInitList();
            int count = 0;

            // Counts the groups that have a matching NO_PIN policy. For example, 3 of 3 gives
            // count == size and the PIN is refused with 0x12200001, while 2 of 3 lets signing go
            // on. An empty group list gives 0 == 0 and is refused as well.
            for (int i = 0; i < batchUserSignDataGroupInitListBeanList.size(); i++) {

                boolean hasNoPinPolicy;
                try {
                    hasNoPinPolicy = flow.hasNoPinPolicy(
                            batchUserSignDataGroupInitListBeanList.get(i).getAlgoPolicy(),
                            batchUserSignDataGroupInitListBeanList.get(i).getSignType());
                } catch (SignetException e) {
                    flow.activity.deliverError("0x12200000", e.getMessage());
                    return;
                }

                if (hasNoPinPolicy) {
                    count++;
                }
            }

            if (count == batchUserSignDataGroupInitListBeanList.size()) {
                flow.activity.deliverError("0x12200001", flow.activity.getString(R.string.bjca_signet_err_no_pin_policy));
                return;
            }

            flow.signBatchData(response);
        }
    }

    private void onCancel(View view) {
        flow.activity.deliverError("0x11000001", flow.activity.getString(R.string.bjca_signet_err_user_cancel));
    }

    private void onConfirm(BatchSignInitResponse response, View view) {
        flow.signBatchData(response);
    }

    @Override
    public void onFailure(String errCode, String errMsg) {
        flow.activity.deliverError(errCode, errMsg);
    }
}
