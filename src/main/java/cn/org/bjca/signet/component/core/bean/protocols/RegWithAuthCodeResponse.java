/*
 * Has the same fields as ActiveDeviceResponse plus name: access token, raw appPolicy String, H5
 * URL, mobile and msspID. Both classes extend MsspResponseBase directly, so neither can stand in
 * for the other.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class RegWithAuthCodeResponse extends MsspResponseBase {
    private String accessToken;

    private String appPolicy;
    private String h5Url;
    private String mobile;
    private String msspID;
    private String name;

    public String getAppPolicy() {
        return appPolicy;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMsspID() {
        return msspID;
    }

    public String getName() {
        return name;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
