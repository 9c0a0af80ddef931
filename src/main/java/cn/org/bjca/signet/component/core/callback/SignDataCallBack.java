package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;
import cn.org.bjca.signet.config.SignetConfigLoader;

/**
 * 签名回调基类. With a sign job id the job is signed (REQ_CODE 1201, 1203 with a PIN, 1206 when the
 * PIN is to be returned); without one the job's QR code is scanned first (1209).
 */
public abstract class SignDataCallBack extends SignetBaseCallBack {

    private final String msspID;
    private final String signJobId;
    private final String pin;
    private final boolean isBackPin;
    private final int requestCode;

    public SignDataCallBack(Context context, String msspID, String signJobId) {
        this(context, msspID, signJobId, null, false);
    }

    public SignDataCallBack(Context context, String msspID, String signJobId, boolean isBackPin) {
        this(context, msspID, signJobId, null, isBackPin);
    }

    /**
     * An empty msspID or job id calls paramsExceptionCallBack; a user without a stored
     * certificate calls noCertCallBack.
     */
    public SignDataCallBack(Context context, String msspID, String signJobId, String pin, boolean isBackPin) {
        super(context);
        this.msspID = msspID;
        this.signJobId = signJobId;
        this.pin = pin;
        this.isBackPin = isBackPin;
        this.requestCode = isBackPin ? 1206 : (TextUtils.isEmpty(pin) ? 1201 : 1203);
        if (TextUtils.isEmpty(msspID) || TextUtils.isEmpty(signJobId)) {
            paramsExceptionCallBack();
        } else if (!RootCertUtil.hasValue(context, msspID)) {
            noCertCallBack();
        }
    }

    public SignDataCallBack(Context context, String msspID, boolean isBackPin) {
        this(null, context, msspID, isBackPin);
    }

    public SignDataCallBack(String pin, Context context, String msspID, boolean isBackPin) {
        super(context);
        this.msspID = msspID;
        this.signJobId = null;
        this.pin = pin;
        this.isBackPin = isBackPin;
        this.requestCode = 1209;
        if (TextUtils.isEmpty(msspID)) {
            paramsExceptionCallBack();
        } else if (!RootCertUtil.hasValue(context, msspID)) {
            noCertCallBack();
        }
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_CODE", requestCode);
        bundle.putString("MSSP_ID", msspID);
        bundle.putString("SIGN_JOB_ID", signJobId);
        bundle.putString("PIN", pin);
        bundle.putBoolean("IS_BACK_PIN", isBackPin);
        return bundle;
    }

    public abstract void onSignDataResult(SignDataResult result);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        SignDataResult signDataResult = new SignDataResult();
        signDataResult.setErrCode(result.getErrCode());
        signDataResult.setErrMsg(result.getErrMsg());
        onSignDataResult(signDataResult);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        onSignDataResult((SignDataResult) result);
    }
}
