package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;
import cn.org.bjca.signet.config.SignetConfigLoader;

/**
 * 设置签名图片回调基类 (REQ_CODE 1402): the image is drawn or picked, then uploaded for the user.
 */
public abstract class SetSignImageCallBack extends SignetBaseCallBack {

    private final String msspID;
    private final SetSignImgType setSignImgType;

    public SetSignImageCallBack(Context context, String msspID, SetSignImgType setSignImgType) {
        super(context);
        this.msspID = msspID;
        this.setSignImgType = setSignImgType;
        if (TextUtils.isEmpty(msspID) || setSignImgType == null) {
            paramsExceptionCallBack();
        } else if (!RootCertUtil.hasValue(context, msspID)) {
            noCertCallBack();
        }
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_CODE", 1402);
        bundle.putString("MSSP_ID", msspID);
        bundle.putString("SET_SIGN_IMG_TYPE", setSignImgType == null ? null : setSignImgType.name());
        return bundle;
    }

    public abstract void onSetSignImageResult(SignImageResult result);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        SignImageResult imageResult = new SignImageResult();
        imageResult.setErrCode(result.getErrCode());
        imageResult.setErrMsg(result.getErrMsg());
        onSetSignImageResult(imageResult);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        onSetSignImageResult((SignImageResult) result);
    }
}
