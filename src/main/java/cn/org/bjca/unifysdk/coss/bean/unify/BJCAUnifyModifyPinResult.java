/*
 * Carries the result of a PIN change: the base fields plus a pin string and a certificate state
 * string, each stored as given.
 */
package cn.org.bjca.unifysdk.coss.bean.unify;

import cn.org.bjca.unifysdk.bean.unify.BJCAUnifyBaseResult;

/**
 * 修改PIN码返回结果类
 *
 */

public class BJCAUnifyModifyPinResult extends BJCAUnifyBaseResult {

    /**
     * Stored exactly as set; this class does no masking or length check on it.
     */
    private String pin;

    private String certState;

    public String getCertState() {
        return certState;
    }

    public String getPin() {
        return pin;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public String toString() {
        // Appends pin and certState after the base class text; any unset value prints as null.
        return "BJCAUnifyModifyPinResult{" +
                super.toString() +
                "pin='" + pin + '\'' +
                ", certState='" + certState + '\'' +
                '}';
    }
}
