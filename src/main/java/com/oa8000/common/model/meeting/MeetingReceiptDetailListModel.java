/*
 * Holds one receipt row: a user name, an int receipt code, a memo and a time.
 */
package com.oa8000.common.model.meeting;

import java.io.Serializable;
import java.util.Date;

public class MeetingReceiptDetailListModel implements Serializable {
    private String userName;
    /**
     * receipt defaults to 0 when unset, and no range is checked.
     */
    private int receipt;
    private String memo;
    private Date time;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Date getTime() {
        return time;
    }

    /**
     * Date is mutable and stored by reference, so edits to it after this call show through
     * getTime.
     */
    public void setTime(Date time) {
        this.time = time;
    }
}
