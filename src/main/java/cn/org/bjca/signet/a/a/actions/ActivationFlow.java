/*
 * Drives a device's activation against the signing server as a chain of asynchronous requests,
 * where each success callback starts the next step and most failures go to the host activity's
 * onError. There are two paths. In the first, activeDevice or regWithAuthCode registers the device
 * and loads the app policy, then activeUser and requestCert obtain coordination certificates from
 * m2/useractive and m2/reqcert. In the second, submitSignJob runs createIdentCert, signP10 and
 * applyIdentCert against the ident-cert endpoints. Both paths write the user's row in
 * UserInfoStore under msspId, save the policy JSON, and end in returnResult, which logs in and
 * hands a result object to the activity. State such as msspId, accessToken, the policy list, the
 * two PINs and the P10 bundle lives in fields filled by earlier responses, so the public methods
 * must be called in that order on one instance.
 */
package cn.org.bjca.signet.a.a.actions;

import android.text.TextUtils;

import cn.org.bjca.baseutillib.algutils.SymKeyUtil;
import cn.org.bjca.baseutillib.exceptions.PkiException;
import cn.org.bjca.baseutillib.utils.StringUtil;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.ActiveCodeBean;
import cn.org.bjca.signet.component.core.bean.params.AppPolicy;
import cn.org.bjca.signet.component.core.bean.params.CertPolicy;
import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.params.EnterpriseInfo;
import cn.org.bjca.signet.component.core.bean.params.UserInfo;
import cn.org.bjca.signet.component.core.bean.protocols.ActiveDeviceRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ActiveDeviceResponse;
import cn.org.bjca.signet.component.core.bean.protocols.ActiveUserRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ActiveUserResponse;
import cn.org.bjca.signet.component.core.bean.protocols.GetAppConfigRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetAppConfigResponse;
import cn.org.bjca.signet.component.core.bean.protocols.IdentCertRequest;
import cn.org.bjca.signet.component.core.bean.protocols.IdentCertResponse;
import cn.org.bjca.signet.component.core.bean.protocols.ReActiveRequest;
import cn.org.bjca.signet.component.core.bean.protocols.ReActiveResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RegWithAuthCodeResponse;
import cn.org.bjca.signet.component.core.bean.protocols.RegwithAuthCodeRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserReqCertRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserReqCertResponse;
import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.bean.results.QrGeneralResult;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.config.SignetConfigLoader;
import cn.org.bjca.signet.error.SignetException;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivationFlow {

    /**
     * Receives every outcome of the flow: loading state, errors, dialogs, the PIN request and the
     * final result.
     */
    private final SignetCoreApiActivity activity;
    private final SignetCertAlgType certAlgType;
    private final String algoName;
    private final String appId;
    /**
     * Per-user record store; every write in this class targets the row keyed by msspId.
     */
    private final cn.org.bjca.signet.db.UserInfoStore certStore;
    /**
     * Chooses the result class in returnResult; the value 1105 also turns activeDevice error
     * 0x80001003 into a dialog.
     */
    private final int operationType;
    /**
     * User PIN; activeUser may replace it with its name argument or with randomPin, and
     * setPinAndCreate sets it later.
     */
    private String pin;
    /**
     * PIN used for policies that are not USE_PIN. activeUser creates it fresh, the ident-cert path
     * creates it lazily through getOrCreateRandomPin, and it is stored as _RANDOM_PIN.
     */
    private String randomPin;
    /**
     * Set by submitSignJob and sent only by createIdentCert.
     */
    private String signJobId;

    /**
     * User id from the activeDevice or regWithAuthCode response; it is null until one of them
     * succeeds, and every store write and later request depends on it.
     */
    private String msspId;
    private String userName;
    private String accessToken;
    /**
     * Raw policy text, set only when parsePolicy succeeds and written by savePolicy.
     */
    private String policyJson;
    /**
     * Parsed policies. activeUser, requestCert and the activation callbacks iterate it without a
     * null check, so they need a successful parsePolicy first; hasUsePinPolicy does accept null.
     */
    private List<CertPolicy> certPolicies;
    /**
     * Bundle built by createP10Request in signP10; applyIdentCert and storeIdentCert read its
     * fields, so they only work after signP10 has succeeded.
     */
    private cn.org.bjca.signet.component.core.utils.SignetCryptoUtil.CertRequestBundle signResult;

    /**
     * Starts true and is only ever set to false, which happens when a USE_PIN policy exists while
     * no pin is held.
     */
    private boolean needPin = true;
    private String mobile;
    /**
     * Serialized to JSON for the ident-cert requests and sent as an object in the activation
     * requests.
     */
    private DeviceInfo deviceInfo;

    public ActivationFlow(SignetCoreApiActivity activity, int operationType, String pin, SignetCertAlgType certAlgType) {
        // Loading is shown first so it covers device collection; later steps either dismiss it or
        // report through the activity.
        activity.showLoading();
        this.activity = activity;
        this.operationType = operationType;
        this.pin = pin;
        this.certAlgType = certAlgType;
        // Label form of the algorithm type, sent as algo by activeDevice and regWithAuthCode.
        this.algoName = cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils.certAlgTypeToLabel(certAlgType);
        this.appId = cn.org.bjca.signet.component.core.utils.SignetConfigStore.getSignetConfig(activity, "APP_ID");
        this.certStore = cn.org.bjca.signet.db.UserInfoStore.getInstance(activity);

        // A failure here is reported to the activity, but the constructor still returns and leaves
        // deviceInfo null.
        try {
            deviceInfo = cn.org.bjca.signet.component.core.utils.DeviceUtil.collectDeviceInfo(activity);
        } catch (SignetException e) {
            e.printStackTrace();
            activity.onError("0x12200000", e.getMessage());
        }
    }

    /**
     * Returns null and leaves the fields untouched for empty text or for a policy without a cert
     * list, and callers treat null as an error. Only a successful parse sets certPolicies and
     * policyJson, so savePolicy later writes exactly the text that was parsed.
     */
    private AppPolicy parsePolicy(String policyJson) throws SignetException {
        if (TextUtils.isEmpty(policyJson)) {
            return null;
        }
        AppPolicy result = cn.org.bjca.signet.component.core.utils.JsonUtil2.fromJson3(policyJson, AppPolicy.class);
        if (result == null || result.getCertPolicys() == null) {
            return null;
        }
        certPolicies = result.getCertPolicys();
        this.policyJson = policyJson;
        return result;
    }

    /**
     * Blanks the two RSA and two SM2 cert fields of the current msspId by writing empty strings;
     * the user row itself stays.
     */
    private void clearCertEntries() throws SignetException {
        certStore.setField(msspId, "_RSA_SIGN_CERT", "");
        certStore.setField(msspId, "_RSA_AUTH_CERT", "");
        certStore.setField(msspId, "_SM2_SIGN_CERT", "");
        certStore.setField(msspId, "_SM2_AUTH_CERT", "");
    }

    /**
     * Final store step of the ident-cert path, reached only with a non-empty signCert. The
     * certificate always goes under _SM2_SIGN_CERT, whatever the policies say.
     */
    private void storeIdentCert(IdentCertResponse.Data data) {
        String certPin;
        try {
            certPin = getCertPin();
            // hasUser is checked before insertUser so that only a row created now gets
            // _STORE_KEY_VER 2; an existing row keeps its version.
            boolean isNewUser = !certStore.hasUser(msspId);
            certStore.insertUser(msspId);
            if (isNewUser) {
                certStore.setField(msspId, "_STORE_KEY_VER", "2");
            }
            certStore.setField(msspId, "_USER_NAME", userName);
            certStore.setField(msspId, "_SM2_SIGN_CERT", data.getSignCert());
            // Stores the random pin even when certPin is the user pin. getOrCreateRandomPin
            // returns the value already used by signP10 and applyIdentCert if one was created
            // there, because it generates only once.
            certStore.setField(msspId, "_RANDOM_PIN", getOrCreateRandomPin());
            // seedRandom from signP10 is Base64-encoded and written through updateField with
            // certPin as an extra argument, unlike the plain setField writes around it.
            certStore.updateField(msspId, "_SM2_SIGN_RANDOM", StringUtil.base64Encode(signResult.seedRandom), certPin);
            // Fingerprint result and IV are reset to empty for this user.
            certStore.setField(msspId, "_FINGER_ENC_RESULT", "");
            certStore.setField(msspId, "_FINGER_IV", "");
            savePolicy();
        } catch (SignetException e) {
            activity.onError("0x12200000", e.getMessage());
            return;
        }
        // Runs only after every write succeeded; on an exception the method returns once the error
        // is reported.
        returnResult();
    }

    /**
     * Third ident-cert step. signData holds at least three entries, as checked in signP10's
     * callback, and is packed together with the tbs, private random and seed random from
     * signResult into a P10 string.
     */
    private void applyIdentCert(List<String> signData) {
        String certPin;
        String p10;
        try {
            certPin = getCertPin();
            p10 = cn.org.bjca.signet.component.core.utils.SignetCryptoUtil.packCertRequest(activity, certPin, signResult.tbs, signResult.privateRandom, signResult.seedRandom, signData);
        } catch (Exception e) {
            activity.onError("0x12200000", e.getMessage());
            return;
        }

        IdentCertRequest request = new IdentCertRequest();
        request.setAppId(appId);
        request.setUserType("1");
        request.setUserId(msspId);
        request.setDeviceInfo(cn.org.bjca.signet.component.core.utils.JsonUtil2.toJson3(deviceInfo));
        request.setP10(p10);
        // PIN code and operator id are sent as empty strings, as in signP10.
        request.setCertPinCode("");
        request.setOperatorId("");

        // Success with a non-empty signCert moves on to storeIdentCert; a success status without a
        // cert is still reported as an error, using the response's status and message.
        ServerRequest.sendAsync(activity, "mobileBank/v1/cert/applyCertForIdentCert", request, IdentCertResponse.class,
                new ResultCallback<IdentCertResponse>() {
                    @Override
                    public void onSuccess(IdentCertResponse response) {
                        if (response.isSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getSignCert())) {
                            storeIdentCert(response.getData());
                        } else {
                            activity.onError(String.valueOf(response.getStatus()), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        activity.onError(code, message);
                    }
                });
    }

    /**
     * Second step of the coordination path, fed with the map returned by m2/useractive. Each
     * COORDINATION policy adds its entry to p10Map using the user pin for USE_PIN policies and
     * randomPin for the rest. That is the same choice activeUser made from the same fields, so
     * both calls use one pin per policy.
     */
    private void requestCert(Map<String, String> requestParams) {
        try {
            HashMap<String, String> p10Map = new HashMap<>();
            for (CertPolicy policy : certPolicies) {
                // Policies of any other gen type are skipped here and get no certificate stored
                // later.
                if (policy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                    String certPin = policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN") ? pin : randomPin;
                    cn.org.bjca.signet.component.core.utils.SignetCryptoUtil.completeCertRequest(activity, msspId, certPin, requestParams, policy, p10Map);
                }
            }
            UserReqCertRequest req = new UserReqCertRequest();
            req.setAccessToken(accessToken);
            req.setP10Map(p10Map);
            ServerRequest.sendAsync(activity, "m2/reqcert", req, UserReqCertResponse.class, new ResultCallback<UserReqCertResponse>() {
                @Override
                public void onSuccess(UserReqCertResponse response) {
                    // The error code is compared with "0" case-insensitively; any other code goes
                    // to onError with the server's message.
                    if (response.getErrCode().equalsIgnoreCase("0")) {
                        try {
                            boolean isNewUser = !certStore.hasUser(msspId);
                            certStore.insertUser(msspId);
                            if (isNewUser) {
                                certStore.setField(msspId, "_STORE_KEY_VER", "2");
                            }
                            certStore.setField(msspId, "_RANDOM_PIN", randomPin);
                            // warnings, notices and pendingKeys are read as parallel lists by
                            // index, so notices and pendingKeys must be at least as long as
                            // warnings. Otherwise get throws, and the catch below reports it.
                            for (int i = 0; i < SignetConfigLoader.warnings.size(); i++) {
                                String warning = SignetConfigLoader.warnings.get(i);
                                String notice = SignetConfigLoader.notices.get(i);
                                String pendingKey = SignetConfigLoader.pendingKeys.get(i);
                                certStore.updateField(msspId, warning, notice, pendingKey);
                            }
                            // Written here and may be overwritten below for ids containing ENA_.
                            certStore.setField(msspId, "_USER_NAME", userName);

                            Map<String, String> certs = response.getCerts();
                            // A null map stores no certificate. One with several entries is stored
                            // per COORDINATION policy, keyed by policy id. Exactly one entry instead
                            // replaces all four cert fields with that one certificate under
                            // _SM2_SIGN_CERT.
                            if (certs == null || certs.size() != 1) {
                                // Limits the CN lookup to the certificate of the first
                                // COORDINATION policy.
                                boolean foundEna = false;
                                for (CertPolicy policy : certPolicies) {
                                    // Because of the certs != null test, a null map writes no
                                    // certificate but still reaches the fingerprint, privacy and
                                    // policy writes.
                                    if (certs != null && policy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                                        String fieldType;
                                        // RSA is matched case-insensitively and every other algo
                                        // takes the SM2 fields; likewise SIGN versus any other
                                        // sign type. For example, algo SM2 with sign type AUTH
                                        // gives _SM2_AUTH_CERT.
                                        if (policy.getAlgoPolicy().equalsIgnoreCase("RSA")) {
                                            fieldType = policy.getSignType().equalsIgnoreCase("SIGN") ? "_RSA_SIGN_CERT" : "_RSA_AUTH_CERT";
                                        } else {
                                            fieldType = policy.getSignType().equalsIgnoreCase("SIGN") ? "_SM2_SIGN_CERT" : "_SM2_AUTH_CERT";
                                        }
                                        // Enterprise accounts take the user name from the subject CN of the first certificate
                                        if (msspId.contains("ENA_")) {
                                            if (!foundEna) {
                                                Map<String, String> subjectMap = new HashMap<>();
                                                // Base64-decodes the certificate stored under this
                                                // policy's id and parses it as X.509; a parse
                                                // failure ends the callback through the catch below.
                                                X509Certificate x509Cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                                                        .generateCertificate(new ByteArrayInputStream(StringUtil.base64Decode(certs.get(policy.getId()))));
                                                // The subject is split on commas, then each part on
                                                // '='. For example, "CN=abc,O=xyz" maps CN to abc
                                                // and O to xyz. A part without '=' maps to an empty
                                                // string, and a value keeps only the text before any
                                                // second '='.
                                                String[] subjectParts = x509Cert.getSubjectDN().getName().split(",");
                                                for (String s : subjectParts) {
                                                    String[] kv = s.split("=");
                                                    if (kv.length == 1) {
                                                        subjectMap.put(kv[0], "");
                                                    } else {
                                                        subjectMap.put(kv[0], kv[1]);
                                                    }
                                                }
                                                // Both the field and the userName field change, so
                                                // the result built in returnResult carries the CN.
                                                userName = subjectMap.get("CN");
                                                certStore.setField(msspId, "_USER_NAME", subjectMap.get("CN"));
                                                foundEna = true;
                                            }
                                        }
                                        // The certificate is looked up by policy id; when two
                                        // policies map to the same field, the later policy's
                                        // certificate is the one kept.
                                        certStore.setField(msspId, fieldType, certs.get(policy.getId()));
                                    }
                                }
                            } else {
                                // All four cert fields are blanked first, so certificates from an
                                // earlier activation cannot stay next to the new one.
                                clearCertEntries();
                                // firstValue takes the single entry whatever its key, and it is
                                // stored as the SM2 sign cert regardless of policy.
                                certStore.setField(msspId, "_SM2_SIGN_CERT", cn.org.bjca.signet.component.core.utils.CertTypeUtil.firstValue(certs));
                            }
                            certStore.setField(msspId, "_FINGER_ENC_RESULT", "");
                            certStore.setField(msspId, "_FINGER_IV", "");
                            // Privacy is marked as read for this user on every successful
                            // activation.
                            certStore.setField(msspId, "_PRIVACY_READ_STATUS", "true");
                            savePolicy();
                        } catch (Exception e) {
                            activity.onError("0x12200000", e.getMessage());
                            return;
                        }
                        // Outside the try, so it runs only when every store write has succeeded.
                        returnResult();
                    } else {
                        activity.onError(response.getErrCode(), response.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    activity.onError(errCode, errMsg);
                }
            });
        } catch (Exception e) {
            activity.onError("0x12200000", e.getMessage());
        }
    }

    /**
     * Writes nothing when parsePolicy never succeeded, leaving the stored policy unchanged.
     */
    private void savePolicy() throws SignetException {
        if (!TextUtils.isEmpty(policyJson)) {
            certStore.setAppPolicy(msspId, policyJson);
        }
    }

    /**
     * Returns true if any non-null policy has USE_PIN, compared case-insensitively. A null or
     * empty list gives false, so getCertPin then falls back to the random pin.
     */
    static boolean hasUsePinPolicy(List<CertPolicy> policies) {
        if (policies == null || policies.isEmpty()) {
            return false;
        }
        for (CertPolicy policy : policies) {
            if (policy != null && "USE_PIN".equalsIgnoreCase(policy.getUsePINPolicy())) {
                return true;
            }
        }
        return false;
    }

    /**
     * First ident-cert step, reached from submitSignJob or setPinAndCreate. The server must return
     * pubData and at least one verify item with status FINISHED. If pubData comes back but no item
     * is finished, the flow reports that identity verification is incomplete and signP10 never
     * starts.
     */
    private void createIdentCert() {
        // Shown again because earlier steps such as activeDevice dismiss loading before handing
        // control back to the activity.
        activity.showLoading();
        IdentCertRequest request = new IdentCertRequest();
        request.setAppId(appId);
        request.setUserType("1");
        request.setUserId(msspId);
        request.setUserName(userName);
        request.setSignJobId(signJobId);
        request.setDeviceInfo(cn.org.bjca.signet.component.core.utils.JsonUtil2.toJson3(deviceInfo));

        ServerRequest.sendAsync(activity, "mobileBank/v1/user/createAndGenDistributeKeyForIdentCert", request, IdentCertResponse.class,
                new ResultCallback<IdentCertResponse>() {
                    @Override
                    public void onSuccess(IdentCertResponse response) {
                        if (response.isSuccess() && response.getData() != null && !TextUtils.isEmpty(response.getData().getPubData())) {
                            boolean verified = false;
                            // A null verify list counts as not verified.
                            if (response.getData().getVerifyList() != null) {
                                for (IdentCertResponse.VerifyItem item : response.getData().getVerifyList()) {
                                    if ("FINISHED".equals(item.getVerifyStatus())) {
                                        verified = true;
                                        break;
                                    }
                                }
                            }
                            if (!verified) {
                                activity.onError("0x12200000", "身份核验未完成");
                            } else {
                                signP10(response.getData().getPubData());
                            }
                        } else {
                            activity.onError(String.valueOf(response.getStatus()), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        activity.onError(code, message);
                    }
                });
    }

    /**
     * Second ident-cert step. It builds the P10 bundle locally from pubData, keeps it in
     * signResult for the later steps, and sends its hash and public point for a SIGN_P10
     * co-signature. The reply must carry at least three sign-data entries before applyIdentCert
     * runs; fewer entries, or a null list, are reported as an error.
     */
    private void signP10(String pubData) {
        try {
            // May create the random pin here; applyIdentCert and storeIdentCert then reuse that
            // same value.
            String certPin = getCertPin();
            signResult = cn.org.bjca.signet.component.core.utils.SignetCryptoUtil.createP10Request(activity, msspId, appId, certPin, pubData);
        } catch (Exception e) {
            activity.onError("0x12200000", e.getMessage());
            return;
        }

        IdentCertRequest request = new IdentCertRequest();
        request.setAppId(appId);
        request.setUserType("1");
        request.setUserId(msspId);
        request.setDeviceInfo(cn.org.bjca.signet.component.core.utils.JsonUtil2.toJson3(deviceInfo));
        request.setSignHashData(signResult.hash);
        request.setClientQ(signResult.publicPoint);
        request.setHandleType("SIGN_P10");
        request.setCertPinCode("");
        request.setOperatorId("");

        ServerRequest.sendAsync(activity, "mobileBank/v1/user/cossSignForIdentCert", request, IdentCertResponse.class,
                new ResultCallback<IdentCertResponse>() {
                    @Override
                    public void onSuccess(IdentCertResponse response) {
                        if (response.isSuccess() && response.getData() != null && response.getData().getSignData() != null && response.getData().getSignData().size() >= 3) {
                            applyIdentCert(response.getData().getSignData());
                        } else {
                            activity.onError(String.valueOf(response.getStatus()), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        activity.onError(code, message);
                    }
                });
    }

    /**
     * Gives one pin for the whole ident-cert path: the user pin if any policy is USE_PIN,
     * otherwise the random pin. For example, a null policy list always yields the random pin.
     */
    private String getCertPin() {
        return hasUsePinPolicy(certPolicies) ? pin : getOrCreateRandomPin();
    }

    /**
     * Generates with length argument 16 only while randomPin is empty, then keeps returning the
     * same value. activeUser assigns randomPin directly instead of going through here.
     */
    private String getOrCreateRandomPin() {
        if (TextUtils.isEmpty(randomPin)) {
            randomPin = cn.org.bjca.signet.component.core.utils.SignetCryptoUtil.generateRandomBase64(16);
        }
        return randomPin;
    }

    /**
     * Runs AutoLogin for msspId and builds the result in its report callback. Types 1101 to 1103
     * give a RegisterResult, 1207 a QrGeneralResult wrapping one, and 1104 and 1105 a
     * FindBackUserResult, each carrying msspId and userName. Any other operationType returns
     * without calling onResult, so the activity gets neither a result nor an error from this path.
     */
    private void returnResult() {
        new AutoLogin(activity, msspId, certAlgType, new ErrorCallback() {
            @Override
            public void report(String type) {
                SignetBaseResult result;
                switch (operationType) {
                    case 1101:
                    case 1102:
                    case 1103: {
                        RegisterResult r = new RegisterResult();
                        r.setMsspID(msspId);
                        r.setUserName(userName);
                        result = r;
                        break;
                    }
                    case 1207: {
                        QrGeneralResult general = new QrGeneralResult();
                        RegisterResult register = new RegisterResult();
                        register.setMsspID(msspId);
                        register.setUserName(userName);
                        general.setRegisterResult(register);
                        result = general;
                        break;
                    }
                    case 1104:
                    case 1105: {
                        FindBackUserResult r = new FindBackUserResult();
                        r.setMsspID(msspId);
                        r.setUserName(userName);
                        result = r;
                        break;
                    }
                    default:
                        return;
                }
                activity.onResult(result);
            }

            @Override
            public void onFailure(String code, String message) {
                activity.onError(code, message);
            }
        }).login();
    }

    /**
     * Coordination step that follows onDeviceActivated. The accessToken argument goes only to
     * buildCertParams; the request itself carries the field set by the activation response.
     */
    public void activeUser(final String accessToken, String name) {
        activity.showLoading();
        try {
            // These shared static lists are cleared before the policies are processed, so
            // requestCert reads no entries left over from an earlier run.
            SignetConfigLoader.warnings.clear();
            SignetConfigLoader.notices.clear();
            SignetConfigLoader.pendingKeys.clear();
            SignetConfigLoader.settings.clear();
            // With needPin false, the name argument becomes the pin.
            if (!needPin) {
                pin = name;
            }
            // A fresh random pin is made on every call. If pin is still empty it also becomes the
            // user pin, so an empty name with needPin false leaves both pins equal.
            randomPin = cn.org.bjca.signet.component.core.utils.SignetCryptoUtil.generateRandomBase64(16);
            if (TextUtils.isEmpty(pin)) {
                pin = randomPin;
            }
            // The pin is sent in the form produced by SymKeyUtil.encPin, as encPin4Back.
            String encPin = SymKeyUtil.encPin(pin);
            final ActiveUserRequest request = new ActiveUserRequest();
            request.setAccessToken(this.accessToken);
            request.setEncPin4Back(encPin);
            HashMap<String, String> certParams = new HashMap<>();
            for (CertPolicy policy : certPolicies) {
                if (policy.getCertGenType().equalsIgnoreCase("COORDINATION")) {
                    String certPin = policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN") ? pin : randomPin;
                    cn.org.bjca.signet.component.core.utils.SignetCryptoUtil.buildCertParams(activity, accessToken, certPin, msspId, certParams, policy);
                }
            }
            request.setCertParams(certParams);
            ServerRequest.sendAsync(activity, "m2/useractive", request, ActiveUserResponse.class, new ResultCallback<ActiveUserResponse>() {
                @Override
                public void onSuccess(ActiveUserResponse response) {
                    // On code 0 the returned map feeds requestCert. On 0x80001012 the server
                    // message is shown in a dialog and the flow stops without onError.
                    if ("0".equalsIgnoreCase(response.getErrCode())) {
                        requestCert(response.getUserActiveResult());
                    } else if ("0x80001012".equalsIgnoreCase(response.getErrCode())) {
                        activity.dismissLoading();
                        cn.org.bjca.signet.component.core.utils.PopupUtil.showConfirmDialog(activity, response.getErrMsg(), null);
                    } else {
                        activity.onError(response.getErrCode(), response.getErrMsg());
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    activity.onError(code, message);
                }
            });
        } catch (Exception e) {
            activity.onError("0x12200000", e.getMessage());
        }
    }

    /**
     * Registers the device with the user's identity. An empty org sends PERSONAL with no
     * enterprise info; a non-empty one sends ENTERPRISE with the org. name is final because the
     * callback stores it as userName.
     */
    public void activeDevice(final String name, String idCard, String type, String org) {
        ActiveDeviceRequest request = new ActiveDeviceRequest();
        request.setAppId(appId);
        request.setDeviceInfo(deviceInfo);
        request.setAlgo(algoName);
        UserInfo userInfo = new UserInfo();
        userInfo.setName(name);
        userInfo.setIdCard(idCard);
        userInfo.setIdCardType(type);
        request.setUserInfo(userInfo);
        if (TextUtils.isEmpty(org)) {
            request.setUserType("PERSONAL");
        } else {
            request.setUserType("ENTERPRISE");
            EnterpriseInfo enterpriseInfo = new EnterpriseInfo();
            enterpriseInfo.setORG(org);
            request.setEnterpriseInfo(enterpriseInfo);
        }

        ServerRequest.sendAsync(activity, "m2/activedevice", request, ActiveDeviceResponse.class, new ResultCallback<ActiveDeviceResponse>() {
            @Override
            public void onSuccess(ActiveDeviceResponse response) {
                if ("0".equals(response.getErrCode())) {
                    // These fields are set before the policy check, so they stay set even when the
                    // policy is rejected.
                    msspId = response.getMsspID();
                    accessToken = response.getAccessToken();
                    userName = name;
                    mobile = response.getMobile();
                    try {
                        AppPolicy policy = parsePolicy(response.getAppPolicy());
                        if (policy == null || policy.getCertPolicys() == null) {
                            activity.onError("0x12200000", "应用策略为空");
                            return;
                        }
                    } catch (SignetException e) {
                        activity.onError("0x12200000", e.getMessage());
                        return;
                    }
                    // A non-empty H5 URL hands control to that page instead of onDeviceActivated.
                    if (!TextUtils.isEmpty(response.getH5Url())) {
                        activity.openH5Page(response.getH5Url());
                    } else {
                        activity.dismissLoading();
                        // needPin turns false when any USE_PIN policy exists and no pin was given;
                        // for example, a null pin with one USE_PIN policy produces
                        // onDeviceActivated(false, mobile). getUsePINPolicy is called on each
                        // policy without a null check.
                        for (CertPolicy policy : certPolicies) {
                            if (policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")
                                    && TextUtils.isEmpty(pin)) {
                                needPin = false;
                                break;
                            }
                        }
                        activity.onDeviceActivated(needPin, mobile);
                    }
                } else if (response.getErrCode().equalsIgnoreCase("0x80001003") && operationType == 1105) {
                    activity.dismissLoading();
                    cn.org.bjca.signet.component.core.utils.PopupUtil.showConfirmDialog(activity, response.getErrMsg(), null);
                } else {
                    activity.onError(response.getErrCode(), response.getErrMsg());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                activity.onError(code, message);
            }
        });
    }

    /**
     * Stores the pin and starts createIdentCert directly, skipping the policy check in
     * submitSignJob; signJobId keeps whatever submitSignJob set.
     */
    public void setPinAndCreate(String pin) {
        this.pin = pin;
        createIdentCert();
    }

    /**
     * Independent of the other steps: it needs only appId and, on code 0, passes the config to
     * onAppConfig.
     */
    public void getAppConfig() {
        GetAppConfigRequest req = new GetAppConfigRequest();
        req.setAppId(appId);
        ServerRequest.sendAsync(activity, "m2/getappconfig", req, GetAppConfigResponse.class,
                new ResultCallback<GetAppConfigResponse>() {
                    @Override
                    public void onSuccess(GetAppConfigResponse response) {
                        if ("0".equals(response.getErrCode())) {
                            activity.dismissLoading();
                            activity.onAppConfig(response.getAppConfig());
                        } else {
                            activity.onError(response.getErrCode(), response.getErrMsg());
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        activity.onError(code, message);
                    }
                });
    }

    /**
     * Activation from QR data instead of user identity. The QR text is parsed into an
     * ActiveCodeBean. An operType of ActiveEnterprise or ActiveEnterpriseOperator gives
     * ENTERPRISE; anything else, including a failed parse, gives PERSONAL.
     */
    public void regWithAuthCode(String qrCodeData) {
        final RegwithAuthCodeRequest request = new RegwithAuthCodeRequest();
        request.setAppId(appId);
        request.setDeviceInfo(deviceInfo);
        request.setAlgo(algoName);
        ActiveCodeBean qrCodeBean = cn.org.bjca.signet.component.core.utils.JsonUtil2.fromJson3(qrCodeData, ActiveCodeBean.class);
        request.setUserType(qrCodeBean != null && ("ActiveEnterprise".equalsIgnoreCase(qrCodeBean.getOperType())
                || "ActiveEnterpriseOperator".equalsIgnoreCase(qrCodeBean.getOperType())) ? "ENTERPRISE" : "PERSONAL");
        // authCode is the Base64 of the bean re-serialized to JSON, not of the raw QR text; a null
        // bean sends an empty code.
        String authCode = qrCodeBean != null ? StringUtil.base64Encode(cn.org.bjca.signet.component.core.utils.JsonUtil2.toJson3(qrCodeBean).getBytes()) : "";
        request.setAuthCode(authCode);

        ServerRequest.sendAsync(activity, "m2/regwithauthcode", request, RegWithAuthCodeResponse.class, new ResultCallback<RegWithAuthCodeResponse>() {
            @Override
            public void onSuccess(RegWithAuthCodeResponse response) {
                if ("0".equals(response.getErrCode())) {
                    msspId = response.getMsspID();
                    accessToken = response.getAccessToken();
                    // Unlike activeDevice, the user name comes from the response.
                    userName = response.getName();
                    mobile = response.getMobile();
                    try {
                        AppPolicy policy = parsePolicy(response.getAppPolicy());
                        if (policy == null || policy.getCertPolicys() == null) {
                            activity.onError("0x12200000", "应用策略为空");
                            return;
                        }
                    } catch (SignetException e) {
                        activity.onError("0x12200000", e.getMessage());
                        return;
                    }
                    if (!TextUtils.isEmpty(response.getH5Url())) {
                        activity.openH5Page(response.getH5Url());
                    } else {
                        activity.dismissLoading();
                        for (CertPolicy policy : certPolicies) {
                            if (policy.getUsePINPolicy().equalsIgnoreCase("USE_PIN")
                                    && TextUtils.isEmpty(pin)) {
                                needPin = false;
                                break;
                            }
                        }
                        activity.onDeviceActivated(needPin, mobile);
                    }
                } else {
                    activity.onError(response.getErrCode(), response.getErrMsg());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                activity.onError(code, message);
            }
        });
    }

    /**
     * Entry point of the ident-cert path. If policy needs a PIN but none is held, the activity is
     * asked for one; otherwise createIdentCert runs at once.
     */
    public void submitSignJob(String jobId) {
        signJobId = jobId;
        if (TextUtils.isEmpty(pin) && hasUsePinPolicy(certPolicies)) {
            activity.requestPin();
        } else {
            createIdentCert();
        }
    }

    /**
     * Sends the current msspId, which is null unless an activation response set it; success only
     * dismisses loading and stores nothing.
     */
    public void reActive() {
        ReActiveRequest req = new ReActiveRequest();
        req.setAppId(appId);
        req.setDeviceInfo(deviceInfo);
        req.setMsspID(msspId);
        ServerRequest.sendAsync(activity, "m2/reactive", req, ReActiveResponse.class, new ResultCallback<ReActiveResponse>() {
            @Override
            public void onSuccess(ReActiveResponse response) {
                if ("0".equals(response.getErrCode())) {
                    activity.dismissLoading();
                } else {
                    activity.onError(response.getErrCode(), response.getErrMsg());
                }
            }

            @Override
            public void onFailure(String code, String message) {
                activity.onError(code, message);
            }
        });
    }
}
