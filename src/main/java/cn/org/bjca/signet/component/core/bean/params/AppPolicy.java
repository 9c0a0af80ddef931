package cn.org.bjca.signet.component.core.bean.params;

import java.util.ArrayList;

/**
 * Application policy sent by the server as JSON: one policy per certificate to request.
 */
public class AppPolicy {

    private ArrayList<CertPolicy> certPolicys;

    public ArrayList<CertPolicy> getCertPolicys() {
        return certPolicys;
    }
}
