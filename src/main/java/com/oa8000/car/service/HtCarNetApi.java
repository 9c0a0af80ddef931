/*
 * Wraps HtCarNetModel's calls for the car screens. Each public method sends one call through
 * request, which runs it on the app's Rx schedulers, turns the result back into JSON and gives it
 * to a small parser lambda. That lambda builds the typed value (a bean, a list, a page, a boolean
 * or an unquoted string) and passes it to the caller's callback. The instance is cached and
 * rebuilt when the user or the server changes.
 */
package com.oa8000.car.service;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.car.CarChooseModel;
import com.oa8000.common.model.car.CarDetailModel;
import com.oa8000.common.model.car.CarDriverModel;
import com.oa8000.common.model.car.CarListModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 用车网络API: sends the car screens' calls through {@link HtCarNetModel} and hands the parsed
 * results to their callbacks.
 */
public class HtCarNetApi {

    /**
     * The cached instance; getInstance replaces it when App's user id or server URL no longer
     * match the ones stored below.
     */
    private static HtCarNetApi mHtCarNetApi;
    private final HtCarNetModel model;
    private final String curUserId;
    private final String curServerUrl;

    private HtCarNetApi() {
        this.model = new HtCarNetModel();
        // Captured at construction so getInstance can tell when they change.
        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
    }

    /**
     * Rebuilt whenever the current user id or server URL differs from the ones it was built with.
     */
    public static HtCarNetApi getInstance() {
        // Any change of user or server gives a fresh instance with a new HtCarNetModel, and the
        // old one is dropped.
        if (mHtCarNetApi == null
                || !App.UserId().equals(mHtCarNetApi.curUserId) || !App.ServerUrl().equals(mHtCarNetApi.curServerUrl)) {
            mHtCarNetApi = new HtCarNetApi();
        }
        return mHtCarNetApi;
    }

    /**
     * 用车列表. The page's list is never null: an empty page gives an empty list.
     */
    @SuppressWarnings("unchecked")
    public void fetchCarUseDetailList(String searchKey, String user, String driver, String carNum, String startTime, String endTime,
                                      Integer listType, Integer state, Integer sendFlag, Integer pageNum, String otherData,
                                      final ServiceCallback<OaBasePageModel<CarListModel>> callback) {
        request(model.fetchCarUseDetailList(searchKey, user, driver, carNum, startTime, endTime, listType, state, sendFlag, pageNum, otherData), json -> {
            // Parsed with the raw class, the page's list has no element type, so below its items
            // go back to JSON and are parsed again as CarListModel.
            OaBasePageModel<CarListModel> page = JsonUtil.toBean(json, OaBasePageModel.class);
            // A null parse becomes an empty page, so the callback never receives null here.
            if (page == null) {
                page = new OaBasePageModel<>();
            }
            List<CarListModel> list = page.getPageList() == null ? new ArrayList<>()
                    : JsonUtil.jsonToArrayList(new Gson().toJson(page.getPageList()), CarListModel.class);
            page.setPageList(list);
            callback.setResult(page);
        });
    }

    /**
     * 某日的车辆及其用车情况
     */
    public void fetchCarUseList(String searchKey, String currentDate, Integer type, final ServiceCallback<List<CarChooseModel>> callback) {
        request(model.fetchCarUseList(searchKey, currentDate, type),
                json -> callback.setResult(JsonUtil.jsonToArrayList(json, CarChooseModel.class)));
    }

    /**
     * 用车详情
     */
    public void fetchCarUse(String carUseId, Integer type, String otherData, final ServiceCallback<CarDetailModel> callback) {
        request(model.fetchCarUse(carUseId, type, otherData), json -> callback.setResult(JsonUtil.toBean(json, CarDetailModel.class)));
    }

    /**
     * 司机列表
     */
    public void getCarDriverList(String searchKey, final ServiceCallback<List<CarDriverModel>> callback) {
        request(model.getCarDriverList(searchKey), json -> callback.setResult(JsonUtil.jsonToArrayList(json, CarDriverModel.class)));
    }

    /**
     * Whether the current user manages cars; only "true" counts.
     */
    public void getCarManagerFlag(final ServiceCallback<Boolean> callback) {
        // E.g. a boolean true arrives as true, and a string arrives as "true" in quotes; both
        // unquote to true, while any other value, null included, gives false.
        request(model.getCarManagerFlag(), json -> callback.setResult("true".equals(unquote(json))));
    }

    public void getCarTraceFlag(String otherData, final ServiceCallback<String> callback) {
        // Strings pass through unquote, so callers get the text without JSON quotes.
        request(model.getCarTraceFlag(otherData), json -> callback.setResult(unquote(json)));
    }

    /**
     * The kind of car message ("apply" or another) that a message id stands for.
     */
    public void getMsgObj(String msgId, String otherData, final ServiceCallback<String> callback) {
        request(model.getMsgObj(msgId, otherData), json -> callback.setResult(unquote(json)));
    }

    public void cancelUseCar(String carUseId, final ServiceCallback<String> callback) {
        request(model.cancelUseCar(carUseId), json -> callback.setResult(unquote(json)));
    }

    public void refuseCarUse(String carUseId, String reason, String otherData, final ServiceCallback<String> callback) {
        request(model.refuseCarUse(carUseId, reason, otherData), json -> callback.setResult(unquote(json)));
    }

    /**
     * Saves an application or a dispatch; the callback gets the server's message.
     */
    public void saveCarUse(String carUseId, String useUserIdList, String reason, Integer useProperty, String carCarId, String selectDriver,
                           String sendDriverPhone, String drivingCircuit, String drivingMileage, Integer state, String startDate, String endDate,
                           Boolean saveFlg, Boolean sysMessageFlg, String applyCarIdStr, Boolean traceFlag, String submitType, String traceParamJsonStr,
                           Integer directFlag, String startPlace, String endPlace, String otherData, final ServiceCallback<String> callback) {
        // Arguments are forwarded in the same order that HtCarNetModel.saveCarUse adds them; the
        // result is the server's reply, unquoted.
        request(model.saveCarUse(carUseId, useUserIdList, reason, useProperty, carCarId, selectDriver, sendDriverPhone, drivingCircuit,
                drivingMileage, state, startDate, endDate, saveFlg, sysMessageFlg, applyCarIdStr, traceFlag, submitType, traceParamJsonStr,
                directFlag, startPlace, endPlace, otherData), json -> callback.setResult(unquote(json)));
    }

    /**
     * Runs the call on the usual schedulers and hands the result, turned back into JSON, on.
     */
    @SuppressWarnings("unchecked")
    private void request(Observable<String> call, final ServiceCallback<String> onJson) {
        // observableToMain sets the threads and exceptionTransformer maps errors; onJson is called
        // only from onResult.
        call.compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Whatever object the observer yields is serialized again, so each caller
                        // parses it into its own type.
                        onJson.setResult(new Gson().toJson(o));
                    }
                });
    }

    /**
     * A plain string result comes back from toJson in quotes.
     */
    private static String unquote(String json) {
        // Only a value that both starts and ends with a quote is decoded, and it must be at least
        // two chars so a lone quote is excluded. E.g. "ok" in quotes becomes ok, while 123 or null
        // come back unchanged.
        if (json != null && json.length() >= 2 && json.startsWith("\"") && json.endsWith("\"")) {
            return new Gson().fromJson(json, String.class);
        }
        return json;
    }
}
