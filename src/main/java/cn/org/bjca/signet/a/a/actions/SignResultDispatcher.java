/*
 * Checks a signing request against the key's app policy, then runs a SignPinFlow on the activity
 * and packages the outcome as the result type the caller asked for. The check runs before any
 * network call: a PIN supplied for a key whose coordinated policies never require one is rejected.
 * A successful signing becomes one of four result classes chosen by resultType and goes to
 * deliverResult. Errors from the check or the flow go to deliverError.
 */
package cn.org.bjca.signet.a.a.actions;

import android.text.TextUtils;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.LoginResult;
import cn.org.bjca.signet.component.core.bean.results.QrGeneralResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataPinResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.utils.AppPolicyUtil;
import cn.org.bjca.signet.callback.SignDataCallback;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

import java.util.List;

public class SignResultDispatcher {

    /**
     * The UI host for loading and strings. It is also the flow's context, which SignPinFlow casts
     * back to SignetCoreApiActivity.
     */
    private final SignetCoreApiActivity activity;
    /**
     * Selects the result class in onSigned; only 1201 and 1203 to 1207 are handled.
     */
    private final int resultType;
    private final String keyName;
    private final String signDataGroupId;

    private String pin;

    public SignResultDispatcher(SignetCoreApiActivity activity, int resultType, String keyName, String signDataGroupId, String pin) {
        // The loading indicator is shown as soon as the dispatcher is built, before start runs.
        activity.showLoading();
        this.activity = activity;
        this.resultType = resultType;
        this.keyName = keyName;
        this.signDataGroupId = signDataGroupId;
        this.pin = pin;
    }

    // False as soon as a coordinated cert policy requires a PIN
    private boolean isNoCoordinatedPin() throws SignetException {
        String appPolicy = UserInfoStore.getInstance(activity).getAppPolicy(keyName);
        List<CertPolicy> certPolices = AppPolicyUtil.parseCertPolicies(appPolicy);
        // Policies other than COORDINATION are ignored. So [COORDINATION with NO_PIN, another type
        // with USE_PIN] still returns true, and an empty list also returns true.
        for (CertPolicy certPolicy : certPolices) {
            if ("COORDINATION".equalsIgnoreCase(certPolicy.getCertGenType())) {
                if ("USE_PIN".equalsIgnoreCase(certPolicy.getUsePINPolicy())) {
                    return false;
                }
            }
        }
        return true;
    }

    public void start() {
        try {
            // A caller-supplied PIN is refused with 0x12200001 when no coordinated policy uses a
            // PIN. A policy read error ends with 0x12200000 before any flow starts.
            if(isNoCoordinatedPin() && !TextUtils.isEmpty(pin)) {
                activity.deliverError(
                        "0x12200001",
                        activity.getString(R.string.bjca_signet_err_no_pin_policy));
                return;
            }
        } catch (SignetException e) {
            activity.deliverError(
                    "0x12200000", e.getMessage());
            return;
        }

        // The pin passed here is the one the flow tries first. Errors from the flow reach
        // deliverError unchanged.
        SignPinFlow signPinFlow = new SignPinFlow(activity, keyName, signDataGroupId, pin, new SignDataCallback() {
            @Override
            public void onSigned(List<SignDataInfos> signDataInfos, String signDataGroupId, String cert, String certState, String pin) {
                SignetBaseResult result = null;
                // Every handled case fills the same five fields, and the group ID reported by the
                // flow becomes the signDataJobId.
                switch (resultType) {
                    case 1201:
                    case 1203:
                        SignDataResult signDataResult = new SignDataResult();
                        signDataResult.setCert(cert);
                        signDataResult.setCertState(certState);
                        signDataResult.setPin(pin);
                        signDataResult.setSignDataInfos(signDataInfos);
                        signDataResult.setSignDataJobId(signDataGroupId);
                        result = signDataResult;
                        break;
                    case 1204:
                    case 1205:
                        LoginResult loginResult = new LoginResult();
                        loginResult.setCert(cert);
                        loginResult.setCertState(certState);
                        loginResult.setPin(pin);
                        loginResult.setSignDataInfos(signDataInfos);
                        loginResult.setSignDataJobId(signDataGroupId);
                        result = loginResult;
                        break;
                    case 1206:
                        SignDataPinResult signDataPinResult = new SignDataPinResult();
                        signDataPinResult.setCert(cert);
                        signDataPinResult.setCertState(certState);
                        signDataPinResult.setPin(pin);
                        signDataPinResult.setSignDataInfos(signDataInfos);
                        signDataPinResult.setSignDataJobId(signDataGroupId);
                        result = signDataPinResult;
                        break;
                    // 1207 wraps a SignDataResult inside a QrGeneralResult instead of returning it
                    // directly.
                    case 1207:
                        QrGeneralResult qrGeneralResult = new QrGeneralResult();
                        SignDataResult signResult = new SignDataResult();
                        signResult.setCert(cert);
                        signResult.setCertState(certState);
                        signResult.setPin(pin);
                        signResult.setSignDataInfos(signDataInfos);
                        signResult.setSignDataJobId(signDataGroupId);
                        qrGeneralResult.setSignResult(signResult);
                        result = qrGeneralResult;
                        break;
                    // An unknown resultType returns without calling deliverResult or deliverError,
                    // so the activity receives nothing for this success.
                    default:
                        return;
                }
                activity.deliverResult(result);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                activity.deliverError(errCode, errMsg);
            }
        });
        signPinFlow.start();
    }

}
