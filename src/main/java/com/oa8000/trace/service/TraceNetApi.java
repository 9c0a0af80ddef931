/*
 * Wraps the trace-module requests of TraceNetModel and turns each reply into model objects,
 * strings or Intents that are handed to a ServiceCallback. The request methods compose
 * RxUtils.observableToMain and RxUtils.exceptionTransformer, subscribe with an
 * ApiDisposableObserver, re-serialise the reply with Gson and read it with org.json and JsonUtil.
 * One shared instance is kept by getInstance, and it is rebuilt whenever the logged-in user id or
 * the server URL changes. setContext supplies the Context used for dialogs, strings and Intents.
 * Opening a trace runs a chain: getIntentForTrace calls checkNeedLoginCheck, then the optional
 * checkLogin password dialog, then getTraceInstanceIndexById, and finally getTraceDetailPage,
 * which chooses a screen by traceMark and may first call checkStateChangeOrNot.
 */
package com.oa8000.trace.service;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.common.entity.FileEntity;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.trace.CreatTraceInstanceIndexDataModel;
import com.oa8000.common.model.trace.TraceClassifiedSettingModel;
import com.oa8000.common.model.trace.TraceClassifiedViewModel;
import com.oa8000.common.model.trace.TraceCustomViewOverallModel;
import com.oa8000.common.model.trace.TraceCustomViewShowModel;
import com.oa8000.common.model.trace.TraceCustomViewStripModel;
import com.oa8000.common.model.trace.TraceData;
import com.oa8000.common.model.trace.TraceInstanceIndexSimpleModel;
import com.oa8000.common.model.trace.TracePathIndexModel;
import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateDictPathListModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.model.trace.TraceViewHistoryApplyerModel;
import com.oa8000.common.model.trace.TraceViewHistoryModel;
import com.oa8000.common.model.trace.TraceViewHistoryStepModel;
import com.oa8000.common.model.trace.TraceViewHistoryStepUserModel;
import com.oa8000.common.model.trace.TraceViewSelectItemModel;
import com.oa8000.common.model.trace.TraceViewSelectModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.Utils;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.VersionControl;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.TraceMorePathChoiceAdapter;
import com.oa8000.trace.dialog.BottomSheetDialog;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceExternalModulesActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用中心网络请求的管理器
 */
public class TraceNetApi {

    /**
     * Request source for every method except saveCommentForPhone, which builds its own
     * TraceNetModel. A new one is created whenever getInstance rebuilds the instance.
     */
    private final TraceNetModel model;
    /**
     * Shared instance handed out by getInstance. getInstance replaces it when the identity
     * snapshot below no longer matches App, and destroyAll clears it.
     */
    private static TraceNetApi mTraceNetApi = null;
    /**
     * Context used by checkLogin for the EditText and AlertDialog, by doWaitingCheckLogin for its
     * error string, and by getTraceDetailPage for Intents. It starts as Utils.getContext().
     * getIntentForOtherModule replaces it with its caller's context through setContext before it
     * starts the chain. A rebuilt instance starts again from Utils.getContext().
     */
    private Context mContext;
    /**
     * Snapshot of App.UserId() taken at construction. getInstance compares it with the current
     * value to decide whether the cached instance is stale.
     */
    private final String curUserId;
    /**
     * Snapshot of App.ServerUrl() taken at construction. It is checked together with curUserId,
     * and a difference in either forces a new instance.
     */
    private final String curServerUrl;

    /**
     * Private so that instances only come from getInstance. It reads the current user id and
     * server URL once, so later logins are not seen by this instance.
     */
    private TraceNetApi() {
        model = new TraceNetModel();
        mContext = Utils.getContext();
        curUserId = App.UserId();
        curServerUrl = App.ServerUrl();
    }

    /**
     * Returns the cached instance, creating it on first use. It also creates a new one when
     * App.UserId() or App.ServerUrl() differs from the snapshot, for example after switching
     * account or server. The new instance has a new model and a default context, so any context
     * set earlier must be set again.
     */
    public static TraceNetApi getInstance() {
        if (mTraceNetApi == null) {
            mTraceNetApi = new TraceNetApi();
        } else {
            if (!App.UserId().equals(mTraceNetApi.curUserId) || !App.ServerUrl().equals(mTraceNetApi.curServerUrl)) {
                mTraceNetApi = new TraceNetApi();
            }
        }
        return mTraceNetApi;
    }

    /**
     * Returns the static shared instance rather than this, so
     * getInstance().setContext(ctx).someCall() chains on the same object that getInstance
     * returned.
     */
    public TraceNetApi setContext(Context context) {
        mContext = context;
        return mTraceNetApi;
    }

    /**
     * Drops the cached instance. The next getInstance call builds a fresh one with a new model and
     * new identity snapshots.
     */
    public static void destroyAll() {
        mTraceNetApi = null;
    }

