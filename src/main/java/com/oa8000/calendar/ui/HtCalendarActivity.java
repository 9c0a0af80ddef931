/*
 * Hosts the calendar list screen: it inflates activity_ht_calendar_list and binds the view model
 * to the layout variable viewModel. After the base setup, it places a new
 * HtCalendarShowListFragment into the calendar_list_fragment container.
 */
package com.oa8000.calendar.ui;

import android.os.Bundle;

import com.oa8000.calendar.BR;
import com.oa8000.calendar.R;
import com.oa8000.calendar.databinding.ActivityHtCalendarListBinding;
import com.oa8000.calendar.ui.fragment.HtCalendarShowListFragment;
import com.oa8000.calendar.vm.HtCalendarVM;
import com.oa8000.libcore.base.BaseActivityMVVM;

public class HtCalendarActivity extends BaseActivityMVVM<ActivityHtCalendarListBinding, HtCalendarVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_calendar_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        HtCalendarShowListFragment fragment = new HtCalendarShowListFragment();
        // Each initData call commits a fresh fragment. Using replace rather than add means it
        // takes the place of any fragment already in that container instead of stacking on top of
        // it.
        getSupportFragmentManager().beginTransaction().replace(R.id.calendar_list_fragment, fragment).commit();
    }


}
