/*
 * Front end for the coordination signing flow, serving two request codes. For 1208 it returns the
 * signatures, certificate, certificate state and PIN produced by SignWorkflow. For 1302 it runs
 * the same signing and then encrypts the PIN with a per-user fingerprint key, storing the
 * ciphertext and IV in UserInfoStore. Before any signing, start reads the user's cached app
 * policy. If no coordination policy uses a PIN, 1302 is refused and a PIN passed in by the caller
 * is rejected.
 */
package cn.org.bjca.signet.a.a.actions;

import android.text.TextUtils;
import android.util.Base64;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.callback.SignDataCallback;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.utils.AppPolicyUtil;
import cn.org.bjca.signet.component.core.utils.FingerprintUtil;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * 协同签名流程
 */
public class SignRequestHandler {

    /**
     * Chooses what onSigned does with the signing result; only 1208 and 1302 have branches there.
     */
    private int requestCode;

    //当前用户
    private final String userId;

    /**
     * May be empty; SignWorkflow then obtains the PIN by keyboard or fingerprint when a PIN policy
     * applies.
     */
    private String pin;

    private final SignetCoreApiActivity activity;

    public SignRequestHandler(
            SignetCoreApiActivity activity,
            int requestCode,
            String userid,
            String pin) {
        // The loading indicator is shown at construction, before the policy checks in start.
        activity.showLoading();
        this.activity = activity;
        this.requestCode = requestCode;
        this.userId = userid;
        this.pin = pin;
    }

    public void start() {

        try {
            // The policy checks run before any login or network call.
            if(hasNoPinOnly()) {
                // Saving a PIN for fingerprint use needs a PIN policy, so 1302 is refused when
                // none exists.
                if (requestCode == 1302) {
                    activity.deliverError(
                            "0x12200000",
                            activity.getString(R.string.bjca_signet_err_no_libs)
                    );
                    return;
                }
                // Without a PIN policy, SignWorkflow signs with a cached random PIN, so a
                // caller-supplied PIN is rejected rather than silently ignored.
                if(!TextUtils.isEmpty(pin)) {
                    activity.deliverError(
                            "0x12200001",
                            activity.getString(R.string.bjca_signet_err_no_pin_policy)
                    );
                    return;
                }
            }
        } catch (SignetException e) {
            // A policy that cannot be parsed ends the request here, with the exception's message.
            activity.deliverError("0x12200000", e.getMessage());
            return;
        }

        new SignWorkflow(activity, userId, pin, new SignDataCallback() {
            @Override
            public void onSigned(List<SignDataInfos> signDataInfos, String signDataGroupId, String cert, String certState, String pin) {
                switch (requestCode) {
                    // 返回签名结果
                    case 1208:
                        // The pin here is the one SignWorkflow reports, which is null when signing
                        // went through the no-PIN confirmation path.
                        SignDataResult result = new SignDataResult();
                        result.setCert(cert);
                        result.setCertState(certState);
                        result.setPin(pin);
                        result.setSignDataInfos(signDataInfos);
                        result.setSignDataJobId(signDataGroupId);
                        activity.deliverResult(result);
                        break;
                    // 加密保存 PIN，供指纹验证使用
                    case 1302:
                        try {
                            String appId = SignetConfigStore.getSignetConfig(activity, "APP_ID");
                            // The key is obtained for this user ID and the configured APP_ID.
                            SecretKey key = FingerprintUtil.getOrCreateKey(userId, appId);
                            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                            // No IV is passed, so the cipher generates one for CBC encryption. It
                            // must be read back with getIV and kept, because decryption needs the
                            // same IV.
                            cipher.init(Cipher.ENCRYPT_MODE, key);
                            // getBytes uses the platform default charset, so decryption must
                            // decode the PIN with that same charset.
                            byte[] encryptedPin = cipher.doFinal(pin.getBytes());

                            byte[] iv = cipher.getIV();

                            String encryptedResult = Base64.encodeToString(encryptedPin, Base64.NO_WRAP);
                            String ivResult = Base64.encodeToString(iv, Base64.NO_WRAP);

                            // Ciphertext and IV are stored as unwrapped Base64 strings in separate
                            // per-user fields. SignWorkflow checks the "_FINGER_IV" field to
                            // choose between fingerprint and keyboard PIN entry.
                            UserInfoStore cache = UserInfoStore.getInstance(activity);
                            cache.setField(userId, "_FINGER_ENC_RESULT", encryptedResult);
                            cache.setField(userId, "_FINGER_IV", ivResult);

                            activity.deliverResult(new SignetBaseResult());
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.deliverError("0x12200000", e.getMessage());
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String code, String error) {
                activity.deliverError(code, error);
            }
        }).start();
    }

    /**
     * 判断当前应用策略
     *
     * @throws SignetException
     */
    private boolean hasNoPinOnly() throws SignetException {
        // Returns false as soon as a policy has certGenType COORDINATION and usePINPolicy USE_PIN,
        // both compared ignoring case. Otherwise, including for an empty policy list, it returns
        // true.
        final UserInfoStore cache = UserInfoStore.getInstance(activity);
        String appPolicyJson = cache.getAppPolicy(userId);

        List<CertPolicy> policies = AppPolicyUtil.parseCertPolicies(appPolicyJson);

        for (CertPolicy policy : policies) {
            if ("COORDINATION".equalsIgnoreCase(policy.getCertGenType()) && "USE_PIN".equalsIgnoreCase(policy.getUsePINPolicy())) {
                return false;
            }
        }

        return true;
    }
}
