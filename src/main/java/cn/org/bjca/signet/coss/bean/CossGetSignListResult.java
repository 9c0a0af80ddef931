/*
 * One page of signing tasks from the getSignList answer: paging counters plus the tasks on that
 * page, on top of the base code, message and certificate state. Every counter is taken as sent,
 * with no check that they agree with each other or with the list, and each is 0 when the answer
 * omits it.
 */
package cn.org.bjca.signet.coss.bean;

import java.util.List;

/**
 * One page of the user's signing tasks.
 */
public class CossGetSignListResult extends CossResultBase {

    private int pageNum;
    private int pageSize;
    private int currentNum;
    private int totalNum;
    private int totalPage;
    /**
     * Tasks on this page; null rather than empty when the answer carries no list.
     */
    private List<SignData> signList;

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

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<SignData> getSignList() {
        return signList;
    }

    public void setSignList(List<SignData> signList) {
        this.signList = signList;
    }
}
