/*
 * Builds a contact-picker screen with four swipeable tabs: three FragmentContactList pages (all
 * staff, same department, subordinates) and one FragmentDeptContactsTree page grouped by
 * department. initData fills the fragment list and the title list, hands both to a
 * BaseFragmentPagerAdapter on the ViewPager, then links the TabLayout to the pager so tab taps and
 * swipes stay in step. The two lists are matched by index, so each title must sit at the same
 * position as its fragment.
 */
package com.oa8000.main.contacts.oa.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.contacts.oa.vm.MsgContactVM;
import com.oa8000.main.databinding.ActivityOaMsgSelectContactBinding;

import java.util.ArrayList;
import java.util.List;

public class MsgContactActivity extends BaseActivityMVVM<ActivityOaMsgSelectContactBinding,MsgContactVM> {
    /**
     * Page fragments in tab order, filled once in initData before the adapter is created.
     */
    private  List<Fragment> mFragments;
    private List<String> pagerTitles;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_oa_msg_select_contact;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.tab_contact));
        binding.navBar.showBackIcon(true);
        // The back icon just closes this activity, with no result set.
        binding.navBar.setBackIconListener(view -> finish());
        //1、准备数据
        mFragments = getmFragments();
        // Titles must be built in the same order as mFragments, because the adapter pairs them by
        // position.
        pagerTitles = getPagerTitles();
        //2、准备适配器
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragments, pagerTitles);
        //3、准备ViewPager
        binding.viewPager.setAdapter(adapter);
        //4、准备TabLayout
        binding.pagerTabs.setupWithViewPager(binding.viewPager);
        //5、准备TabLayout的ViewPager的滑动的反馈
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.pagerTabs));
    }
    /**
     * 初始化数据源
     */
    private List<Fragment> getmFragments() {
        List<Fragment> mFragments = new ArrayList<>();
        // Every page gets 1 as its second constructor argument; only the contacts type differs
        // between the first three pages.
        mFragments.add(new FragmentContactList(FragmentContactList.ContactsType.ContactsTypeAll,1));
        mFragments.add(new FragmentContactList(FragmentContactList.ContactsType.ContactsTypeDept,1));
        mFragments.add(new FragmentContactList(FragmentContactList.ContactsType.ContactsTypeMySub,1));
        // The fourth tab is a department tree rather than a flat list.
        mFragments.add(new FragmentDeptContactsTree(1));
        return mFragments;
    }
    /**
     * Index 0 is all staff, 1 same department, 2 subordinates and 3 all departments, mirroring
     * getmFragments; a new tab needs an entry at the same index in both methods.
     */
    private List<String> getPagerTitles() {
        List<String> pagerTitles = new ArrayList<>();
        pagerTitles.add(getString(R.string.contact_all_person));
        pagerTitles.add(getString(R.string.contact_my_same_dept));
        pagerTitles.add(getString(R.string.contact_my_subordinate));
        pagerTitles.add(getString(R.string.contact_all_dept));
        return pagerTitles;
    }
}
