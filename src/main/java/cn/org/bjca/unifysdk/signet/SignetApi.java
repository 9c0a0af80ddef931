/*
 * Wraps the signing component's core and tool APIs behind one process-wide object that apps call
 * to register users, sign data, recover accounts, manage biometrics and handwritten signature
 * images, list users, and read or parse certificates. A license check runs once, when the first
 * getInstance call builds the singleton, and its outcome is kept in static fields. Most methods
 * check that flag first; when it is set, they return or deliver a result stamped with a license
 * error instead of calling the component. Asynchronous operations pass an anonymous core callback
 * to SignetCoreApi.useCoreFunc, then copy or forward the core's result to the caller's callback
 * type. Synchronous queries call SignetToolApi directly, and analyzeCert parses a Base64 X.509
 * certificate locally with the standard CertificateFactory.
 */
package cn.org.bjca.unifysdk.signet;

import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.baseutillib.utils.StringUtil;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.results.BatchSignResult;
import cn.org.bjca.signet.component.core.bean.results.BioStatusResult;
import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.bean.results.UserStateResult;
import cn.org.bjca.signet.component.core.callback.BatchSignCallBack;
import cn.org.bjca.signet.component.core.callback.ChallengeSignCallBack;
import cn.org.bjca.signet.component.core.callback.CheckStateCallBack;
import cn.org.bjca.signet.component.core.callback.FindBackUserCallBack;
import cn.org.bjca.signet.component.core.callback.OcrCallBack;
import cn.org.bjca.signet.component.core.callback.RegisterCallBack;
import cn.org.bjca.signet.component.core.callback.SetFingerCallBack;
import cn.org.bjca.signet.component.core.callback.SetSignImageCallBack;
import cn.org.bjca.signet.component.core.callback.SignDataCallBack;
import cn.org.bjca.signet.component.core.enums.CertType;
import cn.org.bjca.signet.component.core.enums.FindBackType;
import cn.org.bjca.signet.component.core.enums.IdCardType;
import cn.org.bjca.signet.component.core.enums.OcrOperType;
import cn.org.bjca.signet.component.core.enums.RegisterType;
import cn.org.bjca.signet.component.core.enums.SetFingerOperType;
import cn.org.bjca.signet.component.core.enums.SetSignImgType;
import cn.org.bjca.unifysdk.R;
import cn.org.bjca.unifysdk.bean.BaseResult;
import cn.org.bjca.unifysdk.bean.UserBean;
import cn.org.bjca.unifysdk.bean.UserListResult;
import cn.org.bjca.unifysdk.license.LicenseChecker;
import cn.org.bjca.unifysdk.license.LicenseVerifyException;
import cn.org.bjca.unifysdk.signet.bean.CertResult;
import cn.org.bjca.unifysdk.signet.bean.ReqCertResult;
import cn.org.bjca.unifysdk.signet.bean.SignDataInfo;
import cn.org.bjca.unifysdk.signet.bean.SignDataResult;
import cn.org.bjca.unifysdk.signet.bean.SignetConfig;
import cn.org.bjca.unifysdk.signet.callback.BatchSignResultCallBack;
import cn.org.bjca.unifysdk.signet.callback.FindBackCallBack;
import cn.org.bjca.unifysdk.signet.callback.GetUserStateCallBack;
import cn.org.bjca.unifysdk.signet.callback.ReqCertCallBack;
import cn.org.bjca.unifysdk.signet.callback.SetFingerResultCallBack;
import cn.org.bjca.unifysdk.signet.callback.SetSignImageResultCallBack;
import cn.org.bjca.unifysdk.signet.callback.SignDataResultCallBack;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no per-instance state: everything the methods share lives in the static fields below. The
 * instance only serves as the entry point handed out after the license check.
 */
public class SignetApi {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile SignetApi instance;
    /**
     * Code that the component's results carry on success. initConfig and getUserList compare
     * against it before going on.
     */
    private static final String SUCCESS = "0x00000000";
    /**
     * Set once during the first getInstance call and never cleared. From then on, every method
     * that checks it short-circuits with a license error for the rest of the process.
     */
    private static boolean isLicenseVerifyError;
    /**
     * Exception message captured when license verification fails. It stays empty while
     * verification succeeds, so setLicenseError only carries a real message after a failure.
     */
    private static String licenseVerifyMsg = "";

    private SignetApi() {
    }

