package cn.org.bjca.signet.component.core.bean.params;

/**
 * SM2 certificate parameters: client public key and collaboration factor.
 */
public class CertParamSm2 {

    private String sm2Parame;
    private String sm2PubKey;

    public void setSm2Parame(String sm2Parame) {
        this.sm2Parame = sm2Parame;
    }

    public void setSm2PubKey(String sm2PubKey) {
        this.sm2PubKey = sm2PubKey;
    }
}
