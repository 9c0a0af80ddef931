/*
 * Builds RxJava observables for the login-prompt and device-binding requests declared in
 * ImDashService. Login-prompt calls go through RetrofitClient at App.ServerUrl() and send
 * App.LoginAuthBean().getFormatAuth() as the clientUserInfo header. Device calls go through the IM
 * JSON client at App.IMServerURL(). Each chain is composed with observableToMain and then
 * exceptionTransformer, and nothing subscribes here, so a request starts only when the caller
 * subscribes.
 */
package com.oa8000.main.service;

import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.JSONRetrofitClient;
import com.oa8000.libcore.http.RetrofitClient;
import com.oa8000.libcore.utils.RxUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>Title: ImDashNetModel</p>
 */
public class ImDashNetModel extends BaseModelMVVM {

    public Observable getLoginPrompt() {
        return RetrofitClient.getInstance(App.ServerUrl()).create(ImDashService.class)
                .getLoginPrompt(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    /**
     * Uses the same client, header and transformers as getLoginPrompt; only the confirm endpoint
     * differs.
     */
    public Observable confirmLoginPrompt() {
        return RetrofitClient.getInstance(App.ServerUrl()).create(ImDashService.class)
                .confirmLoginPrompt(App.LoginAuthBean().getFormatAuth())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable getDeviceBoundList() {
        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImDashService.class)
                .getDeviceBoundList()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }

    public Observable unbindDevice(String bindId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bindId", bindId);

        // The map serialises to a one-field JSON object, e.g. bindId "b7" gives {"bindId":"b7"},
        // sent with the media type from App.JsonContentType().
        RequestBody body = RequestBody.create(MediaType.parse(App.JsonContentType()), JsonUtil.instance().getGson().toJson(map));

        return JSONRetrofitClient.getImJsonInstance(App.IMServerURL()).create(ImDashService.class)
                .unbindDevice(body)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer());
    }
}
