/*
 * Describes a device in both directions. Name and IMEI can be read and written; id and date can
 * too, with date a plain String in no checked format. Mobile has only a getter. App version, IMSI,
 * OS version and Wi-Fi SSID have only setters, so they can be filled but not read back through
 * this class.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * The device as the server knows it (activation, device list).
 */
public class DeviceInfo {

    private String date;
    private String deviceName;
    private String id;
    private String imei;
    private String mobile;
    private String appVersion;
    private String imsi;
    private String osVersion;
    private String wifiSSID;

    public String getDate() {
        return date;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getId() {
        return id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMobile() {
        return mobile;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setWifiSSID(String wifiSSID) {
        this.wifiSSID = wifiSSID;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }
}
