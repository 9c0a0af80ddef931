/*
 * Answer of modifyPin: the base result plus a pin string from the server.
 */
package cn.org.bjca.signet.coss.bean;

/**
 * Result of a PIN change.
 */
public class CossModifyPinResult extends CossResultBase {

    private String pin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
