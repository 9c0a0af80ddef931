/*
 * Holds the user id for a certificate state query. It is stored unchecked, is null until set, and
 * toString echoes it quoted.
 */
package cn.org.bjca.unifysdk.bean.unify;

/**
 * @description: 获取证书状态参数
 */
public class BJCAGetUserStateInfo {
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
    return "BJCAGetUserStateInfo{" +
        "msspID='" + msspID + '\'' +
        '}';
  }
}
