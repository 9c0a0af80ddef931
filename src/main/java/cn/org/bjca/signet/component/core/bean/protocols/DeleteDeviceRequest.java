package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Removes a device of the user.
 */
public class DeleteDeviceRequest extends MsspRequestAuthBase {
    private String deviceID;


    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
