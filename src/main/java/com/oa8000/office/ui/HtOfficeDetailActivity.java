/*
 * Shows the details of one office-supplies request inside a fragment. The message lookup's result
 * decides whether approve and reject buttons appear. initData reads "officeId" and "msgId" from
 * the intent extras and sets up the navigation bar. Only when msgId is non-empty does it call
 * getMsgObj. Its asynchronous callback picks how to build the fragment, attaches it and then hands
 * it officeId. With no msgId, no fragment is created or shown.
 */
package com.oa8000.office.ui;

import android.os.Bundle;

import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.office.BR;
import com.oa8000.office.R;
import com.oa8000.office.databinding.ActivityHtOfficeSendBinding;
import com.oa8000.office.service.OfficeNetApi;
import com.oa8000.office.ui.fragment.HtOfficeDetailFragment;
import com.oa8000.office.vm.HtOfficeListVM;

/**
 * 办公用品申请详细展示页面
 *
 */
public class HtOfficeDetailActivity extends BaseActivityMVVM<ActivityHtOfficeSendBinding, HtOfficeListVM> {

    protected String officeId;
    //消息Id
    protected String msgId;

    private HtOfficeDetailFragment htOfficeApplyFragment;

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
        Bundle bundle = getIntent().getExtras();
        officeId = bundle.getString("officeId");
        msgId = bundle.getString("msgId");
        binding.navBar.setNavigationTitle(getString(R.string.msgOffice));
        binding.navBar.showNavigationLeftPart();
        if (msgId != null && !"".equals(msgId)) {
            getMsgObj();
        }
    }

    /**
     * 获取消息对象
     *
     */
    private void getMsgObj() {
        // The lookup passes msgId with an empty second argument. Only a result of 0 builds the
        // fragment with both flags false and adds the two right-hand text buttons. Any other value
        // builds it with the second flag true and adds no buttons.
        OfficeNetApi.getInstance().getMsgObj(msgId, "", msgObj -> {
            if (msgObj.intValue() == 0) {
                htOfficeApplyFragment = new HtOfficeDetailFragment(false, false);

                binding.navBar.showNavigationRightPart();
                binding.navBar.setNavigationRrghtPartTitle(getString(R.string.traceAgree));
                binding.navBar.showNavigationRightSecendText();
                binding.navBar.setNavigationRrghtPartSecondTitle(getString(R.string.traceNoAgree));
                // Agree calls sendOfficeIndex(1) and disagree calls sendOfficeIndex(-1). The
                // lambdas read the field at click time, so they use the fragment assigned just
                // above.
                binding.navBar.setOnRightClickInterface(() -> htOfficeApplyFragment.sendOfficeIndex(1));
                binding.navBar.setOnRightSecondClickInterface(() -> htOfficeApplyFragment.sendOfficeIndex(-1));
            } else {
                htOfficeApplyFragment = new HtOfficeDetailFragment(false, true);
            }

            // The fragment replaces whatever is in rl_fragment. commitAllowingStateLoss lets the
            // commit go through even if the callback arrives after the activity state was saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.rl_fragment, htOfficeApplyFragment).commitAllowingStateLoss();
            htOfficeApplyFragment.setCarDetailModel(officeId);
        });
    }
}
