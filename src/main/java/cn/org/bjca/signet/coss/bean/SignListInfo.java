/*
 * Query for getSignList: CossApiCore.cossGetSignList sends the list type by enum name, or null
 * when unset, and the dates and paging values as given.
 */
package cn.org.bjca.signet.coss.bean;

import cn.org.bjca.signet.coss.enums.SignListType;

/**
 * Query of the signing task list.
 */
public class SignListInfo {

    private SignListType signListType;
    /**
     * Dates travel as plain strings; no format or order check happens on this side.
     */
    private String beginDate;
    private String endDate;
    /**
     * pageNum and pageSize are sent as is, 0 when never set; nothing here checks their range.
     */
    private int pageNum;
    private int pageSize;

    public SignListType getSignListType() {
        return signListType;
    }

    public void setSignListType(SignListType signListType) {
        this.signListType = signListType;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
