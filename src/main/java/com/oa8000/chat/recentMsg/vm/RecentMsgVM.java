/*
 * Backs the recent-conversation list screen. It reads the shared in-memory list held by
 * RecentContactUtil, filters it and folds some entries into one on a background thread, then
 * publishes the result through the messageSets LiveData. Row actions (hide, clear, pin, mute) call
 * the IM session manager, the local Room repositories and the server, then patch the shared list
 * so the next rebuild shows the change. There are two rebuild paths: reloadMessageSetFromDb keeps
 * the shared list's order and inserts the fold entry by time, while sortList re-sorts everything
 * by pin flag and send time. The remaining methods fetch server values and hand each one to a
 * ServiceCallback.
 */
package com.oa8000.chat.recentMsg.vm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sellalia.imsdk.bean.session.SIMSessionRequest;
import com.sellalia.imsdk.listener.SIMCallBack;
import com.sellalia.imsdk.manager.session.SIMSessionManager;
import com.oa8000.chat.login.model.ChatModel;
import com.oa8000.chat.recentMsg.bean.GroupInviteListBean;
import com.oa8000.chat.recentMsg.net.ImMessageSetNetModel;
import com.oa8000.chat.recentMsg.ui.RecentMsgFragment;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImClearMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.repository.ImClearMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view model passes itself to every doOnSubscribe call, so it acts as the Consumer<Disposable>
 * that receives each network subscription. mContext, used for RecentContactUtil and the
 * repositories, comes from the base class.
 */
public class RecentMsgVM extends BaseViewModelMVVM {

    /**
     * Each repository is built once in the constructor on the Application and reused by every
     * action. ImClearMessageRepository is instead created fresh in each deleteHistoryMsg call.
     */
    private ImContactRepository contactRepository;
    private ImGroupRepository groupRepository;
    private ImMessageRepository imMessageRepository;
    private ImGroupMessageRepository imGroupMessageRepository;
    private ImRecentMessageSetRepository messageSetRepository;
    private ImMessageSetNetModel imMessageSetNetModel;

    private RecentMsgFragment recentMsgFragment;
    private ChatModel chatNetModel;

    private List<ImMessageSet> recentSearchSet = new ArrayList<>();
    /**
     * Lets only one reloadRecentMessageSet thread sort at a time. It is read and written only
     * inside synchronized(this). A reload requested while a sort runs is dropped, not queued.
     */
    private boolean isSorting = false;

    public RecentMsgVM(Application application) {
        super(application);
        messageSetRepository = new ImRecentMessageSetRepository(application);
        contactRepository = new ImContactRepository(application);
        groupRepository = new ImGroupRepository(application);
        imMessageRepository = new ImMessageRepository(application);
        imGroupMessageRepository = new ImGroupMessageRepository(application);
        imMessageSetNetModel = new ImMessageSetNetModel();
    }

    // 添加消息变化监听
    public void addRecentMessageObserver(RecentMsgFragment recentMsgFragment) {
        // The Handler is built on Looper.myLooper(), so this method must be called on a thread
        // that has a Looper, and the load-finished callback runs back on that thread.
        this.recentMsgFragment = recentMsgFragment;
        KLog.e("JcTag====","222222");
        // When the shared list is still empty it must first be filled from the database, and the
        // rebuild waits for the loader's message. Otherwise the rebuild starts at once.
        if(RecentContactUtil.instance(mContext).messageSets.isEmpty()){
            RecentContactUtil.instance(mContext).loadDbMessageSets(new Handler(Looper.myLooper()){
                @Override
                public void handleMessage(Message msg) {
                    // 数据库加载完成
                    if(msg.what == 4194305) {
                        reloadMessageSetFromDb();
                    }
                }
            });
        }else{
            reloadMessageSetFromDb();
        }
    }

