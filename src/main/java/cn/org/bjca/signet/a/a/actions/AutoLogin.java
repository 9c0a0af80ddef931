/*
 * Logs one user in automatically and turns the server's reply into an access token. The
 * constructor reads the app ID from config, turns the algorithm type into a label and collects
 * device info. login() then sends that data with msspId to "m2/userlogin" without blocking. When
 * errCode is "0", the token and the handwriting image are saved under msspId in UserInfoStore
 * before the token and cert status go to the ErrorCallback's report; every other outcome goes to
 * its onFailure. The fetchers in this package call login() and go on with the token.
 */
package cn.org.bjca.signet.a.a.actions;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.protocols.UserAutoLoginRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserAutoLoginResponse;
import cn.org.bjca.signet.component.core.enums.SignetCertAlgType;
import cn.org.bjca.signet.component.core.utils.CertAlgTypeUtils;
import cn.org.bjca.signet.component.core.utils.DeviceUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.callback.ErrorCallback;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

/**
 * 自动认证操作的核心逻辑
 */
public class AutoLogin {
    private final Context context;
    private final String msspId;
    private final ErrorCallback callback;
    private final String algo;
    private final String appId;
    private final UserInfoStore tokenStore;
    /**
     * Stays null when device info collection threw; login() does not read it in that case.
     */
    private DeviceInfo deviceInfo;
    /**
     * Set only in the constructor, so it is fixed before login() runs.
     */
    private boolean deviceInfoFailed;

    public AutoLogin(Context context, String msspId, ErrorCallback callback) {
        // Passes a null algorithm type, so algo becomes whatever certAlgTypeToLabel returns for
        // null.
        this(context, msspId, null, callback);
    }

    public AutoLogin(Context context, String msspId, SignetCertAlgType certAlgType, ErrorCallback callback) {
        this.context = context;
        this.msspId = msspId;
        this.callback = callback;
        this.algo = CertAlgTypeUtils.certAlgTypeToLabel(certAlgType);
        // Read once at construction from the "APP_ID" config key and reused by every login() call
        // on this instance.
        this.appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
        this.tokenStore = UserInfoStore.getInstance(context);
        //收集deviceinfo
        try {
            this.deviceInfo = DeviceUtil.collectDeviceInfo(context);
        } catch (SignetException e) {
            e.printStackTrace();
            // A collection failure is reported to callback right away, from inside the
            // constructor, and login() then sends nothing.
            deviceInfoFailed = true;
            callback.onFailure("0x12200000", e.getMessage());
        }

    }

    public void login() {
        // The failure was already sent to callback by the constructor, so returning here keeps
        // callback from being called twice.
        if (deviceInfoFailed) {
            return;
        }
        UserAutoLoginRequest request = new UserAutoLoginRequest();
        request.setAppId(appId);
        request.setDeviceInfo(deviceInfo);
        request.setMsspID(msspId);
        request.setAlgo(algo);

        ResultCallback<UserAutoLoginResponse> sCallback = new ResultCallback<UserAutoLoginResponse>() {

            @Override
            public void onSuccess(UserAutoLoginResponse response) {
                // equalsIgnoreCase("0") is false for a null errCode, so a reply without a code
                // takes the failure branch with the server's errMsg.
                if ("0".equalsIgnoreCase(response.getErrCode())) {
                    try {
                        String token = response.getAccessToken();
                        // Both store writes happen before report, so code that continues from
                        // report finds the new token stored. If the second write throws, the token
                        // is already saved but report never runs, and the caller gets onFailure
                        // instead.
                        tokenStore.setField(msspId,
                                "_TOKEN", token);
                        tokenStore.setField(msspId,
                                "_HANDWRITE_IMG", response.getSignImage());
                        callback.report(token, response.getCertStatus());
                    } catch (SignetException e) {
                        callback.onFailure("0x12200000", e.getMessage());
                        return;
                    }

                } else {
                    callback.onFailure(response.getErrCode(), response.getErrMsg());
                }

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                callback.onFailure(errCode, errMsg);
            }
        };
        String uri = "m2/userlogin";
        // Returns at once; one of the callback methods runs later, when the server answers or the
        // request fails.
        ServerRequest.sendAsync(context, uri, request, UserAutoLoginResponse.class, sCallback);
    }

}
