/*
 * Edits the user's signature: the current value from the "userSign" extra is prefilled, and the
 * finish button sends the trimmed text to MySettingVM.setUserSign, closing the screen once its
 * callback fires.
 */
package com.oa8000.main.dashboard.ui;

import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.MySettingVM;
import com.oa8000.main.databinding.ActivityHtChangeUserSignBinding;

/**
 * Describe 修改签名
 */
public class HtChangeUserSignActivity extends BaseActivityMVVM<ActivityHtChangeUserSignBinding, MySettingVM> {

    private String userSign;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_change_user_sign;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        userSign = getIntent().getStringExtra("userSign");
    }

    @Override
    public void initData() {
        binding.chatNav.setTitle(getString(R.string.change_signature));
        binding.chatNav.showBackIcon(true);
        binding.chatNav.showRightText(getString(R.string.oa_finish),
                ContextCompat.getColor(mContext, R.color.oa_gray_dark), false);
        binding.chatNav.setRightWrapperListener(v -> {
            String msg = binding.etSign.getText().toString().trim();
            // The limit is 20 characters after trimming: a 21-character entry shows a toast and is
            // not sent, while empty text is sent as it is.
            if (msg.length() > 20) {
                ToastUtils.showShort(getString(R.string.change_signature_tips));
                return;
            }
            viewModel.setUserSign(msg, event -> finish());
        });
        binding.ivDelete.setOnClickListener(v -> binding.etSign.setText(""));
        if (!StringUtils.isEmpty(userSign)) {
            // A longer existing signature is cut to its first 20 characters, so 25 characters
            // become 20 and the prefilled value can be saved without hitting the limit above.
            if (userSign.length() > 20) {
                userSign = userSign.substring(0, 20);
            }
        }
        binding.etSign.setText(userSign == null ? "" : userSign);
    }
}
