/*
 * Holds the app id, two server URLs and a self-signed-certificate setting; nothing in this class
 * assigns them, since it has getters only.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * Contents of assets/signet_config.json.
 */
public class CoreApiConfigBean {

    private String appId;
    private String qrCodeServUrl;
    private String signetServUrl;
    /**
     * Kept as a String, not a boolean, so callers must compare its text.
     */
    private String useSelfSignCert;

    public String getAppId() {
        return appId;
    }

    public String getQrCodeServUrl() {
        return qrCodeServUrl;
    }

    public String getSignetServUrl() {
        return signetServUrl;
    }

    public String getUseSelfSignCert() {
        return useSelfSignCert;
    }
}
