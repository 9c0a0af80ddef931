/*
 * Returns devices as DeviceInfo entries, the same type that ActiveDeviceRequest and
 * PrecheckRequest send for this device.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;
import java.util.List;

public class GetDeviceListResponse extends MsspResponseBase {

    private List<DeviceInfo> devices;

    public List<DeviceInfo> getDevices() {
        return devices;
    }
}
