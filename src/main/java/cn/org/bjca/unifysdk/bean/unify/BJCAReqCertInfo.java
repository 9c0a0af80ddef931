/*
 * Holds the three inputs for registering and issuing a certificate: a scan key, the PIN and the
 * certificate algorithm. Each has a plain getter and setter with no validation. The object can
 * therefore be passed on with any subset filled and the rest null.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCACertAlgType;

/**
 * 注册签发证书
 **/
public class BJCAReqCertInfo {

    /**
     * 扫码密钥
     */
    private String authCode;

    /**
     * PIN码
     */

    private String pin;

    /**
     * 证书算法
     */
    private BJCACertAlgType certAlgType;

    /**
     * 获取扫码密钥
     *
     * @return 扫码密钥
     */
    public String getAuthCode() {
        return authCode;
    }

    /**
     * 获取证书算法
     *
     * @return 证书算法
     */
    public BJCACertAlgType getCertAlgType() {
        return certAlgType;
    }

    /**
     * 获取pin
     *
     * @return PIN码
     */
    public String getPin() {
        return pin;
    }

    /**
     * 设置扫码密钥
     *
     * @param authCode 扫码密钥
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * 设置证书算法
     *
     * @param certAlgType 证书算法
     */
    public void setCertAlgType(BJCACertAlgType certAlgType) {
        this.certAlgType = certAlgType;
    }

    /**
     * 设置pin
     *
     * @param pin pin
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        // Prints authCode, pin and the algorithm in that order. The Strings are quoted, and a null
        // value appears as null.
        return "BJCAReqCertInfo{" +
                "authCode='" + authCode + '\'' +
                ", pin='" + pin + '\'' +
                ", certAlgType=" + certAlgType +
                '}';
    }
}
