package cn.org.bjca.signet.component.core.bean.results;

/**
 * The id this device is known by to the Signet server.
 */
public class DeviceIdResult extends SignetBaseResult {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
