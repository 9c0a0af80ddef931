/*
 * Holds one device bound to the user's login: its identifiers, client type, names, model, bind and
 * last-login times, and a current-device flag. The three numeric fields are boxed so they can be
 * absent, but their getters turn null into 0, so callers can unbox the results without a null
 * check.
 */
package com.oa8000.main.dashboard.entity;

/**
 * 描述 登录绑定设备信息
 */
public class HtMyDeviceInfoBean {

    private String id;
    private String deviceCode;
    private String clientType;
    private Long bindTime;
    private String deviceName;
    private Long lastLoginTime;
    private String hostName;
    private String deviceModel;
    private Integer isCurrent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public Long getBindTime() {
        // The int literal 0 and the Long field are promoted to long, so a missing bind time comes
        // back as 0L rather than failing on unboxing.
        return bindTime == null ? 0 : bindTime;
    }

    public void setBindTime(Long bindTime) {
        this.bindTime = bindTime;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Long getLastLoginTime() {
        // Same rule as the bind time: an unset last-login time reads as 0L.
        return lastLoginTime == null ? 0 : lastLoginTime;
    }

    public void setLastLoginTime(Long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public Integer getIsCurrent() {
        // Returns 0 when the flag is unset, so an absent value and an explicit 0 look the same to
        // callers.
        return isCurrent == null ? 0 : isCurrent;
    }

    public void setIsCurrent(Integer isCurrent) {
        this.isCurrent = isCurrent;
    }
}
