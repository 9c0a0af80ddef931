/*
 * Edits a group's name: the screen opens prefilled with the "groupName" extra, and the nav bar's
 * finish action trims the typed text, refuses an empty value with a tip, and otherwise passes
 * groupId and the new name to HtGroupNameVM.updateGroupName.
 */
package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.HtGroupNameVM;
import com.oa8000.chat.databinding.ActivityHtGroupNameBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.CustomInputFilter;

public class HtGroupNameActivity extends BaseActivityMVVM<ActivityHtGroupNameBinding, HtGroupNameVM> {

    private String groupId;
    private String groupName;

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
        groupName = intent.getStringExtra("groupName");

    }

    @Override
    public void initData() {
        binding.chatNav.setTitle(getString(R.string.chat_group_change_group_name));
        binding.chatNav.showBackIcon(true);
        binding.chatNav.showRightText(getString(R.string.oa_finish), getResources().getColor(com.oa8000.chat.R.color.oa_gray_dark), false);
        binding.chatNav.setRightWrapperListener((view) -> {
            // This local shadows the field, so the typed text is sent, not the name passed in.
            String groupName = binding.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(groupName)) {
                ToastUtils.showShort(getString(R.string.chat_group_input_group_name_tips));
                return;
            }

            viewModel.updateGroupName(groupId, groupName);

        });
        binding.ivDelete.setOnClickListener(v -> {
            binding.searchEdit.setText("");
        });
        binding.searchEdit.setText(groupName);
        // Filters are set after the prefill, so they act on later edits and leave the passed-in
        // name as given.
        binding.searchEdit.setFilters(new InputFilter[]{new CustomInputFilter(32)});//限制输入长度
    }

}
