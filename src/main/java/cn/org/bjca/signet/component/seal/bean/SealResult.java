package cn.org.bjca.signet.component.seal.bean;

/**
 * Result of the seal screens: error code, message and the Base64 seal image.
 */
public class SealResult {

    private String errCode;
    private String errMsg;
    private String signImageSrc;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getSignImageSrc() {
        return signImageSrc;
    }

    public void setSignImageSrc(String signImageSrc) {
        this.signImageSrc = signImageSrc;
    }
}
