/*
 * Fetches the user's menu ordering for the phone portal from the "commService" backend and
 * publishes it as quick-link items through liveListMenus. The constructor creates the network
 * model. getUserMenuRankForPhonePortal builds the request, posts it, moves results to the main
 * thread, converts errors, and ties the subscription to this view model through
 * doOnSubscribe(this). Observers get a new value only when a response parses.
 */
package com.oa8000.main.menu.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.oa8000.common.entity.GrantMenuEntity;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 所有菜单 VM
 */
public class MenuAllVM extends BaseViewModelMVVM {
    private OaNetModel netModel;

    public MutableLiveData<List<GrantMenuEntity.QuickLinkItem>> liveListMenus = new MutableLiveData<>();

    public MenuAllVM(@NonNull Application application) {
        super(application);
        netModel = new OaNetModel();
    }

    /**
     * @desc 获取用户菜单排序
     */
    public void getUserMenuRankForPhonePortal() {

        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("commService");
        requestBean.setMethodName("getUserMenuRankForPhonePortal");
        requestBean.addParam("");
        requestBean.setWhiteListService(false);

        netModel.doPost(requestBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object res) {

                        Gson gson = new Gson();
                        // The result arrives as a plain Object, so Gson turns it back into JSON
                        // text before the dataList array can be read out of it.
                        String jsonData = gson.toJson(res);

                        try {
                            // Only JSON text that starts with the dataList key is handled. Any
                            // other shape, or a JSONException, leaves liveListMenus unchanged and
                            // reports nothing.
                            if (jsonData.startsWith("{\"dataList\"")) {
                                JSONObject jsonObject = new JSONObject(jsonData);

                                ArrayList dataList = JsonUtil.jsonToArrayList(
                                        jsonObject.getJSONArray("dataList").toString(), GrantMenuEntity.QuickLinkItem.class);

                                KLog.e("getUserMenuRankForPhonePortal " + dataList);

                                // postValue hands the list to observers on the main thread,
                                // whichever thread calls it.
                                liveListMenus.postValue(dataList);
                            }
                        } catch (JSONException ignored) {
                        }
                    }
                });
    }
}
