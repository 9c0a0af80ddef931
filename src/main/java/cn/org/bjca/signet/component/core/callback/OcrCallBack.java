/*
 * Callback that packs request code 1103 with the certificate algorithm and level into a Bundle.
 * After clearing the shared SignetConfigLoader.isRunning flag, it turns either result into a
 * string map for onOcrResult.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;

import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.OcrOperType;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;
import cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils;
import cn.org.bjca.signet.component.core.utils.CertLevelTypeUtils;
import cn.org.bjca.signet.config.SignetConfigLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 自助注册（身份核验）回调基类 (REQ_CODE 1103). The result arrives as a map with ERR_CODE, ERR_MSG,
 * USER_MSSPID and USER_NAME.
 */
public abstract class OcrCallBack extends SignetBaseCallBack {

    private final SignetCertAlgType certAlgType;
    private final SignetCertLevelType certLevelType;

    public OcrCallBack(Context context, OcrOperType operType, SignetCertAlgType certAlgType, SignetCertLevelType certLevelType) {
        super(context);
        this.certAlgType = certAlgType;
        this.certLevelType = certLevelType;
        // operType is only checked for null and is not stored; both type fields are already set
        // before the check.
        if (operType == null) {
            paramsExceptionCallBack();
        }
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_CODE", 1103);
        // Both type values go through their util's name conversion, so the bundle holds strings,
        // not enums.
        bundle.putString("CERT_ALG_TYPE", CertAlgTypeUtils.certAlgTypeToName(certAlgType));
        bundle.putString("CERT_LEVEL_TYPE", CertLevelTypeUtils.certLevelTypeToName(certLevelType));
        return bundle;
    }

    public abstract void onOcrResult(Map<String, String> map);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // On failure the map holds only ERR_CODE and ERR_MSG, so get("USER_MSSPID") returns null.
        Map<String, String> map = new HashMap<>();
        map.put("ERR_CODE", result.getErrCode());
        map.put("ERR_MSG", result.getErrMsg());
        onOcrResult(map);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        Map<String, String> map = new HashMap<>();
        map.put("ERR_CODE", result.getErrCode());
        map.put("ERR_MSG", result.getErrMsg());
        // Other result types still reach onOcrResult, with just the two error keys. For example, a
        // RegisterResult with msspID "u1" and userName "n1" yields four entries: USER_MSSPID "u1"
        // and USER_NAME "n1" alongside the error pair.
        if (result instanceof RegisterResult) {
            map.put("USER_MSSPID", ((RegisterResult) result).getMsspID());
            map.put("USER_NAME", ((RegisterResult) result).getUserName());
        }
        onOcrResult(map);
    }
}
