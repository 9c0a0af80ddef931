/*
 * Fetches bill template categories and then bill templates from the server, and files each
 * template under its category. loadTemplateCategories shows a loading indicator, posts the
 * category request and keeps the converted result in categories. Only a non-empty result leads to
 * loadTemplates, which gives each category the templates whose category id matches. The indicator
 * stays up across both requests and is hidden when the chain ends: after grouping, when no
 * categories come back, or on an error in either request.
 */
package com.oa8000.main.bill.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.main.bill.model.BillModel;
import com.oa8000.main.bill.model.BillTemplateCategoryModel;
import com.oa8000.main.bill.model.BillTemplateModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BillListVM extends BaseViewModelMVVM {

    /**
     * 调度接口对象
     */
    private OaNetModel netModel = new OaNetModel();

    public BillListVM(Application application) {
        super(application);
    }

    /**
     * Null until the first category result arrives; loadTemplates reads it to group templates, so
     * a template result that arrives while it is null or empty is not kept anywhere.
     */
    public List<BillTemplateCategoryModel> categories;

    public MutableLiveData<List<BillModel>> billList = new MutableLiveData<>();

    /**
     * type is final because the result callback passes it on to loadTemplates; keyword is sent
     * only with the category request.
     */
    public void loadTemplateCategories(final Integer type, String keyword) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceTemplateCategoryList");
        requestBean.addParam(type);
        requestBean.addParam(keyword);
        Observable observable = netModel.doPost(requestBean);
        showLoading("");
        observable
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<List<BillTemplateCategoryModel>>() {
                    @Override
                    public void onResult(List<BillTemplateCategoryModel> billTemplateCategoryModels) {
                        // The list's items arrive as maps; they are read into the models here.
                        categories = JsonUtil.jsonToArrayList(new Gson().toJson(billTemplateCategoryModels), BillTemplateCategoryModel.class);
                        // A null or empty result ends the chain here: no template request is made
                        // and the indicator is hidden.
                        if (categories != null && categories.size() > 0) {
                            loadTemplates(type,"");
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Hiding after the base error handling keeps a failed request from leaving
                        // the indicator up.
                        hideLoading();
                    }
                });
    }

    /**
     * Shows no indicator of its own but hides it when done, closing the one that
     * loadTemplateCategories showed.
     */
    public void loadTemplates(Integer billType, String keyword) {
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("traceViewService");
        requestBean.setMethodName("getTraceTemplateList");
        requestBean.addParam(keyword);
        requestBean.addParam("");
        requestBean.addParam(billType);
        requestBean.addParam(false);
        requestBean.addParam("{'offlineTemplateFlag':true}");
        Observable observable = netModel.doPost(requestBean);
        observable
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<List<BillTemplateModel>>() {

                    @Override
                    public void onResult(List<BillTemplateModel> templateList) {
                        List<BillTemplateModel> billTemplateModels = JsonUtil.jsonToArrayList(new Gson().toJson(templateList), BillTemplateModel.class);
                        if (categories != null && categories.size() > 0) {
                            // Each category gets a fresh list that replaces any earlier one.
                            // Example: categories with ids 1 and 2 and templates with ids 1, 1 and
                            // 3 give category 1 two templates and category 2 an empty list, and
                            // the template with id 3 lands in no category.
                            for (BillTemplateCategoryModel category : categories) {
                                List<BillTemplateModel> templates = new ArrayList<>();
                                for (BillTemplateModel template : billTemplateModels) {
                                    // A category with an empty id always gets an empty list;
                                    // because equals is called on the category's id, a template
                                    // without an id simply fails to match.
                                    if (!StringUtils.isEmpty(category.getTraceCategoryId())
                                            && category.getTraceCategoryId().equals(template.getTraceCategoryId())) {
                                        templates.add(template);
                                    }
                                }
                                category.setTemplateModelList(templates);
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }
}
