/*
 * Holds a meeting's receipt and reminder settings: the meeting and receipt IDs, an int marking
 * whether a receipt is wanted, a remind switch with an awake interval and type, three separate
 * channel flags for system message, mobile and email, and free memo and other-data text. Each
 * accessor stores or returns its field unchanged, so ints start at 0 and strings at null.
 */
package com.oa8000.common.model.meeting;

/**
 * 会议回执.
 */
public class MeetingReceiptDetailModel {
    /**
     * 会议ID.
     */
    private String meetingId;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getEoReceiptId() {
        return eoReceiptId;
    }

    public void setEoReceiptId(String eoReceiptId) {
        this.eoReceiptId = eoReceiptId;
    }

    public int getReceipt() {
        return receipt;
    }

    public void setReceipt(int receipt) {
        this.receipt = receipt;
    }

    /**
     * remind, awakeNum and awakeType are independent; nothing here requires an interval or type
     * when remind is 1, or clears them when it is 0.
     */
    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public int getAwakeNum() {
        return awakeNum;
    }

    public void setAwakeNum(int awakeNum) {
        this.awakeNum = awakeNum;
    }

    public String getAwakeType() {
        return awakeType;
    }

    public void setAwakeType(String awakeType) {
        this.awakeType = awakeType;
    }

    /**
     * The three channel flags are separate ints, so any combination of them, including none, can
     * be set at once.
     */
    public int getSysmessageFlg() {
        return sysmessageFlg;
    }

    public void setSysmessageFlg(int sysmessageFlg) {
        this.sysmessageFlg = sysmessageFlg;
    }

    public int getMobileFlg() {
        return mobileFlg;
    }

    public void setMobileFlg(int mobileFlg) {
        this.mobileFlg = mobileFlg;
    }

    public int getEmailFlg() {
        return emailFlg;
    }

    public void setEmailFlg(int emailFlg) {
        this.emailFlg = emailFlg;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Free text whose structure this class never checks.
     */
    public String getOtherData() {
        return otherData;
    }

    public void setOtherData(String otherData) {
        this.otherData = otherData;
    }

    /**
     * 事务改进回执ID.
     */
    private String eoReceiptId;
    /**
     * 是否回执.
     */
    private int receipt;


    /**
     * 是否提醒 0,1.
     */
    private int remind;

    /**
     * 唤醒间隔.
     */
    private int awakeNum;

    /**
     * 唤醒类型.
     */
    private String awakeType;

    /**
     * 系统消息.
     */
    private int sysmessageFlg;


    /**
     * 手机提醒.
     */
    private int mobileFlg;


    /**
     * 邮件提醒.
     */
    private int emailFlg;


    /**
     * 备注.
     */
    private String memo;


    /**
     * 其他数据.
     */
    private String otherData;
}
