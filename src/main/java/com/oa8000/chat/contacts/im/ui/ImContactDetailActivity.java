/*
 * Hosts the contact detail screen. It reads "uuid" and "groupId" from the Intent extras. When the
 * friend flag is set it shows the newer fragment, which receives both ids; otherwise it shows the
 * older fragment, which receives only the user id. Each initData call replaces whatever is already
 * in the container.
 */
package com.oa8000.chat.contacts.im.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.contacts.im.vm.ImContactDetailVM;
import com.oa8000.chat.databinding.ActivityImContactDetailBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.ChatVersionManager;

/**
 * 联系人详情
 */
public class ImContactDetailActivity extends BaseActivityMVVM<ActivityImContactDetailBinding, ImContactDetailVM> {

    private String userId;
    private String groupId;
    private Fragment fragment;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_im_contact_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initParam() {
        // getExtras is dereferenced directly, so every caller must start this screen with extras.
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("uuid");
        groupId = bundle.getString("groupId");
    }

    @Override
    public void initData() {
        binding.navBar.setNavigationTitle(getString(R.string.contact_detail));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // groupId matters only on the friend-flag path; the older fragment never receives it.
        if(ChatVersionManager.isHasFriendFlag()){
            fragment = new HtImContactDetailNewFragment(userId,groupId);
        }else{
            fragment = new HtImContactDetailFragment(userId);
        }

        fragmentTransaction.replace(R.id.ll_fragment_layout,fragment);
        fragmentTransaction.commit();

    }
}
