/*
 * Auto-login request: it extends MsspRequestBase, so it carries no access token. It names the user
 * by msspID, together with the algorithm, the app id and the device.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;

public class UserAutoLoginRequest extends MsspRequestBase {

    private String algo;
    private String appId;
    private DeviceInfo deviceInfo;
    private String msspID;

    public void setAlgo(String algo) {
        this.algo = algo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }
}
