/*
 * Sends single requests to the server's mobileService, systemSettingService and
 * systemDefineService through OaNetModel. Every method follows the same path: build a RequestBean
 * naming the service and method, append positional parameters, and mark it as not white-listed. It
 * then posts the bean, moves results to the main thread with RxUtils.observableToMain, maps errors
 * with RxUtils.exceptionTransformer, and handles the outcome in an ApiDisposableObserver.
 * Fire-and-forget calls such as logout, deactivateUser, setCaAuthCodeIsUsed and setCaIsActivate
 * ignore the reply or only log it. The rest report back through a ServiceCallback, giving null or
 * -1 on failure. Each call builds a fresh OaNetModel, so the class holds no state and calls may
 * come in any order.
 */
package com.oa8000.libcore.common;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.RxUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonNetApi {

    /**
     * Sends logout and discards the reply; failures are left to ApiDisposableObserver's own
     * onError.
     */
    public void logout() {

        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("mobileService");
        paramMap.setMethodName("logout");
        // logout is posted with one empty-string parameter, the same as in logoutCallback; keep
        // the two in step if the request changes.
        paramMap.addParam("");
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver () {
                    @Override
                    public void onResult(Object result) {

                    }
                });
    }

    /**
     * Sends the same request as logout, but reports 0 when a reply arrives and -1 on error, so a
     * caller can wait for logout to complete before going on.
     */
    public void logoutCallback(ServiceCallback<Integer> callback) {

        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("mobileService");
        paramMap.setMethodName("logout");
        paramMap.addParam("");
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver () {
                    @Override
                    public void onResult(Object result) {
                        // A null callback is allowed here; the result is simply dropped.
                        if (callback != null) {
                            callback.setResult(0);
                        }
                    }

                    // This override does not call super, so on failure only -1 is reported, and
                    // whatever ApiDisposableObserver's own onError does is skipped.
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.setResult(-1);
                        }
                    }
                });
    }
    /**注销*/
    public void deactivateUser(String id){
        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("systemSettingService");
        paramMap.setMethodName("deactivateUser");
        paramMap.addParam(id);
        // Parameters go in the order they are added: the id first, then an empty string.
        paramMap.addParam("");
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver() {
                    @Override
                    public void onResult(Object result) {

                    }
                });
    }

    /**
     * Fetches an auth code for userCode. An empty or missing authCode, a null parse result or a
     * request error all yield null, so callers need just one null check. The callback is used
     * without a null check, so it must be non-null.
     */
    public void getAuthCodeForPhoto(String userCode, ServiceCallback<String> callback){
        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("systemSettingService");
        paramMap.setMethodName("getAuthCodeForPhoto");
        paramMap.addParam(userCode);
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // 授权码不写入日志
                        KLog.e("zzc", "getAuthCodeForPhoto() result received");
                        // Round-trips the result through JSON text, so whatever object the
                        // observer delivers, map or bean, can be read by key as a fastjson
                        // JSONObject.
                        JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(result));
                        if (object != null) {
                            String authCode = object.getString("authCode");
                            if (!StringUtils.isEmpty(authCode)) {
                                callback.setResult(authCode);
                                return;
                            }
                        }

                        callback.setResult(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the callback gets null, so the caller is
                        // answered on failure too.
                        super.onError(e);
                        callback.setResult(null);
                    }
                });
    }

    /**
     * 证书使用
     */
    public void setCaAuthCodeIsUsed(String authCode) {
        // Tells the server this authCode has been used; the reply is only logged, and the caller
        // is never told whether the call succeeded.
        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("systemSettingService");
        paramMap.setMethodName("setCaAuthCodeIsUsed");
        paramMap.addParam(authCode);
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("zzc", "setCaAuthCodeIsUsed() = " + result);

                    }
                });
    }

    /**
     * 证书激活状态
     */
    public void getCaIsActivate(String userCode, ServiceCallback<Map<String, Integer>> callback) {
        // Answers with a two-entry map holding caIsActivate and caIsOpen, or null when the reply
        // cannot be read or the request fails.
        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("systemSettingService");
        paramMap.setMethodName("getCaIsActivate");
        paramMap.addParam(userCode);
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("zzc", "getCaIsActivate() = " + result);
                        JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(result));
                        if (object != null) {
                            // fastjson's getIntValue gives 0 for a missing key, so an absent field
                            // reads as 0 instead of failing. The map therefore always holds both
                            // keys, for example {caIsActivate=0, caIsOpen=1}.
                            int caIsActivate = object.getIntValue("caIsActivate");
                            int caIsOpen = object.getIntValue("caIsOpen");
                            Map<String, Integer> map = new HashMap<>();
                            map.put("caIsActivate", caIsActivate);
                            map.put("caIsOpen", caIsOpen);
                            callback.setResult(map);
                            return;
                        }

                        callback.setResult(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.setResult(null);
                    }
                });
    }

    /**
     * 证书激活
     */
    public void setCaIsActivate(String userCode) {
        // Nothing is reported back to the caller; to see the new state, a caller can query
        // getCaIsActivate again.
        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("systemSettingService");
        paramMap.setMethodName("setCaIsActivate");
        paramMap.addParam(userCode);
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("zzc", "setCaIsActivate() = " + result);

                    }
                });
    }

    /**
     * Unlike getAuthCodeForPhoto, this passes an empty signGroupId through as it is, and a missing
     * key gives null.
     */
    public void getSignGroupId(String userCode, ServiceCallback<String> callback) {
        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("systemSettingService");
        paramMap.setMethodName("getSignGroupId");
        paramMap.addParam(userCode);
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("zzc", "getSignGroupId() = " + result);
                        JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(result));
                        if (object != null) {
                            String signGroupId = object.getString("signGroupId");
                            callback.setResult(signGroupId);
                            return;
                        }

                        callback.setResult(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.setResult(null);
                    }
                });
    }

    /**
     * Follows the same pattern as getSignGroupId, but sends the authCode and reads signData from
     * the reply.
     */
    public void getBatchSignData(String authCode, ServiceCallback<String> callback) {

        RequestBean paramMap = new RequestBean();
        paramMap.setServiceName("systemSettingService");
        paramMap.setMethodName("getBatchSignData");
        paramMap.addParam(authCode);
        paramMap.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(paramMap)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("zzc", "getBatchSignData() = " + result);
                        JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(result));
                        if (object != null) {
                            String signData = object.getString("signData");
                            callback.setResult(signData);
                            return;
                        }

                        callback.setResult(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.setResult(null);
                    }
                });
    }

    /**
     * Posts getUserData with no parameters. The reply, typed only as Map, goes to the Map<String,
     * String> callback as it is, so its entries are not converted to strings here.
     */
    public void getUserData(ServiceCallback<Map<String,String >> callback) {
        RequestBean bean = new RequestBean();
        bean.setServiceName("systemDefineService");
        bean.setMethodName("getUserData");
        bean.setWhiteListService(false);
        OaNetModel model = new OaNetModel();
        model.doPost(bean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map map) {
                        KLog.e("zzc", "getUserData() = " + map);
                        callback.setResult(map);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the message is logged after super.onError, and the callback
                        // gets null.
                        super.onError(e);
                        KLog.e("zzc", "getUserData() = " + e.getMessage());

                        callback.setResult(null);
                    }
                });

    }
}
