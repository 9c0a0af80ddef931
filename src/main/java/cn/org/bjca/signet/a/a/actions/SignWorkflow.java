/*
 * Runs one coordination signing round against the server and reports the outcome through a
 * SignDataCallback. The steps are chained by async callbacks: AutoLogin yields the token, and
 * getuserkeystate rules out a PIN-locked key. selectPolicy then picks the algorithm and sign type
 * from the cached app policy and obtains a PIN, and reqchallengesign returns the data to sign. The
 * data is signed locally, and signdatafinish returns the server's part, which is merged into the
 * local entries. accessToken, algoPolicy, signType and pin are fields set by earlier steps and
 * read by later ones, so the steps must run in this order.
 */
package cn.org.bjca.signet.a.a.actions;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ProgressCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.callback.SignDataCallback;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.ChallengePinRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RequestBase;
import cn.org.bjca.signet.component.core.bean.protocols.SignFinishRequest;
import cn.org.bjca.signet.component.core.bean.protocols.SignFinishResponse;
import cn.org.bjca.signet.component.core.bean.protocols.SignInitResponse;
import cn.org.bjca.signet.component.core.utils.AppPolicyUtil;
import cn.org.bjca.signet.component.core.utils.CommonUtils;
import cn.org.bjca.signet.component.core.utils.FingerprintUtil;
import cn.org.bjca.signet.component.core.utils.KeyBoardUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.component.core.utils.SignetCryptoUtil;
import cn.org.bjca.signet.dialog.ConfirmDialog;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

import java.util.List;

/**
 * 协同签名流程
 */
public class SignWorkflow {

    /**
     * selectPolicy and requestChallenge cast this to SignetCoreApiActivity to hide and show
     * loading, so callers pass that activity.
     */
    private final Context context;

    /**
     * Set when AutoLogin reports, then read by checkKeyState, selectPolicy's callbacks and
     * finishSign.
     */
    private String accessToken;

    //当前用户
    private final String userId;
    //算法策略
    private String algoPolicy;
    //签名方式
    private String signType;

    /**
     * Starts as the caller's value. It is replaced by keyboard or fingerprint input, or by the
     * cached random PIN on the confirmation path, and finishSign signs with it.
     */
    private String pin;
    //回调
    private SignDataCallback callback;

    //缓存
    private final UserInfoStore cache;

    public SignWorkflow(Context context, String userid, String pin, SignDataCallback callback) {
        this.context = context;
        this.userId = userid;
        this.pin = pin;
        this.callback = callback;
        this.cache = UserInfoStore.getInstance(context);
    }

    public void start() {
        new AutoLogin(context, userId, new ErrorCallback() {
            @Override
            public void report(String accessToken) {
                // Stored in a field because every later step runs inside nested callbacks that
                // read it from there.
                SignWorkflow.this.accessToken = accessToken;
                // 发送m2/getuserkeystate
                checkKeyState();
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onFailure(code, msg);
            }
        }).login();
    }

