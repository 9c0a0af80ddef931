/*
 * Works as a process-wide singleton whose settings are set first: appId scopes every stored key
 * and goes out with every request, servURL is the request base, and the application context starts
 * the network client. Local queries (user list, certificates, fingerprint flag) answer
 * synchronously from preferences and report 0x14300001 for an unknown user. Server calls build
 * their fields through params and post, then hand the parsed bean to a callback, including on
 * transport failure. Successful reqCert and setFinger answers write into the preferences that the
 * local queries read, and cossClearCert is the only call that removes those entries.
 */
package cn.org.bjca.signet.coss.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import cn.org.bjca.baseutillib.networksdk.NetworkClient;
import cn.org.bjca.baseutillib.networksdk.callback.NetworkCallback;
import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.signet.coss.bean.CossBatchSignResult;
import cn.org.bjca.signet.coss.bean.CossClearCertResult;
import cn.org.bjca.signet.coss.bean.CossGetBioStatusResult;
import cn.org.bjca.signet.coss.bean.CossGetCertResult;
import cn.org.bjca.signet.coss.bean.CossGetSignListResult;
import cn.org.bjca.signet.coss.bean.CossGetSignPicResult;
import cn.org.bjca.signet.coss.bean.CossGetUserListResult;
import cn.org.bjca.signet.coss.bean.CossGetUserStateResult;
import cn.org.bjca.signet.coss.bean.CossModifyPinResult;
import cn.org.bjca.signet.coss.bean.CossReqCertResult;
import cn.org.bjca.signet.coss.bean.CossResultBase;
import cn.org.bjca.signet.coss.bean.CossSignPinResult;
import cn.org.bjca.signet.coss.bean.CossSignResult;
import cn.org.bjca.signet.coss.bean.CossUploadSignatureResult;
import cn.org.bjca.signet.coss.bean.SignListInfo;
import cn.org.bjca.signet.coss.enums.BioType;
import cn.org.bjca.signet.coss.enums.CertType;
import cn.org.bjca.signet.coss.enums.CossSetFingerType;
import cn.org.bjca.signet.coss.enums.SetSignImgType;
import cn.org.bjca.signet.coss.interfaces.CossBatchSignCallBack;
import cn.org.bjca.signet.coss.interfaces.CossCertProcessCenterCallBack;
import cn.org.bjca.signet.coss.interfaces.CossGetSignPicCallBack;
import cn.org.bjca.signet.coss.interfaces.CossGetSignatureTaskListCallBack;
import cn.org.bjca.signet.coss.interfaces.CossGetUserStateCallBack;
import cn.org.bjca.signet.coss.interfaces.CossModifyPinCallBack;
import cn.org.bjca.signet.coss.interfaces.CossReqCertCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSetAutoSignTimeCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSetFingerCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSignCallBack;
import cn.org.bjca.signet.coss.interfaces.CossSignPinCallBack;
import cn.org.bjca.signet.coss.interfaces.CossUploadSignatureImageCallBack;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Client of the COSS (cloud signature) server. Users and their certificates are kept on the device
 * in the "bjca_coss" preferences; every other call is a JSON POST to servURL + "coss/<operation>",
 * whose answer is read into the call's result bean ("0x00000000" is success).
 */
public class CossApiCore {

    /**
     * Written by success and compared with server answers in reqCert and setFinger; local errors
     * use other codes, such as 0x14300001.
     */
    private static final String SUCCESS = "0x00000000";
    /**
     * Private preferences file holding every key built by userKey, certKey and fingerKey, plus the
     * privacy mode.
     */
    private static final String PREFS = "bjca_coss";
    /**
     * Built lazily by getInstance and then shared, so appId, servURL and appContext are
     * process-wide.
     */
    private static CossApiCore instance;

    /**
     * Serialises the params map into the JSON request body.
     */
    private final Gson gson = new Gson();
    /**
     * Empty until setAppId; part of every stored key and sent with each request, so changing it
     * hides users saved under the old value.
     */
    private String appId = "";
    /**
     * Empty until setServURL, which ensures a trailing slash before coss/<operation> is added.
     */
    private String servURL = "";
    /**
     * Set only by setShowPrivacyMode and read only by setNetworkConfig, so the former must run
     * first or NetworkClient.init receives null.
     */
    private Context appContext;

