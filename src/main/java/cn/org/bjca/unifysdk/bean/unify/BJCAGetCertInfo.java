/*
 * Groups the three inputs of a get-certificate call: the user id plus the certificate algorithm
 * and level enums. The setters store values without checks, so an unset field stays null and
 * reaches whatever consumes this object as null.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCACertAlgType;
import cn.org.bjca.unifysdk.enums.BJCACertLevel;

/**
 * 云ocx获取证书参数
 */
public class BJCAGetCertInfo {
    /**
     * 用户id
     */
    private String msspID;

    /**
     * 证书算法
     */
    private BJCACertAlgType certAlgType;

    /**
     * 证书类型
     */
    private BJCACertLevel certLevel;


    public BJCACertAlgType getCertAlgType() {
        return certAlgType;
    }

    public BJCACertLevel getCertLevel() {
        return certLevel;
    }

    public String getMsspID() {
        return msspID;
    }

    public void setCertAlgType(BJCACertAlgType certAlgType) {
        this.certAlgType = certAlgType;
    }

    public void setCertLevel(BJCACertLevel certLevel) {
        this.certLevel = certLevel;
    }

    public void setMsspID(String msspID) {
        this.msspID = msspID;
    }

    @Override
    public String toString() {
        // The user id is quoted; the two enums print unquoted, through their own toString.
        return "BJCAGetCertInfo{" +
                "msspID='" + msspID + '\'' +
                ", certAlgType=" + certAlgType +
                ", certLevel=" + certLevel +
                '}';
    }
}
