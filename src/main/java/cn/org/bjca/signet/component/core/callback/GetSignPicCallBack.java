/*
 * Base callback for fetching the signature image tied to an MSSP ID, delivered as a
 * SignImageResult to onGetPicResult. The constructor validates the ID and reports an empty one or
 * a missing certificate through the inherited hooks, and getBundle sends request code 1404 with
 * the ID. Both handlers reset SignetConfigLoader.isRunning before calling the subclass.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;

/**
 * @类描述： （获取个人签章）签名图片回调接口
 */
public abstract class GetSignPicCallBack extends SignetBaseCallBack {

    /**
     * 场景标识ID
     */
    private final String msspID;
    /**
     * 请求标识
     */
    private final int requestCode;

    /**
     * One instance is reused for every failure and overwritten each time.
     */
    private final SignImageResult result = new SignImageResult();

    public GetSignPicCallBack(Context context, String msspID) {
        super(context);
        this.msspID = msspID;
        requestCode = 1404;
        if (TextUtils.isEmpty(msspID)) {
            paramsExceptionCallBack();
        } else {
            if (!RootCertUtil.hasValue(context, msspID)) {
                noCertCallBack();
            }
        }
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_CODE", requestCode);
        bundle.putString("MSSP_ID", msspID);
        return bundle;
    }

    /**
     * 获取签章结果回调
     *
     * @param imageResult 签名响应信息
     */
    public abstract void onGetPicResult(SignImageResult imageResult);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        this.result.setErrCode(result.getErrCode());
        this.result.setErrMsg(result.getErrMsg());
        onGetPicResult(this.result);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // Casts without a check, so a result of any other type throws ClassCastException.
        onGetPicResult((SignImageResult) result);
    }
}
