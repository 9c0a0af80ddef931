/*
 * Drives one signing session as a chain of asynchronous steps, and each step starts the next from
 * its success callback. start obtains an access token, checkKeyState refuses a PIN-locked key,
 * requestSignInit fetches the data to sign, handleSignInit chooses how the PIN is obtained, and
 * submitSign signs locally and finalises with the server. The pin field is shared state: the
 * caller's PIN, a typed or fingerprint PIN, or the stored random PIN is placed there before
 * submitSign reads it. Each failure branch reports to the caller's SignDataCallback. The context
 * is cast to SignetCoreApiActivity, so it must be one.
 */
package cn.org.bjca.signet.a.a.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.component.core.bean.protocols.SignFinishRequest;
import cn.org.bjca.signet.component.core.bean.protocols.SignFinishResponse;
import cn.org.bjca.signet.component.core.bean.protocols.SignInitResponse;
import cn.org.bjca.signet.component.core.bean.protocols.UserSignInitRequest;
import cn.org.bjca.signet.component.core.utils.AppPolicyUtil;
import cn.org.bjca.signet.component.core.utils.CommonUtils;
import cn.org.bjca.signet.component.core.utils.FingerprintUtil;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.component.core.utils.SignetCryptoUtil;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.callback.SignDataCallback;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.dialog.ConfirmDialog;
import cn.org.bjca.signet.error.SignetException;

import java.util.List;

public class SignPinFlow {

    /**
     * Provides the app policy for hasNoPinPolicy and the per-key fields _FINGER_IV and
     * _RANDOM_PIN.
     */
    private final UserInfoStore certStore;
    private final String signDataGroupId;
    private final String keyName;
    /**
     * Package-private so the keyboard and fingerprint callbacks can write the PIN they collect
     * before calling submitSign. A null or empty value means the caller supplied none, which sends
     * handleSignInit to a prompt.
     */
    String pin;
    SignDataCallback callback;
    Context context;
    /**
     * Assigned only in the login callback of start, and sent with every request in this class, so
     * start must run before any of them.
     */
    private String accessToken;

    public SignPinFlow(Context context, String keyName, String signDataGroupId, String pin, SignDataCallback callback) {
        this.context = context;
        this.keyName = keyName;
        this.signDataGroupId = signDataGroupId;
        this.pin = pin;
        this.callback = callback;
        certStore = UserInfoStore.getInstance(context);
    }

