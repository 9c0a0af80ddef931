/*
 * Result listing the devices a certificate is on, with the account or mobile number and a unique
 * mark for the certificate on a device, on top of SignetBaseResult. Because it is Serializable,
 * Java serialization of an instance also needs the DeviceInfo elements and the parent's fields to
 * be serializable.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.DeviceInfo;

import java.io.Serializable;
import java.util.List;

/**
 * @类描述：设备列表响应体
 */
public class DeviceListResult extends SignetBaseResult implements Serializable {

    /**
     * 证书在设备列表
     */
    private List<DeviceInfo> devices;
    /**
     * 账号/手机号
     */
    private String mobile;
    /**
     * 证书在设备的唯一标识
     */
    private String devOnlyMark;

    public String getDevOnlyMark() {
        return devOnlyMark;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public String getMobile() {
        return mobile;
    }

    public void setDevOnlyMark(String devOnlyMark) {
        this.devOnlyMark = devOnlyMark;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public String toString() {
        // Prints devices through the list's own toString, so each DeviceInfo appears by its
        // toString; the two strings are wrapped in single quotes.
        return "DeviceListResult{" +
                "devices=" + devices +
                ", mobile='" + mobile + '\'' +
                ", devOnlyMark='" + devOnlyMark + '\'' +
                "} " + super.toString();
    }
}
