/*
 * Holds the fields of a red packet message element as public fields with accessors.
 */
package com.sellalia.imsdk.bean.message.elem;

/**
 * 红包消息的element
 */

public class SIMRedPacketElem extends SIMElem {
    public boolean isAt;
    public String  text;
    public String  redSender;
    public String  orderId;

    /**
     * The boolean field is named isAt, so its getter is isAt() and its setter is setAt(); the
     * field defaults to false.
     */
    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRedSender() {
        return redSender;
    }

    public void setRedSender(String redSender) {
        this.redSender = redSender;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
