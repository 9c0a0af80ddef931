package cn.org.bjca.signet.coss.bean;

/**
 * Result of a COSS call: "0x00000000" is success; certState is the user's certificate state.
 */
public class CossResultBase {

    private String errCode;
    private String errMsg;
    private String certState;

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

    public String getCertState() {
        return certState;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }
}
