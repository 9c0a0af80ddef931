/*
 * Plain public-field holder for one invoice's header data. Amounts, tax ids, check codes and the
 * bill date are all kept as strings, and only trueOrFalse is held as an int.
 */
package com.oa8000.common.model.trace;

public class InvoiceDetailModel {

    public String code;
    public String number;
    public int trueOrFalse;
    public String typeName;
    public String typeId;
    public String sellers;
    public String seller;
    public String sellerTaxId;
    public String checkCode;
    public String checkCodeLastSix;
    public String price;
    public String currentCount;
    public String taxes;
    public String billDate;
    public String remark;
    public String purchaser;
    public String purchaserTaxId;
    public String amount;
}
