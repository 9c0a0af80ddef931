/*
 * Base callback for a general QR-code flow under an MSSP ID, reporting through onQrGeneralResult.
 * Unlike the other callbacks it only checks that the ID is non-empty and does no certificate
 * lookup; getBundle sends request code 1207.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.bean.results.QrGeneralResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;

/**
 * @类描述： 二维码通用签名回调接口
 *
 */
public abstract class QrGeneralCallBack extends SignetBaseCallBack {

    /**
     * 场景标识ID
     */
    private final String msspID;

    public QrGeneralCallBack(Context context, String msspID) {
        super(context);

        this.msspID = msspID;
        if(TextUtils.isEmpty(msspID)){
            paramsExceptionCallBack();
        }
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();

        bundle.putInt("REQ_CODE", 1207);
        bundle.putString("MSSP_ID", msspID);
        return bundle;
    }

    /**
     * 二维码通用回调响应信息
     *
     * @param qrGeneralResult 二维码通用回调响应信息
     */
    public abstract void onQrGeneralResult(QrGeneralResult qrGeneralResult);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // Fresh result with only the error code and message, so its sign and register results stay
        // null.
        QrGeneralResult qrGeneralResult = new QrGeneralResult();
        qrGeneralResult.setErrCode(result.getErrCode());
        qrGeneralResult.setErrMsg(result.getErrMsg());
        onQrGeneralResult(qrGeneralResult);
    }

    @Override
    public final void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        QrGeneralResult qrGeneralResult = (QrGeneralResult)result;
        // Blanks the PIN with an empty string rather than null; getSignResult must be non-null
        // here, or a NullPointerException is thrown before the subclass is called, and the method
        // is final so subclasses cannot skip this step.
        qrGeneralResult.getSignResult().setPin("");
        onQrGeneralResult(qrGeneralResult);
    }
}
