/*
 * Wraps the sign-up calls to the external DoLoginService. Each method fills a map with the service
 * name, a method name and its own fields, then posts it through a new OaNetModel. The reply is
 * switched to the main thread and passed through the exception transformer, and this view model is
 * handed to doOnSubscribe. Results reach the caller only through the given ServiceCallback, and
 * every method accepts a null callback. doGetSMS and outPersonRegister both take a userShowId and
 * an authSMSUuid, the kinds of values the other methods return.
 */
package com.oa8000.login.vm;

import android.app.Application;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class HtSignUpVM extends BaseViewModelMVVM {

    public HtSignUpVM(Application application) {
        super(application);
    }

    /**
     * 获取用户code
     */
    public void doGetUserShowId(ServiceCallback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("service", "DoLoginService");
        hashMap.put("method", "getUserShowId");
        new OaNetModel().doPostExternalService(hashMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        // If the reply is null or lacks userShowId, the callback is not called at
                        // all. The caller then gets neither a value nor null; only onError reports
                        // null.
                        if (result != null && result.containsKey("userShowId")) {
                            String userShowId = (String) result.get("userShowId");
                            if (callback != null) callback.setResult(userShowId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // null tells the caller the request failed. It is sent after the base
                        // observer has run its own error handling.
                        if (callback != null) callback.setResult(null);
                    }
                });
    }

    /**
     * 获取用户昵称
     */
    public void doGetNickname(ServiceCallback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("service", "DoLoginService");
        hashMap.put("method", "createNickname");
        new OaNetModel().doPostExternalService(hashMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        // Same contract as doGetUserShowId: a missing nickname key leaves the
                        // callback uncalled, and an error gives null.
                        if (result != null && result.containsKey("nickname")) {
                            String nickName = (String) result.get("nickname");
                            if (callback != null) callback.setResult(nickName);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) callback.setResult(null);
                    }
                });
    }


    /**
     * 获取验证码
     */
    public void doGetSMS(String userShowId, String phoneNum, String authSMSUuid, ServiceCallback<String> callback) {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("service", "DoLoginService");
        hashMap.put("method", "DoGetSMS");
        hashMap.put("userShowId", userShowId);
        hashMap.put("phoneNum", phoneNum);
        hashMap.put("authSMSUuid", authSMSUuid);
        new OaNetModel().doPostExternalService(hashMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        // Unlike the two lookups above, this one always answers on success. It
                        // returns the authSMSUuid, or an empty string when the reply is null or
                        // lacks the key, so null still means an error.
                        String resultAuthSMSUuid = "";
                        if (result != null && result.containsKey("authSMSUuid")) {
                            resultAuthSMSUuid = (String) result.get("authSMSUuid");
                        }
                        if (callback != null) callback.setResult(resultAuthSMSUuid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) callback.setResult(null);
                    }
                });
    }

    /**
     * 提交注册
     */
    public void outPersonRegister(String userShowId, String nickname, String userPhone,
                                  String authSMSUuid, String authSMSRandom, String password,
                                  String userName, String externalType, ServiceCallback<Object> callback) {
        // Every argument is put into the map as given, including null values, which HashMap
        // accepts.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("service", "DoLoginService");
        hashMap.put("method", "outPersonRegister");
        hashMap.put("userShowId", userShowId);
        hashMap.put("nickname", nickname);
        hashMap.put("userPhone", userPhone);
        hashMap.put("authSMSUuid", authSMSUuid);
        hashMap.put("authSMSRandom", authSMSRandom);
        hashMap.put("password", password);
        hashMap.put("userName", userName);
        hashMap.put("externalType", externalType);

        new OaNetModel().doPostExternalService(hashMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // The raw reply is passed through unchanged, whatever its type.
                        if (callback != null) callback.setResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the base observer's handling runs, and the callback
                        // receives no call.
                        super.onError(e);
                    }
                });
    }
}
