/*
 * Shows the user's bound devices in a list and lets the user unbind one after a confirmation
 * dialog. initData hands the shared deviceInfoBeanList to the adapter, registers the unbind
 * handler, then calls getDataList. getDataList refills that same list from the server and notifies
 * the adapter. A successful unbind calls getDataList again, so the rows always come from a fresh
 * server response rather than from a local edit.
 */
package com.oa8000.main.dashboard.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.dialog.CommonTipsDialog;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.CommonItemDecoration;
import com.oa8000.libcore.utils.ConvertUtils;
import com.oa8000.main.BR;
import com.oa8000.main.R;
import com.oa8000.main.dashboard.adapter.HtMyDeviceManagementAdapter;
import com.oa8000.main.dashboard.entity.HtMyDeviceInfoBean;
import com.oa8000.main.dashboard.vm.HtMyDeviceManagementVM;
import com.oa8000.main.databinding.ActivityHtMyDeviceManagementBinding;
import com.oa8000.main.service.ImDashNetModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的设备管理
 */
public class HtMyDeviceManagementActivity extends BaseActivityMVVM<ActivityHtMyDeviceManagementBinding, HtMyDeviceManagementVM> {

    /**
     * The adapter is built with this exact instance, so it must be changed in place with clear and
     * addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private List<HtMyDeviceInfoBean> deviceInfoBeanList = new ArrayList<>();
    private HtMyDeviceManagementAdapter htMyDeviceManagementAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_ht_my_device_management;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setNavigationTitle(getString(R.string.my_device_manager));

        htMyDeviceManagementAdapter = new HtMyDeviceManagementAdapter(deviceInfoBeanList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // All six spacing values are given in dp and converted to pixels, so gaps scale with
        // screen density: five are 10dp and the last is 30dp.
        binding.recyclerView.addItemDecoration(new CommonItemDecoration(ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(30)));
        binding.recyclerView.setAdapter(htMyDeviceManagementAdapter);

        htMyDeviceManagementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the unbind button inside a row reacts; clicks on any other child view fall
                // through with no effect.
                if (view.getId() == R.id.deviceUnbindBtn){

                    CommonTipsDialog.Builder mBuilder = new CommonTipsDialog.Builder(mContext)
                            .setTitle(getString(R.string.device_unbind_sure_tips))
                            .setOkText(getString(R.string.oa_confirm),
                                    new CommonTipsDialog.OnTipsOkClickListener() {
                                        @Override
                                        public void onOk(View v, CommonTipsDialog mDialog) {
                                            // 确认后关闭弹窗并解绑设备，成功后刷新列表
                                            mDialog.dismiss();
                                            // The device id comes from the entry at the clicked
                                            // row position in deviceInfoBeanList.
                                            new ImDashNetModel().unbindDevice(deviceInfoBeanList.get(position).getId()).subscribe(new ApiNonEncodeDisposableObserver<String>() {
                                                @Override
                                                public void onResult(String data) {
                                                    // Reloading the whole list, rather than removing one
                                                    // row, keeps the screen identical to what the server
                                                    // now reports.
                                                    getDataList();
                                                }

                                                @Override
                                                public void onError(String msg) {

                                                }
                                            });
                                        }
                                    })
                            .setCancelText(getString(R.string.oa_cancel))
                            .setCancelOnTouchOutside(true)//是否允许点击弹窗外关闭弹窗
                            .setCancelable(true);//是否允许点击取消键关闭弹窗
                    // The dialog can be dismissed by tapping outside or by cancel; only the OK
                    // button sends the unbind request.
                    mBuilder.create().show();
                }
            }
        });

        getDataList();
    }

    public void getDataList() {
        // The response arrives as an untyped List, so its elements are converted to beans below.
        new ImDashNetModel().getDeviceBoundList().subscribe(new ApiNonEncodeDisposableObserver<List>() {
            @Override
            public void onResult(List data) {
                // Clearing happens before the null check, so a null response leaves the list
                // empty.
                deviceInfoBeanList.clear();
                if (data != null) {
                    // Serializing to a JSON string and parsing it back turns the generic elements
                    // into typed HtMyDeviceInfoBean objects.
                    List<HtMyDeviceInfoBean> infoBeanList = JSON.parseArray(JSON.toJSONString(data), HtMyDeviceInfoBean.class);
                    deviceInfoBeanList.addAll(infoBeanList);
                }
                // A full refresh notification is needed because the list was changed in place.
                htMyDeviceManagementAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
