/*
 * Registration precheck sent without an access token. It carries appId, device details, identity
 * data as a UserInfoBean and userType. Unlike ActiveDeviceRequest, it has no algo and no
 * enterprise part.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import cn.org.bjca.signet.component.core.bean.params.UserInfoBean;

public class PrecheckRequest extends MsspRequestBase {

    private String appId;
    private DeviceInfo deviceInfo;
    private UserInfoBean userInfo;
    private String userType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
