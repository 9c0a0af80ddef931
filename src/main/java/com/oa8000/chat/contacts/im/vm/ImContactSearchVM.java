/*
 * Searches contacts on the server for a typed query and publishes the matches through a one-shot
 * live event. searchContactAll requests a single page, rebuilds each returned element as an
 * ImContact on the main thread, and posts the list. On failure it posts null instead, so observers
 * must treat a null value as an error rather than as "no matches".
 */
package com.oa8000.chat.contacts.im.vm;

import android.app.Application;

import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.List;

public class ImContactSearchVM extends BaseViewModelMVVM {

    private ImContactRepository contactRepository;

    /**
     * 所有的联系人
     */
    public SingleLiveEvent<List<ImContact>> imContacts;
    private ImContactNetModel netModel;

    public ImContactSearchVM(Application application) {
        super(application);
        contactRepository = new ImContactRepository(application);
        imContacts = new SingleLiveEvent<>();
        netModel = new ImContactNetModel();
    }

    /**
     *  搜索联系人
     * */
    public void searchContactAll(String search){
        // Only page 1 with 200 entries is requested, so any match past the 200th never reaches the
        // observer. doOnSubscribe(this) hands the subscription to this view model.
        netModel.queryContacts(search,1,200)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImContact>>() {
                    @Override
                    public void onResult(List<ImContact> lists) {
                        KLog.e("JcTag===","搜索"+lists.toString());
                        // The Gson round trip serialises the received list and parses it back as
                        // ImContact, so every element is a real ImContact whatever element type
                        // the response parsing produced.
                        List<ImContact> imContacts = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(lists), ImContact.class);
                        ImContactSearchVM.this.imContacts.postValue(imContacts);
                    }

                    @Override
                    public void onError(String err) {
                        // Null marks a failed request and differs from an empty list, which means
                        // the search succeeded but matched nobody.
                        ImContactSearchVM.this.imContacts.postValue(null);
                    }
                });
    }


}
