package com.oa8000.common.model.trace;

/**
 * Every value is kept as a String, including the amounts. isSelecter is local selection state and
 * starts false.
 */
public class InvoiceListModel {

    public String invoice_bill_date; //发票开票时间
    public String invoice_code; //发票代码
    public String invoice_id; //发票ID
    public String invoice_number; //发票号码
    public String invoice_purchaser; //采购方
    public String invoice_sellers; //销售方
    public String invoice_total_amount; //发票总金额
    public String invoice_total_price; //发票总价格
    public String invoice_total_taxes; //发票总税额
    public String invoice_true; //真假发票
    public String invoice_type; //发票类型
    public String flag;
    public boolean isSelecter = false;
}
