package cn.org.bjca.signet.coss.bean;

/**
 * Result of one signature, with the PIN when it was asked for.
 */
public class CossSignPinResult extends CossSignResult {

    private String pin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
