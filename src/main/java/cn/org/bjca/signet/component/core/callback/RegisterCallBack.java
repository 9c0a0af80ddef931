/*
 * Callback whose constructors choose request code 1101 when an auth code is given or 1102 when it
 * is not, and store the PIN and the algorithm. getBundle packs these, and both result methods
 * clear SignetConfigLoader.isRunning and hand a RegisterResult to onRegisterResult.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.RegisterType;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils;
import cn.org.bjca.signet.config.SignetConfigLoader;

/**
 * 注册（证书下载）回调基类. With an auth code the user is activated from it (REQ_CODE 1101); without
 * one the activation QR code is scanned first (1102).
 */
public abstract class RegisterCallBack extends SignetBaseCallBack {

    private final String authCode;
    private final String pin;
    private final SignetCertAlgType certAlgType;
    private final int requestCode;

    public RegisterCallBack(Context context, String authCode, RegisterType registerType) {
        // Defaults to no PIN and the SM2 algorithm.
        this(context, authCode, registerType, null, SignetCertAlgType.Signet_SM2);
    }

    public RegisterCallBack(Context context, String authCode, RegisterType registerType, SignetCertAlgType certAlgType) {
        // Same as the five-argument form, with a null PIN.
        this(context, authCode, registerType, null, certAlgType);
    }

    /**
     * An empty auth code or a missing register type calls paramsExceptionCallBack.
     */
    public RegisterCallBack(Context context, String authCode, RegisterType registerType, String pin, SignetCertAlgType certAlgType) {
        super(context);
        this.authCode = authCode;
        this.pin = pin;
        this.certAlgType = certAlgType;
        this.requestCode = 1101;
        // The fields are stored before this check. registerType is only checked for null and is
        // not kept, and an auth code of only spaces, such as " ", passes TextUtils.isEmpty.
        if (TextUtils.isEmpty(authCode) || registerType == null) {
            paramsExceptionCallBack();
        }
    }

    public RegisterCallBack(Context context, SignetCertAlgType certAlgType) {
        // Delegates with a null PIN to the 1102 constructor.
        this(null, context, certAlgType);
    }

    public RegisterCallBack(String pin, Context context, SignetCertAlgType certAlgType) {
        super(context);
        this.authCode = null;
        this.pin = pin;
        this.certAlgType = certAlgType;
        // This path runs no parameter check; getBundle sends AUTH_CODE as null.
        this.requestCode = 1102;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_CODE", requestCode);
        bundle.putString("AUTH_CODE", authCode);
        bundle.putString("PIN", pin);
        bundle.putString("CERT_ALG_TYPE", CertAlgTypeUtils.certAlgTypeToName(certAlgType));
        return bundle;
    }

    public abstract void onRegisterResult(RegisterResult result);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // Rewrapping keeps onRegisterResult's argument a RegisterResult; only the error fields are
        // copied, so msspID and userName are null.
        RegisterResult registerResult = new RegisterResult();
        registerResult.setErrCode(result.getErrCode());
        registerResult.setErrMsg(result.getErrMsg());
        onRegisterResult(registerResult);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        // The flag is cleared before the cast, so it is already false if a wrong result type makes
        // the cast throw ClassCastException.
        SignetConfigLoader.isRunning = false;
        onRegisterResult((RegisterResult) result);
    }
}
