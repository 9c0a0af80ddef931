/*
 * Holds the inputs of a QR signing call: the user id, the PIN ciphertext and the return-PIN flag.
 * The Strings start null and the flag starts false. The setters store values as given, and there
 * is no job number field.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * 云ocx签名参数
 */
public class BJCAUnifyQrSignDataInfo {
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

    public boolean isBackPin() {
        return isBackPin;
    }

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
        // Prints the user id, PIN and flag in declaration order.
        return "BJCAUnifyQrSignDataInfo{" +
                "msspID='" + msspID + '\'' +
                ", pin='" + pin + '\'' +
                ", isBackPin=" + isBackPin +
                '}';
    }
}
