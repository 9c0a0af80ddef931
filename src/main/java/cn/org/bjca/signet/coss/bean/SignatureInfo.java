/*
 * One entry of a batch-sign answer, pairing a signing job id with its signature, both strings read
 * from the server's JSON.
 */
package cn.org.bjca.signet.coss.bean;

/**
 * One signature of a batch.
 */
public class SignatureInfo {

    private String signJobId;
    private String signature;

    public String getSignJobId() {
        return signJobId;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
