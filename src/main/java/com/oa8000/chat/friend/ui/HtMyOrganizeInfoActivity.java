/*
 * Shows one organization and offers the action that fits the user's relation to it: apply to join,
 * wait for review, or exit. The organization comes from the "searchOrg" extra set by the search
 * screen, or, when that is absent, from myOrgGetMyOrgInfo fetched asynchronously. Its canExit flag
 * picks the state: null means join, true means exit, false means under review, recorded in
 * isOrgStatus and reflected in the remark field and send button. The send button's handler reads
 * myOrganizeBean and isOrgStatus when clicked, so it acts on whatever the intent or the fetch has
 * filled in by then.
 */
package com.oa8000.chat.friend.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityHtMyOrganizeInfoBinding;
import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.vm.HtMyOrganizeVM;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;

public class HtMyOrganizeInfoActivity extends BaseActivityMVVM<ActivityHtMyOrganizeInfoBinding, HtMyOrganizeVM> {
    /**
     * Set from the intent in initParam or later by the fetch callback; while it is null the send
     * button does nothing.
     */
    private MyOrganizeBean myOrganizeBean;
    /**
     * 0 means the user may apply with a remark, 1 means an application is under review and the
     * button is disabled, 2 means the user may exit; the default 0 matches a bean whose canExit is
     * null.
     */
    private int isOrgStatus = 0;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_organize_info;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        if (intent != null) {
            // From API 33 the typed overload returns a MyOrganizeBean directly; older releases use
            // the untyped call plus a cast.
            if(android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.TIRAMISU){
                myOrganizeBean = intent.getSerializableExtra("searchOrg",MyOrganizeBean.class);
            }else{
                myOrganizeBean = (MyOrganizeBean) intent.getSerializableExtra("searchOrg");
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.my_chat_organize));
        // Defaults before any state is chosen: remark hidden, input and button disabled. They stay
        // in effect if the fetch returns nothing usable.
        binding.orgRemarkLayout.setVisibility(View.GONE);
        binding.etRemark.setEnabled(false);
        binding.tvSendBtn.setEnabled(false);
        if (myOrganizeBean != null) {
            // A searched organization with null canExit is treated as one the user has not joined,
            // so the remark field and an enabled join button are shown.
            if (myOrganizeBean.getCanExit() == null) {
                isOrgStatus = 0;
                binding.orgApplyStatus.setVisibility(View.GONE);
                binding.etRemark.setEnabled(true);
                binding.tvSendBtn.setText(getString(R.string.organize_apply_join));
                binding.tvSendBtn.setEnabled(true);
                binding.tvSendBtn.setBackgroundResource(R.drawable.corners_5_2a71f6);
                binding.orgRemarkLayout.setVisibility(View.VISIBLE);
            } else {
                if (myOrganizeBean.getCanExit()) {
                    isOrgStatus = 2;
                    binding.orgApplyStatus.setVisibility(View.GONE);
                    binding.etRemark.setEnabled(false);
                    binding.tvSendBtn.setText(getString(R.string.organize_apply_exit));
                    binding.tvSendBtn.setEnabled(true);
                    binding.tvSendBtn.setBackgroundResource(R.drawable.corners_5_2a71f6);
                    binding.orgRemarkLayout.setVisibility(View.GONE);
                } else {
                    isOrgStatus = 1;
                    binding.orgApplyStatus.setVisibility(View.VISIBLE);
                    binding.orgApplyStatus.setText(getString(R.string.organize_state_auditing));
                    binding.etRemark.setEnabled(false);
                    binding.tvSendBtn.setText(getString(R.string.organize_apply_join));
                    binding.tvSendBtn.setEnabled(false);
                    binding.tvSendBtn.setBackgroundResource(R.drawable.corners_5_2a71f6_33);
                    binding.orgRemarkLayout.setVisibility(View.GONE);
                }
            }
            binding.orgNameValue.setText(myOrganizeBean.getCompanyName());
            binding.orgNumberValue.setText(myOrganizeBean.getOrgNum());
        } else {
            // With no extra, the user's own organization is loaded. A null result or null org
            // number changes nothing, and a null canExit skips both branches so the disabled
            // defaults remain while names are still filled in.
            viewModel.myOrgGetMyOrgInfo(orgInfo -> {
                if(orgInfo!=null&&orgInfo.getOrgNum()!=null){
                    this.myOrganizeBean=orgInfo;
                    if(orgInfo.getCanExit()!=null){
                        if (orgInfo.getCanExit()) {
                            isOrgStatus = 2;
                            binding.orgApplyStatus.setVisibility(View.GONE);
                            binding.etRemark.setEnabled(false);
                            binding.tvSendBtn.setText(getString(R.string.organize_apply_exit));
                            binding.tvSendBtn.setEnabled(true);
                            binding.tvSendBtn.setBackgroundResource(R.drawable.corners_5_2a71f6);
                            binding.orgRemarkLayout.setVisibility(View.GONE);
                        } else {
                            isOrgStatus = 1;
                            binding.orgApplyStatus.setVisibility(View.VISIBLE);
                            binding.orgApplyStatus.setText(getString(R.string.organize_state_auditing));
                            binding.etRemark.setEnabled(false);
                            binding.tvSendBtn.setText(getString(R.string.organize_apply_join));
                            binding.tvSendBtn.setEnabled(false);
                            binding.tvSendBtn.setBackgroundResource(R.drawable.corners_5_2a71f6_33);
                            binding.orgRemarkLayout.setVisibility(View.GONE);
                        }
                    }
                    binding.orgNumberValue.setText(orgInfo.getOrgNum());
                    binding.orgNameValue.setText(orgInfo.getCompanyName());
                }
            });
        }

        // Dispatches on isOrgStatus at click time; state 1 does nothing here because the button is
        // disabled for it.
        binding.tvSendBtn.setOnClickListener(view -> {
            if (this.myOrganizeBean != null) {
                if (isOrgStatus == 0) {
                    // The remark may be empty and is sent as typed.
                    String remark = binding.etRemark.getText().toString();
                    // Joins by org number and closes the screen once the view model calls back.
                    viewModel.myOrgJoinOrg(this.myOrganizeBean.getOrgNum(), remark, res -> {
                        finish();
                    });
                } else if (isOrgStatus == 2) {
                    // Exiting asks for confirmation first; cancel just closes the dialog and
                    // confirm dismisses it before sending the exit request.
                    new CommonTipsDialog.Builder(mContext).setTitle(getString(R.string.organize_apply_exit_tips))
                            .setCancelText(getString(R.string.oa_cancel))
                            .setOkText(getString(R.string.oa_confirm), new CommonTipsDialog.OnTipsOkClickListener() {
                                @Override
                                public void onOk(View v, CommonTipsDialog dialog) {
                                    dialog.dismiss();
                                    viewModel.myOrgExitMyOrgInfo(res -> {
                                        finish();
                                    });
                                }
                            })
                            .setCancelable(true)
                            .setCancelOnTouchOutside(true)
                            .create().show();
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }
}
