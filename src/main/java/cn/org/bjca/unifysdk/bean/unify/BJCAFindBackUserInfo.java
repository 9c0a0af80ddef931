/*
 * Carries the certificate algorithm for a find-back-user request in a single field with no
 * default. It stays null until setCertAlgType is called.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCACertAlgType;

/**
 * 找回用户参数
 **/
public class BJCAFindBackUserInfo {


    /**
     * 证书算法
     */
    private BJCACertAlgType certAlgType;

    /**
     * 获取证书算法
     *
     * @return 证书算法
     */
    public BJCACertAlgType getCertAlgType() {
        return certAlgType;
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
        // The enum is printed unquoted, through its own toString.
        return "BJCAFindBackUserInfo{" +
                "certAlgType=" + certAlgType +
                '}';
    }
}
