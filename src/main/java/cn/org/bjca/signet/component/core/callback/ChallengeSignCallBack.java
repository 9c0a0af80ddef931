/*
 * Base callback for signing a given challenge under one MSSP ID, answering with a SignDataResult
 * through onSignDataResult. Constructors either take a PIN or leave it null, validate the inputs,
 * and report a parameter error or a missing certificate through the inherited hooks. getBundle
 * sends request code 1208, the ID and the PIN. On success the PIN in the result is cleared unless
 * isBackPin is true; on failure a SignDataResult held by the instance is reused.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;

/**
 * @类描述：特定原文签名回调接口
 */
public  abstract class ChallengeSignCallBack extends SignetBaseCallBack {
    /**
     * 场景标识ID
     */
    private final  String msspID;
    /**
     * pin码
     */
    private  String pin;
    /**
     * 请求标识
     */
    private final  int requestCode;

    private final  boolean isBackPin;

    /**
     * Reused on every failure, so repeated failures overwrite this one object's error fields and
     * hand the same instance to onSignDataResult.
     */
    private final SignDataResult result = new SignDataResult();

    /**
     * 构造方法
     *  @param context 上下文
     * @param msspID  签名场景ID
     * @param pin     pin码
     */
    public ChallengeSignCallBack(Context context, String msspID, String pin, boolean isBackPin) {
        super(context);
        this.msspID = msspID;
        this.pin = pin;
        requestCode = 1208;
        this.isBackPin = isBackPin;
        // When a PIN is given, an empty PIN is a parameter error, just as an empty msspID is.
        if (TextUtils.isEmpty(msspID) || TextUtils.isEmpty(pin)) {
            paramsExceptionCallBack();
        } else {
            if (!RootCertUtil.hasValue(context, msspID)) {
                noCertCallBack();
            }
        }
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param msspID  签名场景ID
     * @param pin     pin码
     */
    public ChallengeSignCallBack(Context context, String msspID, String pin) {
        // Defaults isBackPin to true, so the PIN stays in a successful result.
        this(context, msspID, pin, true);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param msspID  签名场景ID
     */
    public ChallengeSignCallBack(Context context, String msspID) {
        // No PIN: delegates to the three-argument form with isBackPin true, leaving pin null.
        this(context, msspID, true);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param msspID  签名场景ID
     * @param isBackPin 签名成功是否返回pin码
     */
    public ChallengeSignCallBack(Context context, String msspID,boolean isBackPin) {
        super(context);
        requestCode = 1208;
        this.msspID = msspID;
        this.isBackPin = isBackPin;
        if (TextUtils.isEmpty(msspID)) {
            paramsExceptionCallBack();
        } else {
            if (!RootCertUtil.hasValue(context, msspID)) {
                noCertCallBack();
            }
        }
    }

    @Override
    public final  Bundle getBundle() {
        Bundle bundle = new Bundle();
        // isBackPin is not sent but applied locally in onSuccessResult; the PIN may be null when
        // the instance was built without one.
        bundle.putInt("REQ_CODE", requestCode);
        bundle.putString("MSSP_ID", msspID);
        bundle.putString("PIN", pin);
        return bundle;
    }

    /**
     * 密码应用服务签名回调结果
     *
     * @param signDataResult 签名响应信息
     */
    public abstract void onSignDataResult(SignDataResult signDataResult);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        this.result.setErrCode(result.getErrCode());
        this.result.setErrMsg(result.getErrMsg());
        onSignDataResult(this.result);
    }


    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // Clears the PIN on the received result object itself, not on a copy.
        if (!isBackPin) {
            ((SignDataResult) result).setPin(null);
        }
        onSignDataResult((SignDataResult) result);
    }
}
