/*
 * Describes one configured sign-in location: an id, name, scope, in-use marker, a position given
 * as longitude, latitude and radius, a MAC address and a sort order, plus an int record state.
 * Every value is a plain field behind a getter and setter, with no checks or derived values.
 * Coordinates and radius are held as strings, so any distance calculation has to parse them
 * outside this class.
 */
package com.oa8000.common.model.hrwork;

/**
 * 功能:签到中心model
 */
public class HrWorkSignCenterModel {
    private String hrWorkLocateId;
    private String locateName;
    private String applicationScope;
    private String inUseFlag;
    /**
     * Longitude, latitude and radius are text, not numbers; parsing and range checks happen
     * wherever they are used.
     */
    private String locateLongitude;
    private String locateLatitude;
    private String locateRadius;
    private String macAddress;
    /**
     * An int, so an unset order reads as 0 rather than null and sorts alongside explicit zeros.
     */
    private int orderNum;
    /**
     * Initialised to 0, the same as the int default, so a freshly built model reports state 0
     * until setFlag is called.
     */
    private int flag = 0;  //记录状态

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getHrWorkLocateId() {
        return hrWorkLocateId;
    }

    public void setHrWorkLocateId(String hrWorkLocateId) {
        this.hrWorkLocateId = hrWorkLocateId;
    }

    public String getLocateName() {
        return locateName;
    }

    public void setLocateName(String locateName) {
        this.locateName = locateName;
    }

    public String getApplicationScope() {
        return applicationScope;
    }

    public void setApplicationScope(String applicationScope) {
        this.applicationScope = applicationScope;
    }

    public String getInUseFlag() {
        return inUseFlag;
    }

    public void setInUseFlag(String inUseFlag) {
        this.inUseFlag = inUseFlag;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public String getLocateLongitude() {
        return locateLongitude;
    }

    public void setLocateLongitude(String locateLongitude) {
        this.locateLongitude = locateLongitude;
    }

    public String getLocateLatitude() {
        return locateLatitude;
    }

    public void setLocateLatitude(String locateLatitude) {
        this.locateLatitude = locateLatitude;
    }

    public String getLocateRadius() {
        return locateRadius;
    }

    public void setLocateRadius(String locateRadius) {
        this.locateRadius = locateRadius;
    }
}