    /**
     * 删除最近消息列表
      * @param messageSet messageSet
     */
    public void deleteHistoryMsg(ImMessageSet messageSet) {

        SIMSessionRequest request = new SIMSessionRequest();
        // The session is identified by the set's sim account, not by its uuid. The uuid is used by
        // all the local steps below.
        request.setSessionId(messageSet.getSimAccount());
        request.setSecurityType(0);
        request.setSessionType(messageSet.getMsgType());

        SIMSessionManager.getInstance().hideSession(request, new SIMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
        // Group conversations live in the group-message table and all others in the one-to-one
        // table, so each branch reads and deletes from its own repository.
        if(messageSet.getMsgType().equals(ImMessageSet.MsgType.MsgTypeGroup)) {
            // The clear record must be built before deleteMessageByUuid runs, because afterwards
            // searchImMessage would find no message. If the search returns null or nothing, no
            // record is written.
            List<ImGroupMessage> groupMsgs = imGroupMessageRepository.searchImMessage(messageSet.getUuid()
                    ,0, 1);
            if(groupMsgs != null && groupMsgs.size() > 0) {
                ImClearMessageRepository repository = new ImClearMessageRepository(mContext);
                ImClearMessage clearMessage = repository.changeMessageToClearMessage(groupMsgs.get(0));
                List<ImClearMessage> list = new ArrayList<>();
                list.add(clearMessage);
                repository.insertOrUpdateGroups(list);
            }
            imGroupMessageRepository.deleteMessageByUuid(messageSet.getUuid(), msgHandler);
        }else {
            // Same steps as the group branch, using the one-to-one message table.
            List<ImMessage> msgs = imMessageRepository.searchImMessage(messageSet.getUuid(),0 , 1);
            if(msgs != null && msgs.size() > 0) {
                ImClearMessageRepository repository = new ImClearMessageRepository(mContext);
                ImClearMessage clearMessage = repository.changeMessageToClearMessage(msgs.get(0));
                List<ImClearMessage> list = new ArrayList<>();
                list.add(clearMessage);
                repository.insertOrUpdateGroups(list);
            }
            imMessageRepository.deleteMessageByUuid(messageSet.getUuid(), msgHandler);
        }
        // 更新当前列表
        RecentContactUtil.instance(mContext).deleteRecentMessage(messageSet.getUuid());
    }

    /**
     * 清空聊天记录
     * @param messageSet
     */
    public void clearHistoryMsg(ImMessageSet messageSet) {
        // Unlike deleteHistoryMsg, this neither hides the session nor writes a clear-message
        // record. It deletes the messages and calls clearRecentMessage instead of
        // deleteRecentMessage.
        if(messageSet.getMsgType().equals(ImMessageSet.MsgType.MsgTypeGroup)) {
            imGroupMessageRepository.deleteMessageByUuid(messageSet.getUuid(), msgHandler);
        }else {
            imMessageRepository.deleteMessageByUuid(messageSet.getUuid(), msgHandler);
        }
        // 更新当前列表
        RecentContactUtil.instance(mContext).clearRecentMessage(messageSet.getUuid());
    }

    /**
     * 置顶
     */
    public void onPlacedTop(ImMessageSet messageSet) {
        // Any type other than MsgTypeGroup is sent to the server as "contact".
        String messageType;
        if(ImMessageSet.MsgType.MsgTypeGroup.equals(messageSet.getMsgType())) {
            messageType = "group";
        } else {
            messageType = "contact";
        }

        String isTop;
        // Toggles the flag. onTop 0 requests "1" and any other value requests "0". Example: a set
        // with onTop 1 sends "0" and becomes 0 on success.
        if(messageSet.getOnTop() == 0L) {
            isTop = "1";
        } else {
            isTop = "0";
        }
        // Local state changes only inside onResult. The onError body is empty, so on failure the
        // set, the database and the caches keep their old pin value.
        imMessageSetNetModel.onTopSession(messageType, messageSet.getUuid(), isTop).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("zzc", "onTopSession:" + result);
                        // The order keeps every copy in step: the message-set row, the shared
                        // list, then the group or contact record and its ChatMemCache entry all
                        // get the same onTop.
                        messageSet.setOnTop((long) (isTop.equals("1") ? 1 : 0));
                        messageSetRepository.updateMessageSets(messageSet);
                        RecentContactUtil.instance(mContext).updateMessageSets(messageSet);
                        if(messageSet.getMsgType().equals(ImMessageSet.MsgType.MsgTypeGroup)){
                            // Groups are looked up by uuid and contacts by a user id equal to the
                            // uuid. If neither is found, only the message set is updated.
                            ImGroup imGroup = groupRepository.getOneByUuid(messageSet.getUuid());
                            if(imGroup!=null){
                                imGroup.setOnTop(messageSet.getOnTop());
                                groupRepository.updateGroups(null,imGroup);
                                ChatMemCache.addGroup(imGroup);
                            }
                        }else {
                            ImContact imContact = contactRepository.getContactByUserId(messageSet.getUuid());
                            if(imContact!=null){
                                imContact.setOnTop(messageSet.getOnTop());
                                contactRepository.updateContacts(imContact);
                                ChatMemCache.addContact(imContact);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }

    /**
     * 免打扰
     */
    public void onNoDisturb(ImMessageSet messageSet) {
        String messageType;
        if(ImMessageSet.MsgType.MsgTypeGroup.equals(messageSet.getMsgType())) {
            messageType = "group";
        } else {
            messageType = "contact";
        }

        String isNoDisturb;
        // Toggles muting. noDisturb 0 requests "1" and any other value, including 2 (folded),
        // requests "0". Example: a folded set with noDisturb 2 becomes 0 on success and leaves the
        // fold.
        if(messageSet.getNoDisturb() == 0) {
            isNoDisturb = "1";
        } else {
            isNoDisturb = "0";
        }
        // Same flow as onPlacedTop: the local copies change only after the server accepts, and a
        // failure changes nothing.
        imMessageSetNetModel.onNoDisturb(messageType, messageSet.getUuid(), isNoDisturb).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        KLog.e("zzc", "onNoDisturb:" + result);
                        // isNoDisturb is always "1" or "0" here, so Integer.valueOf cannot throw.
                        messageSet.setNoDisturb(Integer.valueOf(isNoDisturb));
                        messageSetRepository.updateMessageSets(messageSet);
                        RecentContactUtil.instance(mContext).updateMessageSets(messageSet);
                        if(messageSet.getMsgType().equals(ImMessageSet.MsgType.MsgTypeGroup)){
                            ImGroup imGroup = groupRepository.getOneByUuid(messageSet.getUuid());
                            if(imGroup!=null){
                                imGroup.setNoDisturb(messageSet.getNoDisturb());
                                groupRepository.updateGroups(null, imGroup);
                                ChatMemCache.addGroup(imGroup);
                            }
                        }else {
                            ImContact imContact = contactRepository.getContactByUserId(messageSet.getUuid());
                            if(imContact!=null){
                                imContact.setNoDisturb(messageSet.getNoDisturb());
                                contactRepository.updateContacts(imContact);
                                ChatMemCache.addContact(imContact);
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
    }

    /**
     * pc 通知变化获取
     * @param serviceCallback
     */
    public void getPcLoginType(final ServiceCallback<Boolean> serviceCallback){
        // onResult runs on the main thread because of observableToMain. serviceCallback is never
        // called on error.
        imMessageSetNetModel.getPcLoginType().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // The untyped result is serialized with Gson and parsed again with
                        // org.json to read "status". A missing or non-boolean value throws
                        // JSONException, which is caught, and then the callback is not called.
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(result);
                            JSONObject jsonObject = new JSONObject(json);
                            boolean state = jsonObject.getBoolean("status");
                            serviceCallback.setResult(state);
                        } catch (JSONException jsonException) {
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });

    }

    /**
     * pc 通知变化获取
     * @param serviceCallback
     */
    public void getChangePcLoginType(final ServiceCallback<Integer> serviceCallback){
        // Same round trip as getPcLoginType, reading the integer "notifyType". A parse failure or
        // a request error leaves the callback uncalled.
        imMessageSetNetModel.getChangePcLoginType().compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        try {
                            Gson gson = new Gson();
                            String json = gson.toJson(result);
                            JSONObject jsonObject = new JSONObject(json);
                            int type = jsonObject.getInt("notifyType");
                            serviceCallback.setResult(type);
                        } catch (JSONException jsonException) {
                        }

                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });

    }


    /**
     * 获取群邀请列表
     * @param serviceCallback
     */
    public void getAllGroupInvites(ServiceCallback<List<GroupInviteListBean>> serviceCallback) {
        // The callback gets one of three outcomes. A non-empty list means invites were found. An
        // empty list means a null result or no invites. null means the request failed, so callers
        // can tell failure apart from an empty answer.
        imMessageSetNetModel.getAllGroupInvites().compose(RxUtils.observableToMain()).
                compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if(result != null) {
                            List<GroupInviteListBean> groupInviteListBeans =
                                    com.alibaba.fastjson.JSONObject.parseArray(result.toString(), GroupInviteListBean.class);
                            if(groupInviteListBeans != null && groupInviteListBeans.size() > 0) {
                                serviceCallback.setResult(groupInviteListBeans);
                                return;
                            }
                        }
                        serviceCallback.setResult(new ArrayList<>());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        serviceCallback.setResult(null);
                    }
        });
    }

    public void getHandleCount(final ServiceCallback<Integer> serviceCallback) {
        // Unlike the other requests, this one applies neither observableToMain nor
        // exceptionTransformer, so onResult runs on whatever thread the observable emits on.
        imMessageSetNetModel.getHandleCount()
                .doOnSubscribe(this)
                .subscribe(new ApiDocDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // The count stays 0 when result is null or cannot be parsed. fastjson's
                        // getIntValue also gives 0 when "cnt" is missing.
                        int count = 0;
                        if(result != null ) {
                            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(JSON.toJSONString(result));
                            if(object != null) {
                                count = object.getIntValue("cnt");
                            }
                        }
                        serviceCallback.setResult(count);
                    }
                });
    }

    /**
     * Bound to the main looper and passed to both deleteMessageByUuid calls. It reads only
     * msg.what.
     */
    private Handler msgHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    /**
     * Sorts off the main thread and publishes with postValue. If several values are posted before
     * the main thread dispatches them, LiveData delivers only the last.
     */
    public void reloadRecentMessageSet(){
        KLog.e("zzc====","222222_2_reloadRecentMessageSet ");

        new Thread(() -> {
            // The check and the set sit in one synchronized block, so two threads cannot both see
            // false and sort together.
            synchronized (this) {
                if (isSorting) {
                    return;
                }
                isSorting = true;
            }
            List<ImMessageSet> sortMsgSets;
            try {
                sortMsgSets = sortList(RecentContactUtil.instance(mContext).messageSets);
            } finally {
                synchronized (this) {
                    isSorting = false;
                }
            }
            messageSets.postValue(sortMsgSets);
        }).start();
    }


    // 当前最近消息列表
    public MutableLiveData<List<ImMessageSet>> messageSets = new MutableLiveData<>();
    /**
     * Rebuilds the list without re-sorting. It keeps the shared list's order and only slots the
     * fold entry in by time, then posts the result from a background thread.
     */
    public void reloadMessageSetFromDb(){
        new Thread(() -> {
            KLog.e("zzc====","3333333_2_ reloadMessageSetFromDb _start");
            // Copies the shared list so the loop walks a snapshot instead of a list that other
            // code may change.
            List<ImMessageSet> dbSets = new ArrayList<>(RecentContactUtil.instance(mContext).messageSets);
            List<ImMessageSet> afterSets = new ArrayList<>();
            ImMessageSet foldMessageSet = RecentContactUtil.instance(mContext).getFoldMessageSet();
            // The fold entry starts as shown only if its type is not -1 and RecentContactUtil has
            // a first folded set. Any newer muted set found below turns it on.
            boolean hasFoldMessage = foldMessageSet.getType() != -1;
            if (RecentContactUtil.instance(mContext).getFirstFoldMsgSet() == null) {
                hasFoldMessage = false;
            }
            for (ImMessageSet msgSet : dbSets) {
                // Skips rows with a null uuid, with the literal text "null" as uuid, or with the
                // user's own uuid when the system-setting flag is on and the user hides "my
                // computer".
                if(msgSet.getUuid() == null
                        || msgSet.getUuid().equals("null")
                        || (ChatVersionManager.isHasSystemSettingFlag() && App.ImUserInfo() != null && App.ImUserInfo().isHideMyComputer()
                                && App.Uuid().equals(msgSet.getUuid()) )) {
                    continue;
                }
                // Folding applies only when the scan-join-group flag is on. The stored
                // "function_fold_group" row is dropped because the fold entry is added back below.
                if (ChatVersionManager.isHasScanJoinGroupFlag()) {
                    if (msgSet.getUuid().equals("function_fold_group")) {
                        continue;
                    }
                    // Pinned sets stay in the main list even when their noDisturb is 2, as in
                    // sortList.
                    if (msgSet.getOnTop() == 0 && msgSet.getNoDisturb() == 2) {
                        // The fold entry takes the preview of the newest muted set. Example: fold
                        // time 10:00, muted set at 10:05, so the fold takes its content, name and
                        // time. A later muted set at 10:03 then leaves it alone. If either time is
                        // null, nothing changes.
                        if (msgSet.getSendTime() != null && foldMessageSet.getSendTime() != null &&
                                msgSet.getSendTime().compareTo(foldMessageSet.getSendTime()) > 0) {
                            foldMessageSet.setMsgContent(msgSet.getMsgContent());
                            foldMessageSet.setName(msgSet.getName());
                            foldMessageSet.setSendTime(msgSet.getSendTime());
                            foldMessageSet.setFromUid(msgSet.getFromUid());
                            foldMessageSet.setType(msgSet.getType());
                            foldMessageSet.setNoDisturb(msgSet.getNoDisturb());
                            hasFoldMessage = true;
                        }
                    } else {
                        afterSets.add(msgSet);
                    }
                } else {
                    afterSets.add(msgSet);
                }
            }

            if (hasFoldMessage) {
                // The fold entry is saved back to RecentContactUtil only when it has a uuid, but
                // it is still shown either way.
                if (!StringUtils.isEmpty(foldMessageSet.getUuid())) {
                    RecentContactUtil.instance(mContext).setFoldMessageSet(foldMessageSet);
                }
                int i = 0;
                // The fold entry goes before the first unpinned set it is newer than, and pinned
                // rows are never displaced. Example: [pinned A 09:00, B 11:00, C 09:30] with fold
                // 10:00 gives [A, B, fold, C].
                for (; i < afterSets.size(); i++) {
                    if (afterSets.get(i).getOnTop() == 0 && foldMessageSet.getSendTime() != null && afterSets.get(i).getSendTime() != null &&
                            foldMessageSet.getSendTime().compareTo(afterSets.get(i).getSendTime()) > 0) {
                        afterSets.add(i, foldMessageSet);
                        break;
                    }
                }
                // After an insert at i the list is one longer, so i can no longer equal its size.
                // The entry is appended only when no slot was found.
                if (i == afterSets.size()) {
                    afterSets.add(foldMessageSet);
                }
            }
            messageSets.postValue(afterSets);
            KLog.e("zzc====","3333333_3_ reloadMessageSetFromDb _end");
        }).start();
    }

    /**
     * Applies the same filter and fold rules as reloadMessageSetFromDb and returns a new sorted
     * list. The caller's list itself is not reordered.
     */
    public List<ImMessageSet> sortList(List<ImMessageSet> list){

        List<ImMessageSet> dbSets = new ArrayList<>(list);
        List<ImMessageSet> afterSets = new ArrayList<>();
        ImMessageSet foldMessageSet = RecentContactUtil.instance(mContext).getFoldMessageSet();
        boolean hasFoldMessage = foldMessageSet.getType() != -1;
        if (RecentContactUtil.instance(mContext).getFirstFoldMsgSet() == null) {
            hasFoldMessage = false;
        }
        for (ImMessageSet msgSet : dbSets) {
            if(msgSet.getUuid() == null
                    || msgSet.getUuid().equals("null")
                    || (ChatVersionManager.isHasSystemSettingFlag() && App.ImUserInfo() != null && App.ImUserInfo().isHideMyComputer()
                    && App.Uuid().equals(msgSet.getUuid()) )) {
                continue;
            }
            if (ChatVersionManager.isHasScanJoinGroupFlag()) {
                if (msgSet.getUuid().equals("function_fold_group")) {
                    continue;
                }
                if (msgSet.getOnTop() == 0 && msgSet.getNoDisturb() == 2) {
                    if (msgSet.getSendTime() != null && foldMessageSet.getSendTime() != null &&
                            msgSet.getSendTime().compareTo(foldMessageSet.getSendTime()) > 0) {
                        foldMessageSet.setMsgContent(msgSet.getMsgContent());
                        foldMessageSet.setName(msgSet.getName());
                        foldMessageSet.setSendTime(msgSet.getSendTime());
                        foldMessageSet.setFromUid(msgSet.getFromUid());
                        foldMessageSet.setType(msgSet.getType());
                        foldMessageSet.setNoDisturb(msgSet.getNoDisturb());
                        hasFoldMessage = true;
                    }
                } else {
                    afterSets.add(msgSet);
                }
            } else {
                afterSets.add(msgSet);
            }
        }

        if (hasFoldMessage) {
            if (!StringUtils.isEmpty(foldMessageSet.getUuid())) {
                RecentContactUtil.instance(mContext).setFoldMessageSet(foldMessageSet);
            }
            // Here the fold entry is simply appended, because the sort below places it by its own
            // key.
            afterSets.add(foldMessageSet);
        }
        //排序,时间大的在前
        Collections.sort(afterSets, new Comparator<ImMessageSet>() {
            @Override
            public int compare(ImMessageSet o1, ImMessageSet o2) {
                // The key is onTop followed by the send time in milliseconds, compared as text in
                // descending order, so a pinned set ("1…") sorts before an unpinned one ("0…").
                // Example: onTop 0 and time 1500 give "01500". A null send time counts as 0.
                return sortKey(o2).compareTo(sortKey(o1));
            }
        });

        return afterSets;

    }

    /**
     * Sort key of the recent list: onTop followed by the send time in milliseconds, a null send
     * time counting as 0.
     */
    private static String sortKey(ImMessageSet msgSet) {
        return String.valueOf(msgSet.getOnTop()) + String.valueOf(msgSet.getSendTime() == null ? 0L : msgSet.getSendTime().getTime());
    }

    /**
     * Builds a filtered view of the shared list. Unlike sortList, it skips the uuid filter and
     * folding. A null type throws NullPointerException at the string switch.
     */
    public List<ImMessageSet> sortListNewByCategory(String type){

         List<ImMessageSet> afterSets = new ArrayList<>();
             switch(type){
                 case "UNREAD":

                     for (ImMessageSet msgSet :  RecentContactUtil.instance(mContext).messageSets) {
                         // Unread view: only sets with unread messages and noDisturb 0, so sets
                         // with noDisturb 1 or 2 are left out even with unread messages.
                         if(msgSet.getUnReadNum()>0&&msgSet.getNoDisturb()==0){
                             afterSets.add(msgSet);
                         }
                     }
                     //排序,时间大的在前
                     Collections.sort(afterSets, new Comparator<ImMessageSet>() {
                         @Override
                         public int compare(ImMessageSet o1, ImMessageSet o2) {
                             return sortKey(o2).compareTo(sortKey(o1));
                         }
                     });
                     // The list is both posted to observers and returned to the caller.
                     messageSets.postValue(afterSets);
            return afterSets;
         case "ALT_ME":

             for (ImMessageSet msgSet :  RecentContactUtil.instance(mContext).messageSets) {

                 // Mention view: only sets whose isAt is above 0.
                 if(msgSet.getIsAt()>0){
                     afterSets.add(msgSet);
                 }
             }
             //排序,时间大的在前
             Collections.sort(afterSets, new Comparator<ImMessageSet>() {
                 @Override
                 public int compare(ImMessageSet o1, ImMessageSet o2) {
                     return sortKey(o2).compareTo(sortKey(o1));
                 }
             });
             messageSets.postValue(afterSets);
          break;
             default:
                 // Any other type starts the full asynchronous reload. The empty afterSets is
                 // returned at once, and the real list arrives only through messageSets.
                 reloadRecentMessageSet();
                 break;
        }




        return afterSets;

    }

    public void updateRecentMessageSet(ImMessageSet messageSet) {
    }


}
