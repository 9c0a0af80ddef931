/*
 * Write-only identity triple of name, document number and document type; it matches UserInfoBean
 * field for field but is a separate type.
 */
package cn.org.bjca.signet.component.core.bean.params;

/**
 * User data sent with a device activation.
 */
public class UserInfo {

    private String idCard;
    private String idCardType;
    private String name;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardType(String idCardType) {
        this.idCardType = idCardType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
