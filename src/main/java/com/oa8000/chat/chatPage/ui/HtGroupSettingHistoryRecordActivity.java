/*
 * Shows and edits a group's limit on pulling message history. On start it fetches the current
 * status and day count for the group id from the intent and fills the switch and the days field.
 * When the user presses back, it reads the switch and the field and sends them through
 * ImMessageApiManager before closing. The switch only toggles whether the days row is visible;
 * nothing is sent until back is pressed.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.params.ImGroupCurtailResponse;
import com.oa8000.chat.chatPage.vm.HtGroupSettingVM;
import com.oa8000.chat.databinding.ActivityHtGroupSettingHistoryRecordBinding;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;

public class HtGroupSettingHistoryRecordActivity extends BaseActivityMVVM<ActivityHtGroupSettingHistoryRecordBinding, HtGroupSettingVM> {

    /**
     * Read from the "groupId" intent extra in initParam; used by both the fetch and the save
     * request.
     */
    private String groupId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_setting_history_record;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        //群ID
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.chat_group_setting_history_record));

        /*添加监听-------------是否限制拉取历史消息---------------------------------------*/
        binding.switchGroupLimitPullChange.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The days row is shown only while the limit is on. Its text is kept while hidden
                // and is still sent on save.
                if (isChecked) {
                    binding.llGroupLimitDaysLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.llGroupLimitDaysLayout.setVisibility(View.GONE);
                }
            }
        });//开关监听
        binding.navBar.setOnBackClickInterface(() -> finish());

        // The fetch is asynchronous, so the switch and field keep their layout defaults until the
        // callback runs. A null response leaves them unchanged.
        getGroupCurtail();

    }

    @Override
    public void onBackPressed() {
        // The save request is started before super.onBackPressed closes the screen, and its
        // callback does nothing with the result.
        setGroupCurtail();
        super.onBackPressed();
    }

    /*---------设置禁止主动拉取历史消息----------------------*/
    public void setGroupCurtail() {
        // Status is 1 when the switch is on and 0 otherwise. Days stays null when the field is
        // empty or not an integer: "30" sends 30, while "" or "3a" sends null.
        int curtailStatus = binding.switchGroupLimitPullChange.isChecked() ? 1 : 0;
        Integer curtailDays = null;
        String gsonString = binding.editDays.getText().toString();
        if (!StringUtils.isEmpty(gsonString)) {
            try {
                curtailDays = Integer.parseInt(gsonString);
            } catch (Exception e) {
                //数字转换错误
            }
        }
        new ImMessageApiManager().setGroupCurtail(groupId, curtailStatus, curtailDays, new ImCommCallback<Object>() {
            @Override
            public void onResult(Object message) {

            }
        });
    }

    /*---------获取禁止主动拉去历史消息信息----------------------*/
    public void getGroupCurtail() {
        new ImMessageApiManager().getGroupCurtail(groupId, new ImCommCallback<ImGroupCurtailResponse>() {
            @Override
            public void onResult(ImGroupCurtailResponse curtailResponse) {
                if (curtailResponse != null) {
                    // Only status 1 turns the switch on, and setting it fires the listener above,
                    // so the days row visibility follows. A null day count clears the field.
                    binding.switchGroupLimitPullChange.setChecked(curtailResponse.getCurtailStatus() == 1);
                    if (curtailResponse.getCurtailDays() != null) {
                        binding.editDays.setText(curtailResponse.getCurtailDays() + "");
                    } else {
                        binding.editDays.setText("");
                    }
                }
            }
        });
    }

}
