/*
 * Holds one page of contact results from the fetchAddressDataForMobile request in
 * OaContactNetApi.searchContacts: the contact rows, the page and total counts, and an index map
 * from string keys to integers.
 */
package com.oa8000.libcore.oacontact;

import com.google.gson.internal.LinkedTreeMap;
import com.oa8000.libcore.roomdb.bean.ContactBean;

import java.util.List;

public class ContactListBean {
    /**
     * Gson's LinkedTreeMap keeps keys in insertion order, so the index order is the order in which
     * the map was filled.
     */
    private LinkedTreeMap<String, Integer>  indexNum;
    private Integer pageCount;
    private Integer queryTotalCount;

    private Integer pageNum;
    /**
     * The field name starts with a capital letter; if the response is mapped by field name,
     * renaming it changes which key is read.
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
