/*
 * Read-only holder of a public key, a server signature, a signature algorithm and a to-be-signed
 * request; no setter or constructor here assigns them.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * Server half of an RSA certificate request.
 */
public class RsaP10ParamBean {

    private String rsaPubKey;
    private String rsaServerSign;
    private String rsaSignAlg;
    private String rsaTBSCertReq;

    public String getRsaPubKey() {
        return rsaPubKey;
    }

    public String getRsaServerSign() {
        return rsaServerSign;
    }

    public String getRsaSignAlg() {
        return rsaSignAlg;
    }

    public String getRsaTBSCertReq() {
        return rsaTBSCertReq;
    }
}
