/*
 * Plain mutable holder for a user's name, card id and its type, pin and certificate algorithm
 * choice; callers fill it through setters and read it back through getters, with no validation or
 * defaults applied anywhere.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCACardIdType;
import cn.org.bjca.unifysdk.enums.BJCACertAlgType;

/**
 * Every field starts null until set, and setters accept null or any string, so a reader must check
 * the values it needs before use.
 */
public class BJCAUnifyUserInfo {

    private String cardId;
    private BJCACardIdType cardIdType;
    private BJCACertAlgType certAlgType;
    private String pin;
    private String userName;

    public String getCardId() {
        return cardId;
    }

    public BJCACardIdType getCardIdType() {
        return cardIdType;
    }

    public BJCACertAlgType getCertAlgType() {
        return certAlgType;
    }

    public String getPin() {
        return pin;
    }

    public String getUserName() {
        return userName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardIdType(BJCACardIdType cardIdType) {
        this.cardIdType = cardIdType;
    }

    public void setCertAlgType(BJCACertAlgType certAlgType) {
        this.certAlgType = certAlgType;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations; strings are wrapped in single
        // quotes and a null field prints as the text null.
        return "BJCAUnifyUserInfo{" +
                "userName='" + userName + '\'' +
                ", cardId='" + cardId + '\'' +
                ", cardIdType=" + cardIdType +
                ", pin='" + pin + '\'' +
                ", certAlgType=" + certAlgType +
                '}';
    }
}
