package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * A request made after login: it carries the access token that the auto-login returned.
 */
public class MsspRequestAuthBase extends MsspRequestBase {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
