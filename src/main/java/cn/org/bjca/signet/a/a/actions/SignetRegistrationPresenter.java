/*
 * Drives a user-registration flow against the server, reporting progress to the hosting activity
 * and the outcome to an ActivateCallback. The constructor shows a loading indicator, reads the app
 * id from the stored config and collects device info. precheckUser stores the user's name and ID
 * fields and asks the server whether the user exists. Depending on the answer it either opens the
 * self-registration page or reports a find-back activation. selfRegister reuses those stored
 * fields with a mobile number, so it has a full user record only after precheckUser has run.
 * fetchAppConfig loads and shows the app config separately.
 */
package cn.org.bjca.signet.a.a.actions;

import cn.org.bjca.signet.callback.ActivateCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.component.core.activity.SignetCoreApiActivity;
import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.params.SelfRegUserInfo;
import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;
import cn.org.bjca.signet.component.core.bean.protocols.GetAppConfigRequest;
import cn.org.bjca.signet.component.core.bean.protocols.GetAppConfigResponse;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckRequest;
import cn.org.bjca.signet.component.core.bean.protocols.PrecheckResponse;
import cn.org.bjca.signet.component.core.bean.protocols.SelfRegRequest;
import cn.org.bjca.signet.component.core.bean.protocols.SelfRegResponse;
import cn.org.bjca.signet.component.core.enums.ActivateType;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.enums.SignetCertLevelType;
import cn.org.bjca.signet.component.core.utils.CertLevelTypeUtils;
import cn.org.bjca.signet.component.core.utils.DeviceUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.error.SignetException;

public class SignetRegistrationPresenter {
    private final SignetCoreApiActivity activity;
    private final ActivateCallback callback;
    private final SignetCertAlgType algType;
    private final SignetCertLevelType levelType;
    private final String appId;
    /**
     * These three fields are written by precheckUser and read by selfRegister; they stay null
     * until precheckUser runs.
     */
    private String userName;
    private String idCard;
    private String idCardType;
    /**
     * Stays null when device collection fails in the constructor; precheckUser puts whatever value
     * it holds into the request.
     */
    private DeviceInfo deviceInfo;

    public SignetRegistrationPresenter(SignetCoreApiActivity activity, SignetCertAlgType algType, SignetCertLevelType levelType, ActivateCallback callback) {
        activity.startLoading();
        this.activity = activity;
        this.callback = callback;
        this.algType = algType;
        this.levelType = levelType;
        this.appId = SignetConfigStore.getSignetConfig(activity, "APP_ID");
        try {
            deviceInfo = DeviceUtil.collectDeviceInfo(activity);
        } catch (SignetException e) {
            e.printStackTrace();
            callback.onFailure("0x12200000", e.getMessage());
        }
    }


    public void fetchAppConfig() {
        GetAppConfigRequest getAppConfigRequest = new GetAppConfigRequest();
        getAppConfigRequest.setAppId(appId);

        ServerRequest.sendAsync(activity, "m2/getappconfig", getAppConfigRequest, GetAppConfigResponse.class, new ResultCallback<GetAppConfigResponse>() {
            @Override
            public void onSuccess(GetAppConfigResponse getAppConfigResponse) {
                // Only errCode "0" counts as success, and stopLoading is called only on this
                // branch.
                if ("0".equals(getAppConfigResponse.getErrCode())) {
                    activity.stopLoading();
                    activity.showAppConfig(getAppConfigResponse.getAppConfig());
                } else {
                    activity.showError(getAppConfigResponse.getErrCode(), getAppConfigResponse.getErrMsg());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                activity.showError(errorCode, errorMsg);
            }
        });
    }

    public void selfRegister(String mobile) {
        SelfRegRequest selfRegRequest = new SelfRegRequest();
        selfRegRequest.setAppId(appId);
        SelfRegUserInfo selfRegUserInfo = new SelfRegUserInfo();
        selfRegUserInfo.setName(userName);
        selfRegUserInfo.setMobile(mobile);
        selfRegUserInfo.setIdCardType(idCardType);
        selfRegUserInfo.setIdCard(idCard);
        // The level enum is sent in the string form produced by CertLevelTypeUtils.
        selfRegUserInfo.setCertLevel(CertLevelTypeUtils.certLevelTypeToString(levelType));
        selfRegRequest.setUserInfo(selfRegUserInfo);
        ServerRequest.sendAsync(activity, "m2/selfreg", selfRegRequest, SelfRegResponse.class, new ResultCallback<SelfRegResponse>() {
            @Override
            public void onSuccess(SelfRegResponse selfRegResponse) {
                if ("0".equals(selfRegResponse.getErrCode())) {
                    // Wraps the returned auth code in an ActiveUser envelope by plain
                    // concatenation; auth code abc gives
                    // {"version":"2.0","operType":"ActiveUser","data":"abc"}.
                    String jsonData = "{\"version\":\"2.0\",\"operType\":\"ActiveUser\",\"data\":\"" + selfRegResponse.getAuthCode() + "\"}";
                    // The REGISTER outcome carries the JSON in the second argument and nulls where
                    // the FINDBACK outcome carries the ID card fields.
                    callback.onActivateSuccess(ActivateType.REGISTER, jsonData, null, null, algType);
                } else {
                    callback.onFailure(selfRegResponse.getErrCode(), selfRegResponse.getErrMsg());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }
        });
    }

    public void precheckUser(final String userName, final String idCard, final String idCardType) {
        this.userName = userName;
        this.idCard = idCard;
        this.idCardType = idCardType;
        PrecheckRequest precheckRequest = new PrecheckRequest();
        precheckRequest.setAppId(appId);
        // Device info collected in the constructor.
        precheckRequest.setDeviceInfo(deviceInfo);
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setName(this.userName);
        userInfoBean.setIdCard(this.idCard);
        userInfoBean.setIdCardType(this.idCardType);
        precheckRequest.setUserInfo(userInfoBean);
        // The user type is always sent as PERSONAL.
        precheckRequest.setUserType("PERSONAL");
        ServerRequest.sendAsync(activity, "m2/precheck", precheckRequest, PrecheckResponse.class, new ResultCallback<PrecheckResponse>() {
            @Override
            public void onSuccess(PrecheckResponse precheckResponse) {
                if (!"0".equals(precheckResponse.getErrCode())) {
                    callback.onFailure(precheckResponse.getErrCode(), precheckResponse.getErrMsg());
                } else {
                    // NO_USER, compared ignoring case, switches the flow to self-registration
                    // instead of ending it; any other result is treated as an existing user to
                    // find back.
                    if (precheckResponse.getResult().equalsIgnoreCase("NO_USER")) {
                        activity.stopLoading();
                        activity.showSelfRegisterPage();
                    } else {
                        // Reads the parameters, not the fields, so the values sent with this
                        // request are reported even if precheckUser was called again before this
                        // response.
                        callback.onActivateSuccess(ActivateType.FINDBACK, userName, idCard, idCardType, algType);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                callback.onFailure(errorCode, errorMsg);
            }
        });
    }
}
