/*
 * Does the same automatic login as AutoLogin, but reports to a StringCallback. The request's
 * algorithm label is always empty, and the caller receives the handwriting image rather than the
 * token. The constructor reads the app ID and collects device info. login() sends the request to
 * "m2/userlogin" without blocking. On errCode "0" it saves both the token and the sign image under
 * msspId in UserInfoStore, then passes the sign image to onSuccess; every other outcome goes to
 * onFailure.
 */
package cn.org.bjca.signet.a.a.actions;

import android.content.Context;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.protocols.UserAutoLoginRequest;
import cn.org.bjca.signet.component.core.bean.protocols.UserAutoLoginResponse;
import cn.org.bjca.signet.component.core.utils.DeviceUtil;
import cn.org.bjca.signet.component.core.utils.ServerRequest;
import cn.org.bjca.signet.component.core.utils.SignetConfigStore;
import cn.org.bjca.signet.callback.ResultCallback;
import cn.org.bjca.signet.callback.StringCallback;
import cn.org.bjca.signet.db.UserInfoStore;
import cn.org.bjca.signet.error.SignetException;

/**
 * 自动认证操作的核心逻辑（简化版，不返回证书状态）
 */
public class SimpleAutoLogin {
    private final Context context;
    private final String msspId;
    private final StringCallback callback;
    private final String appId;
    private final UserInfoStore tokenStore;
    private DeviceInfo deviceInfo;
    /**
     * Set only in the constructor; when true, login() sends nothing.
     */
    private boolean deviceInfoFailed;

    public SimpleAutoLogin(Context context, String msspId, StringCallback callback) {
        this.context = context;
        this.msspId = msspId;
        this.callback = callback;
        this.appId = SignetConfigStore.getSignetConfig(context, "APP_ID");
        this.tokenStore = UserInfoStore.getInstance(context);
        //收集deviceinfo
        try {
            // A failure here is reported through callback during construction, and login() then
            // sends nothing.
            this.deviceInfo = DeviceUtil.collectDeviceInfo(context);
        } catch (SignetException e) {
            e.printStackTrace();
            deviceInfoFailed = true;
            callback.onFailure("0x12200000", e.getMessage());
        }

    }

    public void login() {
        // The constructor has already reported the failure, so returning here avoids a second
        // callback.
        if (deviceInfoFailed) {
            return;
        }
        UserAutoLoginRequest request = new UserAutoLoginRequest();
        request.setAppId(appId);
        request.setDeviceInfo(deviceInfo);
        request.setMsspID(msspId);
        // Always an empty label, whereas AutoLogin sends the label derived from its algorithm
        // type.
        request.setAlgo("");

        ResultCallback<UserAutoLoginResponse> sCallback = new ResultCallback<UserAutoLoginResponse>() {

            @Override
            public void onSuccess(UserAutoLoginResponse response) {
                // A null errCode makes equalsIgnoreCase false, so such a reply goes to onFailure
                // with the server's errMsg.
                if ("0".equalsIgnoreCase(response.getErrCode())) {

                    try {
                        String token = response.getAccessToken();
                        // Both writes must succeed before onSuccess runs. If the image write
                        // throws after the token write, the token stays saved and the caller gets
                        // onFailure.
                        tokenStore.setField(msspId,
                                "_TOKEN", token);
                        tokenStore.setField(msspId,
                                "_HANDWRITE_IMG", response.getSignImage());
                        // Only the sign image reaches the caller; the token is available only from
                        // the store under "_TOKEN".
                        callback.onSuccess(response.getSignImage());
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
        ServerRequest.sendAsync(context, uri, request, UserAutoLoginResponse.class, sCallback);
    }

}
