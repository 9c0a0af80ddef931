/*
 * Edits the user's nickname in a group, reusing the group-name layout and HtGroupNameVM with its
 * own title, tip and hint; the finish action sends the trimmed text with groupId to
 * setGroupNickname.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupNameVM;
import com.oa8000.chat.databinding.ActivityHtGroupNameBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.views.CustomInputFilter;

public class HtGroupNicknameActivity extends BaseActivityMVVM<ActivityHtGroupNameBinding, HtGroupNameVM> {

    private String groupId;
    private String groupNickname;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_group_name;
    }

    @Override
    public int initVariableId() {
        return com.oa8000.chat.BR.viewModel;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupId");
        groupNickname = intent.getStringExtra("groupNickname");

    }

    @Override
    public void initData() {
        binding.chatNav.setTitle(getString(R.string.chat_group_change_group_nickname));
        binding.chatNav.showBackIcon(true);
        binding.chatNav.showRightText(getString(R.string.oa_finish), getResources().getColor(com.oa8000.chat.R.color.oa_gray_dark), false);
        binding.chatNav.setRightWrapperListener((view) -> {
            String groupNickname = binding.searchEdit.getText().toString().trim();
            // There is no empty check here, unlike the group-name screen, so a blank entry is
            // passed on as an empty string.
            viewModel.setGroupNickname(groupId, groupNickname);
        });
        binding.tvTips.setText(getString(R.string.chat_page_group_my_nickname));
        binding.ivDelete.setOnClickListener(v -> {
            binding.searchEdit.setText("");
        });
        binding.searchEdit.setText(groupNickname);
        // As with the group name, the filter is set after the prefill and so applies only to later
        // edits.
        binding.searchEdit.setFilters(new InputFilter[]{new CustomInputFilter(32)});//限制输入长度
        binding.searchEdit.setHint(getString(R.string.chat_group_input_group_nickname_tips));
    }

}
