/*
 * Concrete callback that asks for the current user's certificate under an MSSP ID, an algorithm
 * type and a level type, and passes the outcome to a separate GetCertCallBack rather than to an
 * abstract method. The constructor stores the listener first and then runs init, which saves the
 * parameters and reports an empty ID or a missing certificate through the inherited hooks.
 * getBundle turns both enums into names and sends them with request code 1312.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;
import cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils;
import cn.org.bjca.signet.component.core.utils.CertLevelTypeUtils;
import cn.org.bjca.signet.component.core.utils.RootCertUtil;

/**
 * @类描述：获取当前用户证书回调基类
 */
public class GetUserCertCallBack extends SignetBaseCallBack {

    /**
     * mssp ID
     */
    private String msspID;

    /**
     * 算法类型
     */
    private SignetCertAlgType certAlgType;

    /**
     * 证书类型
     */
    private SignetCertLevelType certLevelType;

    /**
     * 用户证书回调
     */
    private final GetCertCallBack callBack;

    public GetUserCertCallBack(Context context, String msspID,SignetCertAlgType certAlgType,SignetCertLevelType certLevelType, GetCertCallBack callBack) {
        super(context);

        // Assigned before init; this final listener is what both result handlers invoke.
        this.callBack = callBack;

        init(context, msspID, certAlgType, certLevelType);
    }

    private void init(Context context, String msspID,SignetCertAlgType certAlgType,SignetCertLevelType certLevelType) {
        this.msspID = msspID;
        this.certAlgType = certAlgType;
        this.certLevelType = certLevelType;

        // 增加证书检查
        if (TextUtils.isEmpty(msspID)) {
            paramsExceptionCallBack();
        } else {
            if (!RootCertUtil.hasValue(context, msspID)) {
                noCertCallBack();
            }
        }
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("MSSP_ID", msspID);
        bundle.putInt("REQ_CODE", 1312);
        // Enums are sent as names produced by the utility classes, which decide the mapping for
        // each value, including null.
        bundle.putString("CERT_ALG_TYPE", CertAlgTypeUtils.certAlgTypeToName(certAlgType));
        bundle.putString("CERT_LEVEL_TYPE", CertLevelTypeUtils.certLevelTypeToName(certLevelType));
        return bundle;
    }

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // Failure builds a fresh GetCertResult carrying only the error code and message.
        GetCertResult certResult = new GetCertResult();
        certResult.setErrCode(result.getErrCode());
        certResult.setErrMsg(result.getErrMsg());
        callBack.onGetCertResult(certResult);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // Passes the received object on with an unchecked cast.
        callBack.onGetCertResult((GetCertResult) result);
    }

}
