/*
 * Holds the receipt view of one meeting as plain properties: two strings, unReceiptList and
 * unReceiptNameList, plus a page of MeetingReceiptDetailListModel rows wrapped in OaBasePageModel.
 * Nothing is validated or derived, and every field starts as null.
 */
package com.oa8000.common.model.meeting;

import com.oa8000.common.model.OaBasePageModel;

/**
 * 会议回执Model
 */
public class MeetingReceiptModel {

    private String unReceiptList;
    private String unReceiptNameList;

    public String getUnReceiptList() {
        return unReceiptList;
    }

    public void setUnReceiptList(String unReceiptList) {
        this.unReceiptList = unReceiptList;
    }

    public String getUnReceiptNameList() {
        return unReceiptNameList;
    }

    public void setUnReceiptNameList(String unReceiptNameList) {
        this.unReceiptNameList = unReceiptNameList;
    }

    /**
     * Declared after the string accessors but works the same way: it stays null until
     * setReceiptList is called, and the getter hands back the stored page object itself.
     */
    private OaBasePageModel<MeetingReceiptDetailListModel> receiptList;

    public OaBasePageModel<MeetingReceiptDetailListModel> getReceiptList() {
        return receiptList;
    }

    public void setReceiptList(OaBasePageModel<MeetingReceiptDetailListModel> receiptList) {
        this.receiptList = receiptList;
    }
}
