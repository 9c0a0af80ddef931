/*
 * Runs one batch signing job in stages. start() checks the app policy, logs in through AutoLogin
 * to get a token, queries the key state and sends the init request with the group ids.
 * InitCallback then decides how the PIN is obtained. After that, signBatchData signs each returned
 * group locally and uploads all signatures in one finish request. The flow object is shared with
 * InitCallback, AuthCallback, FingerPinCallback and PinEntryCallback: they read activity, userId
 * and certManager, and write userPin. Each failure reports through activity.deliverError and stops
 * the chain, and deliverResult is reached only after a successful finish response.
 */
package cn.org.bjca.signet.a.a.actions;

import android.text.TextUtils;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignDataFinishRequest;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignDataFinishResponse;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignInitRequest;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignInitResponse;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetKeyStateResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RequestBase;
import cn.org.bjca.signet.component.core.bean.results.BatchSignResult;
import cn.org.bjca.signet.component.core.utils.AppPolicyUtil;
import cn.org.bjca.signet.component.core.utils.CommonUtils;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.component.core.utils.SignetCryptoUtil;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量签名。
 */
public class BatchSignFlow {

    final String userId;
    final SignetCoreApiActivity activity;

    /**
     * Package-private so the keyboard and fingerprint callbacks can write the PIN the user
     * entered. When empty, InitCallback prompts the user; otherwise the given PIN is used as is.
     */
    String userPin;

    /**
     * Only decides whether getUserPin puts the PIN into the final result; signing uses userPin
     * either way.
     */
    private boolean useCachedPin;

    /**
     * Null until AutoLogin reports a token. The key-state, init and finish requests all send it,
     * so they may only run after login.
     */
    private String accessToken;

    /**
     * Passed unchanged to the init request. The groups actually signed are the ones listed in the
     * init response, not this list.
     */
    private final ArrayList<String> signDataGroupIdList;

    /**
     * Source of the app policy string and of the stored "_RANDOM_PIN" and "_FINGER_IV" fields for
     * userId.
     */
    final UserInfoStore certManager;

    public BatchSignFlow(SignetCoreApiActivity activity, String userId, ArrayList<String> signDataGroupIdList, String userPin, boolean useCachedPin) {

        // Loading is shown at construction, before start() is called.
        activity.showLoading();

        this.activity = activity;
        this.userId = userId;
        this.signDataGroupIdList = signDataGroupIdList;
        this.userPin = userPin;
        this.useCachedPin = useCachedPin;

        certManager = UserInfoStore.getInstance(activity);
    }

    /**
     * 请求批量签名数据。
     */
    private void requestBatchSignInit() {
        /* 批量签名 init 上传数据。 */
        BatchSignInitRequest request = new BatchSignInitRequest();
        request.setAccessToken(accessToken);
        request.setSignDataGroupIdList(signDataGroupIdList);
        // The response goes to InitCallback, which either prompts for a PIN, runs fingerprint,
        // shows a confirm dialog or signs directly; each path that continues leads to
        // signBatchData.
        ServerRequest.sendAsync(
                activity, "/m2/batchSignInit", request,
                BatchSignInitResponse.class, new InitCallback(this));
    }

