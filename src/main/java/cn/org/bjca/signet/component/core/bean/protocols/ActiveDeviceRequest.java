/*
 * Activation request that extends MsspRequestBase rather than MsspRequestAuthBase, so it carries
 * no access token; ActiveDeviceResponse is where one comes back. It sends appId, algo and userType
 * as free Strings along with device details.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.params.EnterpriseInfo;
import cn.org.bjca.signet.component.core.bean.params.UserInfo;

/**
 * Activates this device for a user.
 */
public class ActiveDeviceRequest extends MsspRequestBase {

    private String algo;
    private String appId;
    private DeviceInfo deviceInfo;
    /**
     * Both enterpriseInfo and userInfo can be set; nothing here requires one or forbids both.
     */
    private EnterpriseInfo enterpriseInfo;
    private UserInfo userInfo;
    private String userType;

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEnterpriseInfo(EnterpriseInfo enterpriseInfo) {
        this.enterpriseInfo = enterpriseInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
