/*
 * Message element announcing a red packet event. It carries the order id, the account and name of
 * the user who acted, the account and name of the receiver, and a list of senders. Each field is
 * public and also reachable through plain getters and setters, with no checks on the values.
 */
package com.sellalia.imsdk.bean.message.elem;


import java.util.List;

public class SIMRedPacketNoticeElem extends SIMElem {
    public String orderId;
    public String opUserAccount;
    public String opUserName;
    public String receiverAccount;
    public String receiverName;
    /**
     * setRedSender stores the given list as it is, and getRedSender returns that same reference,
     * so changes made through either one are shared.
     */
    public List<RedSenderElem> redSender;

    public String getOpUserAccount() {
        return opUserAccount;
    }

    public String getOpUserName() {
        return opUserName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getReceiverAccount() {
        return receiverAccount;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public List<RedSenderElem> getRedSender() {
        return redSender;
    }

    public void setOpUserAccount(String opUserAccount) {
        this.opUserAccount = opUserAccount;
    }

    public void setOpUserName(String opUserName) {
        this.opUserName = opUserName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setReceiverAccount(String receiverAccount) {
        this.receiverAccount = receiverAccount;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setRedSender(List<RedSenderElem> redSender) {
        this.redSender = redSender;
    }

    /**
     * A static nested class, so entries can be built without a notice instance; each entry pairs a
     * sender name with an account.
     */
    public static class RedSenderElem {
        public String name;
        public String account;

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
