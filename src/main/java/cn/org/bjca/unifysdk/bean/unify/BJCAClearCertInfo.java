/*
 * Holds the user id passed to a clear-certificate call. The setter stores it unchecked, and
 * toString prints it quoted, or null if it was never set.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * @description: 清除证书参数
 */
public class BJCAClearCertInfo {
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
        return "BJCAClearCertInfo{" +
                "msspID='" + msspID + '\'' +
                '}';
    }
}
