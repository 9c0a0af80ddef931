/*
 * Holds a page number and a page size, both set once in the constructor with no setters, so each
 * page needs a new PageBean.
 */
package com.oa8000.libcore.http.oa.param;

/**
 * 分页信息: sent as the request's pageModel.
 */
public class PageBean {

    private int pageNum;
    private int pageSize;

    public PageBean(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
