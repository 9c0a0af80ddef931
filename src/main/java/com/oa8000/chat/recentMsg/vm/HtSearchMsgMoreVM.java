/*
 * Supplies the full ("more") search results for contacts, groups and chat messages through three
 * SingleLiveEvents. Contacts and groups are queried on the server first, and on error the same
 * keyword is run through a local fuzzy search, so the view gets a result either way. Message
 * search reads only the local database, synchronously on the caller's thread. Every repository is
 * built once in the constructor from the Application.
 */
package com.oa8000.chat.recentMsg.vm;

import android.app.Application;

import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.List;

public class HtSearchMsgMoreVM extends BaseViewModelMVVM {
    private ImContactRepository contactRepository;
    private ImGroupRepository groupRepository;
    private ImMessageRepository imMessageRepository;
    private ImGroupMessageRepository imGroupMessageRepository;
    public SingleLiveEvent<List<ImContact>> imContacts;
    public SingleLiveEvent<List<ImGroup>> imGroups;
    public SingleLiveEvent<List<ImSearchChatRecordBean>> imMessages;

    /**
     * @param application:
     * @功能描述: 在有参构造器中, 必须将 application 参数传递
     */
    public HtSearchMsgMoreVM(Application application) {
        super(application);
        contactRepository = new ImContactRepository(application);
        groupRepository = new ImGroupRepository(application);
        imMessageRepository = new ImMessageRepository(application);
        imGroupMessageRepository = new ImGroupMessageRepository(application);
        imContacts = new SingleLiveEvent<>();
        imGroups = new SingleLiveEvent<>();
        imMessages = new SingleLiveEvent<>();
    }

    public void searchContactAll(final String str) {
        new ImContactNetModel()
                .queryContacts(str, 1, 500)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImContact>>() {
                    @Override
                    public void onResult(List<ImContact> bean) {
                        KLog.e("dev===", "searchContact " + bean.toString());
                        // The result is serialized with the shared Gson and parsed back through
                        // jsonToList, which yields a new list typed as ImContact before it is
                        // posted.
                        List<ImContact> imContacts = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(bean), ImContact.class);
                        HtSearchMsgMoreVM.this.imContacts.postValue(imContacts);
                    }

                    @Override
                    public void onError(String msg) {
                        // Fallback on any network error: every local contact whose name fuzzily
                        // matches, without the 0 and 4 arguments used on the preview page.
                        List<ImContact> imContacts = contactRepository.fuzzySearchAllByName(str);
                        KLog.e("dev", "searchContact " + imContacts.size());
                        HtSearchMsgMoreVM.this.imContacts.postValue(imContacts);
                    }
                });
    }

    public void searchGroupAll(final String str) {
        new ImGroupNetModel()
                .queryGroups(str)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroup>>() {
                    @Override
                    public void onResult(List<ImGroup> bean) {
                        KLog.e("dev===", "searchGroup " + bean);
                        // Same Gson round trip as for contacts, producing a new list typed as
                        // ImGroup.
                        List<ImGroup> imGroups = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(bean), ImGroup.class);
                        HtSearchMsgMoreVM.this.imGroups.postValue(imGroups);
                    }

                    @Override
                    public void onError(String msg) {
                        // Local fallback for groups, again returning all fuzzy matches rather than
                        // a limited set.
                        List<ImGroup> imGroups = groupRepository.fuzzySearchAllByName(str);
                        HtSearchMsgMoreVM.this.imGroups.postValue(imGroups);
                    }
                });
    }

    public void searchMessageAll(final String key) {
        // Message search never touches the network; it queries the local database directly and
        // posts the result.
        List<ImSearchChatRecordBean> imSearchChatRecordBeanList = imMessageRepository.fuzzySearchUnionAll(key);
        imMessages.postValue(imSearchChatRecordBeanList);
    }
}
