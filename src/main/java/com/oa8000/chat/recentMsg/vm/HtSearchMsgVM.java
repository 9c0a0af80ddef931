/*
 * Supplies the preview search page: contacts, groups, chat messages and matching feature entries,
 * each posted to its own SingleLiveEvent. Contacts and groups query the server first and fall back
 * to a local fuzzy search on error, called with the arguments 0 and 4, while HtSearchMsgMoreVM
 * calls the All variants. Message search runs locally with the same 0 and 4 arguments.
 * searchFunction checks the keyword against the fold-chat label without any query.
 */
package com.oa8000.chat.recentMsg.vm;

import android.app.Application;

import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.contacts.im.net.ImContactNetModel;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.bean.ImSearchChatRecordBean;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class HtSearchMsgVM extends BaseViewModelMVVM {
    private ImContactRepository contactRepository;
    private ImGroupRepository groupRepository;
    private ImMessageRepository imMessageRepository;
    public SingleLiveEvent<List<ImContact>> imContacts;
    public SingleLiveEvent<List<ImGroup>> imGroups;
    public SingleLiveEvent<List<ImSearchChatRecordBean>> imMessages;
    /**
     * Carries the synthetic feature entries, currently only the folded-chat entry, that the
     * keyword matched.
     */
    public SingleLiveEvent<List<ImMessageSet>> imFunctionsEvent;
    private int num = 0;

    /**
     * @param application:
     * @功能描述: 在有参构造器中, 必须将 application 参数传递
     */
    public HtSearchMsgVM(Application application) {
        super(application);
        contactRepository = new ImContactRepository(application);
        groupRepository = new ImGroupRepository(application);
        imMessageRepository = new ImMessageRepository(application);
        imContacts = new SingleLiveEvent<>();
        imGroups = new SingleLiveEvent<>();
        imMessages = new SingleLiveEvent<>();
        imFunctionsEvent = new SingleLiveEvent<>();
    }

    public void searchContact(final String str) {
        // Unlike the more page, this calls queryContacts with the keyword only.
        new ImContactNetModel()
                .queryContacts(str)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImContact>>() {
                    @Override
                    public void onResult(List<ImContact> bean) {
                        KLog.e("dev===", "searchContact " + bean.toString());
                        // The result is serialized with the shared Gson and parsed back through
                        // jsonToList, which yields a new list typed as ImContact.
                        List<ImContact> imContacts = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(bean), ImContact.class);
                        HtSearchMsgVM.this.imContacts.postValue(imContacts);
                    }

                    @Override
                    public void onError(String msg) {
                        // Fallback on any network error: a local fuzzy name search called with the
                        // arguments 0 and 4.
                        List<ImContact> imContacts = contactRepository.fuzzySearchByName(str,0,4);
                        KLog.e("dev", "searchContact " + imContacts.size());
                        HtSearchMsgVM.this.imContacts.postValue(imContacts);
                    }
                });
    }

    public void searchGroup(final String str) {
        new ImGroupNetModel()
                .queryGroups(str)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroup>>() {
                    @Override
                    public void onResult(List<ImGroup> bean) {
                        KLog.e("dev===", "searchGroup " + bean);
                        List<ImGroup> imGroups = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(bean), ImGroup.class);
                        HtSearchMsgVM.this.imGroups.postValue(imGroups);
                    }

                    @Override
                    public void onError(String msg) {
                        // Group fallback uses the same 0 and 4 arguments as the contact fallback.
                        List<ImGroup> imGroups = groupRepository.fuzzySearchByName(str,0,4);
                        HtSearchMsgVM.this.imGroups.postValue(imGroups);
                    }
                });
    }

    public void searchMessage(final String key) {
        // This runs locally and synchronously, with the same 0 and 4 arguments, where the more
        // page uses fuzzySearchUnionAll.
        List<ImSearchChatRecordBean> imSearchChatRecordBeanList = imMessageRepository.fuzzySearchUnionLimit(key,0,4);
        imMessages.postValue(imSearchChatRecordBeanList);
    }

    /**
     * The entry is added only when the scan-join-group flag is on and the localized fold label
     * contains the key; String.contains is true for an empty key, so "" matches whenever the flag
     * is on.
     */
    public void searchFunction(String key) {
        List<ImMessageSet> imMessageSets = new ArrayList<>();
        // 折叠聊天
        if(ChatVersionManager.isHasScanJoinGroupFlag()&&mContext.getString(R.string.chat_msg_fold_group).contains(key)){
            imMessageSets.add(RecentContactUtil.instance(mContext).getFoldMessageSet());
        }
        // This always posts, and posts an empty list when nothing matches, so the view can clear
        // stale feature entries.
        imFunctionsEvent.postValue(imMessageSets);
    }
}