    /**
     * Errcode "0" with state PIN_LOCKED (any case) fails with the frozen message, which is
     * formatted from the reported lock time. Any other state moves on to requestSignInit. A
     * non-zero errCode or a transport failure is forwarded as received.
     */
    private void checkKeyState() {
        GetKeyStateRequest getKeyStateRequest = new GetKeyStateRequest();
        getKeyStateRequest.setAccessToken(accessToken);
        ServerRequest.sendAsync(
                context,
                "m2/getuserkeystate",
                getKeyStateRequest,
                GetKeyStateResponse.class,
                new ResultCallback<GetKeyStateResponse>() {
                    @Override
                    public void onSuccess(GetKeyStateResponse result) {
                        String errCode = result.getErrCode();
                        if ("0".equals(errCode)) {
                            if ("PIN_LOCKED".equalsIgnoreCase(result.getState())) {
                                callback.onFailure("0x12200000",
                                        context.getString(R.string.bjca_signet_key_frozen_format,
                                                CommonUtils.formatDuration(context, result.getLockTime())));
                            } else {
                                requestSignInit();
                            }
                        } else {
                            callback.onFailure(errCode, result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        callback.onFailure(errCode, errMsg);
                    }
                });
    }

    /**
     * Cancel button of the no-PIN confirmation dialog, reported as a user cancel.
     */
    private void onCancelClicked(View v) {
        callback.onFailure(
                "0x11000001",
                context.getString(R.string.bjca_signet_err_user_cancel));
    }

    /**
     * Chooses the PIN source from two facts: whether the caller supplied a PIN, and whether the
     * key's policy says this algorithm and sign type need none. A supplied PIN under a no-PIN
     * policy is rejected with 0x12200001; otherwise a supplied PIN signs at once. Without a PIN, a
     * no-PIN key asks for confirmation and signs with the stored random PIN. A PIN key prompts by
     * keyboard or fingerprint.
     */
    private void handleSignInit(final SignInitResponse signInitResponse) {
        boolean hasNoPin;
        try {
            hasNoPin = hasNoPinPolicy(signInitResponse.getAlgoPolicy(), signInitResponse.getSignType());
        } catch (SignetException e) {
            callback.onFailure("0x12200000", e.getMessage());
            return;
        }

        if (!TextUtils.isEmpty(pin)) {
            if (hasNoPin) {
                callback.onFailure(
                        "0x12200001",
                        context.getString(R.string.bjca_signet_err_no_pin_policy));
            } else {
                submitSign(signInitResponse, false);
            }
        } else {
            ((SignetCoreApiActivity) context).hideLoading();
            if (hasNoPin) {
                new ConfirmDialog(context,
                        "",
                        context.getString(R.string.bjca_signet_sign_confirm_hint) + "\n" + signInitResponse.getMemo(),
                        context.getString(R.string.bjca_signet_cancel),
                        context.getString(R.string.bjca_signet_confirm),
                        v -> onCancelClicked(v),
                        v ->
                            useRandomPin(signInitResponse, v)).show();
            } else {
                // Without a stored fingerprint IV the PIN is entered on the keyboard
                if (TextUtils.isEmpty(certStore.getField(keyName, "_FINGER_IV"))) {
                    KeyBoardUtil.showKeyBoard(context, new KeyBoardUtil.KeyBoardCallback() {
                        @Override
                        public void onCancel() {
                            callback.onFailure("0x11000001", context.getString(R.string.bjca_signet_err_user_cancel));
                        }

                        @Override
                        public void onKeyCode(String keyCode) {
                            pin = keyCode;
                            // A keyboard PIN is a user PIN, so useRandomPin is false and onSigned
                            // later receives this PIN.
                            submitSign(signInitResponse, false);
                        }
                    });
                } else {
                    // hasNoPin is always false on this branch. The fingerprint callback carries it
                    // and the sign-init response back into submitSign.
                    FingerprintUtil.authenticate2(context, keyName, new SignPinCallback(this, signInitResponse, hasNoPin));
                }
            }
        }
    }

    /**
     * Confirm path for keys that need no PIN. The PIN is the value stored for this key under
     * _RANDOM_PIN, and passing true keeps it out of the reported result.
     */
    private void useRandomPin(SignInitResponse signInitResponse, View v) {
        pin = certStore.getField(keyName, "_RANDOM_PIN");
        submitSign(signInitResponse, true);
    }

    /**
     * Signs every item of the sign-init response locally with the current pin, then sends the same
     * list objects to m2/signdatafinish and merges the server's answer into them. Precondition:
     * pin has been set by the caller or a prompt. useRandomPin only decides whether onSigned
     * receives that PIN or null.
     */
    void submitSign(SignInitResponse signInitResponse, boolean useRandomPin) {
        ((SignetCoreApiActivity) context).showLoading();

        final String algoPolicy = signInitResponse.getAlgoPolicy();
        String signType = signInitResponse.getSignType();
        String dataType = signInitResponse.getDataType();
        final String signDataGroupId = signInitResponse.getSignDataGroupId();
        final List<SignDataInfos> signDataInfos = signInitResponse.getSignDataInfos();
        try {
            SignetCryptoUtil.signDataList(
                    context,
                    signDataInfos,
                    algoPolicy,
                    signType,
                    dataType,
                    keyName,
                    pin);
        } catch (SignetException e) {
            // A local signing failure stops before any finish request is sent and is reported as
            // 0x12200000.
            e.printStackTrace();
            callback.onFailure("0x12200000", e.getMessage());
            return;
        }
        SignFinishRequest signFinishRequest = new SignFinishRequest();
        signFinishRequest.setAccessToken(accessToken);
        signFinishRequest.setSignDataGroupId(signDataGroupId);
        signFinishRequest.setSignDataInfos(signDataInfos);
        ServerRequest.sendAsync(
                context,
                "m2/signdatafinish",
                signFinishRequest,
                SignFinishResponse.class,
                new ResultCallback<SignFinishResponse>() {
                    @Override
                    public void onSuccess(SignFinishResponse result) {
                        String errCode = result.getErrCode();
                        if ("0".equalsIgnoreCase(errCode)) {
                            String cert = result.getCert();
                            List<SignDataInfos> resultSignDataInfos = result.getSignDataInfos();
                            // Matches each local item to server items by job ID, ignoring case. It
                            // copies the signature, errCode and businessId, and takes signParame
                            // from the server only when the local one is empty. For local IDs A, B
                            // and a server list B, A, each item gets its own match's fields. An
                            // unmatched local item keeps its values, and with duplicate server IDs
                            // the last match wins.
                            for (int i = 0; i < signDataInfos.size(); i++) {
                                SignDataInfos signDataInfo1 = signDataInfos.get(i);
                                for (int j = 0; j < resultSignDataInfos.size(); j++) {
                                    SignDataInfos signDataInfo2 = resultSignDataInfos.get(j);
                                    if (signDataInfo1.getSignDataJobID().equalsIgnoreCase(signDataInfo2.getSignDataJobID())) {
                                        signDataInfo1.setSignature(signDataInfo2.getSignature());
                                        signDataInfo1.setErrCode(signDataInfo2.getErrCode());
                                        signDataInfo1.setBusinessId(signDataInfo2.getBusinessId());
                                        if (TextUtils.isEmpty(signDataInfo1.getSignParame())) {
                                            signDataInfo1.setSignParame(signDataInfo2.getSignParame());
                                        }
                                    }
                                }
                            }
                            // This local shadows the field: random-PIN signing hands null to
                            // onSigned, and a user PIN is passed through.
                            String pin = useRandomPin ? null : SignPinFlow.this.pin;
                            String groupId = result.getSignDataGroupId();
                            // If the finish response has no group ID, the one from the sign-init
                            // response is reported instead.
                            if (TextUtils.isEmpty(groupId)) {
                                groupId = signDataGroupId;
                            }
                            callback.onSigned(signDataInfos, groupId, cert, result.getCertStatus(), pin);
                        } else {
                            callback.onFailure(errCode, result.getErrMsg());
                        }

                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        callback.onFailure(errCode, errMsg);
                    }
                });
    }

    // True when a coordinated cert policy matching the algorithm and sign type uses no PIN
    private boolean hasNoPinPolicy(String algoType, String signType) throws SignetException {
        String appPolicy = certStore.getAppPolicy(keyName);
        // A parse error surfaces as a SignetException, which handleSignInit turns into 0x12200000.
        List<CertPolicy> certPolices = AppPolicyUtil.parseCertPolicies(appPolicy);
        // The first coordinated policy that matches the algorithm and the sign type (ignoring
        // case) and has NO_PIN returns true. An empty or non-matching policy list gives false.
        for (CertPolicy certPolicy : certPolices) {
            if ("COORDINATION".equalsIgnoreCase(certPolicy.getCertGenType())) {
                // This is a substring test, not equality: a policy algorithm X also matches an
                // algoType of XY.
                if (algoType.contains(certPolicy.getAlgoPolicy())) {
                    if (signType.equalsIgnoreCase(certPolicy.getSignType())) {
                        if ("NO_PIN".equalsIgnoreCase(certPolicy.getUsePINPolicy())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fetches the data to sign for signDataGroupId. Only errCode "0" (any case) continues into
     * handleSignInit; anything else is forwarded unchanged.
     */
    private void requestSignInit() {
        UserSignInitRequest signInitRequest = new UserSignInitRequest();
        signInitRequest.setAccessToken(accessToken);
        signInitRequest.setSignDataGroupId(signDataGroupId);
        ServerRequest.sendAsync(context,
                "m2/signinit",
                signInitRequest,
                SignInitResponse.class,
                new ResultCallback<SignInitResponse>() {
                    @Override
                    public void onSuccess(SignInitResponse result) {
                        String errCode = result.getErrCode();
                        if ("0".equalsIgnoreCase(errCode)) {
                            handleSignInit(result);
                        } else {
                            callback.onFailure(errCode, result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        callback.onFailure(errCode, errMsg);
                    }
                });
    }

    /**
     * Entry point. The flow continues only once AutoLogin reports an access token, which is stored
     * before checkKeyState runs. A login failure ends the flow through the caller's callback.
     */
    public void start() {
        AutoLogin autoLogin = new AutoLogin(context, keyName, new ErrorCallback() {
            @Override
            public void report(String arg) {
                accessToken = arg;
                checkKeyState();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        });
        autoLogin.login();
    }
}
