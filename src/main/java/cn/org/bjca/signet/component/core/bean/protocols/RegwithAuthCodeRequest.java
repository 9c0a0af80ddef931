/*
 * Registers with an authorization code instead of identity data. It sends algo, appId, authCode,
 * device details and userType, and carries no UserInfo or EnterpriseInfo, unlike
 * ActiveDeviceRequest.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;

public class RegwithAuthCodeRequest extends MsspRequestBase {

    private String algo;
    private String appId;
    /**
     * The only field here that identifies the user.
     */
    private String authCode;
    private DeviceInfo deviceInfo;
    private String userType;

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
