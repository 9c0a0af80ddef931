/*
 * Loads trace lists, workflow templates and single trace records through TraceNetModel, and turns
 * the choice a user makes in a list into an Intent for the right detail screen. Each request moves
 * to the main thread, passes through the shared exception transformer and registers its
 * subscription with this ViewModel. Untyped results are written back to JSON with Gson and parsed
 * into model classes. Page results go to mTraceLiveData, and other results go to a
 * ServiceCallback. Opening an item runs in order: the login-check query, an optional password
 * dialog, a refresh of the instance state, then the Intent is built.
 */
package com.oa8000.trace.vm;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.oa8000.common.model.OaBasePageModel;
import com.oa8000.common.model.trace.TraceInstanceIndexSimpleModel;
import com.oa8000.common.model.trace.TraceListModel;
import com.oa8000.common.model.trace.TraceListSearch;
import com.oa8000.common.model.trace.TraceTemplateCategoryModel;
import com.oa8000.common.model.trace.TraceTemplateModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.CommonVebViewActivity;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.param.SortBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.trace.R;
import com.oa8000.trace.service.TraceNetModel;
import com.oa8000.trace.ui.TraceDetailActivity;
import com.oa8000.trace.ui.TraceExternalModulesActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceListVM extends BaseViewModelMVVM {

    /**
     * Page index sent with every list request in this class; it starts at 1 and the caller moves
     * or resets it, since nothing here changes it.
     */
    public int pageNum = 1;
    /**
     * Written by traceCallback into the modelFlg of every row it posts; it stays 2 until
     * setTracePageMark is called.
     */
    private int tracePageMark = 2;
    private int traceMark = 0;
    private TraceNetModel netModel;
    /**
     * Category list set by getTemplateCategoryList and then filled with templates by
     * getTraceTemplateList; the callback receives this same list object.
     */
    private List<TraceTemplateCategoryModel> listAll;
    /**
     * Receives every page built by traceCallback through postValue, so observers see one value per
     * list request that succeeds.
     */
    public MutableLiveData<OaBasePageModel<TraceListModel>> mTraceLiveData = new MutableLiveData<>();

    public TraceListVM(Application application) {
        super(application);
        netModel = new TraceNetModel();
    }

    public void setTracePageMark(int tracePageMark) {
        this.tracePageMark = tracePageMark;
    }

    public void setTraceMark(int traceMark) {
        this.traceMark = traceMark;
    }

    /**
     * 获取代理菜单
     */
    public void getTraceAskAgentTemplateList(String traceTemplateName, ServiceCallback<List<TraceTemplateModel>> callback) {
        // The raw result goes through a Gson round trip into TraceTemplateModel objects; the
        // callback is called without a null check, so it must not be null here.
        netModel.getTraceAskAgentTemplateList(traceTemplateName,0).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceAskAgentTemplateList o " + o);
                        // Gson turns the loosely typed response (maps and lists) back into JSON so
                        // JsonUtil can parse it into the model type.
                        String s = new Gson().toJson(o);
                        List<TraceTemplateModel> waitCountList = JsonUtil.jsonToArrayList(s, TraceTemplateModel.class);
                        KLog.e(TraceListVM.class.getSimpleName(), "waitCountList" + waitCountList);
                        callback.setResult(waitCountList);
                    }
                });
    }

    /**
     * 获取等待菜单
     */
    public void getWaitTraceTemplateList(String traceTemplateName, ServiceCallback<List<TraceTemplateModel>> callback) {
        netModel.getWaitTraceTemplateList(traceTemplateName).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getWaitTraceTemplateList o " + o);
                        String s = new Gson().toJson(o);
                        List<TraceTemplateModel> waitCountList = JsonUtil.jsonToArrayList(s, TraceTemplateModel.class);
                        KLog.e(TraceListVM.class.getSimpleName(), "getWaitTraceTemplateList list " + waitCountList);
                        // Unlike the agent variant, a null callback is allowed and the parsed list
                        // is then dropped.
                        if (callback != null) {
                            callback.setResult(waitCountList);
                        }
                    }
                });
    }

    /**
     * Fetches the categories first with an empty filter, because getTraceTemplateList groups its
     * templates into listAll and needs it set; traceTemplateName is only used by the second
     * request.
     */
    public void getTemplateCategoryList(String traceTemplateName, int traceMark, ServiceCallback<List<TraceTemplateCategoryModel>> callback) {
        netModel.getTraceTemplateCategoryList(traceMark, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTemplateCategoryList o " + o);
                        String s = new Gson().toJson(o);
                        // A new list replaces any earlier one, so each call regroups from scratch.
                        listAll = JsonUtil.jsonToArrayList(s, TraceTemplateCategoryModel.class);
                        // Chained from here so the grouping always runs after listAll is set; it
                        // uses no category id, getMoreInfo false and a fixed filter asking for
                        // offlineTemplateFlag true.
                        getTraceTemplateList(traceTemplateName, "", traceMark, false, "{'offlineTemplateFlag':true}", callback);
                    }
                });
    }


    /**
     * 获取指定workFlow 可用启动workFLow模板；指定分类的 启动 workFLow模板；指定条件分类的 启动 workFLow模板；
     *
     * @param templateName     模板名称(搜索用)
     * @param categoryId       分类ID(搜索用)
     * @param traceTemplateMark workflow分类标记
     * @param getMoreInfo      从第三方进入
     * @param filter           过滤条件
     * @param callback
     */
    public void getTraceTemplateList(String templateName, String categoryId, int traceTemplateMark, boolean getMoreInfo, String filter, ServiceCallback<List<TraceTemplateCategoryModel>> callback) {
        // Needs listAll set first, as getTemplateCategoryList does; called directly before that,
        // the grouping loop has no categories to use.
        netModel.getTraceTemplateList(templateName, categoryId, traceTemplateMark, getMoreInfo, filter)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceTemplateList o " + o);
                        String s = new Gson().toJson(o);
                        List<TraceTemplateModel> tempList = JsonUtil.jsonToArrayList(s, TraceTemplateModel.class);
                        // Groups templates by category id: with categories A and B and templates
                        // t1(A), t2(B), t3(A), t4(""), A gets [t1, t3] and B gets [t2]. t4 and any
                        // template whose id matches no category end up in no list.
                        for (int i = 0; i < listAll.size(); i++) {
                            List<TraceTemplateModel> listT = new ArrayList<>();
                            for (int j = 0; j < tempList.size(); j++) {
                                TraceTemplateModel traceTemplateModel = tempList.get(j);
                                TraceTemplateCategoryModel traceTemplateCategoryModel = listAll.get(i);
                                if (!"".equals(traceTemplateModel.getTraceCategoryId()) && traceTemplateModel.getTraceCategoryId().equals(traceTemplateCategoryModel.getTraceCategoryId())) {
                                    listT.add(tempList.get(j));
                                }
                            }
                            // Each category's list is replaced even when empty, so templates from
                            // an earlier call do not linger.
                            listAll.get(i).setTemplateModelList(listT);
                        }
                        if (callback != null) {
                            // Hands back the shared listAll itself, not a copy, so a later call
                            // changes what the caller holds.
                            callback.setResult(listAll);
                        }
                    }
                });
    }

    /**
     * Requests the current pageNum of this list kind and passes the result to traceCallback; the
     * page arrives through mTraceLiveData, not through a return value or callback. The list
     * methods below follow the same flow against their own endpoints.
     */
    public void getTraceInstanceIndexByWaitList(TraceListSearch search, int modelFlg, SortBean sortBean) {
        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByWaitList pageNum = " + pageNum);
        netModel.getTraceInstanceIndexByWaitList(search, modelFlg, pageNum, sortBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByWaitList o " + o);
                        traceCallback(o);
                    }
                });
    }


    public void getTraceInstanceIndexByFinishList(TraceListSearch search, int modelFlg, SortBean sort) {
        // Same paging flow as the wait list, on the finished-list endpoint.
        netModel.getTraceInstanceIndexByFinishList(search, modelFlg, pageNum, sort)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByFinishList o " + o);
                        traceCallback(o);
                    }
                });
    }

    public void getTraceInstanceIndexByReadList(TraceListSearch search, int modelFlg, SortBean sort) {
        // Same paging flow, on the read-list endpoint.
        netModel.getTraceInstanceIndexByReadList(search, modelFlg, pageNum, sort)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByReadList o " + o);
                        traceCallback(o);
                    }
                });
    }

    public void getTraceInstanceIndexByMeList(TraceListSearch search, int modelFlg, SortBean sort) {
        // Same paging flow, on the list of items this user started.
        netModel.getTraceInstanceIndexByMeList(search, modelFlg, pageNum, sort)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByMeList o " + o);
                        traceCallback(o);
                    }
                });
    }

    public void getTraceInstanceIndexByHandleList(TraceListSearch search, int modelFlg, SortBean sort) {
        // Same paging flow, on the handled-list endpoint.
        netModel.getTraceInstanceIndexByHandleList(search, modelFlg, pageNum, sort)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByHandleList o " + o);
                        traceCallback(o);
                    }
                });
    }

    public void getTraceInstanceIndexByViewList(TraceListSearch search, int modelFlg, SortBean sort) {
        // Same paging flow, on the view-list endpoint.
        netModel.getTraceInstanceIndexByViewList(search, modelFlg, pageNum, sort)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByViewList o " + o);
                        traceCallback(o);
                    }
                });
    }

    public void getTraceInstanceIndexByMarkList(TraceListSearch search, int modelFlg, SortBean sort) {
        // Same paging flow, on the marked-list endpoint.
        netModel.getTraceInstanceIndexByMarkList(search, modelFlg, pageNum, sort)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByMarkList o " + o);
                        traceCallback(o);
                    }
                });
    }

    /**
     * 从表单流的联查按钮获取信息列表
     * 列表获取
     *
     * @param search        搜索条件
     * @param listMark      分类: 0:代理 1:我的  2:等待  3:完成 4:转交 5:会签 6:分发 7:分发草稿  8:分发删除 9:阅知:99:等待分发 100:等待签收 ||| 5,6,7,8 为草稿操作时候使用
     * @param sortBean      排序信息
     */
    public void fetchTraceInstanceIndexInFormBtn(TraceListSearch search, int listMark, SortBean sortBean) {
        // Uses the given listMark together with the shared pageNum; the page is posted through
        // traceCallback like the other lists.
        netModel.fetchTraceInstanceIndexInFormBtn(search, listMark, pageNum, sortBean)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "fetchTraceInstanceIndexInFormBtn o " + o);
                        traceCallback(o);
                    }
                });
    }

    /**
     * 根据传入的传阅活动实例ID,查询该传阅活动的title像相关信息
     * 我的传阅详情
     *
     * @param traceInstanceIndexId 传阅活动实例ID
     */
    public void tracePostInfoDetail(String traceInstanceIndexId) {
        // The response is only logged; nothing reaches the caller or the LiveData.
        netModel.tracePostInfoDetail(traceInstanceIndexId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "tracePostInfoDetail o " + o);
                    }
                });
    }


    /**
     * 获取信息列表
     * 我的传阅
     * 等待传阅
     *
     * @param search        搜索条件
     * @param modelFlg      分类: 0:代理 1:我的  2:等待  3:完成 4:转交 5:会签 6:分发 7:分发草稿  8:分发删除 9:阅知:99:等待分发 100:等待签收 ||| 5,6,7,8 为草稿操作时候使用
     * @param sortBean      排序信息
     * @param postTraceType 传阅类型过滤  延时传阅 传阅列表 申办传阅列表
     * @param postTraceInfo 传阅列表具体内容过滤  可以过滤人 可以过滤标题
     */
    public void getTraceInstanceIndexByTracePostList(TraceListSearch search, int modelFlg, SortBean sortBean, String postTraceType, String postTraceInfo) {
        // postTraceType and postTraceInfo are passed through unchanged to narrow the list on the
        // server; paging and posting work as in the other lists.
        netModel.getTraceInstanceIndexByTracePostList(search, modelFlg, pageNum, sortBean, postTraceType, postTraceInfo)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByTracePostList o " + o);
                        traceCallback(o);
                    }
                });

    }

    /**
     * 获取信息列表
     * 已完成传阅
     *
     * @param search        搜索条件
     * @param modelFlg      分类: 0:代理 1:我的  2:等待  3:完成 4:转交 5:会签 6:分发 7:分发草稿  8:分发删除 9:阅知:99:等待分发 100:等待签收 ||| 5,6,7,8 为草稿操作时候使用
     * @param sortBean      排序信息
     * @param postTraceType 传阅类型过滤  子传阅查询
     * @param postTraceInfo 传阅列表具体内容过滤  可以过滤人 可以过滤标题
     */
    public void getTraceInstanceIndexByTracePostFinishList(TraceListSearch search, int modelFlg, SortBean sortBean, String postTraceType, String postTraceInfo) {
        // Same as the post-list request, on the finished post-list endpoint.
        netModel.getTraceInstanceIndexByTracePostFinishList(search, modelFlg, pageNum, sortBean, postTraceType, postTraceInfo)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexByTracePostFinishList o " + o);
                        traceCallback(o);
                    }
                });

    }

    /**
     * 转发信息
     * 我的传阅/等待传阅/已完成传阅转发下级
     *
     * @param traceInstanceIndexId 转发的信息ID
     * @param loginId              被转发人ID
     */
    public void traceForwardReceived(String traceInstanceIndexId, String loginId) {
        // The server result is only logged; the caller gets no success or failure signal.
        netModel.traceForwardReceived(traceInstanceIndexId, loginId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "traceForwardReceived o " + o);
                    }
                });
    }

    /**
     * getTraceInstanceIndexByList 等待按钮点击校验是否需要登录审核
     */
    public void checkNeedLoginCheck(String traceInstanceIndexId, String traceWfId, ServiceCallback<String> callback) {
        // Reduces the response to "1" when its checkLogin field equals 1 and "0" otherwise; if the
        // response cannot be parsed as a JSON object, the callback is not called at all.
        netModel.checkNeedLoginCheck(traceInstanceIndexId, traceWfId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "checkNeedLoginCheck o " + o);
                        try {
                            JSONObject jo = new JSONObject(new Gson().toJson(o));
                            if (JsonUtil.getJasonIntValue(jo, "checkLogin") == 1) {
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
     * 等待登录输入密码审核
     * @param traceInstanceIndexId
     * @param psd
     * @param traceWfId
     */
    public void doWaitingCheckLogin(String traceInstanceIndexId, String psd, String traceWfId,ServiceCallback<String> callback) {
        // A null result means the password was accepted (alertMsg equals "OK"); any other reply
        // yields the localized wrong-password text. checkLogin relies on this empty-means-success
        // rule.
        netModel.doWaitingCheckLogin(traceInstanceIndexId,psd,traceWfId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "doWaitingCheckLogin o " + o);
                        try {
                            JSONObject jo = new JSONObject(new Gson().toJson(o));
                            if ("OK".equals(JsonUtil.getJasonValue(jo, "alertMsg"))) {
                                callback.setResult(null);
                            }else{
                                callback.setResult(mContext.getString(R.string.traceInputPsdError));
                            }
                        } catch (JSONException e) {
                        }

                    }
                });
    }

    /**
     * 根据ID获取案件实例信息
     *
     * @param traceInstanceIndexId
     * @param traceWfId
     * @param callback
     */
    public void getTraceInstanceIndexById(String traceInstanceIndexId, String traceWfId,ServiceCallback<TraceInstanceIndexSimpleModel> callback) {
        // When errorFlg is 1 the server's alertMsg is shown as a toast and the callback is not
        // called; otherwise the whole JSON is parsed into the simple model. Any parse failure also
        // leaves the callback uncalled.
        netModel.getTraceInstanceIndexById(traceInstanceIndexId, traceWfId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "getTraceInstanceIndexById o " + o);
                        try {
                            String json = new Gson().toJson(o);
                            JSONObject jo = new JSONObject(json);
                            if (JsonUtil.getJasonIntValue(jo, "errorFlg") == 1) {//报错
                                ToastUtils.showShort(JsonUtil.getJasonValue(jo, "alertMsg"));
                            } else {
                                TraceInstanceIndexSimpleModel traceInstanceIndexSimpleModel = JsonUtil.toBean(json, TraceInstanceIndexSimpleModel.class);
                                callback.setResult(traceInstanceIndexSimpleModel);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 等待点击检查是否状态改变
     *
     * @param traceInstanceIndexId
     * @param workflowWfId
     */
    public void checkStateChangeOrNot(String traceInstanceIndexId, String workflowWfId, ServiceCallback<String> callback) {
        // Only a type of 1 reaches the callback, with the full JSON text; any other type shows the
        // server's info text as a toast and ends the flow there.
        netModel.checkStateChangeOrNot(traceInstanceIndexId, workflowWfId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e(TraceListVM.class.getSimpleName(), "checkStateChangeOrNot o " + o);
                        try {
                            String json = new Gson().toJson(o);
                            JSONObject jo = new JSONObject(json);
                            if (JsonUtil.getJasonIntValue(jo, "type") == 1) {
                                //传回内容，处理跳转
                                callback.setResult(json);
                            } else {
                                ToastUtils.showShort(JsonUtil.getJasonValue(jo, "info"));
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }


    /**
     * The current trace state is fetched again before building the Intent, because
     * getTraceDetailPage uses it to pick tracePageMark for listMark 1. An empty workflow id is
     * passed to each step.
     */
    public void getIntentForTrace(TraceInstanceIndexSimpleModel traceModel, int listMark, ServiceCallback<Intent> callback) {
       checkNeedLoginCheck(traceModel.getTraceInstanceIndexId(), "", s -> {
            if ("1".equals(s)) {
                // A non-empty result is the wrong-password message, shown as a toast; the dialog
                // stays open, so each new confirm can call this lambda again.
                checkLogin(traceModel.getTraceInstanceIndexId(), result -> {
                    if (TextUtils.isEmpty(result)) {
                        getTraceInstanceIndexById(traceModel.getTraceInstanceIndexId(), "", s1 -> {
                            traceModel.setCurrentTraceState(s1.getCurrentTraceState());
                            getTraceDetailPage(traceModel, listMark, callback);
                        });
                    } else {
                        ToastUtils.showShort(result);
                    }
                });
            } else {
                getTraceInstanceIndexById(traceModel.getTraceInstanceIndexId(), "", s12 -> {
                    traceModel.setCurrentTraceState(s12.getCurrentTraceState());
                    getTraceDetailPage(traceModel, listMark, callback);
                });
            }
        });
    }


    /**
     * Expects the response to parse as a list whose first element is the page object; its pageList
     * is written out and parsed again to get typed TraceListModel rows.
     */
    private void traceCallback(Object o) {
        OaBasePageModel<TraceListModel> model =
                (OaBasePageModel<TraceListModel>) JsonUtil.jsonToList(new Gson().toJson(o), OaBasePageModel.class).get(0);
        List<TraceListModel> list =
                JsonUtil.jsonToList(new Gson().toJson(model.getPageList()), TraceListModel.class);
        //修改数据源
        for (TraceListModel traceListModel : list) {
            // Overwrites each row's modelFlg with the value from setTracePageMark; for example,
            // with tracePageMark 3 every posted row carries modelFlg 3, whatever the server sent.
            traceListModel.setModelFlg(tracePageMark);
        }
        // A new page model holds the typed rows and copies the page number, page count and total
        // count from the server's page.
        OaBasePageModel<TraceListModel> result = new OaBasePageModel<>();
        result.setPageList(list);
        result.setPageNum(model.getPageNum());
        result.setPageCount(model.getPageCount());
        result.setQueryTotalCount(model.getQueryTotalCount());
        mTraceLiveData.postValue(result);
    }

    /**
     * Shows a password dialog; mContext has to be a context that can host a dialog, such as an
     * activity.
     */
    public void checkLogin(String traceInstanceIndexId, ServiceCallback<String> callback) {
        //输入密码框
        final EditText editText = new EditText(mContext);
        // Masks the typed text and fills the dialog width.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(R.string.tracePleaseInputPsd).setMessage(R.string.traceCheckLoginRemind).setView(editText)
                .setNegativeButton(R.string.oa_cancel, null)
                .setPositiveButton(R.string.oa_confirm, null)
                .create();
        dialog.show();
        // getButton only returns the button after show(), and a listener set straight on it
        // replaces the dialog's own click handling, so confirm does not close the dialog on its
        // own; the user can retry a wrong password.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            doWaitingCheckLogin(traceInstanceIndexId, editText.getText().toString(), "",s -> {  //等待；点击验证密码
                // The dialog closes only on success (empty result); cancel still closes it through
                // its default handling.
                if (TextUtils.isEmpty(s)) {
                    dialog.dismiss();
                }
                // Every attempt reaches the callback, both success and the error text, so the
                // caller can tell them apart by emptiness.
                if (callback != null) {
                    callback.setResult(s);
                }
            });
        });
    }

    /**
     * Chooses the target screen from the item's traceMark. Marks 0, 1, 2, 3, 4, 999 and 351 open
     * TraceDetailActivity; 203, 202, 352 and 100 to 199 open TraceExternalModulesActivity; for
     * example, mark 150 goes to the external screen. Mark 777 gets a web page Intent, and any
     * other mark gives the callback null.
     */
    public void getTraceDetailPage(TraceInstanceIndexSimpleModel traceModel, int listMark, ServiceCallback<Intent> callback) {
        //traceMark:0案件 1传阅  2会议 3协助 999传阅都可以有转办的功能  4常规    -1维护 -2扫描 -3灵活案件   7 代表其他模块
        //通用案件模型 会议 协助 传阅 都可以转办
        Intent intent = null;
        if (traceModel.getTraceMark() == 0
                || traceModel.getTraceMark() == 1
                || traceModel.getTraceMark() == 2
                || traceModel.getTraceMark() == 3
                || traceModel.getTraceMark() == 999
                || traceModel.getTraceMark() == 4) {
            // Common extras are added after the branch chain.
            intent = new Intent(mContext, TraceDetailActivity.class);
        } else if (traceModel.getTraceMark() == 203
                || (traceModel.getTraceMark() >= 100 && traceModel.getTraceMark() < 200) //自定义常规案件
                || traceModel.getTraceMark() == 202 //自定义传阅
                || traceModel.getTraceMark() == 352 //扫描案件
        ) {
            //案件自定义模块
            intent = new Intent(mContext, TraceExternalModulesActivity.class);
        } else if (traceModel.getTraceMark() == 351) {
            // Sent to the same detail screen as the common marks and gets the same common extras.
            intent = new Intent(mContext, TraceDetailActivity.class);
        } else if (traceModel.getTraceMark() == 777) { //pay案件模块，以网页打开
            // The web view branch builds its own URL and returns before the common extras are
            // added.
            intent = new Intent(mContext, CommonVebViewActivity.class);
            String attr = "";
            // Maps the list the user came from to the traceType text for the web page: listMark 1
            // gives MINE, 2 gives WAIT, 3 gives DONE, and any other value, such as 0 or 9, gives
            // VIEW.
            if (listMark == 1) {  //1  我发起的
                attr = "MINE";
            } else if (listMark == 2) {  //2 等待按钮
                attr = "WAIT";
            } else if (listMark == 3) {  //3完成按钮
                attr = "DONE";
            } else {
                attr = "VIEW";
            }

            // The layout values and the pageData parameters sit in separate objects; pageData is
            // stored as a string, so the web page receives JSON nested as text inside JSON.
            JSONObject payJsonObject = new JSONObject();
            JSONObject parameter = new JSONObject();
            try {
                payJsonObject.put("top", 34);
                payJsonObject.put("footer", 34);
                payJsonObject.put("type", 2);

                parameter.put("router", "");
                parameter.put("externalModulesId", traceModel.getExternalModulesId());
                parameter.put("traceInstanceIndexId", traceModel.getTraceInstanceIndexId());
                parameter.put("traceType", attr);
                parameter.put("moduleMark", "pay");
                payJsonObject.put("pageData", parameter.toString());
            } catch (JSONException e) {
            }

            String payJsonParams = payJsonObject.toString();
            String loginId = App.LoginAuthBean().getLoginId();

            try {
                // The JSON is URL-encoded as UTF-8 because it is sent as the otherParams query
                // value.
                payJsonParams = URLEncoder.encode(payJsonParams, "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

            // The query carries the login id, token and device id from the current login so the
            // page can sign in; the URL ends with a '#'.
            String yxUrl ="/module_mp/portal/view/h5main.jsp?loginType=htApp&loginId=" + loginId +
                    "&htAppToken=" + App.LoginAuthBean().getToken() + "&deviceUUID=" + App.LoginAuthBean().getDeviceUUID() +
                    "&otherParams=" + payJsonParams + "#";

            // The relative path is put after the server base URL and the app's web folder.
            yxUrl = App.ServerUrl() + "/OAapp/htapp/www" + yxUrl;

            KLog.e("TraceListVM", "getTemp finalUrl built");
            intent.putExtra("url", yxUrl);
            // Returns here so none of the detail-screen extras below go onto the web Intent.
            callback.setResult(intent);
            return;
        } else {
            // Unknown marks give a null Intent, so the caller must check for null before starting
            // anything.
            callback.setResult(null);
            return;
        }

        intent.putExtra("traceMark", traceModel.getTraceMark());
        // Both marks start equal to listMark; the branches below may change tracePageMark.
        intent.putExtra("traceListPageMark", listMark);
        intent.putExtra("tracePageMark", listMark);
        intent.putExtra("traceDetailTitle", traceModel.getTraceTitle());
        if (traceModel.getExternalModulesId() != null) {
            // The id is turned into a string with toString, so the receiving screen reads it as
            // text.
            intent.putExtra("externalModulesId", traceModel.getExternalModulesId().toString());
        }
        // From the list of items the user started, a current state of 3, -1, -2 or -3 gives
        // tracePageMark 0, and any other state, including null, gives 1; for example, state 2
        // gives 1. From listMark 9 it becomes 8, and other lists keep listMark.
        if (listMark == 1) {
            if (traceModel.getCurrentTraceState() != null && traceModel.getCurrentTraceState() == 3) {
                intent.putExtra("tracePageMark", 0);
            } else if (traceModel.getCurrentTraceState() != null && (traceModel.getCurrentTraceState() == -1 ||
                    traceModel.getCurrentTraceState() == -2 ||
                    traceModel.getCurrentTraceState() == -3)) {
                intent.putExtra("tracePageMark", 0);
            } else {
                intent.putExtra("tracePageMark", 1);
            }
        } else if (listMark == 9) {
            intent.putExtra("tracePageMark", 8);
        }
        intent.putExtra("traceInstanceIndexId", traceModel.getTraceInstanceIndexId());
        if (traceModel.getTraceHandoutViewListId() != null) {
            //分发状态下 点击通过 需要传递这个值到后台 判断是系统消息进入
            intent.putExtra("traceHandoutViewListId", traceModel.getTraceHandoutViewListId());
        }

        //任务点击
        Intent resultIntent = intent;
        // From the wait list, a remark state of -999 returns at once with both marks set to 3.
        // Otherwise the Intent is returned only when checkStateChangeOrNot reports type 1; its
        // JSON is ignored, and any other state only shows a toast and returns nothing.
        if (listMark == 2) { //等待按钮进入判断状态是不是改变了
            if (traceModel.getRemark_state() == -999) {
                intent.putExtra("tracePageMark", 3);
                intent.putExtra("traceListPageMark", 3);
                callback.setResult(intent);
            } else {
                checkStateChangeOrNot(traceModel.getTraceInstanceIndexId(), "", s -> {
                    callback.setResult(resultIntent);
                });
            }
        } else if (listMark == 1) { //我的按钮点击
            // For items waiting for a reply, the server's TraceSettingFlg decides the mark: "1"
            // gives tracePageMark 0 and anything else gives 1. This replaces the 0 set above, and
            // if the response cannot be parsed the callback is not called.
            if (traceModel.getCurrentTraceState() != null && traceModel.getCurrentTraceState() == 3) { //等待批复
                //跳转到详情 判断是否有意见处理按钮
                TraceNetModel model = new TraceNetModel();
                model.fetchTraceInfo("").compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .doOnSubscribe(TraceListVM.this)
                        .subscribe(new ApiDisposableObserver<Object>() {
                            @Override
                            public void onResult(Object o) {
                                try {
                                    String json = new Gson().toJson(o);
                                    KLog.e("callbackResult", "res:" + json);
                                    JSONObject jo = new JSONObject(json);
                                    if ("1".equals(JsonUtil.getJasonValue(jo, "TraceSettingFlg"))) { //许可按钮如果开启 那就是意见处理按钮显示
                                        resultIntent.putExtra("tracePageMark", 0);
                                    } else {
                                        resultIntent.putExtra("tracePageMark", 1);
                                    }
                                    callback.setResult(resultIntent);
                                } catch (Exception e) {
                                }
                            }
                        });
            } else {
                // Other states from this list keep the mark chosen above.
                callback.setResult(resultIntent);
            }
        } else {
            // Lists other than 1 and 2 get the Intent at once, with tracePageMark set above.
            callback.setResult(intent);
        }
    }
}
