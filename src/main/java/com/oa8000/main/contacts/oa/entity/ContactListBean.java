/*
 * Holds one page of contact results: the page's ContactBean rows, paging counters and a count per
 * index letter. Every field is a plain getter/setter pair with no checks. The counters are boxed
 * Integer, so they are null when never set, and unboxing them without a check throws.
 */
package com.oa8000.main.contacts.oa.entity;

import com.google.gson.internal.LinkedTreeMap;
import com.oa8000.libcore.roomdb.bean.ContactBean;

import java.util.List;

public class ContactListBean {

    /**
     * 各字母索引数量
     */
    private LinkedTreeMap<String, Integer> indexNum;

    /**
     * 总页数
     */
    private Integer pageCount;

    /**
     * 查询总条数
     */
    private Integer queryTotalCount;

    /**
     * 当前页码
     */
    private Integer pageNum;

    /**
     * 列表数据
     */
    private List<ContactBean> PageList;

    public LinkedTreeMap<String, Integer> getIndexNum() {
        return indexNum;
    }

    public void setIndexNum(LinkedTreeMap<String, Integer> indexNum) {
        this.indexNum = indexNum;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getQueryTotalCount() {
        return queryTotalCount;
    }

    public void setQueryTotalCount(Integer queryTotalCount) {
        this.queryTotalCount = queryTotalCount;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public List<ContactBean> getPageList() {
        return PageList;
    }

    public void setPageList(List<ContactBean> pageList) {
        PageList = pageList;
    }
}
