/*
 * Holds one signing request: the job number, the user id, the PIN ciphertext and a flag for
 * whether the PIN should be returned. The Strings start null. The flag is a primitive boolean, so
 * it starts false.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * 云ocx签名参数
 */
public class BJCASignDataInfo {
    /**
     * 签名任务号
     */
    private String signJobId;

    /**
     * 用户id
     */
    private String msspID;

    /**
     * 密码控件输入的密文
     */
    private String pin;

    /**
     * 是否返回密码
     */
    private boolean isBackPin;

    public String getMsspID() {
        return msspID;
    }

    public String getPin() {
        return pin;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public boolean isBackPin() {
        return isBackPin;
    }

    /**
     * The field is isBackPin, but the accessor pair is isBackPin and setBackPin, so bean tooling
     * sees the property as backPin.
     */
    public void setBackPin(boolean backPin) {
        isBackPin = backPin;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }

    @Override
    public String toString() {
        return "BJCASignDataInfo{" +
                "msspID='" + msspID + '\'' +
                ", pin='" + pin + '\'' +
                ", isBackPin=" + isBackPin +
                ", signJobId='" + signJobId + '\'' +
                '}';
    }
}
