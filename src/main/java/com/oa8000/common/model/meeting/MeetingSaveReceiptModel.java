/*
 * Carries the outcome of saving a meeting receipt: an alert message, a close-page flag and the
 * receipt ID. All three are strings that start as null and are stored without checks.
 */
package com.oa8000.common.model.meeting;

/**
 * 会议回执 entity
 */
public class MeetingSaveReceiptModel {

    //警告信息
    private String alertMsg;

    public String getAlertMsg() {
        return alertMsg;
    }

    public void setAlertMsg(String alertMsg) {
        this.alertMsg = alertMsg;
    }

    //是否关闭页面
    private String closeFlg;

    /**
     * The flag is a String rather than a boolean, so its accepted values come from whoever sets
     * and reads it, not from this class.
     */
    public String getCloseFlg() {
        return closeFlg;
    }

    public void setCloseFlg(String closeFlg) {
        this.closeFlg = closeFlg;
    }

    //回执ID
    private String receiptId;

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }
}
