/*
 * Binds each HtPlatformTodoListModel to one row of a to-do list. The row shows the handle type
 * name, the title, the update time formatted to the minute, and a status label taken from is_deal.
 * All text is set on every bind, so recycled rows never keep values from an earlier item.
 */
package com.oa8000.main.platform.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.main.R;
import com.oa8000.main.platform.entity.HtPlatformTodoListModel;

import java.util.Date;
import java.util.List;

/**
 * <p>
 * Description: 统一待办列表适配器
 * </p>
 */
public class HtUnifiedTodoListAdapter extends BaseQuickAdapter<HtPlatformTodoListModel, BaseViewHolder> {

    public HtUnifiedTodoListAdapter(int layoutResId, List<HtPlatformTodoListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HtPlatformTodoListModel item) {
        helper.setText(R.id.tv_handle_type_name,item.getHnd_type_n());
        helper.setText(R.id.tv_handle_title,item.getTitle());
        // The update time goes through new Date(...) and is formatted as "yyyy-MM-dd HH:mm", so
        // seconds are dropped.
        String time = DateUtils.formateDate(new Date(item.getUpdate_time()), "yyyy-MM-dd HH:mm");
        helper.setText(R.id.tv_handle_time,time);

        // Only is_deal 0 shows "进行中" (in progress). Every other value, including 1 or any
        // unexpected code, shows "已处理" (handled).
        if (item.getIs_deal() == 0){
            helper.setText(R.id.tv_handle_stutas,"进行中");
        }else {
            helper.setText(R.id.tv_handle_stutas,"已处理");
        }
    }
}
