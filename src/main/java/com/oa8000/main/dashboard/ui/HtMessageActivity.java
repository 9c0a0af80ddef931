/*
 * Shows messages in their own activity, reusing HtWorkStationVM with the chat-message layout. The
 * back control finishes the activity, and initData chooses once, from the server's chat flag,
 * which fragment goes into ll_fragment.
 */
package com.oa8000.main.dashboard.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.fragments.MessageFragment;
import com.oa8000.main.dashboard.vm.HtWorkStationVM;
import com.oa8000.main.databinding.ActivityHtChatMessageBinding;

public class HtMessageActivity extends BaseActivityMVVM<ActivityHtChatMessageBinding, HtWorkStationVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_chat_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.navBack.setOnClickListener(view -> {
            finish();
        });

        // 开启即时聊天时显示最近会话，否则显示消息列表
        BaseFragmentMVVM fragment;
        // Both choices extend BaseFragmentMVVM, so one transaction handles either, and the flag is
        // read only when initData runs.
        if (App.ServerInitBean().getUserChatFlag()) {
            fragment = new RecentMsgFragment();
        } else {
            fragment = new MessageFragment();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.ll_fragment, fragment);
        ft.commit();
    }
}
