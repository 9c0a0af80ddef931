package cn.org.bjca.signet.component.keyboard.bean;

/**
 * Result of the secure keyboard: the entered key, or an error.
 */
public class KeyResultBean {

    private String errCode;
    private String keyCode;
    private String errMsg;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
