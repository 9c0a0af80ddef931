/*
 * Batch-sign answer adding a PIN and one SignatureInfo per signed job to the base code, message
 * and certificate state; either field stays null when the parsed JSON omits it.
 */
package cn.org.bjca.signet.coss.bean;

import java.util.List;

/**
 * Result of a batch signature.
 */
public class CossBatchSignResult extends CossResultBase {

    private String pin;
    private List<SignatureInfo> signatureList;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public List<SignatureInfo> getSignatureList() {
        return signatureList;
    }

    public void setSignatureList(List<SignatureInfo> signatureList) {
        this.signatureList = signatureList;
    }
}
