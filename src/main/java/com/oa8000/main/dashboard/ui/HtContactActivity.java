/*
 * Shows the contacts list in its own activity, reusing the work-station layout and
 * HtWorkStationVM. It titles the navigation bar, makes the back control finish the activity, and
 * places a new ContactsFragment in the ll_fragment container.
 */
package com.oa8000.main.dashboard.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.ui.fragments.ContactsFragment;
import com.oa8000.main.dashboard.vm.HtWorkStationVM;
import com.oa8000.main.databinding.ActivityHtWorkStationBinding;

public class HtContactActivity extends BaseActivityMVVM<ActivityHtWorkStationBinding, HtWorkStationVM> {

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

        binding.navBar.setNavigationTitle(getString(R.string.tab_contact));
        binding.navBar.showNavigationLeftPart();
        HtContactActivity activity = this;
        binding.navBar.setOnBackClickInterface(() -> {
            activity.finish();
        });

        ContactsFragment contactsFragment = new ContactsFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment the container already holds before adding this one.
        ft.replace(R.id.ll_fragment, contactsFragment);
        ft.commit();
    }
}
