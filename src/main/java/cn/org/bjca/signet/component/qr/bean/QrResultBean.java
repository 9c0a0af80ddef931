/*
 * Plain holder for one QR scan outcome: error code, message and decoded text, each set and read
 * back unchanged with no checks, so any field may stay null.
 */
package cn.org.bjca.signet.component.qr.bean;

/**
 * Result of a QR scan: the decoded text, or an error.
 */
public class QrResultBean {

    private String errCode;
    private String errMsg;
    /**
     * Decoded text; setting an error does not clear it.
     */
    private String qrCode;

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getQrCode() {
        return qrCode;
    }
}
