/*
 * Password change screen whose navigation bar has a back button and a confirm button. Confirm
 * reads the old, new and repeated passwords and passes them to the view model, which is
 * initialised with this activity. When the user is not logged in, both the navigation back button
 * and the system back key open the login screen through an implicit intent.
 */
package com.oa8000.main.dashboard.ui;

import android.content.Intent;
import android.os.Bundle;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.vm.ModifyPsVM;
import com.oa8000.main.databinding.ActivityModifyPsBinding;

/**
 * 密码修改页面
 */
public class ModifyPsActivity extends BaseActivityMVVM<ActivityModifyPsBinding, ModifyPsVM>{

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_modify_ps;
    }

    @Override
    public int initVariableId() {
        return BR.modelVM;
    }

    @Override
    public void initData() {
        super.initData();
        binding.modifyNavi.setNavigationTitle(getString(R.string.password_change));
        binding.modifyNavi.showNavigationLeftPart();
        // This handler acts only when App.IS_LOGIN is false; when logged in, tapping the
        // navigation back button does nothing here.
        binding.modifyNavi.setOnBackClickInterface(new NavigationDetail.OnBackClickInterface() {
            @Override
            public void onBackClick() {
                if(!App.IS_LOGIN){
                    Intent intent=new Intent();
                    // The action string is the package name plus a fixed suffix, so it is resolved
                    // by whichever activity in this app declares that action.
                    intent.setAction(mContext.getPackageName() +".com.oa8000.login.ui.login");
                    startActivity(intent);
                    // Finishing removes the password screen so that back from login does not
                    // return here.
                    finish();
                }
            }
        });

        binding.modifyNavi.showNavigationRightPart();
        binding.modifyNavi.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        binding.modifyNavi.setOnRightClickInterface(()->{
            // 确定按钮
            String modifOldpassword=binding.modifOldpassword.getText().toString();
            String modifNewpassword=binding.modifNewpassword.getText().toString();
            String modifSecondpassword=binding.modifSecondpassword.getText().toString();

            // No checks are done here. The three raw field texts, possibly empty, go to the view
            // model, which applies the server's password rule before saving.
            viewModel.doModifPassword(modifOldpassword,modifNewpassword,modifSecondpassword);
        });

        viewModel.init(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the inherited back handling, so a user who is not logged in is sent to the
        // login screen on leaving this page.
        if(!App.IS_LOGIN){
            Intent intent=new Intent();
            intent.setAction(mContext.getPackageName() +".com.oa8000.login.ui.login");
            startActivity(intent);
        }
    }
}
