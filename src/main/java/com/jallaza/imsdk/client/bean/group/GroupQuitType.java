/*
 * Lists two group-quit modes as bare constants, with no data attached.
 */
package com.jallaza.imsdk.client.bean.group;

public enum GroupQuitType {
    FOREGROUND,
    BACKGROUND
}
