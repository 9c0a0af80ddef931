/*
 * Attendance calendar host. It places an HtHrworkListFragment in the hrwork_list_fragment
 * container and wires up the navigation bar. The right text opens HtHrWorkSignRecordActivity. When
 * App.ISFENGDI is true, a second right item appears; it asks the fragment for its selected date
 * and opens HtHrWorkReSignActivity with that date.
 */
package com.oa8000.hrwork.ui;

import android.content.Intent;
import android.os.Bundle;

import com.oa8000.hrwork.BR;
import com.oa8000.hrwork.R;
import com.oa8000.hrwork.databinding.ActivityHtHrworkListBinding;
import com.oa8000.hrwork.ui.fragment.HtHrworkListFragment;
import com.oa8000.hrwork.vm.HtHrworkListVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.navigation.NavigationDetail;

public class HtHrworkListActivity extends BaseActivityMVVM<ActivityHtHrworkListBinding, HtHrworkListVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_hrwork_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        binding.hrworkListTop.setNavigationTitle(getString(R.string.hrworkAttendanceCalendar));
        binding.hrworkListTop.showNavigationRightText();
        binding.hrworkListTop.setNavigationRrghtPartTitle(getString(R.string.common_list));
        binding.hrworkListTop.setOnRightClickInterface(() -> {
            startActivity(new Intent(mContext, HtHrWorkSignRecordActivity.class));
        });

        // The second-part listener below captures this instance, so the re-sign action reads the
        // date from the same fragment that was committed.
        HtHrworkListFragment htHrworkListFragment = new HtHrworkListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.hrwork_list_fragment, htHrworkListFragment).commit();

        // The re-sign entry exists only when this flag is set. Otherwise the second right part is
        // never shown or given a listener.
        if (App.ISFENGDI) {
            binding.hrworkListTop.showNavigationRightSecondPart();
            binding.hrworkListTop.setNavigationRrghtPartSecondTitle(getString(R.string.hrworkReSignIn));

            binding.hrworkListTop.setOnRightSecondClickInterface(new NavigationDetail.OnRightSecondPartClickInterface() {
                @Override
                public void onRightSecondClick() {
                    // The date is read at click time, so it reflects whatever the fragment has
                    // selected at that moment.
                    String selectDate = htHrworkListFragment.getCurrentSelectDate();
                    Intent intent = new Intent(mContext, HtHrWorkReSignActivity.class);
                    // This key must match the "selectDate" extra that HtHrWorkReSignActivity reads
                    // in initParam.
                    intent.putExtra("selectDate", selectDate);
                    startActivity( intent);
                }
            });
        }
    }
}
