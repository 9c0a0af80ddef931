/*
 * Serializable record for one selectable office goods item: id, name, number, spec, unit, stock
 * count and a check flag.
 */
package com.oa8000.common.model.office;

import java.io.Serializable;

public class OfficeChooseModel implements Serializable{

    public String office_goods_id;		/*办公用品ID*/
    public String office_name;			/*办公用品名称*/
    public String office_number;
    public String office_spec;			/*规格*/
    public String office_unit;			/*单位*/
    public int inventory_num;			/*库存*/

    public String class_name;

    /**
     * Selection state; starts false, so new items are unchecked.
     */
    public boolean check;

}
