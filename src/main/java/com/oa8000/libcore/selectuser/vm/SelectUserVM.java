/*
 * Loads every user for a company through SelectUserModel and hands them back sorted by the initial
 * of their pinyin. The view model owns one SelectUserModel, made in the constructor.
 * fetchAllUserList subscribes to that model's observable on the main thread, with errors mapped by
 * the exception transformer, and ties the subscription to this view model. The raw result is
 * written to JSON with Gson and read back as SelectModel items. Each item takes its display name
 * from the user name and gets a capital initial, and the sorted list is passed to the callback.
 */
package com.oa8000.libcore.selectuser.vm;

import android.app.Application;

import com.google.gson.Gson;
import com.oa8000.common.model.selectuser.SelectModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.selectuser.service.SelectUserModel;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectUserVM extends BaseViewModelMVVM {
    private SelectUserModel selectUserModel;

    public SelectUserVM(Application application) {
        super(application);
        selectUserModel = new SelectUserModel();
    }

    public void fetchAllUserList(String allCompanyCode, String userInfo, Boolean Flg, ServiceCallback<List<SelectModel>> serviceCall) {
        // The fourth argument is always an empty string from this method.
        selectUserModel.fetchAllUserList(allCompanyCode, userInfo, Flg, "")
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(SelectUserVM.this)
                .subscribe(new ApiDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Writing the untyped result back to JSON lets JsonUtil map it into
                        // SelectModel objects.
                        String json = new Gson().toJson(o);
                        List<SelectModel> selectModels = JsonUtil.jsonToArrayList(json, SelectModel.class);

                        List<SelectModel> list0=new ArrayList<>();
                        for (SelectModel selectModel : selectModels) {

                            String pinyin = selectModel.getPinyin();
                            selectModel.setName(selectModel.getUserName());
                            // When the pinyin is blank, no initial is set here, so the item keeps
                            // whatever first letter it already had.
                            if (!StringUtils.isTrimEmpty(pinyin)) {
                                // 将拼音的首字母大写 以便可以正确排序
                                String upperCase = selectModel.getPinyin().substring(0, 1).toUpperCase();
                                // Only A to Z keep their initial: pinyin "zhang" gives "Z", while
                                // a leading digit or symbol gives "#".
                                if ( upperCase.compareTo("A") >= 0 &&  upperCase.compareTo("Z") <= 0){
                                    selectModel.setFirstLetter(upperCase);
                                } else {
                                    selectModel.setFirstLetter("#");
                                }
                            }
                            list0.add(selectModel);
                        }
                        // Sorting is a plain string compare of the initial, so "#" (code 35) comes
                        // before "A" (code 65), and items with the same letter keep their order
                        // because Collections.sort is stable.
                        Collections.sort(list0, new Comparator<SelectModel>() {
                            @Override
                            public int compare(SelectModel t0, SelectModel t1) {
                                return t0.getFirstLetter().compareTo(t1.getFirstLetter());
                            }
                        });

                        KLog.e("fetchAllUserList sort 2: " + list0);

                        // A null callback still runs the fetch and the sort, but the result is
                        // dropped.
                        if (serviceCall != null) {
                            serviceCall.setResult(list0);
                        }
                    }
                });
    }
}
