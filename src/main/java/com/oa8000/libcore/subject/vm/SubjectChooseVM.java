/*
 * Loads data for a two-level subject picker: top-level keyword categories, and the keywords under
 * one category. Each list is turned into SubjectChooseModel items and handed back through a
 * ServiceCallback. Both methods take an observable from the shared SubjectModel and pass it
 * through RxUtils.observableToMain and exceptionTransformer. They register the subscription with
 * this view model through doOnSubscribe before subscribing. Responses arrive as untyped objects,
 * so each one is written back to JSON text with Gson and parsed again.
 */
package com.oa8000.libcore.subject.vm;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.common.model.subject.SubjectChooseModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.subject.service.SubjectModel;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubjectChooseVM  extends BaseViewModelMVVM {

    /**
     * Source of both request observables; it is created once in the constructor and shared by the
     * two fetch methods.
     */
    private SubjectModel subjectModel;


    public SubjectChooseVM(Application application) {
        super(application);
        subjectModel = new SubjectModel();
    }

    /**
     * Builds category rows. Each array element must hold a traceCategoryIndex object, whose
     * categoryTitle and traceCategoryId are copied; JsonUtil.getJasonValue supplies an empty
     * default when a key is absent. Every row is marked level 0, not a subject word and closed,
     * which sets it apart from the keyword rows built by getTraceKeyList.
     */
    public void fetchKeyWordCategoryTreeList(int type, final ServiceCallback<List<SubjectChooseModel>> callback) {
        subjectModel.fetchKeyWordCategoryTreeList(type,"").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {

                        List subjectList = new ArrayList();
                        KLog.e("resultSubjectChoose__" + result);
                        // Gson turns the response back into JSON text so org.json can walk it; a
                        // response that is not a JSON array throws JSONException at the next line.
                        String str = new Gson().toJson(result);
                        // A JSONException ends the loop early, but the rows added before it are
                        // still delivered; for example, a missing traceCategoryIndex at index 2
                        // yields only the first two rows.
                        try {
                            JSONArray df = new JSONArray(str);
                            for (int i = 0; i < df.length(); i++) {
                                JSONObject JsonObject = df.getJSONObject(i).getJSONObject("traceCategoryIndex");
                                SubjectChooseModel model = new SubjectChooseModel();
                                model.setCategoryTitle(JsonUtil.getJasonValue(JsonObject, "categoryTitle", ""));
                                model.setTraceCategoryId(JsonUtil.getJasonValue(JsonObject, "traceCategoryId", ""));
                                model.setLevel(0);
                                model.setSubjectWord(false);
                                model.setOpen(false);
                                subjectList.add(model);
                            }
                        } catch (JSONException e) {
                        }
                        KLog.e("subjectList" + subjectList.size());
                        // Reached on every onResult call, even after a parse failure, so the
                        // callback receives a list that may be empty.
                        callback.setResult(subjectList);
                    }
                });
    }


    /**
     * Loads the keywords of one category. JsonUtil.jsonToArrayList maps the JSON array straight
     * onto SubjectChooseModel, and each item is then marked level 1, unchecked and a subject word,
     * which are the opposite flags to the category rows.
     */
    public void getTraceKeyList(String categoryId, final ServiceCallback<List<SubjectChooseModel>> callback) {
        subjectModel.getTraceKeyList(categoryId,"").compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("resultresultresult" + result);
                        String str = new Gson().toJson(result);
                        List<SubjectChooseModel> subjectList = JsonUtil.jsonToArrayList(str, SubjectChooseModel.class);
                        for (int i = 0; i < subjectList.size(); i++) {
                            subjectList.get(i).setLevel(1);
                            subjectList.get(i).setChecked(false);
                            subjectList.get(i).setSubjectWord(true);
                        }
                        callback.setResult(subjectList);
                    }
                });
    }
}
