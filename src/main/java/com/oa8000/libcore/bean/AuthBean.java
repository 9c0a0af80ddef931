/*
 * Holds four login values sent with requests: token, login id, device UUID and language. It can be
 * passed between Android components as a Parcelable. getFormatAuth turns it into a JSON string and
 * then runs that string through StringUtils.replaceOASpecialCharsEncode.
 */
package com.oa8000.libcore.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.oa8000.common.utils.StringUtils;

public class AuthBean implements Parcelable {
    /**
     * 令牌
     */
    private String token;
    /**
     * 登录名
     */
    private String loginId;
    /**
     * 设备uuid
     */
    private String deviceUUID;
    /**
     * 语言
     */
    private String languageType;

    public AuthBean() {
    }

    public AuthBean(String token, String loginId, String deviceUUID, String languageType) {
        this.token = token;
        this.loginId = loginId;
        this.deviceUUID = deviceUUID;
        this.languageType = languageType;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing the order on
     * either side swaps values between fields.
     */
    protected AuthBean(Parcel in) {
        token = in.readString();
        loginId = in.readString();
        deviceUUID = in.readString();
        languageType = in.readString();
    }

    public static final Creator<AuthBean> CREATOR = new Creator<AuthBean>() {
        @Override
        public AuthBean createFromParcel(Parcel in) {
            return new AuthBean(in);
        }

        @Override
        public AuthBean[] newArray(int size) {
            return new AuthBean[size];
        }
    };

    /**
     * Gson writes the four instance fields under their field names. By default it leaves out null
     * fields and the static CREATOR, so an AuthBean with only token set becomes a one-key JSON
     * object before encoding.
     */
    public String getFormatAuth() {
        Gson gson = new Gson();
        String auth = gson.toJson(this);
        auth = StringUtils.replaceOASpecialCharsEncode(auth);
        return auth;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(loginId);
        dest.writeString(deviceUUID);
        dest.writeString(languageType);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

}
