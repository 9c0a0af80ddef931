package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Root of every request sent to the Signet server; ServerRequest stamps the app version on it.
 */
public class MsspRequestBase {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
