/*
 * Collects a rejection reason for the car request named by the "carId" extra and submits it to the
 * server. The confirm button rejects empty text with a toast. Otherwise it calls refuseCarUse, and
 * only in that call's callback does it show a confirmation, set RESULT_OK and finish.
 * HtCarSendActivity waits for that result to close itself.
 */
package com.oa8000.car.ui;

import android.os.Bundle;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.databinding.ActivityHtCarRejrectBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.ToastUtils;

public class HtCarRejectActivity extends BaseActivityMVVM<ActivityHtCarRejrectBinding, HtCarListVM> {
    private String carId;

    @Override
    public int initContentView(final Bundle savedInstanceState) {
        return R.layout.activity_ht_car_rejrect;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Null if the launching intent lacks the extra; it is passed to refuseCarUse unchanged.
        carId = this.getIntent().getStringExtra("carId");
        binding.navBar.showNavigationRightText();
        binding.navBar.showNavigationRightPart();
        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));
        binding.navBar.setNavigationTitle(getString(R.string.car_reject_dispatch_car));

        binding.navBar.setOnRightClickInterface(() -> {
            String message = binding.rejectReason.getText().toString();
            if (StringUtils.isEmpty(message)) {
                ToastUtils.showShort(getString(R.string.car_reject_reason_tips));
            } else {
                // The result and finish happen inside the callback, so the screen stays open until
                // the server call reports back.
                HtCarNetApi.getInstance().refuseCarUse(carId, message, "", response -> {
                    ToastUtils.showShort(getString(R.string.car_rejected_toast));
                    setResult(RESULT_OK);
                    finish();
                });
            }
        });
    }
}
