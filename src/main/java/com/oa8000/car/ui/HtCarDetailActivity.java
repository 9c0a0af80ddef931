/*
 * Shows one car-use record in HtDetailCarFragment, loaded by the carId intent extra, and can add a
 * cancel action once the record arrives. The cancel button appears only when App.ISYIQI is set,
 * the current user's id is among the ids in userIdList, and currentState is not 4. Confirming the
 * dialog wraps carId in a one-element JSON array and passes it to cancelUseCar. A successful reply
 * shows a toast and closes the screen.
 */
package com.oa8000.car.ui;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.oa8000.car.BR;
import com.oa8000.car.R;
import com.oa8000.car.databinding.ActivityHtCarDetailBinding;
import com.oa8000.car.service.HtCarNetApi;
import com.oa8000.car.ui.fragment.HtDetailCarFragment;
import com.oa8000.car.vm.HtCarListVM;
import com.oa8000.common.model.car.CarDetailModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.dialog.CommonTips2Dialog;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HtCarDetailActivity extends BaseActivityMVVM<ActivityHtCarDetailBinding, HtCarListVM> {

    private HtDetailCarFragment htDetailCarFragment;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_car_detail;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // carId is passed on unchanged, so it is null when the extra is absent.
        String carId = getIntent().getStringExtra("carId");
        htDetailCarFragment = new HtDetailCarFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_detail_fragment,htDetailCarFragment).commitAllowingStateLoss();

        // The callback runs once the fragment's request for this id returns a CarDetailModel. The
        // navigation bar is then adjusted from inside it.
        htDetailCarFragment.setCarDetailModel(carId, new ServiceCallback<CarDetailModel>() {
            @Override
            public void setResult(CarDetailModel carDetailModel) {

                if(App.ISYIQI){
                    String userId = carDetailModel.userIdList;

                    // The split breaks on runs of whitespace, commas, semicolons, pipes, square
                    // brackets and double quotes, so a JSON-like list is tokenized without
                    // parsing. For example, ["u1","u2"] yields "", "u1" and "u2": the leading
                    // empty token comes from the opening delimiter, and the current user matches
                    // if it equals u1 or u2.
                    if(Arrays.asList(userId.split("[\\s,;|\\[\\]\"]+")).contains(App.UserFullInformation().getUserId()) && carDetailModel.currentState != 4 ){

                        binding.navBar.setNavigationRrghtPartTitle(getString(R.string.oa_cancel));
                        binding.navBar.showNavigationRightPart();

                        binding.navBar.setOnRightClickInterface(new NavigationDetail.OnRightPartClickInterface() {
                            @Override
                            public void onRightClick() {
                                KLog.e("点击右侧按钮");
                                new CommonTips2Dialog.Builder(HtCarDetailActivity.this)
                                        .setTitle(getString(R.string.car_dialog_title_cancel))
                                        .setCancelText(getString(R.string.oa_cancel))
                                        .setOkText(getString(R.string.oa_confirm), (view, dialog) -> {
                                            // The dialog closes before the request starts, so a
                                            // failed request leaves no dialog open.
                                            dialog.dismiss();
                                            List<String> strings = new ArrayList<>();
                                            strings.add(carId);
                                            // The server call takes a JSON array of ids. For carId
                                            // abc this sends ["abc"].
                                            cancelUseCar(JSONArray.toJSONString(strings));
                                        }).setCancelable(true)
                                        .setCancelOnTouchOutside(true)
                                        .create()
                                        .show();
                            }
                        });
                    }
                }

            }
        });

        // The title and back button are set immediately and do not wait for the record to load.
        binding.navBar.setNavigationTitle(getString(R.string.car_use_information));
        binding.navBar.showNavigationLeftPart();
    }

    /**
     * Despite its name, the parameter carries the JSON array string built in the dialog, not a
     * bare id. Only a result triggers the toast and finish().
     */
    public void cancelUseCar(String carId) {

        HtCarNetApi.getInstance().cancelUseCar(carId, new ServiceCallback<String>() {
            @Override
            public void setResult(String s) {
                ToastUtils.showShort(getString(R.string.car_use_cancel));
                finish();
            }
        });
    }
}
