/*
 * Carries the choices for self-registration: a certificate level and a certificate algorithm. Both
 * are enums that stay null until their setters are called. Nothing ties the two together here, so
 * any combination can be set, including neither.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCACertAlgType;
import cn.org.bjca.unifysdk.enums.BJCACertLevel;

/**
 * 自注册
 **/
public class BJCASelfRegisterInfo {

    /**
     * 证书类型
     */
    private BJCACertLevel certLevel;

    /**
     * 证书算法
     */
    private BJCACertAlgType certAlgType;

    /**
     * 获取证书级别
     *
     * @return 证书级别
     */
    public BJCACertLevel getCertLevel() {
        return certLevel;
    }

    /**
     * 获取证书算法
     *
     * @return 证书算法
     */
    public BJCACertAlgType getCertAlgType() {
        return certAlgType;
    }

    /**
     * 设置证书级别
     *
     * @param certLevel 证书级别
     */
    public void setCertLevel(BJCACertLevel certLevel) {
        this.certLevel = certLevel;
    }

    /**
     * 设置证书算法
     *
     * @param certAlgType 证书算法
     */
    public void setCertAlgType(BJCACertAlgType certAlgType) {
        this.certAlgType = certAlgType;
    }

    @Override
    public String toString() {
        // Prints the level before the algorithm, each unquoted, through its enum's toString.
        return "BJCASelfRegisterInfo{" +
                "certLevel=" + certLevel +
                ", certAlgType=" + certAlgType +
                '}';
    }
}
