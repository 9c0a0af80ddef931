/*
 * Edits a contact's remark. initParam reads the uuid and the current remark from the Intent, and
 * initData fills the input and wires the confirm and clear buttons. Confirm trims the input and
 * sends it through the view model. In the callback it returns the trimmed text as "newRemark" with
 * RESULT_OK, then closes.
 */
package com.oa8000.chat.contacts.im.ui;

import android.content.Intent;
import android.os.Bundle;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.chat.databinding.ActivityHtImContactRemarkBinding;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;

/**
 * 设置用户备注
 */
public class HtImContactRemarkActivity extends BaseActivityMVVM<ActivityHtImContactRemarkBinding, ImContactDetailVM> {
    private String remark;
    private String uuid;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_im_contact_remark;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        Intent intent = getIntent();
        uuid = intent.getStringExtra("uuid");
        remark = intent.getStringExtra("remark");
    }

    @Override
    public void initData() {
        binding.chatNav.setTitle(getString(R.string.contact_set_remark));
        binding.chatNav.showBackIcon(true);
        binding.chatNav.showRightText(getString(R.string.oa_confirm), getResources().getColor(R.color.oa_gray_dark), false);
        binding.chatNav.setRightWrapperListener(v -> {
            String newRemark = binding.etRemark.getText().toString().trim();
            // The result is set and the screen closed only inside this callback, so the caller
            // sees the new remark only after the view model reports back.
            viewModel.updateUserRemark(uuid,newRemark,res->{
                Intent intent1 = new Intent();
                intent1.putExtra("newRemark",newRemark);
                setResult(RESULT_OK,intent1);
                finish();
            });
        });

        binding.ivDelete.setOnClickListener(v->{
            //清空所有备注
            binding.etRemark.setText("");

        });
        // The shown remark is cut to its first 16 characters, e.g. a 20-character remark shows
        // characters 1 to 16. A null extra shows as an empty field.
        if(!StringUtils.isEmpty(remark)&&remark.length()>16){
            remark = remark.substring(0,16);
        }
        binding.etRemark.setText(remark == null ? "" : remark);
    }
}
