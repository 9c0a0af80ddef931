/*
 * Auto-login answer: the access token that MsspRequestAuthBase requests carry, plus the user's
 * certificate status and signature image.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class UserAutoLoginResponse extends MsspResponseBase {
    private String accessToken;

    private String certStatus;
    private String signImage;

    public String getCertStatus() {
        return certStatus;
    }

    public String getSignImage() {
        return signImage;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
