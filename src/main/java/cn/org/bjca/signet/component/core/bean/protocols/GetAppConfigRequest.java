/*
 * Sends no access token; it carries only the appId whose configuration is wanted.
 */
package cn.org.bjca.signet.component.core.bean.protocols;

public class GetAppConfigRequest extends MsspRequestBase {

    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