    /**
     * 签名。
     *
     * @param response 批量签名 init 的返回数据。
     */
    final void signBatchData(BatchSignInitResponse response) {

        // Shown again because InitCallback hides loading before any prompt or dialog.
        activity.showLoading();

        /* 签名。 */

        try {

            /* 需要上传的 sign 最终结果。 */
            List<BatchSignDataFinishRequest.SignDataFinishListBean> signDataFinishList = new ArrayList<>();

            /* 批量签名 init 返回的 sign list。 */
            List<BatchSignInitResponse.BatchUserSignDataGroupInitListBean> batchUserSignDataGroupInitList = response.getBatchUserSignDataGroupInitList();
            // One finish entry is built per group, in the order of the init response. A
            // SignetException while handling any group jumps to the catch below, and nothing is
            // uploaded.
            for (BatchSignInitResponse.BatchUserSignDataGroupInitListBean batchUserSignDataGroupInit : batchUserSignDataGroupInitList) {

                BatchSignInitResponse.BatchUserSignDataGroupInitListBean.SignDataDetailBean signDataInfo = batchUserSignDataGroupInit.getSignDataInfo();
                String algoPolicy = batchUserSignDataGroupInit.getAlgoPolicy();
                String signType = batchUserSignDataGroupInit.getSignType();
                String dataType = batchUserSignDataGroupInit.getDataType();
                String signDataGroupId = batchUserSignDataGroupInit.getSignDataGroupId();

                // The policy is read and parsed again for each group. A SignetException from these
                // calls also lands in the catch below.
                String appPolicy = certManager.getAppPolicy(userId);
                List<CertPolicy> certPolicies = AppPolicyUtil.parseCertPolicies(appPolicy);

                // Stays null when no COORDINATION policy matches this group, so the signer then
                // receives a null PIN.
                String userPin = null;

                /* 遍历全部策略，最后一个匹配的策略决定使用的 pin。 */
                for (CertPolicy certPolicy : certPolicies) {
                    // A policy matches when the group's algoPolicy contains the policy's
                    // algoPolicy as a substring and the sign types are equal ignoring case. For
                    // example, "ALG1,ALG2" matches a policy of "ALG2". When several policies
                    // match, the last one wins.
                    if (certPolicy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                        /* 判断算法策略和签名类型，是否存在与 local 的策略中。 */
                        if (algoPolicy.contains(certPolicy.getAlgoPolicy()) && signType.equalsIgnoreCase(certPolicy.getSignType())) {

                            // USE_PIN takes the PIN held on the flow. Any other value, NO_PIN
                            // included, takes the random PIN stored for the user.
                            String usePINPolicy = certPolicy.getUsePINPolicy();

                            /* 需要 pin。 */
                            if (usePINPolicy.equalsIgnoreCase("USE_PIN")) {
                                userPin = this.userPin;

                                /* 无 pin。 */
                            } else {
                                userPin = certManager.getField(userId, "_RANDOM_PIN");
                            }
                        }
                    }
                }

                // Each group is signed on its own, with its own algorithm, sign type, data type
                // and chosen PIN.
                String signature = SignetCryptoUtil.signSingleData(activity, signDataInfo, algoPolicy, signType, dataType, userId, userPin);

                BatchSignDataFinishRequest.SignDataFinishListBean.ClientSignDataDetailBean clientSignDataFinishDetail = new BatchSignDataFinishRequest.SignDataFinishListBean.ClientSignDataDetailBean();
                // The job id from the init detail ties each signature to its data in the finish
                // request.
                clientSignDataFinishDetail.setSignDataJobID(signDataInfo.getSignDataJobID());
                clientSignDataFinishDetail.setSignature(signature);

                BatchSignDataFinishRequest.SignDataFinishListBean signDataFinish = new BatchSignDataFinishRequest.SignDataFinishListBean();
                signDataFinish.setSignDataGroupId(signDataGroupId);
                signDataFinish.setClientSignDataDetail(clientSignDataFinishDetail);

                signDataFinishList.add(signDataFinish);
            }

            /* 批量签名 finish 上传数据。 */
            BatchSignDataFinishRequest request = new BatchSignDataFinishRequest();
            request.setAccessToken(accessToken);
            request.setSignDataFinishList(signDataFinishList);

            ServerRequest.sendAsync(activity, "/m2/batchSignDataFinish"
                    , request
                    , BatchSignDataFinishResponse.class
                    , new ResultCallback<BatchSignDataFinishResponse>() {

                        @Override
                        public void onSuccess(BatchSignDataFinishResponse response) {

                            // Only errCode "0" counts as success for the whole batch. Per-item
                            // errCode and errMsg are copied into SignDataInfos, so item failures
                            // still reach the caller.
                            if ("0".equalsIgnoreCase(response.getErrCode())) {

                                List<SignDataInfos> signInfoList = new ArrayList<>();

                                List<BatchSignDataFinishResponse.UserSignDataFinishResListBean> userSignDataFinishResList = response.getUserSignDataFinishResList();
                                // A missing list is treated as empty, which gives a result with no
                                // sign data infos and no job id.
                                if (userSignDataFinishResList == null) {
                                    userSignDataFinishResList = new ArrayList<>();
                                }
                                for (BatchSignDataFinishResponse.UserSignDataFinishResListBean userSignDataFinishRes : userSignDataFinishResList) {

                                    SignDataInfos signDataInfo = new SignDataInfos();
                                    BatchSignDataFinishResponse.UserSignDataFinishResListBean.ServerSignDataDetail serverSignDataDetail = userSignDataFinishRes.getServerSignDataDetail();
                                    // Items without a server detail still add an empty
                                    // SignDataInfos, so signInfoList keeps the same length as the
                                    // server list.
                                    if (serverSignDataDetail != null) {

                                        signDataInfo.setSignDataJobID(serverSignDataDetail.getSignDataJobID());
                                        signDataInfo.setSignature(serverSignDataDetail.getSignature());
                                        signDataInfo.setBusinessId(serverSignDataDetail.getBusinessId());
                                        signDataInfo.setSerialNum(serverSignDataDetail.getSerialNum());
                                        signDataInfo.setErrCode(serverSignDataDetail.getErrCode());
                                        signDataInfo.setErrMsg(serverSignDataDetail.getErrMsg());
                                    }

                                    signInfoList.add(signDataInfo);
                                }

                                BatchSignResult result = new BatchSignResult();
                                // getUserPin returns the PIN only when useCachedPin was set;
                                // otherwise it returns null.
                                result.setUserPin(getUserPin());
                                result.setSignDataInfos(signInfoList);
                                result.setUserSignDataFinishResList(userSignDataFinishResList);
                                if (!userSignDataFinishResList.isEmpty()) {
                                    // Takes the signDataGroupId of the first item; with an empty
                                    // list the field is left unset.
                                    result.setSignDataJobId(userSignDataFinishResList.get(0).getSignDataGroupId());
                                }
                                activity.deliverResult(result);

                            } else {
                                activity.deliverError(response.getErrCode(), response.getErrMsg());
                            }
                        }

                        @Override
                        public void onFailure(String errCode, String errMsg) {
                            activity.deliverError(errCode, errMsg);
                        }
                    });

        } catch (SignetException e) {
            // Policy and signing errors in this method are reported with code 0x12200000 and the
            // exception message.
            activity.deliverError("0x12200000", e.getMessage());
        }
    }

