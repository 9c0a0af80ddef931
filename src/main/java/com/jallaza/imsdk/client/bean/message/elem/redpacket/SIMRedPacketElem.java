/*
 * Message element for a red packet. It holds an order id, the sender, display text and an at flag,
 * each a public field that is also reachable through plain getters and setters.
 */
package com.jallaza.imsdk.client.bean.message.elem.redpacket;

import com.jallaza.imsdk.client.bean.message.elem.SIMElem;

public class SIMRedPacketElem extends SIMElem {

    public String orderId;
    public String redSender;
    public String text;
    /**
     * Starts as false; setAt and isAt write and read this same field.
     */
    public boolean isAt = false;

    public String getOrderId() {
        return orderId;
    }

    public String getRedSender() {
        return redSender;
    }

    public String getText() {
        return text;
    }

    public boolean isAt() {
        return isAt;
    }

    public void setAt(boolean at) {
        isAt = at;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRedSender(String redSender) {
        this.redSender = redSender;
    }

    public void setText(String text) {
        this.text = text;
    }
}
