/*
 * Signing result with the same five values as SignDataResult: the certificate, the certificate
 * state, the PIN, the SignDataInfos list and the signing job id.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import java.util.List;

public class SignDataPinResult extends SignDataResult {

    /**
     * These fields hide SignDataResult's private fields of the same names. Every getter and setter
     * here overrides the parent's, so a SignDataPinResult held as a SignDataResult still stores
     * its values in these fields.
     */
    private String cert;
    private String certState;
    private String pin;
    private List<SignDataInfos> signDataInfos;
    private String signDataJobId;

    public void setCert(String cert) {
        this.cert = cert;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }

    public void setSignDataJobId(String signDataJobId) {
        this.signDataJobId = signDataJobId;
    }

    public String getCert() {
        return this.cert;
    }

    public String getCertState() {
        return this.certState;
    }

    public String getPin() {
        return this.pin;
    }

    public List<SignDataInfos> getSignDataInfos() {
        return this.signDataInfos;
    }

    public String getSignDataJobId() {
        return this.signDataJobId;
    }
}
