/*
 * Binds ImRobotListSelectBean items to rows of item_my_robot_selector_list, showing each item's
 * name and a check mark that is visible only while the item's isCheck flag is true.
 */
package com.oa8000.chat.robot.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.robot.bean.ImRobotListSelectBean;

import java.util.List;

public class HtMyRobotSelectorListAdapter extends BaseQuickAdapter<ImRobotListSelectBean, BaseViewHolder> {


    /**
     * 构造函数
     */
    public HtMyRobotSelectorListAdapter(List<ImRobotListSelectBean> data) {
        super(R.layout.item_my_robot_selector_list, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ImRobotListSelectBean item) {

        helper.setText(R.id.item_name, item.getName());
        // The check view is switched per bind, so a recycled row always takes the current item's
        // state and never keeps the last one.
        helper.setVisible(R.id.item_check, item.isCheck());

    }
}