    /**
     * Used by InitCallback when a PIN was supplied. Returns true if any COORDINATION policy
     * matches this group by algoPolicy substring and sign type and is NO_PIN. For example, when
     * every group returns true, the supplied PIN is refused.
     */
    final boolean hasNoPinPolicy(String algoPolicy, String signType) throws SignetException {
        String appPolicy = certManager.getAppPolicy(userId);
        List<CertPolicy> certPolicies = AppPolicyUtil.parseCertPolicies(appPolicy);

        for (CertPolicy policy : certPolicies) {

            if (!"COORDINATION".equalsIgnoreCase(policy.getCertGenType())) {
                continue;
            }

            boolean algoPolicyMatches = algoPolicy.contains(policy.getAlgoPolicy());
            boolean signTypeMatches = signType.equalsIgnoreCase(policy.getSignType());

            if (algoPolicyMatches && signTypeMatches && ("NO_PIN".equalsIgnoreCase(policy.getUsePINPolicy()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false as soon as any COORDINATION policy is USE_PIN, whatever its algorithm or sign
     * type; an empty policy list gives true.
     */
    private boolean allowsNoPin() throws SignetException {
        String appPolicy = certManager.getAppPolicy(userId);
        List<CertPolicy> certPolicies = AppPolicyUtil.parseCertPolicies(appPolicy);

        for (CertPolicy policy : certPolicies) {
            if ("COORDINATION".equalsIgnoreCase(policy.getCertGenType())
                    && "USE_PIN".equalsIgnoreCase(policy.getUsePINPolicy())) {
                return false;
            }
        }
        return true;
    }

    public void start() {
        try {
            // A caller-supplied PIN is refused before login or any network call when no
            // COORDINATION policy asks for a PIN.
            if (allowsNoPin() && !TextUtils.isEmpty(userPin)) {
                activity.deliverError("0x12200001", activity.getString(R.string.bjca_signet_err_no_pin_policy));
                return;
            }
        } catch (SignetException e) {
            activity.deliverError("0x12200000", e.getMessage());
            return;
        }

        // The token is stored and the key state requested only after login succeeds; login errors
        // are passed through unchanged.
        new AutoLogin(activity, userId, new ErrorCallback() {
            @Override
            public void report(String token) {
                accessToken = token;
                requestKeyState();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        }).login();
    }

    /**
     * Matches groups the same way as the loop in signBatchData, but returns at the first USE_PIN
     * match. It returns true even when a later matching policy is NO_PIN, which signBatchData
     * would pick instead.
     */
    final boolean hasPinPolicy(String algoPolicy, String signType) throws SignetException {
        String appPolicy = certManager.getAppPolicy(userId);
        List<CertPolicy> certPolicies = AppPolicyUtil.parseCertPolicies(appPolicy);

        for (CertPolicy certPolicy : certPolicies) {
            if ("COORDINATION".equalsIgnoreCase(certPolicy.getCertGenType())
                    && algoPolicy.contains(certPolicy.getAlgoPolicy())
                    && signType.equalsIgnoreCase(certPolicy.getSignType())
                    && "USE_PIN".equalsIgnoreCase(certPolicy.getUsePINPolicy())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with useCachedPin true and userPin "1234" it returns "1234"; with useCachedPin
     * false or an empty PIN it returns null.
     */
    private String getUserPin() {
        if (!useCachedPin || TextUtils.isEmpty(userPin)) {
            return null;
        }
        return userPin;
    }

    private void requestKeyState() {
        RequestBase request = new GetKeyStateRequest();
        request.setAccessToken(accessToken);
        ServerRequest.sendAsync(activity, "m2/getuserkeystate", request,
                GetKeyStateResponse.class, new ResultCallback<GetKeyStateResponse>() {
                    @Override
                    public void onSuccess(GetKeyStateResponse response) {
                        // The state is checked before errCode, so PIN_LOCKED is reported with the
                        // formatted lock duration even when errCode is "0". Init is requested only
                        // for a key that is not locked and has errCode "0".
                        if ("PIN_LOCKED".equalsIgnoreCase(response.getState())) {
                            activity.deliverError("0x12200000", activity.getString(R.string.bjca_signet_key_frozen_format, CommonUtils.formatDuration(activity, response.getLockTime())));
                        } else if ("0".equalsIgnoreCase(response.getErrCode())) {
                            requestBatchSignInit();
                        } else {
                            activity.deliverError(response.getErrCode(), response.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg) {
                        activity.deliverError(errCode, errMsg);
                    }
                });
    }
}
