/*
 * Builds the contacts screen: a navigation bar with a search button above a tabbed ViewPager whose
 * pages depend on server and app flags. initData sets up the bar, then builds the page list and
 * the title list, which must line up index by index. It hands both to BaseFragmentPagerAdapter and
 * links the TabLayout to the pager. onCreateView reuses the view held in lastView by first
 * detaching it from any earlier parent.
 */
package com.oa8000.main.dashboard.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.oa8000.chat.contacts.im.ui.ImContactsFragment;
import com.oa8000.chat.contacts.im.ui.ImDepartmentFragment;
import com.oa8000.chat.contacts.im.ui.ImOrganizationFragment;
import com.oa8000.chat.contacts.imbig.ui.BigImContactFragment;
import com.oa8000.chat.contacts.imbig.ui.BigImDepartmentFragment;
import com.oa8000.chat.recentMsg.ui.HtSearchMsgActivity;
import com.oa8000.libcore.base.BaseFragmentMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.viewPager.BaseFragmentPagerAdapter;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.contacts.oa.ui.FragmentContactList;
import com.oa8000.main.contacts.oa.ui.FragmentDeptContactsTree;
import com.oa8000.main.contacts.oa.ui.HtContactSearchActivity;
import com.oa8000.main.databinding.FragmentContactsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录
 */
public class ContactsFragment extends BaseFragmentMVVM<FragmentContactsBinding, BaseViewModelMVVM> {
    /**
     * Pages in tab order, built once per initData call; index i pairs with pagerTitles index i.
     */
    private List<Fragment> mFragments;
    private List<String> pagerTitles;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_contacts;
    }

    @Override
    public int initVariableId() {
        return BR.modelVM;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initData() {
        // White navigation bar with the contacts title, no left part, and a search icon on the
        // right.
        binding.contactsNav.setWhiteBg(true);
        binding.contactsNav.setNavigationTitle(getString(R.string.tab_contact));
        binding.contactsNav.hiddenNavigationLeftPart();
        binding.contactsNav.showNavigationRightImg();
        binding.contactsNav.setNavigationRightImg(R.mipmap.icon_black_search_contact);
        binding.contactsNav.setOnRightClickInterface(() -> {
            // The chat flag is read at click time, so the search target follows the current server
            // setting rather than the one seen when the pages were built.
            if (App.ServerInitBean().getUserChatFlag()) {
                Intent intent = new Intent(getContext(), HtSearchMsgActivity.class);
                intent.putExtra("fromType", "Search_Contact_Group_Type");
                startActivity(intent);
            } else {
                //搜索联系人
                startActivity(new Intent(getContext(), HtContactSearchActivity.class));
            }
        });
        // Pages and titles are built from the same flags, so each tab shows the right label for
        // its page.
        mFragments = getmFragments();
        pagerTitles = getPagerTitles();

        // The child fragment manager is used because the pages are nested inside this fragment, so
        // their lifecycle follows this fragment rather than the activity.
        BaseFragmentPagerAdapter mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),mFragments,pagerTitles);
        binding.viewPager.setAdapter(mAdapter);
        // Creates one tab per adapter page and selects the page when its tab is tapped.
        binding.pagerTabs.setupWithViewPager(binding.viewPager);
        // Moves the tab indicator and selection as the user swipes between pages.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.pagerTabs));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation may still be attached to its old container; Android
        // refuses to add a view that already has a parent, so it is removed first.
        if (lastView != null) {
            ViewGroup parent = (ViewGroup) lastView.getParent();
            if (parent != null) {
                parent.removeView(lastView);
            }
        }
        // The base call fills lastView, which is then returned as the fragment's view.
        super.onCreateView(inflater,container,savedInstanceState);
        return lastView;
    }

    /**
     * Picks pages from three levels of flags: chat on or off, then the user-count flag choosing
     * the Big* or plain IM fragments, then whether department talk is prohibited. For example chat
     * on, user-count on, department talk allowed and group on gives five pages: all,
     * department(101), same department, subordinates, department(102).
     */
    private List<Fragment> getmFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        if (App.ServerInitBean().getUserChatFlag()) {
            if (App.IsOpenUserCntFlag()) {
                if (App.IsProhibitDeptTalkFlag()) {
                    //禁止部门聊天
                    fragmentList.add(new BigImContactFragment(BigImContactFragment.ContactsType.ContactsTypeDept));
                    fragmentList.add(new BigImContactFragment(BigImContactFragment.ContactsType.ContactsTypeMySub));
                } else {
                    //所有人聊天
                    fragmentList.add(new BigImContactFragment(BigImContactFragment.ContactsType.ContactsTypeAll));
                    fragmentList.add(new BigImDepartmentFragment(101));
                    fragmentList.add(new BigImContactFragment(BigImContactFragment.ContactsType.ContactsTypeDept));
                    fragmentList.add(new BigImContactFragment(BigImContactFragment.ContactsType.ContactsTypeMySub));
                    if (App.ServerInitBean().getGroup()) {
                        fragmentList.add(new BigImDepartmentFragment(102));
                    }
                }
            } else {
                if (App.IsProhibitDeptTalkFlag()) {
                    //禁止部门聊天
                    fragmentList.add(new ImContactsFragment(ImContactsFragment.ContactsType.ContactsTypeDept));
                    fragmentList.add(new ImContactsFragment(ImContactsFragment.ContactsType.ContactsTypeMySub));
                } else {
                    //所有人聊天
                    fragmentList.add(new ImContactsFragment(ImContactsFragment.ContactsType.ContactsTypeAll));
                    fragmentList.add(new ImDepartmentFragment());
                    fragmentList.add(new ImContactsFragment(ImContactsFragment.ContactsType.ContactsTypeDept));
                    fragmentList.add(new ImContactsFragment(ImContactsFragment.ContactsType.ContactsTypeMySub));
                    if (App.ServerInitBean().getGroup()) {
                        fragmentList.add(new ImOrganizationFragment());
                    }
                }
            }
        } else {
            // With chat off, four OA contact pages are shown whatever the other flags say.
            fragmentList.add(new FragmentContactList(FragmentContactList.ContactsType.ContactsTypeAll, 0));
            fragmentList.add(new FragmentDeptContactsTree(0));
            fragmentList.add(new FragmentContactList(FragmentContactList.ContactsType.ContactsTypeDept, 0));
            fragmentList.add(new FragmentContactList(FragmentContactList.ContactsType.ContactsTypeMySub, 0));
        }
        return fragmentList;
    }

    /**
     * Titles follow the page order above. They are built from the chat, dept-talk and group flags,
     * so the user-count flag does not change them.
     */
    private List<String> getPagerTitles() {
        List<String> titles = new ArrayList<>();
        // Only chat on with department talk prohibited gives the two-tab set, matching the two
        // pages built for that case.
        if (App.ServerInitBean().getUserChatFlag() && App.IsProhibitDeptTalkFlag()) {
            titles.add(getString(R.string.contact_my_same_dept));
            titles.add(getString(R.string.contact_my_subordinate));
        } else {
            titles.add(getString(R.string.contact_all_person));
            titles.add(getString(R.string.contact_all_dept));
            titles.add(getString(R.string.contact_my_same_dept));
            titles.add(getString(R.string.contact_my_subordinate));
            if (App.ServerInitBean().getUserChatFlag() && App.ServerInitBean().getGroup()) {
                // This title comes from the chat module's resources, not this module's.
                titles.add(getString(com.oa8000.chat.R.string.contact_all_org));
            }
        }
        return titles;
    }
}
