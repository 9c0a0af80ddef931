/*
 * Detail page for one robot, taken from the "muid" and optional "groupId" intent extras. A
 * non-empty groupId switches the page into group mode. On every resume, refreshRobot fetches the
 * robot, fills the header and calls renderActions. renderActions chooses which of the two bottom
 * buttons to show, and with what label and action, from the robot's flags. Most button actions
 * call RobotUi or the robot API, then call refreshRobot again so the buttons match the new state.
 */
package com.oa8000.chat.robot.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyRobotSearchDetailBinding;
import com.oa8000.chat.robot.bean.ImRobotSubscribeBean;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.chat.robot.service.RobotStore;
import com.oa8000.chat.robot.service.RobotUi;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.SingleClickSync;
import com.oa8000.libcore.utils.ToastUtils;

/**
 * 机器人搜索详情页面
 */
public class HtMyRobotSearchDetailActivity extends BaseActivityMVVM<ActivityHtMyRobotSearchDetailBinding, HtMyRobotListVM> {

    /**
     * If this extra equals the robot's muid, "send chat" closes this page instead of opening
     * another chat with the same robot.
     */
    public static final String EXTRA_SOURCE_CHAT_ROBOT_ID = "sourceChatRobotId";

    /**
     * 机器人id
     */
    private String muid;
    /**
     * 群聊id
     */
    private String groupId;
    /**
     * 机器人信息（主动拉取）
     */
    private ImRobotSubscribeBean robotBean;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_robot_search_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A null groupId is treated like an empty one by the TextUtils.isEmpty checks below.
        muid = getIntent().getStringExtra("muid");
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.robot_entry_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshRobot();
    }

    /**
     * 主动拉取机器人信息并刷新底部操作。
     */
    private void refreshRobot() {
        // The response is applied only if the activity is still alive and App.Uuid() is unchanged
        // since the request.
        String uuid = App.Uuid();
        new ImRobotApiManager().robotGetInfo(muid, groupId, bean -> {
            if (isFinishing() || isDestroyed() || !TextUtils.equals(uuid, App.Uuid())) return;
            // If the fetch returns no robot, both bottom buttons are hidden and robotBean is
            // cleared.
            if (bean == null) {
                robotBean = null;
                binding.robotSendChat.setVisibility(View.GONE);
                binding.robotSubscribe.setVisibility(View.GONE);
                return;
            }
            // Later refreshes and actions use the id returned by the server, not the one from the
            // intent.
            muid = bean.getRobotId();
            robotBean = bean;
            // The fetched robot is written to RobotStore only outside a group.
            if (TextUtils.isEmpty(groupId)) {
                RobotStore.update(mContext, uuid, bean);
            }
            binding.robotImage.showHeadImage(bean.getName(), "system/" + bean.getIcon());
            binding.robotName.setText(bean.getName());
            binding.robotMemo.setText(bean.getMemo());
            // Clears the preview left by an earlier refresh so that previews do not pile up.
            binding.robotMsgPreviewLayout.removeAllViews();
            if (!TextUtils.isEmpty(bean.getMsgPreview())) {
                TextView textView = new TextView(mContext);
                textView.setText(bean.getMsgPreview());
                binding.robotMsgPreviewLayout.addView(textView);
            }
            renderActions();
        });
    }

    /**
     * Resets visibility, enabled state, label, style and click handler, because a previous render
     * may have disabled the button or set another action.
     */
    private void button(TextView textView, int resId, boolean primary, Runnable action) {
        textView.setVisibility(View.VISIBLE);
        textView.setEnabled(true);
        textView.setText(resId);
        RobotUi.style(textView, primary);
        textView.setOnClickListener(view -> action.run());
    }

    /**
     * 按 canAddToGroup / allDingyue / allGroupAt / canTalk / canSelect 渲染底部操作。
     */
    private void renderActions() {
        // Both buttons start hidden, so only the ones a branch below sets up are shown.
        binding.robotSendChat.setVisibility(View.GONE);
        binding.robotSubscribe.setVisibility(View.GONE);
        boolean group = !TextUtils.isEmpty(groupId);
        // A robot that is subscribed and has allDingyue set gets an edit button and a cancel
        // button; the cancel button re-renders the page when it completes.
        if (robotBean.getAllDingyue() == 1 && robotBean.getIsSubscribe() == 1) {
            button(binding.robotSubscribe, R.string.robot_entry_edit, true,
                    () -> RobotUi.subscribe(mContext, robotBean, groupId));
            button(binding.robotSendChat, R.string.robot_cancel_subscribe, false,
                    () -> RobotUi.cancel(mContext, robotBean, groupId, this::refreshRobot));
        } else if (!group && robotBean.isCanTalk()) {
            button(binding.robotSendChat, R.string.robot_send_chat, true, () -> {
                // Stops double taps and taps made after the page has started closing.
                if (isFinishing() || SingleClickSync.clickLock(binding.robotSendChat)) return;
                String sourceChatRobotId = getIntent().getStringExtra(EXTRA_SOURCE_CHAT_ROBOT_ID);
                if (!TextUtils.isEmpty(sourceChatRobotId) && sourceChatRobotId.equals(robotBean.getMuid())) {
                    finish();
                } else {
                    RobotUi.chat(mContext, robotBean);
                }
            });
        } else if (group && (robotBean.getAllGroupAt() == 1 || robotBean.isCanTalk())) {
            // Integer.valueOf(0).equals is false for a null getCanAddToGroup, so only an explicit
            // 0 shows the disabled "not allowed" button.
            if (Integer.valueOf(0).equals(robotBean.getCanAddToGroup())) {
                button(binding.robotSendChat, R.string.robot_entry_not_allowed, false, () -> { });
                binding.robotSendChat.setEnabled(false);
            } else if (robotBean.getCanSelect() > 0) {
                button(binding.robotSendChat, R.string.chat_robot_remove, false,
                        () -> RobotUi.confirm(mContext, getString(R.string.chat_robot_remove), getString(R.string.chat_robot_remove_dialog_title_sure), () ->
                                new ImRobotApiManager().robotKickFromGroup(robotBean.getRobotId(), groupId, result -> {
                                    ToastUtils.showShort(getString(R.string.chat_remove_success));
                                    refreshRobot();
                                })));
            } else {
                // Otherwise the button adds the robot to the group, then shows a toast and
                // refreshes.
                button(binding.robotSendChat, R.string.chat_robot_add, true,
                        () -> new ImRobotApiManager().robotAddToGroup(robotBean.getRobotId(), groupId, result -> {
                            ToastUtils.showShort(getString(R.string.chat_page_add_success));
                            refreshRobot();
                        }));
            }
        }
        // Unsubscribed subscribe-all robots get this action, labelled for the group when groupId is set.
        if (robotBean.getAllDingyue() == 1 && robotBean.getIsSubscribe() != 1) {
            // This can add a subscribe button next to a chat or group button from above; for
            // example, an unsubscribed group robot can show both "add" and "subscribe".
            button(binding.robotSubscribe, group ? R.string.robot_entry_group : R.string.robot_entry_subscribe, true,
                    () -> RobotUi.subscribe(mContext, robotBean, groupId));
        }
    }
}
