/*
 * Loads a chat group's details and member list from the server and stores them, and applies group
 * settings: clearing history, renaming, notice, pin-to-top, do-not-disturb, managers, nickname
 * hiding and avatar. Each network call is an Rx stream registered with this view model through
 * doOnSubscribe(this). Results go into ChatMemCache and the Room repositories, and reach observers
 * through the SingleLiveEvent fields or LiveEventBus keys. currentGroup is set only by
 * saveGroupToDb, which both detail fetches call, so onPlacedTop and onNoDisturb do nothing until a
 * fetch has succeeded. messageSet must be loaded through queryImMessageSet for pin and
 * do-not-disturb changes to reach the conversation record too.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.chat.msgHelper.HIMMessageManager;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.recentMsg.net.ImMessageSetNetModel;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImClearMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.repository.ImClearMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * View model for the group detail screen; all repositories it reads or writes are built from the
 * application in the constructor.
 */
public class HtChatGroupDetailVM extends BaseViewModelMVVM {

    private ImGroupRepository groupRepository;
    /**
     * The group last passed to saveGroupToDb, or null before any detail fetch succeeds;
     * onPlacedTop and onNoDisturb change this object in place and write it back.
     */
    private ImGroup currentGroup;
    //群详情
    public SingleLiveEvent<ImGroup> groupDetail = new SingleLiveEvent<>();
    //ImGroupnet
    private ImGroupNetModel groupNetModel = new ImGroupNetModel();
    public ImRecentMessageSetRepository messageSetRepository;
    private ImGroupMessageRepository imGroupMessageRepository;
    /**
     * Filled by queryImMessageSet; onPlacedTop and onNoDisturb read it with getValue and copy
     * their change onto it when it is non-null.
     */
    public SingleLiveEvent<ImMessageSet> messageSet = new SingleLiveEvent<>();
    /**
     * A new dialog is created on each getGroupDetail call and dismissed on both result and error.
     */
    private LoadingDialog dialog;
    private final ImMessageSetNetModel imMessageSetNetModel;
    private final ImClearMessageRepository imClearMessageRepository;

    /**
     * Receives the response of getGroupDetailV44, after its uuid and serialized members are filled
     * in.
     */
    public SingleLiveEvent<ImGroupDetailResponse> imGroupDetailEvent;

    /**
     * Zero-based page index shared by the recursive calls of searchGroupMember; it goes back to 0
     * once the last page has been handled.
     */
    private int pageNum = 0;
    /**
     * A page of exactly this many members makes searchGroupMember request another page.
     */
    private int pageSize = 200;
    /**
     * Collects members across all pages of one searchGroupMember run; it is cleared when page 0
     * returns, and only saved once paging ends. Because this list and pageNum live on the
     * instance, one member search must finish before another starts.
     */
    private List<ImGroupMember> groupMemberList = new ArrayList<>();

    public HtChatGroupDetailVM(@NonNull Application application) {
        super(application);
        groupRepository = new ImGroupRepository(application);
        messageSetRepository = new ImRecentMessageSetRepository(application);
        imGroupMessageRepository = new ImGroupMessageRepository(application);
        imMessageSetNetModel = new ImMessageSetNetModel();
        imClearMessageRepository = new ImClearMessageRepository(application);
        imGroupDetailEvent = new SingleLiveEvent<>();
    }

