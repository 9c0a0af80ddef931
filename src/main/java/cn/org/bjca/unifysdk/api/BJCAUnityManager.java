/*
 * Presents one set of certificate, signing, user and network-diagnosis operations over two back
 * ends: the SignetCoreApi/SignetToolApi side and the CossApiCore side. BJCAInit validates its
 * input, checks that the chosen back end's classes are present and that the license product name
 * allows that mode, then records the mode in isSignet and the connection settings in static
 * fields. Most later operations first check isInitSuccess and then isLicenseVerifyError, reporting
 * either failure through the same return value or callback a real result would use. After that
 * they branch on isSignet, call the matching back-end API and copy its result into a BJCAUnify*
 * bean. Operations that only one back end supports answer 0x30000001 on the other. All state is
 * static, so every reference to the singleton shares it.
 */
package cn.org.bjca.unifysdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.org.bjca.baseutillib.networksdk.config.NetworkConfig;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisItemResult;
import cn.org.bjca.baseutillib.networksdk.diagnosis.NetworkDiagnosisResult;
import cn.org.bjca.baseutillib.networksdk.model.RequestInfo;
import cn.org.bjca.baseutillib.networksdk.widget.NetworkDiagnosisDialog;
import cn.org.bjca.baseutillib.utils.StringUtil;
import cn.org.bjca.gate.gateway.CLibrary;
import cn.org.bjca.gate.gateway.beans.CertOptions;
import cn.org.bjca.gate.gateway.beans.InitData;
import cn.org.bjca.gate.gateway.utils.JsonUtil;
import cn.org.bjca.signet.component.core.activity.SignetCoreApi;
import cn.org.bjca.signet.component.core.activity.SignetToolApi;
import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import cn.org.bjca.signet.component.core.bean.protocols.BatchSignDataFinishResponse;
import cn.org.bjca.signet.component.core.bean.protocols.CertInfo;
import cn.org.bjca.signet.component.core.bean.results.BatchSignResult;
import cn.org.bjca.signet.component.core.bean.results.BioStatusResult;
import cn.org.bjca.signet.component.core.bean.results.FindBackUserResult;
import cn.org.bjca.signet.component.core.bean.results.GetCertResult;
import cn.org.bjca.signet.component.core.bean.results.GetUserListResult;
import cn.org.bjca.signet.component.core.bean.results.RegisterResult;
import cn.org.bjca.signet.component.core.bean.results.SignDataResult;
import cn.org.bjca.signet.component.core.bean.results.SignImageResult;
import cn.org.bjca.signet.component.core.bean.results.SignetBaseResult;
import cn.org.bjca.signet.component.core.callback.BatchSignCallBack;
import cn.org.bjca.signet.component.core.callback.ChallengeSignCallBack;
import cn.org.bjca.signet.component.core.callback.FindBackUserCallBack;
import cn.org.bjca.signet.component.core.callback.GetCertCallBack;
import cn.org.bjca.signet.component.core.callback.GetSignPicCallBack;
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
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;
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
import cn.org.bjca.signet.coss.bean.SignData;
import cn.org.bjca.signet.coss.bean.SignListInfo;
import cn.org.bjca.signet.coss.bean.SignatureInfo;
import cn.org.bjca.signet.coss.enums.BioType;
import cn.org.bjca.signet.coss.enums.CossSetFingerType;
import cn.org.bjca.signet.coss.enums.SignListType;
import cn.org.bjca.signet.coss.impl.CossApiCore;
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
import cn.org.bjca.unifysdk.R;
import cn.org.bjca.unifysdk.bean.unify.BJCABatchSignDataBackInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAClearCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAFindBackUserInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetBiometricInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetPicInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAGetUserStateInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAInitInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCANetworkDiagnosisModel;
import cn.org.bjca.unifysdk.bean.unify.BJCAQrReqCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAReqCertInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASelfRegisterInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASignListData;
import cn.org.bjca.unifysdk.bean.unify.BJCASignListInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCASignPicInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBatchSignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBiometricInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyChallengeSignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyNetworkDiagnosisResult;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyQrSignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifySignDataBackInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifySignDataInfo;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyUserBean;
import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyUserInfo;
import cn.org.bjca.unifysdk.bean.unify.CossSrpCertOptions;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCABatchSignDataResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyAnalyzeCertResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyBiometricResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyCertBean;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyCertProcessCenterResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyGetCertResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyModifyPinResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyReqCertResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySSLChannelResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySignDataResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySignImageResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifySignListResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyUserListResult;
import cn.org.bjca.unifysdk.coss.bean.unify.BJCAUnifyUserStateResult;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyBatchSignCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyCertProcessCenterCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyCreateSSLChannelCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyGetCertCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyGetSignListCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyGetUserStateCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyModifyUserPinCallback;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyNetworkDiagnosisCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifyReqCertCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySetFingerCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySetSignPicCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySetTimeCallBack;
import cn.org.bjca.unifysdk.coss.callback.unify.UnifySignDataCallBack;
import cn.org.bjca.unifysdk.enums.BJCABioStateType;
import cn.org.bjca.unifysdk.enums.BJCACardIdType;
import cn.org.bjca.unifysdk.enums.BJCACertAlgType;
import cn.org.bjca.unifysdk.enums.BJCACertLevel;
import cn.org.bjca.unifysdk.enums.BJCAProjectType;
import cn.org.bjca.unifysdk.enums.BJCASslAlgoType;
import cn.org.bjca.unifysdk.enums.BJCAUnifySetSignImgType;
import cn.org.bjca.unifysdk.interfaces.BJCAUnityInterfaces;
import cn.org.bjca.unifysdk.license.LicenseChecker;

import com.sun.jna.ptr.IntByReference;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 协调模式、智能终端模式 对外统一接口
 */
public class BJCAUnityManager implements BJCAUnityInterfaces {

    /**
     * Success code that this class writes into results it builds itself. Back-end results are
     * compared against the same literal "0x00000000" written inline elsewhere, so the two must
     * stay equal.
     */
    private static final String SUCCESS="0x00000000";
    /**
     * Connection settings copied from the last BJCAInit that reached a mode branch.
     * networkDiagnosis reads them: the app id and server URL act as fallbacks when the diagnosis
     * model leaves them empty, and the timeout, retry and analysis values become its
     * NetworkConfig. Both mode branches assign them before setting isInitSuccess, so the defaults
     * here are only seen before the first such init.
     */
    private static String currentAppId = "";
    private static String currentServerUrl = "";
    private static int currentConnectTimeout = 15;
    private static int currentRetryCount = 0;
    private static boolean currentEnableNetworkAnalysis = false;

    /**
     * Reported by getSdkVersion and written into the diagnosis NetworkConfig, chosen by isSignet
     * in both places.
     */
    private static final String SIGNET_SDK_VERSION = "2.6.0";
    private static final String COSS_SDK_VERSION = "2.2.1";

    /**
     * Becomes true only at the end of a mode branch in BJCAInit. Nothing in this class sets it
     * back to false, so a later BJCAInit call that fails validation or the class probe leaves an
     * earlier successful init in effect.
     */
    private static boolean isInitSuccess = false;
    /**
     * Set by BJCAInit when any exception escapes its try block. Every gated operation checks it
     * right after isInitSuccess. Nothing in this class clears it, so once set, those operations
     * keep answering with the license error for as long as the class stays loaded.
     */
    private static boolean isLicenseVerifyError = false;
    /**
     * Message of the exception that set isLicenseVerifyError. When it is null, setLicenseError
     * falls back to a string resource.
     */
    private static String licenseVerifyMsg = null;
    /**
     * Defaults to true. getDeviceId and getSdkVersion do not check init, so before any BJCAInit
     * they answer for the signet side.
     */
    private static boolean isSignet = true;
    /**
     * volatile so that the double-checked locking in getInstance cannot publish a half-built
     * instance to another thread.
     */
    private static volatile BJCAUnityManager mInstance = null;

    //coss
    private static CossApiCore cossApi;

    /**
     * Clears and refills the shared cardType map with twelve unified-to-signet card id pairs, so
     * repeated signet inits always leave the same contents. It is called only from the signet
     * branch of BJCAInit. After a COSS-only init the map stays empty, and getIdCardType then
     * returns null for every type.
     */
    private void initCardTypeMap(){
        cardType.clear();
        cardType.put(BJCACardIdType.BJCA_SF, IdCardType.SF);
        cardType.put(BJCACardIdType.BJCA_HZ, IdCardType.HZ);
        cardType.put(BJCACardIdType.BJCA_GA, IdCardType.GA);
        cardType.put(BJCACardIdType.BJCA_HQHZ, IdCardType.HQHZ);
        cardType.put(BJCACardIdType.BJCA_GATX, IdCardType.GATX);
        cardType.put(BJCACardIdType.BJCA_TWTX, IdCardType.TWTX);
        cardType.put(BJCACardIdType.BJCA_JL, IdCardType.JL);
        cardType.put(BJCACardIdType.BJCA_SB, IdCardType.SB);
        cardType.put(BJCACardIdType.BJCA_JI, IdCardType.JI);
        cardType.put(BJCACardIdType.BJCA_JG, IdCardType.JG);
        cardType.put(BJCACardIdType.BJCA_TL, IdCardType.TL);
        cardType.put(BJCACardIdType.BJCA_BM, IdCardType.BM);
    }

    /**
     * Double-checked lazy singleton. The outer null test skips the lock once the instance exists.
     * The inner test stops two threads that both passed the outer test from each creating an
     * instance. Because every field the operations use is static, the instance mainly serves as
     * the handle that callers invoke the interface methods on.
     */
    public static  BJCAUnityManager getInstance() {
        if (null == mInstance) {
            synchronized (BJCAUnityManager.class) {
                if (null == mInstance) {
                    mInstance = new BJCAUnityManager();
                }
            }
        }

        return mInstance;

    }

