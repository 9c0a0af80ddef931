/*
 * Holds the credentials, device details and security-login values a client sends when logging in,
 * and turns them into the string passed as a request parameter. Callers fill it through the
 * setters. formatHttpParam then serializes the whole object with the shared Gson instance and
 * encodes special characters in the result, so whatever the fields hold at that moment is what
 * goes onto the wire. Four fields have values before any setter runs: loginType, version,
 * loginEquipment and the manufacturer name read from the device.
 */
package com.oa8000.libcore.bean;

import android.os.Build;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;

/**
 * 登陆bean
 */

public class LoginBean {
    private String loginId;
    private String oldLoginId;
    private String password;
    private String languageType;
    private String deviceUUID;
    private String deviceToken;
    /**
     * Starts at 0 and is sent as 0 unless setLoginType is called. Being a primitive int, it can
     * never be null in the JSON.
     */
    private int loginType = 0;
    private String version = "9.0";
    private String loginEquipment = "phone";
    /**
     * Read once, when the bean is constructed, from Build.MANUFACTURER and upper-cased with the
     * default locale. A bean built before a locale change keeps the old result, and setMobielFirm
     * replaces it.
     */
    private String mobielFirm = Build.MANUFACTURER.toUpperCase();
    private String token;
    //安全登录返回值
    private String code;
    //安全登录的短信uuid
    private String authSMSUuid;
    //动态短信
    private String smsCode;
    //客户端登录信息
    private String clientUserInfo;
    //用户手机号码(校验同一个人登录如果为手机登录))
    private String telPhone;
    private String userSdkKey;
    private String sonFlag;
    /**
     * 格式化http请求携带的loginBean，以底层通讯时的使用参数
     *
     * @return json string
     */
    public String formatHttpParam() {
        // Serialization runs first and the special-character encoding second, so the encoding
        // applies to the finished JSON text, keys and quotes included. With Gson's default naming
        // the Java field names, such as mobielFirm, become the JSON keys, so renaming a field
        // changes what the server receives.
        return StringUtils.replaceOASpecialCharsEncode(JsonUtil.instance().getGson().toJson(this));
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLoginEquipment() {
        return loginEquipment;
    }

    public void setLoginEquipment(String loginEquipment) {
        this.loginEquipment = loginEquipment;
    }

    public String getMobielFirm() {
        return mobielFirm;
    }

    public void setMobielFirm(String mobielFirm) {
        this.mobielFirm = mobielFirm;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAuthSMSUuid() {
        return authSMSUuid;
    }

    public void setAuthSMSUuid(String authSMSUuid) {
        this.authSMSUuid = authSMSUuid;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getClientUserInfo() {
        return clientUserInfo;
    }

    public void setClientUserInfo(String clientUserInfo) {
        this.clientUserInfo = clientUserInfo;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public String getUserSdkKey() {
        return userSdkKey;
    }

    public void setUserSdkKey(String userSdkKey) {
        this.userSdkKey = userSdkKey;
    }

    public String getSonFlag() {
        return sonFlag;
    }

    public void setSonFlag(String sonFlag) {
        this.sonFlag = sonFlag;
    }

    public String getOldLoginId() {
        return oldLoginId;
    }

    public void setOldLoginId(String oldLoginId) {
        this.oldLoginId = oldLoginId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Prints nine fields, from loginId to mobielFirm. oldLoginId, token, code, authSMSUuid,
        // smsCode, clientUserInfo, telPhone, userSdkKey and sonFlag are left out, so this text is
        // not what formatHttpParam sends.
        return "LoginBean{" +
                "loginId='" + loginId + '\'' +
                ", password='" + password + '\'' +
                ", languageType='" + languageType + '\'' +
                ", deviceUUID='" + deviceUUID + '\'' +
                ", deviceToken='" + deviceToken + '\'' +
                ", loginType=" + loginType +
                ", version='" + version + '\'' +
                ", loginEquipment='" + loginEquipment + '\'' +
                ", mobielFirm='" + mobielFirm + '\'' +
                '}';
    }
}