    /**
     * 获取群详情
     *
     * @param groupId
     */
    public void getGroupDetail(String groupId) {
        // The dialog is shown before the request and closed in both outcomes, so a failed request
        // does not leave it on screen.
        dialog = new LoadingDialog(mContext);
        dialog.show();
        groupNetModel.getGroupDetail(groupId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroup>() {
                    @Override
                    public void onResult(ImGroup imGroup) {
                        // Picks the group key in this order: uuid if it is non-empty, else
                        // groupId, else groupKey. Example: uuid "" and groupId "g1" give "g1". The
                        // chosen value is written back with setUuid, so the cache and database get
                        // the same key that pin and do-not-disturb later send as
                        // currentGroup.getUuid().
                        String groupUuid;
                        if (!StringUtils.isEmpty(imGroup.getUuid())) {
                            groupUuid = imGroup.getUuid();
                        } else if (!StringUtils.isEmpty(imGroup.getGroupId())) {
                            groupUuid = imGroup.getGroupId();
                        } else {
                            groupUuid = imGroup.getGroupKey();
                        }
                        // The member list is stored as a JSON string in groupMembers before the
                        // group is cached and saved.
                        imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                        imGroup.setUuid(groupUuid);
                        // Observers are notified first; then the group goes into the memory cache
                        // and the database, which also makes it currentGroup.
                        groupDetail.postValue(imGroup);
                        ChatMemCache.addGroup(imGroup);
                        saveGroupToDb(imGroup);
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 获取聊天会话
     *
     * @param messageUuid
     */
    public void queryImMessageSet(String messageUuid) {
        // A synchronous repository read on the calling thread; whatever it returns is posted as
        // is, so observers must handle a missing conversation.
        ImMessageSet imMessageSet = messageSetRepository.getMessageSetByUuid(messageUuid);
        messageSet.postValue(imMessageSet);
    }

    /**
     * 群信息保存到数据库
     *
     * @param imGroup
     */
    public void saveGroupToDb(ImGroup imGroup) {
        // Keeping the saved group here lets the pin and do-not-disturb calls act on it later.
        this.currentGroup = imGroup;
        groupRepository.insertOrUpdateGroups(imGroup);
    }


    /**
     * 清除聊天记录
     *
     * @param messageGroupUuid
     */
    public void clearHistoryMsg(String messageGroupUuid) {
        // Fetches at most one stored message for this conversation. When one exists, it is
        // converted to an ImClearMessage and saved before the deletion below. When the result is
        // null or empty, nothing is saved but deletion still goes ahead.
        List<ImGroupMessage> messages = imGroupMessageRepository.searchImMessage(messageGroupUuid, 0, 1);
        if (messages != null && messages.size() > 0) {
            ImClearMessage message = imClearMessageRepository.changeMessageToClearMessage(messages.get(0));
            List<ImClearMessage> clearMessageList = new ArrayList<>();
            clearMessageList.add(message);
            imClearMessageRepository.insertOrUpdateGroups(clearMessageList);
        }
        // The repository signals completion through this main-looper Handler, so the
        // "im_group_message_clear" event with the conversation uuid is posted on the main thread
        // only after the delete has reported back.
        imGroupMessageRepository.deleteMessageByUuid(messageGroupUuid, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                LiveEventBus.get("im_group_message_clear").post(messageGroupUuid);
            }
        });
        // The recent-conversation entry is cleared right away, without waiting for the
        // asynchronous delete above.
        RecentContactUtil.instance(mContext).clearRecentMessage(messageGroupUuid);
    }

    /**
     * 群聊会话置顶
     *
     * @param isTop 是否置顶，1是   0否
     */
    public void onPlacedTop(String isTop) {
        // Without a loaded group the call does nothing and sends no request.
        if (currentGroup != null) {
            imMessageSetNetModel.onTopSession("group", currentGroup.getUuid(), isTop)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object o) {
                            KLog.e("zzc", "onTopSession:" + o);
                            // "1" maps to 1L and any other string, including "0", maps to 0L. The
                            // group is updated in the database and cache, then the conversation
                            // record in the database and the recent-contact list.
                            currentGroup.setOnTop(isTop.equals("1") ? 1L : 0L);
                            groupRepository.updateGroups(null, currentGroup);
                            ChatMemCache.addGroup(currentGroup);
                            ImMessageSet imMessageSet = messageSet.getValue();
                            if (imMessageSet != null) {
                                imMessageSet.setOnTop(isTop.equals("1") ? 1L : 0L);
                                messageSetRepository.updateMessageSets(imMessageSet);
                                RecentContactUtil.instance(mContext).updateMessageSets(imMessageSet);
                            }
                        }

                        @Override
                        public void onError(String message) {

                        }
                    });
        }
    }

    /**
     * 群聊会话免打扰
     *
     * @param isNoDisturb 是否免打扰，1是   0否
     * @param callback    打扰状态变更回调
     */
    public void onNoDisturb(String isNoDisturb, ImCommCallback<Integer> callback) {
        // Without a loaded group nothing is sent and the callback is never called.
        if (currentGroup != null) {
            imMessageSetNetModel.onNoDisturb("group", currentGroup.getUuid(), isNoDisturb)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(this)
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object o) {
                            KLog.e("zzc", "onNoDisturb:" + o);
                            // isNoDisturb is parsed with Integer.valueOf, so it must be a numeric
                            // string such as "1" or "0"; the parsed value is written to the group
                            // and to the conversation record.
                            currentGroup.setNoDisturb(Integer.valueOf(isNoDisturb));
                            groupRepository.updateGroups(null, currentGroup);
                            ChatMemCache.addGroup(currentGroup);
                            ImMessageSet imMessageSet = messageSet.getValue();
                            if (imMessageSet != null) {
                                imMessageSet.setNoDisturb(Integer.valueOf(isNoDisturb));
                                messageSetRepository.updateMessageSets(imMessageSet);
                                RecentContactUtil.instance(mContext).updateMessageSets(imMessageSet);
                            }
                            if (callback != null) {
                                // The callback receives the value now stored on the group, not the
                                // requested string.
                                callback.onResult(currentGroup.getNoDisturb());
                            }
                        }

                        @Override
                        public void onError(String message) {
                            if (callback != null) {
                                // On failure the callback gets the unchanged earlier value, so the
                                // caller learns the actual state either way.
                                callback.onResult(currentGroup.getNoDisturb());
                            }
                        }
                    });
        }
    }


    /**
     * 更新群名称
     *
     * @param messageSetUuid
     * @param content
     */
    public void updateGroupName(String messageSetUuid, String content) {
        // messageSetUuid serves as both the group uuid and the conversation uuid. The name is
        // written to the database first, and the group is then read back so the cache gets the
        // updated record. The conversation record and the recent list are renamed, and the reread
        // group is posted on "im_group_detail_update".
        groupRepository.updateGroupName(messageSetUuid, content);
        ImGroup imGroup = groupRepository.getOneByUuid(messageSetUuid);
        ChatMemCache.updateGroup(imGroup);
        ImMessageSet imMessageSet = messageSetRepository.getMessageSetByUuid(messageSetUuid);
        imMessageSet.setName(content);
        messageSetRepository.updateMessageSets(imMessageSet);
        RecentContactUtil.instance(mContext).updateMessageSets(imMessageSet);
        // 发送群详情更新
        LiveEventBus.get("im_group_detail_update").post(imGroup);
    }

    /**
     * 更新群公告
     *
     * @param messageSetUuid
     * @param content
     */
    public void updateGroupNotice(String messageSetUuid, String content) {
        // Unlike updateGroupName, only the database row changes: no cache update and no event.
        ImGroup imGroup = groupRepository.getOneByUuid(messageSetUuid);
        imGroup.setNotice(content);
        groupRepository.updateGroups(null, imGroup);
    }


    /**
     * 退出群聊
     */
    public void quitGroup(String groupId, ServiceCallback<String> serviceCallback) {
        // The callback fires only on success; a failure is logged and the callback is never
        // called.
        groupNetModel.quitGroup(groupId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        KLog.e("zzc", "quitGroup:onResult:" + s);
                        serviceCallback.setResult(s);
                    }

                    @Override
                    public void onError(String message) {
                        KLog.e("zzc", "quitGroup:onResult:" + message);
                    }
                });
    }

    /**
     * 解散群聊
     */
    public void disbandGroup(String groupId, ServiceCallback<String> serviceCallback) {
        // Same pattern as quitGroup: a result only on success, a log line on failure.
        groupNetModel.disbandGroup(groupId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        serviceCallback.setResult(s);
                    }

                    @Override
                    public void onError(String message) {
                        KLog.e("zzc", "disbandGroup:onResult:" + message);
                    }
                });
    }

    /**
     * 设置群助理
     *
     * @param groupId
     * @param manageType
     * @param status
     */
    public void setGroupManager(String groupId, String manageType, int status) {
        groupNetModel.setGroupManager(groupId, manageType, status)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        // The group is read before the manager row is updated, then posted on
                        // "im_group_detail_update_reload" so listeners reload.
                        ImGroup imGroup = groupRepository.getOneByUuid(groupId);
                        new ImGroupManagerRepository(mContext).updateGroupManagerByOne(groupId, manageType, status);
                        LiveEventBus.get("im_group_detail_update_reload").post(imGroup);
                    }

                    @Override
                    public void onError(String message) {

                    }
                });

    }

    /**
     * 获取某个群成员名片
     *
     * @param groupId
     * @param userId
     * @param serviceCallback
     */
    public void getGroupContact(String groupId, String userId, ServiceCallback<ImContact> serviceCallback) {
        // Uses a fresh ImGroupNetModel instead of the field. A failure is ignored, so
        // serviceCallback is called only on success.
        new ImGroupNetModel().getGroupContact(groupId, userId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                    @Override
                    public void onResult(ImContact imContact) {
                        if (serviceCallback != null) {
                            serviceCallback.setResult(imContact);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 群设置里隐藏昵称
     *
     * @param groupId
     * @param hideNickname
     */
    public void setHideNickname(String groupId, long hideNickname) {
        new ImGroupNetModel().setHideNickname(groupId, hideNickname)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // An empty ImGroup is posted only as a reload signal; it carries no group
                        // data.
                        LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }


    /**
     * 修改群头像
     *
     * @param messageUuid
     * @param filePath
     */
    public void groupHeadImageUpload(String messageUuid, String filePath) {
        // After the upload reports a non-empty image path, the group details are fetched again
        // through getGroupDetailV44 with type 16; an empty path triggers nothing.
        HIMMessageManager manager = new HIMMessageManager();
        manager.htUploadImGroupAvatar(messageUuid, filePath, groupHeadPath -> {
            if (!StringUtils.isEmpty(groupHeadPath)) {
                getGroupDetailV44(messageUuid, 16);
            }
        });
    }

    /**
     * Same key selection and member serialization as getGroupDetail, with no loading dialog. This
     * stream uses observableToThread, and the event is posted through a main-looper Handler and
     * postValue. The group is also cached, saved as currentGroup, and its managers are inserted
     * into ImGroupManagerRepository. Errors are ignored.
     */
    public void getGroupDetailV44(String groupId, int type) {
        groupNetModel.getGroupDetailV44(groupId, type)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroupDetailResponse>() {
                    @Override
                    public void onResult(ImGroupDetailResponse imGroup) {
                        String groupUuid;
                        if (!StringUtils.isEmpty(imGroup.getUuid())) {
                            groupUuid = imGroup.getUuid();
                        } else if (!StringUtils.isEmpty(imGroup.getGroupId())) {
                            groupUuid = imGroup.getGroupId();
                        } else {
                            groupUuid = imGroup.getGroupKey();
                        }
                        imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                        imGroup.setUuid(groupUuid);
                        new Handler(Looper.getMainLooper()).post(() -> {
                            imGroupDetailEvent.postValue(imGroup);
                        });
                        ChatMemCache.addGroup(imGroup);
                        saveGroupToDb(imGroup);
                        ImGroupManagerRepository repository = new ImGroupManagerRepository(mContext);
                        // The manager list from the response is stored as returned.
                        repository.insertImGroupManager(imGroup.getGroupManager());
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 获取群成员列表
     */
    public void searchGroupMember(String groupId) {
        // A full page (size equal to pageSize) is appended and the next page is requested
        // recursively; a shorter, empty or null page ends paging. Example with 450 members:
        // requests at pages 0, 1 and 2 return 200, 200 and 50, then 450 members are saved. With
        // exactly 400, a third request returns empty and 400 are saved. A failed request yields
        // null and ends paging with whatever was collected.
        this.getGroupMembersV44(groupId, pageNum, pageSize, imGroupMembers -> {
            if (pageNum == 0) {
                groupMemberList.clear();
            }
            // 满页说明可能还有下一页，继续拉取
            if (imGroupMembers != null && imGroupMembers.size() > 0 && imGroupMembers.size() == pageSize) {
                groupMemberList.addAll(imGroupMembers);
                pageNum++;
                searchGroupMember(groupId);
            } else {
                if (imGroupMembers != null && imGroupMembers.size() > 0) {
                    groupMemberList.addAll(imGroupMembers);
                }
                if (groupMemberList.size() > 0) {
                    // Saved only when at least one member was collected, so an empty group writes
                    // nothing.
                    new ImGroupMemberRepository(mContext).insertOrUpdateMembers(groupId, groupMemberList);
                }
                pageNum = 0;
            }

        });
    }

    /**
     * 获取群成员列表
     *
     * @param groupId
     * @param pageNum
     */
    public void getGroupMembersV44(String groupId, int pageNum, int pageSize, ServiceCallback<List<ImGroupMember>> callback) {
        // The offset is pageNum * pageSize (page 2 with size 200 gives 400); the last argument is
        // passed as an empty string.
        groupNetModel.getGroupMembersV44(groupId, pageNum * pageSize, pageSize, "")
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> mapList) {
                        List<ImGroupMember> groupMembers = new ArrayList<>(mapList.size());
                        String rett = "";
                        for (Map map : mapList) {
                            // Each raw map is converted to ImGroupMember and stamped with the
                            // requested groupId before it is added.
                            ImGroupMember groupMember = JsonUtil.instance().mapToObject(map, ImGroupMember.class);
                            groupMember.setGroupId(groupId);
                            groupMembers.add(groupMember);
                            // The semicolon-joined uuids are used only for the log line below.
                            rett += groupMember.getUuid() + ";";
                        }
                        KLog.e("zzc", "getGroupMembersV44= " + rett);
                        callback.setResult(groupMembers);
                    }

                    @Override
                    public void onError(String message) {
                        // Failure is reported as null, which searchGroupMember treats as the end
                        // of paging.
                        callback.setResult(null);
                    }
                });
    }


}