    /**
     * Builds the singleton under double-checked locking, so the license check runs at most once
     * per process. The Context is used only on that first call; later calls ignore it.
     */
    public static SignetApi getInstance(Context context) {
        if (instance == null) {
            synchronized (SignetApi.class) {
                if (instance == null) {
                    try {
                        // Verification counts as successful only when the licensed product name
                        // contains "Signet". Any other name is turned into a
                        // LicenseVerifyException so it goes through the same catch path as a
                        // verification error.
                        if (!LicenseChecker.verifyLicense(context).getProductname().contains("Signet")) {
                            throw new LicenseVerifyException("授权验证失败，没有权限调用此接口");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed check still lets the instance be created below. Callers
                        // therefore always get an object back, and the failure shows up later as
                        // error results rather than as a null or an exception here.
                        isLicenseVerifyError = true;
                        licenseVerifyMsg = e.getMessage();
                    }
                    instance = new SignetApi();
                }
            }
        }
        return instance;
    }

    /**
     * Stamps the license error code and the captured message onto a component result, then returns
     * the same object so callers can build and fill it in one expression.
     */
    private <T extends SignetBaseResult> T setLicenseError(T result) {
        result.setErrCode("0x30000000");
        result.setErrMsg(licenseVerifyMsg);
        return result;
    }

    /**
     * Counterpart of the overload above for result types built on BaseResult. It applies the same
     * code and message.
     */
    private <T extends BaseResult> T setLicenseError(T result) {
        result.setErrCode("0x30000000");
        result.setErrMsg(licenseVerifyMsg);
        return result;
    }

    /**
     * Points the component at the configured service: server URL first, then app ID. This method
     * does not read the license flag.
     */
    public SignetBaseResult initConfig(Context context, SignetConfig config) {
        SignetBaseResult result = new SignetBaseResult();
        // A null config is rejected with a parameter error. The message comes from the app's
        // string resources, which is why a Context is required here.
        if (config == null) {
            result.setErrCode("0x12200001");
            result.setErrMsg(context.getString(R.string.bjca_unify_err_param_null));
            return result;
        }
        result = SignetCoreApi.setSignetServUrl(context, config.getServUrl());
        // If setting the URL fails, its result is returned as is and the app ID is never set. A
        // caller can therefore tell which of the two steps failed from the result.
        if (!SUCCESS.equals(result.getErrCode())) {
            return result;
        }
        return SignetCoreApi.setAppId(context, config.getAppId());
    }

    /**
     * @param name : 用户姓名
     * @param mSPID: 业务ID
     * @brief 注册方法
     */
    public void reqCert(Context context, String name, String mSPID, ReqCertCallBack callBack) {

        // On a license failure the caller's callback is invoked synchronously, before this method
        // returns, instead of later from the component.
        if (isLicenseVerifyError) {
            ReqCertResult result = setLicenseError(new ReqCertResult());
            callBack.onReqCert(result);
            return;
        }

        // TextUtils.isEmpty treats both null and "" as absent. In either case the register request
        // is built without a business ID; otherwise the ID is passed as an extra constructor
        // argument.
        if (TextUtils.isEmpty(mSPID)) {
            SignetCoreApi.useCoreFunc(new RegisterCallBack(context, name, RegisterType.COORDINATE) {
                @Override
                public void onRegisterResult(RegisterResult res) {
                    // Only the code, message, MSSP ID and user name are carried over from the
                    // component's register result into the SDK's own result type.
                    ReqCertResult result = new ReqCertResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setMsspID(res.getMsspID());
                    result.setName(res.getUserName());
                    callBack.onReqCert(result);
                }
            });
        } else {
            SignetCoreApi.useCoreFunc(new RegisterCallBack(context, name, RegisterType.COORDINATE, mSPID) {
                @Override
                public void onRegisterResult(RegisterResult res) {
                    ReqCertResult result = new ReqCertResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setMsspID(res.getMsspID());
                    result.setName(res.getUserName());
                    callBack.onReqCert(result);
                }
            });
        }
    }

    public void selfRegister(Context context, ReqCertCallBack callBack) {
        if (isLicenseVerifyError) {
            ReqCertResult result = setLicenseError(new ReqCertResult());
            callBack.onReqCert(result);
            return;
        }
        // Registration here is driven by an OCR flow with the REGISTER operation. The user's
        // details come back as a string map rather than a typed result.
        SignetCoreApi.useCoreFunc(new OcrCallBack(context, OcrOperType.REGISTER) {
            @Override
            public void onOcrResult(Map<String, String> map) {
                // Map.get returns null for absent keys, so any key missing from the map (for
                // example, USER_MOBILE) leaves the matching field null. This is the only register
                // path that fills in the mobile number.
                ReqCertResult result = new ReqCertResult();
                result.setErrCode(map.get("ERR_CODE"));
                result.setErrMsg(map.get("ERR_MSG"));
                result.setMsspID(map.get("USER_MSSPID"));
                result.setMobile(map.get("USER_MOBILE"));
                result.setName(map.get("USER_NAME"));
                callBack.onReqCert(result);
            }
        });
    }

    /**
     * @param data    : 签名数据
     * @param name    : 用户姓名
     * @param backPin : 是否需要返回pin码
     * @param mSPID   : 业务ID
     * @brief 签名方法
     */
    public void signData(Context context, String name, String data, String mSPID, boolean backPin, SignDataResultCallBack callBack) {

        // Same license short-circuit as reqCert: the callback fires immediately with the license
        // error code.
        if (isLicenseVerifyError) {
            SignDataResult result = setLicenseError(new SignDataResult());
            callBack.onSignResult(result);
            return;
        }

        // An empty or null business ID selects the SignDataCallBack constructor without mSPID. The
        // two branches otherwise convert the result identically.
        if (TextUtils.isEmpty(mSPID)) {
            SignetCoreApi.useCoreFunc(new SignDataCallBack(context, name, data, backPin) {
                @Override
                public void onSignDataResult(cn.org.bjca.signet.component.core.bean.results.SignDataResult res) {
                    SignDataResult result = new SignDataResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setCert(res.getCert());
                    result.setSignJobID(res.getSignDataJobId());

                    // The PIN is copied only when the caller asked for it. With backPin false the
                    // field keeps whatever default the result bean starts with.
                    if (backPin) result.setPin(res.getPin());

                    // A null info list from the component leaves signDataInfoList unset, while an
                    // empty list produces an empty list. Callers must handle both.
                    List<SignDataInfos> tempInfos = res.getSignDataInfos();
                    if (tempInfos != null) {
                        // Each component SignDataInfos is converted field by field into an SDK
                        // SignDataInfo (job ID, sign parameters, signature, document name and
                        // URL), keeping the component's order.
                        List<SignDataInfo> inform = new ArrayList<>();
                        for (SignDataInfos temp : tempInfos) {
                            SignDataInfo tem = new SignDataInfo();
                            tem.setSignJobID(temp.getSignDataJobID());
                            tem.setSignParame(temp.getSignParame());
                            tem.setSignature(temp.getSignature());
                            tem.setDocuName(temp.getDocuName());
                            tem.setDocuUrl(temp.getDocuUrl());
                            inform.add(tem);
                        }
                        result.setSignDataInfoList(inform);
                    }

                    callBack.onSignResult(result);
                }
            });
        } else {
            SignetCoreApi.useCoreFunc(new SignDataCallBack(context, name, data, mSPID, backPin) {
                @Override
                public void onSignDataResult(cn.org.bjca.signet.component.core.bean.results.SignDataResult res) {
                    SignDataResult result = new SignDataResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setCert(res.getCert());
                    result.setSignJobID(res.getSignDataJobId());

                    if (backPin) result.setPin(res.getPin());

                    List<SignDataInfos> tempInfos = res.getSignDataInfos();
                    if (tempInfos != null) {
                        List<SignDataInfo> inform = new ArrayList<>();
                        for (SignDataInfos temp : tempInfos) {
                            SignDataInfo tem = new SignDataInfo();
                            tem.setSignJobID(temp.getSignDataJobID());
                            tem.setSignParame(temp.getSignParame());
                            tem.setSignature(temp.getSignature());
                            tem.setDocuName(temp.getDocuName());
                            tem.setDocuUrl(temp.getDocuUrl());
                            inform.add(tem);
                        }
                        result.setSignDataInfoList(inform);
                    }

                    callBack.onSignResult(result);
                }
            });
        }


    }


    /**
     * @param data    : 签名数据
     * @param qrCode  : 二维码返回字段 qrcode
     * @param backPin : 是否需要返回pin码
     * @brief 签名方法
     */
    public void qrSignData(Context context, String data, String qrCode, boolean backPin, SignDataResultCallBack callBack) {

        if (isLicenseVerifyError) {
            SignDataResult result = setLicenseError(new SignDataResult());
            callBack.onSignResult(result);
            return;
        }

        // With no QR code the request carries only the data and the PIN flag. With a QR code, the
        // other constructor is chosen by its argument order (data before context), which is what
        // distinguishes the two overloads.
        if (TextUtils.isEmpty(qrCode)) {
            SignetCoreApi.useCoreFunc(new SignDataCallBack(context, data, backPin) {
                @Override
                public void onSignDataResult(cn.org.bjca.signet.component.core.bean.results.SignDataResult res) {
                    SignDataResult result = new SignDataResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setCert(res.getCert());
                    result.setSignJobID(res.getSignDataJobId());

                    if (backPin) result.setPin(res.getPin());

                    List<SignDataInfos> tempInfos = res.getSignDataInfos();
                    if (tempInfos != null) {
                        List<SignDataInfo> inform = new ArrayList<>();
                        for (SignDataInfos temp : tempInfos) {
                            SignDataInfo tem = new SignDataInfo();
                            tem.setSignJobID(temp.getSignDataJobID());
                            tem.setSignParame(temp.getSignParame());
                            tem.setSignature(temp.getSignature());
                            tem.setDocuName(temp.getDocuName());
                            tem.setDocuUrl(temp.getDocuUrl());
                            inform.add(tem);
                        }
                        result.setSignDataInfoList(inform);
                    }

                    callBack.onSignResult(result);
                }
            });
        } else {
            SignetCoreApi.useCoreFunc(new SignDataCallBack(data, context, qrCode, backPin) {
                @Override
                public void onSignDataResult(cn.org.bjca.signet.component.core.bean.results.SignDataResult res) {
                    SignDataResult result = new SignDataResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setCert(res.getCert());
                    result.setSignJobID(res.getSignDataJobId());

                    // Same PIN rule as signData: copied only when backPin is true, otherwise left
                    // at the bean's default.
                    if (backPin) result.setPin(res.getPin());

                    List<SignDataInfos> tempInfos = res.getSignDataInfos();
                    // A null list from the component leaves the info list unset; a non-null list
                    // is converted entry by entry in order.
                    if (tempInfos != null) {
                        List<SignDataInfo> inform = new ArrayList<>();
                        for (SignDataInfos temp : tempInfos) {
                            SignDataInfo tem = new SignDataInfo();
                            tem.setSignJobID(temp.getSignDataJobID());
                            tem.setSignParame(temp.getSignParame());
                            tem.setSignature(temp.getSignature());
                            tem.setDocuName(temp.getDocuName());
                            tem.setDocuUrl(temp.getDocuUrl());
                            inform.add(tem);
                        }
                        result.setSignDataInfoList(inform);

                    }

                    callBack.onSignResult(result);
                }
            });
        }


    }

    /**
     * @param qrCode  : 二维码返回字段 qrcode
     * @brief 扫码注册加签方法
     */
    public void qrReqCert(Context context, String qrCode, ReqCertCallBack callBack) {

        // License failures are reported through the callback right away, so no registration
        // request reaches the component.
        if (isLicenseVerifyError) {
            ReqCertResult result = setLicenseError(new ReqCertResult());
            callBack.onReqCert(result);
            return;
        }

        // An empty QR code selects the context-only register request. A non-empty code uses the
        // constructor that takes the QR code first.
        if (TextUtils.isEmpty(qrCode)) {
            SignetCoreApi.useCoreFunc(new RegisterCallBack(context) {
                @Override
                public void onRegisterResult(RegisterResult res) {
                    ReqCertResult result = new ReqCertResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setMsspID(res.getMsspID());
                    result.setName(res.getUserName());
                    callBack.onReqCert(result);
                }
            });
        } else {
            SignetCoreApi.useCoreFunc(new RegisterCallBack(qrCode, context) {
                @Override
                public void onRegisterResult(RegisterResult res) {
                    // The conversion matches reqCert: code, message, MSSP ID and user name are
                    // copied; nothing else from the register result reaches the caller.
                    ReqCertResult result = new ReqCertResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setMsspID(res.getMsspID());
                    result.setName(res.getUserName());
                    callBack.onReqCert(result);
                }
            });
        }
    }

    /**
     * @param data    : 签名数据
     * @param qrCode  : 二维码返回字段 qrcode
     * @param backPin : 是否需要返回pin码
     * @brief 扫码签名方法
     */
    public void challengeSign(Context context, String data, String qrCode, boolean backPin, SignDataResultCallBack callBack) {
        // Routes through ChallengeSignCallBack instead of SignDataCallBack. An empty or null QR
        // code selects the constructor without it.
        if (TextUtils.isEmpty(qrCode)) {
            SignetCoreApi.useCoreFunc(new ChallengeSignCallBack(context, data, backPin) {
                @Override
                public void onSignDataResult(cn.org.bjca.signet.component.core.bean.results.SignDataResult res) {
                    SignDataResult result = new SignDataResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setCert(res.getCert());
                    result.setSignJobID(res.getSignDataJobId());

                    // Unlike the other signing methods, this path explicitly writes null to the
                    // PIN when backPin is false, so the result never carries a default value
                    // there.
                    if (backPin)
                        result.setPin(res.getPin());
                    else
                        result.setPin(null);

                    // Conversion of per-document signing info follows the same rules as signData:
                    // a null list leaves the field unset, and entries are copied in order.
                    List<SignDataInfos> tempInfos = res.getSignDataInfos();
                    if (tempInfos != null) {
                        List<SignDataInfo> inform = new ArrayList<>();
                        for (SignDataInfos temp : tempInfos) {
                            SignDataInfo tem = new SignDataInfo();
                            tem.setSignJobID(temp.getSignDataJobID());
                            tem.setSignParame(temp.getSignParame());
                            tem.setSignature(temp.getSignature());
                            tem.setDocuName(temp.getDocuName());
                            tem.setDocuUrl(temp.getDocuUrl());
                            inform.add(tem);
                        }
                        result.setSignDataInfoList(inform);

                    }

                    callBack.onSignResult(result);
                }
            });
        } else {
            SignetCoreApi.useCoreFunc(new ChallengeSignCallBack(context, data, qrCode, backPin) {
                @Override
                public void onSignDataResult(cn.org.bjca.signet.component.core.bean.results.SignDataResult res) {
                    SignDataResult result = new SignDataResult();
                    result.setErrCode(res.getErrCode());
                    result.setErrMsg(res.getErrMsg());
                    result.setCert(res.getCert());
                    result.setSignJobID(res.getSignDataJobId());

                    // Same explicit PIN handling as the other branch: the component's PIN when
                    // requested, null otherwise.
                    if (backPin)
                        result.setPin(res.getPin());
                    else
                        result.setPin(null);

                    // Each entry is copied into an SDK SignDataInfo, preserving order.
                    List<SignDataInfos> tempInfos = res.getSignDataInfos();
                    if (tempInfos != null) {
                        List<SignDataInfo> inform = new ArrayList<>();
                        for (SignDataInfos temp : tempInfos) {
                            SignDataInfo tem = new SignDataInfo();
                            tem.setSignJobID(temp.getSignDataJobID());
                            tem.setSignParame(temp.getSignParame());
                            tem.setSignature(temp.getSignature());
                            tem.setDocuName(temp.getDocuName());
                            tem.setDocuUrl(temp.getDocuUrl());
                            inform.add(tem);
                        }
                        result.setSignDataInfoList(inform);
                    }

                    callBack.onSignResult(result);
                }
            });
        }
    }


    /**
     * @param name : 手机号绑定用户的姓名
     * @param idNo : 手机号绑定的证件号码
     * @param type : 手机号绑定的证件类型
     * @brief 找回用户
     */
    public void findbackUserInfo(Context context, String name, String idNo, IdCardType type, String mobile, FindBackCallBack callBack) {
        // A license failure returns a FindBackUserResult built locally, carrying the license code
        // and message.
        if (isLicenseVerifyError) {
            FindBackUserResult result = setLicenseError(new FindBackUserResult());
            callBack.onFindBack(result);
            return;
        }
        // The mobile number is optional. When it is empty or null, the lookup runs on name, ID
        // number and ID type alone.
        if (TextUtils.isEmpty(mobile)) {
            SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, name, idNo, type) {
                @Override
                public void onFindBackResult(FindBackUserResult res) {
                    // The component's result object is handed to the caller unchanged; no fields
                    // are copied or filtered.
                    FindBackUserResult result = res;
                    callBack.onFindBack(result);
                }
            });
        } else {
            SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, name, idNo, type, mobile) {
                @Override
                public void onFindBackResult(FindBackUserResult res) {
                    FindBackUserResult result = res;
                    callBack.onFindBack(result);
                }
            });
        }

    }


    /**
     * @brief 找回用户
     */
    public void findBackUser(Context context, FindBackCallBack callBack) {
        // Recovery here takes no user details and goes through the FINDBACK_USER flow instead of a
        // name and ID lookup.
        if (isLicenseVerifyError) {
            FindBackUserResult result = setLicenseError(new FindBackUserResult());
            callBack.onFindBack(result);
            return;
        }
        SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, FindBackType.FINDBACK_USER) {
            @Override
            public void onFindBackResult(FindBackUserResult res) {
                // The component result is forwarded unchanged to the caller's callback.
                FindBackUserResult result = res;
                callBack.onFindBack(result);
            }
        });
    }

    /**
     * @param userName : 用户姓名
     * @return a bean for the result
     * @brief 删除用户
     */
    public SignetBaseResult clearCert(Context context, String userName) {
        // Synchronous: the license error is returned directly instead of through a callback.
        if (isLicenseVerifyError) {
            SignetBaseResult result = setLicenseError(new SignetBaseResult());
            return result;
        }
        // Always passes CertType.ALL_CERT for the named user, so the caller cannot narrow the
        // clear to a single certificate type through this method.
        SignetBaseResult result = SignetToolApi.clearCert(context, userName, CertType.ALL_CERT);
        return result;
    }

    /**
     * @param signImgType  : 手写签名图片类型
     * @brief 手写签名
     */
    public void setSignPic(Context context, String userName, SetSignImgType signImgType, SetSignImageResultCallBack callBack) {

        // The license error is delivered through the callback in a SignImageResult so that the
        // callback type matches the success path.
        if (isLicenseVerifyError) {
            SignImageResult result = setLicenseError(new SignImageResult());
            callBack.onSignImageResult(result);
            return;
        }
        SignetCoreApi.useCoreFunc(new SetSignImageCallBack(context, userName, signImgType) {
            @Override
            public void onSetSignImageResult(SignImageResult res) {
                // The component's image result is passed on as is.
                SignImageResult result = res;
                callBack.onSignImageResult(result);
            }
        });
    }

    /**
     * @brief 设置指纹/人脸
     */
    public void setFingerStatus(Context context, String userName, String compressRate, SetFingerOperType type, SetFingerResultCallBack callBack) {

        // The license error is wrapped in a plain SignetBaseResult, which is the same type the
        // success path delivers.
        if (isLicenseVerifyError) {
            SignetBaseResult result = setLicenseError(new SignetBaseResult());
            callBack.onSetFingerResult(result);
            return;
        }

        // An empty or null compressRate selects the constructor without it. Any non-empty string
        // is passed through as given, with no check here on its format or range.
        if (TextUtils.isEmpty(compressRate)) {
            SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, userName, type) {
                @Override
                public void onSetFingerResult(SignetBaseResult res) {
                    // The component's result is forwarded unchanged.
                    SignetBaseResult result = res;
                    callBack.onSetFingerResult(result);
                }
            });
        } else {
            SignetCoreApi.useCoreFunc(new SetFingerCallBack(context, userName, type, compressRate) {
                @Override
                public void onSetFingerResult(SignetBaseResult res) {
                    SignetBaseResult result = res;
                    callBack.onSetFingerResult(result);
                }
            });
        }
    }

    /**
     * @param userName : 用户姓名
     * @return a bean for the result
     * @brief 获取用户指纹/人脸信息
     */
    public BioStatusResult getBioIDStatus(Context context, String userName) {

        // A license failure returns a locally built BioStatusResult rather than querying the
        // component.
        if (isLicenseVerifyError) {
            BioStatusResult result = setLicenseError(new BioStatusResult());
            return result;
        }

        // Delegates straight to the tool API and returns its result without changes.
        BioStatusResult result = SignetToolApi.getBioStatus(context, userName);
        return result;
    }

    /**
     * @param userName : 用户姓名
     * @return a bean for the result
     * @brief 获取签名图片
     */
    public SignImageResult getSignPic(Context context, String userName) {

        // A license failure returns an empty SignImageResult carrying only the license code and
        // message.
        if (isLicenseVerifyError) {
            SignImageResult result = setLicenseError(new SignImageResult());
            return result;
        }

        // The stored signature image result comes straight from the tool API.
        SignImageResult result = SignetToolApi.getSignImage(context, userName);
        return result;
    }

    /**
     * @return a String for deviceId
     * @brief 获得设备ID
     */
    public String getDeviceId(Context context) {
        // Returns only the ID string from the tool result; its other fields are not read. This
        // method does not consult the license flag.
        String result = SignetToolApi.getDeviceId(context).getDeviceId();
        return result;
    }

    /**
     * @return a bean for the result
     * @brief 获取用户列表
     */
    public UserListResult getUserList(Context context) {

        // A license failure yields a UserListResult whose list is never set.
        if (isLicenseVerifyError) {
            UserListResult result = setLicenseError(new UserListResult());
            return result;
        }

        UserListResult result = new UserListResult();
        GetUserListResult getUserListResult = SignetToolApi.getUserList(context);
        // The code and message are copied in every case, so a failed lookup still reports the
        // component's error to the caller.
        result.setErrCode(getUserListResult.getErrCode());
        result.setErrMsg(getUserListResult.getErrMsg());
        // The user list is built only on success; on any other code the list field stays unset.
        if (SUCCESS.equals(getUserListResult.getErrCode())) {
            Map<String, String> map = getUserListResult.getUserListMap();
            List<UserBean> list = new ArrayList<>();
            // Each map entry becomes a UserBean, with the key as MSSP ID and the value as name.
            // Because the map is keyed by ID, two users with the same name both appear. The order
            // follows the map's iteration order.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                UserBean bean = new UserBean();
                bean.setMsspID(entry.getKey());
                bean.setName(entry.getValue());
                list.add(bean);
            }
            result.setUserList(list);
        }
        return result;
    }

    /**
     * @param userName : 要查询的用户姓名
     * @brief 查询用户状态
     */
    public void getUserState(Context context, String userName, GetUserStateCallBack callBack) {

        // A license failure is reported through the callback immediately, without a state check.
        if (isLicenseVerifyError) {
            UserStateResult result = setLicenseError(new UserStateResult());
            callBack.onGetUserState(result);
            return;
        }

        SignetCoreApi.useCoreFunc(new CheckStateCallBack(context, userName) {
            @Override
            public void onCheckKeyStateResult(UserStateResult res) {
                // The component's state result is forwarded unchanged.
                UserStateResult result = res;
                callBack.onGetUserState(result);
            }
        });
    }

    /**
     * @param userName : 要查看的用户姓名
     * @param type     : 证书类型
     * @return a bean for the result
     * @brief 获取用户证书
     */
    public GetCertResult getUserCert(Context context, String userName, CertType type) {

        // A license failure returns a GetCertResult with no certificate, carrying only the license
        // code and message.
        if (isLicenseVerifyError) {
            GetCertResult result = setLicenseError(new GetCertResult());
            return result;
        }

        // The requested certificate type is passed straight to the tool API, which produces the
        // result.
        GetCertResult result = SignetToolApi.getUserCert(context, userName, type);

        return result;
    }

    /**
     * @brief 展示个签隐私协议
     */
    public void setShowPrivacy(Context context, boolean hidePrivacy) {
        // Maps the boolean onto the component's privacy mode: true passes 0 and false passes 1.
        // This method does not consult the license flag.
        if (hidePrivacy) {
            SignetCoreApi.setShowPrivacyMode(context, 0);
        } else {
            SignetCoreApi.setShowPrivacyMode(context, 1);
        }
    }

    /**
     * Batch signing of several documents by URL for one user and business ID. The component's
     * BatchSignResult is delivered unchanged, with no conversion.
     */
    public void batchSignData(Context context, String name, ArrayList<String> docuUrl, String mSPID, BatchSignResultCallBack callBack) {
        if (isLicenseVerifyError) {
            BatchSignResult result = setLicenseError(new BatchSignResult());
            callBack.onBatchSignResult(result);
            return;
        }
        SignetCoreApi.useCoreFunc(new BatchSignCallBack(context, name, docuUrl, mSPID) {
            @Override
            public void onBatchSignResult(BatchSignResult res) {

                callBack.onBatchSignResult(res);
            }
        });
    }

    /**
     * @param cert : 待分析的证书
     * @return a CertResult bean for the result
     * @brief 证书解析方法
     */
    public CertResult analyzeCert(String cert) {
        // The result object is created up front so that the license, empty-input and parse-failure
        // paths all fill in and return the same instance.
        CertResult result = new CertResult();
        if (isLicenseVerifyError) {
            setLicenseError(result);
            return result;
        }
        // Null or empty input fails with parameter error 0x12200001 before any decoding is
        // attempted.
        if (TextUtils.isEmpty(cert)) {
            result.setErrCode("0x12200001");
            result.setErrMsg("参数异常 : 证书不能为空");
            return result;
        }

        // Any failure inside this block, such as bad Base64 or bytes that are not a valid
        // certificate, is caught below and reported as 0x12200000 with the exception message.
        try {
            // Splits the subject DN on commas, then each part on "=". For "CN=Test, O=Org" this
            // gives "CN"→"Test" and " O"→"Org" (the space after the comma is kept in the key). A
            // part with no "=" maps to "".
            Map<String, String> subjectMap = new HashMap<>();
            CertificateFactory instance = CertificateFactory.getInstance("X.509");
            // The input must be Base64 text of a DER or PEM certificate. It is decoded to bytes
            // and parsed by the platform's X.509 certificate factory.
            X509Certificate x509Certificate = (X509Certificate) instance.generateCertificate(new ByteArrayInputStream(StringUtil.base64Decode(cert)));
            //获取Certificate Subject 信息
            String[] subjectDN = x509Certificate.getSubjectDN().getName().split(",");
            String split = "=";
            for (int i = 0; i < subjectDN.length; i++) {
                // Only the first two pieces are stored, so a value containing "=" is cut at that
                // sign. A repeated key keeps its last value.
                String[] hs = subjectDN[i].split(split);
                if (hs.length == 1) {
                    subjectMap.put(hs[0], "");
                } else {
                    subjectMap.put(hs[0], hs[1]);
                }
            }


            // Issuer DN is split into keys and values exactly as the subject is, with the same
            // trimming and "=" rules.
            Map<String, String> issuerMap = new HashMap<>();
            String[] issuerDN = x509Certificate.getIssuerDN().getName().split(",");
            for (int i = 0; i < issuerDN.length; i++) {
                String[] hs = issuerDN[i].split(split);
                if (hs.length == 1) {
                    issuerMap.put(hs[0], "");
                } else {
                    issuerMap.put(hs[0], hs[1]);
                }
            }

            // Dates are formatted in the device's default time zone, so the same certificate can
            // show different notBefore and notAfter strings on devices set to different zones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String signAlg = x509Certificate.getSigAlgName();
            // OID is only consulted when the algorithm name is missing
            String signAlgOid = "";
            // When neither the name nor the OID is present, the algorithm defaults to
            // "SM3WITHSM2". The OID stays "", so the switch below matches nothing and the default
            // stands.
            if (StringUtil.isEmpty(signAlg)) {
                if (StringUtil.isEmpty(x509Certificate.getSigAlgOID())) {
                    signAlg = "SM3WITHSM2";
                } else {
                    signAlgOid = x509Certificate.getSigAlgOID();
                }
            }

            // Translates the OIDs listed here into upper-case algorithm names. An OID outside
            // these cases leaves signAlg unchanged, and a non-empty name read above is never
            // overwritten, because signAlgOid stays "" in that case.
            switch (signAlgOid) {
                case "1.2.840.113549.1.1.11": {
                    //sha256WithRSA
                    signAlg = "SHA256WITHRSA";
                    break;
                }
                case "1.2.840.113549.1.1.5": {
                    //sha1WithRSA
                    signAlg = "SHA1WITHRSA";
                    break;
                }
                case "1.2.156.10197.1.501": {
                    //sm3WithSM2
                    signAlg = "SM3WITHSM2";
                    break;
                }
                case "1.2.156.10197.1.502": {
                    signAlg = "SM3WITHSM9";
                    break;
                }
                case "1.2.156.10197.1.504": {
                    signAlg = "SM3WITHRSA";
                    break;
                }
            }

            // certType ends up "RSA" exactly when the upper-cased algorithm name contains "RSA",
            // and "SM2" otherwise. For example, "sha256WithRSA" gives RSA, while "SM3WITHSM9"
            // gives SM2.
            String certType = "SM2";
            String signAlgUp = signAlg.toUpperCase();
            if (!(signAlgUp.contains("RSA") || signAlgUp.contains("SM2"))) {
                signAlgUp = signAlg;
            }
            if (signAlgUp.contains("RSA")) {
                certType = "RSA";
            }

            // The success code is written only after every field below can be computed; an
            // exception part-way through replaces it in the catch block.
            result.setErrCode("0x00000000");
            result.setErrMsg("成功");
            result.setCertType(certType);
            result.setIssuer(x509Certificate.getIssuerDN().toString());
            // The serial number is rendered in lower-case hexadecimal with no leading zeros, so a
            // serial of 255 becomes "ff".
            result.setSerialNumber(x509Certificate.getSerialNumber().toString(16));
            result.setSubject(x509Certificate.getSubjectDN().toString());
            result.setNotBefore(sdf.format(x509Certificate.getNotBefore()));
            result.setNotAfter(sdf.format(x509Certificate.getNotAfter()));
            String subjectAll = x509Certificate.getSubjectDN().toString();
            // Scans the subject again for CN and UID. Keys are trimmed and upper-cased before
            // comparison, but values are stored untrimmed. A part whose value contains "=" splits
            // into more than two pieces and is skipped. A later CN or UID overwrites an earlier
            // one.
            String[] split1 = subjectAll.split(",");
            for (String string : split1) {
                String[] split2 = string.split("=");
                if (split2.length == 2) {
                    if ("CN".equals(split2[0].trim().toUpperCase())) {
                        result.setUser(split2[1]);
                    }
                    if ("UID".equals(split2[0].trim().toUpperCase())) {
                        result.setUid(split2[1]);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // Parse failures keep the result object with code 0x12200000 and the exception's
            // message. Fields already set before the exception are left in place.
            e.printStackTrace();
            result.setErrCode("0x12200000");
            result.setErrMsg(e.getMessage());
        }
        return result;
    }
}