    /**
     * 用于业务框架下树形控件的获取数据的接口
     *
     * @param traceInstanceIndexId
     * @param parentField
     * @param vsMark
     * @param level
     */
    public void getTraceTreeViewSelectData(String traceInstanceIndexId, String parentField, int vsMark, int level, @NonNull ServiceCallback<TraceViewSelectModel> callback) {
        // The request sends an empty fourth argument. The level argument is not sent to the
        // server; it is written onto every returned row at the item level, so each row from one
        // reply carries the depth the caller passed in.
        model.getTraceTreeViewSelectData(traceInstanceIndexId, parentField, vsMark, "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                // Gson turns the already-parsed reply back into JSON text so that org.json can
                // walk it with named lookups.
                String json = new Gson().toJson(o);
                // This local shadows the model field. The result is created before parsing, so
                // even if a JSONException interrupts the work, the callback at the end still
                // receives whatever was filled in up to that point.
                TraceViewSelectModel model = new TraceViewSelectModel();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    List<TraceViewSelectItemModel> traceViewSelectItemModelList = new LinkedList<>();
                    // The list is attached to the result before the loop runs, so rows added
                    // before a parse failure are still visible to the caller.
                    model.setTraceViewDataList(traceViewSelectItemModelList);
                    String dataJson = JsonUtil.getJasonValue(jsonObject, "dataList");
                    // dataList is read as text and parsed again. If it is missing or is not an
                    // array, the constructor throws here: the tree settings below are never set
                    // and the callback gets an empty list.
                    JSONArray jsonArray = new JSONArray(dataJson);
                    boolean canOpenFlg = JsonUtil.getJasonBooleanValue(jsonObject, "canOpenFlg");
                    String treeName = JsonUtil.getJasonValue(jsonObject, "treeName");
                    String showFields = JsonUtil.getJasonValue(jsonObject, "showFields");
                    String keyField = JsonUtil.getJasonValue(jsonObject, "keyField");
                    String parentField = JsonUtil.getJasonValue(jsonObject, "parentField");
                    String rootValue = JsonUtil.getJasonValue(jsonObject, "rootValue");

                    model.setCanOpenFlg(canOpenFlg);
                    model.setTreeName(treeName);
                    model.setShowFields(showFields);
                    model.setKeyField(keyField);
                    model.setParentField(parentField);
                    model.setRootValue(rootValue);
                    // showFields is a semicolon-separated list of row keys whose values are joined
                    // to make each row's display text, for example "name;code".
                    String[] showFieldArr = showFields.split(";");
                    if (showFieldArr == null) {
                        return;
                    }
                    // Each entry of dataList becomes one TraceViewSelectItemModel. The item keeps
                    // the raw row JSONObject, the caller's level and a joined display string.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject rowModel = (JSONObject) jsonArray.get(i);
                        TraceViewSelectItemModel selectItemModel = new TraceViewSelectItemModel();
                        selectItemModel.setModel(rowModel);
                        selectItemModel.setLevel(level);
                        String showValue = "";
                        // Joins the values of the show fields with commas and adds no separator
                        // after the last one. For showFields "name;code" and a row {name:"A",
                        // code:"01"}, showValue becomes "A,01".
                        for (int j = 0; j < showFieldArr.length; j++) {
                            String showField = showFieldArr[j];
                            if (j == showFieldArr.length - 1) {
                                String showFiledValue = JsonUtil.getJasonValue(rowModel, showField);
                                showValue += showFiledValue;
                            } else
                                showValue += JsonUtil.getJasonValue(rowModel, showField) + ",";
                        }
                        selectItemModel.setShowValue(showValue);
                        traceViewSelectItemModelList.add(selectItemModel);
                    }
                } catch (JSONException e) {

                }
                // Runs after the try block, so the callback fires whether or not parsing
                // completed.
                callback.setResult(model);
            }
        });
    }

    /**
     * 获取客户端宏视图数据
     *
     * @param searchKey
     * @param traceInstanceIndexId
     * @param callback
     */
    public void fetchMarcoViewData(SortBean sortBean, int pageNum, String searchKey, String traceInstanceIndexId, TraceCustomViewOverallModel phoneModel, boolean isStrip, @NonNull ServiceCallback<OaBasePageModel<TraceCustomViewStripModel>> callback) {
        // Strip or list version of the macro view. Each row is shaped by the phone field
        // configuration in phoneModel, and pageNum, sortBean and searchKey are passed to the
        // request unchanged.
        model.fetchMarcoViewData(sortBean, pageNum, searchKey, traceInstanceIndexId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                String json = new Gson().toJson(o);
                KLog.e("fetchMarcoViewData:" + json);
                // Only the paging numbers are taken from this loosely typed bean. The page list
                // inside it is converted separately, on the next line, into typed
                // TraceCustomViewStripModel objects.
                OaBasePageModel<List<TraceCustomViewStripModel>> overallViewModel
                        = JsonUtil.toBean(json, OaBasePageModel.class);

                // Re-serialises the raw page list and converts it to typed rows. This typed list
                // is the fallback page list if the JSON walk below throws before it replaces it.
                List<TraceCustomViewStripModel> pageList = JsonUtil.jsonToArrayList(new Gson().toJson((ArrayList) overallViewModel.getPageList()), TraceCustomViewStripModel.class);
                // A new raw page model receives a copy of the page count, page number and total
                // count, so the caller gets the paging state the server reported.
                OaBasePageModel model = new OaBasePageModel();
                model.setPageCount(overallViewModel.getPageCount());
                model.setPageNum(overallViewModel.getPageNum());
                model.setQueryTotalCount(overallViewModel.getQueryTotalCount());
                model.setPageList(pageList);
                List<TraceCustomViewStripModel> traceCustomViewStripModels = new ArrayList<>();
                try {
                    // The JSON text is parsed again to read "PageList" (capital P) row by row. A
                    // missing key throws, and the page list then stays as the typed fallback.
                    JSONObject strJson = new JSONObject(json.toString());
                    JSONArray jsonArray = strJson.getJSONArray("PageList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        List<TraceCustomViewShowModel> showList = new ArrayList<>();
                        TraceCustomViewStripModel traceCustomViewStripModel = new TraceCustomViewStripModel();


                        // The whole row is stored as text next to the selected display pairs, so
                        // the full record stays available beside the few fields that are shown.
                        traceCustomViewStripModel.setContent(jsonObject.toString());
                        // Strip layout uses fixed slots: the first field list gives two entries
                        // and the second gives three, with empty TraceCustomViewShowModel objects
                        // as padding. For example, a first list [title] and a second list [dept,
                        // date] produce [title, empty, dept, date, empty].
                        if (isStrip) {//条状
                            // phoneModel and both of its field lists must be non-null here. An
                            // empty first list adds nothing, so the second list's entries then
                            // start at index 0.
                            int firstFrameListCount = phoneModel.getPhoneFieldList().size();
                            int secondFrameListCount = phoneModel.getPhoneFieldListSecond().size();
                            if (firstFrameListCount != 0) {
                                TraceCustomViewShowModel traceCustomViewShowModel = new TraceCustomViewShowModel();
                                traceCustomViewShowModel.setKey(phoneModel.getPhoneFieldList().get(0).getFieldName());
                                traceCustomViewShowModel.setValue(JsonUtil.getJasonValue(jsonObject, traceCustomViewShowModel.getKey()));
                                showList.add(traceCustomViewShowModel);
                                KLog.e("firsttitle===>" + traceCustomViewShowModel.getValue());
                                if (firstFrameListCount > 1) {
                                    TraceCustomViewShowModel traceCustomViewShowModelOther = new TraceCustomViewShowModel();
                                    traceCustomViewShowModelOther.setKey(phoneModel.getPhoneFieldList().get(1).getFieldName());
                                    traceCustomViewShowModelOther.setValue(JsonUtil.getJasonValue(jsonObject, traceCustomViewShowModelOther.getKey()));
                                    showList.add(traceCustomViewShowModelOther);
                                } else {
                                    showList.add(new TraceCustomViewShowModel());
                                }
                            }
                            if (secondFrameListCount != 0) {
                                TraceCustomViewShowModel traceCustomSecondViewShowModel = new TraceCustomViewShowModel();
                                traceCustomSecondViewShowModel.setKey(phoneModel.getPhoneFieldListSecond().get(0).getFieldName());
                                KLog.e("key===+>" + traceCustomSecondViewShowModel.getKey());
                                traceCustomSecondViewShowModel.setValue(JsonUtil.getJasonValue(jsonObject, traceCustomSecondViewShowModel.getKey()));
                                KLog.e("value===+>" + traceCustomSecondViewShowModel.getValue());
                                showList.add(traceCustomSecondViewShowModel);
                                if (secondFrameListCount > 1) {
                                    TraceCustomViewShowModel traceCustomSecondViewShowModelOther = new TraceCustomViewShowModel();
                                    traceCustomSecondViewShowModelOther.setKey(phoneModel.getPhoneFieldListSecond().get(1).getFieldName());
                                    traceCustomSecondViewShowModelOther.setValue(JsonUtil.getJasonValue(jsonObject, traceCustomSecondViewShowModelOther.getKey()));
                                    showList.add(traceCustomSecondViewShowModelOther);
                                } else {
                                    showList.add(new TraceCustomViewShowModel());
                                }
                                if (secondFrameListCount > 2) {
                                    TraceCustomViewShowModel traceCustomSecondViewShowModelOther = new TraceCustomViewShowModel();
                                    traceCustomSecondViewShowModelOther.setKey(phoneModel.getPhoneFieldListSecond().get(2).getFieldName());
                                    traceCustomSecondViewShowModelOther.setValue(JsonUtil.getJasonValue(jsonObject, traceCustomSecondViewShowModelOther.getKey()));
                                    showList.add(traceCustomSecondViewShowModelOther);
                                } else {
                                    showList.add(new TraceCustomViewShowModel());
                                }

                            }
                        } else {
                            // List layout adds one entry per configured field, in order. A field
                            // with a null name still adds an empty entry, so positions stay
                            // aligned with the configuration.
                            for (int j = 0; j < phoneModel.getPhoneFieldList().size(); j++) {
                                TraceCustomViewShowModel traceCustomViewShowModel = new TraceCustomViewShowModel();
                                if (phoneModel.getPhoneFieldList().get(j).getFieldName() != null) {
                                    traceCustomViewShowModel.setKey(phoneModel.getPhoneFieldList().get(j).getFieldName());
                                    traceCustomViewShowModel.setValue(JsonUtil.getJasonValue(jsonObject, traceCustomViewShowModel.getKey()));
                                }
                                showList.add(traceCustomViewShowModel);
                                KLog.e("firsttitle===>" + traceCustomViewShowModel.getValue());
                            }
                        }
                        traceCustomViewStripModel.setShowList(showList);
                        traceCustomViewStripModels.add(traceCustomViewStripModel);
                    }
                    // A reply with zero rows replaces the typed fallback with an empty ArrayList,
                    // so the caller never sees the earlier conversion's list.
                    if (traceCustomViewStripModels.size() != 0) {
                        model.setPageList(traceCustomViewStripModels);
                    } else {
                        model.setPageList(new ArrayList<>());
                    }


                } catch (JSONException e) {
                }
                // Runs after the try block, so a JSONException still delivers the model with its
                // paging numbers and whichever page list was last set.
                callback.setResult(model);
            }
        });
    }


    /**
     * 获取客户端宏视图数据《多行多列》
     *
     * @param searchKey
     * @param traceInstanceIndexId
     * @param callback
     */
    public void fetchMarcoViewData(SortBean sortBean, List<TraceClassifiedSettingModel> isChooseList, String searchKey, int pageNum, String traceInstanceIndexId, @NonNull ServiceCallback<OaBasePageModel<TraceClassifiedViewModel>> callback) {
        // Multi-row, multi-column version. It sends the same request as the strip version, but the
        // columns come from isChooseList and each row also records its instance id.
        model.fetchMarcoViewData(sortBean, pageNum, searchKey, traceInstanceIndexId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                String json = new Gson().toJson(o);
                OaBasePageModel<List<TraceClassifiedViewModel>> overallViewModel
                        = JsonUtil.toBean(json, OaBasePageModel.class);
                // Paging numbers are copied first. If the JSON walk below throws, the page list
                // stays as the model's default value.
                OaBasePageModel model = new OaBasePageModel();
                model.setPageCount(overallViewModel.getPageCount());
                model.setPageNum(overallViewModel.getPageNum());
                model.setQueryTotalCount(overallViewModel.getQueryTotalCount());

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String PageListStr = JsonUtil.getJasonValue(jsonObject, "PageList");
                    // Treats a null result, the text "null" and an empty string all as "no rows"
                    // and answers with an empty list.
                    if (PageListStr != null && !"null".equals(PageListStr) && !"".equals(PageListStr)) {
                        JSONArray jsonArrayShowFields = jsonObject.getJSONArray("PageList");
                        List<TraceClassifiedViewModel> traceClassifiedViewModels = new ArrayList<>();
                        for (int i = 0; i < jsonArrayShowFields.length(); i++) {
                            TraceClassifiedViewModel traceClassifiedViewModel = new TraceClassifiedViewModel();
                            JSONObject jsonObject1 = jsonArrayShowFields.getJSONObject(i);
                            List<TraceCustomViewShowModel> traceCustomViewShowModels = new ArrayList<>();
                            // One cell per chosen column, carrying the field key, the row value
                            // and the column label. For isChooseList [title labelled "标题", an
                            // entry with a null name], a row gives [{title, row.title, "标题"},
                            // empty cell].
                            for (int j = 0; j < isChooseList.size(); j++) {
                                TraceCustomViewShowModel traceCustomViewShowModel = new TraceCustomViewShowModel();
                                if (isChooseList.get(j).getFieldName() != null) {
                                    traceCustomViewShowModel.setKey(isChooseList.get(j).getFieldName());
                                    traceCustomViewShowModel.setValue(JsonUtil.getJasonValue(jsonObject1, traceCustomViewShowModel.getKey()));
                                    traceCustomViewShowModel.setShowText(isChooseList.get(j).getText());
                                }
                                traceCustomViewShowModels.add(traceCustomViewShowModel);
                                KLog.e("firsttitle===>" + traceCustomViewShowModel.getValue());
                            }
                            traceClassifiedViewModel.setShowList(traceCustomViewShowModels);
                            // The instance id is read from the snake-case key, unlike the
                            // camelCase keys used elsewhere in this class.
                            traceClassifiedViewModel.setTraceInstanceIndexId(JsonUtil.getJasonValue(jsonObject1, "trace_instance_index_id"));
                            traceClassifiedViewModels.add(traceClassifiedViewModel);
                        }
                        model.setPageList(traceClassifiedViewModels);
                    } else {
                        model.setPageList(new ArrayList<>());
                    }
                } catch (JSONException e) {
                }
                callback.setResult(model);
            }

        });
    }

    /**
     * 获取跟踪事务模板分类
     */
    public void getTemplateCategory(int traceMark, String wf, @NonNull ServiceCallback<List<TraceTemplateCategoryModel>> callback) {
        // Returns the flat category list only. No templates are attached here, unlike
        // getTemplateCategoryList.
        model.getTraceTemplateCategoryList(traceMark, wf).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceNetManager", "`getTemplateCategory` o " + o);
                List<TraceTemplateCategoryModel> traceTemplateCategoryModelList = JsonUtil.jsonToArrayList(new Gson().toJson(o), TraceTemplateCategoryModel.class);
                callback.setResult(traceTemplateCategoryModelList);
            }

        });
    }

    /**
     * 获取跟踪事务模板分类
     */
    public void getTemplateCategoryList(String search, int traceMark, String wf, ServiceCallback<List<TraceTemplateCategoryModel>> callback) {
        // Makes two requests: first the categories, then every template that matches search. Each
        // template is then grouped under its category. The search text is applied only to
        // templates, not to categories.
        model.getTraceTemplateCategoryList(traceMark, wf).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceNetManager", "`getTemplateCategoryList` o " + o);
                List<TraceTemplateCategoryModel> traceTemplateCategoryModelList = JsonUtil.jsonToArrayList(new Gson().toJson(o), TraceTemplateCategoryModel.class);
                // Result of the version check, passed on as the versionRank argument of the
                // template request.
                boolean versionRank = VersionControl.get1020VersionRank();

                // An empty category name asks for templates of all categories in one call. The
                // otherData JSON sets offlineTemplateFlag.
                getTraceTemplateList(search, "", traceMark, versionRank,
                        "{'offlineTemplateFlag':true}", (List<TraceTemplateModel> traceTemplateModels) -> {
                            // Each category gets a new list holding the templates whose
                            // traceCategoryId equals its own. Templates with an empty category id,
                            // or with an id that matches no category, are left out. For categories
                            // A and B and templates t1(A), t2(""), t3(C), A gets [t1] and B gets
                            // [].
                            for (int i = 0; i < traceTemplateCategoryModelList.size(); i++) {
                                List<TraceTemplateModel> traceTemplateModelList = new ArrayList<>();
                                for (int j = 0; j < traceTemplateModels.size(); j++) {
                                    TraceTemplateModel traceTemplateModel = traceTemplateModels.get(j);
                                    TraceTemplateCategoryModel traceTemplateCategoryModel =
                                            traceTemplateCategoryModelList.get(i);
                                    if (!"".equals(traceTemplateModel.getTraceCategoryId()) && traceTemplateModel.getTraceCategoryId().equals(traceTemplateCategoryModel.getTraceCategoryId()))
                                        traceTemplateModelList.add(traceTemplateModels.get(j));
                                }
                                traceTemplateCategoryModelList.get(i).setTemplateModelList(traceTemplateModelList);
                            }
                            // This method's callback is not marked @NonNull, so it is checked
                            // before use.
                            if (callback != null)
                                callback.setResult(traceTemplateCategoryModelList);
                        });

            }
        });
    }

    /**
     * 跟踪事务模板
     *
     * @param traceMark    当前业务模板类型
     * @param categoryName 当前分类Id
     * @param otherData
     */
    public void getTraceTemplateList(String templateName, String categoryName, int traceMark,
                                     boolean versionRank, String otherData, @NonNull ServiceCallback<List<TraceTemplateModel>> callback) {
        // categoryName is passed on unchanged as the category filter; the javadoc calls it the
        // category id.
        model.getTraceTemplateList(templateName, categoryName, traceMark, versionRank, otherData).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceNetManager", "getTraceTemplateList o " + o);
                List<TraceTemplateModel> traceTemplateModelList = JsonUtil.jsonToArrayList(new Gson().toJson(o), TraceTemplateModel.class);
                // The null check lets getTemplateCategoryList and other callers pass a callback
                // through without a guard of their own.
                if (callback != null)
                    callback.setResult(traceTemplateModelList);
            }

        });
    }


    public void getTraceInstanceIndexIdByTemplate(
            Context context, String traceTemplateDictId, int traceMark, String otherUserId, ServiceCallback<String> callback) {
        // Starts the flow with no extra data. The callback eventually receives the id of the
        // created instance.
        getTraceTemplateDictPathList(context, traceTemplateDictId, traceMark, otherUserId, "", callback);
    }

    /**
     * 创建跟踪流程
     */
    public void getTraceTemplateDictPathList(
            Context context, String traceTemplateDictId, int traceMark, String otherUserId, String otherData, ServiceCallback<String> callback) {
        // Marks from 100 to 199 replace the dict id in the path lookup. For example, traceMark 105
        // looks up paths for "105". The create call below still receives the original
        // traceTemplateDictId.
        String templateDictMark = traceTemplateDictId;
        if (traceMark >= 100 && traceMark < 200)//第三方模块的单独处理
            templateDictMark = String.valueOf(traceMark);
        model.getTraceTemplateDictPathList(templateDictMark, "", "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                try {
                    TraceTemplateDictPathListModel dictPathListModel = JsonUtil.toBean(new Gson().toJson(o), TraceTemplateDictPathListModel.class);
                    // With zero paths the user gets a toast and the callback is never called. With
                    // one path the instance is created at once. With more paths a bottom sheet
                    // lets the user pick one.
                    if (dictPathListModel.getPathCount() == 0) {
                        ToastUtils.showShort(R.string.traceNoPathRemind);
                    } else if (dictPathListModel.getPathCount() == 1) {
                        // With exactly one path, its id is used without asking the user.
                        String tracePathIndexId = dictPathListModel.getPathJsonAry().get(0).getTracePathIndexId();
                        getCreatTraceInstanceIndexData(traceTemplateDictId, tracePathIndexId, otherUserId, otherData, callback);
                    } else {
                        List<TracePathIndexModel> pathList = dictPathListModel.getPathJsonAry();
                        // context must be able to host a dialog, because the adapter and
                        // BottomSheetDialog are built on it rather than on mContext.
                        TraceMorePathChoiceAdapter traceMorePathChoiceAdapter = new TraceMorePathChoiceAdapter(context, R.layout.item_trace_more_path_choice, pathList);
                        BottomSheetDialog dialog = new BottomSheetDialog(context, traceMorePathChoiceAdapter);
                        // Choosing a path closes the sheet and creates the instance on that path.
                        // If the sheet is closed without a choice, the callback never fires.
                        traceMorePathChoiceAdapter.setSelectPathListener((pathModel) -> {
                            dialog.dismiss();
                            getCreatTraceInstanceIndexData(traceTemplateDictId, pathModel.getTracePathIndexId(), otherUserId, otherData, callback);
                        });
                        dialog.show();
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * 发起某个跟踪类型的跟踪事务
     */
    public void getCreatTraceInstanceIndexData(String traceTemplateId, String tracePathIndexId, String userId, String otherData, @NonNull ServiceCallback<String> callback) {

        // Creates the trace instance on the chosen path. Only the new instance id is returned; the
        // rest of CreatTraceInstanceIndexDataModel is dropped.
        model.getCreatTraceInstanceIndexData(traceTemplateId, tracePathIndexId, userId, otherData).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                CreatTraceInstanceIndexDataModel dataModel = JsonUtil.toBean(new Gson().toJson(o), CreatTraceInstanceIndexDataModel.class);
                String traceInstanceIndexId = dataModel.getTraceInstanceIndexId();
                callback.setResult(traceInstanceIndexId);
            }

        });
    }

    /**
     * 请不假的模板列表
     */
    public void getTraceAskAgentTemplateList(String search, @NonNull ServiceCallback<List<TraceTemplateModel>> callback) {
        // The second request argument is fixed at 0. Only search varies from call to call.
        model.getTraceAskAgentTemplateList(search, 0).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceNetManager", "getTraceAskAgentTemplateList o " + o);
                List<TraceTemplateModel> traceTemplateModelList = JsonUtil.jsonToArrayList(new Gson().toJson(o), TraceTemplateModel.class);
                KLog.e("TraceNetManager", "waitCountList" + traceTemplateModelList);
                callback.setResult(traceTemplateModelList);
            }

        });
    }


    /**
     * 获取发起后传阅信息明细
     */
    public void getCirculationRecordList(TraceData data, @NonNull ServiceCallback<TraceViewHistoryModel> callback) {
        // Builds the circulation history: one applicant block plus steps grouped by path. Rows are
        // grouped in the order in which each path first appears.
        model.getTraceTraceViewHistoryList(data.getTraceInstanceIndexId(), data.getTracePageMark(), data.getOtherData()).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceNetManager", "getTraceTraceViewHistoryList o " + o);
                String json = new Gson().toJson(o);
                try {
                    JSONArray array = new JSONArray(json);
                    int length = array.length();
                    // The applicant model and the step list are created before the loop and passed
                    // to TraceViewHistoryModel. The result therefore shows everything the loop
                    // fills in later.
                    TraceViewHistoryApplyerModel traceViewHistoryApplyerModel = new TraceViewHistoryApplyerModel();
                    List<TraceViewHistoryStepModel> traceViewHistoryStepModels = new LinkedList<>();
                    TraceViewHistoryModel traceViewHistoryModel = new TraceViewHistoryModel(traceViewHistoryApplyerModel, traceViewHistoryStepModels);
                    // Step numbers start at 1 and go up by one for each new path id, so they
                    // follow the order in which each path first appears.
                    int stepId = 1;
                    // Maps trace_instance_path_id to its step, so that later rows for the same
                    // path add users to the existing step instead of creating another.
                    Map<String, TraceViewHistoryStepModel> traceViewHistoryStepModelNameMap = new HashMap<>();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String traceInstancePathId;
                        int orderId = JsonUtil.getJasonIntValue(jsonObject, "order_id");
                        String username = JsonUtil.getJasonValue(jsonObject, "user_name");
                        String startTimeStr = JsonUtil.getJasonValue(jsonObject, "start_time");
                        String endTimeStr = JsonUtil.getJasonValue(jsonObject, "end_time");
                        // Only a row with order_id 0 that also has hiTraceInstanceIndex counts as
                        // the applicant. An order_id 0 row without it is treated as an ordinary
                        // step row.
                        if (orderId == 0 && jsonObject.has("hiTraceInstanceIndex")) {
                            //申请人
                            traceViewHistoryApplyerModel.setStartTime(startTimeStr);
                            traceViewHistoryApplyerModel.setUserName(username);
                            JSONObject traceObj = jsonObject.getJSONObject("hiTraceInstanceIndex");
                            traceViewHistoryApplyerModel.setTraceTitle(JsonUtil.getJasonValue(traceObj, "traceTitle"));
                            traceViewHistoryApplyerModel.setTraceRemark(JsonUtil.getJasonValue(traceObj, "traceRemark"));
                            traceViewHistoryApplyerModel.setTraceState(JsonUtil.getJasonValue(traceObj, "currentTraceState"));
                            // Attachments are optional per row; when the key is absent the
                            // applicant's attachment list is left unset.
                            if (jsonObject.has("attachments")) {
                                List<FileEntity> fileEntityList = JsonUtil.jsonToArrayList(jsonObject.get("attachments").toString(),
                                        FileEntity.class);
                                traceViewHistoryApplyerModel.setAttachmentList(fileEntityList);
                            }
                        } else {
                            TraceViewHistoryStepModel stepModel;
                            traceInstancePathId = JsonUtil.getJasonValue(jsonObject, "trace_instance_path_id");
                            // For example, rows [applicant, p1/userA, p2/userB, p1/userC] give the
                            // steps [{1, p1, [A, C]}, {2, p2, [B]}].
                            if (traceViewHistoryStepModelNameMap.containsKey(traceInstancePathId)) {
                                stepModel = traceViewHistoryStepModelNameMap.get(traceInstancePathId);
                            } else {
                                stepModel = new TraceViewHistoryStepModel();
                                traceViewHistoryStepModelNameMap.put(traceInstancePathId, stepModel);
                                // The step number, orderId and pathTitle come from the first row
                                // seen for that path. Later rows for the same path only add users.
                                stepModel.setStepId(stepId);
                                stepId++;
                                stepModel.setOrderId(orderId);
                                stepModel.setPathTitle(JsonUtil.getJasonValue(jsonObject, "path_title"));
                                traceViewHistoryStepModels.add(stepModel);
                            }
                            TraceViewHistoryStepUserModel userModel = new TraceViewHistoryStepUserModel();
                            userModel.setUserName(username);
                            // Times are parsed as "yyyy-MM-dd HH:mm" and written back as "MM/dd
                            // HH:mm", which drops the year for compact display.
                            String startTime = DateUtils.formateDate(DateUtils.stringToDate(startTimeStr, "yyyy-MM-dd HH:mm"), "MM/dd HH:mm");
                            String endTime = DateUtils.formateDate(DateUtils.stringToDate(endTimeStr, "yyyy-MM-dd HH:mm"), "MM/dd HH:mm");
                            userModel.setStartTime(startTime);
                            userModel.setEndTime(endTime);
                            userModel.setRemarkStateValue(JsonUtil.getJasonIntValue(jsonObject, "remark_state_value"));
                            userModel.setRemarkState(JsonUtil.getJasonValue(jsonObject, "remark_state"));
                            userModel.setTraceMind(JsonUtil.getJasonValue(jsonObject, "trace_mind"));
                            userModel.setDetailRemark(JsonUtil.getJasonValue(jsonObject, "detail_remark"));
                            if (jsonObject.has("attachments")) {
                                List<FileEntity> fileEntityList = JsonUtil.jsonToArrayList(jsonObject.get("attachments").toString(),
                                        FileEntity.class);
                                userModel.setAttachmentList(fileEntityList);
                            }
                            // A step's user list is created lazily the first time that step
                            // receives a user.
                            List<TraceViewHistoryStepUserModel> traceViewHistoryStepUserModelList = stepModel.getUserModelList();
                            if (traceViewHistoryStepUserModelList == null) {
                                traceViewHistoryStepUserModelList = new LinkedList<>();
                                stepModel.setUserModelList(traceViewHistoryStepUserModelList);
                            }
                            traceViewHistoryStepUserModelList.add(userModel);
                        }
                    }
                    // The callback is reached only when the whole array is processed. Any
                    // exception inside the loop means no result is delivered.
                    callback.setResult(traceViewHistoryModel);
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * 批量审批
     */
    public void doBatchTrace(String traceIdList, String traceName, String traceRemind, String otherData, @NonNull ServiceCallback<String> callback) {
        // Submits a batch approval. The callback gets alertMsg whether or not passIdList is empty,
        // and afterwards an "update" event on "oa_trace_list_update" lets list screens subscribed
        // to it reload.
        model.doBatchTrace(traceIdList, traceName, traceRemind, otherData).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e("TraceNetManager", "doBatchTrace o " + o);
                        String json = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String passIdList = JsonUtil.getJasonValue(jsonObject, "passIdList");
                            if (TextUtils.isEmpty(passIdList)) {
                                callback.setResult(JsonUtil.getJasonValue(jsonObject, "alertMsg"));
                            } else {
                                callback.setResult(JsonUtil.getJasonValue(jsonObject, "alertMsg"));
                            }
                            // Posted after the callback, and only when the reply parsed as a JSON
                            // object. A JSONException skips both the callback and the event.
                            LiveEventBus.get("oa_trace_list_update").post("update");
                        } catch (JSONException e) {
                        }
                    }

                });
    }

    /**
     * 批量审批
     */
    public void doBatchTraceNo910(String traceIdList, String traceRemind, @NonNull ServiceCallback<String> callback) {
        // Same handling as doBatchTrace, but with only the id list and reminder text: the callback
        // gets alertMsg and then the list-update event is posted.
        model.doBatchTraceNo910(traceIdList, traceRemind).compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e("TraceNetManager", "doBatchTraceNo910 o " + o);
                        String json = new Gson().toJson(o);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            String passIdList = JsonUtil.getJasonValue(jsonObject, "passIdList");
                            if (TextUtils.isEmpty(passIdList)) {
                                callback.setResult(JsonUtil.getJasonValue(jsonObject, "alertMsg"));
                            } else {
                                callback.setResult(JsonUtil.getJasonValue(jsonObject, "alertMsg"));
                            }
                            LiveEventBus.get("oa_trace_list_update").post("update");
                        } catch (JSONException e) {
                        }
                    }

                });
    }


    /**
     * 全部已阅
     *
     * @param callback
     */
    public void doAllReadAlready(@NonNull ServiceCallback<String> callback) {
        // The reply content is not read. Any successful reply delivers the fixed text "全部已阅".
        model.doAllReadAlready("").compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        callback.setResult("全部已阅");
                    }

                });
    }


    /**
     * 等待超时提醒
     */
    public void doSendReminder(String uniqueTraceId, String otherUserId, @NonNull ServiceCallback<String> callback) {

        // The reply must already be a String, because it is cast directly. A reply of any other
        // type throws inside onResult.
        model.doSendReminder(uniqueTraceId, otherUserId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                callback.setResult((String) o);
            }

        });
    }

    /**
     * 批量关注
     */
    public void doMassAttention(String uniqueTraceIdList, String remark, @NonNull ServiceCallback<String> callback) {
        // Sends the ids and remark with an empty third argument. As with doSendReminder, the reply
        // is cast to String.
        model.doMassAttention(uniqueTraceIdList, remark, "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                callback.setResult((String) o);
            }

        });
    }

    /**
     * 转发
     */
    public void doTranspond(String uniqueTraceId, String traceRemind, String relation, @NonNull ServiceCallback<String> callback) {
        // Forwards the trace with reminder text and relation. The reply is passed on as a String
        // cast.
        model.doTranspond(uniqueTraceId, traceRemind, relation).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                callback.setResult((String) o);
            }

        });
    }


    /**
     * 待办模板列表
     */
    public void getWaitTraceTemplateList(String search, @NonNull ServiceCallback<List<TraceTemplateModel>> callback) {
        // Fetches the template types used to filter the to-do list. The null check mirrors
        // getTraceTemplateList, even though the parameter is @NonNull.
        model.getWaitTraceTemplateList(search).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceNetManager", "getWaitTraceTemplateList o " + o);

                List<TraceTemplateModel> traceTemplateModelList = JsonUtil.jsonToArrayList(new Gson().toJson(o), TraceTemplateModel.class);
                KLog.e("TraceNetManager", "getWaitTraceTemplateList list " + traceTemplateModelList);
                if (callback != null)
                    callback.setResult(traceTemplateModelList);
            }

        });
    }

    /**
     * 获取待办事宜-已办待办类型
     */
    public void getFinishTraceTemplateList(String search, @NonNull ServiceCallback<List<TraceTemplateModel>> callback) {
        // Same shape as getWaitTraceTemplateList but for finished items, with an empty second
        // argument.
        model.getFinishTraceTemplateList(search, "").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceNetManager", "getFinishTraceTemplateList o " + o);

                List<TraceTemplateModel> traceTemplateModelList = JsonUtil.jsonToArrayList(new Gson().toJson(o), TraceTemplateModel.class);
                KLog.e("TraceNetManager", "getFinishTraceTemplateList list " + traceTemplateModelList);
                if (callback != null)
                    callback.setResult(traceTemplateModelList);
            }

        });
    }

    /**
     * 客户端宏视图初始化显示列表(根据traceMark)
     *
     * @param callback
     */
    public void getInitViewDataForPhoneByTemplateIdAndUserId(String tracemark, String userId, @NonNull ServiceCallback<String> callback) {
        // The raw reply is returned as JSON text, and the caller parses the initial view fields
        // itself.
        model.getInitViewDataForPhoneByTemplateIdAndUserId(tracemark, userId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                String json = new Gson().toJson(o);
                callback.setResult(json);
            }

        });
    }


    /**
     * 客户端宏视图保存
     *
     * @param tracemark
     * @param viewTitle
     * @param showFields
     * @param whereJson
     * @param orderJson
     * @param callback
     */
    public void saveMacroViewForPhone(String tracemark, String viewTitle,
                                      String showFields, String whereJson, String orderJson,
                                      @NonNull ServiceCallback<String> callback) {
        // Saves the phone macro view with an empty final argument. The reply is returned as JSON
        // text.
        model.saveMacroViewForPhone(tracemark, viewTitle, showFields, whereJson, orderJson, "")
                .compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = new Gson().toJson(o);
                        callback.setResult(json);
                    }

                });
    }

    /**
     * 客户端获取可见字段
     */
    public void getTraceViewSetCanUseField(String traceTemplateId, String userId,
                                           int isTag, String tracemark,
                                           @NonNull ServiceCallback<String> callback) {
        // The usable fields are returned unparsed as JSON text. isTag and tracemark are passed
        // straight through.
        model.getTraceViewSetCanUseField(traceTemplateId, userId, isTag, tracemark)
                .compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = new Gson().toJson(o);
                        callback.setResult(json);
                    }

                });
    }

    /**
     * 表单上的按钮
     */
    public void getTraceIndexForFormBtn(String traceInstanceIndexId, String otherData,
                                        @NonNull ServiceCallback<String> callback) {
        // Form button data is returned as JSON text for the caller to interpret.
        model.getTraceIndexForFormBtn(traceInstanceIndexId, otherData)
                .compose(RxUtils.observableToMain()).compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        String json = new Gson().toJson(o);
                        callback.setResult(json);
                    }

                });
    }

    /**
     * 获取视图按钮数据
     *
     * @param data
     * @param callback
     */
    public void findViewBtnData(String data, @NonNull ServiceCallback<String> callback) {
        // The view button data is passed through as JSON text.
        model.findViewBtnData(data).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                String json = new Gson().toJson(o);
                callback.setResult(json);
            }

        });
    }

    /**
     * 根据业务agentTraceMark类型获取实例索引
     */
    public void getTraceInstanceIndexIdByTraceMark(Context context, int traceMark, Integer agentTraceMark, String otherUserId, ServiceCallback<String> callback) {
        // The mark used to create the instance is traceMark plus agentTraceMark when the latter is
        // given. For example, 1 + 100 gives 101, which lies in the 100–199 band where
        // getTraceTemplateDictPathList looks up paths by mark. The dict id itself is still looked
        // up with the plain traceMark.
        int agentMark = traceMark;
        if (agentTraceMark != null)
            agentMark = traceMark + agentTraceMark;
        final int finalAgentMark = agentMark;
        //根据业务traceMark类型获取dictId
        getTraceTemplateDictIdByTraceMark(traceMark, otherUserId, dictId ->
                getTraceInstanceIndexIdByTemplate(context, dictId, finalAgentMark, "", callback));
    }

    /**
     * 根据业务traceMark类型获取dictId
     */
    public void getTraceTemplateDictIdByTraceMark(int traceMark, String otherUserId, ServiceCallback<String> callback) {
        // String.valueOf turns a null reply into the text "null", so the dict id passed on is
        // never a null reference.
        model.getTraceTemplateDictIdByTraceMark(traceMark, otherUserId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                // The reply is the dict id itself, passed on as the traceTemplateDictId.
                String dictId = String.valueOf(o);
                callback.setResult(dictId);
            }

        });
    }


    /**
     * 待办&查看 跳转，检查登陆页面前
     */
    public void checkNeedLoginCheck(String traceInstanceIndexId, String otherUserId, ServiceCallback<String> callback) {
        // Converts the server's checkLogin flag into "1" (a password is needed) or "0". Any value
        // other than 1, including a missing flag, gives "0".
        model.checkNeedLoginCheck(traceInstanceIndexId, otherUserId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceListVM", "checkNeedLoginCheck o " + o);
                String json = new Gson().toJson(o);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int checkLogin = JsonUtil.getJasonIntValue(jsonObject, "checkLogin");
                    if (checkLogin == 1) {
                        //弹出提示框
                        callback.setResult("1");
                    } else {
                        callback.setResult("0");
                    }
                } catch (JSONException e) {

                }
            }

        });
    }

    /**
     * 判断前台传入的审批结果与数据库存在的状态是否一致，若不一致则给予提示，且不进行后续操作
     *
     * @param traceInstanceIndexId
     * @param otherUserId
     * @param callback
     */
    public void checkStateChangeOrNot(String traceInstanceIndexId, String otherUserId, ServiceCallback<String> callback) {
        // Returns "1" when the server's type is 1. Otherwise it shows the server's info text as a
        // toast and returns "0", which getTraceDetailPage uses to switch to the read-only marks.
        model.checkStateChangeOrNot(traceInstanceIndexId, otherUserId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceListVM", "checkStateChangeOrNot o " + o);
                String json = new Gson().toJson(o);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int checkLogin = JsonUtil.getJasonIntValue(jsonObject, "type");
                    if (checkLogin == 1) {
                        callback.setResult("1");
                    } else {
                        String info = JsonUtil.getJasonValue(jsonObject, "info");
                        ToastUtils.showShort(info);
                        callback.setResult("0");
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * 请输入登录密码校验
     */
    public void doWaitingCheckLogin(String traceInstanceIndexId, String passWord, String otherUserId, ServiceCallback<String> callback) {
        // Answers null on success and a localized error message on failure. Callers test the
        // result with TextUtils.isEmpty, so null means the password was accepted.
        model.doWaitingCheckLogin(traceInstanceIndexId, passWord, otherUserId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceListVM", "doWaitingCheckLogin o " + o);
                String json = new Gson().toJson(o);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String alertMsg = JsonUtil.getJasonValue(jsonObject, "alertMsg");
                    if ("OK".equals(alertMsg)) {
                        //放行
                        callback.setResult(null);
                    } else {
                        //输入密码错误
                        callback.setResult(mContext.getString(R.string.traceInputPsdError));
                    }
                } catch (JSONException e) {

                }
            }

        });
    }

    /**
     * 根据实例ID获取事务实例
     */
    public void getTraceInstanceIndexById(String traceInstanceIndexId, String otherUserId, ServiceCallback<TraceInstanceIndexSimpleModel> callback) {
        // With errorFlg 1 the user only sees alertMsg as a toast and the callback is never called,
        // so the getIntentForTrace chain stops there.
        model.getTraceInstanceIndexById(traceInstanceIndexId, otherUserId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                KLog.e("TraceListVM", "getTraceInstanceIndexById o " + o);
                String json = new Gson().toJson(o);

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errorFlg = JsonUtil.getJasonIntValue(jsonObject, "errorFlg");
                    if (errorFlg == 1) {
                        String alertMsg = JsonUtil.getJasonValue(jsonObject, "alertMsg");
                        //弹出提示框
                        ToastUtils.showShort(alertMsg);
                    } else {
                        // Successful replies are converted whole into
                        // TraceInstanceIndexSimpleModel, which getTraceDetailPage then reads for
                        // traceMark, state and ids.
                        TraceInstanceIndexSimpleModel traceInstanceIndexSimpleModel = JsonUtil.toBean(json, TraceInstanceIndexSimpleModel.class);
                        callback.setResult(traceInstanceIndexSimpleModel);
                    }
                } catch (Exception e) {

                }
            }

        });
    }

    /**
     * Shows a password dialog on mContext and checks the typed password with the server. The
     * callback receives null on success or the error text; pressing cancel closes the dialog
     * without calling the callback.
     */
    public void checkLogin(String traceInstanceIndexId, ServiceCallback<String> callback) {
        //输入密码校验判定是否正确
        final EditText et = new EditText(mContext);
        // The input type and the transformation method together mask the typed characters.
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(R.string.tracePleaseInputPsd)
                .setMessage(R.string.traceCheckLoginRemind)
                .setView(et)
                .setNegativeButton(R.string.oa_cancel, null)
                .setPositiveButton(R.string.oa_confirm, null).create();
        // The positive button's listener is replaced after show(), because AlertDialog creates its
        // buttons only on show. Listeners set through the builder close the dialog automatically,
        // so replacing it keeps the dialog open after a wrong password.
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // An empty otherUserId is sent. The dialog closes only on an empty result, and the
            // callback gets the result either way, so a wrong password shows its message while the
            // dialog stays up.
            doWaitingCheckLogin(traceInstanceIndexId, et.getText().toString(), "", (String result) -> {
                        if (TextUtils.isEmpty(result)) {
                            dialog.dismiss();
                        }
                        if (callback != null)
                            callback.setResult(result);
                    }
            );
        });
    }

    /**
     * 获取某个traceMark对应的详情页面的意图
     */
    public void getTraceDetailPage(TraceInstanceIndexSimpleModel traceInstanceIndexSimpleModel, int page, ServiceCallback<Intent> callback) {
        // Chooses the screen by traceMark: 0–4 and 999 open TraceDetailActivity; 203 and 100–199
        // open TraceExternalModulesActivity; 777 opens a web page; any other mark yields a null
        // Intent.
        Intent intent;
        if (traceInstanceIndexSimpleModel.getTraceMark() == 0 || traceInstanceIndexSimpleModel.getTraceMark() == 1 ||
                traceInstanceIndexSimpleModel.getTraceMark() == 2 || traceInstanceIndexSimpleModel.getTraceMark() == 3 ||
                traceInstanceIndexSimpleModel.getTraceMark() == 999 || traceInstanceIndexSimpleModel.getTraceMark() == 4) {
            intent = new Intent(mContext, TraceDetailActivity.class);
        } else if (traceInstanceIndexSimpleModel.getTraceMark() == 203 || (traceInstanceIndexSimpleModel.getTraceMark() >= 100 && traceInstanceIndexSimpleModel.getTraceMark() < 200)) {
            intent = new Intent(mContext, TraceExternalModulesActivity.class);
        } else if (traceInstanceIndexSimpleModel.getTraceMark() == 777) {
            intent = new Intent(mContext, CommonVebViewActivity.class);
            String attachmentListName = "VIEW";
            // The list page is mapped to a web list name: page 1 is MINE, 2 is WAIT, 3 is DONE and
            // anything else is VIEW.
            if (page == 1) {
                attachmentListName = "MINE";
            } else if (page == 2) {
                attachmentListName = "WAIT";
            } else if (page == 3) {
                attachmentListName = "DONE";
            } else {
                attachmentListName = "VIEW";
            }
            // pageData is stored as a string holding JSON inside the outer object, so the page
            // receives it double-encoded.
            JSONObject jSonTopData = new JSONObject();
            JSONObject jSonData = new JSONObject();
            try {
                jSonTopData.put("top", 34);
                jSonTopData.put("footer", 34);
                jSonTopData.put("type", 2);
                jSonData.put("router", "");
                jSonData.put("externalModulesId", traceInstanceIndexSimpleModel.getExternalModulesId());
                jSonData.put("traceInstanceIndexId", traceInstanceIndexSimpleModel.getTraceInstanceIndexId());
                jSonData.put("traceType", attachmentListName);
                jSonData.put("moduleMark", "pay");
                jSonTopData.put("pageData", jSonData.toString());
            } catch (JSONException e) {
            }

            String otherParams = jSonTopData.toString();
            try {
                // URL-encodes the JSON so its braces and quotes survive as the otherParams query
                // value. If encoding failed, the plain JSON text would be used.
                otherParams = URLEncoder.encode(otherParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            // The URL carries the login id, token and device UUID taken from App.LoginAuthBean,
            // plus the encoded otherParams, and it ends with "#".
            String finalUrl = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp?loginType=htApp&loginId="
                    + App.LoginAuthBean().getLoginId() + "&htAppToken=" + App.LoginAuthBean().getToken() + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() + "&otherParams=" + (otherParams) + "#";
            KLog.e("TraceNetApi", "getTemp otherParams===" + otherParams);
            intent.putExtra("url", finalUrl);
            callback.setResult(intent);
            // Returns early, so a web-page Intent carries only the url extra and none of the trace
            // extras added below.
            return;
        } else {
            // Unknown marks return a null Intent, so callers must handle null.
            callback.setResult(null);
            return;
        }
        // traceListPageMark and tracePageMark both start as page; only tracePageMark may be
        // overridden by the state rules below.
        intent.putExtra("traceMark", traceInstanceIndexSimpleModel.getTraceMark());
        intent.putExtra("traceListPageMark", page);
        intent.putExtra("tracePageMark", page);
        intent.putExtra("traceDetailTitle", traceInstanceIndexSimpleModel.getTraceTitle());
        if (traceInstanceIndexSimpleModel.getExternalModulesId() != null)
            intent.putExtra("externalModulesId", traceInstanceIndexSimpleModel.getExternalModulesId().toString());
        // From page 1, states -3, -2, -1 and 3 open the detail with tracePageMark 0. Page 9 maps
        // to 8. For example, page 1 with state -2 gives tracePageMark 0 and traceListPageMark 1.
        if (page == 1) {
            if (traceInstanceIndexSimpleModel.getCurrentTraceState() != null
                    && (traceInstanceIndexSimpleModel.getCurrentTraceState().intValue() == -3
                    || traceInstanceIndexSimpleModel.getCurrentTraceState().intValue() == -2
                    || traceInstanceIndexSimpleModel.getCurrentTraceState().intValue() == -1
                    || traceInstanceIndexSimpleModel.getCurrentTraceState().intValue() == 3)) {
                intent.putExtra("tracePageMark", 0);
            }
        } else if (page == 9) {
            intent.putExtra("tracePageMark", 8);
        }
        intent.putExtra("traceInstanceIndexId", traceInstanceIndexSimpleModel.getTraceInstanceIndexId());
        if (traceInstanceIndexSimpleModel.getTraceHandoutViewListId() != null) {
            intent.putExtra("traceHandoutViewListId", traceInstanceIndexSimpleModel.getTraceHandoutViewListId());
        }
        // Only page 2 asks the server first. If the state no longer matches, both marks become 8
        // and a toast has already been shown; if the check request fails, the callback is not
        // called.
        if (page != 2) {
            callback.setResult(intent);
        } else {//待办需先检查事务状态是否已变化
            checkStateChangeOrNot(traceInstanceIndexSimpleModel.getTraceInstanceIndexId(), "", result -> {
                if ("1".equals(result)) {
                    callback.setResult(intent);
                } else {
                    intent.putExtra("tracePageMark", 8);
                    intent.putExtra("traceListPageMark", 8);
                    callback.setResult(intent);
                }
            });
        }
    }

    /**
     * 获取某个traceMark对应的详情页面的意图
     */
    public void getTraceDetailPage(TraceInstanceIndexSimpleModel traceInstanceIndexSimpleModel, int page, boolean fromWaitList, ServiceCallback<Intent> callback) {
        // Works like the overload without fromWaitList, but also maps 352 and 202 to
        // TraceExternalModulesActivity and 351 to TraceDetailActivity. For page 1, state 3 does
        // not reset tracePageMark.
        Intent intent;
        if (traceInstanceIndexSimpleModel.getTraceMark() == 0 || traceInstanceIndexSimpleModel.getTraceMark() == 1 ||
                traceInstanceIndexSimpleModel.getTraceMark() == 2 || traceInstanceIndexSimpleModel.getTraceMark() == 3 ||
                traceInstanceIndexSimpleModel.getTraceMark() == 999 || traceInstanceIndexSimpleModel.getTraceMark() == 4) {
            intent = new Intent(mContext, TraceDetailActivity.class);
        } else if (traceInstanceIndexSimpleModel.getTraceMark() == 203 || (traceInstanceIndexSimpleModel.getTraceMark() >= 100 && traceInstanceIndexSimpleModel.getTraceMark() < 200)) {
            intent = new Intent(mContext, TraceExternalModulesActivity.class);
        } else if (traceInstanceIndexSimpleModel.getTraceMark() == 352 || traceInstanceIndexSimpleModel.getTraceMark() == 202) {
            intent = new Intent(mContext, TraceExternalModulesActivity.class);
        } else if (traceInstanceIndexSimpleModel.getTraceMark() == 351) {
            intent = new Intent(mContext, TraceDetailActivity.class);
        }else if (traceInstanceIndexSimpleModel.getTraceMark() == 777) {
            intent = new Intent(mContext, CommonVebViewActivity.class);
            String attachmentListName = "VIEW";
            if (page == 1) {
                attachmentListName = "MINE";
            } else if (page == 2) {
                attachmentListName = "WAIT";
            } else if (page == 3) {
                attachmentListName = "DONE";
            } else {
                attachmentListName = "VIEW";
            }
            JSONObject jSonTopData = new JSONObject();
            JSONObject jSonData = new JSONObject();
            try {
                jSonTopData.put("top", 34);
                jSonTopData.put("footer", 34);
                jSonTopData.put("type", 2);
                jSonData.put("router", "");
                jSonData.put("externalModulesId", traceInstanceIndexSimpleModel.getExternalModulesId());
                jSonData.put("traceInstanceIndexId", traceInstanceIndexSimpleModel.getTraceInstanceIndexId());
                jSonData.put("traceType", attachmentListName);
                jSonData.put("moduleMark", "pay");
                jSonTopData.put("pageData", jSonData.toString());
            } catch (JSONException e) {
            }

            String otherParams = jSonTopData.toString();
            try {
                otherParams = URLEncoder.encode(otherParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }
            String finalUrl = App.ServerUrl() + "/OAapp/htapp/www/module_mp/portal/view/h5main.jsp?loginType=htApp&loginId="
                    + App.LoginAuthBean().getLoginId() + "&htAppToken=" + App.LoginAuthBean().getToken() + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() + "&otherParams=" + (otherParams) + "#";
            KLog.e("TraceNetApi", "getTemp otherParams===" + otherParams);
            intent.putExtra("url", finalUrl);
            callback.setResult(intent);
            return;
        } else {
            callback.setResult(null);
            return;
        }
        intent.putExtra("traceMark", traceInstanceIndexSimpleModel.getTraceMark());
        intent.putExtra("traceListPageMark", page);
        intent.putExtra("tracePageMark", page);
        intent.putExtra("traceDetailTitle", traceInstanceIndexSimpleModel.getTraceTitle());
        if (traceInstanceIndexSimpleModel.getExternalModulesId() != null)
            intent.putExtra("externalModulesId", traceInstanceIndexSimpleModel.getExternalModulesId().toString());
        // Unlike the other overload, only states -3, -2 and -1 switch page 1 to tracePageMark 0;
        // state 3 keeps tracePageMark 1.
        if (page == 1) {
            if (traceInstanceIndexSimpleModel.getCurrentTraceState() != null
                    && (traceInstanceIndexSimpleModel.getCurrentTraceState().intValue() == -3
                    || traceInstanceIndexSimpleModel.getCurrentTraceState().intValue() == -2
                    || traceInstanceIndexSimpleModel.getCurrentTraceState().intValue() == -1)) {
                intent.putExtra("tracePageMark", 0);
            }
        } else if (page == 9) {
            intent.putExtra("tracePageMark", 8);
        }
        intent.putExtra("traceInstanceIndexId", traceInstanceIndexSimpleModel.getTraceInstanceIndexId());
        if (traceInstanceIndexSimpleModel.getTraceHandoutViewListId() != null) {
            intent.putExtra("traceHandoutViewListId", traceInstanceIndexSimpleModel.getTraceHandoutViewListId());
        }
        if (page != 2) {
            callback.setResult(intent);
        } else {//待办需先检查事务状态是否已变化
            // When the call comes from the wait list, an item without the wait flag opens with
            // both marks set to 3 and no server check. Items with the flag, and all calls not from
            // the wait list, go through checkStateChangeOrNot.
            if (fromWaitList) {
                if (traceInstanceIndexSimpleModel.isWaitFlg()) {
                    checkStateChangeOrNot(traceInstanceIndexSimpleModel.getTraceInstanceIndexId(), "", result -> {
                        if ("1".equals(result)) {
                            callback.setResult(intent);
                        } else {
                            intent.putExtra("tracePageMark", 8);
                            intent.putExtra("traceListPageMark", 8);
                            callback.setResult(intent);
                        }
                    });
                } else {
                    intent.putExtra("tracePageMark", 3);
                    intent.putExtra("traceListPageMark", 3);
                    callback.setResult(intent);
                }
            } else {
                checkStateChangeOrNot(traceInstanceIndexSimpleModel.getTraceInstanceIndexId(), "", result -> {
                    if ("1".equals(result)) {
                        callback.setResult(intent);
                    } else {
                        intent.putExtra("tracePageMark", 8);
                        intent.putExtra("traceListPageMark", 8);
                        callback.setResult(intent);
                    }
                });
            }
        }
    }


    /**
     * 根据实例ID 和 类型获取详情的意图
     */
    public void getIntentForTrace(String traceInstanceIndexId, int page, ServiceCallback<Intent> callback) {
        // Asks whether a password is needed. If so, it shows checkLogin first; either way it then
        // loads the instance and builds the Intent with the two-argument getTraceDetailPage.
        checkNeedLoginCheck(traceInstanceIndexId, "", result -> {
            if ("1".equals(result)) {//需要输入密码
                // On a non-empty result the error text is shown as a toast and the chain stops.
                // The password dialog stays open, so the user can try again.
                checkLogin(traceInstanceIndexId, result2 -> {
                    if (TextUtils.isEmpty(result2)) {
                        getTraceInstanceIndexById(traceInstanceIndexId, "", traceInstanceIndexSimpleModel -> {
                            getTraceDetailPage(traceInstanceIndexSimpleModel, page, callback);
                        });
                    } else
                        ToastUtils.showShort(result2);
                });
            } else {
                getTraceInstanceIndexById(traceInstanceIndexId, "", traceInstanceIndexSimpleModel -> {
                    getTraceDetailPage(traceInstanceIndexSimpleModel, page, callback);
                });
            }
        });
    }

    /**
     * 根据实例ID 和 类型获取详情的意图
     */
    public void getIntentForTrace(String closeTraceInstanceIndexId, int page, boolean fromWaitList, ServiceCallback<Intent> callback) {
        // Same chain as the overload above, but passes fromWaitList on to the getTraceDetailPage
        // overload that honours the wait flag.
        checkNeedLoginCheck(closeTraceInstanceIndexId, "", result -> {
            if ("1".equals(result)) {//需要输入密码
                checkLogin(closeTraceInstanceIndexId, result2 -> {
                    if (TextUtils.isEmpty(result2)) {
                        getTraceInstanceIndexById(closeTraceInstanceIndexId, "", traceInstanceIndexSimpleModel -> {
                            getTraceDetailPage(traceInstanceIndexSimpleModel, page, fromWaitList, callback);
                        });
                    } else
                        ToastUtils.showShort(result2);
                });
            } else {
                getTraceInstanceIndexById(closeTraceInstanceIndexId, "", traceInstanceIndexSimpleModel -> {
                    getTraceDetailPage(traceInstanceIndexSimpleModel, page, fromWaitList, callback);
                });
            }
        });
    }

    //Intent供待办门户
    public static void getIntentForOtherModule(Context context, String type, String uniqueTraceId, ServiceCallback<Intent> callback) {
        // Maps a portal type string to a list page mark. Types not listed keep 0, and type must
        // not be null, because a switch on a null String throws.
        int traceListPageMark = 0;
        switch (type) {
            case "traceWait":
                traceListPageMark = 2;//待办门户
                break;
            case "traceHandle":
                traceListPageMark = 4;
                break;
            case "traceMe":
                traceListPageMark = 1;
                break;
            case "traceHandout":
                traceListPageMark = 6;
                break;
            case "traceIssue":
            case "traceView":
            case "traceReply":
                traceListPageMark = 8;
                break;
        }

        // Uses the shared instance and sets the given context on it, so the password dialog and
        // Intents are created with this caller's context.
        TraceNetApi.getInstance().setContext(context).getIntentForTrace(uniqueTraceId, traceListPageMark, callback);

    }

    //Intent供待办门户
    public static void getIntentForOtherModule(Context context, String type, String uniqueTraceId, boolean fromWaitList, ServiceCallback<Intent> callback) {
        // Same mapping as the overload above, plus traceFinish → 3 and traceComment and
        // traceReaded → 8.
        int traceListPageMark = 0;
        switch (type) {
            case "traceWait":
                traceListPageMark = 2;//待办门户
                break;
            case "traceHandle":
                traceListPageMark = 4;
                break;
            case "traceMe":
                traceListPageMark = 1;
                break;
            case "traceHandout":
                traceListPageMark = 6;
                break;
            case "traceFinish":
                traceListPageMark = 3;
                break;
            case "traceIssue":
            case "traceView":
            case "traceReply":
            case "traceComment":
            case "traceReaded":
                traceListPageMark = 8;
                break;
        }

        // Passes fromWaitList through so the wait-flag check in getTraceDetailPage applies.
        TraceNetApi.getInstance().setContext(context).getIntentForTrace(uniqueTraceId, traceListPageMark, fromWaitList, callback);

    }

    /**
     * 保存附件
     *
     * @param traceInstanceIndexId
     * @param questionId
     * @param userId
     * @param callback
     */
    public void saveAttachmentFile(String traceInstanceIndexId, String questionId, String userId, @NonNull ServiceCallback<String> callback) {
        // The save result is passed back as raw JSON text.
        model.saveAttachmentFile(traceInstanceIndexId, questionId, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                String json = new Gson().toJson(o);
                callback.setResult(json);
            }

        });
    }


    /**
     * 获取树形控件数据
     *
     * @param traceInstanceIndexId
     * @param questionId
     * @param callback
     */
    public void getDataListForTree(String traceInstanceIndexId, String questionId, @NonNull ServiceCallback<String> callback) {
        model.getDataListForTree(traceInstanceIndexId, questionId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {

            }

        });
    }


    /**
     * 删除我的跟踪
     *
     * @param traceInstanceIndexId
     * @param lastJson
     * @param callback
     */
    public void doMeDeleteMyTrace(String traceInstanceIndexId, String lastJson, @NonNull ServiceCallback<String> callback) {
        // Returns the server's alertMsg when the reply has one, otherwise the whole reply as JSON
        // text. If the reply is not a JSON object, an empty string is returned.
        model.doMeDeleteMyTrace(traceInstanceIndexId, lastJson)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                String json = "";
                try {
                    json = new Gson().toJson(o);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("alertMsg")) {
                        json = JsonUtil.getJasonValue(jsonObject, "alertMsg");
                    }
                } catch (JSONException e) {
                    json = "";
                }
                callback.setResult(json);
            }

        });
    }

    /**
     * 取消mark
     *
     * @param traceInstanceIndexId
     * @param lastJson
     * @param callback
     */
    public void doCancelMark(String traceInstanceIndexId, String lastJson, @NonNull ServiceCallback<Object> callback) {
        // The reply object is passed through unchanged, with no conversion.
        model.doCancelMark(traceInstanceIndexId, lastJson)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                callback.setResult(o);
            }

        });
    }

    /**
     * 保存评论
     * saveCommentForPhone
     *
     * @param traceInstanceIndexId
     * @param userId
     * @param content
     * @param callback
     */
    public void saveCommentForPhone(String traceInstanceIndexId, String userId, String content, @NonNull ServiceCallback<Object> callback) {
        // Uses a fresh TraceNetModel instead of the shared model field.
        new TraceNetModel().saveCommentForPhone(traceInstanceIndexId, userId, content)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).subscribe(new ApiDisposableObserver<Object>() {
            @Override
            public void onResult(Object o) {
                callback.setResult(o);
            }

            // Errors are reported to the same callback after the default handling. The caller may
            // therefore get either the reply object or a Throwable and must tell them apart by
            // type.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                callback.setResult(t);
            }
        });
    }
}
