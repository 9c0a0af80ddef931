package cn.org.bjca.signet.component.core.bean.params;

/**
 * Enterprise data sent when an enterprise user is activated.
 */
public class EnterpriseInfo {

    private String ORG;

    public void setORG(String ORG) {
        this.ORG = ORG;
    }
}