    //初始化
    @Override
    public BJCAUnifyBaseResult BJCAInit(Context context, BJCAInitInfo bjcaInitInfo) {
        // The result starts as success and each failure branch overwrites it. context.getString
        // runs before any validation, so context must be non-null even when the parameters are
        // bad.
        BJCAUnifyBaseResult bjcaUnifyBaseResult = new BJCAUnifyBaseResult();
        bjcaUnifyBaseResult.setErrCode(SUCCESS);
        bjcaUnifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_success));

        // Makes sure the shared instance exists when BJCAInit is reached on an object that
        // getInstance did not create. The return value is not needed here.
        if(null == mInstance) {
            getInstance();
        }

        // Accepted ranges are inclusive: a connect timeout from 10 to 60 and a retry count from 0
        // to 6. For example, a timeout of 9 or 61 or a retry count of 7 is rejected with
        // 0x12200001, while 10, 60 and 6 pass. The server URL is not checked here. Rejection
        // returns before any stored state changes.
        if (TextUtils.isEmpty(bjcaInitInfo.getAppId()) ||//appid为空
                bjcaInitInfo.getType() == null ||//环境类型为空
                bjcaInitInfo.getConnectTimeout() < 10 || //超时时间
                bjcaInitInfo.getConnectTimeout() > 60 ||
                bjcaInitInfo.getRetryCount() < 0 || //重试次数
                bjcaInitInfo.getRetryCount() > 6
                ){
            bjcaUnifyBaseResult.setErrCode("0x12200001");
            bjcaUnifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_prefix));
            return bjcaUnifyBaseResult;
        }
        
        // Every exception thrown inside this block is treated as a license failure by the catch
        // below. That covers the license check and the back-end setters alike.
        try{
            // Probes for the required classes by name before touching them. Signet mode needs
            // SignetCoreApi. Any other type, including BJCA_COSS, needs HashAlgEnum and
            // CossApiCore. A missing class returns 0x30000002 or 0x30000003 before the license is
            // read, and no state changes.
            if (bjcaInitInfo.getType().equals(BJCAProjectType.BJCA_SIGNET)){
                try {
                    Class.forName("cn.org.bjca.signet.component.core.activity.SignetCoreApi");
                }catch (ClassNotFoundException e){
                    bjcaUnifyBaseResult.setErrCode("0x30000002");
                    bjcaUnifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_less_signet));
                    return bjcaUnifyBaseResult;
                }
            }else {
                try {
                    Class.forName("cn.org.bjca.baseutillib.enums.HashAlgEnum");
                    Class.forName("cn.org.bjca.signet.coss.impl.CossApiCore");
                }catch (ClassNotFoundException e){
                    bjcaUnifyBaseResult.setErrCode("0x30000003");
                    bjcaUnifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_less_coss));
                    return bjcaUnifyBaseResult;
                }
            }

            // The license's product name decides which modes are allowed. The checks below are
            // case-insensitive substring tests, so a product name containing both "SIGNET" and
            // "COSS" allows both modes.
            String version = LicenseChecker.verifyLicense(context).getProductname();

            if (bjcaInitInfo.getType().equals(BJCAProjectType.BJCA_SIGNET)){

                // A license that lacks this mode returns 0x30000000 by plain return, not by
                // exception. isLicenseVerifyError therefore stays false, and the stored state is
                // left as it was.
                if(!version.toUpperCase().contains("SIGNET")){
                    bjcaUnifyBaseResult.setErrCode("0x30000000");
                    bjcaUnifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_license_no_permission));
                    return bjcaUnifyBaseResult;
                }

                // The mode flag and connection settings are recorded before the SDK setters run.
                // If a setter throws, the catch below runs with these values already changed.
                isSignet = true;

                currentAppId = bjcaInitInfo.getAppId();
                currentServerUrl = bjcaInitInfo.getServerUrl();
                currentConnectTimeout = bjcaInitInfo.getConnectTimeout();
                currentRetryCount = bjcaInitInfo.getRetryCount();
                currentEnableNetworkAnalysis = bjcaInitInfo.isEnableNetworkAnalysis();

                // Pushes the server URL and app id into the signet SDK. The QR server URL is
                // forwarded only when the caller supplied a non-empty value.
                SignetCoreApi.setSignetServUrl(context,bjcaInitInfo.getServerUrl());
                SignetCoreApi.setAppId(context,bjcaInitInfo.getAppId());
                if(!TextUtils.isEmpty(bjcaInitInfo.getQrServerUrl())){
                    SignetCoreApi.setQrServerUrl(context,bjcaInitInfo.getQrServerUrl());
                }
                // The card type map is filled right after the success flag is set.
                // findBackUserInfo needs this map to translate card id types.
                isInitSuccess = true;
                initCardTypeMap();
                // Passes -1 to the privacy-mode setter here and in the COSS branch. The timeout
                // goes on in seconds, already limited to 10–60 by the check above.
                SignetCoreApi.setShowPrivacyMode(context, -1);
                SignetCoreApi.setNetworkConfig(context, bjcaInitInfo.getConnectTimeout(), bjcaInitInfo.getRetryCount(), bjcaInitInfo.isEnableNetworkAnalysis());
            }


            // This is a separate if, not an else, so it runs only for BJCA_COSS. A type equal to
            // neither constant passes the COSS class probe, enters neither branch and returns the
            // preset success code with isInitSuccess unchanged.
            if (bjcaInitInfo.getType().equals(BJCAProjectType.BJCA_COSS)){
                if(!version.toUpperCase().contains("COSS")){
                    bjcaUnifyBaseResult.setErrCode("0x30000000");
                    bjcaUnifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_license_no_permission));
                    return bjcaUnifyBaseResult;
                }
                isSignet = false;

                currentAppId = bjcaInitInfo.getAppId();
                currentServerUrl = bjcaInitInfo.getServerUrl();
                currentConnectTimeout = bjcaInitInfo.getConnectTimeout();
                currentRetryCount = bjcaInitInfo.getRetryCount();
                currentEnableNetworkAnalysis = bjcaInitInfo.isEnableNetworkAnalysis();
                // cossApi is assigned only here, from CossApiCore's own instance. Every later
                // COSS-side call goes through this static reference, so COSS mode works only after
                // this line has run.
                cossApi = CossApiCore.getInstance();
                cossApi.setAppId(bjcaInitInfo.getAppId());
                cossApi.setServURL(bjcaInitInfo.getServerUrl());
                cossApi.setShowPrivacyMode(context, -1);
                cossApi.setNetworkConfig(bjcaInitInfo.getConnectTimeout(), bjcaInitInfo.getRetryCount(), bjcaInitInfo.isEnableNetworkAnalysis());

                // In COSS mode the success flag is set last, after all the CossApiCore setters
                // have returned without throwing.
                isInitSuccess = true;
            }
        } catch (Exception e) {
            // Records the failure for all later gated calls, then rewrites this call's result to
            // 0x30000000 with the exception message, or with the resource text when the message is
            // null.
            isLicenseVerifyError = true;
            licenseVerifyMsg = e.getMessage();
            setLicenseError(bjcaUnifyBaseResult, context);
        }

        return bjcaUnifyBaseResult;
    }

    /**
     * Parses a Base64 X.509 certificate locally with CertificateFactory; no back-end SDK is
     * involved. It fills the result with the algorithm family, issuer, subject, hex serial number,
     * validity dates, and the CN and UID values. It returns synchronously, and it is still gated
     * on init and license state.
     */
    @Override
    public BJCAUnifyAnalyzeCertResult analyzeCert(String cert) {
        BJCAUnifyAnalyzeCertResult bjcaUnifyAnalyzeCertResult = new BJCAUnifyAnalyzeCertResult();
        // These two gates use literal messages rather than string resources. Their codes match
        // what initFailedError and setLicenseError produce for the other operations.
        if (!isInitSuccess){
            bjcaUnifyAnalyzeCertResult.setErrCode("0x30000005");
            bjcaUnifyAnalyzeCertResult.setErrMsg("未初始化，请先调用初始化接口");
            return bjcaUnifyAnalyzeCertResult;
        }

        if (isLicenseVerifyError){
            bjcaUnifyAnalyzeCertResult.setErrCode("0x30000000");
            bjcaUnifyAnalyzeCertResult.setErrMsg(licenseVerifyMsg == null ? "license文件校验失败" : licenseVerifyMsg);
            return bjcaUnifyAnalyzeCertResult;
        }

        try{
            // An empty certificate is a parameter error. Text that is not valid Base64 or not an
            // X.509 encoding throws inside this try and ends as 0x12200000 carrying the exception
            // message.
            if(TextUtils.isEmpty(cert)){
                bjcaUnifyAnalyzeCertResult.setErrCode("0x12200001");
                bjcaUnifyAnalyzeCertResult.setErrMsg("参数异常 : 证书不能为空");
                return bjcaUnifyAnalyzeCertResult;
            }

            // Splits the subject DN on "," and each part on "=". A part with no "=" maps to an
            // empty value. For "CN=Test,O=Org" this gives CN→Test and O→Org. For a part such as
            // "X=a=b" the value kept is "a", because split yields three pieces and only index 1 is
            // used.
            Map<String, String> map = new HashMap<>();
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            InputStream inputSteam = new ByteArrayInputStream(StringUtil.base64Decode(cert));
            java.security.cert.X509Certificate x509Cert = (X509Certificate) certificateFactory.generateCertificate(inputSteam);
            String target = x509Cert.getSubjectDN().getName();
            String[] strArr = target.split(",");
            String[] strArr2 = null;
            for (int i = 0; i < strArr.length; i++) {
                strArr2 = strArr[i].split("=");
                if (strArr2.length == 1) {
                    map.put(strArr2[0], "");
                    continue;
                }
                map.put(strArr2[0], strArr2[1]);
            }
            // The issuer DN is split the same way as the subject.
            Map<String, String> map2 = new HashMap<>();
            java.security.Principal strIssue = x509Cert.getIssuerDN();
            String str = strIssue.getName();
            String[] strArrIssue = str.split(",");
            for (int i = 0; i < strArrIssue.length; i++) {
                strArr2 = strArrIssue[i].split("=");
                if (strArr2.length == 1) {
                    map2.put(strArr2[0], "");
                    continue;
                }
                map2.put(strArr2[0], strArr2[1]);
            }

            // BigInteger.toString(16) gives lowercase hex with no leading zeros; a serial number
            // of 255 becomes "ff". The SimpleDateFormat has no time zone set, so the validity
            // dates are written in the device's default zone.
            String serialNo = x509Cert.getSerialNumber().toString(16);
            SimpleDateFormat dao = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date nbfDate = x509Cert.getNotBefore();
            Date expiredDate = x509Cert.getNotAfter();

            // The algorithm name comes from the provider's getSigAlgName. Only when that is empty
            // is the OID consulted, and when both are empty the name defaults to "SM3WITHSM2".
            // algAbbr is non-empty only in the empty-name-with-OID case, so the switch below
            // translates just those listed OIDs. An unlisted OID leaves dfName empty, which the
            // later test classifies as SM2.
            String dfName = x509Cert.getSigAlgName();
            String algAbbr = "";
            if(StringUtil.isEmpty(dfName)) {
                if (StringUtil.isEmpty(x509Cert.getSigAlgOID())){
                    dfName = "SM3WITHSM2";
                }else{
                    algAbbr = x509Cert.getSigAlgOID();
                }
            }

            // 按签名算法OID确定算法名
            switch (algAbbr){
                case "1.2.156.10197.1.501":
                    dfName =  "SM3WITHSM2";
                    break;
                case "1.2.840.113549.1.1.5":
                    dfName = "SHA1WITHRSA";
                    break;
                case "1.2.156.10197.1.502":
                    dfName = "SM3WITHSM9";
                    break;
                case "1.2.840.113549.1.1.11":
                    dfName = "SHA256WITHRSA";
                    break;
                case "1.2.156.10197.1.504":
                    dfName = "SM3WITHRSA";
                    break;
            }
            // Uppercases only names that already contain RSA or SM2 in any case. For example,
            // "sha256WithRSA" becomes "SHA256WITHRSA", so the case-sensitive contains("RSA") below
            // still matches. A name such as "SHA256withECDSA" is left unchanged.
            if(dfName.toUpperCase().contains("RSA") || dfName.toUpperCase().contains("SM2")){
                dfName = dfName.toUpperCase();
            }

            // Any name containing "RSA" is reported as RSA, and every other name, including an
            // empty one, as SM2. A traced case: name empty, OID "1.2.840.113549.1.1.11" →
            // "SHA256WITHRSA" → "RSA".
            String sigName =  "";
            if(dfName.contains("RSA")){
                sigName = "RSA";
            }else{
                sigName = "SM2";
            }

            bjcaUnifyAnalyzeCertResult.setErrCode("0x00000000");
            bjcaUnifyAnalyzeCertResult.setErrMsg("成功");
            bjcaUnifyAnalyzeCertResult.setCertType(sigName);
            // Issuer and subject are reported whole, through toString. User and uid come from
            // re-splitting the subject.
            bjcaUnifyAnalyzeCertResult.setIssuer(x509Cert.getIssuerDN().toString());
            bjcaUnifyAnalyzeCertResult.setSerialNumber(serialNo);
            bjcaUnifyAnalyzeCertResult.setSubject(x509Cert.getSubjectDN().toString());
            bjcaUnifyAnalyzeCertResult.setNotBefore(dao.format(nbfDate));
            bjcaUnifyAnalyzeCertResult.setNotAfter(dao.format(expiredDate));
            String subjectName = x509Cert.getSubjectDN().toString();
            String[] subjectArr = subjectName.split(",");
            // Parts that do not split into exactly two pieces are skipped. Keys are trimmed and
            // uppercased before comparison, while values are kept as they are. So " cn=Test" sets
            // user to "Test", and "CN=a=b" sets nothing.
            for(String task:subjectArr){
                String[] taskArr = task.split("=");
                if(taskArr.length != 2){
                    continue;
                }
                String key = taskArr[0];
                String value = taskArr[1];
                if("CN".equals(key.trim().toUpperCase())){
                    bjcaUnifyAnalyzeCertResult.setUser(value);
                }
                if("UID".equals(key.trim().toUpperCase())){
                    bjcaUnifyAnalyzeCertResult.setUid(value);
                }
            }
        } catch (Exception e) {
            // Any parse or format failure reports 0x12200000 with the exception's message. Fields
            // already set before the failure stay in the result.
            e.printStackTrace();
            bjcaUnifyAnalyzeCertResult.setErrCode("0x12200000");
            bjcaUnifyAnalyzeCertResult.setErrMsg(e.getMessage());
        }

        return bjcaUnifyAnalyzeCertResult;
    }

    /**
     * Signs several jobs in one call and delivers a single BJCABatchSignDataResult through the
     * callback. The gate failures are reported through the same callback. The user's pin is copied
     * into the result only when the request asks for it with isBackPin.
     */
    @Override
    public void batchSignData(Context context, BJCAUnifyBatchSignDataInfo bjcaUnifyBatchSignDataInfo, UnifyBatchSignCallBack unifyBatchSignCallBack) {
        BJCABatchSignDataResult result = new BJCABatchSignDataResult();
        if (!isInitSuccess) {
            result = initFailedError(result, context);
            unifyBatchSignCallBack.onBatchSignResult(result);
            return;
        }

        if (isLicenseVerifyError) {
            result = setLicenseError(result, context);
            unifyBatchSignCallBack.onBatchSignResult(result);
            return ;
        }


        if (isSignet) {
            // In signet mode the BatchSignCallBack subclass carries the request, and useCoreFunc
            // runs it. The result arrives later in onBatchSignResult.
            SignetCoreApi.useCoreFunc(new BatchSignCallBack(context, bjcaUnifyBatchSignDataInfo.getMsspID(), bjcaUnifyBatchSignDataInfo.getSignJobArray(), bjcaUnifyBatchSignDataInfo.getPin(), bjcaUnifyBatchSignDataInfo.isBackPin()) {
                @Override
                public void onBatchSignResult(BatchSignResult batchSignResult) {
                    BJCABatchSignDataResult batchSignDataResult = new BJCABatchSignDataResult();
                    batchSignDataResult.setErrCode(batchSignResult.getErrCode());
                    batchSignDataResult.setErrMsg(batchSignResult.getErrMsg());

                    // The detailed per-user list is preferred. Each of its entries supplies group
                    // id, algorithm, cert and cert state, plus job id and signature when
                    // getServerSignDataDetail is present. When that list is null, the plain
                    // SignDataInfos list supplies only job id and signature. When both are null,
                    // the result carries no list, only the code and message.
                    List<BatchSignDataFinishResponse.UserSignDataFinishResListBean> userSignDataFinishResList = batchSignResult.getUserSignDataFinishResList();

                    if (userSignDataFinishResList != null) {
                        List<BJCABatchSignDataBackInfo> batchSignDataInfoList = new ArrayList<>();

                        BJCABatchSignDataBackInfo batchSignDataBackInfo;
                        for (BatchSignDataFinishResponse.UserSignDataFinishResListBean bean : userSignDataFinishResList) {
                            batchSignDataBackInfo = new BJCABatchSignDataBackInfo();
                            batchSignDataBackInfo.setSignDataGroupId(bean.getSignDataGroupId());
                            batchSignDataBackInfo.setAlgo(bean.getAlgo());
                            batchSignDataBackInfo.setCert(bean.getCert());
                            batchSignDataBackInfo.setCertState(bean.getCertStatus());
                            if(null != bean.getServerSignDataDetail()){
                                batchSignDataBackInfo.setSignJobId(bean.getServerSignDataDetail().getSignDataJobID());
                                batchSignDataBackInfo.setSignature(bean.getServerSignDataDetail().getSignature());
                            }
                            batchSignDataInfoList.add(batchSignDataBackInfo);
                        }
                        batchSignDataResult.setBatchSignDataInfoList(batchSignDataInfoList);

                    } else {

                        List<SignDataInfos> signDataInfos = batchSignResult.getSignDataInfos();
                        if (signDataInfos != null) {
                            List<BJCABatchSignDataBackInfo> batchSignDataInfoList = new ArrayList<>();
                            BJCABatchSignDataBackInfo batchSignDataBackInfo;
                            for (SignDataInfos item : signDataInfos) {
                                batchSignDataBackInfo = new BJCABatchSignDataBackInfo();
                                batchSignDataBackInfo.setSignJobId(item.getSignDataJobID());
                                batchSignDataBackInfo.setSignature(item.getSignature());
                                batchSignDataInfoList.add(batchSignDataBackInfo);
                            }
                            batchSignDataResult.setBatchSignDataInfoList(batchSignDataInfoList);
                        }
                    }

                    // The pin the SDK hands back is exposed only when the caller set isBackPin.
                    // Otherwise the field is left unset.
                    if (bjcaUnifyBatchSignDataInfo.isBackPin()){
                        batchSignDataResult.setPin(batchSignResult.getUserPin());
                    }
                    unifyBatchSignCallBack.onBatchSignResult(batchSignDataResult);
                }
            });
        } else {
            // The COSS batch result has no group id, so each entry's signDataGroupId is filled
            // with its job id as well. The pin is copied only under isBackPin, as on the signet
            // side.
            cossApi.cossBatchSign(context,bjcaUnifyBatchSignDataInfo.getMsspID() ,bjcaUnifyBatchSignDataInfo.getPin(),bjcaUnifyBatchSignDataInfo.getSignJobArray() , new CossBatchSignCallBack() {
                @Override
                public void onCossBatchSignResult(CossBatchSignResult cossBatchSignResult) {
                    BJCABatchSignDataResult batchSignResult = new BJCABatchSignDataResult();
                    batchSignResult.setErrCode(cossBatchSignResult.getErrCode());
                    batchSignResult.setErrMsg(cossBatchSignResult.getErrMsg());
                    if (bjcaUnifyBatchSignDataInfo.isBackPin()) {
                        batchSignResult.setPin(cossBatchSignResult.getPin());
                    }
                    List<SignatureInfo> list = cossBatchSignResult.getSignatureList();
                    if(list != null){
                        List<BJCABatchSignDataBackInfo> batchSignDataInfoList = new ArrayList<>();
                        BJCABatchSignDataBackInfo batchSignDataBackInfo;
                        for(SignatureInfo signatureInfo:list){
                            batchSignDataBackInfo = new BJCABatchSignDataBackInfo();
                            batchSignDataBackInfo.setSignJobId(signatureInfo.getSignJobId());
                            batchSignDataBackInfo.setSignDataGroupId(signatureInfo.getSignJobId());
                            batchSignDataBackInfo.setSignature(signatureInfo.getSignature());
                            batchSignDataInfoList.add(batchSignDataBackInfo);
                        }
                        batchSignResult.setBatchSignDataInfoList(batchSignDataInfoList);
                    }
                    unifyBatchSignCallBack.onBatchSignResult(batchSignResult);
                }
            });
        }
    }


    /**
     * Runs only in COSS mode; signet mode answers 0x30000001 through the callback. The COSS
     * result's code, message and cert state are copied into a fresh result object. The outer
     * result is used only for the early failures.
     */
    @Override
    public void certProcessCenter(Context context, String msspId, String changeType, UnifyCertProcessCenterCallBack unifyCertProcessCenterCallBack) {
        BJCAUnifyCertProcessCenterResult unifyCertProcessCenterResult = new BJCAUnifyCertProcessCenterResult();

        if(!isInitSuccess) {
            initFailedError(unifyCertProcessCenterResult,context);
            unifyCertProcessCenterCallBack.onCertProcessCenterResult(unifyCertProcessCenterResult);
            return;
        }

        if(isLicenseVerifyError){
            setLicenseError(unifyCertProcessCenterResult, context);
            unifyCertProcessCenterCallBack.onCertProcessCenterResult(unifyCertProcessCenterResult);
            return;
        }

        if(isSignet){
            unifyCertProcessCenterResult.setErrCode("0x30000001");
            unifyCertProcessCenterResult.setErrMsg(context.getString(R.string.bjca_unify_err_interface_unavailable));
            unifyCertProcessCenterCallBack.onCertProcessCenterResult(unifyCertProcessCenterResult);
        }else {
            cossApi.cossCertProcessCenter(context, msspId, changeType, new CossCertProcessCenterCallBack() {
                @Override
                public void onCertProcessCenterResult(CossResultBase cossResultBase) {
                    BJCAUnifyCertProcessCenterResult unifyCertProcessCenterResult = new BJCAUnifyCertProcessCenterResult();
                    unifyCertProcessCenterResult.setErrMsg(cossResultBase.getErrMsg());
                    unifyCertProcessCenterResult.setErrCode(cossResultBase.getErrCode());
                    unifyCertProcessCenterResult.setCertState(cossResultBase.getCertState());
                    unifyCertProcessCenterCallBack.onCertProcessCenterResult(unifyCertProcessCenterResult);
                }
            });
        }
    }


    /**
     * Synchronous in both modes, and both request ALL_CERT removal. A null clearCertInfo passes a
     * null msspID through to the back end unchanged.
     */
    @Override
    public BJCAUnifyBaseResult clearCert(Context context, BJCAClearCertInfo clearCertInfo) {
        BJCAUnifyBaseResult bjcaUnifyBaseResult = new BJCAUnifyBaseResult();
        if (!isInitSuccess) {
            initFailedError(bjcaUnifyBaseResult,context);
            return bjcaUnifyBaseResult;
        }

        if (isLicenseVerifyError) {
            bjcaUnifyBaseResult = setLicenseError(bjcaUnifyBaseResult, context);
            return bjcaUnifyBaseResult;
        }


        String mspID = null;
        if (null != clearCertInfo) {
            mspID = clearCertInfo.getMsspID();
        }

        if (isSignet) {// signet
            SignetBaseResult certDeleteResult = SignetToolApi.clearCert(context, mspID ,CertType.ALL_CERT);//默认清除所有证书
            bjcaUnifyBaseResult.setErrCode(certDeleteResult.getErrCode());
            bjcaUnifyBaseResult.setErrMsg(certDeleteResult.getErrMsg());
        } else {
            CossClearCertResult certDeleteResult = cossApi.cossClearCert(context, mspID, cn.org.bjca.signet.coss.enums.CertType.ALL_CERT);
            bjcaUnifyBaseResult.setErrCode(certDeleteResult.getErrCode());
            bjcaUnifyBaseResult.setErrMsg(certDeleteResult.getErrMsg());

        }

        return bjcaUnifyBaseResult;
    }

    /**
     * Starts a local TCP proxy through the native gateway library and reports a loopback URL for
     * it. It skips the init and license gates, so it works before BJCAInit and in either mode. It
     * needs only the gateway classes. The callback is invoked on the calling thread before this
     * method returns.
     */
    @Override
    public void createSSLChannel(Context context, String serverUrl, BJCASslAlgoType sslAlgoType, CossSrpCertOptions certOptions,final UnifyCreateSSLChannelCallBack UnifyCreateSSLChannelCallBack) {
        BJCAUnifySSLChannelResult sslResult = new BJCAUnifySSLChannelResult();

        // Probes for the JNA and gateway classes by name. When either is missing it answers
        // 0x30000004 instead of failing at the first native call.
        try{
            Class.forName("com.sun.jna.ptr.IntByReference");
            Class.forName("cn.org.bjca.gate.gateway.CLibrary");
        }catch (ClassNotFoundException e){
            sslResult.setErrCode("0x30000004");
            sslResult.setErrMsg(context.getString(R.string.bjca_unify_err_less_gate));
            UnifyCreateSSLChannelCallBack.onCreateSSLChannelResult(sslResult);
            return;
        }

        if (TextUtils.isEmpty(serverUrl) || sslAlgoType == null){
            sslResult.setErrCode("0x12200001");
            sslResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_required));
            UnifyCreateSSLChannelCallBack.onCreateSSLChannelResult(sslResult);
            return ;
        }

        // Flag value 2 is used by default and 4 for BJCA_SSL_SM2. It travels to the native side as
        // InitData's flags field.
        int initFlags = 2;
        if (sslAlgoType.equals(BJCASslAlgoType.BJCA_SSL_SM2)){ // 国密通道
            initFlags = 4;
        }

         URL url = null;
        try{
            url = new URL(serverUrl);
        }catch (MalformedURLException e){
            sslResult.setErrCode("0x12200001");
            sslResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_required_url));
            UnifyCreateSSLChannelCallBack.onCreateSSLChannelResult(sslResult);
            return ;
        }

        // Both references start at 0. Only localPort's current value, 0, is copied into InitData.
        // The native create call fills srpContext.
        IntByReference srpContext = new IntByReference(0);
        IntByReference localPort = new IntByReference(0);
        // Calls the native proxy init on every invocation, before the create call below.
        CLibrary.INSTANCE.srp_proxy_init();

        InitData init = new InitData();
        init.setHost(url.getHost());
        init.setPort(url.getPort() != -1 ? url.getPort() : url.getDefaultPort());
        init.setLocalIP("127.0.0.1");
        init.setLocalPort(localPort.getValue());
        init.setFlags(initFlags);

        // Copies every certificate option field by field when options are supplied. With null
        // options an empty CertOptions is still attached and serialised.
        CertOptions options = new CertOptions();
        if (null != certOptions) {
            options.setCRLFile(certOptions.getCrlFile());
            options.setCRLFormat(certOptions.getCrlFormat());
            options.setCAFile(certOptions.getCaFile());
            options.setCAPath(certOptions.getCaPath());
            options.setCAFormat(certOptions.getCaFormat());
            options.setCACertData(certOptions.getCaCertData());
            options.setSignCertFile(certOptions.getSignCertFile());
            options.setSignKeyFile(certOptions.getSignKeyFile());
            options.setSignKeyPassword(certOptions.getSignKeyPassword());
            options.setSignCertData(certOptions.getSignCertData());
            options.setSignKeyData(certOptions.getSignKeyData());
            options.setEncCertFile(certOptions.getEncCertFile());
            options.setEncKeyFile(certOptions.getEncKeyFile());
            options.setEncKeyPassword(certOptions.getEncKeyPassword());
            options.setEncCertData(certOptions.getEncCertData());
            options.setEncKeyData(certOptions.getEncKeyData());
        }

        init.setCertOptions(options);

        String initJson = JsonUtil.object2Json(init);
        int ret = CLibrary.INSTANCE.srp_tcp_proxy_create_with_json(initJson, srpContext);

        if(ret == 0){
            sslResult.setErrCode(SUCCESS);
            sslResult.setErrMsg(context.getString(cn.org.bjca.signet.coss.R.string.bjca_coss_err_success));
            sslResult.setSslUrl("http://127.0.0.1:" + srpContext.getValue());
        } else{
            sslResult.setErrCode("0x12200000");
            sslResult.setErrMsg("网关错误:" + ret);
        }
        UnifyCreateSSLChannelCallBack.onCreateSSLChannelResult(sslResult);

    }

    /**
     * Signet-only account recovery of type FINDBACK_USER. COSS mode answers 0x30000001. A null
     * findBackUserInfo leaves the algorithm type null, and toSignetCertAlgType turns that into a
     * null signet type.
     */
    @Override
    public void findBackUser(Context context, BJCAFindBackUserInfo findBackUserInfo, UnifyReqCertCallBack unifyReqCertCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifyReqCertCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifyReqCertCallBack);
            return;
        }
        BJCACertAlgType certAlgType = null;
        if(findBackUserInfo != null){
            certAlgType = findBackUserInfo.getCertAlgType();
        }
        if (isSignet) {
             SignetCertAlgType signetCertAlgType = toSignetCertAlgType(certAlgType);
            SignetCoreApi.useCoreFunc(new FindBackUserCallBack(context, FindBackType.FINDBACK_USER, signetCertAlgType) {
                @Override
                public void onFindBackResult(FindBackUserResult internalFindBackResult) {
                    BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                    reqCertResult.setErrCode(internalFindBackResult.getErrCode());
                    reqCertResult.setErrMsg(internalFindBackResult.getErrMsg());
                    reqCertResult.setMsspID(internalFindBackResult.getMsspID());
                    reqCertResult.setName(internalFindBackResult.getUserName());
                    unifyReqCertCallBack.onReqCertResult(reqCertResult);

                }
            });
        } else{
            interfaceUnavaliable(context, unifyReqCertCallBack);
        }
    }

    /**
     * Signet-only recovery by user name, card id and card id type; COSS mode answers 0x30000001.
     * The name returned to the caller is taken from the request, and only when the SDK's code
     * equals the success literal.
     */
    @Override
    public void findBackUserInfo(Context context, BJCAUnifyUserInfo bjcaUnifyUserInfo, UnifyReqCertCallBack unifyReqCertCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifyReqCertCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifyReqCertCallBack);
            return;
        }

        if (isSignet) {
            SignetCertAlgType signetCertAlgType = toSignetCertAlgType(bjcaUnifyUserInfo.getCertAlgType());
            // The card id type is required because getIdCardType translates it through the
            // cardType map filled at signet init. A missing type is rejected here with 0x12200001,
            // before any SDK call.
            if(bjcaUnifyUserInfo.getCardIdType() == null){
                BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                reqCertResult.setErrCode("0x12200001");
                reqCertResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_null));
                unifyReqCertCallBack.onReqCertResult(reqCertResult);
                return;
            }

            // An empty pin selects the constructor without a pin, and a non-empty pin is passed
            // through. The two anonymous callbacks build identical results.
            SignetCoreApi.useCoreFunc(TextUtils.isEmpty(bjcaUnifyUserInfo.getPin()) ?
                    new FindBackUserCallBack(context,bjcaUnifyUserInfo.getUserName(),bjcaUnifyUserInfo.getCardId(),getIdCardType(bjcaUnifyUserInfo.getCardIdType()),signetCertAlgType) {
                        @Override
                        public void onFindBackResult(FindBackUserResult findBackUserResult) {
                            BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                            reqCertResult.setErrCode(findBackUserResult.getErrCode());
                            reqCertResult.setErrMsg((findBackUserResult.getErrMsg()));
                            reqCertResult.setMsspID(findBackUserResult.getMsspID());
                            if ("0x00000000".equals(findBackUserResult.getErrCode())) {
                                reqCertResult.setName(bjcaUnifyUserInfo.getUserName());
                            }
                            unifyReqCertCallBack.onReqCertResult(reqCertResult);
                        }

                    } :
                    new FindBackUserCallBack(context,bjcaUnifyUserInfo.getUserName(),bjcaUnifyUserInfo.getCardId(),getIdCardType(bjcaUnifyUserInfo.getCardIdType()),bjcaUnifyUserInfo.getPin(),signetCertAlgType) {

                        @Override
                        public void onFindBackResult(FindBackUserResult findBackUserResult) {
                            BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                            reqCertResult.setErrCode(findBackUserResult.getErrCode());
                            reqCertResult.setErrMsg((findBackUserResult.getErrMsg()));
                            reqCertResult.setMsspID(findBackUserResult.getMsspID());
                            if ("0x00000000".equals(findBackUserResult.getErrCode())) {
                                reqCertResult.setName(bjcaUnifyUserInfo.getUserName());
                            }
                            unifyReqCertCallBack.onReqCertResult(reqCertResult);
                        }

                    });

        } else {
            interfaceUnavaliable(context, unifyReqCertCallBack);
        }

    }

    /**
     * Reads whether biometric unlock is enabled, synchronously. The COSS side always asks about
     * BioType.FINGER. The initial true is always replaced by the back end's answer, and it is
     * written into the result together with the back end's code.
     */
    @Override
    public BJCAUnifyBiometricResult getBiometricFunc(Context context, BJCAGetBiometricInfo getsetBiometricFuncInfo) {
        BJCAUnifyBiometricResult getBiometricResult = new BJCAUnifyBiometricResult();
        if(!isInitSuccess) {
            initFailedError(getBiometricResult,context);
            return getBiometricResult;
        }

        if(isLicenseVerifyError){
            setLicenseError(getBiometricResult,context);
            return getBiometricResult;
        }

        boolean status = true;
        String mspId = null;
        if(null != getsetBiometricFuncInfo){
            mspId = getsetBiometricFuncInfo.getMsspID();
        }
        if (isSignet) {//signet
            BioStatusResult bioStatus = SignetToolApi.getBioStatus(context, mspId);
            getBiometricResult.setErrCode(bioStatus.getErrCode());
            getBiometricResult.setErrMsg(bioStatus.getErrMsg());
            status = bioStatus.isBioStatus();
        } else {
            CossGetBioStatusResult resultBase = cossApi.cossGetBioStatus(context, mspId, BioType.FINGER);
            getBiometricResult.setErrCode(resultBase.getErrCode());
            getBiometricResult.setErrMsg(resultBase.getErrMsg());
            status = resultBase.isBioStatus();
        }
        getBiometricResult.setBioStatus(status);

        return getBiometricResult;
    }

    /**
     * Fetches the user's certificates and returns them as a list of BJCAUnifyCertBean. The signet
     * side answers asynchronously. The COSS side answers synchronously, so its callback runs
     * before getCert returns.
     */
    @Override
    public void getCert(Context context, BJCAGetCertInfo getCertInfo, final UnifyGetCertCallBack getCertCallBack) {

        BJCAUnifyGetCertResult getCertResult = new BJCAUnifyGetCertResult();

        // With no callback there is nowhere to report anything, so the call returns without doing
        // any work or reporting an error.
        if(getCertCallBack == null){
            return;
        }

        if(!isInitSuccess) {
            getCertResult = initFailedError(getCertResult,context);
            getCertCallBack.onGetCertResult(getCertResult);
            return;
        }

        if(isLicenseVerifyError){
            getCertResult = setLicenseError(getCertResult,context);
            getCertCallBack.onGetCertResult(getCertResult);
            return;
        }

        // Each of msspID, algorithm and level falls back to null when getCertInfo is null.
        final String mspId;
        if (null == getCertInfo) {
            mspId = null;
        } else {
            mspId = getCertInfo.getMsspID();
        }
        final BJCACertAlgType certAlgType = getCertInfo != null ? getCertInfo.getCertAlgType():null;
        final BJCACertLevel certLevel = getCertInfo != null ? getCertInfo.getCertLevel():null;

        // On the signet side the algorithm and level filters are handed to the SDK. The list is
        // copied only when the code equals the success literal; otherwise the result carries just
        // the code and message.
        if (isSignet) {//signet
            SignetToolApi.getUserCert(context, mspId, toSignetCertAlgType(certAlgType), toSignetCertLevelType(certLevel), new GetCertCallBack() {
                @Override
                public void onGetCertResult(GetCertResult callbackResult) {
                    BJCAUnifyGetCertResult getCertResult = new BJCAUnifyGetCertResult();
                    if (callbackResult.getErrCode().equals("0x00000000")) {
                        getCertResult.setCertList(toUnifyCertList(callbackResult.getCertList()));
                    }
                    getCertResult.setErrCode(callbackResult.getErrCode());
                    getCertResult.setErrMsg(callbackResult.getErrMsg());
                    getCertCallBack.onGetCertResult(getCertResult);

                }
            });
        } else {
            // The COSS side always fetches ALL_CERT and filters by algorithm locally in
            // toUnifyCertList. The requested certLevel is not used on this path.
            CossGetCertResult coordinateInternalGetCertResult = cossApi.cossGetCert(context, mspId, cn.org.bjca.signet.coss.enums.CertType.ALL_CERT);
            if (coordinateInternalGetCertResult.getErrCode().equals("0x00000000")) {
                getCertResult.setCertList(toUnifyCertList(coordinateInternalGetCertResult.getCertMap(), certAlgType));
            }
            getCertResult.setErrCode(coordinateInternalGetCertResult.getErrCode());
            getCertResult.setErrMsg(coordinateInternalGetCertResult.getErrMsg());
            getCertCallBack.onGetCertResult(getCertResult);
        }
    }

    /**
     * Not gated. It follows isSignet, which defaults to true, so before any init it asks
     * SignetToolApi. The COSS branch relies on cossApi, which is assigned only by a COSS init.
     */
    @Override
    public String getDeviceId(Context context) {
        if (isSignet) {
            return SignetToolApi.getDeviceId(context).getDeviceId();
        } else {
            return cossApi.cossGetDeviceId(context);
        }
    }

    /**
     * Returns a constant chosen by the current mode. Before any init this is the signet version.
     */
    @Override
    public String getSdkVersion() {
        if (isSignet) {
            return SIGNET_SDK_VERSION;
        } else {
            return COSS_SDK_VERSION;
        }
    }

     /**
      * COSS-only paged listing of signature tasks; signet mode answers 0x30000001. The date range,
      * page number and page size pass through unchanged. A null task status is rejected with
      * 0x12200001 before any request is made.
      */
     @Override
    public void getSignList(Context context, String msspId, BJCASignListInfo getSignListInfo, UnifyGetSignListCallBack unifyGetSignListCallBack) {
        final  BJCAUnifySignListResult unifyCossGetSignListResult = new BJCAUnifySignListResult();

        if(!isInitSuccess) {
            initFailedError(unifyCossGetSignListResult,context);
            unifyGetSignListCallBack.onGetSignListResult(unifyCossGetSignListResult);
            return;
        }

        if(isLicenseVerifyError){
            setLicenseError(unifyCossGetSignListResult,context);
            unifyGetSignListCallBack.onGetSignListResult(unifyCossGetSignListResult);
            return;
        }

        if (isSignet) {
            unifyCossGetSignListResult.setErrCode("0x30000001");
            unifyCossGetSignListResult.setErrMsg(context.getString(R.string.bjca_unify_err_interface_unavailable));
            unifyGetSignListCallBack.onGetSignListResult(unifyCossGetSignListResult);

        } else {
            if(getSignListInfo.getStatus() == null){
                unifyCossGetSignListResult.setErrCode("0x12200001");
                unifyCossGetSignListResult.setErrMsg("参数异常：签名任务类型为空");
                unifyGetSignListCallBack.onGetSignListResult(unifyCossGetSignListResult);
                return;
            }

            SignListInfo signListInfo = new SignListInfo();

            signListInfo.setBeginDate(getSignListInfo.getBeginDate());
            signListInfo.setEndDate(getSignListInfo.getEndDate());
            signListInfo.setPageNum(getSignListInfo.getPageNum());
            signListInfo.setPageSize(getSignListInfo.getPageSize());

            // Maps the three named statuses EXPIRE, ALL and FINISH to their COSS list types. Any
            // other value falls to UNSIGN. The initial value assigned before the switch is always
            // overwritten.
            SignListType signListType = SignListType.UNSIGN;
            switch (getSignListInfo.getStatus()){
                case BJCA_TASKSTATUS_EXPIRE:
                    signListType = SignListType.EXPIRE;
                    break;
                case BJCA_TASKSTATUS_ALL:
                    signListType = SignListType.ALL;
                    break;
                case BJCA_TASKSTATUS_FINISH:
                    signListType = SignListType.FINISH;
                    break;
                default:
                    signListType = SignListType.UNSIGN;
                    break;
            }

            signListInfo.setSignListType(signListType);

            cossApi.cossGetSignList(context, msspId, signListInfo, new CossGetSignatureTaskListCallBack() {
                @Override
                public void onGetSignatureTaskList(CossGetSignListResult cossGetSignListResult) {

                    BJCAUnifySignListResult getCossSignListResult = new BJCAUnifySignListResult();

                    // On success, copies the paging counters and converts each SignData. Its
                    // description becomes signDescription and its id becomes signJobId. The list
                    // is taken through a raw cast to List<SignData>. On failure, only the code and
                    // message are returned.
                    if (cossGetSignListResult.getErrCode().equals("0x00000000")) {
                        getCossSignListResult.setCurrentNum(cossGetSignListResult.getCurrentNum());
                        List<SignData> signDataList = (List<SignData>) (List) cossGetSignListResult.getSignList();
                        List<BJCASignListData> signListData = new ArrayList<>();

                        BJCASignListData bjcaSignListData;
                        for(SignData signData:signDataList){
                            bjcaSignListData = new BJCASignListData();
                            bjcaSignListData.setDataType(signData.getDataType());
                            bjcaSignListData.setCreatetime(signData.getCreatetime());
                            bjcaSignListData.setSignDescription(signData.getDescription());
                            bjcaSignListData.setSignImgId(signData.getSignImgId());
                            bjcaSignListData.setSignJobId(signData.getId());
                            bjcaSignListData.setTitle(signData.getTitle());
                            bjcaSignListData.setUpdatetime(signData.getUpdatetime());
                            bjcaSignListData.setStatus(signData.getStatus());
                            signListData.add(bjcaSignListData);
                        }
                        getCossSignListResult.setSignList(signListData);
                        getCossSignListResult.setPageNum(cossGetSignListResult.getPageNum());
                        getCossSignListResult.setTotalNum(cossGetSignListResult.getTotalNum());
                        getCossSignListResult.setPageSize(cossGetSignListResult.getPageSize());
                        getCossSignListResult.setTotalPage(cossGetSignListResult.getTotalPage());
                    }

                    getCossSignListResult.setErrCode(cossGetSignListResult.getErrCode());
                    getCossSignListResult.setErrMsg(cossGetSignListResult.getErrMsg());
                    unifyGetSignListCallBack.onGetSignListResult(getCossSignListResult);
                }

            });
        }
    }

    /**
     * Fetches a signature image. The image id is used only on the COSS side; the signet side
     * receives only the msspID. A null getSignPicInfo sends nulls for both.
     */
    @Override
    public void getSignPic(Context context, BJCAGetPicInfo getSignPicInfo, final UnifySetSignPicCallBack unifySetSignPicCallBack) {
        BJCAUnifySignImageResult unifySignImageResult = new BJCAUnifySignImageResult();
        if (!isInitSuccess) {
            unifySignImageResult = initFailedError(unifySignImageResult, context);
            unifySetSignPicCallBack.onSetPicResult(unifySignImageResult);
            return;
        }

        if (isLicenseVerifyError) {
            unifySignImageResult = setLicenseError(unifySignImageResult, context);
            unifySetSignPicCallBack.onSetPicResult(unifySignImageResult);
            return;
        }

        String mspId = null;
        String imageId = null;
        if(null != getSignPicInfo){
            mspId = getSignPicInfo.getMsspID();
            imageId = getSignPicInfo.getImageID();
        }

        if (isSignet) {
            SignetCoreApi.useCoreFunc(new GetSignPicCallBack(context, mspId) {

                @Override
                public void onGetPicResult(SignImageResult imageResult) {
                    BJCAUnifySignImageResult getImageResult = new BJCAUnifySignImageResult();
                    getImageResult.setErrCode(imageResult.getErrCode());
                    getImageResult.setErrMsg(imageResult.getErrMsg());
                    getImageResult.setSignImageSrc(imageResult.getSignImageSrc());
                    unifySetSignPicCallBack.onSetPicResult(getImageResult);

                }
            });

        } else {
            cossApi.cossGetSignPic(context, mspId, imageId, new CossGetSignPicCallBack() {
                public void onCossGetSignPicResult(CossGetSignPicResult cossGetSignPicResult) {

                    BJCAUnifySignImageResult getImageResult = new BJCAUnifySignImageResult();
                    getImageResult.setErrCode(cossGetSignPicResult.getErrCode());
                    getImageResult.setErrMsg(cossGetSignPicResult.getErrMsg());
                    getImageResult.setSignImageSrc(cossGetSignPicResult.getSignPic());
                    unifySetSignPicCallBack.onSetPicResult(getImageResult);

                }
            });
        }

    }

    /**
     * Synchronous in both modes. Each branch builds its own result. The user list is filled only
     * when the back end reports the success literal, so on failure it stays unset.
     */
    @Override
    public BJCAUnifyUserListResult getUserList(Context context) {
        if(!isInitSuccess) {
            BJCAUnifyUserListResult listResult = new BJCAUnifyUserListResult();
            listResult = initFailedError(listResult,context);
            return listResult;
        }

        if(isLicenseVerifyError){
            BJCAUnifyUserListResult listResult = new BJCAUnifyUserListResult();
            listResult = setLicenseError(listResult,context);
            return listResult;
        }


        if (isSignet) {//signet

            BJCAUnifyUserListResult listResult = new BJCAUnifyUserListResult();

            GetUserListResult getUserListResult = SignetToolApi.getUserList(context);
            listResult.setErrCode(getUserListResult.getErrCode());
            listResult.setErrMsg(getUserListResult.getErrMsg());
            // Each signet map entry becomes one bean, with the key as msspID and the value as
            // name. The list follows the map's own iteration order.
            if ("0x00000000".equals(getUserListResult.getErrCode())) {

                Set<Map.Entry<String, String>> set = getUserListResult.getUserListMap().entrySet();
                List<BJCAUnifyUserBean> userListMap = new ArrayList<>();
                BJCAUnifyUserBean userBean = null;

                for (Map.Entry<String, String> entry : set) {
                    userBean = new BJCAUnifyUserBean();
                    userBean.setMsspID(entry.getKey());
                    userBean.setName(entry.getValue());
                    userListMap.add(userBean);
                }

                listResult.setUserList(userListMap);
            }
            return listResult;
        } else {//coss
            BJCAUnifyUserListResult listResult = new BJCAUnifyUserListResult();

            CossGetUserListResult getUserListResult = cossApi.cossGetUserList(context);
            listResult.setErrCode(getUserListResult.getErrCode());
            listResult.setErrMsg(getUserListResult.getErrMsg());
            if ("0x00000000".equals(getUserListResult.getErrCode())) {
                Set<Map.Entry<String, String>> set = (Set<Map.Entry<String, String>>) (Set) getUserListResult.getUserListMap().entrySet();
                List<BJCAUnifyUserBean> userListMap = new ArrayList<>();
                BJCAUnifyUserBean userBean = null;
                String msspID = "";
                for (Map.Entry<String, String> entry : set) {
                    // Entries are kept only when the key ends with the app id configured at COSS
                    // init. For example, with app id "appA" the key "u1||appA" yields msspID "u1",
                    // while "u1||appB" is skipped. The split pattern escapes each "|", because an
                    // unescaped "|" is regex alternation.
                    String key = entry.getKey();
                    // 键格式为 msspID||appId，仅保留当前应用的用户
                    if (key.endsWith(cossApi.getAppId())) {
                        msspID = key.split("\\|\\|")[0];
                        userBean = new BJCAUnifyUserBean();
                        userBean.setMsspID(msspID);
                        userBean.setName(entry.getValue());
                        userListMap.add(userBean);

                    }
                }

                listResult.setUserList(userListMap);
            }
            return listResult;
        }
    }

    /**
     * COSS-only query for a user's state code; signet mode answers 0x30000001. A null
     * getUserStateInfo sends a null msspID.
     */
    @Override
    public void getUserState(Context context, BJCAGetUserStateInfo getUserStateInfo, final UnifyGetUserStateCallBack unifyGetUserStateCallBack) {
        BJCAUnifyUserStateResult unifyUserStateResult = new BJCAUnifyUserStateResult();
        if(!isInitSuccess) {
            initFailedError(unifyUserStateResult, context);
            unifyGetUserStateCallBack.onGetUserStateResult(unifyUserStateResult);
            return;
        }

        if(isLicenseVerifyError){
            setLicenseError(unifyUserStateResult, context);
            unifyGetUserStateCallBack.onGetUserStateResult(unifyUserStateResult);
            return;
        }

        if (isSignet) {
            unifyUserStateResult.setErrCode("0x30000001");
            unifyUserStateResult.setErrMsg(context.getString(R.string.bjca_unify_err_interface_unavailable));
            unifyGetUserStateCallBack.onGetUserStateResult(unifyUserStateResult);
        } else {

            String mspId = null;
            if(null != getUserStateInfo){
                mspId = getUserStateInfo.getMsspID();
            }

            cossApi.cossGetUserState(context, mspId, new CossGetUserStateCallBack() {
                @Override
                public void onGetUserState(CossGetUserStateResult cossGetUserStateResult) {

                    BJCAUnifyUserStateResult unifyUserStateResult = new BJCAUnifyUserStateResult();
                    unifyUserStateResult.setUserStateCode(cossGetUserStateResult.getUserStateCode());
                    unifyUserStateResult.setErrCode(cossGetUserStateResult.getErrCode());
                    unifyUserStateResult.setErrMsg(cossGetUserStateResult.getErrMsg());
                    unifyGetUserStateCallBack.onGetUserStateResult(unifyUserStateResult);

                }
            });
        }
    }

    /**
     * COSS-only pin change; signet mode answers 0x30000001. The cert state is always copied. The
     * pin the SDK returns is exposed only when backResult is true; otherwise it is explicitly
     * null.
     */
    @Override
    public void modifyUserPin(Context context, String msspId, String oldPin, String newPin, boolean backResult, UnifyModifyUserPinCallback unifyModifyUserPinCallback) {
        BJCAUnifyModifyPinResult unifyModifyPinResult = new BJCAUnifyModifyPinResult();

        if(!isInitSuccess) {
            initFailedError(unifyModifyPinResult,context);
            unifyModifyUserPinCallback.onModifyUserPinResult(unifyModifyPinResult);
            return;
        }

        if(isLicenseVerifyError){
            setLicenseError(unifyModifyPinResult,context);
            unifyModifyUserPinCallback.onModifyUserPinResult(unifyModifyPinResult);
            return;
        }

        if (isSignet) {
            unifyModifyPinResult.setErrCode("0x30000001");
            unifyModifyPinResult.setErrMsg(context.getString(R.string.bjca_unify_err_interface_unavailable));
            unifyModifyUserPinCallback.onModifyUserPinResult(unifyModifyPinResult);
        } else {
            cossApi.cossModifyPin(context, msspId, oldPin, newPin, new CossModifyPinCallBack() {
                @Override
                public void onModifyPinResult(CossModifyPinResult cossModifyPinResult) {
                    BJCAUnifyModifyPinResult modifyPinResult = new BJCAUnifyModifyPinResult();
                    modifyPinResult.setErrCode(cossModifyPinResult.getErrCode());
                    modifyPinResult.setErrMsg(cossModifyPinResult.getErrMsg());
                    modifyPinResult.setCertState(cossModifyPinResult.getCertState());
                    modifyPinResult.setPin(backResult ? cossModifyPinResult.getPin() : null);
                    unifyModifyUserPinCallback.onModifyUserPinResult(modifyPinResult);

                }
            });
        }

    }

    /**
     * Shows an interactive network-diagnosis dialog and reports the outcome later through the
     * callback. All reporting goes through notifyNetworkDiagnosisCallback, so a null callback
     * silences every path instead of throwing. The result is preset to success and reused for each
     * early error.
     */
    @Override
    public void networkDiagnosis(Context context, BJCANetworkDiagnosisModel bjcaNetworkDiagnosisModel, UnifyNetworkDiagnosisCallBack unifyNetworkDiagnosisCallBack) {
        BJCAUnifyNetworkDiagnosisResult unifyNetworkDiagnosisResult = new BJCAUnifyNetworkDiagnosisResult();
        unifyNetworkDiagnosisResult.setErrCode(SUCCESS);
        unifyNetworkDiagnosisResult.setErrMsg(context.getString(R.string.bjca_unify_err_success));

        if (!isInitSuccess) {
            notifyNetworkDiagnosisCallback(unifyNetworkDiagnosisCallBack, initFailedError(unifyNetworkDiagnosisResult, context));
            return;
        }

        if (isLicenseVerifyError) {
            notifyNetworkDiagnosisCallback(unifyNetworkDiagnosisCallBack, setLicenseError(unifyNetworkDiagnosisResult, context));
            return;
        }

        // The dialog needs an Activity, so any other Context, or a missing model, is a parameter
        // error.
        if (!(context instanceof Activity) || bjcaNetworkDiagnosisModel == null) {
            unifyNetworkDiagnosisResult.setErrCode("0x12200001");
            unifyNetworkDiagnosisResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_prefix));
            notifyNetworkDiagnosisCallback(unifyNetworkDiagnosisCallBack, unifyNetworkDiagnosisResult);
            return;
        }

        // The model's service address takes precedence, and the URL stored at init is the
        // fallback. When both are empty, the dialog is not shown and 0x12200001 is reported.
        String serverUrl = !TextUtils.isEmpty(bjcaNetworkDiagnosisModel.getServiceAddress()) ? bjcaNetworkDiagnosisModel.getServiceAddress() : currentServerUrl;
        if (TextUtils.isEmpty(serverUrl)) {
            unifyNetworkDiagnosisResult.setErrCode("0x12200001");
            unifyNetworkDiagnosisResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_prefix));
            notifyNetworkDiagnosisCallback(unifyNetworkDiagnosisCallBack, unifyNetworkDiagnosisResult);
            return;
        }

        // The app id falls back to the stored one in the same way. A null msspID or service
        // interface becomes "", so RequestInfo never receives null for them.
        String appId = !TextUtils.isEmpty(bjcaNetworkDiagnosisModel.getAppID()) ? bjcaNetworkDiagnosisModel.getAppID() : currentAppId;
        String msspId = bjcaNetworkDiagnosisModel.getMsspID() != null ? bjcaNetworkDiagnosisModel.getMsspID() : "";
        String serviceInterface = bjcaNetworkDiagnosisModel.getServiceInterface() != null ? bjcaNetworkDiagnosisModel.getServiceInterface() : "";

        // The probe request is always a GET against the given action. Its product name is
        // "signet-sdk" or "coss-sdk" according to the current mode.
        RequestInfo requestInfo = RequestInfo.builder()
                .serverUrl(serverUrl)
                .action(serviceInterface)
                .method("GET")
                .appId(appId)
                .productName(isSignet ? "signet-sdk" : "coss-sdk")
                .msspId(msspId)
                .build();

        // Timeout, retry and analysis settings come from the values stored at init, not from the
        // model. msspID and app id come from the values resolved above.
        NetworkConfig config = buildNetworkDiagnosisConfig(currentConnectTimeout, currentRetryCount, currentEnableNetworkAnalysis, appId, msspId, isSignet);
        // The dialog is created and shown on the UI thread, so this method returns before the user
        // finishes. The dialog's result listener converts the outcome with
        // buildNetworkDiagnosisResult and only then notifies the caller.
        Activity activity = (Activity) context;
        activity.runOnUiThread(() -> new NetworkDiagnosisDialog(activity, requestInfo, config, bjcaNetworkDiagnosisModel.getErrCode(), bjcaNetworkDiagnosisModel.getErrorMessage(), result -> {
            BJCAUnifyNetworkDiagnosisResult diagnosisResult = buildNetworkDiagnosisResult(context, result);
            notifyNetworkDiagnosisCallback(unifyNetworkDiagnosisCallBack, diagnosisResult);
        }).show());

    }

    /**
     * Requests a certificate through a QR flow. In both modes an empty or missing pin selects the
     * variant without a pin, and a non-empty pin selects the variant that takes it. A null
     * reqCertInfo leaves both the algorithm type and the pin null.
     */
    @Override
    public void qrReqCert(Context context, BJCAQrReqCertInfo reqCertInfo, UnifyReqCertCallBack unifyReqCertCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifyReqCertCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifyReqCertCallBack);
            return;
        }

        final BJCACertAlgType certAlgType = reqCertInfo != null ? reqCertInfo.getCertAlgType() : null;
        String pin = reqCertInfo != null ? reqCertInfo.getPin() : null;

        if (isSignet) {
            SignetCertAlgType signetCertAlgType = toSignetCertAlgType(certAlgType);

            SignetCoreApi.useCoreFunc(TextUtils.isEmpty(pin)?new RegisterCallBack(context,signetCertAlgType) {
                @Override
                public void onRegisterResult(RegisterResult result) {
                    BJCAUnifyReqCertResult BJCAUnifyReqCertResult = new BJCAUnifyReqCertResult();
                    BJCAUnifyReqCertResult.setErrCode(result.getErrCode());
                    BJCAUnifyReqCertResult.setErrMsg(result.getErrMsg());
                    BJCAUnifyReqCertResult.setMsspID(result.getMsspID());
                    BJCAUnifyReqCertResult.setName(result.getUserName());
                    unifyReqCertCallBack.onReqCertResult(BJCAUnifyReqCertResult);

                }
            } : new RegisterCallBack(pin,context,signetCertAlgType) {
                @Override
                public void onRegisterResult(RegisterResult result) {
                    BJCAUnifyReqCertResult BJCAUnifyReqCertResult = new BJCAUnifyReqCertResult();
                    BJCAUnifyReqCertResult.setErrCode(result.getErrCode());
                    BJCAUnifyReqCertResult.setErrMsg(result.getErrMsg());
                    BJCAUnifyReqCertResult.setMsspID(result.getMsspID());
                    BJCAUnifyReqCertResult.setName(result.getUserName());
                    unifyReqCertCallBack.onReqCertResult(BJCAUnifyReqCertResult);

                }
            });
        } else {
            if(TextUtils.isEmpty(pin)) {
                cossApi.cossQrReqCert(context, new CossReqCertCallBack() {
                    @Override
                    public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                        BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                        reqCertResult.setErrCode(cossReqCertResult.getErrCode());
                        reqCertResult.setErrMsg(cossReqCertResult.getErrMsg());
                        reqCertResult.setMsspID(cossReqCertResult.getMsspID());
                        reqCertResult.setCertState(cossReqCertResult.getCertState());
                        reqCertResult.setName(cossReqCertResult.getName());
                        unifyReqCertCallBack.onReqCertResult(reqCertResult);
                    }
                });

            }else{

                cossApi.cossQrReqCertWithPin(context, pin, new CossReqCertCallBack() {
                    @Override
                    public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                        BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                        reqCertResult.setErrCode(cossReqCertResult.getErrCode());
                        reqCertResult.setErrMsg(cossReqCertResult.getErrMsg());
                        reqCertResult.setMsspID(cossReqCertResult.getMsspID());
                        reqCertResult.setCertState(cossReqCertResult.getCertState());
                        reqCertResult.setName(cossReqCertResult.getName());
                        unifyReqCertCallBack.onReqCertResult(reqCertResult);
                    }
                });
            }
        }
    }

    /**
     * QR-initiated signing. The signet side chooses its constructor by whether a pin is present
     * and copies every SignDataInfos entry. The COSS side always calls qrSignBackPin, passing the
     * pin as given, even if it is empty. It builds a one-entry list only when the returned
     * signature is non-empty.
     */
    @Override
    public void qrSignData(Context context, BJCAUnifyQrSignDataInfo bjcaUnifyQrSignDataInfo, UnifySignDataCallBack unifySignDataCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifySignDataCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifySignDataCallBack);
            return;
        }

        if (isSignet) {
            SignetCoreApi.useCoreFunc(TextUtils.isEmpty(bjcaUnifyQrSignDataInfo.getPin()) ? new SignDataCallBack(context, bjcaUnifyQrSignDataInfo.getMsspID(), bjcaUnifyQrSignDataInfo.isBackPin()) {
                @Override
                public void onSignDataResult(SignDataResult signDataResult) {
                    BJCAUnifySignDataResult unifySignDataResult = new BJCAUnifySignDataResult();
                    unifySignDataResult.setErrCode(signDataResult.getErrCode());
                    unifySignDataResult.setErrMsg(signDataResult.getErrMsg());
                    unifySignDataResult.setCert(signDataResult.getCert());
                    unifySignDataResult.setCertState(signDataResult.getCertState());
                    unifySignDataResult.setSignJobId(signDataResult.getSignDataJobId());
                    if (bjcaUnifyQrSignDataInfo.isBackPin()) {
                        unifySignDataResult.setPin(signDataResult.getPin());
                    }
                    List<SignDataInfos> signDataInfos = signDataResult.getSignDataInfos();

                    if (signDataInfos != null) {
                        List<BJCAUnifySignDataBackInfo> signDataInfoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo unifySignDataBackInfo;
                        for (SignDataInfos item : signDataInfos) {
                            unifySignDataBackInfo = new BJCAUnifySignDataBackInfo();
                            unifySignDataBackInfo.setSignJobId(item.getSignDataJobID());
                            unifySignDataBackInfo.setSignParame(item.getSignParame());
                            unifySignDataBackInfo.setSignature(item.getSignature());
                            unifySignDataBackInfo.setDocuName(item.getDocuName());
                            unifySignDataBackInfo.setDocuUrl(item.getDocuUrl());
                            signDataInfoList.add(unifySignDataBackInfo);
                        }
                        unifySignDataResult.setSignDataInfoList(signDataInfoList);
                    }
                    unifySignDataCallBack.onSignResult(unifySignDataResult);

                }
            } :
                    new SignDataCallBack(bjcaUnifyQrSignDataInfo.getPin(),context, bjcaUnifyQrSignDataInfo.getMsspID(), bjcaUnifyQrSignDataInfo.isBackPin()) {
                        @Override
                        public void onSignDataResult(SignDataResult signDataResult) {
                            BJCAUnifySignDataResult unifySignDataResult = new BJCAUnifySignDataResult();
                            unifySignDataResult.setErrCode(signDataResult.getErrCode());
                            unifySignDataResult.setErrMsg(signDataResult.getErrMsg());
                            unifySignDataResult.setCert(signDataResult.getCert());
                            unifySignDataResult.setCertState(signDataResult.getCertState());
                            unifySignDataResult.setSignJobId(signDataResult.getSignDataJobId());
                            if (bjcaUnifyQrSignDataInfo.isBackPin()) {
                                unifySignDataResult.setPin(signDataResult.getPin());
                            }
                            List<SignDataInfos> signDataInfos = signDataResult.getSignDataInfos();

                            if (signDataInfos != null) {
                                List<BJCAUnifySignDataBackInfo> signDataInfoList = new ArrayList<>();
                                BJCAUnifySignDataBackInfo unifySignDataBackInfo;
                                for (SignDataInfos item : signDataInfos) {
                                    unifySignDataBackInfo = new BJCAUnifySignDataBackInfo();
                                    unifySignDataBackInfo.setSignJobId(item.getSignDataJobID());
                                    unifySignDataBackInfo.setSignParame(item.getSignParame());
                                    unifySignDataBackInfo.setSignature(item.getSignature());
                                    unifySignDataBackInfo.setDocuName(item.getDocuName());
                                    unifySignDataBackInfo.setDocuUrl(item.getDocuUrl());
                                    signDataInfoList.add(unifySignDataBackInfo);
                                }
                                unifySignDataResult.setSignDataInfoList(signDataInfoList);
                            }
                            unifySignDataCallBack.onSignResult(unifySignDataResult);

                        }
                    });
        } else {
            cossApi.qrSignBackPin(context, bjcaUnifyQrSignDataInfo.getMsspID(), bjcaUnifyQrSignDataInfo.getPin(), new CossSignPinCallBack() {
                public void onCossSignPin(CossSignPinResult cossSignResult) {
                    BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
                    signDataResult.setErrCode(cossSignResult.getErrCode());
                    signDataResult.setErrMsg(cossSignResult.getErrMsg());
                    signDataResult.setCertState(cossSignResult.getCertState());
                    signDataResult.setCert(cossSignResult.getCert());
                    if (bjcaUnifyQrSignDataInfo.isBackPin()) {
                        signDataResult.setPin(cossSignResult.getPin());
                    }
                    if (!TextUtils.isEmpty(cossSignResult.getSignature())) {
                        List<BJCAUnifySignDataBackInfo> infoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo signDataInfo = new BJCAUnifySignDataBackInfo();
                        signDataInfo.setSignature(cossSignResult.getSignature());
                        signDataInfo.setSignJobId(cossSignResult.getSignId());
                        infoList.add(signDataInfo);
                        signDataResult.setSignDataInfoList(infoList);
                    }
                    unifySignDataCallBack.onSignResult(signDataResult);
                }
            });
        }
    }

    /**
     * Certificate request by auth code; reqCertInfo must be non-null. The signet side registers
     * with RegisterType.COORDINATE, with or without the pin. The COSS side likewise picks
     * cossReqCert or cossReqCertWithPin by whether the pin is empty.
     */
    @Override
    public void reqCert(Context context, BJCAReqCertInfo reqCertInfo, UnifyReqCertCallBack unifyReqCertCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifyReqCertCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifyReqCertCallBack);
            return;
        }

        if (isSignet) {
            SignetCertAlgType signetCertAlgType = toSignetCertAlgType(reqCertInfo.getCertAlgType());
            SignetCoreApi.useCoreFunc(TextUtils.isEmpty(reqCertInfo.getPin()) ? new RegisterCallBack(context, reqCertInfo.getAuthCode(), RegisterType.COORDINATE, signetCertAlgType) {
                @Override
                public void onRegisterResult(RegisterResult result) {
                    BJCAUnifyReqCertResult BJCAUnifyReqCertResult = new BJCAUnifyReqCertResult();
                    BJCAUnifyReqCertResult.setErrCode(result.getErrCode());
                    BJCAUnifyReqCertResult.setErrMsg(result.getErrMsg());
                    BJCAUnifyReqCertResult.setMsspID(result.getMsspID());
                    BJCAUnifyReqCertResult.setName(result.getUserName());
                    unifyReqCertCallBack.onReqCertResult(BJCAUnifyReqCertResult);

                }
            } : new RegisterCallBack(context, reqCertInfo.getAuthCode(), RegisterType.COORDINATE, reqCertInfo.getPin(), signetCertAlgType) {
                @Override
                public void onRegisterResult(RegisterResult result) {
                    BJCAUnifyReqCertResult BJCAUnifyReqCertResult = new BJCAUnifyReqCertResult();
                    BJCAUnifyReqCertResult.setErrCode(result.getErrCode());
                    BJCAUnifyReqCertResult.setErrMsg(result.getErrMsg());
                    BJCAUnifyReqCertResult.setMsspID(result.getMsspID());
                    BJCAUnifyReqCertResult.setName(result.getUserName());
                    unifyReqCertCallBack.onReqCertResult(BJCAUnifyReqCertResult);

                }
            });
        } else {
            if(TextUtils.isEmpty(reqCertInfo.getPin())){
                cossApi.cossReqCert(context, reqCertInfo.getAuthCode(), new CossReqCertCallBack() {
                    @Override
                    public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                        BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                        reqCertResult.setErrCode(cossReqCertResult.getErrCode());
                        reqCertResult.setErrMsg(cossReqCertResult.getErrMsg());
                        reqCertResult.setMsspID(cossReqCertResult.getMsspID());
                        reqCertResult.setCertState(cossReqCertResult.getCertState());
                        reqCertResult.setName(cossReqCertResult.getName());
                        unifyReqCertCallBack.onReqCertResult(reqCertResult);
                    }
                });

            }else{
                cossApi.cossReqCertWithPin(context,  reqCertInfo.getAuthCode(), reqCertInfo.getPin(), new CossReqCertCallBack() {
                    @Override
                    public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                        BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                        reqCertResult.setErrCode(cossReqCertResult.getErrCode());
                        reqCertResult.setErrMsg(cossReqCertResult.getErrMsg());
                        reqCertResult.setMsspID(cossReqCertResult.getMsspID());
                        reqCertResult.setCertState(cossReqCertResult.getCertState());
                        reqCertResult.setName(cossReqCertResult.getName());
                        unifyReqCertCallBack.onReqCertResult(reqCertResult);
                    }
                });
            }
        }
    }

    /**
     * COSS-only certificate request that also checks the user's information; signet mode answers
     * 0x30000001. The pin is passed as given, even when it is empty.
     */
    @Override
    public void reqCertWithCheckUser(Context context, BJCAReqCertInfo reqCertInfo, final UnifyReqCertCallBack unifyReqCertCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifyReqCertCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifyReqCertCallBack);
            return;
        }

        if (isSignet) {
            interfaceUnavaliable(context,unifyReqCertCallBack);
        } else {
            cossApi.cossReqCertWithPinCheckUserInfo(context, reqCertInfo.getAuthCode(), reqCertInfo.getPin(), new CossReqCertCallBack() {
                @Override
                public void onCossReqCert(CossReqCertResult cossReqCertResult) {
                    BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                    reqCertResult.setErrCode(cossReqCertResult.getErrCode());
                    reqCertResult.setErrMsg(cossReqCertResult.getErrMsg());
                    reqCertResult.setMsspID(cossReqCertResult.getMsspID());
                    reqCertResult.setName(cossReqCertResult.getName());
                    reqCertResult.setCertState(cossReqCertResult.getCertState());
                    unifyReqCertCallBack.onReqCertResult(reqCertResult);
                }
            });

        }

    }

    /**
     * Reports 0x30000001 through a certificate-request callback. findBackUser, findBackUserInfo,
     * reqCertWithCheckUser and selfRegister use it when the current mode lacks the operation.
     */
    private void interfaceUnavaliable(Context context,UnifyReqCertCallBack certCallBack){
        BJCAUnifyReqCertResult BJCAUnifyReqCertResult = new BJCAUnifyReqCertResult();
        BJCAUnifyReqCertResult.setErrCode("0x30000001");
        BJCAUnifyReqCertResult.setErrMsg(context.getString(R.string.bjca_unify_err_interface_unavailable));
        certCallBack.onReqCertResult(BJCAUnifyReqCertResult);
    }

    /**
     * Signet-only self-registration through the OCR flow. The certLevel check comes before the
     * mode branch, so in COSS mode a null level yields 0x12200001, not the 0x30000001 that
     * interfaceUnavaliable would give.
     */
    @Override
    public void selfRegister(Context context, BJCASelfRegisterInfo selfRegisterInfo, UnifyReqCertCallBack unifyReqCertCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifyReqCertCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifyReqCertCallBack);
            return;
        }

        final BJCACertLevel certLevel = selfRegisterInfo != null ? selfRegisterInfo.getCertLevel() : null;
        final BJCACertAlgType certAlgType = selfRegisterInfo != null ? selfRegisterInfo.getCertAlgType(): null;

        if(certLevel == null){
            BJCAUnifyReqCertResult BJCAUnifyReqCertResult = new BJCAUnifyReqCertResult();
            BJCAUnifyReqCertResult.setErrCode("0x12200001");
            BJCAUnifyReqCertResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_null));
            unifyReqCertCallBack.onReqCertResult(BJCAUnifyReqCertResult);
            return;
        }

        if (isSignet) {
            SignetCoreApi.useCoreFunc(new OcrCallBack(context, OcrOperType.REGISTER, toSignetCertAlgType(certAlgType), toSignetCertLevelType(certLevel)) {
                @Override
                public void onOcrResult(Map<String, String> map) {
                    BJCAUnifyReqCertResult reqCertResult = new BJCAUnifyReqCertResult();
                    reqCertResult.setErrCode(map.get("ERR_CODE"));
                    reqCertResult.setErrMsg(map.get("ERR_MSG"));
                    reqCertResult.setMsspID(map.get("USER_MSSPID"));
                    reqCertResult.setName(map.get("USER_NAME"));
                    unifyReqCertCallBack.onReqCertResult(reqCertResult);

                }
            });
        } else {
            interfaceUnavaliable(context,unifyReqCertCallBack);
        }

    }

    /**
     * COSS-only auto-sign time setting; signet mode answers 0x30000001. The time value goes to the
     * SDK unchanged, with no range check here.
     */
    @Override
    public void setAutoSignTime(Context context, String msspId, int time, final UnifySetTimeCallBack unifySetTimeCallBack) {
        BJCAUnifyBaseResult unifyBaseResult = new BJCAUnifyBaseResult();
        if (!isInitSuccess) {
            initFailedError(unifyBaseResult, context);
            unifySetTimeCallBack.onSetTimeResult(unifyBaseResult);
            return;
        }

        if (isLicenseVerifyError) {
            setLicenseError(unifyBaseResult, context);
            unifySetTimeCallBack.onSetTimeResult(unifyBaseResult);
            return;
        }

        if (isSignet) {
            unifyBaseResult.setErrCode("0x30000001");
            unifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_interface_unavailable));
            unifySetTimeCallBack.onSetTimeResult(unifyBaseResult);
        } else {
            cossApi.cossSetAutoSignTime(context, msspId, time, new CossSetAutoSignTimeCallBack() {
                @Override
                public void onCossSetAutoSignTimeResult(CossResultBase cossResultBase) {
                    BJCAUnifyBaseResult baseResult = new BJCAUnifyBaseResult();
                    baseResult.setErrCode(cossResultBase.getErrCode());
                    baseResult.setErrMsg(cossResultBase.getErrMsg());
                    unifySetTimeCallBack.onSetTimeResult(baseResult);
                }
            });
        }
    }

    /**
     * Turns biometric (fingerprint) unlock on or off. Both modes reject a null state type with
     * 0x12200001. BJCABioStateType.open means enable, and every other state means disable. A
     * non-null biometricInfo is required.
     */
    @Override
    public void setBiometricFunc(Context context, BJCAUnifyBiometricInfo biometricInfo, final UnifySetFingerCallBack callBack) {
        BJCAUnifyBaseResult unifyBaseResult = new BJCAUnifyBaseResult();
        if(!isInitSuccess) {
            unifyBaseResult = initFailedError(unifyBaseResult, context);
            callBack.onSetFingerResult(unifyBaseResult);
            return;
        }

        if (isLicenseVerifyError) {
            unifyBaseResult = setLicenseError(unifyBaseResult, context);
            callBack.onSetFingerResult(unifyBaseResult);
            return;
        }
        if (isSignet) {

            if(biometricInfo.getStateType() == null){
                unifyBaseResult.setErrCode("0x12200001");
                unifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_oper_type));
                callBack.onSetFingerResult(unifyBaseResult);
                return;
            }
            SetFingerOperType setFingerOperType = SetFingerOperType.ENABLE_FINGER;
            if (biometricInfo.getStateType().equals(BJCABioStateType.open)) {
                setFingerOperType = SetFingerOperType.ENABLE_FINGER;
            } else {
                setFingerOperType = SetFingerOperType.DISABLE_FINGER;
            }
            final SetFingerOperType setFingerOperTypeFilnal = setFingerOperType;

            // In signet mode the pin is forwarded only when it is non-empty. Otherwise the
            // constructor without a pin is used.
            SignetCoreApi.useCoreFunc(TextUtils.isEmpty(biometricInfo.getPin()) ? new SetFingerCallBack(context, biometricInfo.getMsspID(), setFingerOperTypeFilnal) {
                @Override
                public void onSetFingerResult(SignetBaseResult internalBaseResult) {
                    BJCAUnifyBaseResult setFingerResult = new BJCAUnifyBaseResult();
                    setFingerResult.setErrMsg(internalBaseResult.getErrMsg());
                    setFingerResult.setErrCode(internalBaseResult.getErrCode());
                    callBack.onSetFingerResult(setFingerResult);
                }
            } : new SetFingerCallBack(context, biometricInfo.getMsspID(), setFingerOperTypeFilnal, biometricInfo.getPin()) {
                @Override
                public void onSetFingerResult(SignetBaseResult internalBaseResult) {
                    BJCAUnifyBaseResult setFingerResult = new BJCAUnifyBaseResult();
                    setFingerResult.setErrMsg(internalBaseResult.getErrMsg());
                    setFingerResult.setErrCode(internalBaseResult.getErrCode());
                    callBack.onSetFingerResult(setFingerResult);
                }
            });

        } else {
            if(biometricInfo.getStateType() == null){
                unifyBaseResult.setErrCode("0x12200001");
                unifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_param_oper_type));
                callBack.onSetFingerResult(unifyBaseResult);
                return;
            }

            CossSetFingerType cossSetFingerType;
            if (biometricInfo.getStateType().equals(BJCABioStateType.open)) {
                cossSetFingerType = CossSetFingerType.ENABLE_FINGER;
            } else {
                cossSetFingerType = CossSetFingerType.DISABLE_FINGER;
            }

            // In COSS mode the pin is used only when enabling and only when it is non-empty.
            // Disabling always goes through cossSetFinger, so any pin supplied is not sent.
            if (cossSetFingerType == CossSetFingerType.ENABLE_FINGER && !TextUtils.isEmpty(biometricInfo.getPin())) {
                cossApi.cossSetFingerWithPin(context, biometricInfo.getMsspID(), biometricInfo.getPin(), new CossSetFingerCallBack() {
                    @Override
                    public void onSetFinger(CossResultBase CossBaseResult) {
                        BJCAUnifyBaseResult baseResult = new BJCAUnifyBaseResult();
                        baseResult.setErrMsg(CossBaseResult.getErrMsg());
                        baseResult.setErrCode(CossBaseResult.getErrCode());
                        callBack.onSetFingerResult(baseResult);
                    }
                });
            } else {
                cossApi.cossSetFinger(context, biometricInfo.getMsspID(), cossSetFingerType, new CossSetFingerCallBack() {
                    @Override
                    public void onSetFinger(CossResultBase CossBaseResult) {
                        BJCAUnifyBaseResult baseResult = new BJCAUnifyBaseResult();
                        baseResult.setErrMsg(CossBaseResult.getErrMsg());
                        baseResult.setErrCode(CossBaseResult.getErrCode());
                        callBack.onSetFingerResult(baseResult);
                    }
                });
            }
        }
    }

    /**
     * Lets the user set a signature image, with handwriting as the default when no type is given.
     * A non-null setSignPicInfo is required, because it is read without a null check.
     */
    @Override
    public void setSignPic(Context context, BJCASignPicInfo setSignPicInfo, final UnifySetSignPicCallBack unifySetSignPicCallBack) {
        BJCAUnifySignImageResult unifySignImageResult = new BJCAUnifySignImageResult();
        if(!isInitSuccess) {
            unifySignImageResult = initFailedError(unifySignImageResult, context);
            unifySetSignPicCallBack.onSetPicResult(unifySignImageResult);
            return;
        }

        if (isLicenseVerifyError) {
            unifySignImageResult = setLicenseError(unifySignImageResult, context);
            unifySetSignPicCallBack.onSetPicResult(unifySignImageResult);
            return;
        }

        BJCAUnifySetSignImgType setSignImgType =  setSignPicInfo.getSetSignImgType();
        if(setSignImgType == null){
            setSignImgType = BJCAUnifySetSignImgType.BJCA_SET_HANDWRITING;
        }

        if (isSignet) {//signet

            // Only the handwriting type maps to handwriting. Every other type maps to CHOOSE_ALBUM
            // on the signet side and to PICTURE_HANDWRITING on the COSS side.
            SetSignImgType setSignImgTypeFinal;
            if(setSignImgType.equals(BJCAUnifySetSignImgType.BJCA_SET_HANDWRITING)) {
                setSignImgTypeFinal = SetSignImgType.SET_HANDWRITING;
            } else {
                setSignImgTypeFinal = SetSignImgType.CHOOSE_ALBUM;
            }

            SignetCoreApi.useCoreFunc(new SetSignImageCallBack(context, setSignPicInfo.getMsspID(), setSignImgTypeFinal) {
                @Override
                public void onSetSignImageResult(SignImageResult setSignImageResult) {
                    BJCAUnifySignImageResult setImageResult = new BJCAUnifySignImageResult();
                    setImageResult.setSignImageSrc(setSignImageResult.getSignImageSrc());
                    setImageResult.setErrCode(setSignImageResult.getErrCode());
                    setImageResult.setErrMsg(setSignImageResult.getErrMsg());

                    unifySetSignPicCallBack.onSetPicResult(setImageResult);

                }
            });

        } else {
            cn.org.bjca.signet.coss.enums.SetSignImgType signImgType;
            if(setSignImgType.equals(BJCAUnifySetSignImgType.BJCA_SET_HANDWRITING)) {
                signImgType = cn.org.bjca.signet.coss.enums.SetSignImgType.SET_HANDWRITING;
            } else {
                signImgType = cn.org.bjca.signet.coss.enums.SetSignImgType.PICTURE_HANDWRITING;
            }

            cossApi.cossSetSignatureImage(context, setSignPicInfo.getMsspID(), signImgType, new CossUploadSignatureImageCallBack() {
                public void onUploadSignatureImage(CossUploadSignatureResult cossUploadSignatureResult) {
                    BJCAUnifySignImageResult setSignImageResult = new BJCAUnifySignImageResult();
                    setSignImageResult.setErrCode(cossUploadSignatureResult.getErrCode());
                    setSignImageResult.setErrMsg(cossUploadSignatureResult.getErrMsg());
                    setSignImageResult.setSignImageSrc(cossUploadSignatureResult.getImage());
                    unifySetSignPicCallBack.onSetPicResult(setSignImageResult);
                }
            });

        }

    }

    /**
     * Signs a challenge for a user. The signet side chooses its constructor by whether a pin is
     * present. The COSS side always calls cossSignChallengePinBackPin, passing the pin as given.
     */
    @Override
    public void signChallenge(Context context, BJCAUnifyChallengeSignDataInfo bjcaUnifyChallengeSignDataInfo, final UnifySignDataCallBack unifySignDataCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifySignDataCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifySignDataCallBack);
            return;
        }
        if (isSignet) {
            SignetCoreApi.useCoreFunc(TextUtils.isEmpty(bjcaUnifyChallengeSignDataInfo.getPin()) ? new ChallengeSignCallBack(context, bjcaUnifyChallengeSignDataInfo.getMsspID(), bjcaUnifyChallengeSignDataInfo.isBackPin()) {

                @Override
                public void onSignDataResult(SignDataResult signDataResult) {
                    BJCAUnifySignDataResult unifySignDataResult = new BJCAUnifySignDataResult();
                    unifySignDataResult.setErrCode(signDataResult.getErrCode());
                    unifySignDataResult.setErrMsg(signDataResult.getErrMsg());
                    unifySignDataResult.setCert(signDataResult.getCert());
                    unifySignDataResult.setCertState(signDataResult.getCertState());
                    unifySignDataResult.setSignJobId(signDataResult.getSignDataJobId());
                    // Unlike signData, this sets the pin explicitly to null when isBackPin is
                    // false, rather than leaving the field untouched.
                    unifySignDataResult.setPin(bjcaUnifyChallengeSignDataInfo.isBackPin() ? signDataResult.getPin():null);

                    List<SignDataInfos> signDataInfos = signDataResult.getSignDataInfos();

                    if (signDataInfos != null) {
                        List<BJCAUnifySignDataBackInfo> signDataInfoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo unifySignDataBackInfo;
                        for (SignDataInfos item : signDataInfos) {
                            unifySignDataBackInfo = new BJCAUnifySignDataBackInfo();
                            unifySignDataBackInfo.setSignJobId(item.getSignDataJobID());
                            unifySignDataBackInfo.setSignParame(item.getSignParame());
                            unifySignDataBackInfo.setSignature(item.getSignature());
                            unifySignDataBackInfo.setDocuName(item.getDocuName());
                            unifySignDataBackInfo.setDocuUrl(item.getDocuUrl());
                            signDataInfoList.add(unifySignDataBackInfo);
                        }
                        unifySignDataResult.setSignDataInfoList(signDataInfoList);
                    }
                    unifySignDataCallBack.onSignResult(unifySignDataResult);

                }
            } : new ChallengeSignCallBack(context, bjcaUnifyChallengeSignDataInfo.getMsspID(), bjcaUnifyChallengeSignDataInfo.getPin(), bjcaUnifyChallengeSignDataInfo.isBackPin()) {
                @Override
                public void onSignDataResult(SignDataResult signDataResult) {
                    BJCAUnifySignDataResult unifySignDataResult = new BJCAUnifySignDataResult();
                    unifySignDataResult.setErrCode(signDataResult.getErrCode());
                    unifySignDataResult.setErrMsg(signDataResult.getErrMsg());
                    unifySignDataResult.setCert(signDataResult.getCert());
                    unifySignDataResult.setCertState(signDataResult.getCertState());
                    unifySignDataResult.setSignJobId(signDataResult.getSignDataJobId());
                    unifySignDataResult.setPin(bjcaUnifyChallengeSignDataInfo.isBackPin() ? signDataResult.getPin():null);

                    List<SignDataInfos> signDataInfos = signDataResult.getSignDataInfos();

                    if (signDataInfos != null) {
                        List<BJCAUnifySignDataBackInfo> signDataInfoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo unifySignDataBackInfo;
                        for (SignDataInfos item : signDataInfos) {
                            unifySignDataBackInfo = new BJCAUnifySignDataBackInfo();
                            unifySignDataBackInfo.setSignJobId(item.getSignDataJobID());
                            unifySignDataBackInfo.setSignParame(item.getSignParame());
                            unifySignDataBackInfo.setSignature(item.getSignature());
                            unifySignDataBackInfo.setDocuName(item.getDocuName());
                            unifySignDataBackInfo.setDocuUrl(item.getDocuUrl());
                            signDataInfoList.add(unifySignDataBackInfo);
                        }
                        unifySignDataResult.setSignDataInfoList(signDataInfoList);
                    }
                    unifySignDataCallBack.onSignResult(unifySignDataResult);

                }
            });
        } else {
            // The COSS challenge result holds at most one signature. The one-entry list is built
            // only when that signature is non-empty.
            cossApi.cossSignChallengePinBackPin(context, bjcaUnifyChallengeSignDataInfo.getMsspID(), bjcaUnifyChallengeSignDataInfo.getPin(), new CossSignPinCallBack() {
                public void onCossSignPin(CossSignPinResult cossSignResult) {
                    BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
                    signDataResult.setErrCode(cossSignResult.getErrCode());
                    signDataResult.setErrMsg(cossSignResult.getErrMsg());
                    signDataResult.setCertState(cossSignResult.getCertState());
                    signDataResult.setCert(cossSignResult.getCert());

                    if (bjcaUnifyChallengeSignDataInfo.isBackPin()) {
                        signDataResult.setPin(cossSignResult.getPin());
                    }

                    if (!TextUtils.isEmpty(cossSignResult.getSignature())) {
                        List<BJCAUnifySignDataBackInfo> infoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo signDataInfo = new BJCAUnifySignDataBackInfo();
                        signDataInfo.setSignature(cossSignResult.getSignature());
                        signDataInfo.setSignJobId(cossSignResult.getSignId());
                        infoList.add(signDataInfo);
                        signDataResult.setSignDataInfoList(infoList);
                    }
                    unifySignDataCallBack.onSignResult(signDataResult);
                }
            });
        }

    }

    /**
     * Signs a specific job. In signet mode it chooses between the two SignDataCallBack
     * constructors by whether a pin is present. In COSS mode it chooses among four routes, by
     * isBackPin and by whether a pin was supplied.
     */
    @Override
    public void signData(Context context, BJCAUnifySignDataInfo bjcaUnifySignDataInfo, final UnifySignDataCallBack unifySignDataCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifySignDataCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifySignDataCallBack);
            return;
        }

        if (isSignet) {
            SignetCoreApi.useCoreFunc(TextUtils.isEmpty(bjcaUnifySignDataInfo.getPin()) ? new SignDataCallBack(context, bjcaUnifySignDataInfo.getMsspID(), bjcaUnifySignDataInfo.getSignJobId(), bjcaUnifySignDataInfo.isBackPin()) {

                @Override
                public void onSignDataResult(SignDataResult signDataResult) {
                    BJCAUnifySignDataResult unifySignDataResult = new BJCAUnifySignDataResult();
                    unifySignDataResult.setErrCode(signDataResult.getErrCode());
                    unifySignDataResult.setErrMsg(signDataResult.getErrMsg());
                    unifySignDataResult.setCert(signDataResult.getCert());
                    unifySignDataResult.setCertState(signDataResult.getCertState());
                    unifySignDataResult.setSignJobId(signDataResult.getSignDataJobId());
                    if (bjcaUnifySignDataInfo.isBackPin()) {
                        unifySignDataResult.setPin(signDataResult.getPin());
                    }

                    List<SignDataInfos> signDataInfos = signDataResult.getSignDataInfos();

                    if (signDataInfos != null) {
                        List<BJCAUnifySignDataBackInfo> signDataInfoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo unifySignDataBackInfo;
                        for (SignDataInfos item : signDataInfos) {
                            unifySignDataBackInfo = new BJCAUnifySignDataBackInfo();
                            unifySignDataBackInfo.setSignJobId(item.getSignDataJobID());
                            unifySignDataBackInfo.setSignParame(item.getSignParame());
                            unifySignDataBackInfo.setSignature(item.getSignature());
                            unifySignDataBackInfo.setDocuName(item.getDocuName());
                            unifySignDataBackInfo.setDocuUrl(item.getDocuUrl());
                            signDataInfoList.add(unifySignDataBackInfo);
                        }
                        unifySignDataResult.setSignDataInfoList(signDataInfoList);
                    }
                    unifySignDataCallBack.onSignResult(unifySignDataResult);

                }
            } : new SignDataCallBack(context, bjcaUnifySignDataInfo.getMsspID(), bjcaUnifySignDataInfo.getSignJobId(), bjcaUnifySignDataInfo.getPin(), bjcaUnifySignDataInfo.isBackPin()) {
                @Override
                public void onSignDataResult(SignDataResult signDataResult) {
                    BJCAUnifySignDataResult unifySignDataResult = new BJCAUnifySignDataResult();
                    unifySignDataResult.setErrCode(signDataResult.getErrCode());
                    unifySignDataResult.setErrMsg(signDataResult.getErrMsg());
                    unifySignDataResult.setCert(signDataResult.getCert());
                    unifySignDataResult.setCertState(signDataResult.getCertState());
                    unifySignDataResult.setSignJobId(signDataResult.getSignDataJobId());
                    if (bjcaUnifySignDataInfo.isBackPin()) {
                        unifySignDataResult.setPin(signDataResult.getPin());
                    }

                    List<SignDataInfos> signDataInfos = signDataResult.getSignDataInfos();

                    if (signDataInfos != null) {
                        List<BJCAUnifySignDataBackInfo> signDataInfoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo unifySignDataBackInfo;
                        for (SignDataInfos item : signDataInfos) {
                            unifySignDataBackInfo = new BJCAUnifySignDataBackInfo();
                            unifySignDataBackInfo.setSignJobId(item.getSignDataJobID());
                            unifySignDataBackInfo.setSignParame(item.getSignParame());
                            unifySignDataBackInfo.setSignature(item.getSignature());
                            unifySignDataBackInfo.setDocuName(item.getDocuName());
                            unifySignDataBackInfo.setDocuUrl(item.getDocuUrl());
                            signDataInfoList.add(unifySignDataBackInfo);
                        }
                        unifySignDataResult.setSignDataInfoList(signDataInfoList);
                    }
                    unifySignDataCallBack.onSignResult(unifySignDataResult);

                }
            });
        } else {//coss
            // When isBackPin is set and no pin is given, cossSignBackPin returns the pin from the
            // SDK. When isBackPin is set and a pin is given, the sign-with-pin route is used and
            // the caller's own pin is echoed back.
            if (bjcaUnifySignDataInfo.isBackPin()) {
                if (TextUtils.isEmpty(bjcaUnifySignDataInfo.getPin())) {
                    cossApi.cossSignBackPin(context, bjcaUnifySignDataInfo.getMsspID(), bjcaUnifySignDataInfo.getSignJobId(), new CossSignPinCallBack() {
                        public void onCossSignPin(CossSignPinResult cossSignResult) {
                            BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
                            signDataResult.setErrCode(cossSignResult.getErrCode());
                            signDataResult.setErrMsg(cossSignResult.getErrMsg());
                            signDataResult.setCertState(cossSignResult.getCertState());
                            signDataResult.setCert(cossSignResult.getCert());
                            signDataResult.setPin(cossSignResult.getPin());
                            if (!TextUtils.isEmpty(cossSignResult.getSignature())) {
                                List<BJCAUnifySignDataBackInfo> infoList = new ArrayList<>();
                                BJCAUnifySignDataBackInfo signDataInfo = new BJCAUnifySignDataBackInfo();
                                signDataInfo.setSignature(cossSignResult.getSignature());
                                signDataInfo.setSignJobId(cossSignResult.getSignId());
                                infoList.add(signDataInfo);
                                signDataResult.setSignDataInfoList(infoList);
                            }
                            unifySignDataCallBack.onSignResult(signDataResult);
                        }
                    });

                } else {
                    cossApi.cossSignWithPin(context, bjcaUnifySignDataInfo.getMsspID(), bjcaUnifySignDataInfo.getSignJobId(), bjcaUnifySignDataInfo.getPin(), new CossSignCallBack() {
                        public void onCossSign(CossSignResult cossSignResult) {
                            BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
                            signDataResult.setErrCode(cossSignResult.getErrCode());
                            signDataResult.setErrMsg(cossSignResult.getErrMsg());
                            signDataResult.setCertState(cossSignResult.getCertState());
                            signDataResult.setCert(cossSignResult.getCert());
                            if (!TextUtils.isEmpty(cossSignResult.getSignature())) {
                                List<BJCAUnifySignDataBackInfo> infoList = new ArrayList<>();
                                BJCAUnifySignDataBackInfo signDataInfo = new BJCAUnifySignDataBackInfo();
                                signDataInfo.setSignature(cossSignResult.getSignature());
                                signDataInfo.setSignJobId(cossSignResult.getSignId());
                                infoList.add(signDataInfo);
                                signDataResult.setSignDataInfoList(infoList);
                            }
                            // The caller's pin is echoed only when the code equals the success
                            // literal. On failure the pin stays unset.
                            if("0x00000000".equals(cossSignResult.getErrCode())) {
                                signDataResult.setPin(bjcaUnifySignDataInfo.getPin());
                            }
                            unifySignDataCallBack.onSignResult(signDataResult);
                        }
                    });
                }


            } else {
                // Without isBackPin the result never carries a pin, whether or not one was used to
                // sign.
                if (TextUtils.isEmpty(bjcaUnifySignDataInfo.getPin())) {
                    cossApi.cossSign(context, bjcaUnifySignDataInfo.getMsspID(), bjcaUnifySignDataInfo.getSignJobId(), new CossSignCallBack() {
                        public void onCossSign(CossSignResult cossSignResult) {
                            BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
                            signDataResult.setErrCode(cossSignResult.getErrCode());
                            signDataResult.setErrMsg(cossSignResult.getErrMsg());
                            signDataResult.setCertState(cossSignResult.getCertState());
                            signDataResult.setCert(cossSignResult.getCert());
                            if (!TextUtils.isEmpty(cossSignResult.getSignature())) {
                                List<BJCAUnifySignDataBackInfo> infoList = new ArrayList<>();
                                BJCAUnifySignDataBackInfo signDataInfo = new BJCAUnifySignDataBackInfo();
                                signDataInfo.setSignature(cossSignResult.getSignature());
                                signDataInfo.setSignJobId(cossSignResult.getSignId());
                                infoList.add(signDataInfo);
                                signDataResult.setSignDataInfoList(infoList);
                            }
                            unifySignDataCallBack.onSignResult(signDataResult);
                        }
                    });

                } else {
                    cossApi.cossSignWithPin(context, bjcaUnifySignDataInfo.getMsspID(), bjcaUnifySignDataInfo.getSignJobId(), bjcaUnifySignDataInfo.getPin(), new CossSignCallBack() {
                        public void onCossSign(CossSignResult cossSignResult) {
                            BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
                            signDataResult.setErrCode(cossSignResult.getErrCode());
                            signDataResult.setErrMsg(cossSignResult.getErrMsg());
                            signDataResult.setCertState(cossSignResult.getCertState());
                            signDataResult.setCert(cossSignResult.getCert());
                            if (!TextUtils.isEmpty(cossSignResult.getSignature())) {
                                List<BJCAUnifySignDataBackInfo> infoList = new ArrayList<>();
                                BJCAUnifySignDataBackInfo signDataInfo = new BJCAUnifySignDataBackInfo();
                                signDataInfo.setSignature(cossSignResult.getSignature());
                                signDataInfo.setSignJobId(cossSignResult.getSignId());
                                infoList.add(signDataInfo);
                                signDataResult.setSignDataInfoList(infoList);
                            }
                            unifySignDataCallBack.onSignResult(signDataResult);
                        }
                    });
                }

            }
        }
    }
    /**
     * COSS-only signing that uses cossSignWithComment; signet mode answers 0x30000001. The pin is
     * copied only under isBackPin. A one-entry signature list is built only when the signature is
     * non-empty.
     */
    @Override
    public void signWithComment(Context context, BJCASignDataInfo bjcaSignDataInfo, final UnifySignDataCallBack unifySignDataCallBack) {
        if(!isInitSuccess) {
            initFailedError(context,unifySignDataCallBack);
            return;
        }

        if(isLicenseVerifyError){
            licenseError(context,unifySignDataCallBack);
            return;
        }

        if (isSignet) {
            BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
            signDataResult.setErrCode("0x30000001");
            signDataResult.setErrMsg(context.getString(R.string.bjca_unify_err_interface_unavailable));
            unifySignDataCallBack.onSignResult(signDataResult);
        } else {

            cossApi.cossSignWithComment(context, bjcaSignDataInfo.getMsspID(), bjcaSignDataInfo.getSignJobId(), bjcaSignDataInfo.getPin(), new CossSignPinCallBack() {
                public void onCossSignPin(CossSignPinResult cossSignResult) {
                    BJCAUnifySignDataResult signDataResult = new BJCAUnifySignDataResult();
                    signDataResult.setErrCode(cossSignResult.getErrCode());
                    signDataResult.setErrMsg(cossSignResult.getErrMsg());
                    signDataResult.setCertState(cossSignResult.getCertState());
                    signDataResult.setCert(cossSignResult.getCert());
                    if (bjcaSignDataInfo.isBackPin()) {
                        signDataResult.setPin(cossSignResult.getPin());
                    }
                    if (!TextUtils.isEmpty(cossSignResult.getSignature())) {
                        List<BJCAUnifySignDataBackInfo> infoList = new ArrayList<>();
                        BJCAUnifySignDataBackInfo signDataInfo = new BJCAUnifySignDataBackInfo();
                        signDataInfo.setSignature(cossSignResult.getSignature());
                        signDataInfo.setSignJobId(cossSignResult.getSignId());
                        infoList.add(signDataInfo);
                        signDataResult.setSignDataInfoList(infoList);
                    }
                    unifySignDataCallBack.onSignResult(signDataResult);

                }
            });
        }
    }



    /**
     * True for null or "". Whitespace-only strings count as non-empty.
     */
    private  boolean isEmptyString(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Converts the signet certificate list. A null list gives an empty list, and null entries or
     * entries with an empty cert string are dropped. The other fields are copied unchanged.
     */
    private List<BJCAUnifyCertBean> toUnifyCertList(List<CertInfo> signetCertList) {
        List<BJCAUnifyCertBean> certList = new ArrayList<>();
        if (signetCertList == null) {
            return certList;
        }
        for (CertInfo certInfo : signetCertList) {
            if (certInfo == null || isEmptyString(certInfo.getCert())) {
                continue;
            }
            BJCAUnifyCertBean certBean = new BJCAUnifyCertBean();
            certBean.setAlgo(certInfo.getAlgo());
            certBean.setCert(certInfo.getCert());
            certBean.setCertLevel(certInfo.getCertLevel());
            certBean.setCertStatus(certInfo.getCertStatus());
            certBean.setCertType(certInfo.getCertType());
            certList.add(certBean);
        }
        return certList;
    }

    /**
     * Builds the COSS certificate list in a fixed order: RSA sign, RSA auth, SM2 sign, SM2 auth.
     * For example, a BJCA_SM2 filter with all four keys present yields just the two SM2 entries. A
     * null map gives an empty list.
     */
    private List<BJCAUnifyCertBean> toUnifyCertList(Map<?, String> coordinateCertMap, BJCACertAlgType filterCertAlgType) {
        List<BJCAUnifyCertBean> certList = new ArrayList<>();
        if (coordinateCertMap == null) {
            return certList;
        }
        addCossCert(certList, coordinateCertMap, filterCertAlgType, "RSA_SIGN_CERT", "RSA_SIGN");
        addCossCert(certList, coordinateCertMap, filterCertAlgType, "RSA_AUTH_CERT", "RSA_AUTH");
        addCossCert(certList, coordinateCertMap, filterCertAlgType, "SM2_SIGN_CERT", "SM2_SIGN");
        addCossCert(certList, coordinateCertMap, filterCertAlgType, "SM2_AUTH_CERT", "SM2_AUTH");
        return certList;
    }

    /**
     * The algorithm filter is applied before the lookup. A missing or empty certificate adds
     * nothing. Entries built here carry only algorithm, cert and the fixed type "COORDINATION";
     * level and status stay unset.
     */
    private void addCossCert(List<BJCAUnifyCertBean> certList, Map<?, String> coordinateCertMap, BJCACertAlgType filterCertAlgType, String certKey, String algo) {
        if (!matchCertAlg(filterCertAlgType, algo)) {
            return;
        }
        String cert = getCertValue(coordinateCertMap, certKey);
        if (isEmptyString(cert)) {
            return;
        }
        BJCAUnifyCertBean certBean = new BJCAUnifyCertBean();
        certBean.setAlgo(algo);
        certBean.setCert(cert);
        certBean.setCertType("COORDINATION");
        certList.add(certBean);
    }

    /**
     * Tries a direct lookup with the string key first. If that misses, it scans for a key whose
     * toString equals the name, because the map's key type is unknown and may be something other
     * than String. It returns null when neither lookup matches.
     */
    private  String getCertValue(Map<?, String> coordinateCertMap, String certKey) {
        String cert = coordinateCertMap.get(certKey);
        if (cert != null) {
            return cert;
        }
        for (Map.Entry<?, String> entry : coordinateCertMap.entrySet()) {
            Object key = entry.getKey();
            if (key != null && certKey.equals(key.toString())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * A null filter accepts every algorithm. BJCA_RSA accepts labels starting with "RSA_", and
     * BJCA_SM2 accepts labels starting with "SM2_". Any other filter value rejects everything,
     * which gives an empty certificate list.
     */
    private  boolean matchCertAlg(BJCACertAlgType algType, String algo) {
        if (algType == null) {
            return true;
        }
        if (algType == BJCACertAlgType.BJCA_RSA) {
            return algo != null && algo.startsWith("RSA_");
        }
        if (algType == BJCACertAlgType.BJCA_SM2) {
            return algo != null && algo.startsWith("SM2_");
        }
        return false;
    }

    /**
     * Writes 0x30000005 and the init-error text into the given result and returns the same object.
     * That is why callers can either ignore the return value or assign it back.
     */
    private <T extends BJCAUnifyBaseResult> T initFailedError(T bjcaUnifyBaseResult,Context context){
        bjcaUnifyBaseResult.setErrCode("0x30000005");
        bjcaUnifyBaseResult.setErrMsg(context.getString(R.string.bjca_unify_err_license_init));
        return bjcaUnifyBaseResult;

    }

    /**
     * The two callback overloads wrap the generic helper for the request-certificate and sign
     * callbacks. Each creates a fresh result of the type that callback expects.
     */
    private void initFailedError(Context context,UnifyReqCertCallBack unifyReqCertCallBack){
        unifyReqCertCallBack.onReqCertResult(initFailedError(new BJCAUnifyReqCertResult() ,context));
    }

    private void initFailedError(Context context,UnifySignDataCallBack unifySignDataCallBack){
        unifySignDataCallBack.onSignResult(initFailedError(new BJCAUnifySignDataResult() ,context));
    }

    /**
     * Callback overloads of setLicenseError, built the same way as the initFailedError ones above.
     */
    private void licenseError(Context context,UnifyReqCertCallBack unifyReqCertCallBack){
        unifyReqCertCallBack.onReqCertResult(setLicenseError(new BJCAUnifyReqCertResult(), context));
    }

    private void licenseError(Context context,UnifySignDataCallBack unifySignDataCallBack){
        unifySignDataCallBack.onSignResult(setLicenseError(new BJCAUnifySignDataResult(), context));
    }

    /**
     * The stored exception message takes precedence. The resource text is used only when that
     * message is null.
     */
    private <T extends BJCAUnifyBaseResult> T setLicenseError(T bjcaUnifyBaseResult, Context context) {
        bjcaUnifyBaseResult.setErrCode("0x30000000");
        bjcaUnifyBaseResult.setErrMsg(licenseVerifyMsg == null ?
                context.getString(R.string.bjca_unify_err_license_verify) :
                licenseVerifyMsg);
        return bjcaUnifyBaseResult;

    }


    /**
     * Only the two known values are translated. null, or any other value, yields null, which is
     * then passed straight to the signet constructors and getUserCert.
     */
    private SignetCertAlgType toSignetCertAlgType(BJCACertAlgType certAlgType){
        if(certAlgType == BJCACertAlgType.BJCA_SM2){
            return SignetCertAlgType.Signet_SM2;
        }else if(certAlgType == BJCACertAlgType.BJCA_RSA){
            return SignetCertAlgType.Signet_RSA;
        }
        return null;
    }

    /**
     * BASIC and ADVANCED are translated, and anything else, including null, gives null.
     */
    private SignetCertLevelType toSignetCertLevelType(BJCACertLevel certLevel){
        if(certLevel == BJCACertLevel.BJCA_BASIC){
            return SignetCertLevelType.BASIC;
        }else if(certLevel == BJCACertLevel.BJCA_ADVANCED){
            return SignetCertLevelType.ADVANCED;
        }
        return null;
    }


    /**
     * Shared static lookup from unified card id types to signet ones. initCardTypeMap fills it.
     */
    public static HashMap<BJCACardIdType , IdCardType> cardType = new HashMap<>();

    /**
     * Returns null for a type that is absent from the map, including every type when no signet
     * init has run.
     */
    private IdCardType getIdCardType(BJCACardIdType bjcaCardIdType){
        return cardType.get(bjcaCardIdType);
    }

    /**
     * Builds the diagnosis configuration; both timeouts are converted from seconds. For example,
     * 15 becomes 15000 for connect and 15000 for read. With the 10–60 range enforced at init, the
     * most it can reach is 60000. A null msspID becomes "".
     */
    static  NetworkConfig buildNetworkDiagnosisConfig(int connectTimeout, int retryCount, boolean enableNetworkAnalysis, String appId, String msspId, boolean isSignet) {
        String finalProductName = isSignet ? "signet-sdk" : "coss-sdk";
        String finalSdkVersion = isSignet ? SIGNET_SDK_VERSION : COSS_SDK_VERSION;
        // 秒转毫秒
        return new NetworkConfig()
                .setConnectTimeout(connectTimeout * 1000)
                .setReadTimeout(connectTimeout * 1000)
                .setRetryCount(retryCount)
                .setEnableNetworkAnalysis(enableNetworkAnalysis)
                .setAppId(appId)
                .setMsspId(msspId != null ? msspId : "")
                .setProductName(finalProductName)
                .setSdkVersion(finalSdkVersion);
    }

    /**
     * Converts the dialog outcome into a unified result. A null outcome gives 0x12200000, and a
     * cancel gives 0x11000001. No failed item means success. Otherwise only the first failed item
     * decides the code and message.
     */
    private BJCAUnifyNetworkDiagnosisResult buildNetworkDiagnosisResult(Context context, NetworkDiagnosisResult diagnosisResult) {
        BJCAUnifyNetworkDiagnosisResult result = new BJCAUnifyNetworkDiagnosisResult();
        if(diagnosisResult == null) {
            result.setErrCode("0x12200000");
            result.setErrMsg("异常:");
            return result;
        }
        if (diagnosisResult.isCanceled()) {
            result.setErrCode("0x11000001");
            result.setErrMsg("用户取消操作");
            return result;
        }

        NetworkDiagnosisItemResult failedItemResult = diagnosisResult.getFirstFailedItem();

        if (failedItemResult == null){
            result.setErrCode(SUCCESS);
            result.setErrMsg(context.getString(R.string.bjca_unify_err_success));
            return result;
        }
        // The title and message are joined with a full-width colon when both are present; for
        // example, "T" and "M" give "T：M". When only one is present it is used alone, and when
        // neither is, a fixed fallback text is used.
        result.setErrCode(mapNetworkDiagnosisErrorCode(failedItemResult.getErrorType()));
        String errorTitle = failedItemResult.getErrorTitle();
        String errorMessage = failedItemResult.getErrorMessage();
        String errorMsg;
        if (!TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(errorMessage)) {
            errorMsg = errorTitle + "：" + errorMessage;
        } else if (!TextUtils.isEmpty(errorTitle)) {
            errorMsg = errorTitle;
        } else if (!TextUtils.isEmpty(errorMessage)) {
            errorMsg = errorMessage;
        } else {
            errorMsg = "异常:";
        }
        result.setErrMsg(errorMsg);
        return result;

    }

    /**
     * Skips the call when no callback was supplied, so networkDiagnosis can report through here
     * without its own null checks.
     */
    private void notifyNetworkDiagnosisCallback(UnifyNetworkDiagnosisCallBack callBack, BJCAUnifyNetworkDiagnosisResult result) {
        if (callBack != null) {
            callBack.onNetworkDiagnosisResult(result);
        }
    }

    /**
     * A null or empty error type maps to 0x12200000. Every non-empty type, whatever its value,
     * maps to 0x14000001.
     */
    static String mapNetworkDiagnosisErrorCode(String errorType) {
        if (errorType == null || errorType.length() == 0) {
            return "0x12200000";
        }
        return "0x14000001";
    }

}
