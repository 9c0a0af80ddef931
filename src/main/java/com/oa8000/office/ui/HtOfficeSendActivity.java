/*
 * Hosts the form for a new office-supplies request in an HtOfficeApplyFragment. The navigation
 * bar's right-hand submit text calls the fragment's sendOfficeIndex.
 */
package com.oa8000.office.ui;

import android.os.Bundle;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.databinding.ActivityHtOfficeSendBinding;
import com.oa8000.office.ui.fragment.HtOfficeApplyFragment;
import com.oa8000.office.vm.HtOfficeListVM;

/**
 * 办公用品发起申请页面
 *
 */
public class HtOfficeSendActivity extends BaseActivityMVVM<ActivityHtOfficeSendBinding, HtOfficeListVM> {

    private HtOfficeApplyFragment htOfficeApplyFragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_office_send;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // The fragment is created before the click listener is set, so the submit lambda always
        // finds it assigned.
        htOfficeApplyFragment = new HtOfficeApplyFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_fragment, htOfficeApplyFragment).commitAllowingStateLoss();
        binding.navBar.setNavigationTitle(getString(R.string.office_goods_apply));
        binding.navBar.showNavigationLeftPart();
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.oa_submit));
        // Submitting is fully handed to the fragment, and the activity does no checks of its own.
        binding.navBar.setOnRightClickInterface(() -> htOfficeApplyFragment.sendOfficeIndex());
    }
}
