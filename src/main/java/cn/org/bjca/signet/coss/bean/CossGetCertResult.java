package cn.org.bjca.signet.coss.bean;

import java.util.Map;

/**
 * A user's certificates by type name (RSA_SIGN_CERT ... SM2_AUTH_CERT).
 */
public class CossGetCertResult extends CossResultBase {

    private Map<String, String> certMap;

    public Map<String, String> getCertMap() {
        return certMap;
    }

    public void setCertMap(Map<String, String> certMap) {
        this.certMap = certMap;
    }
}
