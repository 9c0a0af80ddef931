package cn.org.bjca.signet.component.core.bean.params;

/**
 * RSA certificate parameters: the PIN-encrypted client factor.
 */
public class CertParamRsa {

    private String encPin;

    public void setEncPin(String encPin) {
        this.encPin = encPin;
    }
}
