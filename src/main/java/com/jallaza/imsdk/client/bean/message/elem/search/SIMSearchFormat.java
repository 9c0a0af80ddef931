/*
 * Search format choices, each tied to a fixed int code that value returns.
 */
package com.jallaza.imsdk.client.bean.message.elem.search;

public enum SIMSearchFormat {
    ALL(0),
    FILE(1),
    MEDIA(2);
    public int type;

    SIMSearchFormat(int type) {
        this.type = type;
    }

    public int value() {
        return type;
    }
}
