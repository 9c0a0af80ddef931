/*
 * Binds a group's robots, plus a placeholder entry whose robotId is "+", into rows with icon,
 * name, description and an action label. Three integer flags on the bean decide the action text,
 * its style through RobotUi, and where the description comes from; each flag counts as true only
 * when it equals 1. The action view is registered as a clickable child on every row.
 */
package com.oa8000.chat.chatPage.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.params.ImGroupRobotResponse;
import com.oa8000.chat.robot.service.RobotUi;
import com.oa8000.libcore.views.CustomRoundAngleImageView;

import java.util.List;

public class HtGroupRobotManagerAdapter extends BaseQuickAdapter<ImGroupRobotResponse, BaseViewHolder> {
    public HtGroupRobotManagerAdapter(List<ImGroupRobotResponse> data) {
        super(R.layout.item_ht_group_robot_manager_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ImGroupRobotResponse bean) {
        baseViewHolder.setText(R.id.item_name, bean.getName());
        //基本信息
        CustomRoundAngleImageView icon = baseViewHolder.getView(R.id.item_img);
        // Integer.valueOf(1).equals is used for the comparison, so a null flag counts as false
        // rather than failing.
        boolean isWebhook = Integer.valueOf(1).equals(bean.getIsWebhook());
        boolean isDingyue = Integer.valueOf(1).equals(bean.getAllDingyue());
        boolean isSubscribed = Integer.valueOf(1).equals(bean.getIsSubscribe());

        // The action label is visible only for real robots that are not webhooks. The placeholder
        // and webhook rows hide it.
        baseViewHolder.setGone(R.id.robot_action, !"+".equals(bean.getRobotId()) && !isWebhook);
        TextView actionView = baseViewHolder.getView(R.id.robot_action);
        String actionText;
        // Subscribable robots read either subscribed, with a trailing down-arrow, or subscribe.
        // All others read manage with the arrow.
        if (isDingyue) {
            if (isSubscribed) {
                actionText = mContext.getString(R.string.robot_entry_subscribed) + " ▾";
            } else {
                actionText = mContext.getString(R.string.robot_entry_subscribe);
            }
        } else {
            actionText = mContext.getString(R.string.robot_entry_manage) + " ▾";
        }
        actionView.setText(actionText);

        // The flag is true only for a subscribable robot that is not yet subscribed. That is the
        // same case that gets the plain subscribe text.
        RobotUi.style(actionView, isDingyue && !isSubscribed);

        baseViewHolder.addOnClickListener(R.id.robot_action);
        if ("+".equals(bean.getRobotId())) {
            icon.showHeadImage("+","");
            baseViewHolder.setText(R.id.item_des, bean.getMemo());
            baseViewHolder.setGone(R.id.item_right_arrow, false);
        } else {
            icon.showHeadImage(bean.getName(),"system/" + bean.getIcon());
            String desc;
            // Description priority runs as follows. Webhook robots use the memo. Subscribed robots
            // use the RobotUi summary. All others name who added the robot, falling back to the
            // memo when no adder name is set.
            if (isWebhook) {
                desc = bean.getMemo();
            } else if (isDingyue && isSubscribed) {
                desc = RobotUi.summary(mContext, bean.asRobot());
            } else {
                desc = TextUtils.isEmpty(bean.getAddUserName())
                        ? bean.getMemo()
                        : mContext.getString(R.string.robot_entry_added_by, bean.getAddUserName());
            }
            baseViewHolder.setText(R.id.item_des, desc);
            // The right arrow is hidden for webhook robots and for the placeholder.
            baseViewHolder.setGone(R.id.item_right_arrow, !isWebhook);
        }
    }
}
