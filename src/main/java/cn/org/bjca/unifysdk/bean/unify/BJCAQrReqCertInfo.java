/*
 * Pairs the PIN ciphertext with the certificate algorithm for a QR certificate request. Both
 * fields start null and are stored as given.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCACertAlgType;

public class BJCAQrReqCertInfo {
    /**
     * 密码安全控件输入的PIN码的密文
     */
    private String pin;
    /**
     * 证书算法
     */
    private BJCACertAlgType certAlgType;

    public BJCACertAlgType getCertAlgType() {
        return certAlgType;
    }

    public String getPin() {
        return pin;
    }

    public void setCertAlgType(BJCACertAlgType certAlgType) {
        this.certAlgType = certAlgType;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        // The PIN is quoted; the algorithm prints unquoted, through the enum's own toString.
        return "BJCAQrReqCertInfo{" +
                "pin='" + pin + '\'' +
                ", certAlgType=" + certAlgType +
                '}';
    }
}
