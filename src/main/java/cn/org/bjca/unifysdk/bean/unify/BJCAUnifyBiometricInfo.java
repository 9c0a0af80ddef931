/*
 * Bundles the user id, the PIN ciphertext and a biometric state operation for a liveness
 * registration call. The fields start null and are stored without checks.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCABioStateType;

/**
 * 云ocx注册活体检测参数
 */
public class BJCAUnifyBiometricInfo {
    /**
     * 用户id
     */
    private String msspID;

    /**
     * 密码安全控件输入的PIN码的密文
     */
    private String pin;

    /**
     * 生物认证操作
     */
    private BJCABioStateType stateType;

    /**
     * Returns whichever operation was set, or null if none was.
     */
    public BJCABioStateType getStateType() {
        return stateType;
    }

    public String getMsspID() {
        return msspID;
    }

    public String getPin() {
        return pin;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setStateType(BJCABioStateType stateType) {
        this.stateType = stateType;
    }

    @Override
    public String toString() {
        // Prints the state operation last, through its enum's toString, after the two quoted
        // Strings.
        return "BJCAUnifyBiometricInfo{" +
                "msspID='" + msspID + '\'' +
                ", pin='" + pin + '\'' +
                ", stateType=" + stateType +
                '}';
    }
}
