/*
 * One salary bill cell: item key, name, value, type code, changed value and display width.
 */
package com.oa8000.common.model.salary;

public class SalaryValueModel {

    public String detailBillId;
    public String detailInfoSmall;
    public String detailInfoSmallName;
    public String detailInfoValue;
    public int detailValueType;
    public String changeValue;

    public int detailValueWidth;
}
