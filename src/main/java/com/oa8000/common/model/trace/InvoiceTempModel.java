/*
 * Two public string fields, h and v, with no behavior.
 */
package com.oa8000.common.model.trace;

public class InvoiceTempModel {

    public String h;  //标题文字
    public String v; //值
}
