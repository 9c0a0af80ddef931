/*
 * Carries one page of query results of element type T, with the page number, page count and total
 * match count; the class computes none of these and does not check that they agree.
 */
package com.oa8000.common.model;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据：页码、总页数、总条数与当前页列表
 */
public class OaBasePageModel<T> implements Serializable {

    private int pageNum;
    private int pageCount;
    private int queryTotalCount;
    private List<T> pageList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getQueryTotalCount() {
        return queryTotalCount;
    }

    public void setQueryTotalCount(int queryTotalCount) {
        this.queryTotalCount = queryTotalCount;
    }

    public List<T> getPageList() {
        return pageList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getPageList.
     */
    public void setPageList(List<T> pageList) {
        this.pageList = pageList;
    }
}
