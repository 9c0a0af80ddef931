/*
 * Runs the salary requests built by SalaryNetModel and reshapes their replies for the screens.
 * Each method subscribes with the same two RxUtils transformers and reports through a
 * ServiceCallback. The password check extracts the "result" field as a string. The company list is
 * passed on unchanged. The personal list is parsed into SalaryListModel objects. One shared
 * instance is kept, and it is replaced when the logged-in user or the server address changes.
 */
package com.oa8000.main.otherfunction.salary.service;

import com.google.gson.Gson;
import com.oa8000.common.model.salary.SalaryListModel;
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

/**
 * 薪资 网络请求
 */
public class SalaryNetApi {

    /**
     * Never reset in place: getInstance swaps in a new object, so each instance's captured user
     * and server stay fixed.
     */
    private static SalaryNetApi mSalaryNetApi;

    /**
     * Captured once at construction; getInstance compares these with the current App values.
     */
    private final String curUserId = App.UserId();
    private final String curServerUrl = App.ServerUrl();
    private final SalaryNetModel salaryNetModel = new SalaryNetModel();

    public static SalaryNetApi getInstance() {
        // A new instance is built when there is none yet, or when App.UserId() or App.ServerUrl()
        // differs from the captured values. For example, after a user switch the next call returns
        // a fresh SalaryNetApi carrying the new id.
        if (mSalaryNetApi == null || !App.UserId().equals(mSalaryNetApi.curUserId) || !App.ServerUrl().equals(mSalaryNetApi.curServerUrl)) {
            mSalaryNetApi = new SalaryNetApi();
        }
        return mSalaryNetApi;
    }

    /**
     * 检查用户设置登录薪资密码
     * @param loginPassword
     */
    public void checkSalaryPersonPassword(String loginPassword, ServiceCallback<String> callback) {
        salaryNetModel.checkSalaryPersonPassword(loginPassword)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        try {
                            // The reply arrives as a plain Object, so Gson writes it back to JSON
                            // text before org.json can read fields from it.
                            String jsonString = new Gson().toJson(o);
                            JSONObject jsonSearch;
                            jsonSearch = new JSONObject(jsonString);
                            // Only the "result" field is read and handed on as a string.
                            String isPwdOver3Times = JsonUtil.getJasonValue(jsonSearch, "result");
                            callback.setResult(isPwdOver3Times);
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     *
     * 企业人员薪资信息列表
     * @param page
     * @param salaryBillId
     */
    public void checkSalaryInfoList(int page, String salaryBillId, ServiceCallback<Object> callback) {
        salaryNetModel.checkSalaryInfoList(page, salaryBillId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        callback.setResult(o);
                    }
                });
    }

    /**
     * 个人工资单列表
     * @param page
     * @param pageSize
     * @param yearMonth
     */
    public void persionSalaryInfoList(int page, int pageSize, String yearMonth, ServiceCallback<List<SalaryListModel>> callback) {
        salaryNetModel.persionSalaryInfoList(page, pageSize, yearMonth)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        try {
                            JSONObject jsonSearch = null;
                            String jsonString = new Gson().toJson(o);
                            jsonSearch = new JSONObject(jsonString);
                            // Items come from the PageList array; if that key is absent,
                            // getJSONArray throws and the catch below reports an empty list.
                            JSONArray array = jsonSearch.getJSONArray("PageList");
                            List<SalaryListModel> salaryListModels = new ArrayList<>();
                            if (array.length() > 0) {
                                for(int i=0;i<array.length();i++){
                                    // Each element is turned back into text and mapped onto
                                    // SalaryListModel by JsonUtil.
                                    SalaryListModel salaryListModel = JsonUtil.toBean(array.getJSONObject(i).toString(), SalaryListModel.class);
                                    salaryListModels.add(salaryListModel);
                                }
                            }
                            // an empty page is reported too, so the caller can stop refreshing
                            callback.setResult(salaryListModels);
                        } catch (JSONException e) {
                            // An unreadable reply is reported like an empty page, so the list
                            // screen still stops its refresh indicators.
                            callback.setResult(new ArrayList<>());
                        }
                    }
                });
    }
}
