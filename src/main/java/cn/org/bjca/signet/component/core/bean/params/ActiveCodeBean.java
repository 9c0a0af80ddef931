package cn.org.bjca.signet.component.core.bean.params;

/**
 * Activation QR payload: operType names the activation kind (ActiveUser, ActiveEnterprise...),
 * version the payload's version, data the auth code.
 */
public class ActiveCodeBean {

    private String operType;
    private String version;
    private String data;

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
