/*
 * Adds a boolean do-not-disturb state to the session fields inherited from SIMSessionTip.
 */
package com.sellalia.imsdk.bean.session;

public class SIMSessionDisturbTip extends SIMSessionTip {
    public boolean notDisturb;

    public boolean isNotDisturb() {
        return notDisturb;
    }

    public void setNotDisturb(boolean notDisturb) {
        this.notDisturb = notDisturb;
    }
}
