/*
 * Carries the inputs of a challenge-response signing: the user id, the PIN ciphertext and the
 * return-PIN flag. Unlike the other signing requests, it has no job number field. The flag is a
 * primitive boolean, so it is false unless set.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * 云ocx挑战应答参数
 */

public class BJCAUnifyChallengeSignDataInfo {

    /**
     * 用户id
     */
    private String msspID;

    /**
     * 密码控件输入的密码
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

    public boolean isBackPin() {
        return isBackPin;
    }

    /**
     * Writes the isBackPin field; bean tooling sees this property as backPin.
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

    @Override
    public String toString() {
        return "BJCAUnifyChallengeSignDataInfo{" +
                "msspID='" + msspID + '\'' +
                ", pin='" + pin + '\'' +
                ", isBackPin=" + isBackPin +
                '}';
    }
}