    private CossApiCore() {
    }

    /**
     * Synchronized so two threads calling first cannot each build an instance.
     */
    public static synchronized CossApiCore getInstance() {
        if (instance == null) {
            instance = new CossApiCore();
        }
        return instance;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * The path is appended after a slash, so "https://host" and "https://host/" both work.
     */
    public void setServURL(String servURL) {
        this.servURL = servURL.endsWith("/") ? servURL : servURL + "/";
    }

    public void setShowPrivacyMode(Context context, int showPrivacyMode) {
        // Keeps the application context, not the passed one, so no short-lived Activity is held.
        appContext = context.getApplicationContext();
        // The key uses the current appId, so setAppId should come first.
        prefs(context).edit().putInt("SHOW_PRIVACY_MODE_" + appId, showPrivacyMode).apply();
    }

    /**
     * connectTimeout is in seconds and serves as read timeout too.
     */
    public void setNetworkConfig(int connectTimeout, int retryCount, boolean enableNetworkAnalysis) {
        // Seconds to milliseconds: 15 gives 15000 ms for both timeouts.
        NetworkClient.init(appContext, new NetworkConfig(connectTimeout * 1000, connectTimeout * 1000, retryCount, enableNetworkAnalysis));
    }

    // ------------------------------------------------------------------ kept on the device

    public String cossGetDeviceId(Context context) {
        // ANDROID_ID from secure settings; post adds it to every request as deviceId.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public CossGetUserListResult cossGetUserList(Context context) {
        CossGetUserListResult result = new CossGetUserListResult();
        Map<String, String> users = new HashMap<>();
        // Users are not indexed, so every entry is scanned and only USER_ keys of the current
        // appId count.
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            String suffix = "||" + appId;
            if (entry.getKey().startsWith("USER_") && entry.getKey().endsWith(suffix)) {
                // Strips prefix and suffix, so the map key is the bare msspId: USER_u1||app1 with
                // appId app1 gives u1 mapped to the stored name.
                users.put(entry.getKey().substring("USER_".length(), entry.getKey().length() - suffix.length()), String.valueOf(entry.getValue()));
            }
        }
        result.setUserListMap(users);
        // Always success, with an empty map when no user is stored.
        return success(result);
    }

