/*
 * Binds ImRobotSubscribeBean items to rows of item_ht_my_robot_subscribe_list in one of two modes,
 * fixed by the type passed to the constructor. In mode 0 the right-hand item_cancel view is a
 * subscribe button, styled through RobotUi and reported as a child click. In mode 1 it is plain
 * gray status text that takes no clicks. Both modes report clicks on item_root through the
 * adapter's child-click listener.
 */
package com.oa8000.chat.robot.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.service.RobotUi;
import com.oa8000.libcore.views.CustomRoundAngleImageView;

import java.util.List;

public class HtMyRobotSubscribeAdapter extends BaseQuickAdapter<ImRobotSubscribeBean, BaseViewHolder> {

    /**
     * 列表类型，0 时右侧按钮可点击订阅，1 时只显示状态文字
     */
    private int type = 0;

    /**
     * 构造函数
     *
     * @param data 列表数据
     */
    public HtMyRobotSubscribeAdapter(List<ImRobotSubscribeBean> data, int type) {
        super(R.layout.item_ht_my_robot_subscribe_list, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImRobotSubscribeBean item) {
        boolean exclusive = RobotUi.subscriptionOnly(item);
        // The boolean passed decides whether item_cancel is shown or gone: in mode 1 it is
        // isWebhook != 1, in any other mode it is the subscriptionOnly result computed above.
        helper.setGone(R.id.item_cancel, type == 1 ? item.getIsWebhook() != 1 : exclusive);
        TextView cancel = helper.getView(R.id.item_cancel);
        if (type == 1) {
            // With allDingyue 1 the label comes from isSubscribe (1 gives subscribed, anything
            // else subscribable); otherwise canSelect decides, e.g. canSelect 2 gives
            // robot_entry_added and 0 gives robot_entry_available.
            int label = item.getAllDingyue() == 1
                    ? (item.getIsSubscribe() == 1 ? R.string.robot_entry_subscribed : R.string.robot_entry_subscribable)
                    : (item.getCanSelect() > 0 ? R.string.robot_entry_added : R.string.robot_entry_available);
            cancel.setText(label);
            cancel.setBackgroundColor(Color.TRANSPARENT);
            cancel.setTextColor(Color.GRAY);
            // In mode 1 the view is also never registered as a child click target, so this text
            // stays inert.
            cancel.setClickable(false);
        } else {
            // 已订阅显示“已订阅 ▾”，未订阅显示“订阅”。
            cancel.setText(item.getIsSubscribe() == 1 ? mContext.getString(R.string.robot_entry_subscribed) + " ▾" : mContext.getString(R.string.robot_entry_subscribe));
            // The second argument is true only when not yet subscribed, so the button takes one
            // style for subscribe and another for the subscribed state.
            RobotUi.style(cancel, item.getIsSubscribe() != 1);
        }
        helper.setText(R.id.item_name, item.getName());
        // Only in mode 0, for a robot where subscriptionOnly is true and isSubscribe is 1, the
        // description shows RobotUi.summary; every other case shows the memo.
        helper.setText(R.id.item_des, type == 0 && exclusive && item.getIsSubscribe() == 1 ? RobotUi.summary(mContext, item) : item.getMemo());
        CustomRoundAngleImageView imageView = helper.getView(R.id.item_img);
        // The icon name gets a system/ prefix before it is handed to the head image view together
        // with the robot name.
        imageView.showHeadImage(item.getName(), "system/" + item.getIcon());
        helper.addOnClickListener(R.id.item_root);
        if (type == 0) {
            // Registered only in mode 0, so in mode 1 a tap on the status text reaches no
            // listener.
            helper.addOnClickListener(R.id.item_cancel);
        }
    }
}
