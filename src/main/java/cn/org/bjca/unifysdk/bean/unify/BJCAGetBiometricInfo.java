/*
 * Holds the user id for a biometric state lookup. The value is stored and returned unchanged, and
 * it reads as null until set.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * 获取活体检测状态参数
 */
public class BJCAGetBiometricInfo {
    /**
     * 参数
     * 用户id
     */
    private String msspID;

    public String getMsspID() {
        return msspID;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    @Override
    public String toString() {
        return "BJCAGetBiometricInfo{" +
                "msspID='" + msspID + '\'' +
                '}';
    }
}
