/*
 * Wraps HtHrworkNetModel for callers that want typed results through a ServiceCallback instead of
 * an Observable. Each public method sends the model's request and composes
 * RxUtils.observableToMain and then RxUtils.exceptionTransformer. It then subscribes an
 * ApiDisposableObserver whose onResult reshapes the raw response, often by a JSON round trip
 * through Gson, and passes it to setResult. Only onResult is overridden, so failures go to the
 * observer's inherited handling and the callback may not be called. One shared instance is kept,
 * and getInstance rebuilds it when the current user or server changes.
 */
package com.oa8000.hrwork.service;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.hrwork.HrWorkDateSignModel;
import com.oa8000.common.model.hrwork.HrWorkLocationSuccessModel;
import com.oa8000.common.model.hrwork.HrWorkRawDataModel;
import com.oa8000.common.model.hrwork.HrWorkSignCenterModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HtHrworkNetApi {

    /**
     * Shared instance, read and replaced only in getInstance.
     */
    private static HtHrworkNetApi instance = null;

    /**
     * Each instance owns its own request builder, so a rebuilt instance starts with a fresh one.
     */
    private final HtHrworkNetModel model = new HtHrworkNetModel();

    // 当前用户id
    private final String curUserId = App.UserId();
    //当前服务地址
    private final String curServerUrl = App.ServerUrl();


    /**
     * Private, so instances come only from getInstance.
     */
    private HtHrworkNetApi() {
    }

    /**
     * Creates the instance on first use and replaces it when App.UserId() or App.ServerUrl() no
     * longer equals the values captured in its fields. For example, after the app switches to
     * another account, the next call returns a new instance holding the new user id. A caller that
     * keeps an old reference keeps the old captured values.
     */
    public static HtHrworkNetApi getInstance() {
        if (instance == null) {
            instance = new HtHrworkNetApi();
        } else {
            if (!App.UserId().equals(instance.curUserId) || !App.ServerUrl().equals(instance.curServerUrl)) {
                instance = new HtHrworkNetApi();
            }
        }
        return instance;
    }


    /**
     * userId and empNo go to the model as its first and second arguments, in that order, and the
     * response reaches the callback unconverted.
     */
    public void attendanceCalendar(String userId, String empNo, ServiceCallback<Object> serviceCallback) {
        model.attendanceCalendar(userId, empNo)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        serviceCallback.setResult(object);
                    }
                });
    }

    public void fetchHrWorkLocateList(String employeeId, String userId, int typeIndex, String userName, ServiceCallback<OaBasePageModel<HrWorkSignCenterModel>> serviceCallback) {
        model.fetchHrWorkLocateList(employeeId, userId, typeIndex, userName)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        // The response must be a Map here or the cast throws. mapToObject gets
                        // only the raw OaBasePageModel class, so the elements of its page list are
                        // not yet HrWorkSignCenterModel objects.
                        OaBasePageModel<HrWorkSignCenterModel> oaBasePageModel = (OaBasePageModel<HrWorkSignCenterModel>) JsonUtil.instance().mapToObject(
                                (Map) object, OaBasePageModel.class);
                        // Serializing the page list back to JSON and parsing it with the element
                        // class gives a typed list. That list then replaces the untyped one before
                        // the page model is handed on.
                        List<HrWorkSignCenterModel> pageList = JsonUtil.jsonToList(
                                new Gson().toJson(oaBasePageModel.getPageList()),
                                HrWorkSignCenterModel.class);
                        oaBasePageModel.setPageList(pageList);
                        serviceCallback.setResult(oaBasePageModel);
                    }
                });
    }

    public void setPhoneLocationOnlineTime(int locateId, String locateTime, String location, String remark, String addressDetail, String coordinate, String userId, ServiceCallback<HrWorkLocationSuccessModel> serviceCallback) {
        model.setPhoneLocationOnlineTime(locateId, locateTime, location, remark, addressDetail, coordinate, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        // The response object is turned back into JSON text so JsonUtil.toBean can
                        // build HrWorkLocationSuccessModel from it.
                        String jsonString = JsonUtil.instance().getGson().toJson(object);
                        HrWorkLocationSuccessModel data = JsonUtil.toBean(jsonString, HrWorkLocationSuccessModel.class);
                        serviceCallback.setResult(data);
                    }
                });
    }

    public void fetchHrWorkRawDataList(String employeeId, String startDate, String endDate, String address, String startTime, String endTime, int attendanceStatus, int attendanceRemark, String sort, String order, ServiceCallback<OaBasePageModel<HrWorkRawDataModel>> serviceCallback) {
        model.fetchHrWorkRawDataList(employeeId, startDate, endDate, address, startTime, endTime, attendanceStatus, attendanceRemark, sort, order)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        JsonUtil.instance().getGson().toJson(object);
                        // Uses the same two-step conversion as the locate list: first a raw page
                        // model from the Map, then the page list re-parsed as HrWorkRawDataModel.
                        OaBasePageModel<HrWorkRawDataModel> oaBasePageModel = (OaBasePageModel<HrWorkRawDataModel>) JsonUtil.instance().mapToObject(
                                (Map) object, OaBasePageModel.class);
                        List<HrWorkRawDataModel> pageList = JsonUtil.jsonToList(
                                new Gson().toJson((ArrayList) oaBasePageModel.getPageList()),
                                HrWorkRawDataModel.class);
                        oaBasePageModel.setPageList(pageList);
                        if (!pageList.isEmpty()) {
                            // Each record gets recordTimeDate as a new Date with the same
                            // milliseconds as its recordTime; for example, a recordTime of 1000 ms
                            // gives new Date(1000). The list is changed in place, so the page
                            // model already holds the updated records.
                            for (int i = 0, len = pageList.size(); i < len; i++) {
                                HrWorkRawDataModel tempModel = pageList.get(i);
                                // A null recordTime maps to 0 and is skipped, so a record whose
                                // time is exactly the epoch is also left without recordTimeDate.
                                long recordTime = (tempModel.getRecordTime() != null ? tempModel.getRecordTime().getTime() : 0);
                                if (recordTime != 0) {
                                    tempModel.setRecordTimeDate(new Date(recordTime));
                                }
                            }
                        }
                        serviceCallback.setResult(oaBasePageModel);
                    }
                });
    }

    public void fetchHrWorkAttendRecordList(String sort, String order, String dateStart, String dateEnd, String workState, String workRemark, int dateSignStatus, int signType, boolean isObsoleteForm, String employeeId, String isOk, ServiceCallback<List<HrWorkDateSignModel>> serviceCallback) {
        model.fetchHrWorkAttendRecordList(sort, order, dateStart, dateEnd, workState, workRemark, dateSignStatus, signType, isObsoleteForm, employeeId, isOk)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        JsonUtil.instance().getGson().toJson(object);
                        OaBasePageModel<HrWorkDateSignModel> oaBasePageModel = (OaBasePageModel<HrWorkDateSignModel>) JsonUtil.instance().mapToObject(
                                (Map) object, OaBasePageModel.class);
                        // Only the typed list reaches the callback; the page model and its paging
                        // data are dropped.
                        List<HrWorkDateSignModel> pageList = JsonUtil.jsonToList(
                                new Gson().toJson((ArrayList) oaBasePageModel.getPageList()),
                                HrWorkDateSignModel.class);
                        serviceCallback.setResult(pageList);
                    }
                });
    }

    public void getHrWorkMonthDate(String userId, String yearAndMonth, ServiceCallback<String[]> serviceCallback) {
        model.getHrWorkMonthDate(userId, yearAndMonth)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String json = JsonUtil.instance().getGson().toJson(data);
                        // Index 0 holds monthStartDate and index 1 holds monthEndDate; the array
                        // is always two long.
                        String[] result = new String[2];
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            result[0] = JsonUtil.getJasonValue(jsonObject, "monthStartDate");
                            result[1] = JsonUtil.getJasonValue(jsonObject, "monthEndDate");
                        } catch (JSONException e) {
                            // unparsable response: entries stay null
                        }

                        // Called even after a parse failure, so callers can receive null entries.
                        serviceCallback.setResult(result);
                    }
                });
    }

    public void sendWorkRawdata(String content, String sign, ServiceCallback<String> serviceCallback) {
        model.sendWorkRawdata(content, sign)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // The response body is ignored, and any result is reported as the fixed
                        // string success.
                        serviceCallback.setResult("success");
                    }
                });
    }

    public void checkWorkState(String userId, ServiceCallback<Integer> serviceCallback) {
        // userId goes into the model's first argument and an empty string into its second.
        model.checkWorkState(userId, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // Normalises the response to an int. An Integer is used as is, a Double is
                        // truncated by intValue (2.7 gives 2), and a String is parsed as a double
                        // then cast ("3.0" gives 3). Any other type, or null, leaves 0. A String
                        // that is not a number makes parseDouble throw NumberFormatException
                        // inside onResult.
                        int myResult = 0;
                        if (data instanceof Integer) {
                            myResult = (int) data;
                        } else if (data instanceof Double) {
                            Number result = (Number) data;
                            myResult = result.intValue();
                        } else if (data instanceof String) {
                            myResult = (int) Double.parseDouble(String.valueOf(data));
                        }
                        serviceCallback.setResult(myResult);
                    }
                });
    }

    public void confirmWorkState(String userId, ServiceCallback<String> serverCallback) {
        // Uses the same argument order as checkWorkState; the response is ignored and the fixed
        // string success is reported.
        model.confirmWorkState(userId, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        serverCallback.setResult("success");
                    }
                });
    }
}
