/*
 * Adds a boolean top state to the shared SIMSessionTip fields.
 */
package com.sellalia.imsdk.bean.session;

public class SIMSessionTopTip extends SIMSessionTip {
    public boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
