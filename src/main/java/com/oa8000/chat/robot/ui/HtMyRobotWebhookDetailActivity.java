/*
 * Shows a custom robot's avatar, name and description, plus the name of the group the robot
 * belongs to. When a name arrives in the intent, the extras fill the header directly; otherwise
 * the header is fetched by group id through ImRobotApiManager. The group name is loaded separately
 * by the same group id through ImSessionUtil. The next button only shows a tip toast.
 */
package com.oa8000.chat.robot.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyRobotWebhookDetailBinding;
import com.oa8000.chat.msgReceiver.utils.ImSessionUtil;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;

/**
 * 自定义机器人详情
 */
public class HtMyRobotWebhookDetailActivity extends BaseActivityMVVM<ActivityHtMyRobotWebhookDetailBinding, HtMyRobotListVM> {

    private String groupId;
    private String muid;
    private String name;
    private String icon;
    private String memo;

    // 注册界面跳转
    private ActivityResultLauncher<Intent> resultLauncherInput;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_robot_webhook_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();

        // All five extras are plain strings and may be absent; groupId drives both the robot
        // lookup and the group lookup.
        groupId = getIntent().getStringExtra("groupId");
        muid = getIntent().getStringExtra("muid");
        name = getIntent().getStringExtra("name");
        icon = getIntent().getStringExtra("icon");
        memo = getIntent().getStringExtra("memo");
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBar.setNavigationTitle(getString(R.string.robot_custom_robot));
        if(!StringUtils.isEmpty(name)){
            // The avatar path is the icon name with a "system/" prefix, built the same way in both
            // branches.
            binding.robotImage.showHeadImage(name, "system/" + icon);
            binding.robotName.setText(name);
            binding.robotDesc.setText(memo);
        } else {
            ImRobotApiManager robotApiManager = new ImRobotApiManager();
            // Without a name in the extras, the fetched bean fills the same three views
            // asynchronously.
            robotApiManager.robotWebhookBase(groupId, bean -> {
                binding.robotImage.showHeadImage(bean.getName(), "system/" + bean.getIcon());
                binding.robotName.setText(bean.getName());
                binding.robotDesc.setText(bean.getMemo());
            });
        }

        // 获取群信息
        ImSessionUtil sessionUtil = new ImSessionUtil(mContext);
        // The group name is set only when a group is found for the id; otherwise the label keeps
        // its layout text.
        sessionUtil.getImGroupByUuid(groupId, bean -> {
            if(bean != null){
                // 群名称
                binding.robotGroup.setText(bean.getName());
            }
        });

        binding.btnNext.setOnClickListener(v -> {
            ToastUtils.showShort(getString(R.string.robot_next_tips));
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // 活动结果监听
        resultLauncherInput = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // An OK result that carries data replaces only the robot name label with the
                    // returned content.
                    if(result.getResultCode() == RESULT_OK){
                        Intent intent = result.getData();
                        if(intent != null) {
                            String printStr = intent.getStringExtra("content");
                            binding.robotName.setText(printStr);
                        }
                    }
                });
    }
}
