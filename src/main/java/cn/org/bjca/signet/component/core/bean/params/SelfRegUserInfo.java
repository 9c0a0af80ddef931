/*
 * Write-only holder of a self-registering user's certificate level, identity number and type,
 * mobile and name; no setter checks format, emptiness or null.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * User data of a self registration.
 */
public class SelfRegUserInfo {

    private String certLevel;
    private String idCard;
    private String idCardType;
    private String mobile;
    private String name;

    public void setCertLevel(String certLevel) {
        this.certLevel = certLevel;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }
}
