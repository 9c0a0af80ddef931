/*
 * Shows the details of a chat group picked by a group id passed in the launch intent, and lets the
 * user join that group. initParam stores the id in groupId, and both network calls in initData use
 * it. The lookup fills the header with the group's name, member count and avatar. The join button
 * sends a join request, and the numeric code in the JSON reply decides the outcome: close the
 * screen, show a toast, or post a logout notice on the event bus.
 */
package com.oa8000.chat.chatPage.ui;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.vm.HtGroupQrCodeVM;
import com.oa8000.chat.databinding.ActivityHtScanJoinGroupBinding;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.NetworkUtil;
import com.oa8000.libcore.http.im.netModel.ImNetModel;
import com.oa8000.libcore.http.oa.param.BaseJsonResponse;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class HtScanJoinGroupActivity extends BaseActivityMVVM<ActivityHtScanJoinGroupBinding, HtGroupQrCodeVM> {

    /**
     * Null when the intent has no "groupId" extra; in that case the join button sends nothing.
     */
    private String groupId;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // The layout resource that the generated ActivityHtScanJoinGroupBinding is built from.
        return R.layout.activity_ht_scan_join_group;
    }

    @Override
    public int initVariableId() {
        // The binding variable that receives the HtGroupQrCodeVM instance.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        groupId = getIntent().getStringExtra("groupId");
    }

    @Override
    public void initData() {
        super.initData();
        binding.navBar.setTitle(getString(R.string.chat_group_scan_join_title));
        binding.navBar.setBackIconListener(v -> finish());
        ImGroupNetModel imGroupNetModel = new ImGroupNetModel();
        // Results are switched to the main thread before onResult touches views. Errors arrive as
        // a message string in onError, which leaves the header as laid out.
        imGroupNetModel.baseForQR(groupId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroup>() {
                    @Override
                    public void onResult(ImGroup imGroup) {
                        binding.groupName.setText(imGroup.getName());
                        // The member count from getNum is put into the localized "have people"
                        // format string.
                        binding.groupCnt.setText(String.format(getString(R.string.chat_group_have_people_number), imGroup.getNum()));
                        // A group with a null or empty avatar gets the default header image
                        // instead of a remote picture.
                        if (StringUtils.isEmpty(imGroup.getAvatar())) {
                            binding.groupHeadImg.setEmptyData(R.mipmap.default_user_header);
                        } else {
                            binding.groupHeadImg.setGroupImage(imGroup.getAvatar());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }
                });

        binding.joinGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty id makes the tap do nothing, with no request and no feedback.
                if (!StringUtils.isEmpty(groupId)) {
                    ImNetModel netModel = new ImNetModel();
                    netModel.joinGroupByQRCode(groupId).subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(String imResult) {
                            try {
                                // A reply that cannot be parsed throws into the catch below, so
                                // the user gets the no-data toast and the screen stays open.
                                final BaseJsonResponse baseJsonResponse = JSONObject.toJavaObject(JSONObject.parseObject(imResult), BaseJsonResponse.class);

                                KLog.d(JSONObject.toJSONString(baseJsonResponse));
                                // A reply that parses to no object ends here with the no-data
                                // toast, and the screen stays open.
                                if (baseJsonResponse == null) {
                                    ToastUtils.showShortSafe(getString(R.string.no_data_obtained));
                                    return;
                                }

                                // Code 1 closes the screen silently; only code 1 and code 10 close
                                // it.
                                if (baseJsonResponse.getCode() == 1) {
                                    finish();
                                } else if (baseJsonResponse.getCode() == 10) {
                                    if (!StringUtils.isTrimEmpty(baseJsonResponse.getMsg())) {
                                        ToastUtils.showShortSafe(baseJsonResponse.getMsg());
                                    }
                                    finish();
                                } else if (baseJsonResponse.getCode() == -1) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("type", -1);
                                    map.put("msg", getString(R.string.logout_error_code_m1));
                                    LiveEventBus.get("im_logout_notice_dialog").post(map);
                                } else if (baseJsonResponse.getCode() == -3) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("type", -3);
                                    map.put("msg", getString(R.string.logout_error_code_m3));
                                    LiveEventBus.get("im_logout_notice_dialog").post(map);
                                } else {
                                    if (!StringUtils.isTrimEmpty(baseJsonResponse.getMsg())) {
                                        ToastUtils.showShortSafe(baseJsonResponse.getMsg());
                                    } else {
                                        ToastUtils.showShortSafe(getString(R.string.no_data_obtained));
                                    }
                                }
                            } catch (Exception ignored) {
                                ToastUtils.showShortSafe(getString(R.string.no_data_obtained));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures are told apart by the device's connectivity:
                            // offline gives the check-connection toast, otherwise the generic
                            // network-error toast.
                            if (!NetworkUtil.isNetworkAvailable(Utils.getContext())) {
                                ToastUtils.showShortSafe(getString(R.string.check_network_connection));
                            } else {
                                ToastUtils.showShortSafe(getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                }
            }
        });
    }
}
