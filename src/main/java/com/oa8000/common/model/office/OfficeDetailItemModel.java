/*
 * Public-field line item of an office detail, with goods id, name, spec, unit and quantity all
 * held as strings.
 */
package com.oa8000.common.model.office;

public class OfficeDetailItemModel {

    public String officeGoodsId;
    public String officeName;
    public String number;
    public String spec;
    public String unit;
    public String officeNum;

    public String className;

    public boolean intercepter = false;     // true为服务器返回信息而存在，以过滤显示

}
