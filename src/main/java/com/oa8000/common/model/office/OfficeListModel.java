/*
 * Public-field row for an office list, joining purchase data (quantity, date, purchaser, detail
 * id) with the item's number, spec, unit, use memo, interval days and trace state.
 */
package com.oa8000.common.model.office;

import com.oa8000.common.entity.RecordTime;

public class OfficeListModel {

    public String goods_name;
    public String office_name;
    public int purchase_num;
    public int intervalDays;
    public int traceState;

    public String office_number;
    public String office_spec;
    public String office_unit;
    public String use_memo;

    public RecordTime purchase_date;

    public String office_use_index_id;
    public String purchase_user_id;
    public String class_name;
    public String office_purchase_detail_id;

}
