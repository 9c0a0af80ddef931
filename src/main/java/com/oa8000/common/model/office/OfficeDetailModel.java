/*
 * Pairs one header with its item lines; both start non-null, ready to fill.
 */
package com.oa8000.common.model.office;

import java.util.ArrayList;
import java.util.List;

public class OfficeDetailModel {

    public OfficeDetailIndexModel index = new OfficeDetailIndexModel();
    public List<OfficeDetailItemModel> detail = new ArrayList<>();

}