    private void checkKeyState() {
        // 发送m2/getuserkeystate
        RequestBase request = new GetKeyStateRequest();
        request.setAccessToken(accessToken);
        // The key state is checked before any policy or PIN handling, so a locked key fails
        // without prompting the user.
        ServerRequest.sendAsync(
                context,
                "m2/getuserkeystate",
                request,
                GetKeyStateResponse.class,
                new ResultCallback<GetKeyStateResponse>() {

                    @Override
                    public void onSuccess(GetKeyStateResponse result) {
                        String errCode = result.getErrCode();
                        if ("0".equals(errCode)) {
                            // A locked key stops the flow, and the message includes the remaining
                            // lock time formatted by CommonUtils.
                            if ("PIN_LOCKED".equalsIgnoreCase(result.getState())) {
                                callback.onFailure(
                                        "0x12200000",
                                        context.getString(
                                                R.string.bjca_signet_key_frozen_format,
                                                CommonUtils.formatDuration(context, result.getLockTime())
                                        )
                                );
                                return;
                            }
                            // 选择策略
                            selectPolicy();
                        } else {
                            // A non-zero code from getuserkeystate is passed on with the server's
                            // message.
                            callback.onFailure(errCode, result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onFailure(code, msg);
                    }
                }
        );
    }

    private void selectPolicy() {
        // The policy JSON comes from the local cache, so an outdated cache decides the path here.
        String appPolicyJson = cache.getAppPolicy(userId);

        List<CertPolicy> policies;

        try {
            // A parse failure ends the round before any dialog or prompt appears.
            policies = AppPolicyUtil.parseCertPolicies(appPolicyJson);
        } catch (SignetException e) {
            callback.onFailure("0x12200000", e.getMessage());
            return;
        }

        boolean hasPin = false;
        CertPolicy pinPolicy;
        // USE_PIN coordination policies take priority. The first match sets algoPolicy and
        // signType, and the NO_PIN search is skipped.
        for (CertPolicy policy : policies) {
            if ("COORDINATION".equalsIgnoreCase(policy.getCertGenType()) &&
                    "USE_PIN".equalsIgnoreCase(policy.getUsePINPolicy())) {
                hasPin = true;
                pinPolicy = policy;

                algoPolicy = pinPolicy.getAlgoPolicy();
                signType = pinPolicy.getSignType();
                break;
            }
        }

        if(!hasPin) {
            // Fallback: the first NO_PIN coordination policy supplies the algorithm and sign type.
            // If none matches, algoPolicy keeps its earlier value (null on a new instance), and
            // onConfirm reports that case.
            for (CertPolicy policy : policies) {
                if ("COORDINATION".equalsIgnoreCase(policy.getCertGenType()) &&
                        "NO_PIN".equalsIgnoreCase(policy.getUsePINPolicy())) {
                    pinPolicy = policy;

                    algoPolicy = pinPolicy.getAlgoPolicy();
                    signType = pinPolicy.getSignType();
                    break;
                }
            }
            // On the no-PIN path the user only confirms. The dialog appears whether or not a
            // NO_PIN policy was found; cancel ends with the user-cancel error, and confirm goes to
            // onConfirm.
            new ConfirmDialog(context, "", context.getString(R.string.bjca_signet_sign_confirm_hint),
                    context.getString(R.string.bjca_signet_cancel),
                    context.getString(R.string.bjca_signet_confirm),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCancel(v);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onConfirm(v);
                        }
                    }).show();
        } else {
            // With a PIN policy and no caller PIN, the PIN is obtained interactively, and loading
            // is hidden while the user enters it.
            if(TextUtils.isEmpty(pin)) {
                ((SignetCoreApiActivity)context).hideLoading();
                // No stored fingerprint IV means no PIN was saved for fingerprint use, so only the
                // keyboard is offered.
                if(TextUtils.isEmpty(cache.getField(userId, "_FINGER_IV"))) {
                    KeyBoardUtil.showKeyBoard(context, new KeyBoardUtil.KeyBoardCallback() {
                        @Override
                        public void onKeyCode(String result) {
                            pin = result;
                            requestChallenge(accessToken, algoPolicy, signType, false);
                        }

                        @Override
                        public void onCancel() {
                            SignWorkflow.this.onCancel(null);
                        }
                    });
                } else {
                    // Fingerprint path: start(pin) continues with the PIN it supplies, start()
                    // cancels, stop() falls back to keyboard entry, and stop(msg) fails with that
                    // message.
                    FingerprintUtil.authenticate2(context, userId, new ProgressCallback() {
                        @Override
                        public void start(String pin) {
                            SignWorkflow.this.pin = pin;
                            requestChallenge(accessToken, algoPolicy, signType, false);
                        }

                        @Override
                        public void start() {
                            onCancel(null);
                        }

                        @Override
                        public void stop() {
                            KeyBoardUtil.showKeyBoard(context, new KeyBoardUtil.KeyBoardCallback() {
                                @Override
                                public void onKeyCode(String result) {
                                    pin = result;
                                    requestChallenge(accessToken, algoPolicy, signType, false);
                                }

                                @Override
                                public void onCancel() {
                                    SignWorkflow.this.onCancel(null);
                                }
                            });
                        }

                        @Override
                        public void stop(String msg) {
                            callback.onFailure("0x12200000", msg);
                        }
                    });
                }
            } else {
                // A caller-supplied PIN goes straight to the challenge without any prompt.
                requestChallenge(accessToken, algoPolicy, signType, false);
            }
        }
    }

    private void onConfirm(View view) {
        // Guards the case where no NO_PIN coordination policy was found, since requestChallenge
        // needs an algorithm.
        if (algoPolicy == null) {
            callback.onFailure("0x12200000", "No coordination sign policy available");
            return;
        }
        // Signing uses the PIN cached under "_RANDOM_PIN" for this user. Passing skipPin as true
        // keeps that PIN out of the reported result.
        this.pin = cache.getField(userId, "_RANDOM_PIN");
        requestChallenge(accessToken, algoPolicy, signType, true);
    }

    private void onCancel(View view) {
        // The dialog, keyboard and fingerprint cancel paths all end here with the same user-cancel
        // code.
        callback.onFailure("0x11000001", context.getString(R.string.bjca_signet_err_user_cancel));
    }

