package cn.org.bjca.signet.component.core.bean.protocols;

/**
 * Root of every Signet server answer: errCode "0" means success, anything else is a server error.
 */
public class MsspResponseBase {

    private String errCode;
    private String errMsg;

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
}
