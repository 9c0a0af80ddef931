/*
 * Signing result inherited by LoginResult and SignDataPinResult: the certificate, the certificate
 * state, the PIN, the list of signed data entries and the job id, each with a getter and a setter.
 */
package cn.org.bjca.signet.component.core.bean.results;

import cn.org.bjca.signet.component.core.bean.params.SignDataInfos;
import java.util.List;

public class SignDataResult extends SignetBaseResult {

    /**
     * These fields are private, so subclasses cannot reach them. LoginResult and SignDataPinResult
     * declare their own copies and override every accessor, so for those types these accessors do
     * not touch these fields.
     */
    private String cert;
    private String certState;
    private String pin;
    private List<SignDataInfos> signDataInfos;
    private String signDataJobId;

    public String getCert() {
        return cert;
    }

    public void setCert(String cert) {
        this.cert = cert;
    }

    public String getCertState() {
        return certState;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public List<SignDataInfos> getSignDataInfos() {
        return signDataInfos;
    }

    public void setSignDataInfos(List<SignDataInfos> signDataInfos) {
        this.signDataInfos = signDataInfos;
    }

    public String getSignDataJobId() {
        return signDataJobId;
    }

    public void setSignDataJobId(String signDataJobId) {
        this.signDataJobId = signDataJobId;
    }
}
