package cn.org.bjca.unifysdk.bean.unify;

/**
 * Result of every BJCAUnityManager call: "0x00000000" is success; 0x30000000 is the licence
 * refusal, 0x30000005 "not initialised", 0x12200001 a parameter error.
 */
public class BJCAUnifyBaseResult {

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
        return "BJCAUnifyBaseResult{errCode='" + errCode + "', errMsg='" + errMsg + "'}";
    }
}
