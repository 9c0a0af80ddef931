package com.oa8000.spirit.android_910.welcome;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.login.ui.LoginActivity;
import com.oa8000.spirit.android_910.R;

/**
 * The launcher. A user still signed in from the last run (and a saved server address) is signed in
 * again through {@link WelcomeVM#requestServerInit()}, which then opens the dashboard or the login
 * screen; anyone else goes straight to the login screen.
 */
public class WelcomeActivity extends BaseActivityMVVM<ViewDataBinding, WelcomeVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_welcome;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        if (App.IsLogoutStatus() && !StringUtils.isEmpty(App.ServerUrl())) {
            viewModel.requestServerInit();
        } else {
            viewModel.navigateTo(LoginActivity.class, true);
        }
    }
}
