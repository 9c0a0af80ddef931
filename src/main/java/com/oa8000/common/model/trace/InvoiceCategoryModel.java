/*
 * Public-field holder for one invoice type's id, code and name, plus an isSelected flag that
 * starts false.
 */
package com.oa8000.common.model.trace;

public class InvoiceCategoryModel {

    public String invoice_type_id;
    public String invoice_type_code;
    public String invoice_type_name;
    public boolean isSelected = false;
}
