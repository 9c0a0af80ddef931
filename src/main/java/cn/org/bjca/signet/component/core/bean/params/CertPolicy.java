package cn.org.bjca.signet.component.core.bean.params;

/**
 * Policy of one certificate: algorithm (RSA/SM2), generation type, AUTH/SIGN use and PIN rule.
 */
public class CertPolicy {

    private String algoPolicy;
    private String certGenType;
    private String id;
    private String signType;
    private String usePINPolicy;

    public String getAlgoPolicy() {
        return algoPolicy;
    }

    public String getCertGenType() {
        return certGenType;
    }

    public String getId() {
        return id;
    }

    public String getSignType() {
        return signType;
    }

    public String getUsePINPolicy() {
        return usePINPolicy;
    }
}
