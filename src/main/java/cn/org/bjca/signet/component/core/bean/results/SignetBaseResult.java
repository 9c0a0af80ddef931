package cn.org.bjca.signet.component.core.bean.results;

/**
 * Result handed back by every Signet core call: "0x00000000" is success, any other code an error.
 */
public class SignetBaseResult {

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

    @Override
    public String toString() {
        return "SignetBaseResult{errCode='" + errCode + "', errMsg='" + errMsg + "'}";
    }
}
