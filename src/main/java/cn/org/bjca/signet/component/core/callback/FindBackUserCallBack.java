/*
 * Callback whose constructors fix a request code and the user's details, and whose getBundle packs
 * them under fixed keys. Its two result methods clear the shared SignetConfigLoader.isRunning flag
 * and pass a FindBackUserResult to the subclass's onFindBackResult.
 */
package cn.org.bjca.signet.component.core.callback;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.FindBackType;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils;
import cn.org.bjca.signet.config.SignetConfigLoader;

/**
 * 找回用户回调基类. With name and identity document the device is re-activated for that user
 * (REQ_CODE 1104); FINDBACK_USER asks the user for them first (1105).
 */
public abstract class FindBackUserCallBack extends SignetBaseCallBack {

    private final String userName;
    private final String cardId;
    private final IdCardType idCardType;
    private final String pin;
    private final SignetCertAlgType certAlgType;
    /**
     * This is 1104 or 1105 depending on the constructor; getBundle sends it as REQ_CODE.
     */
    private final int requestCode;

    public FindBackUserCallBack(Context context, FindBackType findBackType, SignetCertAlgType certAlgType) {
        super(context);
        // All fields are final, so this constructor must set the user fields to null explicitly;
        // getBundle then writes nulls for them.
        this.userName = null;
        this.cardId = null;
        this.idCardType = null;
        this.pin = null;
        this.certAlgType = certAlgType;
        this.requestCode = 1105;
        // findBackType is only checked for null; it is not stored.
        if (findBackType == null) {
            paramsExceptionCallBack();
        }
    }

    public FindBackUserCallBack(Context context, String userName, String cardId, IdCardType idCardType, SignetCertAlgType certAlgType) {
        // Delegates with a null PIN, so the bundle's PIN entry is null.
        this(context, userName, cardId, idCardType, null, certAlgType);
    }

    /**
     * An empty name or card id, or a missing card type, calls paramsExceptionCallBack.
     */
    public FindBackUserCallBack(Context context, String userName, String cardId, IdCardType idCardType, String pin, SignetCertAlgType certAlgType) {
        super(context);
        this.userName = userName;
        this.cardId = cardId;
        this.idCardType = idCardType;
        this.pin = pin;
        this.certAlgType = certAlgType;
        this.requestCode = 1104;
        // The values are stored before this check. A name of only spaces counts as present here,
        // because TextUtils.isEmpty does not trim.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(cardId) || idCardType == null) {
            paramsExceptionCallBack();
        }
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("REQ_CODE", requestCode);
        bundle.putString("USER_NAME", userName);
        bundle.putString("CARD_ID", cardId);
        // The 1105 path leaves idCardType null, which goes into the bundle as a null CARD_TYPE
        // instead of an enum name.
        bundle.putString("CARD_TYPE", idCardType == null ? null : idCardType.name());
        bundle.putString("PIN", pin);
        bundle.putString("CERT_ALG_TYPE", CertAlgTypeUtils.certAlgTypeToName(certAlgType));
        return bundle;
    }

    public abstract void onFindBackResult(FindBackUserResult result);

    @Override
    public void onFailureResult(SignetBaseResult result) {
        // The flag is cleared before onFindBackResult runs, so the subclass already sees it as
        // false.
        SignetConfigLoader.isRunning = false;
        // Failures are rewrapped so that onFindBackResult always receives a FindBackUserResult;
        // msspID and userName stay null.
        FindBackUserResult findBackUserResult = new FindBackUserResult();
        findBackUserResult.setErrCode(result.getErrCode());
        findBackUserResult.setErrMsg(result.getErrMsg());
        onFindBackResult(findBackUserResult);
    }

    @Override
    public void onSuccessResult(SignetBaseResult result) {
        SignetConfigLoader.isRunning = false;
        // The cast throws ClassCastException if the success result is not a FindBackUserResult.
        onFindBackResult((FindBackUserResult) result);
    }
}
