/*
 * Carries the paging and filter input for a signing list query: a date range as Strings, a page
 * number and size, and a status enum. If not set, the two ints default to 0, and the date Strings
 * and the status default to null.
 */
package cn.org.bjca.unifysdk.bean.unify;

import cn.org.bjca.unifysdk.enums.BJCASignListType;

/**
 * 签名列表参数
 */
public class BJCASignListInfo {
    /**
     * 开始日期
     */
    private String beginDate;
    /**
     * 结束日期
     */
    private String endDate;
    /**
     * 第几页
     */
    private int pageNum;

    /**
     * 每页条数
     */
    private int pageSize;

    /**
     * 查询状态
     */
    private BJCASignListType status;

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public BJCASignListType getStatus() {
        return status;
    }

    /**
     * Stored as given. Nothing here checks its format or that it comes before endDate.
     */
    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Any int is accepted, including 0 or a negative value. Whether page numbering starts at 0 or
     * 1 is left to the code that consumes this object.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(BJCASignListType status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BJCASignListInfo{" +
                "pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", beginDate='" + beginDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", status=" + status +
                '}';
    }
}
