/*
 * Screen for changing the user's mobile number: it shows the current number from
 * App.UserFullInformation, and the confirm button in the navigation bar checks the new number
 * before handing it to ChangePhoneVM.
 */
package com.oa8000.main.dashboard.ui;

import android.os.Bundle;

import androidx.databinding.library.baseAdapters.BR;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.utils.RegexUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.ChangePhoneVM;
import com.oa8000.main.databinding.ActivityChangePhoneBinding;

/**
 * 修改手机号
 */

public class ChangePhoneActivity extends BaseActivityMVVM<ActivityChangePhoneBinding, ChangePhoneVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_phone;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        binding.changePhoneNavi.setNavigationTitle(getString(R.string.change_phone_number));
        binding.changePhoneNavi.showNavigationRightPart();
        binding.changePhoneNavi.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        binding.changePhoneNavi.setOnRightClickInterface(() -> {
            // The view model gets this activity before the request, so it already holds it when
            // changePhoneNum runs.
            viewModel.changePhoneActivity = this;
            modifPhoneNum();
        });

        binding.myModifTelOldPhone.setText(App.UserFullInformation().getMobilePhone());
    }

    public void modifPhoneNum() {
        // The text is not trimmed, so leading or trailing spaces reach the format check as typed.
        String phoneNum = binding.myModifTelPhone.getText().toString();
        // Only numbers passing RegexUtils.isMobileSimple are sent; any other input shows a toast
        // and nothing is submitted.
        if (RegexUtils.isMobileSimple(phoneNum)) {
            viewModel.changePhoneNum(phoneNum);
        } else {
            ToastUtils.showShort(getString(R.string.toast_input_correct_phone_number));
        }
    }
}
