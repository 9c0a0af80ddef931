/*
 * Single-signature answer of the sign operation: task id, signature and certificate on top of the
 * base code and message; CossSignPinResult extends it with a PIN.
 */
package cn.org.bjca.signet.coss.bean;

/**
 * Result of one signature.
 */
public class CossSignResult extends CossResultBase {

    private String signId;
    private String signature;
    private String cert;

    public String getSignId() {
        return signId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }
}
