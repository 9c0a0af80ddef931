/*
 * Offers static calls that need no screen: they work on the user records in UserInfoStore, plus
 * the device's Android ID. Each method that returns a result fills a result object with an
 * ErrCodeConsts code and a message from the app's string resources. That message lookup runs even
 * on error paths, so context must be non-null. Checks run in a fixed order: bad arguments first,
 * then whether the user exists, and only then is the store read or changed. getUserCert differs,
 * because it returns nothing and passes its work to SignetCoreApi.useCoreFunc.
 */
package cn.org.bjca.signet.component.core.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.signet.R;
import cn.org.bjca.signet.component.core.bean.results.BioStatusResult;
import cn.org.bjca.signet.component.core.bean.results.DeviceIdResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.GetCertCallBack;
import cn.org.bjca.signet.component.core.callback.GetUserCertCallBack;
import cn.org.bjca.signet.component.core.consts.ErrCodeConsts;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;
import cn.org.bjca.signet.component.core.utils.DeviceUtil;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

/**
 * Signet calls that need no screen: they read or change what UserInfoStore keeps on the device.
 */
public final class SignetToolApi {

    /**
     * Private constructor: every member is static, so no instance is needed.
     */
    private SignetToolApi() {
    }

    /**
     * ALL_CERT removes the user's row; a single type empties that certificate's field.
     */
    public static SignetBaseResult clearCert(Context context, String msspId, CertType certType) {
        SignetBaseResult result = new SignetBaseResult();
        // Bad arguments are reported before the store is opened, so an empty msspId never reaches
        // UserInfoStore.
        if (TextUtils.isEmpty(msspId) || certType == null) {
            result.setErrCode(ErrCodeConsts.PARAM_EXCEPTION);
            result.setErrMsg(context.getString(R.string.bjca_signet_err_param_null));
            return result;
        }
        UserInfoStore store = UserInfoStore.getInstance(context);
        // An msspId with no stored user gives NO_CERT rather than success, so clearing an absent
        // user is never a silent no-op.
        if (!store.hasUser(msspId)) {
            result.setErrCode(ErrCodeConsts.NO_CERT);
            result.setErrMsg(context.getString(R.string.bjca_signet_err_no_cert));
            return result;
        }
        try {
            if (certType == CertType.ALL_CERT) {
                store.deleteUser(msspId);
            } else {
                // Any other type writes an empty string into the field named by an underscore plus
                // the enum constant's name, and the user row itself stays.
                store.setField(msspId, "_" + certType.name(), "");
            }
        } catch (SignetException e) {
            result.setErrCode(ErrCodeConsts.ERR_CODE_EXCEPTION);
            result.setErrMsg(e.getMessage());
            return result;
        }
        result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
        result.setErrMsg(context.getString(R.string.bjca_signet_err_success));
        return result;
    }

    /**
     * Fingerprint signing is on when SetFinger stored the encrypted PIN and its IV for the user.
     */
    public static BioStatusResult getBioStatus(Context context, String msspId) {
        BioStatusResult result = new BioStatusResult();
        if (TextUtils.isEmpty(msspId)) {
            result.setErrCode(ErrCodeConsts.PARAM_EXCEPTION);
            result.setErrMsg(context.getString(R.string.bjca_signet_err_param_null));
            return result;
        }
        UserInfoStore store = UserInfoStore.getInstance(context);
        if (!store.hasUser(msspId)) {
            result.setErrCode(ErrCodeConsts.NO_CERT);
            result.setErrMsg(context.getString(R.string.bjca_signet_err_no_cert));
            return result;
        }
        // True only when both the IV field and the encrypted-result field are non-empty. If either
        // is null or empty the status is false, and that is still reported with SUCCESS_CODE.
        result.setBioStatus(!TextUtils.isEmpty(store.getField(msspId, "_FINGER_IV"))
                && !TextUtils.isEmpty(store.getField(msspId, "_FINGER_ENC_RESULT")));
        result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
        result.setErrMsg(context.getString(R.string.bjca_signet_err_success));
        return result;
    }

    /**
     * No checks here: the result always carries SUCCESS_CODE together with whatever
     * DeviceUtil.getAndroidId returns.
     */
    public static DeviceIdResult getDeviceId(Context context) {
        DeviceIdResult result = new DeviceIdResult();
        result.setDeviceId(DeviceUtil.getAndroidId(context));
        result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
        result.setErrMsg(context.getString(R.string.bjca_signet_err_success));
        return result;
    }

    /**
     * The arguments go unchecked into a GetUserCertCallBack that is run through
     * SignetCoreApi.useCoreFunc. Nothing is returned, so the caller hears back only through
     * callBack.
     */
    public static void getUserCert(Context context, String msspId, SignetCertAlgType certAlgType, SignetCertLevelType certLevelType, GetCertCallBack callBack) {
        SignetCoreApi.useCoreFunc(new GetUserCertCallBack(context, msspId, certAlgType, certLevelType, callBack));
    }

    /**
     * Maps each msspId that holds a certificate under the current APP_ID to its user name.
     */
    public static GetUserListResult getUserList(Context context) {
        GetUserListResult result = new GetUserListResult();
        // Always reports SUCCESS_CODE; the map is whatever getUserNames builds, and no arguments
        // are checked.
        result.setUserListMap(UserInfoStore.getInstance(context).getUserNames(context));
        result.setErrCode(ErrCodeConsts.SUCCESS_CODE);
        result.setErrMsg(context.getString(R.string.bjca_signet_err_success));
        return result;
    }
}