    /**
     * ALL_CERT forgets the user; a single type forgets that certificate.
     */
    public CossClearCertResult cossClearCert(Context context, String msspId, CertType certType) {
        CossClearCertResult result = new CossClearCertResult();
        // A user is known only through its USER_ entry; stored certificates alone do not count.
        if (TextUtils.isEmpty(msspId) || !hasUser(context, msspId)) {
            return error(result, "0x14300001", "no certificate");
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        for (CertType type : CertType.values()) {
            // ALL_CERT is never a key itself but selects the four concrete types; any other value
            // selects only its own.
            if (type != CertType.ALL_CERT && (certType == CertType.ALL_CERT || certType == type)) {
                editor.remove(certKey(msspId, type.name()));
            }
        }
        // Only ALL_CERT removes the user and fingerprint entries; clearing single types leaves the
        // user known even with no certificate left.
        if (certType == CertType.ALL_CERT) {
            editor.remove(userKey(msspId)).remove(fingerKey(msspId));
        }
        editor.apply();
        // Success also when the chosen certificate was never stored.
        return success(result);
    }

    public CossGetCertResult cossGetCert(Context context, String msspId, CertType certType) {
        CossGetCertResult result = new CossGetCertResult();
        if (TextUtils.isEmpty(msspId) || !hasUser(context, msspId)) {
            return error(result, "0x14300001", "no certificate");
        }
        Map<String, String> certs = new HashMap<>();
        for (CertType type : CertType.values()) {
            String cert = prefs(context).getString(certKey(msspId, type.name()), null);
            // Types with no stored value are left out, so success can carry an empty map: asking
            // SM2_SIGN_CERT when none was saved gives {}.
            if (type != CertType.ALL_CERT && cert != null && (certType == CertType.ALL_CERT || certType == type)) {
                certs.put(type.name(), cert);
            }
        }
        result.setCertMap(certs);
        return success(result);
    }

    public CossGetBioStatusResult cossGetBioStatus(Context context, String msspId, BioType bioType) {
        CossGetBioStatusResult result = new CossGetBioStatusResult();
        if (TextUtils.isEmpty(msspId) || !hasUser(context, msspId)) {
            return error(result, "0x14300001", "no certificate");
        }
        // False when setFinger never succeeded for this user under the current appId.
        result.setBioStatus(prefs(context).getBoolean(fingerKey(msspId), false));
        return success(result);
    }

    // ------------------------------------------------------------------ certificates

    public void cossReqCert(Context context, String authCode, CossReqCertCallBack callBack) {
        // The five reqCert variants differ only in operation name and the fields sent; the qr ones
        // send no authCode.
        reqCert(context, "reqCert", params("authCode", authCode), callBack);
    }

    public void cossReqCertWithPin(Context context, String authCode, String pin, CossReqCertCallBack callBack) {
        reqCert(context, "reqCert", params("authCode", authCode, "pin", pin), callBack);
    }

    public void cossReqCertWithPinCheckUserInfo(Context context, String authCode, String pin, CossReqCertCallBack callBack) {
        reqCert(context, "reqCertCheckUserInfo", params("authCode", authCode, "pin", pin), callBack);
    }

    public void cossQrReqCert(Context context, CossReqCertCallBack callBack) {
        // Even with no arguments the request carries appId, and post adds deviceId.
        reqCert(context, "qrReqCert", params(), callBack);
    }

    public void cossQrReqCertWithPin(Context context, String pin, CossReqCertCallBack callBack) {
        reqCert(context, "qrReqCert", params("pin", pin), callBack);
    }

    /**
     * A successful answer names the user, whose name and certificates (certMap) are kept.
     */
    private void reqCert(final Context context, String operation, Map<String, Object> params, final CossReqCertCallBack callBack) {
        post(context, operation, params, CertAnswer.class, new Answer<CertAnswer>() {
            @Override
            public void onAnswer(CertAnswer answer) {
                // Stores only on success with a non-empty msspID; any other answer reaches the
                // callback with preferences untouched.
                if (SUCCESS.equals(answer.getErrCode()) && !TextUtils.isEmpty(answer.getMsspID())) {
                    // Overwrites any name saved earlier for this msspID.
                    SharedPreferences.Editor editor = prefs(context).edit().putString(userKey(answer.getMsspID()), answer.getName());
                    if (answer.certMap != null) {
                        for (Map.Entry<String, String> cert : answer.certMap.entrySet()) {
                            // Keys are stored as sent, and cossGetCert later finds only those
                            // equal to a CertType name; types absent from certMap keep any older
                            // stored value.
                            editor.putString(certKey(answer.getMsspID(), cert.getKey()), cert.getValue());
                        }
                    }
                    // apply updates the in-memory preferences at once, so local queries made from
                    // the callback already see the new entries.
                    editor.apply();
                }
                // Called for failures too, including the 0x14000001 answer post builds on a
                // transport error.
                callBack.onCossReqCert(answer);
            }
        });
    }

    public void cossCertProcessCenter(Context context, String msspId, String changeType, final CossCertProcessCenterCallBack callBack) {
        // The method reference adapts the callback to Answer; the bean passes through unchanged,
        // whatever its code.
        post(context, "certProcessCenter", params("msspID", msspId, "changeType", changeType), CossResultBase.class, callBack::onCertProcessCenterResult);
    }

    public void cossGetUserState(Context context, String msspId, final CossGetUserStateCallBack callBack) {
        post(context, "getUserState", params("msspID", msspId), CossGetUserStateResult.class, callBack::onGetUserState);
    }

    public void cossModifyPin(Context context, String msspId, String oldPin, String newPin, final CossModifyPinCallBack callBack) {
        post(context, "modifyPin", params("msspID", msspId, "oldPin", oldPin, "newPin", newPin), CossModifyPinResult.class, callBack::onModifyPinResult);
    }

    public void cossSetAutoSignTime(Context context, String msspId, int time, final CossSetAutoSignTimeCallBack callBack) {
        post(context, "setAutoSignTime", params("msspID", msspId, "time", time), CossResultBase.class, callBack::onCossSetAutoSignTimeResult);
    }

    public void cossSetFinger(final Context context, final String msspId, final CossSetFingerType type, final CossSetFingerCallBack callBack) {
        // The same boolean is sent as enable and saved locally once the server agrees.
        setFinger(context, msspId, type == CossSetFingerType.ENABLE_FINGER, params("msspID", msspId, "enable", type == CossSetFingerType.ENABLE_FINGER), callBack);
    }

    public void cossSetFingerWithPin(Context context, String msspId, String pin, CossSetFingerCallBack callBack) {
        // This variant always sends enable true and adds the pin.
        setFinger(context, msspId, true, params("msspID", msspId, "enable", true, "pin", pin), callBack);
    }

    private void setFinger(final Context context, final String msspId, final boolean enable, Map<String, Object> params, final CossSetFingerCallBack callBack) {
        post(context, "setFinger", params, CossResultBase.class, new Answer<CossResultBase>() {
            @Override
            public void onAnswer(CossResultBase answer) {
                // Saved only on success; a failed or transport-failed answer leaves the stored
                // flag as it was.
                if (SUCCESS.equals(answer.getErrCode())) {
                    prefs(context).edit().putBoolean(fingerKey(msspId), enable).apply();
                }
                callBack.onSetFinger(answer);
            }
        });
    }

    public void cossSetSignatureImage(Context context, String msspId, SetSignImgType type, final CossUploadSignatureImageCallBack callBack) {
        // The type goes out by its enum name, such as PICTURE_HANDWRITING.
        post(context, "setSignatureImage", params("msspID", msspId, "type", type.name()), CossUploadSignatureResult.class, callBack::onUploadSignatureImage);
    }

    public void cossGetSignPic(Context context, String msspId, String imageId, final CossGetSignPicCallBack callBack) {
        post(context, "getSignPic", params("msspID", msspId, "imageId", imageId), CossGetSignPicResult.class, callBack::onCossGetSignPicResult);
    }

    public void cossGetSignList(Context context, String msspId, SignListInfo info, final CossGetSignatureTaskListCallBack callBack) {
        // A null list type is sent as null; dates and paging go unchanged from SignListInfo, ints
        // as 0 when unset.
        post(context, "getSignList", params("msspID", msspId, "signListType", info.getSignListType() == null ? null : info.getSignListType().name(),
                "beginDate", info.getBeginDate(), "endDate", info.getEndDate(), "pageNum", info.getPageNum(), "pageSize", info.getPageSize()),
                CossGetSignListResult.class, callBack::onGetSignatureTaskList);
    }

    // ------------------------------------------------------------------ signing

    public void cossSign(Context context, String msspId, String signJobId, final CossSignCallBack callBack) {
        // cossSign and cossSignWithPin share the sign operation and result class and differ only
        // in the pin field.
        post(context, "sign", params("msspID", msspId, "signJobId", signJobId), CossSignResult.class, callBack::onCossSign);
    }

    public void cossSignWithPin(Context context, String msspId, String signJobId, String pin, final CossSignCallBack callBack) {
        post(context, "sign", params("msspID", msspId, "signJobId", signJobId, "pin", pin), CossSignResult.class, callBack::onCossSign);
    }

    public void cossSignBackPin(Context context, String msspId, String signJobId, final CossSignPinCallBack callBack) {
        // backPin true goes with CossSignPinResult, whose pin field the answer can fill.
        post(context, "sign", params("msspID", msspId, "signJobId", signJobId, "backPin", true), CossSignPinResult.class, callBack::onCossSignPin);
    }

    public void cossSignWithComment(Context context, String msspId, String signJobId, String pin, final CossSignPinCallBack callBack) {
        post(context, "signWithComment", params("msspID", msspId, "signJobId", signJobId, "pin", pin), CossSignPinResult.class, callBack::onCossSignPin);
    }

    public void cossSignChallengePinBackPin(Context context, String msspId, String pin, final CossSignPinCallBack callBack) {
        // No signJobId is sent, unlike the sign operation.
        post(context, "signChallenge", params("msspID", msspId, "pin", pin, "backPin", true), CossSignPinResult.class, callBack::onCossSignPin);
    }

    public void qrSignBackPin(Context context, String msspId, String pin, final CossSignPinCallBack callBack) {
        post(context, "qrSign", params("msspID", msspId, "pin", pin, "backPin", true), CossSignPinResult.class, callBack::onCossSignPin);
    }

    public void cossBatchSign(Context context, String msspId, String pin, ArrayList<String> signJobIds, final CossBatchSignCallBack callBack) {
        // Gson writes the id list as a JSON array; signatureList in the answer pairs job ids with
        // signatures.
        post(context, "batchSign", params("msspID", msspId, "pin", pin, "signJobIds", signJobIds), CossBatchSignResult.class, callBack::onCossBatchSignResult);
    }

    // ------------------------------------------------------------------ helpers

    private interface Answer<T> {
        /**
         * Single-method hook through which post hands over the parsed or failure bean; method
         * references to the public callbacks fit it.
         */
        void onAnswer(T answer);
    }

    /**
     * A reqCert answer also carries the user's certificates.
     */
    static class CertAnswer extends CossReqCertResult {
        /**
         * Filled only because post parses reqCert answers into this class; maps type names to
         * certificate text.
         */
        Map<String, String> certMap;
    }

    private Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> params = new HashMap<>();
        // appId goes in first, so a caller pair keyed appId would replace it.
        params.put("appId", appId);
        // Reads key-value pairs; i + 1 < length drops an unpaired last key, so (msspID, u1, pin)
        // gives appId and msspID only. A non-String key throws ClassCastException.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    /**
     * A transport failure is answered with code 0x14000001 and the failure text.
     */
    private <T extends CossResultBase> void post(Context context, String operation, Map<String, Object> params, final Class<T> type, final Answer<T> answer) {
        // Mutates the caller's map, adding deviceId to every request.
        params.put("deviceId", cossGetDeviceId(context));
        NetworkClient.getInstance().executePostRequest(context, servURL, "coss/" + operation, gson.toJson(params), type, new NetworkCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // Parsed bean handed on as is; its errCode comes from the server.
                answer.onAnswer(data);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                try {
                    // The result class needs an accessible no-arg constructor; without one the
                    // failure becomes IllegalStateException instead of a callback.
                    T result = type.getDeclaredConstructor().newInstance();
                    // The client's errorCode is dropped: callers see 0x14000001 with its message
                    // and every other field null.
                    result.setErrCode("0x14000001");
                    result.setErrMsg(errorMessage);
                    answer.onAnswer(result);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    private static <T extends CossResultBase> T success(T result) {
        // Returns the same object so a caller can return success(result) in one step.
        result.setErrCode(SUCCESS);
        result.setErrMsg("success");
        return result;
    }

    private static <T extends CossResultBase> T error(T result, String code, String message) {
        result.setErrCode(code);
        result.setErrMsg(message);
        return result;
    }

    private boolean hasUser(Context context, String msspId) {
        // Presence of the USER_ key under the current appId alone decides whether a user exists.
        return prefs(context).contains(userKey(msspId));
    }

    private String userKey(String msspId) {
        return "USER_" + msspId + "||" + appId;
    }

    private String certKey(String msspId, String type) {
        // Example: msspId u1, appId app1, type RSA_SIGN_CERT gives CERT_u1||app1_RSA_SIGN_CERT.
        return "CERT_" + msspId + "||" + appId + "_" + type;
    }

    private String fingerKey(String msspId) {
        return "FINGER_" + msspId + "||" + appId;
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app; each call asks the context again.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
