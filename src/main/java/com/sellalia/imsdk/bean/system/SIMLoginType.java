/*
 * Login state whose value() is its ordinal: LOGIN gives 0 and LOGOUT gives 1.
 */
package com.sellalia.imsdk.bean.system;

public enum SIMLoginType {
    LOGIN, LOGOUT;

    public int value() {
        return ordinal();
    }
}
