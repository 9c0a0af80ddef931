/*
 * Home screen that hides its navigation bar and fills the layout's fragment container with one
 * portal fragment, chosen from the global home type and H5 portal flags at data initialisation
 * time.
 */
package com.oa8000.main.dashboard.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.fragments.PortalFragmentHtml;
import com.oa8000.main.dashboard.ui.fragments.PortalFragmentHtmlNew;
import com.oa8000.main.dashboard.ui.fragments.PortalFragmentHtmlThird;
import com.oa8000.main.dashboard.ui.fragments.WorkStationFragment;
import com.oa8000.main.dashboard.vm.HtWorkStationVM;
import com.oa8000.main.databinding.ActivityHtWorkStationBinding;

/**
 * 首页
 */
public class HtWorkStationActivity extends BaseActivityMVVM<ActivityHtWorkStationBinding, HtWorkStationVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_work_station;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        // The chosen fragment supplies the screen's content, so the activity's own navigation bar
        // is hidden.
        binding.navBar.setVisibility(View.GONE);

        // 切换fragment
        BaseFragmentMVVM fragment = null;

        // 默认portal
        if (App.IsHomeTypeFlag() == 0) {
            // With home type 0, isH5Protal picks the portal: 1 gives the H5 fragment, 2 the new H5
            // fragment, and any other value the native work station fragment.
            if (App.isH5Protal == 1) {
                // H5
                fragment = new PortalFragmentHtml();
            } else if (App.isH5Protal == 2) {
                // 新H5
                fragment = new PortalFragmentHtmlNew();
            } else {
                // 原生
                fragment = new WorkStationFragment();
            }
        } else if (App.IsHomeTypeFlag() == 1) {
            // 三方H5
            fragment = new PortalFragmentHtmlThird();
        }

        // The fragment stays null when the home type flag is neither 0 nor 1, and the container is
        // then left empty.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Replace rather than add, so the container holds only this one fragment.
            fragmentTransaction.replace(R.id.ll_fragment, fragment);
            fragmentTransaction.commit();
        }

    }
}
