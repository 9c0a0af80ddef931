/*
 * Fetches a trace task's initialisation data through TraceNetModel and converts the loosely typed
 * response into the TraceInitData subclass that matches tracePageMark, then publishes it on
 * traceInitLiveData. getTraceInitDataByTracePageMark is the intended entry point, because it
 * stores the mark that callbackResult reads later; calling a per-kind fetcher directly parses the
 * response with whatever mark was stored before, which is 0 at first. Every request uses the same
 * RxUtils transformer chain and registers its subscription with this view model through
 * doOnSubscribe(this). The remaining methods fetch settings, tree-view and phone query
 * configuration, and plug-in creator roles, and check a task password, each reporting through a
 * ServiceCallback instead of LiveData.
 */
package com.oa8000.trace.vm;

import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.oa8000.common.model.trace.TraceCreateInitData;
import com.oa8000.common.model.trace.TraceCustomViewOverallModel;
import com.oa8000.common.model.trace.TraceCustomViewSearchModel;
import com.oa8000.common.model.trace.TraceCustormViewQueryFieldsModel;
import com.oa8000.common.model.trace.TraceCustormViewSelectModel;
import com.oa8000.common.model.trace.TraceFinishInitData;
import com.oa8000.common.model.trace.TraceHandleInitData;
import com.oa8000.common.model.trace.TraceInitData;
import com.oa8000.common.model.trace.TraceMineInitData;
import com.oa8000.common.model.trace.TraceReadInitData;
import com.oa8000.common.model.trace.TraceViewInfoModel;
import com.oa8000.common.model.trace.TraceViewOnlyInitData;
import com.oa8000.common.model.trace.TraceWaitInitData;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.trace.R;
import com.oa8000.trace.service.TraceNetModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceDetailVM extends BaseViewModelMVVM {

    /**
     * Created once in the constructor; every request method here takes its Observable from this
     * instance.
     */
    private TraceNetModel netModel;

    /**
     * <p>功能: 任务初始化数据的LiveData</p>
     */
    public MutableLiveData<TraceInitData> traceInitLiveData;
    /**
     * Written only by getTraceInitDataByTracePageMark and read by callbackResult when a response
     * arrives. Requests run asynchronously, so the mark stored when a response arrives decides how
     * it is parsed. Requests for different marks should therefore not overlap.
     */
    private int tracePageMark;

    public TraceDetailVM(@NonNull Application application) {
        super(application);
        netModel = new TraceNetModel();
        // callbackResult fills this with postValue, so it may be called from any thread.
        traceInitLiveData = new MutableLiveData<>();
    }

    /**
     * <p>标题: getTraceInitDataForCreat</p>
     * <p>功能: 获取新建任务初始化数据</p>
     *
     */
    public void getTraceInitDataForCreat(String page, String password) {
        // The password argument is forwarded unchanged; getTraceInitDataByTracePageMark always
        // passes null. Like every init fetcher, the response goes to callbackResult, which chooses
        // the bean class from tracePageMark rather than from the endpoint that was called.
        netModel.getTraceInitDataForCreat(page, password)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callbackResult(object);
                    }
                });
    }

    /**
     * <p>标题: getTraceInitDataForMe</p>
     * <p>功能: 获取我的任务初始化数据</p>
     *
     */
    public void getTraceInitDataForMe(String page, String password) {
        netModel.getTraceInitDataForMe(page, password)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callbackResult(object);

                    }
                });
    }

    /**
     * <p>标题:获取待处理的任务信息 </p>
     *
     */
    public void getTraceInitDataForWait(String page, String password) {
        netModel.getTraceInitDataForWait(page, password)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callbackResult(object);
                    }
                });
    }

    /**
     * <p>标题: 获取已完成任务信息</p>
     *
     */
    public void getTraceInitDataForFinish(String page, String password) {
        netModel.getTraceInitDataForFinish(page, password)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callbackResult(object);
                    }
                });
    }

    /**
     * <p>标题: getTraceInitDataForHandle</p>
     * <p>功能: 获取经办任务初始化数据</p>
     *
     */
    public void getTraceInitDataForHandle(String page, String password) {
        netModel.getTraceInitDataForHandle(page, password)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callbackResult(object);
                    }
                });
    }

    /**
     * <p>标题:获取我已阅任务信息 </p>
     *
     */
    public void getTraceInitDataForRead(String page, String password) {
        netModel.getTraceInitDataForRead(page, password)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object object) {
                        callbackResult(object);
                    }
                });
    }

    /**
     * <p>标题: 获取任务只读权限数据</p>
     *
     */
    public void getTraceInitDataForViewOnly(String page, String password) {
        netModel.getTraceInitDataForViewOnly(page, password)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        callbackResult(data);
                    }
                });
    }

    /**
     * <p>标题: 根据任务类型获取对应页面数据</p>
     *
     */
    public void getTraceInitDataByTracePageMark(String page, int tracePageMark) {
        // The mark must be stored before the request is sent, because callbackResult reads it when
        // the response comes back.
        this.tracePageMark = tracePageMark;
        // Marks 5, 8, 10 and 11 all use the view-only endpoint, and callbackResult parses them all
        // as TraceViewOnlyInitData. For example, mark 8 calls getTraceInitDataForViewOnly. Any
        // other value, such as 7 or 9, sends nothing but still overwrites the stored mark.
        switch (tracePageMark) {
            case 1://我的流程列表
                getTraceInitDataForMe(page, null);
                break;
            case 2://待处理列表
                getTraceInitDataForWait(page, null);
                break;
            case 3://已完成列表
                getTraceInitDataForFinish(page, null);
                break;
            case 4://经办列表
                getTraceInitDataForHandle(page, null);
                break;
            case 6://已阅列表
                getTraceInitDataForRead(page, null);
                break;
            case 5:
                getTraceInitDataForViewOnly(page, null);
                break;
            case 8:
                getTraceInitDataForViewOnly(page, null);
                break;
            case 10:
                getTraceInitDataForViewOnly(page, null);
                break;
            case 11:
                getTraceInitDataForViewOnly(page, null);
                break;
            // 0 is also the field's initial value, so a direct fetcher call made before any mark
            // is set is parsed as creation data.
            case 0://新建任务
                getTraceInitDataForCreat(page, null);
                break;
            default:
                break;
        }
    }

    /**
     * <p>标题: callbackResult</p>
     * <p>功能: 处理初始化数据</p>
     *
     */
    public void callbackResult(Object object) {

        // The untyped response is serialised back to JSON text with Gson so that org.json can
        // inspect and edit it before the bean conversion below.
        String result = new Gson().toJson(object);
        KLog.e("callbackResult", "res:" + result);
        TraceInitData traceInitData = null;
        String openFileName = null;
        String fileName = null;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // When errorFlg equals 1, alertMsg is shown as a toast and the method returns, so
            // nothing is posted and observers keep the previous value.
            int intJasonValue = JsonUtil.getJasonIntValue(jsonObject, "errorFlg");
            if (intJasonValue == 1) {
                String caution = JsonUtil.getJasonValue(jsonObject, "alertMsg");
                ToastUtils.showShort(caution);
                return;
            }
            // officeJso holds JSON as a string; it is decoded with replaceOASpecialCharsDecode
            // before parsing. When it is null or empty, openFileName and fileName stay null, and
            // those nulls are still written onto the bean at the end.
            String officeJso = JsonUtil.getJasonValue(jsonObject, "officeJso");
            KLog.e("init result:" + officeJso);
            if (officeJso != null && !"".equals(officeJso)) {
                officeJso = StringUtils.replaceOASpecialCharsDecode(officeJso);
                JSONObject officeJsonObj = new JSONObject(officeJso);
                openFileName = JsonUtil.getJasonValue(officeJsonObj, "openFileName");
                fileName = JsonUtil.getJasonValue(officeJsonObj, "fileName");
            }
            // These keys are removed from the text that is converted to a bean, so the bean never
            // receives them from this response.
            if (jsonObject.has("traceTemplateHtml")) {
                jsonObject.remove("traceTemplateHtml");
            }
            if (jsonObject.has("contentMemo")) {
                jsonObject.remove("contentMemo");
            }
            if (jsonObject.has("contentMemoAfter")) {
                jsonObject.remove("contentMemoAfter");
            }
            if (jsonObject.has("formData")) {
                jsonObject.remove("formData");
            }
            if (jsonObject.has("fieldDefine")) {
                jsonObject.remove("fieldDefine");
            }
            // feedbackFileListJson is removed only when its value is exactly the empty string; any
            // other value, such as an array, is kept for conversion.
            if (jsonObject.has("feedbackFileListJson")) {
                Object feedbackFileListJson = jsonObject.get("feedbackFileListJson");
                if ("".equals(feedbackFileListJson)) {
                    jsonObject.remove("feedbackFileListJson");
                }
            }
            // result is replaced with the trimmed text only when every step above succeeds. On a
            // JSONException, result keeps the raw Gson text with all keys, and the office file
            // names keep whatever was read before the failure.
            result = jsonObject.toString();
        } catch (JSONException e) {
            KLog.e("init result:" + e.getMessage());
        }

        //将json转为对应的tacetype的bean
        switch (tracePageMark) {
            case 6:
                traceInitData = JsonUtil.toBean(result, TraceReadInitData.class);
                break;
            case 5:
            case 8:
            case 10:
            case 11:
                traceInitData = JsonUtil.toBean(result, TraceViewOnlyInitData.class);
                break;
            case 1:
                traceInitData = JsonUtil.toBean(result, TraceMineInitData.class);
                traceInitData.setTracePageMark(tracePageMark);
                break;
            case 2:
                KLog.e("init result:" + result);
                // The text is parsed a second time here to derive flags that the bean conversion
                // does not set.
                traceInitData = JsonUtil.toBean(result, TraceWaitInitData.class);
                traceInitData.setTracePageMark(tracePageMark);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // When attachmentSaveMode is present and is anything other than "1", the
                    // converted file list is replaced with an empty list. When the key is absent,
                    // the list is kept. This step runs before the rankInfo lookup, so it still
                    // applies when rankInfo is missing.
                    if (jsonObject.has("attachmentSaveMode")) {
                        if (!"1".equals(jsonObject.getString("attachmentSaveMode"))) {
                            traceInitData.setFileListJson(new ArrayList<>());
                        }
                    }
                    boolean ismustWriteMind = JsonUtil.getJasonBooleanValue(jsonObject, "mustWriteMindFlg");
                    // getJSONObject throws when rankInfo is absent. The empty catch below then
                    // skips the write-mind flags and the remark, but the bean is still posted.
                    JSONObject rankInfo = jsonObject.getJSONObject("rankInfo");
                    String writeMindStr = JsonUtil.getJasonValue(rankInfo, "writeMindStr");
                    // writeMindFlag becomes true when rankInfo.writeMindStr is non-empty.
                    // mustWriteMindFlag is copied separately from mustWriteMindFlg, so the two
                    // flags can disagree.
                    traceInitData.setWriteMindFlag(!TextUtils.isEmpty(writeMindStr));
                    traceInitData.setMustWriteMindFlag(ismustWriteMind);

                    // With a default of "", the bean's remark is overwritten only when
                    // detailReMark has text; otherwise the converted value stays.
                    String detailReMark = JsonUtil.getJasonValue(jsonObject, "detailReMark", "");
                    if (!"".equals(detailReMark)) {
                        traceInitData.setRemarkDetail(detailReMark);
                    }
                } catch (JSONException e) {
                }
                break;
            case 3:
                traceInitData = JsonUtil.toBean(result, TraceFinishInitData.class);
                traceInitData.setTracePageMark(tracePageMark);
                break;
            case 4:
                traceInitData = JsonUtil.toBean(result, TraceHandleInitData.class);
                break;
            case 0:
                // Creation data gets the same write-mind and remark handling as case 2, but
                // without the attachmentSaveMode check.
                traceInitData = JsonUtil.toBean(result, TraceCreateInitData.class);
                traceInitData.setTracePageMark(tracePageMark);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean ismustWriteMind = JsonUtil.getJasonBooleanValue(jsonObject, "mustWriteMindFlg");
                    JSONObject rankInfo = jsonObject.getJSONObject("rankInfo");
                    String writeMindStr = JsonUtil.getJasonValue(rankInfo, "writeMindStr");
                    traceInitData.setWriteMindFlag(!TextUtils.isEmpty(writeMindStr));
                    traceInitData.setMustWriteMindFlag(ismustWriteMind);
                    String detailReMark = JsonUtil.getJasonValue(jsonObject, "detailReMark", "");
                    if (!"".equals(detailReMark)) {
                        traceInitData.setRemarkDetail(detailReMark);
                    }

                } catch (JSONException e) {

                }
                break;
            default:
                break;
        }

        // Office names are applied after conversion, so they override any openFileName or fileName
        // the bean took from the response text. postValue works from any thread; if several values
        // are posted before the main thread runs, observers receive only the last one.
        if (null != traceInitData) {
            traceInitData.setOpenFileName(openFileName);
            traceInitData.setFileName(fileName);
            traceInitLiveData.postValue(traceInitData);
        }
    }

    /**
     * <p>标题: 获取流程设置标志(TraceSettingFlg)</p>
     *
     */
    public void fetchTraceInfo(ServiceCallback<String> callback) {
        // The argument is just an empty string. Only TraceSettingFlg is read from the response. If
        // anything in onResult throws, the exception is swallowed and the callback is never
        // invoked.
        netModel.fetchTraceInfo("".toString())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        try {
                            String result = new Gson().toJson(data);
                            KLog.e("callbackResult", "res:" + result);
                            JSONObject jsonObject = new JSONObject(result);
                            String traceSettingFlg = JsonUtil.getJasonValue(jsonObject, "TraceSettingFlg");
                            callback.setResult(traceSettingFlg);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * <p>标题: 任务批量阅读</p>
     *
     * @param traceInstanceIdList 任务id
     */
    public void doBatchRead(String traceInstanceIdList) {
        // The response is ignored because onResult is empty, so callers get no completion signal
        // from this method.
        netModel.doBatchRead(traceInstanceIdList, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                    }
                });
    }

    /**
     * <p>标题: 密码验证</p>
     *
     * @param traceInstanceIndexId 要校验密码的任务id
     * @param finalCallback        回调
     */
    public void checkLogin(String traceInstanceIndexId, ServiceCallback<String> finalCallback) {
        // mContext comes from the base class and must be able to host an AlertDialog, since the
        // dialog is built and shown on it directly.
        EditText editText = new EditText(mContext);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.tracePleaseInputPsd)
                .setMessage(R.string.traceCheckLoginRemind)
                .setView(editText)
                .setNegativeButton(R.string.oa_cancel, null)
                .setPositiveButton(R.string.oa_confirm, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {

            // Each click sends a new check with an empty psdChanged. An empty or null result means
            // the check passed, so the dialog is dismissed. Otherwise the dialog stays open for
            // another try. finalCallback receives the result in both cases, including the error
            // text.
            doWaitingCheckLogin(traceInstanceIndexId, editText.getText().toString(), "", result -> {
                if (TextUtils.isEmpty(result)) {
                    dialog.dismiss();
                }
                if (finalCallback != null) {
                    finalCallback.setResult(result);
                }
            });
        });
    }

    /**
     * <p>标题: 校验任务权限</p>
     *
     * @param callback        校验通过返回null，否则返回提示内容
     */
    public void doWaitingCheckLogin(String traceInstanceId, String psdStr, String psdChanged, ServiceCallback<String> callback) {
        // The result is null only when alertMsg is exactly "OK"; any other value, including a
        // missing one, yields the localized traceInputPsdError string. If the response cannot be
        // parsed, the callback is never called, and checkLogin's dialog then stays open with no
        // feedback.
        netModel.doWaitingCheckLogin(traceInstanceId, psdStr, psdChanged)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        KLog.e("TraceDetailVM", "doWaitingCheckLogin o " + o);
                        String result = new Gson().toJson(o);

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String alertMsg = JsonUtil.getJasonValue(jsonObject, "alertMsg");
                            if ("OK".equals(alertMsg)) {
                                callback.setResult(null);
                            } else {
                                callback.setResult(mContext.getString(R.string.traceInputPsdError));
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * <p>标题: 获取自定义树形查询页面</p>
     *
     */
    public void getTreeViewInfo(String traceTreeViewId, ServiceCallback<TraceViewInfoModel> callback) {
        // The model is filled field by field from the response; its traceTreeViewId comes from the
        // response, not from the argument. On a JSONException, the partly filled model is still
        // passed to the callback.
        netModel.getTreeViewInfo(traceTreeViewId, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String result = new Gson().toJson(data);
                        TraceViewInfoModel traceViewInfoModel = new TraceViewInfoModel();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String traceTreeViewId = JsonUtil.getJasonValue(jsonObject, "traceTreeViewId");
                            int typeFlg = JsonUtil.getJasonIntValue(jsonObject, "typeFlg");
                            traceViewInfoModel.setTraceTreeViewId(traceTreeViewId);
                            traceViewInfoModel.setTypeFlg(typeFlg);
                            String treeField = JsonUtil.getJasonValue(jsonObject, "treeField");
                            String viewField = JsonUtil.getJasonValue(jsonObject, "viewField");
                            traceViewInfoModel.setTreeField(treeField);
                            traceViewInfoModel.setViewField(viewField);
                        } catch (JSONException e) {

                        }
                        callback.setResult(traceViewInfoModel);
                    }
                });
    }

    /**
     * <p>标题: 获取手机端设置</p>
     *
     */
    public void getPhoneSet(String traceTreeViewId, ServiceCallback<TraceCustomViewOverallModel> callback) {
        // queryData holds JSON as a string. It is converted once to a bean, then parsed again so
        // that per-field option lists can be attached. Positions i and j in the JSON arrays are
        // used as indexes into the bean's queryCondition and queryFields lists, so both must have
        // the same order and length.
        netModel.getPhoneSet(traceTreeViewId, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String result = new Gson().toJson(data);
                        TraceCustomViewOverallModel modelOBJ = null;
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String queryData = JsonUtil.getJasonValue(jsonObject, "queryData");
                            KLog.e("queryData===>" + queryData);
                            modelOBJ = JsonUtil.toBean(queryData, TraceCustomViewOverallModel.class);
                            JSONObject queryJSON = new JSONObject(queryData);
                            JSONArray queryCondition = queryJSON.getJSONArray("queryCondition");
                            for (int i = 0; i < queryCondition.length(); i++) {
                                JSONObject queryCondiObj = queryCondition.getJSONObject(i);
                                JSONArray fields = queryCondiObj.getJSONArray("queryFields");
                                for (int j = 0; j < fields.length(); j++) {
                                    // A null entry is skipped, but j still advances, so later JSON
                                    // fields stay aligned with their bean positions.
                                    if (fields.isNull(j)) {
                                        continue;
                                    }
                                    JSONObject fieldItem = fields.getJSONObject(j);
                                    String showType = JsonUtil.getJasonValue(fieldItem, "showType");
                                    String selectStyle = JsonUtil.getJasonValue(fieldItem, "selectStyle");
                                    String sql = JsonUtil.getJasonValue(fieldItem, "sql");
                                    // sql also holds JSON as a string. The option array is taken
                                    // from the first non-empty key in the order user, dept,
                                    // hrRole, traceRole, select, list. For example, with an empty
                                    // user and a non-empty dept, the dept array is used. A
                                    // non-empty traceStateArray is not parsed; it selects the
                                    // fixed list below instead.
                                    if (sql != null && !"".equals(sql)) {
                                        KLog.e("sqlSearch===>" + sql);
                                        JSONObject sqlObj = new JSONObject(sql);
                                        String user = JsonUtil.getJasonValue(sqlObj, "user");
                                        String dept = JsonUtil.getJasonValue(sqlObj, "dept");
                                        String hrRole = JsonUtil.getJasonValue(sqlObj, "hrRole");
                                        String traceRole = JsonUtil.getJasonValue(sqlObj, "traceRole");
                                        String select = JsonUtil.getJasonValue(sqlObj, "select");
                                        String list = JsonUtil.getJasonValue(sqlObj, "list");
                                        String traceStateArray = JsonUtil.getJasonValue(sqlObj, "traceStateArray");
                                        JSONArray traceStateArrays = null;
                                        if (user != null && !"".equals(user)) {
                                            traceStateArrays = new JSONArray(user);
                                        } else if (dept != null && !"".equals(dept)) {
                                            traceStateArrays = new JSONArray(dept);
                                        } else if (hrRole != null && !"".equals(hrRole)) {
                                            traceStateArrays = new JSONArray(hrRole);
                                        } else if (traceRole != null && !"".equals(traceRole)) {
                                            traceStateArrays = new JSONArray(traceRole);
                                        } else if (select != null && !"".equals(select)) {
                                            traceStateArrays = new JSONArray(select);
                                        } else if (list != null && !"".equals(list)) {
                                            traceStateArrays = new JSONArray(list);
                                        } else if (traceStateArray != null && !"".equals(traceStateArray)) {
                                            // This empty array is replaced on the next lines by
                                            // the fixed six-entry key/name list, with keys -3 to 3
                                            // and no 0.
                                            traceStateArrays = new JSONArray("[]");

                                            // 任务状态使用固定的选项列表
                                            JSONObject traceStates = new JSONObject("{'traceStateArray':[{'key': -3, 'name': '退文至发起人'},{'key': -2, 'name': '已撤消'},{'key': -1, 'name': '未提交'},{'key': 1, 'name': '审批中'},{'key': 2, 'name': '已完成'},{'key': 3, 'name': '未通过'}]}");
                                            traceStateArrays = traceStates.getJSONArray("traceStateArray");
                                        }
                                        List<TraceCustormViewSelectModel> sqlSearch = new ArrayList<>();
                                        // If no key matched, traceStateArrays is null and
                                        // sqlSelect is left as converted. Otherwise each element
                                        // is converted to a TraceCustormViewSelectModel.
                                        if(traceStateArrays != null){
                                            for (int k = 0; k < traceStateArrays.length(); k++) {
                                                JSONObject traceStateArrayItem = traceStateArrays.getJSONObject(k);
                                                TraceCustormViewSelectModel custormViewSelectModel = JsonUtil.toBean(traceStateArrayItem.toString(), TraceCustormViewSelectModel.class);
                                                sqlSearch.add(custormViewSelectModel);
                                            }
                                            modelOBJ.getQueryCondition().get(i).getQueryFields().get(j).setSqlSelect(sqlSearch);
                                        }
                                    }
                                    // Only fields with an empty showType and a selectStyle of
                                    // "SELECT" get values built from the objName/objValue pairs in
                                    // their "value" array.
                                    if ("".equals(showType)) {
                                        if ("SELECT".equals(selectStyle)) {
                                            JSONArray values = fieldItem.getJSONArray("value");
                                            List<TraceCustormViewSelectModel> selectModle = new ArrayList<>();
                                            for (int k = 0; k < values.length(); k++) {
                                                JSONObject valueItem = values.getJSONObject(k);
                                                TraceCustormViewSelectModel custormViewSelectModel = new TraceCustormViewSelectModel();
                                                String objName = JsonUtil.getJasonValue(valueItem, "objName");
                                                String objValue = JsonUtil.getJasonValue(valueItem, "objValue");
                                                custormViewSelectModel.setObjName(objName);
                                                custormViewSelectModel.setObjValue(objValue);
                                                selectModle.add(custormViewSelectModel);
                                            }
                                            modelOBJ.getQueryCondition().get(i).getQueryFields().get(j).setValues(selectModle);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {

                        }
                        // Any JSONException stops the remaining loops. The callback then receives
                        // the model with only the changes applied so far, or null if the failure
                        // came before the bean conversion.
                        callback.setResult(modelOBJ);
                    }
                });
    }

    /**
     * <p>标题: getInitDataForMoreTraceUserRoleForPlugCreate</p>
     * <p>功能: 获取流程（插件）的流程发起人权限等</p>
     *
     */
    public void getInitDataForMoreTraceUserRoleForPlugCreate(ServiceCallback<TraceCreateInitData> callback) {
        // The whole response is converted straight to TraceCreateInitData, with none of the field
        // removal or flag handling that callbackResult applies.
        netModel.getInitDataForMoreTraceUserRoleForPlugCreate("" )
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        String result = new Gson().toJson(data);
                        KLog.e("callbackResult", "result:" + result);
                        TraceCreateInitData traceInitData = JsonUtil.toBean(result, TraceCreateInitData.class);
                        callback.setResult(traceInitData);
                    }
                });
    }
}
