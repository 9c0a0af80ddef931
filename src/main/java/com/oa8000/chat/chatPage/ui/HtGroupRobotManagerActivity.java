/*
 * Lists the robots in a group, led by a synthetic "+" entry for adding one. onRefreshData asks the
 * view model for the group's robots and rebuilds robotResponseList in place, which the adapter
 * reads directly. Refreshes run on every onResume, on the "im_group_detail_update_reload" bus
 * event, and after a subscription change or a robot removal. Item taps route by robot id and flags
 * to the add, webhook or subscribe flows. Child taps open either a subscription menu or a
 * detail/remove sheet.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.adapter.HtGroupRobotManagerAdapter;
import com.oa8000.chat.chatPage.net.params.ImGroupRobotResponse;
import com.oa8000.chat.chatPage.vm.HtGroupRobotVM;
import com.oa8000.chat.databinding.ActivityHtChatGroupRobotManagerBinding;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.chat.robot.service.RobotUi;
import com.oa8000.chat.robot.ui.HtMyRobotAddListActivity;
import com.oa8000.chat.robot.ui.HtMyRobotSearchDetailActivity;
import com.oa8000.chat.robot.ui.HtMyRobotWebhookDetailActivity;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.BottomFillDialog;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupManager;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ScreenUtils;
import com.oa8000.libcore.utils.SingleClickSync;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:群有关机器人管理页
 */
public class HtGroupRobotManagerActivity extends BaseActivityMVVM<ActivityHtChatGroupRobotManagerBinding, HtGroupRobotVM> {
    private String groupId;
    /**
     * The adapter holds this same instance, so it is cleared and refilled rather than reassigned.
     */
    private List<ImGroupRobotResponse> robotResponseList = new ArrayList<>();
    private HtGroupRobotManagerAdapter htGroupRobotManagerAdapter;

    private ImGroupRobotResponse addRobot;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_group_robot_manager;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setWhiteBg(true);
        binding.navBar.setNavigationTitle(getString(R.string.chat_robot_manage));
        // Pull-to-refresh and load-more are off, so onRefreshData is the only way the list
        // updates.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        htGroupRobotManagerAdapter = new HtGroupRobotManagerAdapter(robotResponseList);
        binding.recyclerView.setAdapter(htGroupRobotManagerAdapter);
        // Converts 15dp to pixels for the item decoration's spacing.
        int dp15 = (int) ScreenUtils.dip2px(mContext, 15f);
        binding.recyclerView.addItemDecoration(new CommonItemDecoration(0, dp15, dp15));

        /* item点击事件
         * 如果是添加●机器人：跳转【添加●机器人】页面
         * 如果是机器人：
         * 	---->如果是webhook 机器人：
         * 			跳转【title】机器人
         *   ---->订阅机器人，直接订阅
         */

        htGroupRobotManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Handling goes ahead only when clickLock returns false.
            if (!SingleClickSync.clickLock(view)) {
                //下标越界时直接返回
                if (position < 0 || position >= robotResponseList.size()) {
                    return;
                }
                ImGroupRobotResponse item = robotResponseList.get(position);
                // "+" is the sentinel id of addRobot, built at the end of initData.
                if ("+".equals(item.getRobotId())) {
                    //添加机器人
                    startActivity(new Intent(mContext, HtMyRobotAddListActivity.class).putExtra("groupId", groupId));
                } else {
                    // 公有机器人 	自订阅             		 - 直接订阅
                    // 私有机器人	webhook   		 - 页面 【title】机器人
                    if (Integer.valueOf(1).equals(item.getIsWebhook())) {
                        //webhook机器人
                        //跳转【title】机器人
                        startActivity(new Intent(mContext, HtMyRobotWebhookDetailActivity.class).putExtra("groupId", groupId).putExtra("muid", item.getMuid()).putExtra("name", item.getName()).putExtra("icon", item.getIcon()).putExtra("memo", item.getMemo()));
                    } else {
                        //is_dingyue
                        if (Integer.valueOf(1).equals(item.getAllDingyue())) {
                            // Only robots with allDingyue of 1 are subscribed on tap. Robots with
                            // neither flag set do nothing. Comparing through
                            // Integer.valueOf(1).equals makes a null flag count as not 1 instead
                            // of failing on unboxing.
                            RobotUi.subscribe(mContext, item.asRobot(), groupId);
                        }
                    }
                }
            }
        });

        htGroupRobotManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!SingleClickSync.clickLock(view)) {
                //下标越界时直接返回
                if (position < 0 || position >= robotResponseList.size()) {
                    return;
                }
                ImGroupRobotResponse item = robotResponseList.get(position);
                // Robots with allDingyue of 1 get the subscribe/unsubscribe menu, which refreshes
                // the list when done.
                if (Integer.valueOf(1).equals(item.getAllDingyue())) {
                    //这里有两种情况 要么订阅，要么取消订阅
                    RobotUi.subscriptionMenu(mContext, item.asRobot(), groupId, () -> {
                        //刷新页面
                        onRefreshData();
                    });
                } else {
                    //提供查看详情、移除
                    new BottomFillDialog.Builder(mContext)
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCanCancel(true)
                            .setIsClickDismiss(true)
                            .addMenu(getString(R.string.robot_entry_detail), v -> {
                                startActivity(new Intent(mContext, HtMyRobotSearchDetailActivity.class).putExtra("groupId", groupId).putExtra("muid", item.getRobotId()));
                            })
                            .addMenu(getString(R.string.chat_robot_remove), v -> {
                                // After confirmation, the robot is removed from the group, and the
                                // list is reloaded whatever the result is.
                                RobotUi.confirm(mContext, getString(R.string.chat_robot_remove), getString(R.string.chat_robot_remove_dialog_title_sure), () -> {
                                    //删除机器人
                                    ImRobotApiManager apiManager = new ImRobotApiManager();
                                    apiManager.robotKickFromGroup(item.getRobotId(), groupId, result -> {
                                        onRefreshData();
                                    });
                                });
                            })
                            .create().show();
                }

            }
        });

        // One add entry is built here and re-added on every refresh.
        addRobot = new ImGroupRobotResponse();
        addRobot.setRobotId("+");
        addRobot.setName(getString(R.string.chat_robot_add));
        addRobot.setIcon("");
        addRobot.setMemo(getString(R.string.chat_robot_add_robot_memo));

    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        LiveEventBus.get("im_group_detail_update_reload", ImGroup.class)
                .observe(this, imGroup -> {
                    onRefreshData();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefreshData();
    }

    private void onRefreshData() {
        viewModel.getRobotsInGroup(groupId, robots -> {
            // The callback can arrive after the page has closed. A null result returns before
            // clear(), so the previous list stays on screen.
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (robots == null) {
                return;
            }
            robotResponseList.clear();
            ImGroup imGroup = new ImGroupRepository(mContext).getOneByUuid(groupId);
            //管理员的权限
            List<ImGroupManager> groupManagerList = new ImGroupManagerRepository(mContext).searchGroupManagerByGroupId(groupId);
            boolean isManager = false;
            if (groupManagerList != null && groupManagerList.size() > 0) {
                for (int i = 0; i < groupManagerList.size(); i++) {
                    if ("G011".equals(groupManagerList.get(i).getManagerType())) {
                        isManager = groupManagerList.get(i).getStatus() == 1;
                    }
                }
            }

            // "+" is shown when there is no active "G011" record, or when the group position is
            // 100 or 99. For example, an active record with position 0 hides it.
            if (isManager) {
                boolean isMaster = imGroup != null && (imGroup.getGroupPosition() == 100 || imGroup.getGroupPosition() == 99);
                if (isMaster) {
                    //是群主
                    robotResponseList.add(addRobot);
                }
            } else {
                robotResponseList.add(addRobot);
            }


            // Robots are appended after "+", so the add entry stays first.
            if (robots != null && !robots.isEmpty()) {
                robotResponseList.addAll(robots);
            }

            // The whole list is rebound, because it was rebuilt from scratch.
            htGroupRobotManagerAdapter.notifyDataSetChanged();
        });
    }

}
