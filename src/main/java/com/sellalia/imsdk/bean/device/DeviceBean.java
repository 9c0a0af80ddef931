/*
 * Socket message carrying a device id and a device type. Lombok equality and toString include the
 * inherited socket-send fields, and canEqual limits matches to DeviceBean instances.
 */
package com.sellalia.imsdk.bean.device;

import com.sellalia.imsdk.bean.SocketSendBaseBean;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class DeviceBean extends SocketSendBaseBean {
    public String deviceId;//设备id
    public String deviceType;//设备类型

    @Override
    public boolean canEqual(Object o) {
        return o instanceof DeviceBean;
    }
}
