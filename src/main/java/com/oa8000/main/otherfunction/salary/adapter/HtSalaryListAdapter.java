/*
 * Binds each SalaryListModel to one item_salary_list row, showing its salary period, creation time
 * and bill state name.
 */
package com.oa8000.main.otherfunction.salary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.model.salary.SalaryListModel;
import com.oa8000.main.R;

import java.util.List;

public class HtSalaryListAdapter extends BaseQuickAdapter<SalaryListModel, BaseViewHolder> {

    public HtSalaryListAdapter(List<SalaryListModel> data) {
        super(R.layout.item_salary_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SalaryListModel item) {
        holder.setText(R.id.salaryTime, item.salaryTime);
        // The creation time is an object, so the text from its getTimeS() is shown rather than the
        // field itself.
        holder.setText(R.id.salaryCreateTime, item.salaryCreateTime.getTimeS());
        holder.setText(R.id.salaryBillStateName, item.salaryBillStateName);

    }
}
