/*
 * Turns fingerprint unlock on or off for one user id, deciding most outcomes inside the
 * constructor. Disabling blanks the stored fingerprint IV and encrypted result and deletes the
 * fingerprint keys for the configured APP_ID. Enabling is refused if it is already on, if the
 * device lacks fingerprint support or enrolled fingers, or if the user has no certificate. Each
 * early outcome sets SignetConfigLoader.ready to true and reaches onSetFingerResult through
 * onFailureResult or onSuccessResult, and both of those clear SignetConfigLoader.loaded. When
 * enabling passes every check, no result is sent and ready stays false, so the caller then uses
 * jump() to start the core activity with getBundle()'s extras.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.consts.ErrCodeConsts;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.component.core.utils.CommonUtils;
import cn.org.bjca.signet.component.core.utils.FingerprintUtil;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.db.UserInfoStore;

/**
 * 开启或关闭指纹的回调
 */
public abstract class SetFingerCallBack extends SignetBaseCallBack {


    /**
     * User id whose fingerprint state is changed; getBundle sends it as MSSP_ID.
     */
    private String msspID;

    /**
     * PIN text; it stays null with the three-argument constructor, so the PIN extra is then null.
     */
    private String pin;

    private SetFingerCallBack(Context context) {
        super(context);
    }

    /**
     * Runs the same checks as the PIN constructor but takes no PIN. Results are delivered from
     * inside this constructor, so the subclass's onSetFingerResult runs before construction
     * returns and before the subclass's own field initializers have run.
     */
    public SetFingerCallBack(Context context, String msspID, SetFingerOperType operType) {
        super(context);
        this.msspID = msspID;
        // An empty or null id ends here with PARAM_EXCEPTION, and no other check runs.
        if (TextUtils.isEmpty(msspID)) {
            paramsExceptionCallBack();
            return;
        }

        SignetBaseResult result = new SignetBaseResult();

        //判断当前用户是否是开启状态
        if (SignetToolApi.getBioStatus(context, msspID).isBioStatus() && operType.equals(SetFingerOperType.ENABLE_FINGER)) {
            // Reached when the user is already enabled and ENABLE_FINGER was asked. The reply
            // carries SUCCESS_CODE but goes through onFailureResult; both handlers forward to
            // onSetFingerResult, so the subclass tells outcomes apart only by the code.
            // getBioStatus is queried for every operation type, and operType must not be null or
            // the equals call throws.
            SignetConfigLoader.ready = true;
            result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
            result.setErrMsg(getContext().getString(R.string.bjca_signet_err_bio_enabled));
            onFailureResult(result);
            return;
        }

        // Disabling skips the fingerprint hardware and certificate checks because it runs before
        // them.
        if (operType == SetFingerOperType.DISABLE_FINGER) {
            SignetConfigLoader.ready = true;
            UserInfoStore infoStore = UserInfoStore.getInstance(context);
            // Both stored fields are blanked before the keys are deleted. If any step throws, the
            // steps before it are not undone here, and the exception message becomes the result.
            try {
                infoStore.setField(msspID, "_FINGER_IV", "");
                infoStore.setField(msspID, "_FINGER_ENC_RESULT", "");
                FingerprintUtil.deleteKeys(msspID, SignetConfigStore.getSignetConfig(context, "APP_ID"));
                result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
                result.setErrMsg(getContext().getString(R.string.bjca_signet_err_success));
            } catch (Exception e) {
                e.printStackTrace();
                result.setErrCode(ErrCodeConsts.ERR_CODE_EXCEPTION);
                result.setErrMsg(e.getMessage());
            }
            // The exception case is also reported through onSuccessResult, carrying
            // ERR_CODE_EXCEPTION.
            onSuccessResult(result);
            return;
        }


        if (!CommonUtils.isFingerprintAvailable(context)) {
            SignetConfigLoader.ready = true;
            result.setErrCode(ErrCodeConsts.FINGER_NOT_SUPPORT);
            result.setErrMsg(getContext().getString(R.string.bjca_signet_err_finger_not_support));
            onFailureResult(result);
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        // A device that has a sensor but no enrolled finger ends with DEVICE_NO_FINGER.
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            SignetConfigLoader.ready = true;
            //设备内无指纹存在
            result.setErrCode(ErrCodeConsts.DEVICE_NO_FINGER);
            result.setErrMsg(getContext().getString(R.string.bjca_signet_err_no_finger));
            onFailureResult(result);
            return;
        }
        // Without a certificate, noCertCallBack reports NO_CERT. With one, the constructor ends
        // with no result and ready still false, leaving the caller to call jump().
        boolean hasValue = RootCertUtil.hasValue(context, msspID);
        if (!hasValue) {
            noCertCallBack();
            return;
        }

    }

