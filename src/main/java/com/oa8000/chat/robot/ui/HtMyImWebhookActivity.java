/*
 * Shows and toggles the built-in webhook robot, either the user's own (no groupId) or a group's.
 * initParam picks type 0 or 1 from the groupId extra, and both the read and the toggle request use
 * that type and groupId. initData sets the title, loads the state and attaches the switch
 * listener. Each switch change sends 1 or 0 and then reloads the state from the server. getState
 * renders the switch, status text, description, URL and copy button from the returned bean.
 */
package com.oa8000.chat.robot.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyImWebhookBinding;
import com.oa8000.chat.robot.service.ImRobotApiManager;
import com.oa8000.chat.robot.vm.HtMyRobotListVM;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.Date;
import java.util.Locale;

/**
 * oa 应用webhook配置界面
 */
public class HtMyImWebhookActivity extends BaseActivityMVVM<ActivityHtMyImWebhookBinding, HtMyRobotListVM> {
    /**
     * 0:普通webhook  1：群webhook
     */
    private int webhookType = 0;

    /**
     * Holds an empty string, never null, once initParam has run.
     */
    private String groupId = "";

    private String title = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_im_webhook;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A missing extra yields null here, which the check below turns into "".
        groupId = getIntent().getStringExtra("groupId");
        title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(groupId)) {
            //我的webhook
            groupId = "";
            webhookType = 0;
        } else {
            //群webhook
            webhookType = 1;
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(title);
        getState();
        // After a toggle the screen reloads state from the server instead of trusting the switch
        // position.
        binding.myImRobotSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //打开
                    new ImRobotApiManager().webhookBuiltinToggle(webhookType, groupId, 1, bean -> {
                        getState();
                    });
                } else {
                    //关闭
                    new ImRobotApiManager().webhookBuiltinToggle(webhookType, groupId, 0, bean -> {
                        getState();
                    });
                }

            }
        });
    }

    private void getState() {
        new ImRobotApiManager().webhookBuiltinGet(webhookType, groupId, bean -> {
            if (bean != null) {
                // There are three display states. Both flags 1 means on, with the copy button
                // shown. A system flag of 0 greys out the switch. Any other combination, such as
                // enabled 0 with system 1, shows the switch off but usable.
                if (bean.getIsEnable() == 1 && bean.getIsSysEnable() == 1) {
                    binding.myImRobotSwitch.setChecked(true);
                    binding.myImRobotSwitch.setEnabled(true);
                    binding.myImRobotState.setText(getString(R.string.chat_webhook_robot_open));
                    binding.myImRobotLinkBtn.setVisibility(View.VISIBLE);
                } else if (bean.getIsSysEnable() == 0) {
                    binding.myImRobotSwitch.setChecked(false);
                    binding.myImRobotSwitch.setEnabled(false);
                    binding.myImRobotState.setText(getString(R.string.chat_webhook_robot_disable));
                    binding.myImRobotLinkBtn.setVisibility(View.GONE);
                } else {
                    binding.myImRobotSwitch.setChecked(false);
                    binding.myImRobotSwitch.setEnabled(true);
                    binding.myImRobotState.setText(getString(R.string.chat_webhook_robot_open));
                    binding.myImRobotLinkBtn.setVisibility(View.GONE);
                }
                binding.myImRobotIcon.showHeadImage(bean.getWebhookName(), bean.getWebhookIcon());
                binding.myImRobotName.setText(bean.getWebhookName());
                String desc = "";
                String lastCallTime = "";
                // A null or non-positive lastCallTime leaves the text empty, which below means no
                // call record.
                if (bean.getLastCallTime() != null) {
                    long time = bean.getLastCallTime();
                    if (time > 0) {
                        lastCallTime = DateUtils.getTimeStringAutoShort(new Date(time), true);
                    }
                }
                // Either flag at 0 shows the closed text, whatever the call history.
                if (bean.getIsEnable() == 0 || bean.getIsSysEnable() == 0) {
                    desc = getString(R.string.chat_webhook_robot_close);
                } else {
                    // 如果最后一次调用时间为空，则显示没有调用记录，否则显示最后一次调用时间和今日调用次数
                    if (StringUtils.isEmpty(lastCallTime)) {
                        desc = getString(R.string.chat_webhook_robot_no_call);
                    } else {
                        // The format receives the short time text and today's call count in that
                        // order.
                        desc = String.format(Locale.getDefault(), getString(R.string.chat_webhook_robot_last_call), lastCallTime, bean.getTodayCallCount());
                    }
                }
                binding.myImRobotDesc.setText(desc);
                binding.myImRobotLink.setText(bean.getUrl());

                // The listener is replaced on each reload, so the copy always uses the URL from
                // the latest response.
                binding.myImRobotLinkBtn.setOnClickListener(v -> {
                    //复制链接地址并提示复制成功
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("Label", bean.getUrl());
                    cm.setPrimaryClip(clipData);
                    ToastUtils.showShort(getString(R.string.chat_page_copy_success));
                });
            }
        });
    }
}
