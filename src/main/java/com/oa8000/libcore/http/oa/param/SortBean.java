/*
 * Holds the field to order by and the direction as two Strings. Unlike PageBean both have setters,
 * so one instance can be changed and sent again; neither value is checked.
 */
package com.oa8000.libcore.http.oa.param;

/**
 * 排序信息: sent as the request's sortModel.
 */
public class SortBean {

    private String orderName;
    private String orderType;

    public SortBean(String orderName, String orderType) {
        this.orderName = orderName;
        this.orderType = orderType;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
