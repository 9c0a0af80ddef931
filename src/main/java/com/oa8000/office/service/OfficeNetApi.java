/*
 * Wraps the office-supplies calls of OfficeNetModel for UI callers. Each public method forwards
 * its arguments, adding fixed values where the model wants more, and chains the same two RxUtils
 * transformers. It then subscribes an ApiDisposableObserver whose onResult turns the reply into a
 * typed value for the ServiceCallback. Replies are first re-serialized with Gson, read with
 * org.json and then mapped through JsonUtil. Callers get the shared instance from getInstance,
 * which holds one OfficeNetModel and is rebuilt when the user id or server URL changes. On a
 * JSONException the callback is not invoked, and only onResult is overridden, so other failures
 * are left to ApiDisposableObserver.
 */
package com.oa8000.office.service;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.office.OfficeChooseModel;
import com.oa8000.common.model.office.OfficeDetailItemModel;
import com.oa8000.common.model.office.OfficeDetailModel;
import com.oa8000.common.model.office.OfficeListModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfficeNetApi {
    /**
     * Shared instance; it is replaced rather than changed in place, so a caller still holding an
     * older reference keeps using that older object and its model.
     */
    private static OfficeNetApi mOfficeNetApi;
    private final OfficeNetModel model = new OfficeNetModel();
    /**
     * Snapshot of App.UserId() and App.ServerUrl() taken at construction; getInstance compares
     * these with the current values to decide whether this instance is stale.
     */
    private final String curUserId;
    private final String curServerUrl;

    private OfficeNetApi() {
        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
    }

    /**
     * Lazily creates the instance, then on each later call rebuilds it if either the user id or
     * the server URL differs from the snapshot. Example: after the server URL changes, the next
     * call returns a new instance with a new OfficeNetModel; with both values unchanged, the same
     * object comes back.
     */
    public static OfficeNetApi getInstance() {
        if (mOfficeNetApi == null) {
            mOfficeNetApi = new OfficeNetApi();
        } else {
            // Recreate the instance when the logged-in user or server changed
            if (!App.UserId().equals(mOfficeNetApi.curUserId) || !App.ServerUrl().equals(mOfficeNetApi.curServerUrl)) {
                mOfficeNetApi = new OfficeNetApi();
            }
        }
        return mOfficeNetApi;
    }

    /**
     * Loads one page of the current user's usage history; useState is fixed at -1 here, while num
     * and the filters go straight through to the model.
     */
    public void fetchyMyOfficeGoodsUseHistoryDetailList(String applUser,
                                                        String officeName,
                                                        String deptId,
                                                        String startTime,
                                                        String endTime,
                                                        Integer num,
                                                        String officeNumber,
                                                        ServiceCallback<OaBasePageModel<OfficeListModel>> callback) {
        model.fetchyMyOfficeGoodsUseHistoryDetailList(applUser, officeName, deptId, startTime, endTime, -1,
                num, officeNumber)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // The reply is expected as a JSON array whose first element is the page
                        // object; a non-array reply or an empty array throws JSONException, and
                        // the callback is then skipped.
                        try {
                            String s = new Gson().toJson(result);
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            // The class literal OaBasePageModel.class carries no element type, so
                            // the page list is re-serialized and converted again into
                            // OfficeListModel entries before being set back. Inside this observer
                            // the local model shadows the outer model field.
                            OaBasePageModel<OfficeListModel> model = JsonUtil.toBean(jsonObject.toString(), OaBasePageModel.class);
                            List<OfficeListModel> list = JsonUtil.jsonToArrayList(new Gson().toJson(model.getPageList()), OfficeListModel.class);
                            model.setPageList(list);
                            callback.setResult(model);
                        } catch (JSONException e) {
                        }

                    }
                });
    }

    /**
     * Same parsing as fetchyMyOfficeGoodsUseHistoryDetailList but for the wider history query:
     * useState comes from the caller as a String, and the model's moduleType argument is fixed at
     * 8.
     */
    public void fetchOfficeGoodsUseHistoryDetailList(
            String applUser,
            String officeName,
            String deptId,
            String startTime,
            String endTime,
            String useState,
            String commitUserId,
            String applFlag,
            Integer num,
            String officeNumber,
            ServiceCallback<OaBasePageModel<OfficeListModel>> callback) {
        model.fetchOfficeGoodsUseHistoryDetailList(applUser, officeName, deptId, startTime, endTime, useState, 8, commitUserId, applFlag, num, officeNumber)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // Same steps as the personal history list: take the first array element,
                        // map it as a raw page, then convert the page list again into typed
                        // entries.
                        try {
                            String s = new Gson().toJson(result);
                            JSONArray jsonArray = new JSONArray(s);
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            OaBasePageModel<OfficeListModel> model = JsonUtil.toBean(jsonObject.toString(), OaBasePageModel.class);
                            List<OfficeListModel> list = JsonUtil.jsonToArrayList(new Gson().toJson(model.getPageList()), OfficeListModel.class);
                            model.setPageList(list);
                            callback.setResult(model);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * Reads the officeTraceFlag field of the reply object and hands it to the callback as a
     * String.
     */
    public void getOfficeTraceFlag(String applId,
                                   ServiceCallback<String> callback) {
        model.getOfficeTraceFlag(applId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        try {
                            String gsonStr = new Gson().toJson(result);
                            JSONObject jsonObject = new JSONObject(gsonStr);
                            String officeTraceFlag = JsonUtil.getJasonValue(jsonObject, "officeTraceFlag");
                            callback.setResult(officeTraceFlag);
                        } catch (JSONException e) {
                        }

                    }
                });
    }

    /**
     * Passes the save request through unchanged and gives the raw reply to the callback with no
     * parsing, so there is no JSONException path here.
     */
    public void saveOfficeUse(String officeUseIndexId,
                              String useUserId,
                              Integer useState,
                              String traceDetail,
                              String auditorId,
                              String useMemo,
                              String startDate,
                              String endDate,
                              String applFlag,
                              ServiceCallback<Object> callback) {
        model.saveOfficeUse(officeUseIndexId, useUserId, useState, traceDetail, auditorId, useMemo, startDate, endDate, applFlag)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        callback.setResult(result);
                    }
                });
    }

    /**
     * The caller's officeUseId is sent as the model's applId argument, and only the reply's
     * officeApplyWay field is returned.
     */
    public void getOfficeApplyWay(String officeUseId,
                                  ServiceCallback<String> callback) {
        model.getOfficeApplyWay(officeUseId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        String s = new Gson().toJson(result);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String officeApplyWay = JsonUtil.getJasonValue(jsonObject, "officeApplyWay");
                            callback.setResult(officeApplyWay);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * Fetches goods for stock selection; the model's trailing type argument is always sent as an
     * empty string.
     */
    public void fetchOfficeGoodsTakeStockList(String applUserId,
                                              String officeNumber,
                                              String applFlag,
                                              String flag,
                                              String officeName,
                                              String categoryId,
                                              Integer applState,
                                              ServiceCallback<List<OfficeChooseModel>> callback) {

        model.fetchOfficeGoodsTakeStockList(applUserId, officeNumber, applFlag, flag, officeName, categoryId, applState, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        String s = new Gson().toJson(result);
                        try {
                            JSONArray jsonArray = new JSONArray(s);
                            // Items sit under the key PageList (capital P) of the first array
                            // element, and each is mapped to OfficeChooseModel in reply order. A
                            // missing PageList key throws JSONException and the callback is not
                            // called; an empty PageList yields an empty list.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            List<OfficeChooseModel> officeChoosesList = new ArrayList<>();
                            JSONArray json = jsonObject.getJSONArray("PageList");
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject jsonobjectdetail = (JSONObject) json.get(i);
                                OfficeChooseModel pageTask = JsonUtil.toBean(jsonobjectdetail.toString(), OfficeChooseModel.class);
                                officeChoosesList.add(pageTask);
                            }
                            callback.setResult(officeChoosesList);

                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * Looks up a message object through the message service and returns only its traceState as an
     * int.
     */
    public void getMsgObj(String msgType,
                          String objId,
                          ServiceCallback<Integer> callback) {
        model.getMsgObj(msgType, objId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        String s = new Gson().toJson(result);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int traceState = JsonUtil.getJasonIntValue(jsonObject, "traceState");
                            callback.setResult(traceState);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * Builds an OfficeDetailModel field by field from the fetchOfficeForTrace reply instead of
     * mapping it whole, because several reply keys differ from the model's field names.
     */
    public void getArrangeView(String userId,
                               String useId,
                               ServiceCallback<OfficeDetailModel> callback) {
        model.getArrangeView(userId, useId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        String s = new Gson().toJson(result);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            OfficeDetailModel model = new OfficeDetailModel();
                            model.index.office_use_index_id = JsonUtil.getJasonValue(jsonObject, "officeUseIndexId");
                            model.index.use_user_id = JsonUtil.getJasonValue(jsonObject, "useUserId");
                            // Reply key useDate fills arrangeTime, and userUserName fills
                            // useUserName; these key spellings must match the reply exactly or the
                            // fields come back from getJasonValue instead of the data.
                            model.index.arrangeTime = JsonUtil.getJasonValue(jsonObject, "useDate");
                            model.index.goods_name = JsonUtil.getJasonValue(jsonObject, "goodsName");
                            model.index.use_memo = JsonUtil.getJasonValue(jsonObject, "useMemo");
                            model.index.rejectReason = JsonUtil.getJasonValue(jsonObject, "rejectReason");
                            model.index.useUserName = JsonUtil.getJasonValue(jsonObject, "userUserName");
                            // detaiJsa is optional: when it is absent, no items are added to
                            // model.detail and the header fields are still returned.
                            if (jsonObject.has("detaiJsa")) {
                                JSONArray array = jsonObject.getJSONArray("detaiJsa");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    OfficeDetailItemModel detailItemModel = new OfficeDetailItemModel();
                                    detailItemModel.officeGoodsId = JsonUtil.getJasonValue(object, "officeGoodsId");
                                    detailItemModel.officeNum = JsonUtil.getJasonValue(object, "officeNumber");
                                    detailItemModel.officeName = JsonUtil.getJasonValue(object, "officeName");
                                    detailItemModel.className = JsonUtil.getJasonValue(object, "officeCategoryName");
                                    detailItemModel.spec = JsonUtil.getJasonValue(object, "officeSpec");
                                    detailItemModel.unit = JsonUtil.getJasonValue(object, "officeUnit");
                                    // purchaseNum is read as an int and stored as text; for
                                    // example, 3 becomes "3".
                                    detailItemModel.number = String.valueOf(JsonUtil.getJasonIntValue(object, "purchaseNum"));
                                    model.detail.add(detailItemModel);
                                }
                            }
                            callback.setResult(model);
                        } catch (JSONException e) {
                        }
                    }
                });
    }
}
