/*
 * Groups one invoice's fields, each as an InvoiceTempModel, with a listIndex kept as a string and
 * an isSelecter flag that starts false.
 */
package com.oa8000.common.model.trace;

public class InvoiceTempListModel {

    public InvoiceTempModel invoiceCode; //发票代码
    public InvoiceTempModel invoiceCategory; //发票类别
    public InvoiceTempModel invoiceDate; //发票开具日期
    public InvoiceTempModel invoiceNumber; //发票号码
    public InvoiceTempModel invoiceTotalTaxes; //发票税额
    public InvoiceTempModel invoiceTotalPrice;
    public InvoiceTempModel invoiceTotalAmount; //发票金额
    public String listIndex; //顺序
    public boolean isSelecter=false;
}