    /**
     * 申请挑战码
     */
    private void requestChallenge(
            String accessToken,
            final String algoPolicy,
            final String signType,
            final boolean skipPin) {

        ((SignetCoreApiActivity) context).showLoading();

        // Maps the policy to a signature algorithm by prefix, after upper-casing and trimming. For
        // example, "rsa2048" becomes SHA256WITHRSA, " sm2" becomes SM3WITHSM2, and anything else
        // is sent unchanged.
        String algo = algoPolicy;
        if (algo.toUpperCase().trim().startsWith("RSA")) {
            algo = "SHA256WITHRSA";
        } else if (algo.toUpperCase().trim().startsWith("SM2")) {
            algo = "SM3WITHSM2";
        }

        ChallengePinRequest request = new ChallengePinRequest();
        request.setAlgoPolicy(algo);
        request.setMemo("");
        request.setSignType(signType);
        request.setAccessToken(accessToken);

        // The challenge response carries the data to sign and the signing parameters used in
        // finishSign.
        ServerRequest.sendAsync(
                context,
                "m2/reqchallengesign",
                request,
                SignInitResponse.class,
                new ResultCallback<SignInitResponse>() {

                    @Override
                    public void onSuccess(SignInitResponse result) {
                        String errCode = result.getErrCode();
                        if ("0".equalsIgnoreCase(errCode)) {
                            // skipPin is carried through so finishSign knows whether to hand the
                            // PIN back.
                            finishSign(result, skipPin);
                        } else {
                            callback.onFailure(errCode, result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onFailure(code, msg);
                    }
                }
        );
    }

    /**
     * 签名完成
     */
    private void finishSign(SignInitResponse initResponse,
                            final boolean skipPin) {
        // Algorithm, sign type and data type for local signing come from the challenge response,
        // not from the values selectPolicy chose.
        final String algoPolicy = initResponse.getAlgoPolicy();
        final String signType = initResponse.getSignType();
        final String dataType = initResponse.getDataType();
        final String signDataGroupId = initResponse.getSignDataGroupId();
        final List<SignDataInfos> signDataInfos = initResponse.getSignDataInfos();

        try {
            // Local signing works on the challenge's signDataInfos list using the current pin.
            // That same list is sent in the finish request and returned after merging.
            SignetCryptoUtil.signDataList(context, signDataInfos, algoPolicy, signType, dataType, userId, pin);
        } catch (SignetException e) {
            e.printStackTrace();
            callback.onFailure("0x12200000", e.getMessage());
            return;
        }

        SignFinishRequest request = new SignFinishRequest();
        request.setAccessToken(accessToken);
        request.setSignDataGroupId(signDataGroupId);
        request.setSignDataInfos(signDataInfos);

        // The finish request carries the group ID from the challenge and the locally signed
        // entries.
        ServerRequest.sendAsync(
                context,
                "m2/signdatafinish",
                request,
                SignFinishResponse.class,
                new ResultCallback<SignFinishResponse>() {

                    @Override
                    public void onSuccess(SignFinishResponse result) {
                        String errCode = result.getErrCode();
                        if ("0".equalsIgnoreCase(errCode)) {
                            String cert = result.getCert();
                            List<SignDataInfos> netSignDataInfos = result.getSignDataInfos();
                            // Merges the server entries into the local ones by signDataJobID,
                            // ignoring case. Signature, error code and business ID are
                            // overwritten, while signParame only fills an empty local value.
                            // Unmatched local entries keep their fields, and if several server
                            // entries match, the last one wins. Example: local [A, B] and server
                            // [b] updates only B.
                            for (int i = 0; i < signDataInfos.size(); i++) {
                                SignDataInfos signDataInfo = signDataInfos.get(i);
                                for (int j = 0; j < netSignDataInfos.size(); j++) {
                                    SignDataInfos info = netSignDataInfos.get(j);
                                    if (signDataInfo.getSignDataJobID()
                                            .equalsIgnoreCase(info.getSignDataJobID())) {
                                        signDataInfo.setSignature(info.getSignature());
                                        signDataInfo.setErrCode(info.getErrCode());
                                        signDataInfo.setBusinessId(info.getBusinessId());
                                        if (TextUtils.isEmpty(signDataInfo.getSignParame())) {
                                            signDataInfo.setSignParame(info.getSignParame());
                                        }
                                    }
                                }
                            }

                            // An empty group ID in the finish response falls back to the one from
                            // the challenge.
                            String newSignDataGroupId = TextUtils.isEmpty(result.getSignDataGroupId()) ?
                                    signDataGroupId : result.getSignDataGroupId();

                            // The PIN is reported only when it was supplied or entered; on the
                            // confirmation path skipPin is true and null is passed.
                            callback.onSigned(signDataInfos, newSignDataGroupId, cert,
                                    result.getCertStatus(), skipPin ? null : pin);
                        } else {
                            callback.onFailure(errCode, result.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onFailure(code, msg);
                    }
                }
        );
    }
}