    /**
     * @param context
     * @param msspID
     * @param operType 开启还是关闭指纹，见 SetFingerOperType
     * @param pin msspID对应的PIN原文
     */
    public SetFingerCallBack(Context context, String msspID, SetFingerOperType operType, String pin) {
        // Follows the same flow as the constructor above, except that an empty PIN also counts as
        // a parameter error here.
        super(context);
        this.msspID = msspID;
        this.pin = pin;
        if (TextUtils.isEmpty(msspID) || TextUtils.isEmpty(pin)) {
            paramsExceptionCallBack();
            return;
        }

        SignetBaseResult result = new SignetBaseResult();

        //判断当前用户是否是开启状态
        if (SignetToolApi.getBioStatus(context, msspID).isBioStatus() && operType.equals(SetFingerOperType.ENABLE_FINGER)) {
            SignetConfigLoader.ready = true;
            result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
            result.setErrMsg(getContext().getString(R.string.bjca_signet_err_bio_enabled));
            onFailureResult(result);
            return;
        }

        if (operType == SetFingerOperType.DISABLE_FINGER) {
            SignetConfigLoader.ready = true;
            UserInfoStore infoStore = UserInfoStore.getInstance(context);
            try {
                infoStore.setField(msspID, "_FINGER_IV", "");
                infoStore.setField(msspID, "_FINGER_ENC_RESULT", "");
                FingerprintUtil.deleteKeys(msspID, SignetConfigStore.getSignetConfig(context, "APP_ID"));
                result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
                result.setErrMsg(getContext().getString(R.string.bjca_signet_err_success));
            } catch (Exception e) {
                e.printStackTrace();
                result.setErrCode(ErrCodeConsts.ERR_CODE_EXCEPTION);
                result.setErrMsg(e.getMessage());
            }
            onSuccessResult(result);
            return;
        }


        if (!CommonUtils.isFingerprintAvailable(context)) {
            SignetConfigLoader.ready = true;
            result.setErrCode(ErrCodeConsts.FINGER_NOT_SUPPORT);
            result.setErrMsg(getContext().getString(R.string.bjca_signet_err_finger_not_support));
            onFailureResult(result);
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        if (!fingerprintManager.hasEnrolledFingerprints()) {
            SignetConfigLoader.ready = true;
            //设备内无指纹存在
            result.setErrCode(ErrCodeConsts.DEVICE_NO_FINGER);
            result.setErrMsg(getContext().getString(R.string.bjca_signet_err_no_finger));
            onFailureResult(result);
            return;
        }
        boolean hasValue = RootCertUtil.hasValue(context, msspID);
        if (!hasValue) {
            noCertCallBack();
            return;
        }
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("MSSP_ID", msspID);
        bundle.putString("PIN", pin);
        bundle.putInt("REQ_CODE", 1302);
        return bundle;
    }

    @Override
    public void onFailureResult(SignetBaseResult result) {
        // A subclass that overrides either handler skips this loaded reset unless it calls super.
        SignetConfigLoader.loaded = false;
        onSetFingerResult(result);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.loaded = false;
        onSetFingerResult(result);
    }

    /**
     * The one hook a subclass must implement; it receives every result of this class, whether
     * success or failure.
     */
    public abstract void onSetFingerResult(SignetBaseResult result);
}
