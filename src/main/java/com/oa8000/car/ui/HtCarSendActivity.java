/*
 * Shows the dispatch form for one car request, hosted in HtSendCarFragment, and offers dispatch,
 * reject and detail actions. initData attaches the fragment, reads "carId" from the extras, sets
 * up the navigation bar, and then fetches the request details and hands them to the fragment.
 * Dispatch is delegated to the fragment's sendMeetingIndex. Reject opens HtCarRejectActivity with
 * request code 123, and this screen finishes when that returns RESULT_OK. The detail row opens
 * HtCarDetailActivity with the same id.
 */
package com.oa8000.car.ui;

import android.content.Intent;
import android.os.Bundle;

import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.databinding.ActivityHtCarSendBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.ui.fragment.HtSendCarFragment;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.car.CarDetailModel;
import com.oa8000.libcore.base.BaseActivityMVVM;

public class HtCarSendActivity extends BaseActivityMVVM<ActivityHtCarSendBinding, HtCarListVM> {
    private HtSendCarFragment car_send_fragment;
    private CarDetailModel carDetailModel;
    private String carId;
    private String title;
    private String send;

    @Override
    public int initContentView(final Bundle savedInstanceState) {
        return R.layout.activity_ht_car_send;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        //fragment
        car_send_fragment = new HtSendCarFragment();
        // The fragment is attached before any data arrives; initLoadData fills it once the fetch
        // returns. commitAllowingStateLoss avoids an exception if the state has already been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.rl_send_fragment, car_send_fragment)
                .commitAllowingStateLoss();
        // Defaults for the no-extras case; the extras branch below sets the same two strings.
        title = getString(R.string.car_dispatch_car);
        send = getString(R.string.car_dispatch_car);
        //获取传递值
        Bundle extras = this.getIntent().getExtras();
        // Without extras, carId stays null, and that null is what the fetch, detail and reject
        // actions receive.
        if (extras != null) {
            carId = extras.getString("carId");
            title = getResources().getString(R.string.car_dispatch_car);
            send = getResources().getString(R.string.car_dispatch_car);
        } else {
            car_send_fragment.setTraceFlag(false);
        }
        //设置标题
        initNavBar();
        //加载需要的数据
        initLoadData();
    }

    public void initNavBar() {
        binding.navBar.setNavigationTitle(title);
        //左侧按钮
        binding.navBar.showNavigationLeftPart();
        //右侧按钮
        binding.navBar.showNavigationRightText();
        binding.navBar.setNavigationRrghtPartTitle(send);
        //右侧按钮监听
        binding.navBar.setOnRightClickInterface(() -> car_send_fragment.sendMeetingIndex());
        binding.detailClick.setOnClickListener(view -> {
            Intent intent = new Intent(HtCarSendActivity.this, HtCarDetailActivity.class);
            intent.putExtra("carId", carId);
            startActivity(intent);
        });

        //右侧文字第二部分
        binding.navBar.showNavigationRightSecendText();
        binding.navBar.setNavigationRrghtPartSecondTitle(getString(R.string.oa_reject));
        //右侧按钮监听第二按钮
        binding.navBar.setOnRightSecondClickInterface(() -> {
            //调拒绝理由页面
            Intent intent = new Intent(HtCarSendActivity.this, HtCarRejectActivity.class);
            intent.putExtra("carId", carId);
            // The code 123 must match the check in onActivityResult for a completed rejection to
            // close this screen.
            startActivityForResult(intent, 123);
        });
    }

    public void initLoadData() {
        // The lambda parameter has the same name as the field, so the outer-class reference is
        // needed to store it.
        HtCarNetApi.getInstance().fetchCarUse(carId, 0, "", carDetailModel -> {
            HtCarSendActivity.this.carDetailModel = carDetailModel;
            car_send_fragment.setCarDetailModel(carDetailModel, carId, false);
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of the reject screen, leaves this screen open.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
