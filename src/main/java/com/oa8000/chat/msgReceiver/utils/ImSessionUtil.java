/*
 * Converts incoming instant-message SDK payloads into local message rows and conversation-list
 * entries, and resolves contacts and groups through the memory cache, the local Room database and
 * the server, in that order. Lookups usually fill ChatMemCache after a database or network read,
 * so later synchronous calls can answer from memory. Download methods pick a cache directory and
 * file name from the message type and check the name with isInsideDir. They reuse an existing file
 * when one is present; otherwise they fetch the file and record the new path in the message row
 * through updateDbMessage. Deletion-sync methods remove messages by SDK message id and then
 * refresh the recent-conversation list.
 */
package com.oa8000.chat.msgReceiver.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellalia.imsdk.bean.message.SIMMessage;
import com.sellalia.imsdk.bean.message.elem.SIMCustomElem;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.local.LocalMixedMessage;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.ImMessageApiManager;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImFolderSubsResponse;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.chat.chatPage.net.params.ImMergeParam;
import com.oa8000.chat.chatPage.qa.QaMarkdown;
import com.oa8000.chat.chatPage.qa.QaStreamManager;
import com.oa8000.chat.chatPage.ui.ChatCardMsgWebViewActivity;
import com.oa8000.chat.common.util.ChatUtils;
import com.oa8000.chat.common.util.MessageSenderUtils;
import com.oa8000.chat.friend.bean.HtBatchChangeInfosBean;
import com.oa8000.chat.friend.bean.HtChangeMsgsBean;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.chat.login.model.ChatModel;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.chat.msgReceiver.SimSdkManager;
import com.oa8000.chat.msgReceiver.entity.ImRobotInfoBean;
import com.oa8000.chat.msgReceiver.entity.ImSystemInfoBean;
import com.oa8000.chat.msgReceiver.entity.MessageCardInfoBean;
import com.oa8000.chat.msgReceiver.entity.ReceiptMsgBean;
import com.oa8000.chat.msgReceiver.entity.SimCustomMessage;
import com.oa8000.chat.recentMsg.utils.RecentContactUtil;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.DateUtils;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.common.utils.Utils;
import com.oa8000.emoji.EmojiUtils;
import com.oa8000.libcore.cache.CachedContact;
import com.oa8000.libcore.cache.CachedGroup;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiDisposableObserver;
import com.oa8000.libcore.http.ApiDocDisposableObserver;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.http.ApiNotToastDisposableObserver;
import com.oa8000.libcore.http.DownLoadManager;
import com.oa8000.libcore.http.download.DownLoadSubscriber;
import com.oa8000.libcore.http.download.DownloadFileInfo;
import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.http.oa.netModel.OaNetModel;
import com.oa8000.libcore.http.oa.param.RequestBean;
import com.oa8000.libcore.manager.FileDownloadManager;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.roomdb.bean.ImClearMessage;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.bean.ImGroupMember;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;
import com.oa8000.libcore.roomdb.bean.ImMessage;
import com.oa8000.libcore.roomdb.bean.ImMessageSet;
import com.oa8000.libcore.roomdb.constants.ImMessageContactType;
import com.oa8000.libcore.roomdb.constants.ImMessageDeliverStatus;
import com.oa8000.libcore.roomdb.constants.ImMessageOrientation;
import com.oa8000.libcore.roomdb.constants.ImMessageState;
import com.oa8000.libcore.roomdb.repository.ImClearMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImContactRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMemberRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.roomdb.repository.ImMessageRepository;
import com.oa8000.libcore.roomdb.repository.ImRecentMessageSetRepository;
import com.oa8000.libcore.utils.AppUtils;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ImageUtils;
import com.oa8000.libcore.utils.MMKVUtils;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.StorageUtils;
import com.oa8000.libcore.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

/**
 * One instance owns its own repositories, network models and thread pool, all built from the
 * Context it is given. The group-member paging fields are per instance, and every member sync
 * started on this instance shares them. Callbacks receive results asynchronously for network paths
 * and synchronously when memory or the database already answers.
 */
public class ImSessionUtil {

    /**
     * Repositories for contacts, groups, private messages, group messages, the recent-conversation
     * list and clear records. All six are created once in the constructor and shared by every
     * method. Group member and group manager repositories are instead created on demand inside the
     * methods that need them, and some methods also create a fresh group message repository.
     */
    private ImContactRepository imContactRepository;
    private ImGroupRepository imGroupRepository;
    private ImMessageRepository imMessageRepository;
    private ImGroupMessageRepository imGroupMessageRepository;
    private ImRecentMessageSetRepository imRecentMessageSetRepository;
    private ImClearMessageRepository imClearMessageRepository;

    private Context context;
    /**
     * Fixed pool of ten threads, used by the two cacheImageToLocal overloads to compress and write
     * decoded bitmaps away from the thread that delivered the HTTP body. Results from those tasks
     * are posted back to the main looper.
     */
    private ExecutorService executors;
    /**
     * chatModel serves the contact, robot, system-channel, group and batch user/group info
     * queries. The two net model fields serve group member and message endpoints. A few methods
     * create their own ImGroupNetModel or ImMessageNetModel instances instead of using these
     * fields.
     */
    private ChatModel chatModel;
    private ImGroupNetModel imGroupNetModel;
    private ImMessageNetModel imMessageNetModel;

    /**
     * Builds every repository and network model up front. The context is kept for string
     * resources, cache paths, toasts and starting activities, so later calls use this same
     * context.
     */
    public ImSessionUtil(Context context) {
        this.context = context;

        imContactRepository = new ImContactRepository(context);
        imGroupRepository = new ImGroupRepository(context);
        imRecentMessageSetRepository = new ImRecentMessageSetRepository(context);

        chatModel = new ChatModel();
        executors = Executors.newFixedThreadPool(10);
        imMessageNetModel = new ImMessageNetModel();
        imGroupNetModel = new ImGroupNetModel();

        imMessageRepository = new ImMessageRepository(context);
        imGroupMessageRepository = new ImGroupMessageRepository(context);
        imClearMessageRepository = new ImClearMessageRepository(context);
    }

    /**
     * 从数据库查询Contact
     */
    public ImContact getImContactByUuid(String uuid) {
        return imContactRepository.getContactByUserId(uuid);
    }

    /**
     * 从数据库查询Group
     */
    public ImGroup getImGroupByUuid(String uuid) {
        return imGroupRepository.getOneByUuid(uuid);
    }

    /**
     * 同步获取数据
     */
    public CachedContact getCachedContactByUuid(String uuid) {
        // Checks memory first, then the contact table. A database hit is added to ChatMemCache and
        // then read back from the cache, so the caller always gets the cached view type. A miss in
        // both places returns null without any network call.
        CachedContact cachedContact = ChatMemCache.getContact(uuid);
        if (cachedContact == null) {
            // 再去数据库查
            ImContact imContact = imContactRepository.getContactByUserId(uuid);
            if (imContact != null) {
                ChatMemCache.addContact(imContact);
                cachedContact = ChatMemCache.getContact(imContact.getUuid());
            }
        }
        return cachedContact;
    }

    /**
     * 同步获取数据
     */
    public CachedGroup getCachedGroupByUuid(String uuid) {
        // Same memory-then-database lookup for groups, with the same backfill of ChatMemCache and
        // no server request.
        CachedGroup cachedGroup = ChatMemCache.getGroup(uuid);
        if (cachedGroup == null) {
            // 再去数据库查
            ImGroup imGroup = imGroupRepository.getOneByUuid(uuid);
            if (imGroup != null) {
                ChatMemCache.addGroup(imGroup);
                cachedGroup = ChatMemCache.getGroup(imGroup.getUuid());
            }
        }
        return cachedGroup;
    }

    /**
     * 服务器拉取客户端Contact数据
     */
    public void getImContactByUuidToApi(String uuid, ImCommCallback<CachedContact> callback) {
        // Ignores the caches and always asks the server. Every exit path reports through the
        // callback: not logged in, a null uuid, an unparsable system id, an empty response and any
        // request error all give null.
        if (!App.IS_LOGIN) {
            callback.onResult(null);
            return;
        }
        if (uuid == null) {
            callback.onResult(null);
            return;
        }

        // The uuid text picks the endpoint. Ids containing "robot" go to the robot-info query, ids
        // containing "system" go to the system-channel query, and all other ids go to the contact
        // query.
        if (uuid.contains("robot")) {
            chatModel.queryRobotInfo(uuid).compose(RxUtils.observableToThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNotToastDisposableObserver<ImRobotInfoBean>() {
                        @Override
                        public void onResult(ImRobotInfoBean imRobotInfoBean) {
                            if (imRobotInfoBean != null) {
                                // makeRobotContact has already put the contact into ChatMemCache,
                                // which is why the cache read right after the database write finds
                                // it.
                                ImContact imContact = makeRobotContact(imRobotInfoBean);
                                imContactRepository.insertOrUpdateContacts(imContact);
                                callback.onResult(ChatMemCache.getContact(imContact.getUuid()));
                            } else {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            callback.onResult(null);
                        }
                    });

        } else if (uuid.contains("system")) {
            try {
                // The numeric system id is the uuid with every "system" removed, so "system102"
                // becomes 102. Text that does not then parse as an int throws
                // NumberFormatException, which the catch below turns into a null result.
                String sysId = uuid.replace("system", "");
                int systemId = Integer.parseInt(sysId);
                chatModel.querySystemInfo(systemId).compose(RxUtils.observableToThread())
                        .compose(RxUtils.exceptionTransformer())
                        .subscribe(new ApiNotToastDisposableObserver<ImSystemInfoBean>() {
                            @Override
                            public void onResult(ImSystemInfoBean imSystemInfoBean) {
                                if (imSystemInfoBean != null) {
                                    KLog.e("zzcSystemHead", "系统头像 原始：" + imSystemInfoBean.getIcon() );
                                    // makeSystemContact also fills ChatMemCache. This makes the
                                    // cache read after the insert return the new entry, with its
                                    // avatar already prefixed by "system/".
                                    ImContact imContact = makeSystemContact(imSystemInfoBean);
                                    imContactRepository.insertOrUpdateContacts(imContact);
                                    CachedContact contact = ChatMemCache.getContact(imContact.getUuid());
                                    KLog.e("zzcSystemHead", "系统头像 返回：" + contact.getAvator() );
                                    callback.onResult(contact);
                                } else {
                                    callback.onResult(null);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                callback.onResult(null);
                            }
                        });
            } catch (Exception e) {
                callback.onResult(null);
            }
        } else {
            chatModel.queryContactInfo(uuid).compose(RxUtils.observableToThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNotToastDisposableObserver<ImContact>() {
                        @Override
                        public void onResult(ImContact imContact) {
                            // A response without a uuid counts as not found, because the uuid is
                            // the key for both the contact table and the cache.
                            if (imContact != null && imContact.getUuid() != null) {
                                imContactRepository.insertOrUpdateContacts(imContact);
                                ChatMemCache.addContact(imContact);
                                CachedContact contact = ChatMemCache.getContact(imContact.getUuid());
                                callback.onResult(contact);
                            } else {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            callback.onResult(null);
                        }
                    });
        }
    }

    /**
     * 服务器拉取客户端Group数据
     */
    public void getImGroupByUuidToApi(String uuid, ImCommCallback<CachedGroup> callback) {
        if (!App.IS_LOGIN) {
            callback.onResult(null);
            return;
        }
        if (uuid == null) {
            callback.onResult(null);
            return;
        }
        // On an empty response or a request error, this method falls back to the stored group row,
        // so callers still get the last saved data. Only when that row is missing too does it
        // report null.
        chatModel.queryGroupInfo(uuid).compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNotToastDisposableObserver<ImGroupDetailResponse>() {
                    @Override
                    public void onResult(ImGroupDetailResponse imGroup) {
                        if (imGroup != null) {

                            // The server may fill any of three id fields. The first non-empty one
                            // among uuid, groupId and groupKey becomes the stored uuid, so every
                            // saved row is keyed the same way whichever field the response used.
                            String groupId;
                            if (!StringUtils.isEmpty(imGroup.getUuid())) {
                                groupId = imGroup.getUuid();
                            } else if(!StringUtils.isEmpty(imGroup.getGroupId())) {
                                groupId = imGroup.getGroupId();
                            } else {
                                groupId = imGroup.getGroupKey();
                            }
                            // The member list is serialized with Gson into the groupMembers text
                            // before the row is written. The uuid is then set to the id chosen
                            // above.
                            imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                            imGroup.setUuid(groupId);
                            imGroupRepository.insertOrUpdateGroups(imGroup);

                            // Group manager rows are written only when the response lists at least
                            // one manager.
                            if (imGroup.getGroupManager() != null && imGroup.getGroupManager().size() > 0) {
                                ImGroupManagerRepository imGroupManagerRepository = new ImGroupManagerRepository(context);
                                imGroupManagerRepository.insertImGroupManager(imGroup.getGroupManager());
                            }

                            ChatMemCache.addGroup(imGroup);
                            CachedGroup cachedGroup = ChatMemCache.getGroup(imGroup.getUuid());
                            // The callback fires before the member sync below starts, so the
                            // caller does not wait for member paging.
                            callback.onResult(cachedGroup);

                            if (ChatVersionManager.isHasGroupManageFlag()) {
                                // Resetting the shared paging fields restarts the sync at offset
                                // 0. getImGroupMemberListAllToApi depends on pageNum starting at 0
                                // and on the accumulator being empty.
                                pageNum = 0;
                                pageSize = 200;
                                groupMemberList.clear();

                                getImGroupMemberListAllToApi(groupId);
                            }

                        } else {
                            ImGroup groupDB = imGroupRepository.getOneByUuid(uuid);
                            if (groupDB != null) {
                                ChatMemCache.addGroup(groupDB);
                                CachedGroup cachedGroup = ChatMemCache.getGroup(groupDB.getUuid());
                                callback.onResult(cachedGroup);
                            }else {
                                callback.onResult(null);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ImGroup groupDB = imGroupRepository.getOneByUuid(uuid);
                        if (groupDB != null) {
                            ChatMemCache.addGroup(groupDB);
                            CachedGroup cachedGroup = ChatMemCache.getGroup(groupDB.getUuid());
                            callback.onResult(cachedGroup);
                        }else {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * Paging state shared by getImGroupMemberListToApi and getImGroupMemberListAllToApi. pageNum
     * counts pages already fetched, pageSize is the page length, and groupMemberList collects
     * members across pages until a short page ends the run.
     */
    private int pageNum = 0;
    private int pageSize = 200;
    private List<ImGroupMember> groupMemberList = new ArrayList<>();

    /**
     * 后台拉取群聊成员列表
     */
    public void getImGroupMemberListToApi(String groupId, ImCommCallback<List<ImGroupMember>> callback) {
        ImGroupNetModel imGroupNetModel = new ImGroupNetModel();
        // The server offset is pageNum * pageSize, so with size 200 page 0 starts at 0 and page 2
        // starts at 400. The last argument is always an empty string here.
        imGroupNetModel.getGroupMembersV44(groupId, pageNum * pageSize, pageSize, "")
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> response) {
                        // Each raw map is converted to ImGroupMember and stamped with the
                        // requested group id, so every member row is tied to this group. A request
                        // error gives the callback null, which the paging loop treats as the last
                        // page.
                        List<ImGroupMember> groupMembers = new ArrayList<>(response.size());
                        for (Map map : response) {
                            ImGroupMember member = JsonUtil.instance().mapToObject(map, ImGroupMember.class);
                            member.setGroupId(groupId);
                            groupMembers.add(member);
                        }

                        callback.onResult(groupMembers);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.onResult(null);
                    }
                });
    }

    /**
     * 批量获取群聊成员列表
     */
    public void getImGroupMemberListAllToApi(String groupId) {
        getImGroupMemberListToApi(groupId, new ImCommCallback<List<ImGroupMember>>() {
            @Override
            public void onResult(List<ImGroupMember> t) {
                // Page 0 clears the accumulator, so members from an earlier run are not carried
                // into this one.
                if (pageNum == 0) {
                    groupMemberList.clear();
                }

                // A page exactly pageSize long means more may follow, so its members are added and
                // the next page is requested recursively. For 450 members with size 200 the pages
                // hold 200, 200 and 50. The short third page ends the loop, and all 450 are
                // written in one insertOrUpdateMembers call. A null or empty page also ends the
                // run and saves whatever was collected.
                if (t != null && t.size() > 0 && t.size() == pageSize) {
                    groupMemberList.addAll(t);
                    pageNum += 1;
                    getImGroupMemberListAllToApi(groupId);
                } else {
                    if (t != null && t.size() > 0) {
                        groupMemberList.addAll(t);
                    }

                    if (groupMemberList.size() > 0) {
                        ImGroupMemberRepository imGroupMemberRepository = new ImGroupMemberRepository(context);
                        imGroupMemberRepository.insertOrUpdateMembers(groupId, groupMemberList);
                    }
                }
            }
        });
    }

    /**
     * 获取回复消息发送人的名称
     */
    public void getReplySenderName(ImBaseMessage bean, List<ImContact> contacts, ImCommCallback<String> callback) {
        // Picks the name shown for a reply's sender. A non-blank senderName inside realSender wins
        // first. Next, group messages from someone else use the group display name when the V515
        // flag is on. Otherwise the contact name is used. Every branch falls back to the sender
        // name stored on the message when its lookup finds nothing.
        String senderId = MessageSenderUtils.getSenderId(bean);
        // 判断是否有替身人，有替身显示替身名称
        String realSenderName = MessageSenderUtils.getValue(bean.getRealSender(), "senderName", null);
        if (!StringUtils.isTrimEmpty(realSenderName)) {
            callback.onResult(realSenderName);
        }
        // 群聊并且不是自己
        else if(ImMessageContactType.Group.equals(bean.getContactType()) && !App.Uuid().equals(senderId) && ChatVersionManager.isHasV515Flag()) {
            getGroupContactName(senderId, bean.getUuid(), contacts, content -> {
                if (StringUtils.isTrimEmpty(content)) {
                    content = MessageSenderUtils.getSenderName(bean);
                }
                callback.onResult(content);
            });
        }
        // 其它
        else {
            getImContactByUuid(senderId, imContact -> {
                String nickName;
                if (imContact == null) {
                    nickName = MessageSenderUtils.getSenderName(bean);
                } else {
                    nickName = imContact.getName();
                }
                callback.onResult(nickName);
            });
        }
    }

    /**
     * 获取群聊联系人名称
     */
    public void getGroupContactName(String uuid, String groupId, List<ImContact> contacts, ImCommCallback<String> callback) {
        // Resolves a member's display name in three tiers and stops at the first non-empty result:
        // the passed contact list, then the stored group member row, then the server. Within each
        // tier the group nickname beats the nickname, which beats the plain name. Failure ends
        // with an empty string rather than null, and every callback use is null-checked.
        String name = "";
        if (contacts != null && contacts.size() > 0) {
            for (ImContact contact : contacts) {
                // Contacts without a uuid are skipped, so the equals call below never runs on a
                // null uuid.
                if (!StringUtils.isEmpty(contact.getUuid())) {
                    if (contact.getUuid().equals(uuid)) {
                        name = contact.getGnickname();
                        if (StringUtils.isEmpty(name)) {
                            name = contact.getNickName();
                        }
                        if (StringUtils.isEmpty(name)) {
                            name = contact.getName();
                        }
                        break;
                    }
                }
            }
        }

        if (StringUtils.isEmpty(name)) {
            ImGroupMemberRepository imGroupMemberRepository = new ImGroupMemberRepository(context);
            ImGroupMember imGroupMember = imGroupMemberRepository.getOneMemberForGroup(groupId, uuid);
            if (imGroupMember != null) {
                name = imGroupMember.getGnickName();
                if (StringUtils.isEmpty(name)) {
                    name = imGroupMember.getNickName();
                }
                if (StringUtils.isEmpty(name)) {
                    name = imGroupMember.getName();
                }
            }
        }

        if (StringUtils.isEmpty(name)) {
            // Reached only when both local tiers gave nothing. The server reply is read in the
            // same group nickname, nickname, name order, and a reply without a uuid yields an
            // empty name.
            imGroupNetModel.getGroupContact(uuid, groupId)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNonEncodeDisposableObserver<ImContact>() {
                        @Override
                        public void onResult(ImContact result) {
                            String seName = "";
                            if (result != null && !StringUtils.isEmpty(result.getUuid())) {
                                seName = result.getGnickname();
                                if (StringUtils.isEmpty(seName)) {
                                    seName = result.getNickName();
                                }
                                if (StringUtils.isEmpty(seName)) {
                                    seName = result.getName();
                                }
                            }

                            if (callback != null) {
                                callback.onResult(seName);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            if (callback != null) {
                                callback.onResult("");
                            }
                        }
                    });
        } else {
            if (callback != null) {
                callback.onResult(name);
            }
        }
    }

    /**
     * 优先从本地查询Contact，查询不到再去服务器拉取
     */
    public void getImContactByUuid(String uuid, ImCommCallback<CachedContact> callback) {
        // Local-first counterpart of getImContactByUuidToApi. Robot and system ids go to their own
        // cached lookups, and all other ids try memory, then the database, then the server. A
        // cached contact with an empty name still triggers the server query, so an incomplete
        // entry is refreshed and saved.
        if (uuid == null) {
            callback.onResult(null);
            return;
        }

        if (uuid.contains("robot")) {
            getRobotContactByRobotUid(uuid, callback);
        } else if (uuid.contains("system")) {
            // A uuid that does not parse as an int after removing "system" reports null and never
            // reaches the network.
            String sysId = uuid.replace("system", "");
            try {
                int systemId = Integer.parseInt(sysId);
                getSystemContactByUuid(uuid, systemId, new ImCommCallback<CachedContact>() {
                    @Override
                    public void onResult(CachedContact content) {
                        callback.onResult(content);
                    }
                });
            } catch (Exception e) {
                callback.onResult(null);
            }
        } else {
            CachedContact cachedContact = ChatMemCache.getContact(uuid);
            if (cachedContact == null) {
                ImContact imContact = imContactRepository.getContactByUserId(uuid);
                if (imContact != null) {
                    ChatMemCache.addContact(imContact);
                    cachedContact = ChatMemCache.getContact(imContact.getUuid());
                }
            }

            if (cachedContact == null || StringUtils.isEmpty(cachedContact.getName())) {
                // 去服务器查询
                chatModel.queryContactInfo(uuid).compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .subscribe(new ApiNotToastDisposableObserver<ImContact>() {
                            @Override
                            public void onResult(ImContact imContact) {
                                if (imContact != null && imContact.getUuid() != null) {
                                    imContactRepository.insertOrUpdateContacts(imContact);
                                    ChatMemCache.addContact(imContact);
                                    CachedContact contact = ChatMemCache.getContact(imContact.getUuid());
                                    callback.onResult(contact);
                                } else {
                                    callback.onResult(null);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                callback.onResult(null);
                            }
                        });
            } else {
                callback.onResult(cachedContact);
            }
        }
    }

    /**
     * 优先从本地查询Group，查询不到再去服务器拉取
     */
    public void getImGroupByUuid(String uuid, ImCommCallback<CachedGroup> callback) {
        // Same three-step lookup for groups. Unlike getImGroupByUuidToApi, a server failure here
        // reports null without a database fallback, and no member sync is started.
        if (uuid == null) {
            callback.onResult(null);
            return;
        }

        CachedGroup cachedGroup = ChatMemCache.getGroup(uuid);
        if (cachedGroup == null) {
            // 先去本地DB查询
            ImGroup imGroup = imGroupRepository.getOneByUuid(uuid);
            if (imGroup != null) {
                ChatMemCache.addGroup(imGroup);
                cachedGroup = ChatMemCache.getGroup(imGroup.getUuid());
            }
        }

        if (cachedGroup == null || StringUtils.isEmpty(cachedGroup.getName())) {
            // 去服务器查询
            chatModel.queryGroupInfo(uuid).compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNotToastDisposableObserver<ImGroupDetailResponse>() {
                        @Override
                        public void onResult(ImGroupDetailResponse imGroup) {
                            if (imGroup != null) {

                                // Same id precedence as getImGroupByUuidToApi: uuid, then groupId,
                                // then groupKey.
                                String groupId;
                                if (!StringUtils.isEmpty(imGroup.getUuid())) {
                                    groupId = imGroup.getUuid();
                                } else if(!StringUtils.isEmpty(imGroup.getGroupId())) {
                                    groupId = imGroup.getGroupId();
                                } else {
                                    groupId = imGroup.getGroupKey();
                                }
                                imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                                imGroup.setUuid(groupId);
                                imGroupRepository.insertOrUpdateGroups(imGroup);

                                if (imGroup.getGroupManager() != null && imGroup.getGroupManager().size() > 0) {
                                    ImGroupManagerRepository imGroupManagerRepository = new ImGroupManagerRepository(context);
                                    imGroupManagerRepository.insertImGroupManager(imGroup.getGroupManager());
                                }

                                ChatMemCache.addGroup(imGroup);
                                CachedGroup cachedGroup = ChatMemCache.getGroup(imGroup.getUuid());
                                callback.onResult(cachedGroup);
                            } else {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            callback.onResult(null);
                        }
                    });
        } else {
            callback.onResult(cachedGroup);
        }
    }

    /**
     * 获取系统频道联系人
     */
    public void getSystemContactByUuid(String sysUuid, int sysId, ImCommCallback<CachedContact> callback) {
        // sysUuid is the key for the cache and the database, while sysId is the numeric id sent to
        // the server. Callers derive sysId from sysUuid by removing "system". A cached entry with
        // a name answers at once; otherwise the server result is built by makeSystemContact and
        // saved.
        if (sysUuid == null) {
            callback.onResult(null);
            return;
        }

        CachedContact cachedContact = ChatMemCache.getContact(sysUuid);
        if (cachedContact == null) {
            // 先去DB查
            ImContact imContact = imContactRepository.getContactByUserId(sysUuid);
            if (imContact != null) {
                ChatMemCache.addContact(imContact);
                cachedContact = ChatMemCache.getContact(imContact.getUuid());
            }
        }

        if (cachedContact == null || StringUtils.isEmpty(cachedContact.getName())) {
            chatModel.querySystemInfo(sysId).compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNotToastDisposableObserver<ImSystemInfoBean>() {
                        @Override
                        public void onResult(ImSystemInfoBean imSystemInfoBean) {
                            if (imSystemInfoBean != null) {
                                KLog.e("zzcSystemHead", "系统头像 原始2：" + imSystemInfoBean.getIcon() );
                                ImContact imContact = makeSystemContact(imSystemInfoBean);
                                imContactRepository.insertOrUpdateContacts(imContact);
                                CachedContact contact = ChatMemCache.getContact(imContact.getUuid());
                                KLog.e("zzcSystemHead", "系统头像 返回2：" + contact.getAvator() );
                                callback.onResult(contact);
                            } else {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            callback.onResult(null);
                        }
                    });
        } else {
            callback.onResult(cachedContact);
        }
    }
   
    /**
     * 获取智能助手联系人
     */
    public void getRobotContactByRobotUid(String robotUid, ImCommCallback<CachedContact> callback) {
        // Unlike the system lookup, this rejects a whitespace-only id as well as null and empty.
        // The robot uid is used unchanged as both the cache key and the query argument.
        if (StringUtils.isTrimEmpty(robotUid)) {
            callback.onResult(null);
            return;
        }

        CachedContact cachedContact = ChatMemCache.getContact(robotUid);
        if (cachedContact == null) {
            // 先去DB查
            ImContact imContact = imContactRepository.getContactByUserId(robotUid);
            if (imContact != null) {
                ChatMemCache.addContact(imContact);
                cachedContact = ChatMemCache.getContact(imContact.getUuid());
            }
        }

        if (cachedContact == null || StringUtils.isEmpty(cachedContact.getName())) {
            chatModel.queryRobotInfo(robotUid).compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNotToastDisposableObserver<ImRobotInfoBean>() {
                        @Override
                        public void onResult(ImRobotInfoBean imRobotInfoBean) {
                            if (imRobotInfoBean != null) {
                                ImContact imContact = makeRobotContact(imRobotInfoBean);
                                imContactRepository.insertOrUpdateContacts(imContact);
                                callback.onResult(ChatMemCache.getContact(imContact.getUuid()));
                            } else {
                                callback.onResult(null);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            callback.onResult(null);
                        }
                    });
        } else {
            callback.onResult(cachedContact);
        }
    }

    /**
     * 批量获取联系人列表
     */
    public void getUserInfoList(List<String> userIds) {
        // Does nothing unless App.IsOpenUserCntFlag() is true. The request sends an empty group id
        // list, so only the userInfos array of the reply is read.
        if (App.IsOpenUserCntFlag()) {
            List<String> groupIds = new ArrayList<>();
            new ChatModel().getUserGroupInfos(userIds, groupIds).compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object result) {
                            // JSON parsing and the database insert run on a newly started thread,
                            // not on the observer's thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // The result is round-tripped through fastjson text, which
                                    // gives a JSONObject whatever concrete type the observer
                                    // received.
                                    JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(result));
                                    if (object != null) {
                                        JSONArray array = object.getJSONArray("userInfos");
                                        if (array != null && array.size() > 0) {
                                            List<ImContact> imContactList = JSONObject.parseArray(array.toJSONString(), ImContact.class);
                                            if (imContactList != null && imContactList.size() > 0) {

                                                List<ImContact> list = new ArrayList<>();
                                                for(ImContact imContact : imContactList) {
                                                    if (imContact != null && imContact.getUuid() != null) {
                                                        // System contacts get a "system/" prefix on their
                                                        // avatar. This is the same form makeSystemContact
                                                        // produces, so avatars from both sources are stored
                                                        // alike.
                                                        if (imContact.getUuid().startsWith("system")) {
                                                            imContact.setAvatar("system/" + imContact.getAvatar());
                                                        }
                                                        CachedContact cachedContact = ChatMemCache.getContact(imContact.getUuid());
                                                        // Only contacts missing from ChatMemCache are cached
                                                        // and then inserted in one batch. Contacts already
                                                        // in memory are left unchanged, so this call fills
                                                        // gaps and does not refresh existing entries.
                                                        if (cachedContact == null) {
                                                            ChatMemCache.addContact(imContact);
                                                            list.add(imContact);
                                                        }
                                                    }
                                                }

                                                if (list.size() > 0) {
                                                    ImContact[] imContacts = list.toArray(new ImContact[list.size()]);
                                                    imContactRepository.insertContacts(imContacts);
                                                }
                                            }
                                        }
                                    }
                                }
                            }).start();
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    });
        }
    }

    /**
     * 批量获取联系人和群组信息，并更新会话列表
     */
    public void getUserGroupInfoList(List<String> userIds, List<String> groupIds) {
        // Fetches users and groups in one request. It copies name, avatar and notification
        // settings onto matching conversation rows, refreshes both caches and both tables, and
        // then reloads the conversation list. Conversation rows are updated only when their uuid
        // matches a returned user or group, and nothing happens unless App.IsOpenUserCntFlag() is
        // true.
        if (App.IsOpenUserCntFlag()) {
            new ChatModel().getUserGroupInfos(userIds, groupIds).compose(RxUtils.observableToThread())
                    .compose(RxUtils.exceptionTransformer())
                    .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                        @Override
                        public void onResult(Object result) {
                            KLog.e("zzc", "getUserGroupInfos() " + result);
                            JSONObject object = JSONObject.parseObject(JSONObject.toJSONString(result));
                            if (object != null) {
                                JSONArray array = object.getJSONArray("userInfos");
                                JSONArray arrayGroup = object.getJSONArray("groupInfos");

                                // All conversation rows are loaded once and searched by uuid for
                                // each returned item. msgSetList keeps each matched row only once,
                                // because contains() guards against adding it a second time.
                                List<ImMessageSet> imMessageSetList = imRecentMessageSetRepository.getAllContact();
                                List<ImMessageSet> msgSetList = new ArrayList<>();
                                if (array != null && array.size() > 0) {
                                    List<ImContact> imContactList = JSONObject.parseArray(array.toJSONString(), ImContact.class);
                                    if (imContactList != null && imContactList.size() > 0) {

                                        for(ImContact imContact : imContactList) {
                                            if (imContact != null && imContact.getUuid() != null) {
                                                if (imContact.getUuid().startsWith("system")) {
                                                    imContact.setAvatar("system/" + imContact.getAvatar());
                                                }

                                                for (ImMessageSet msgSet : imMessageSetList) {
                                                    if (imContact.getUuid().equals(msgSet.getUuid())) {
                                                        msgSet.setAvatar(imContact.getAvatar());
                                                        msgSet.setName(imContact.getName());
                                                        msgSet.setOnTop(imContact.getOnTop());
                                                        msgSet.setNoDisturb(imContact.getNoDisturb());
                                                        msgSet.setNotifyType(imContact.getNotifyType());

                                                        KLog.e("zzcSystemHead", "批量人员头像 返回：" + msgSet.toString());
                                                        if (!msgSetList.contains(msgSet)) {
                                                            msgSetList.add(msgSet);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        // initUserCache receives the whole returned list,
                                        // including system contacts whose avatar was just
                                        // prefixed, and the same list is then upserted into the
                                        // table.
                                        ChatMemCache.initUserCache(imContactList);
                                        ImContact[] imContacts = imContactList.toArray(new ImContact[imContactList.size()]);
                                        imContactRepository.insertOrUpdateContacts(imContacts);
                                    }
                                }

                                if (arrayGroup != null && arrayGroup.size() > 0) {
                                    List<ImGroup> imGroupList = JSONObject.parseArray(arrayGroup.toJSONString(), ImGroup.class);
                                    if (imGroupList != null && imGroupList.size() > 0) {
                                        // The group cache is filled from the parsed list before
                                        // the loop below sets each group's uuid and members text.
                                        ChatMemCache.initGroupCache(imGroupList);
                                        for (ImGroup imGroup : imGroupList) {
                                            if (imGroup != null) {
                                                String groupId;
                                                if (!StringUtils.isEmpty(imGroup.getUuid())) {
                                                    groupId = imGroup.getUuid();
                                                } else if(!StringUtils.isEmpty(imGroup.getGroupId())) {
                                                    groupId = imGroup.getGroupId();
                                                } else {
                                                    groupId = imGroup.getGroupKey();
                                                }
                                                imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                                                imGroup.setUuid(groupId);

                                                for (ImMessageSet msgSet : imMessageSetList) {
                                                    if (imGroup.getUuid().equals(msgSet.getUuid())) {
                                                        msgSet.setName(imGroup.getName());
                                                        msgSet.setAvatar(imGroup.getAvatar());
                                                        msgSet.setOnTop(imGroup.getOnTop());
                                                        msgSet.setNoDisturb(imGroup.getNoDisturb());
                                                        msgSet.setNotifyType(imGroup.getNotifyType());
                                                        msgSet.setGroupPosition(imGroup.getGroupPosition());
                                                        msgSet.setGroupType(imGroup.getType());
                                                        msgSet.setIsBigFlg(imGroup.getIsBigFlg());
                                                        msgSet.setIsForbidden(imGroup.getIsForbidden());
                                                        msgSet.setIsForbiddenSys(imGroup.getIsForbiddenSys());

                                                        if (!msgSetList.contains(msgSet)) {
                                                            msgSetList.add(msgSet);
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // The groups are written after each has had its uuid and
                                        // serialized members set above. The batch goes through
                                        // insertListForThread.
                                        imGroupRepository.insertListForThread(imGroupList);
                                    }
                                }

                                // Matched conversation rows are saved before the list is reloaded,
                                // so the reload reads the updated names and avatars.
                                if (msgSetList.size() > 0) {
                                    ImMessageSet[] imMessageSets = msgSetList.toArray(new ImMessageSet[msgSetList.size()]);
                                    imRecentMessageSetRepository.updateMessageSets(imMessageSets);

                                    // After saving, the conversation list is reloaded from the
                                    // database. When the handler receives the code tested below,
                                    // an update event is posted carrying the first row of the full
                                    // conversation list.
                                    RecentContactUtil.instance(context).loadDbMessageSets(new Handler(Looper.getMainLooper()) {
                                        @Override
                                        public void handleMessage(Message message) {
                                            super.handleMessage(message);

                                            // 会话数据加载完成
                                            if (message.what == 4194305) {
                                                LiveEventBus.get("im_message_set_info_update")
                                                        .post(imMessageSetList.get(0));
                                            }
                                        }
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            KLog.e("zzc", "getUserGroupInfos() onError=" + msg);
                        }
                    });
        }
    }

    /**
     * 更新会话消息内容
     */
    public void simCustomMessageToImMessageSet(SimCustomMessage simCustomMessage, ImCommCallback<ImMessageSet> callback) {
        // Builds a conversation-list row from one incoming message, fills its preview through
        // setImMessageSetContent, then adds the peer's or group's name, avatar and notification
        // settings. With App.IsOpenUserCntFlag() on, it reads only ChatMemCache and returns the
        // row even when nothing is cached. With the flag off, it queries the server and reports
        // null when that lookup fails.
        if (!App.IS_LOGIN) {
            callback.onResult(null);
            return;
        }
        ImMessageSet messageSet = new ImMessageSet();
        messageSet.setLastMsgId(simCustomMessage.getMsgId());
        messageSet.setMsgType(simCustomMessage.getGroupType());//会话类型
        messageSet.setFromUid(simCustomMessage.getFromId());//会话发送人ID

        // A message count of zero marks the row as read.
        messageSet.setReadFlag(simCustomMessage.getMessageCount() == 0 ? true : false);//是否已读
        // msgId doubles as the millisecond send time, and a missing msgId falls back to now.
        // orderTime is always the current time, so the row sorts as the newest entry.
        if (simCustomMessage.getMsgId() == null) {
            messageSet.setSendTime(new Date());//时间戳
        } else {
            messageSet.setSendTime(new Date(simCustomMessage.getMsgId()));//时间戳
        }
        messageSet.setOrderTime(new Date());//排序的时间戳
        messageSet.setUpdateTime(simCustomMessage.getMsgId());//更新时间戳

        messageSet.setSimAccount(simCustomMessage.getSimAccount());//会话id
        messageSet.setSecurityType(simCustomMessage.getSecurityType());//加密类型 0 普通 1 加密
        messageSet.setSimPacketId(simCustomMessage.getPacketId());

        messageSet.setIsAt(simCustomMessage.getIsAt());
        if (messageSet.getMsgType().equals(ImMessageSet.MsgType.MsgTypeSingle)) {
            String uuidSession;
            if (!StringUtils.isTrimEmpty(simCustomMessage.getUuid())) {
                uuidSession = simCustomMessage.getUuid();
            } else if (App.Uuid().equals(simCustomMessage.getFromId())) {
                uuidSession = simCustomMessage.getReceiverUserId();
                if (!StringUtils.isTrimEmpty(simCustomMessage.getToId()) && !"null".equals(simCustomMessage.getToId())) {
                    uuidSession = simCustomMessage.getToId();
                }
            } else {
                uuidSession = simCustomMessage.getFromId();
            }
            messageSet.setUuid(uuidSession);
        } else {
            messageSet.setUuid(simCustomMessage.getGroupKey());
        }

        // The unread count is forced to 0 when this uuid equals ImNowTalkingUUID, the conversation
        // currently open. Otherwise it is the message count.
        if (messageSet.getUuid().equals(App.instance().ImNowTalkingUUID)) {
            messageSet.setUnReadNum(0);//未读消息数量
        } else {
            messageSet.setUnReadNum(simCustomMessage.getMessageCount());//未读消息数量
        }


        // Security type 1 replaces the preview with a fixed secret-chat string. The type is still
        // copied, so the row keeps its message type.
        if (simCustomMessage.getSecurityType() == 1) {
            // 加密消息显示“加密聊天”
            messageSet.setType(simCustomMessage.getType());
            messageSet.setMsgContent(context.getString(R.string.chat_msg_secret_chat));
        } else {
            // 普通消息
            setImMessageSetContent(messageSet, simCustomMessage);
        }

        messageSet.setSelect(false);
        messageSet.setDefault(false);

        if (messageSet.getMsgType().equals(ImMessageSet.MsgType.MsgTypeSingle)) {

            if (App.IsOpenUserCntFlag()) {
                CachedContact cachedContact = ChatMemCache.getContact(messageSet.getUuid());
                if (cachedContact != null) {
                    messageSet.setName(cachedContact.getName());
                    messageSet.setAvatar(cachedContact.getAvator());
                    messageSet.setNoDisturb(cachedContact.getNoDisturb());
                    // onTop is converted through its text form into the long the row stores.
                    messageSet.setOnTop(Long.parseLong(cachedContact.getOnTop().toString()));
                    messageSet.setNotifyType(cachedContact.getNotifyType());
                    callback.onResult(messageSet);
                } else {
                    callback.onResult(messageSet);
                }
            } else {
                getImContactByUuidToApi(messageSet.getUuid(), content -> {
                    if (content != null) {
                        messageSet.setName(content.getName());
                        messageSet.setAvatar(content.getAvator());
                        messageSet.setNoDisturb(content.getNoDisturb());
                        messageSet.setOnTop(Long.parseLong(content.getOnTop().toString()));
                        messageSet.setNotifyType(content.getNotifyType());
                        callback.onResult(messageSet);
                    } else {
                        callback.onResult(null);
                    }
                });
            }

        } else {

            if (App.IsOpenUserCntFlag()) {
                CachedGroup cachedGroup = ChatMemCache.getGroup(messageSet.getUuid());
                if (cachedGroup != null) {
                    messageSet.setName(cachedGroup.getName());
                    messageSet.setAvatar(cachedGroup.getAvator());
                    messageSet.setNoDisturb(cachedGroup.getNoDisturb());
                    messageSet.setOnTop(Long.parseLong(cachedGroup.getOnTop().toString()));
                    // Group rows get an empty notifyType. The group-only fields below come from
                    // the cached group.
                    messageSet.setNotifyType("");

                    messageSet.setGroupPosition(cachedGroup.getGroupPosition());
                    messageSet.setGroupType(cachedGroup.getType());
                    messageSet.setIsBigFlg(cachedGroup.getIsBigFlg());
                    messageSet.setIsForbidden(cachedGroup.getIsForbidden());
                    messageSet.setIsForbiddenSys(cachedGroup.getIsForbiddenSys());

                    callback.onResult(messageSet);
                } else {
                    callback.onResult(messageSet);
                }
            } else {
                getImGroupByUuidToApi(messageSet.getUuid(), content -> {
                    if (content != null) {
                        messageSet.setName(content.getName());
                        messageSet.setAvatar(content.getAvator());
                        messageSet.setNoDisturb(content.getNoDisturb());
                        messageSet.setOnTop(Long.parseLong(content.getOnTop().toString()));
                        messageSet.setNotifyType("");

                        messageSet.setGroupPosition(content.getGroupPosition());
                        messageSet.setGroupType(content.getType());
                        messageSet.setIsBigFlg(content.getIsBigFlg());
                        messageSet.setIsForbidden(content.getIsForbidden());
                        messageSet.setIsForbiddenSys(content.getIsForbiddenSys());
                        callback.onResult(messageSet);
                    } else {
                        callback.onResult(null);
                    }
                });
            }

        }
    }

    /**
     * Writes the preview text shown in the conversation list for one message. It first copies the
     * message type. System senders with a type above 100 are handled by the early block and
     * return, and every other message is handled by type in the switch. A few branches set the
     * text later, from an asynchronous name lookup.
     */
    public void setImMessageSetContent(ImMessageSet messageSet, SimCustomMessage simCustomMessage) {
        KLog.e("zzc", "----------simCustomMessage---------" + simCustomMessage);

        messageSet.setType(simCustomMessage.getType());
        // For these system messages the extra title wins. Failing that, the preview is "category:
        // title" when both map values are present; when only the title exists, it becomes an empty
        // string. For example, category "Leave" and title "Annual" give "Leave: Annual". Messages
        // without an extra block or content keep no preview.
        if (simCustomMessage.getFromId() != null && simCustomMessage.getFromId().contains("system") && simCustomMessage.getType() > 100) {
            if (simCustomMessage.getExtra1() != null) {
                if (simCustomMessage.getExtra1().getContent() != null) {

                    if (simCustomMessage.getFromId().contains("system")) {
                        if (!StringUtils.isEmpty(simCustomMessage.getExtra1().getTitle())) {
                            messageSet.setMsgContent(simCustomMessage.getExtra1().getTitle());
                        } else {
                            Map map = simCustomMessage.getExtra1().getContent();
                            if (map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                                String msgContent = "";
                                if (!StringUtils.isEmpty((String) map.get("msgCategory"))) {
                                    msgContent = map.get("msgCategory") + ": " + map.get("msgTitle");
                                }
                                messageSet.setMsgContent(msgContent);
                            }
                        }


                    } else {
                        Map map = simCustomMessage.getExtra1().getContent();
                        if (map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                            messageSet.setMsgContent(!StringUtils.isEmpty((String) map.get("msgCategory")) ? "[" + map.get("msgCategory") + "] " + map.get("msgTitle") : "");
                        }
                    }

                }
            }
            return;
        }

        switch (simCustomMessage.getType()) {
            // Type 0 carries a receipt as a JSON payload. Only receipt type 4 with status 6
            // changes the row: it becomes a revoke notice, and the row type is switched to 9. A
            // count above 1 uses the numbered string, so count 3 is formatted into it. A missing
            // count reads as 0 and gives the single-message text.
            case 0: {
                ReceiptMsgBean bean = new ReceiptMsgBean();
                JSONObject object = JSON.parseObject(simCustomMessage.getPayload());
                bean.setType(object.getIntValue("type"));
                if (bean.getType() == 4) {
                    bean.setChatId(object.getString("chatId"));
                    bean.setStatus(object.getIntValue("status"));
                    bean.setMsgIds(object.getObject("msgIds", List.class));

                    if (bean.getStatus() == 6) { // 撤回消息
                        int num = object.containsKey("count") ? object.getIntValue("count") : 0;
                        String revoke;
                        if (num > 1) {
                            revoke = String.format(context.getString(R.string.chat_revoke_message_num), num);
                        } else {
                            revoke = context.getString(R.string.chat_revoke_a_message);
                        }
                        // My own revokes are prefixed with the "you" string. Other senders get
                        // their quoted name once getImContactByUuid answers, or the bare notice if
                        // no contact is found.
                        if (simCustomMessage.getFromId().equals(App.Uuid())) {
                            messageSet.setMsgContent(context.getString(R.string.common_you) + revoke);
                        } else {
                            getImContactByUuid(simCustomMessage.getFromId(), content -> {
                                if (content != null) {
                                    messageSet.setMsgContent("\"" + content.getName() + "\" " + revoke);
                                } else {
                                    messageSet.setMsgContent(revoke);
                                }
                            });
                        }
                        messageSet.setType(9);
                    }
                }
            }
            break;
            // Types 30 and 100 show the payload as is, and a blank payload becomes an empty
            // preview.
            case 30:
            case 100: {
                String text = simCustomMessage.getPayload();
                messageSet.setMsgContent(StringUtils.isTrimEmpty(text) ? "" : text);
            }
            break;
            case 2:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_image) + "]");
                break;
            case 3:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_audio) + "]");
                break;
            case 4: {
                // File previews append the file name after the file label when the extra block has
                // one.
                SimCustomMessage.Extra extra1_file = simCustomMessage.getExtra1();
                if (extra1_file != null && !StringUtils.isEmpty(extra1_file.getName())) {
                    messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_file) + "] " + extra1_file.getName());
                } else {
                    messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_file) + "]");
                }
            }
            break;
            case 5:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_folder) + "]");
                break;
            case 6:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_video) + "]");
                break;
            case 7:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_location) + "]");
                break;
            case 8:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_confirm) + "]");
                break;
            case 9:
                messageSet.setMsgContent(simCustomMessage.getPayload());
                break;
            case 102:
            case 112: {
                try {
                    // Type 102 starts from the bill label and 112 from the document label. A title
                    // from the extra content can then replace it: system senders use the extra
                    // title or "category: title", other senders use "[category] title". If the
                    // category is missing, or an exception is thrown, the label stays.
                    String title = 102 == simCustomMessage.getType() ? "[" + context.getString(R.string.chat_msg_type_bill) : "[" + context.getString(R.string.chat_msg_type_document);
                    messageSet.setMsgContent(title + "]");

                    if (simCustomMessage.getExtra1() != null && simCustomMessage.getExtra1().getContent() != null) {
                        if (simCustomMessage.getFromId().contains("system")) {
                            if (!StringUtils.isEmpty(simCustomMessage.getExtra1().getTitle())) {
                                messageSet.setMsgContent(simCustomMessage.getExtra1().getTitle());
                            } else {
                                Map map = simCustomMessage.getExtra1().getContent();
                                if (map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                                    if (!StringUtils.isEmpty((String) map.get("msgCategory"))) {
                                        String titleMsg = map.get("msgCategory") + ": " + map.get("msgTitle");
                                        messageSet.setMsgContent(titleMsg);
                                    }
                                }
                            }

                        } else {
                            Map map = simCustomMessage.getExtra1().getContent();
                            if (map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                                if (!StringUtils.isEmpty((String) map.get("msgCategory"))) {
                                    String titleMsg = "[" + map.get("msgCategory") + "] " + map.get("msgTitle");
                                    messageSet.setMsgContent(titleMsg);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                }
            }
            break;
            case 13:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_merge) + "]");
                break;
            case 14: {
                SimCustomMessage.Extra extra = simCustomMessage.getExtra1();
                if (extra != null) {
                    if (simCustomMessage.getFromId().equals(App.Uuid())) {
                        messageSet.setMsgContent(String.format(context.getString(R.string.chat_you_recommend), extra.getUname()));
                    }else {
                        messageSet.setMsgContent(String.format(context.getString(R.string.chat_recommend_to_you), extra.getUname()));
                    }
                }
            }
            break;
            case 16: {
                String content = simCustomMessage.getPayload();
                messageSet.setMsgContent(StringUtils.isTrimEmpty(content) ? "" : content);
            }
            break;
            case 17: {
                String emoji = simCustomMessage.getPayload();
                if (StringUtils.isTrimEmpty(emoji)) {
                    messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_emoji) + "]");
                } else {
                    messageSet.setMsgContent(emoji);
                }
            }
            break;
            case 18:
                // Mixed text-and-image messages use the summary built by getMixedMessageSummary.
                messageSet.setMsgContent(getMixedMessageSummary(simCustomMessage));
                break;
            case 20:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_video_call) + "]");
                break;
            case 21:
                messageSet.setMsgContent("[" + context.getString(R.string.chat_msg_type_audio_call) + "]");
                break;
            case 22:
                // Group-call notices start from the payload text. Inner type 38 replaces it with
                // the call-created string plus the caller's name, and inner types 40 and 48
                // replace it with the call-ended string. Any other inner type keeps the payload.
                messageSet.setMsgContent(simCustomMessage.getPayload());

                switch (simCustomMessage.getExtra1().getType()) {
                    case 38:
                        if (ChatVersionManager.isHasV515Flag()) {
                            // With the V515 flag on, the caller's name comes from the group name
                            // lookup. That lookup ends with an empty string when nothing is found,
                            // and the formatted text is then built with that empty name.
                            getGroupContactName(simCustomMessage.getFromId(), messageSet.getUuid(), null,
                                    result -> messageSet.setMsgContent(String.format(context.getString(R.string.chat_msg_type_group_call_create), result)));
                        } else {
                            getImContactByUuid(simCustomMessage.getFromId(), imContact -> {
                                String result;
                                if (imContact != null) {
                                    result = imContact.getName();
                                } else {
                                    result = context.getString(R.string.chat_msg_type_group);
                                }
                                messageSet.setMsgContent(String.format(context.getString(R.string.chat_msg_type_group_call_create), result));
                            });
                        }
                        break;
                    case 40:
                    case 48:
                        messageSet.setMsgContent(context.getString(R.string.chat_msg_type_group_call_end));
                        break;
                }

                break;
            case 15:  // 消息卡片
            case 101:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 113:
            case 114:
                // Message cards and these OA notice types share one rule. System senders use the
                // extra title or "category: title". Other senders need both a category and a title
                // and show "[category] title"; a title without a category gives an empty preview.
                // Without extra content the preview is left unset.
                if (simCustomMessage.getExtra1() != null && simCustomMessage.getExtra1().getContent() != null) {
                    if (simCustomMessage.getFromId().contains("system")) {
                        if (!StringUtils.isEmpty(simCustomMessage.getExtra1().getTitle())) {
                            messageSet.setMsgContent(simCustomMessage.getExtra1().getTitle());
                        } else {
                            Map map = simCustomMessage.getExtra1().getContent();
                            if (map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                                String msgContent = "";
                                if (!StringUtils.isEmpty((String) map.get("msgCategory"))) {
                                    msgContent = map.get("msgCategory") + ": " + map.get("msgTitle");
                                }
                                messageSet.setMsgContent(msgContent);
                            }
                        }
                    } else {
                        Map map = simCustomMessage.getExtra1().getContent();
                        if (map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                            messageSet.setMsgContent(!StringUtils.isEmpty((String) map.get("msgCategory")) ? "[" + map.get("msgCategory") + "] " + map.get("msgTitle") : "");
                        }
                    }
                }

                break;
            default:
                // All other types, plain text included, show the payload with emoji codes
                // converted for the app language. A type-1 message whose extra data is markdown is
                // first reduced to its plain preview through QaMarkdown.
                String msg = simCustomMessage.getPayload();
                if (StringUtils.isTrimEmpty(msg)) {
                    msg = "";
                }

                messageSet.setMsgContent(EmojiUtils.getEmoji2Language(simCustomMessage.getType() == 1 && QaMarkdown.isMarkdown(simCustomMessage.getExtraData()) ? QaMarkdown.preview(msg) : msg, App.language()).toString());

                // 如果有@我的角标
                if (simCustomMessage.getGroupType() == 1
                        && !simCustomMessage.getFromId().equals(App.Uuid())
                        && !StringUtils.isTrimEmpty(simCustomMessage.getAlts())) {
                    List<String> alts ;
                    // alts may arrive as a JSON array or as comma-separated ids, and both forms
                    // become a list. A match on "all" or on my own uuid sets the badge only when
                    // the message is not already stored, so processing a saved message again does
                    // not raise it again.
                    if (simCustomMessage.getAlts().startsWith("[")) {
                        alts = JsonUtil.jsonToList(simCustomMessage.getAlts(), String.class);
                        if (alts.contains("all") || alts.contains(App.Uuid())) {
                            ImGroupMessageRepository imGroupMessageRepository = new ImGroupMessageRepository(context);
                            ImGroupMessage msgDB = imGroupMessageRepository.searchImMessage(messageSet.getUuid(), simCustomMessage.getMsgId());
                            if (msgDB == null) {
                                messageSet.setHasAtMe(true);
                            }
                        }
                    } else {
                        alts = Arrays.asList(simCustomMessage.getAlts().split(","));
                        if (alts.contains("all") || alts.contains(App.Uuid())) {
                            ImGroupMessageRepository imGroupMessageRepository = new ImGroupMessageRepository(context);
                            ImGroupMessage msgDB = imGroupMessageRepository.searchImMessage(messageSet.getUuid(), simCustomMessage.getMsgId());
                            if (msgDB == null) {
                                messageSet.setHasAtMe(true);
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * SDK接收过来的消息转换为 ImBaseMessage
     *
     * @param message SDK消息
     */
    public ImBaseMessage getSIMMessageToImMessage(SIMMessage message) {

        // Decodes the custom element's JSON into SimCustomMessage and maps it to a group or
        // private message row. It returns null when there is no element, when the JSON does not
        // parse, when msgId is missing, or when the sender filter below skips the message.
        SIMCustomElem simCustomElem = (SIMCustomElem) message.getElem();

        if (simCustomElem == null) {
            return null;
        }

        ImBaseMessage imBaseMessage = null;

        SimCustomMessage simCustomMessage = null;
        try {
            // A parse failure is swallowed and leaves simCustomMessage null, which makes the
            // method return null.
            simCustomMessage = JSON.parseObject(simCustomElem.getData(), SimCustomMessage.class);
        } catch (Exception e) {
        }

        // 本设备自己发出的消息不处理（类型16除外）
        if (simCustomMessage != null && (!App.LoginBean().getDeviceUUID().equals(simCustomMessage.getSendDeviceId())
                || !App.Uuid().equals(simCustomMessage.getFromId())
                || simCustomMessage.getType() == 16)) {

            // Passing the filter means the sender is not me, or the device id differs from this
            // device. For example, my own message sent from another device is still stored, and
            // type 16 passes regardless. A message without msgId is dropped, because msgId becomes
            // the row's message id and its send time.
            if (simCustomMessage.getMsgId() == null) {
                KLog.e("zzc", "该条数据有问题，msgId是空：" + message);
                return null;
            }

            // A message counts as a group message when groupKey is non-blank, or when ChatUtils
            // recognizes the receiver id as a group id. In the second case the receiver id is
            // copied into groupKey, so toGroupMessage reads the group from there.
            if (!StringUtils.isTrimEmpty(simCustomMessage.getGroupKey())) {
                imBaseMessage = new ImGroupMessage();
                toGroupMessage((ImGroupMessage) imBaseMessage, simCustomMessage);
            } else if (!StringUtils.isTrimEmpty(simCustomMessage.getReceiverUserId()) && ChatUtils.isGroupId(simCustomMessage.getReceiverUserId())) {
                simCustomMessage.setGroupKey(simCustomMessage.getReceiverUserId());
                imBaseMessage = new ImGroupMessage();
                toGroupMessage((ImGroupMessage) imBaseMessage, simCustomMessage);
            } else {
                imBaseMessage = new ImMessage();
                toP2PImMessage((ImMessage) imBaseMessage, simCustomMessage);
            }

            // SDK identifiers are applied after conversion: packetId is the SDK message id,
            // serialId is the SDK serial, simAccount is the session id, and the payload column
            // holds the SDK message's toString text.
            imBaseMessage.setPacketId(message.getMsgId());
            imBaseMessage.setSerialId(message.getSerialId());
            imBaseMessage.setSimAccount(message.getSessionId());
            imBaseMessage.setPayload(message.toString());

            // For private voice, file and folder messages (types 3, 4 and 5), a read flag maps to
            // HasDownload instead of HasRead. Every other message maps it to HasRead. Unread maps
            // to NotRead in both cases.
            if (ImMessageContactType.Contact.equals(imBaseMessage.getContactType()) &&
                    (simCustomMessage.getType() == 3 ||
                            simCustomMessage.getType() == 4 ||
                            simCustomMessage.getType() == 5)) {
                imBaseMessage.setStatus(message.isReaded() ? ImMessageState.HasDownload : ImMessageState.NotRead);
            } else {
                imBaseMessage.setStatus(message.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);
            }

            imBaseMessage.setPReaded(message.getPReaded());
            imBaseMessage.setPAll(message.getPAll());
            // The other party's read flag mirrors the same SDK isReaded value, and the partial
            // read counts are copied as they are.
            imBaseMessage.setOtherReadFlag(message.isReaded() ? ImMessageState.HasRead : ImMessageState.NotRead);

            // 群通话结束类消息使用结束时间作为msgId
            if (simCustomMessage.getType() == 22 &&
                    (simCustomMessage.getExtra1().getType() == 48
                            || simCustomMessage.getExtra1().getType() == 40
                            || simCustomMessage.getExtra1().getType() == 41)
            ) {
                imBaseMessage.setMsgId(simCustomMessage.getExtra1().getEndTime());
            } else {
                imBaseMessage.setMsgId(simCustomMessage.getMsgId());
            }

            // Every message converted here is given sim type 2.
            imBaseMessage.setSimType(2);
        }
        return imBaseMessage;
    }

    /**
     * 私聊消息
     *
     * @param imMessage
     * @param simCustomMessage
     */
    public void toP2PImMessage(ImMessage imMessage, SimCustomMessage simCustomMessage) {
        // Fills a private-chat row. The partner uuid is the explicit uuid if set. For my own
        // messages it is the receiver id, with toId used only when the receiver id is blank.
        // Otherwise it is the sender id. For example, a message from me with a blank
        // receiverUserId and toId "t1" gives "t1"; the text "null" in toId is ignored.
        String uuidSession;
        if (!StringUtils.isTrimEmpty(simCustomMessage.getUuid())) {
            uuidSession = simCustomMessage.getUuid();
        } else if (App.Uuid().equals(simCustomMessage.getFromId())) {
            uuidSession = simCustomMessage.getReceiverUserId();
            if (StringUtils.isTrimEmpty(uuidSession) && !StringUtils.isTrimEmpty(simCustomMessage.getToId()) && !"null".equals(simCustomMessage.getToId())) {
                uuidSession = simCustomMessage.getToId();
            }
        } else {
            uuidSession = simCustomMessage.getFromId();
        }
        imMessage.setUuid(uuidSession);
        imMessage.setNeedMessageList(true);

        // 消息类型
        imMessage.setType(simCustomMessage.getType());

        // 消息时间戳
        if (simCustomMessage.getMsgId() == null) {
            // A missing msgId is replaced with the current time on the source object itself, so
            // later readers of simCustomMessage see the same value.
            simCustomMessage.setMsgId(new Date().getTime());
        }
        imMessage.setSendTime(new Date(simCustomMessage.getMsgId()));

        // 是否发送的消息
        if (simCustomMessage.getRealSender() == null) {
            // A realSender marks the message as received even when the from id is mine. Only
            // messages without one are compared with my uuid.
            if (App.Uuid().equals(simCustomMessage.getFromId())) {
                imMessage.setIsSenderFlag(ImMessageOrientation.Send);
            } else {
                imMessage.setIsSenderFlag(ImMessageOrientation.Receive);
            }
        } else {
            imMessage.setIsSenderFlag(ImMessageOrientation.Receive);
        }

        // 非文本消息的payload为文件key
        if (simCustomMessage.getType() != 1 && !StringUtils.isEmpty(simCustomMessage.getPayload())) {
            // setMessageContent later sets this key back to null for type 18, whose payload is
            // text.
            imMessage.setFileKey(simCustomMessage.getPayload());
        }

        String fromId = simCustomMessage.getFromId();
        imMessage.setFromId(fromId);

        // System senders with type 100 or above take their content from the extra block. The extra
        // title is used first; failing that, "category: title" when both are set, or an empty
        // string when only the title is set. The OA message id and update flag are copied too.
        // Exceptions are swallowed, leaving whatever was already set.
        if(fromId.contains("system") && simCustomMessage.getType() >= 100) {
            Map map = null;
            try {
                if (simCustomMessage.getExtra1() != null) {
                    if (simCustomMessage.getExtra1().getContent() != null) {
                        map = simCustomMessage.getExtra1().getContent();
                    }

                    imMessage.setOaMsgId(simCustomMessage.getExtra1().getMsgId());
                    imMessage.setUpdateFlag(simCustomMessage.getExtra1().getUpdateFlag());

                    imMessage.setContent(simCustomMessage.getExtra1().getTitle());
                }

                if (StringUtils.isEmpty(imMessage.getContent()) && map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                    String titleMsg = "";
                    if (!StringUtils.isEmpty((String) map.get("msgCategory"))) {
                        titleMsg = map.get("msgCategory") + ": " + map.get("msgTitle");
                    }
                    imMessage.setContent(titleMsg);
                }
            } catch (Exception e) {
            }

        } else {
            setMessageContent(imMessage, simCustomMessage);
        }

        imMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);

        // 默认未待办
        imMessage.setIsTraceWait("0");
        // 扩展字段
        imMessage.setExtraData(simCustomMessage.getExtraData());
        // The extra block supplies the delay time. For senders whose id contains "system102", a
        // msgStatus equal to the fixed pending-status text sets the waiting-task flag to "1"
        // instead of the default "0".
        if (simCustomMessage.getExtra1() != null) {
            imMessage.setDelayTime(simCustomMessage.getExtra1().getDelayTime());

            if (fromId.contains("system102")) {
                try {
                    Map<String, Object> map = simCustomMessage.getExtra1().getContent();
                    if (map != null && !StringUtils.isTrimEmpty((String) map.get("msgStatus"))) {
                        String msgStatus = (String) map.get("msgStatus");
                        if ("待办理".equals(msgStatus)) {
                            imMessage.setIsTraceWait("1");
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
        imMessage.setContactType(ImMessageContactType.Contact);

        // 消息保存时间戳
        if (simCustomMessage.getPushTime() != null) {
            // The save timestamp is the push time as a millisecond string. Without a push time it
            // stays unset.
            imMessage.setMessageSaveTimestamp("" + new Date(simCustomMessage.getPushTime()).getTime());
        }

        imMessage.setUpdateFlg(simCustomMessage.getUpdateFlg());
        // The group and message extra maps are stored as JSON text only when non-empty, and
        // realSender is stored whenever present.
        if (simCustomMessage.getGroupExtra() != null && !simCustomMessage.getGroupExtra().isEmpty()) {
            imMessage.setGroupExtra(JSON.toJSONString(simCustomMessage.getGroupExtra()));
        }
        if (simCustomMessage.getMsgExtra() != null && !simCustomMessage.getMsgExtra().isEmpty()) {
            imMessage.setMsgExtra(JSON.toJSONString(simCustomMessage.getMsgExtra()));
        }
        if (simCustomMessage.getRealSender() != null) {
            imMessage.setRealSender(JSON.toJSONString(simCustomMessage.getRealSender()));
        }
        imMessage.setSame(simCustomMessage.isSame());
    }

    /**
     * 群聊消息
     *
     * @param groupMessage
     * @param simCustomMessage
     */
    public void toGroupMessage(ImGroupMessage groupMessage, SimCustomMessage simCustomMessage) {
        // Fills a group-chat row. Type-0 receipts stop right after the sender id is set, leaving
        // every other field at its default.
        groupMessage.setFromId(simCustomMessage.getFromId());
        if (simCustomMessage.getType() == 0) return;

        groupMessage.setFromId(simCustomMessage.getFromId());

        groupMessage.setType(simCustomMessage.getType());
        groupMessage.setNeedMessageList(true);
        groupMessage.setUuid(simCustomMessage.getGroupKey());

        // 群聊@人员，保存为 toJson(List)
        if (!StringUtils.isTrimEmpty(simCustomMessage.getAlts())) {
            // The stored alts are always a JSON list. An array string is kept as is, "u1,u2"
            // becomes ["u1","u2"], and missing alts become "[]".
            if (simCustomMessage.getAlts().startsWith("[")) {
                groupMessage.setAlts(simCustomMessage.getAlts());
            } else {
                String[] altsAry = simCustomMessage.getAlts().split(",");
                groupMessage.setAlts(JsonUtil.instance().getGson().toJson(Arrays.asList(altsAry)));
            }
        } else {
            groupMessage.setAlts("[]");
        }

        // imAlts, when present, is stored in the domain field.
        if (!StringUtils.isTrimEmpty(simCustomMessage.getImAlts())) {
            groupMessage.setDomain(simCustomMessage.getImAlts());
        }

        groupMessage.setDeliveryState(ImMessageDeliverStatus.HasSend);

        // 非文本消息的payload为文件key
        if (simCustomMessage.getType() != 1 && !StringUtils.isEmpty(simCustomMessage.getPayload())) {
            groupMessage.setFileKey(simCustomMessage.getPayload());
        }

        // Group-call messages (type 22) whose extra lacks a group id get the group key written
        // into both extra forms. extraData is then re-serialized, so the stored JSON includes it.
        if (simCustomMessage.getExtra1() != null && simCustomMessage.getExtra() != null &&
                simCustomMessage.getType() == 22 &&
                StringUtils.isEmpty(simCustomMessage.getExtra1().getGroupId())) {
            // 群通话时 增加groupId
            simCustomMessage.getExtra().put("groupId", simCustomMessage.getGroupKey());
            simCustomMessage.getExtra1().setGroupId(simCustomMessage.getGroupKey());
            simCustomMessage.setExtraData(JSON.toJSONString(simCustomMessage.getExtra()));
        }
        // 扩展字段
        groupMessage.setExtraData(simCustomMessage.getExtraData());

        // 群聊
        groupMessage.setContactType(ImMessageContactType.Group);

        // 是否发送的消息
        if (simCustomMessage.getRealSender() != null) {
            groupMessage.setIsSenderFlag(ImMessageOrientation.Receive);
        } else if (App.Uuid().equals(simCustomMessage.getFromId())) {
            groupMessage.setIsSenderFlag(ImMessageOrientation.Send);
        } else {
            groupMessage.setIsSenderFlag(ImMessageOrientation.Receive);
        }

        // There is no msgId fallback here, unlike the private path. getSIMMessageToImMessage has
        // already dropped messages without one.
        groupMessage.setSendTime(new Date(simCustomMessage.getMsgId()));

        // 消息保存时间
        long curTime = System.currentTimeMillis();
        // The save timestamp is the local clock at conversion time, not the server push time used
        // for private messages.
        groupMessage.setMessageSaveTimestamp("" + curTime);

        // Same system-sender content rule as toP2PImMessage: extra title, else "category: title",
        // else an empty string when only the title is set.
        if (simCustomMessage.getFromId().contains("system") && simCustomMessage.getType() >= 100) {
            Map map = null;
            try {
                if (simCustomMessage.getExtra1() != null) {
                    if (simCustomMessage.getExtra1().getContent() != null) {
                        map = simCustomMessage.getExtra1().getContent();
                    }
                    groupMessage.setOaMsgId(simCustomMessage.getExtra1().getMsgId());
                    groupMessage.setUpdateFlag(simCustomMessage.getExtra1().getUpdateFlag());

                    groupMessage.setContent(simCustomMessage.getExtra1().getTitle());
                }

                if (StringUtils.isEmpty(groupMessage.getContent()) && map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))) {
                    String titleMsg = "";
                    if (!StringUtils.isEmpty((String) map.get("msgCategory"))) {
                        titleMsg = map.get("msgCategory") + ": " + map.get("msgTitle");
                    }
                    groupMessage.setContent(titleMsg);
                }
            } catch (Exception e) {
            }

        } else {
            setMessageContent(groupMessage, simCustomMessage);
        }

        // Same delay time and pending-status handling as the private path; without a match, the
        // waiting flag keeps the row's default.
        if (simCustomMessage.getExtra1() != null) {
            groupMessage.setDelayTime(simCustomMessage.getExtra1().getDelayTime());

            if (simCustomMessage.getFromId().contains("system102")) {
                try {
                    Map<String, Object> map = simCustomMessage.getExtra1().getContent();
                    if (map != null && !StringUtils.isTrimEmpty((String) map.get("msgStatus"))) {
                        String msgStatus = (String) map.get("msgStatus");
                        if ("待办理".equals(msgStatus)) {
                            groupMessage.setIsTraceWait("1");
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        groupMessage.setUpdateFlg(simCustomMessage.getUpdateFlg());
        if (simCustomMessage.getGroupExtra() != null && !simCustomMessage.getGroupExtra().isEmpty()) {
            groupMessage.setGroupExtra(JSON.toJSONString(simCustomMessage.getGroupExtra()));
        }
        if (simCustomMessage.getMsgExtra() != null && !simCustomMessage.getMsgExtra().isEmpty()) {
            groupMessage.setMsgExtra(JSON.toJSONString(simCustomMessage.getMsgExtra()));
        }
        if (simCustomMessage.getRealSender() != null) {
            groupMessage.setRealSender(JSON.toJSONString(simCustomMessage.getRealSender()));
        }
        groupMessage.setSame(simCustomMessage.isSame());
    }

    /**
     * 生成混合消息摘要
     * @param simCustomMessage Server端传过来的消息对象
     * @return 图文消息摘要
     */
    private String getMixedMessageSummary(SimCustomMessage simCustomMessage) {
        // With mixed info, LocalMixedMessage.fromServer combines the payload and the layout;
        // without it, the payload is treated as plain text. Either way the summary comes from
        // LocalMixedMessage.summary.
        String summary;
        if (simCustomMessage.getMixedInfo() != null) {
            LocalMixedMessage localMixedMessage = LocalMixedMessage.fromServer(simCustomMessage.getPayload(), simCustomMessage.getMixedInfo());
            summary = localMixedMessage.summary();
        } else {
            LocalMixedMessage localMixedMessage = new LocalMixedMessage();
            localMixedMessage.text = simCustomMessage.getPayload();
            summary = localMixedMessage.summary();
        }
        return summary;
    }

    /**
     * 服务器消息内容和类型设置消息内容
     */
    public void setMessageContent(ImBaseMessage imMessage, SimCustomMessage simCustomMessage) {

        // markDown消息
        if (Integer.valueOf(1).equals(imMessage.getType())) {
            // QaStreamManager.finish is called for every type-1 message, markdown or not. Markdown
            // keeps the raw payload; other type-1 text goes on to the default branch.
            QaStreamManager.finish(imMessage.getUuid(), simCustomMessage.getExtraData());

            if (QaMarkdown.isMarkdown(simCustomMessage.getExtraData())) {
                // markDown消息只设置原文内容
                imMessage.setContent(simCustomMessage.getPayload() != null ? simCustomMessage.getPayload() : "");
                return;
            }
        }

        switch (imMessage.getType()) {
            // Reply ids arrive as strings, and blank ones read as 0. Both are parsed before
            // parentMsgId is assigned, so a bad root id also leaves the parent at 0. For example,
            // parent "123" with root "abc" stores 0 and 0, while "123" with "45" stores 123 and
            // 45.
            case 11: { // 回复消息
                imMessage.setContent(simCustomMessage.getPayload());
                if (simCustomMessage.getReplyInfo() != null) {
                    String parentMsgID = simCustomMessage.getReplyInfo().getParentMsgID();
                    String rootMsgID = simCustomMessage.getReplyInfo().getRootMsgID();

                    long parentMsgId = 0;
                    long rootMsgId = 0;
                    try {
                        long parentId = Long.parseLong(StringUtils.isTrimEmpty(parentMsgID) ? "0" : parentMsgID);
                        rootMsgId = Long.parseLong(StringUtils.isTrimEmpty(rootMsgID) ? "0" : rootMsgID);
                        parentMsgId = parentId;
                    } catch (Exception e) {
                    }

                    imMessage.setReplyParentMsgId(parentMsgId);
                    imMessage.setReplyRootMsgId(rootMsgId);

                    // 解析parentExtra
                    if (simCustomMessage.getReplyInfo().getParentType() == 13) {
                        Map<String, Object> parentExtra = simCustomMessage.getReplyInfo().getParentExtra();
                        if (parentExtra != null && parentExtra.containsKey("toName")) {
                            simCustomMessage.getReplyInfo().setParentPayload((String) parentExtra.get("toName"));
                        }
                    }

                    imMessage.setReplyInfo(JsonUtil.instance().getGson().toJson(simCustomMessage.getReplyInfo()));
                }
            }
            break;
            case 30:
            case 100: {
                String text = simCustomMessage.getPayload();
                imMessage.setContent(StringUtils.isTrimEmpty(text) ? "" : text);
            }
            break;
            case 102:
            case 112: {
                try {
                    imMessage.setContent((102 == imMessage.getType() ? "[" + context.getString(R.string.chat_msg_type_bill) : "[" + context.getString(R.string.chat_msg_type_document)) + "]");

                    if (simCustomMessage.getExtra1() != null && simCustomMessage.getExtra1().getContent() != null) {
                        Map map = simCustomMessage.getExtra1().getContent();
                        if (map != null && !StringUtils.isEmpty((String) map.get("msgTitle"))
                                && !StringUtils.isEmpty((String) map.get("msgCategory"))) {
                            imMessage.setContent("[" + map.get("msgCategory") + "] " + map.get("msgTitle"));
                        }
                    }
                } catch (Exception e) {
                }
            }
            break;
            // A merged-forward message stores its merge info as JSON in the reply column. A group
            // target shows the group-chat label. Otherwise the content names up to two distinct
            // people from the merged items: toNames A, A, B give A, then the "and" string, then B,
            // and a single name gives just that name.
            case 13: {
                imMessage.setContent("[" + context.getString(R.string.chat_msg_type_merge) + "]");
                if (simCustomMessage.getMergeInfo() != null) {
                    String mergeInfo = JsonUtil.instance().getGson().toJson(simCustomMessage.getMergeInfo());
                    imMessage.setReplyInfo(mergeInfo);

                    if (ChatUtils.isGroupId(simCustomMessage.getMergeInfo().getToId())) {
                        imMessage.setContent(context.getString(R.string.chat_msg_type_group_chat));
                    } else {
                        String firstName = "";
                        String secondName = "";
                        if (simCustomMessage.getMergeInfo().getData() != null && simCustomMessage.getMergeInfo().getData().size() > 0) {

                            for (ImMergeParam.GroupMergeSonEntity son : simCustomMessage.getMergeInfo().getData()) {
                                // The first non-blank name is kept. The loop stops as soon as a
                                // second, different name appears.
                                if (StringUtils.isTrimEmpty(firstName)) {
                                    firstName = son.getToName();
                                } else if (!firstName.equals(son.getToName())) {
                                    secondName = son.getToName();
                                }

                                if (!StringUtils.isTrimEmpty(secondName)) {
                                    break;
                                }
                            }
                        }
                        String msgContent = firstName;
                        if (!StringUtils.isTrimEmpty(secondName) && !secondName.equals(msgContent)) {
                            msgContent += context.getString(R.string.chat_msg_type_group_chat_and) + secondName;
                        }
                        imMessage.setContent(msgContent);
                    }
                }
            }
            break;
            case 14:
                imMessage.setContent("[" + context.getString(R.string.chat_msg_type_friend_card) + "]");
                break;
            case 2:
                imMessage.setContent("[" + context.getString(R.string.chat_msg_type_image) + "]");
                break;
            case 3:
                imMessage.setContent("[" + context.getString(R.string.chat_msg_type_audio) + "]");
                break;
            case 6:
                imMessage.setContent("[" + context.getString(R.string.chat_msg_type_video) + "]");
                break;
            case 4: {

                SimCustomMessage.Extra extra = simCustomMessage.getExtra1();
                if (extra != null && !StringUtils.isEmpty(extra.getName())) {
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_file) + "] " + extra.getName());
                } else {
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_file) + "]");
                }
            }
            break;

            case 5: {
                SimCustomMessage.Extra extra = simCustomMessage.getExtra1();
                if (extra != null && !StringUtils.isEmpty(extra.getFolder())) {
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_folder) + "] " + extra.getFolder());
                } else {
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_folder) + "]");
                }
            }
            break;

            case 7: {
                SimCustomMessage.Extra extra = simCustomMessage.getExtra1();
                if (extra != null && !StringUtils.isEmpty(extra.getLocationStreet())) {
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_location) + "] " + extra.getLocationStreet());
                } else {
                    imMessage.setContent("[" + context.getString(R.string.chat_msg_type_location) + "]");
                }
            }
            break;
            // The payload is parsed as JSON and its title becomes the content. A missing title or
            // an unparsable payload leaves the content unset.
            case 8:

                try {
                    Map map = JsonUtil.instance().getGson().fromJson(simCustomMessage.getPayload(), Map.class);
                    if (map != null && !StringUtils.isEmpty((String) map.get("title"))) {
                        imMessage.setContent((String) map.get("title"));
                    }
                } catch (Exception e) {
                }

                break;
            case 9:
                imMessage.setContent(simCustomMessage.getPayload());
                break;

            // When the card may be updated (updateFlag 1), the cached data file at <card
            // cache>/<cardId>_1.0/<variableId>/<variableId> is deleted. This is the same layout
            // getMsgCardJsonInfo writes, so the next view fetches fresh data. With no break, type
            // 15 then runs the OA branch below.
            case 15: // 消息卡片
                // 卡片允许更新时，删除本地缓存的卡片数据文件
                if (simCustomMessage.getExtra1() != null && simCustomMessage.getExtra1().getUpdateFlag() == 1) {
                    String relativeFile = StorageUtils.getMsgCardCachePath(Utils.getContext()) + File.separator + simCustomMessage.getExtra1().getCard_id() + "_1.0";
                    String singleFile = relativeFile + File.separator + simCustomMessage.getExtra1().getVariable_id();
                    singleFile = singleFile + File.separator + simCustomMessage.getExtra1().getVariable_id();
                    File file = new File(singleFile);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // 继续按OA消息设置内容
            case 50:
            case 101:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 113:
            case 114:
                // A non-empty extra title wins and returns at once. Otherwise the content comes
                // from the extra map: "[category] title", or the category alone; failing a
                // category, the link type name in the same way; failing both, the bare title. For
                // example, category "Notice" and title "Meeting" give "[Notice] Meeting".
                if (simCustomMessage.getExtra1() != null) {
                    imMessage.setOaMsgId(simCustomMessage.getExtra1().getMsgId());
                    imMessage.setUpdateFlag(simCustomMessage.getExtra1().getUpdateFlag());

                    if (!StringUtils.isEmpty(simCustomMessage.getExtra1().getTitle())) {
                        imMessage.setContent(simCustomMessage.getExtra1().getTitle());
                        return;
                    }

                    Map map = simCustomMessage.getExtra1().getContent();
                    if (map != null) {
                        if (!StringUtils.isEmpty((String) map.get("msgCategory"))) {
                            String title = StringUtils.isEmpty((String) map.get("msgTitle")) ?
                                    (String) map.get("msgCategory") : "[" + map.get("msgCategory") + "] " + map.get("msgTitle");
                            imMessage.setContent(title);
                        } else if (!StringUtils.isEmpty(simCustomMessage.getExtra1().getLinkTypeName())) {
                            String title = StringUtils.isEmpty((String) map.get("msgTitle")) ?
                                    simCustomMessage.getExtra1().getLinkTypeName() : "[" + simCustomMessage.getExtra1().getLinkTypeName() + "] " + map.get("msgTitle");
                            imMessage.setContent(title);
                        } else {
                            if (!StringUtils.isEmpty((String) map.get("msgTitle"))) {
                                imMessage.setContent((String) map.get("msgTitle"));
                            }
                        }
                    }
                }
                break;
            case 20:
            case 21: {
                // Types 20 and 21 start from the video or voice call label, which the inner call
                // state then replaces. Inner types not listed keep the label. In each pair, sender
                // flag 0 selects the first string.
                String msgCont = "";
                if (imMessage.getType() == 20) {
                    msgCont = "[" + this.context.getString(R.string.chat_input_call) + "]";
                } else {
                    msgCont = "[" + this.context.getString(R.string.chat_input_voice_call) + "]";
                }

                if (simCustomMessage.getExtra1() != null) {
                    int callType = simCustomMessage.getExtra1().getType();
                    switch (callType) {
                        case 22:
                        case 29: // 未接听
                            if (imMessage.getIsSenderFlag() == 0) {
                                msgCont = context.getString(R.string.chat_call_no_answer);
                            } else {
                                msgCont = context.getString(R.string.chat_call_not_answer);
                            }
                            break;
                        case 21:
                        case 28: // 取消
                            if (imMessage.getIsSenderFlag() == 0) {
                                msgCont = context.getString(R.string.chat_call_caller_cancel);
                            } else {
                                msgCont = context.getString(R.string.chat_call_cancel);
                            }
                            break;
                        case 36:
                        case 37: // 忙线
                            if (imMessage.getIsSenderFlag() == 0) {
                                msgCont = context.getString(R.string.chat_call_busy);
                            } else {
                                msgCont = context.getString(R.string.chat_call_line_busy);
                            }
                            break;
                        case 99: // 通话中断
                            msgCont = this.context.getString(R.string.chat_call_interrupted);
                            break;
                        case 25:
                        case 26:
                        case 32:
                        case 33: // 通话结束
                            // Duration is end time minus start time, formatted by
                            // DateUtils.getChatTime. For example, end 65000 and start 5000 give
                            // 60000 ms.
                            long callTimeLong = simCustomMessage.getExtra1().getEndTime() - simCustomMessage.getExtra1().getStartTime();
                            String callTime = DateUtils.getChatTime(callTimeLong);
                            msgCont = this.context.getString(R.string.chat_call_duration) + " " + callTime;
                            break;
                        case 24:
                        case 31: // 拒绝
                            if (imMessage.getIsSenderFlag() == 0) {
                                msgCont = this.context.getString(R.string.chat_call_declined_call);
                            } else {
                                msgCont = this.context.getString(R.string.chat_call_declined);
                            }
                            break;
                    }

                    imMessage.setContent(msgCont);

                    // 以通话发起人作为发送人
                    if (!StringUtils.isEmpty(simCustomMessage.getExtra1().getCreateUuid())) {
                        imMessage.setFromId(simCustomMessage.getExtra1().getCreateUuid());
                        if (App.Uuid().equals(simCustomMessage.getExtra1().getCreateUuid())) {
                            imMessage.setIsSenderFlag(ImMessageOrientation.Send);
                        } else {
                            imMessage.setIsSenderFlag(ImMessageOrientation.Receive);
                        }
                    }
                }
            }
            break;
            case 22:
                imMessage.setContent(simCustomMessage.getPayload());

                // Same group-call handling as the conversation preview, except that 40 and 48 use
                // the call-ended string. The name lookup for 38 may set the content after this
                // method has returned.
                switch (simCustomMessage.getExtra1().getType()) {
                    case 38:
                        if (ChatVersionManager.isHasV515Flag()) {
                            getGroupContactName(simCustomMessage.getFromId(), imMessage.getUuid(), null,
                                    result -> imMessage.setContent(String.format(context.getString(R.string.chat_msg_type_group_call_create), result)));
                        } else {
                            getImContactByUuid(simCustomMessage.getFromId(), imContact -> {
                                String result;
                                if (imContact != null) {
                                    result = imContact.getName();
                                } else {
                                    result = context.getString(R.string.chat_msg_type_group);
                                }
                                imMessage.setContent(String.format(context.getString(R.string.chat_msg_type_group_call_create), result));
                            });
                        }
                        break;
                    case 40:
                    case 48:
                        imMessage.setContent(context.getString(R.string.chat_call_ended));
                        break;
                    default:
                        // 暂不处理
                        break;
                }

                break;
            case 16: {
                String content = simCustomMessage.getPayload();
                imMessage.setContent(StringUtils.isTrimEmpty(content) ? "" : content);
                Map<String, Object> groupExtra = simCustomMessage.getGroupExtra();
                // Type 16 content is the payload. A sameId in groupExtra is copied onto the row.
                if (groupExtra != null && groupExtra.containsKey("sameId")) {
                    imMessage.setSameId((String)groupExtra.get("sameId"));
                }
            }
            break;
            case 17: {
                String emoji = simCustomMessage.getPayload();
                imMessage.setContent(StringUtils.isTrimEmpty(emoji) ? "[" + context.getString(R.string.chat_msg_type_emoji) + "]" : emoji);
            }
            break;
            case 18:
                // 图文消息不使用fileKey
                imMessage.setFileKey(null);
                imMessage.setContent(getMixedMessageSummary(simCustomMessage));
                break;
            default: {
                // This branch checks isEmpty, not isTrimEmpty, so a whitespace-only payload is
                // kept and passed to emoji conversion.
                String text = simCustomMessage.getPayload();
                if (StringUtils.isEmpty(text)) {
                    text = "";
                }
                imMessage.setContent(EmojiUtils.getEmoji2Language(text, App.language()).toString());
            }
            break;
        }
    }

    /**
     * 创建系统频道Contact
     */
    public ImContact makeSystemContact(ImSystemInfoBean imSystemInfoBean) {
        // Maps the system-channel bean to a contact keyed by muid, with the icon prefixed by
        // "system/". The contact is added to ChatMemCache before it is returned, and callers rely
        // on this when they read the cache right after saving.
        ImContact imContact = new ImContact();
        imContact.setName(imSystemInfoBean.getName());
        imContact.setUuid(imSystemInfoBean.getMuid());
        imContact.setAvatar("system/" + imSystemInfoBean.getIcon());
        imContact.setSimAccount(imSystemInfoBean.getSimAccountId());

        ChatMemCache.addContact(imContact);

        return imContact;
    }

    /**
     * 创建智能助手Contact
     */
    public ImContact makeRobotContact(ImRobotInfoBean imRobotInfoBean) {
        // Robot contacts keep the icon unchanged, unlike system contacts, and are likewise added
        // to ChatMemCache immediately.
        ImContact imContact = new ImContact();
        imContact.setUuid(imRobotInfoBean.getRobotUid());
        imContact.setName(imRobotInfoBean.getRobotName());
        imContact.setAvatar(imRobotInfoBean.getRobotIcon());
        imContact.setSimAccount(imRobotInfoBean.getSimAccountId());

        ChatMemCache.addContact(imContact);

        return imContact;
    }

    /**
     * 根据消息的serialId 判断当前消息是否被清空
     */
    public boolean isClearMessage(String uuid, String serialId, Long msgId) {
        // Decides whether a message dates from before the conversation's last clear. When the
        // clear record has a serial id, the two serial ids are compared as longs, and a parse
        // failure counts as not cleared. Otherwise msgId is compared. For example, clear serial
        // 500 hides serials 500 and 499 but not 501.
        ImClearMessage imClearMessage = imClearMessageRepository.getImClearMessageByUuid(uuid);
        if (imClearMessage != null) {
            if (!StringUtils.isEmpty(imClearMessage.getSerialId())) {
                try {
                    long clearSerialId = Long.parseLong(imClearMessage.getSerialId());
                    long currentSerialId = Long.parseLong(serialId);
                    if (currentSerialId <= clearSerialId) {
                        KLog.e("zzcccc", "当前消息的序列id 小于 记录清空里面的消息序列id 说明当前消息是被标记清空的，不存储 " + currentSerialId);
                        return true;
                    }
                } catch (Exception e) {

                }
            } else {
                if (msgId <= imClearMessage.getMsgId()) {
                    KLog.e("zzcccc", "当前消息的msg_id 小于 记录清空里面的msg_id 说明当前消息是被标记清空的，不存储 " + msgId);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 下载缩略图
     * 下载后缓存到本地，返回缓存路径
     */
    public void downloadThumbnailImage(String fileId, ServiceCallback<String> callback) {
        // The thumbnail cache path is <image cache>/<fileId>_thumbnail.jpg. A file already there,
        // as judged by FileUtils.isFileNotNull, is returned at once without a request.
        String fileString = StorageUtils.getImageCachePath(context)
                + File.separator + fileId + "_thumbnail" + ".jpg";
        if (FileUtils.isFileNotNull(fileString)) {
            callback.setResult(fileString);
            return;
        }

        imMessageNetModel.downloadThumbnail(fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        MediaType mediaType = responseBody.contentType();
                        KLog.e("zzc", "DownLoadManager onNext " + mediaType);
                        // A JSON or HTML content type is treated as a failure and gives null,
                        // since such a body is not image data.
                        if (mediaType != null && (mediaType.toString().contains("application/json")
                                || mediaType.toString().contains("text/html"))) {
                            callback.setResult(null);
                        } else {
                            try {
                                InputStream inputStream = responseBody.byteStream();
                                Bitmap bitmap = null;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = false;
                                // The bitmap is decoded here, then compressed and written on the
                                // worker pool. cacheImageToLocal posts the result to the main
                                // looper. The body is closed after decoding has consumed the
                                // stream.
                                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                cacheImageToLocal(bitmap, fileString, callback);
                            } catch (Exception e) {
                            }
                        }
                        responseBody.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下载缩略图，合并转发
     * 下载后缓存到本地，返回缓存路径
     */
    public void downloadThumbnailImageForMerge(String fileId, ServiceCallback<String> callback) {
        // Same as downloadThumbnailImage but uses the merge-forward endpoint. Both write the same
        // cache file name, so a thumbnail fetched by either is reused by the other.
        String fileString = StorageUtils.getImageCachePath(context)
                + File.separator + fileId + "_thumbnail" + ".jpg";
        if (FileUtils.isFileNotNull(fileString)) {
            callback.setResult(fileString);
            return;
        }

        imMessageNetModel.downloadThumbnailForMerge(fileId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        MediaType mediaType = responseBody.contentType();
                        KLog.e("zzc", "DownLoadManager onNext " + mediaType);
                        if (mediaType != null && (mediaType.toString().contains("application/json")
                                || mediaType.toString().contains("text/html"))) {
                            callback.setResult(null);
                        } else {
                            try {
                                InputStream inputStream = responseBody.byteStream();
                                Bitmap bitmap = null;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = false;
                                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                cacheImageToLocal(bitmap, fileString, callback);
                            } catch (Exception e) {
                            }
                        }
                        responseBody.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setResult(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 下载原图
     * 下载后缓存到本地，返回缓存路径
     */
    public void downloadOriginImage(String fileId, ServiceCallback<String> callback) {
        String fileString = StorageUtils.getImageCachePath(context) + File.separator
                + fileId + ".jpg";
        if (FileUtils.isFileNotNull(fileString)) {
            callback.setResult(fileString);
            return;
        }

        // Writes the body to <image cache>/<fileId>.jpg on an IO thread inside doOnNext. The
        // IOException for JSON or HTML bodies, and any RuntimeException from saveFile, reach
        // onError, which reports null. On success the path computed before the request is
        // reported.
        imMessageNetModel.downloadOriginImage(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody result) throws Exception {
                        MediaType mediaType = result.contentType();
                        if (mediaType != null && (mediaType.toString().contains
                                ("application/json") || mediaType.toString().contains("text/html"))){
                            throw new IOException("Unexpected content type: " + mediaType);
                        } else {
                            String path = StorageUtils.getImageCachePath(context);
                            String fileName = fileId + ".jpg";
                            saveFile(result, path, fileName);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber(new ProgressCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.setResult(fileString);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setResult(null);
                    }

                    @Override
                    public void progress(long progress, long total) {
                    }
                }));
    }

    /**
     * 下载原图，合并转发
     * 下载后缓存到本地，返回缓存路径
     */
    public void downloadOriginImageForMerge(String fileId, ServiceCallback<String> callback) {
        String fileString = StorageUtils.getImageCachePath(context) + File.separator
                + fileId + ".jpg";
        if (FileUtils.isFileNotNull(fileString)) {
            callback.setResult(fileString);
            return;
        }

        // Merge-forward variant of downloadOriginImage. It shares the same cache file name, so
        // either download serves the other.
        imMessageNetModel.downloadOriginImageForMerge(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody result) throws Exception {
                        MediaType mediaType = result.contentType();
                        if (mediaType != null && (mediaType.toString().contains
                                ("application/json") || mediaType.toString().contains("text/html"))){
                            throw new IOException("Unexpected content type: " + mediaType);
                        } else {
                            String path = StorageUtils.getImageCachePath(context);
                            String fileName = fileId + ".jpg";
                            saveFile(result, path, fileName);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber(new ProgressCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.setResult(fileString);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setResult(null);
                    }

                    @Override
                    public void progress(long progress, long total) {
                    }
                }, false));
    }

    /**
     * 下载文件
     * 下载后缓存到本地，返回缓存路径
     */
    public void downloadFile(String fileId, int msgType, String attchName, long msgId, ServiceCallback<String> callback) {
        // Directory and name depend on the type. Type 3 is audio saved as <fileId>_audio.wav. Type
        // 4 is a file inside a <fileId> subfolder, keeping the attachment name or using <fileId>
        // when it is blank. Type 6 is video saved as <fileId>.mp4. Other types use the file cache
        // root with attchName. The lookup stops at the first hit: a cached file, an old-layout
        // path when msgId is above 0, then a download.
        String path = StorageUtils.getFileCachePath(context);
        String fileName = attchName;
        if (3 == msgType) {
            path = StorageUtils.getAudioCachePath(context);
            fileName = fileId + "_audio" + ".wav";
        } else if (4 == msgType) {
            path = path + File.separator + fileId;
            if (StringUtils.isTrimEmpty(fileName)) {
                fileName = fileId + "";
            }
        } else if(6 == msgType) {
            path = StorageUtils.getVideoCachePath(context);
            fileName = fileId + ".mp4";
        }

        // A name that resolves outside the chosen directory, such as "../x", or a null name for
        // types without a default, ends with null before any file is touched.
        if (!isInsideDir(path, fileName)) {
            callback.setResult(null);
            return;
        }

        String fileString = path + File.separator + fileName;
        if (FileUtils.isFileNotNull(fileString)) {
            callback.setResult(fileString);
            return;
        }

        // 查找历史消息的旧文件路径
        if (msgId > 0) {
            // A non-empty path from StorageUtils.getOldFilePath is returned directly, without
            // downloading.
            String oldPath = StorageUtils.getOldFilePath(msgType, msgId, fileName);
            if (!StringUtils.isEmpty(oldPath)) {
                callback.setResult(oldPath);
                return;
            }
        }

        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setUrl("v1/file/" + fileId);
        fileInfo.setFileName(fileName);

        // The relative path "v1/file/<fileId>" is both the request path and the DownloadFileInfo
        // url. On success the callback receives the computed local path, not the response body.
        DownLoadManager.getInstance().load("v1/file/"
                + fileId, new ProgressCallBack<ResponseBody>(context, path, fileName, fileInfo) {

            @Override
            public void onSuccess(ResponseBody result) {
                callback.setResult(fileString);
            }

            @Override
            public void onError(Throwable e) {
                callback.setResult(null);
            }

            @Override
            public void progress(long progress, long total) {
            }
        });
    }

    /**
     * 判断文件名解析后是否位于指定目录之内
     */
    private static boolean isInsideDir(String baseDir, String fileName) {
        // Canonicalizes both paths, which resolves "." and ".." segments, and requires the target
        // to lie strictly below the base. With base "/c", the name "a/b" gives "/c/a/b" and
        // passes, while "../d" gives "/d" and fails. An IOException also returns false.
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, fileName).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载文件, 合并转发
     * 下载后缓存到本地，返回缓存路径
     */
    public void downloadFileForMerge(String fileId, int msgType, String attchName, ServiceCallback<String> callback) {
        String path = StorageUtils.getFileCachePath(context);
        String fileName = attchName;
        // Same layout as downloadFile except for type 4: the <fileId> subfolder is used only when
        // an attachment name is given, and otherwise the file sits at the cache root as <fileId>.
        // No old-layout lookup is made. The download goes to the merge endpoint, while
        // DownloadFileInfo still records the plain file url.
        if (3 == msgType) {
            path = StorageUtils.getAudioCachePath(context);
            fileName = fileId + "_audio" + ".wav";
        } else if (4 == msgType) {
            if (StringUtils.isTrimEmpty(fileName)) {
                fileName = fileId + "";
            } else {
                path = path + File.separator + fileId;
            }
        } else if(6 == msgType) {
            path = StorageUtils.getVideoCachePath(context);
            fileName = fileId + ".mp4";
        }

        if (!isInsideDir(path, fileName)) {
            callback.setResult(null);
            return;
        }

        String fileString = path + File.separator + fileName;
        if (FileUtils.isFileNotNull(fileString)) {
            callback.setResult(fileString);
            return;
        }

        // 合并转发的文件，不查询历史的文件

        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setUrl("v1/file/" + fileId);
        fileInfo.setFileName(fileName);

        DownLoadManager.getInstance().load("v1/fileForMerge/"
                + fileId, new ProgressCallBack<ResponseBody>(context, path, fileName, fileInfo) {

            @Override
            public void onSuccess(ResponseBody result) {
                callback.setResult(fileString);
            }

            @Override
            public void onError(Throwable e) {
                callback.setResult(null);
            }

            @Override
            public void progress(long progress, long total) {
            }
        });
    }

    /**
     * 总是下载
     * 下载后缓存到本地，返回缓存路径
     */
    public void downloadFileAlways(String fileId, int msgType, String attchName, ServiceCallback<String> callback) {
        // Never reuses a cached file. A given attchName is kept for every type, and the per-type
        // defaults apply only when it is blank. FileUtils.getFilePath builds the final path, and
        // its last segment becomes the stored name, which is checked again with isInsideDir before
        // downloading.
        String path = StorageUtils.getFileCachePath(context);
        String fileName = attchName;
        if (3 == msgType) {
            path = StorageUtils.getAudioCachePath(context);
            if (StringUtils.isTrimEmpty(fileName)) {
                fileName = fileId + "_audio" + ".wav";
            }
        } else if (4 == msgType) {
            path = path + File.separator + fileId;
            if (StringUtils.isTrimEmpty(fileName)) {
                fileName = fileId + "";
            }
        } else if(6 == msgType) {
            path = StorageUtils.getVideoCachePath(context);
            if (StringUtils.isTrimEmpty(fileName)) {
                fileName = fileId + ".mp4";
            }
        }

        if (!isInsideDir(path, fileName)) {
            callback.setResult(null);
            return;
        }

        String fileString = FileUtils.getFilePath(path + File.separator, fileName);
        // The name is the text after the last "/" of the returned path, so
        // "/cache/f/abc/report.pdf" gives "report.pdf".
        String fileName2 = fileString.substring(fileString.lastIndexOf("/") + 1);
        if (!isInsideDir(path, fileName2)) {
            callback.setResult(null);
            return;
        }

        KLog.e("zzc", "downloadFileAlways fileName=" + fileName2 + "  fileString=" + fileString);

        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setUrl("v1/file/" + fileId);
        fileInfo.setFileName(fileName2);

        DownLoadManager.getInstance().load("v1/file/"
                + fileId, new ProgressCallBack<ResponseBody>(context, path, fileName2, fileInfo) {

            @Override
            public void onSuccess(ResponseBody result) {
                callback.setResult(fileString);
            }

            @Override
            public void onError(Throwable e) {
                callback.setResult(null);
            }

            @Override
            public void progress(long progress, long total) {
            }
        });
    }

    /**
     * 缓存图片到本地
     */
    private void cacheImageToLocal(Bitmap bitmap, String fileString, ServiceCallback<String> callback) {
        // Runs on the ten-thread pool. It creates the file if missing, compresses the bitmap
        // through ImageUtils.compressImage with the fixed limit passed here, writes it as JPEG at
        // quality 100, and posts the result to the main looper: the path on success, null on any
        // exception.
        executors.submit(new Runnable() {
            @Override
            public void run() {
                File file = new File(fileString);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }

                try {
                    Bitmap compressBitmap = ImageUtils.compressImage(bitmap, 92160);
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        compressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(()->callback.setResult(null));
                    return;
                }

                new Handler(Looper.getMainLooper()).post(()->callback.setResult(fileString));
            }
        });
    }

    /**
     * Deletes path/name when it exists; a missing file is ignored.
     */
    public void downloadDeleteFile(String path, String name){
        File file = new File(path,name);
        if (file.exists()){
            file.delete();
        }
    }

    /**
     * Thumbnail fetch for a message. It uses the same cache file as the fileId overload, but
     * stores the result on the message as its thumbnail and saves the row without an update event.
     * When the file is already cached, the callback reports true before the row is saved.
     */
    public void downloadThumbnailImage(ImBaseMessage message, ServiceCallback<Boolean> callback) {
        String fileString = StorageUtils.getImageCachePath(context)
                + File.separator + message.getFileKey() + "_thumbnail" + ".jpg";
        if (FileUtils.isFileNotNull(fileString)) {
            message.setThumbnail(fileString);
            callback.setResult(true);
            updateDbMessage(message, false);
            return;
        }

        imMessageNetModel.downloadThumbnail(message.getFileKey())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        MediaType mediaType = responseBody.contentType();
                        KLog.e("zzc", "DownLoadManager onNext " + mediaType);
                        if (mediaType != null && (mediaType.toString().contains("application/json")
                                || mediaType.toString().contains("text/html"))) {
                            callback.setResult(false);
                        } else {
                            try {
                                InputStream inputStream = responseBody.byteStream();
                                Bitmap bitmap = null;
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = false;
                                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                                // isOrigin false makes cacheImageToLocal use the thumbnail file
                                // name and set the thumbnail field.
                                cacheImageToLocal(bitmap, message, false, callback);
                            } catch (Exception e) {
                            }
                        }
                        responseBody.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setResult(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Always downloads, with no cache check. On success the message gets the file path, sent state
     * and read flag 1, and is saved without an event before the callback reports true.
     */
    public void downloadOriginImage(ImBaseMessage message, ServiceCallback<Boolean> callback) {
        String fileString = StorageUtils.getImageCachePath(context) + File.separator
                + message.getFileKey() + ".jpg";

        imMessageNetModel.downloadOriginImage(message.getFileKey())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody result) throws Exception {
                        MediaType mediaType = result.contentType();
                        if (mediaType != null && (mediaType.toString().contains
                                ("application/json") || mediaType.toString().contains("text/html"))){
                            throw new IOException("Unexpected content type: " + mediaType);
                        } else {
                            String path = StorageUtils.getImageCachePath(context);
                            String fileName = message.getFileKey() + ".jpg";
                            saveFile(result, path, fileName);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber(new ProgressCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                        message.setFilePath(fileString);
                        message.setReadFlag(1);

                        updateDbMessage(message, false);

                        callback.setResult(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.setResult(false);
                    }

                    @Override
                    public void progress(long progress, long total) {
                    }
                }, false));
    }

    /**
     * Downloads the message's attachment like downloadFile(message, progressCallBack), then hands
     * the updated message (path and state set, row saved) to callback, or null on failure.
     */
    public <T extends ImBaseMessage> void downloadFile(T message, ImCommCallback<T> callback) {
        downloadFile(message, new ProgressCallBack<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onResult(message);
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult(null);
            }

            @Override
            public void progress(long progress, long total) {
            }
        });
    }

    /**
     * Main attachment download for a stored message. Types 3 and 6 use the audio and video naming.
     * Type 4 uses the attachment name inside a <fileKey> subfolder only when the message has one,
     * and otherwise the file cache root with <fileKey>. An existing old-layout file is reused.
     * Otherwise the download tracks its percent in isTimeMark and records the result in the row.
     */
    public void downloadFile(ImBaseMessage message, ProgressCallBack progressCallBack) {
        String path = StorageUtils.getFileCachePath(context);

        String fileKey = message.getFileKey();

        String attchName = "";
        String fileName = fileKey + "";
        if (3 == message.getType()) {
            path = StorageUtils.getAudioCachePath(context);
            fileName = message.getFileKey() + "_audio" + ".wav";
        } else if (4 == message.getType()) {
            if (message.getAttachAttr() != null &&
                    !StringUtils.isTrimEmpty(message.getAttachAttr().getName())) {
                path = path + File.separator + message.getFileKey();
                fileName = message.getAttachAttr().getName();
                attchName = message.getAttachAttr().getName();
            }
        } else if(6 == message.getType()) {
            path = StorageUtils.getVideoCachePath(context);
            fileName = message.getFileKey() + ".mp4";
        }

        if (!isInsideDir(path, fileName)) {
            if (progressCallBack != null) {
                progressCallBack.onError(new IOException("Invalid file name: " + fileName));
            }
            return;
        }

        String fileString = path + File.separator + fileName;

        // 查找历史消息的旧文件路径
        String oldPath = StorageUtils.getOldFilePath(message.getType(), message.getMsgId(), attchName);
        if (!StringUtils.isEmpty(oldPath) && FileUtils.isFileNotNull(oldPath)) {
            message.setDeliveryState(ImMessageDeliverStatus.HasSend);
            message.setFilePath(oldPath);
            message.setReadFlag(1);

            updateDbMessage(message, false);
            if (progressCallBack != null) {
                progressCallBack.onSuccess(fileString);
            }
            return;
        }

        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setUrl("v1/file/" + message.getFileKey());
        fileInfo.setFileName(fileName);
        fileInfo.setFilePath(path);

        DownLoadManager.getInstance().download("v1/file/" + message.getFileKey(), new ProgressCallBack<ResponseBody>(context, path, fileName, fileInfo) {

            @Override
            public void onSuccess(ResponseBody result) {
                // A download marked stopped through its DownloadFileInfo leaves the message and
                // the callback untouched.
                if (getFileInfo().isStop()) {
                    return;
                }

                message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                message.setFilePath(fileString);
                message.setReadFlag(1);
                // isTimeMark doubles as the download percent: 100 marks completion, and the error
                // path resets it to 0.
                message.setIsTimeMark(100);
                updateDbMessage(message, false);

                if (progressCallBack != null) {
                    progressCallBack.onSuccess(result);
                }

                // 文件导出到下载目录
                if (4 == message.getType()) {
                    // Finished type-4 files are also passed to FileUtils.exportToDownloads, with
                    // the name taken after the last "/".
                    FileUtils.exportToDownloads(context, fileString,
                            fileString.substring(fileString.lastIndexOf("/")+1));
                }
            }

            @Override
            public void progress(long progress, long total) {
                if (progressCallBack != null) {
                    progressCallBack.progress(progress, total);
                }
            }

            @Override
            public void progress(long progress, long total, String fileId) {
                // Only progress for this message's file key counts. The percent is 100 * progress
                // / total in long arithmetic, so 512 of 2048 gives 25. The message is marked
                // Downloading, and an update event is posted only when the percent changes to an
                // even value, which allows at most 51 events per download.
                if (fileId != null && fileId.contains(message.getFileKey())) {
                    int percent = (int)(100 * progress / total);
                    message.setDeliveryState(ImMessageDeliverStatus.Downloading);

                    if (percent != message.getIsTimeMark()) {
                        message.setIsTimeMark(percent);
                        if (percent % 2 == 0) {
                            if (message instanceof ImMessage) {
                                List<ImMessage> messageList = new ArrayList<>();
                                messageList.add((ImMessage) message);
                                LiveEventBus.get("im_p2p_message_updated").post(messageList);
                            } else if (message instanceof ImGroupMessage) {
                                List<ImGroupMessage> messageList = new ArrayList<>();
                                messageList.add((ImGroupMessage) message);
                                LiveEventBus.get("im_group_message_updated").post(messageList);
                            }
                        }
                    }

                    if (progressCallBack != null) {
                        progressCallBack.progress(progress, total, fileId);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure a toast is shown, any partial file is removed, and the message is
                // reset to sent with an empty path and percent 0 before the caller's onError runs.
                ToastUtils.showShortSafe(context.getString(R.string.download_fail));

                if (FileUtils.isFileNotNull(fileString)) {
                    new File(fileString).delete();
                }

                message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                message.setFilePath("");
                message.setIsTimeMark(0);
                updateDbMessage(message, false);

                if (progressCallBack != null) {
                    progressCallBack.onError(e);
                }
            }
        });
    }

    public void downloadFolderSubs(ImBaseMessage message, ProgressCallBack progressCallBack) {
        imMessageNetModel.downloadFolder(message.getFileKey())
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<ImFolderSubsResponse>() {
                    @Override
                    public void onResult(ImFolderSubsResponse result) {
                        if (!isInsideDir(StorageUtils.getFileCachePath(context), message.getFileKey() + "/" + result.getName())) {
                            if (progressCallBack != null) {
                                progressCallBack.onError(new IOException("Invalid folder name: " + result.getName()));
                            }
                            return;
                        }

                        String path = StorageUtils.getFileCachePath(context) + File.separator + message.getFileKey() + "/" + result.getName();

                        File file = new File(path);
                        if (file.exists()) {
                            // An existing folder gets the first free numbered suffix, so "Docs"
                            // becomes "Docs(1)", or "Docs(2)" if that exists too. Suffixes 1 to
                            // 999 are tried.
                            for (int i = 1; i < 1000; i++) {
                                path = StorageUtils.getFileCachePath(context) + File.separator + message.getFileKey() + "/" + result.getName() + "(" + i + ")";
                                file = new File(path);
                                if (!file.exists()) {
                                    file.mkdirs();
                                    break;
                                }
                            }
                        } else {
                            file.mkdirs();
                        }

                        message.setFilePath(path);

                        List<ImFolderSubsResponse> list = result.getSubs();
                        // Sizes are summed so progress can be reported against the whole folder;
                        // files of 100 and 300 bytes give 400.
                        long sizeTotal = 0;
                        for (int i = 0; i < list.size(); i++) {
                            ImFolderSubsResponse response = list.get(i);
                            sizeTotal += response.getSize();
                        }
                        downloadFolderFile(message, list, path, 0, sizeTotal, progressCallBack);
                    }

                    @Override
                    public void onError(String msg) {
                        if (progressCallBack != null) {
                            progressCallBack.onError(new IOException(msg));
                        }
                    }
                });
    }

    /**
     * Downloads the list entries in sequence: each success removes the head and recurses, adding
     * the finished bytes to folderSizeTotal, so the caller's list is consumed. An empty list, the
     * last success, a rejected path and any error all mark the message sent and read and save it
     * with an update event.
     */
    private void downloadFolderFile(ImBaseMessage message, List<ImFolderSubsResponse> list, String fatherPath, long folderSizeTotal, long finalSizeTotal, ProgressCallBack progressCallBack) {
        if (list.isEmpty()) {
            message.setDeliveryState(ImMessageDeliverStatus.HasSend);
            message.setReadFlag(1);
            updateDbMessage(message, true);

            if (progressCallBack != null) {
                progressCallBack.onSuccess(null);
            }
            return;
        }
        long sizeTotal = list.get(0).getSize();
        // The two replacements turn backslash separators into "/". "a\b.txt" first becomes
        // "a\\b.txt", which is kept for the sub query, and then each doubled backslash becomes
        // "/", giving "a/b.txt" as the local name.
        String path = list.get(0).getPath().replaceAll("\\\\", "\\\\\\\\");
        String fileName = path.replaceAll("\\\\\\\\", "/");

        if (!isInsideDir(fatherPath, fileName)) {
            message.setDeliveryState(ImMessageDeliverStatus.HasSend);
            message.setReadFlag(1);
            updateDbMessage(message, true);

            if (progressCallBack != null) {
                progressCallBack.onError(new IOException("Invalid file path: " + fileName));
            }
            return;
        }

        // The directories of a nested name are created before the download, so "x/y/z.txt" creates
        // x and then x/y under fatherPath.
        String[] fileNameArray = fileName.split("/");
        if (fileNameArray.length > 1) {
            String nextPath = fatherPath;
            for (int i = 0; i < fileNameArray.length - 1; i++) {
                File file = new File(nextPath, fileNameArray[i]);
                if (!file.exists()) {
                    file.mkdirs();
                }
                nextPath = nextPath + File.separator + fileNameArray[i];
            }
        }

        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setUrl("v1/file/" + message.getFileKey());
        fileInfo.setFileName(fileName);

        DownLoadManager.getInstance().load("v1/file/"
                        + message.getFileKey() + "?sub=" + URLEncoder.encode(path),
                new ProgressCallBack<ResponseBody>(context, fatherPath, fileName, fileInfo) {

            @Override
            public void onSuccess(ResponseBody result) {
                if (list.size() > 1) {
                    list.remove(0);
                    downloadFolderFile(message, list, fatherPath, folderSizeTotal + sizeTotal, finalSizeTotal, progressCallBack);
                } else {
                    message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                    message.setReadFlag(1);
                    updateDbMessage(message, true);

                    if (progressCallBack != null) {
                        progressCallBack.onSuccess(result);
                    }
                }
            }

            @Override
            public void progress(long progress, long total) {
                // Overall progress is the bytes of finished files plus this file's progress. With
                // files of 100 and 300 bytes, 50 bytes into the second reports 150 of 400.
                long nowSizeProgress = folderSizeTotal + progress;
                if (progressCallBack != null) {
                    progressCallBack.progress(nowSizeProgress, finalSizeTotal);
                }
            }

            @Override
            public void onError(Throwable e) {
                message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                message.setReadFlag(1);
                updateDbMessage(message, true);

                if (progressCallBack != null) {
                    progressCallBack.onError(e);
                }
            }
        });
    }

    /**
     * Writes the decoded bitmap as JPEG at quality 100 to <image cache>/<fileKey>.jpg or
     * <fileKey>_thumbnail.jpg, without the size compression the path overload applies. Thumbnails
     * set the thumbnail field, and originals set the path and read flag except for type 6. The row
     * is saved without an event and the boolean result is posted to the main looper.
     */
    private void cacheImageToLocal(Bitmap bitmap, ImBaseMessage message, Boolean isOrigin, ServiceCallback<Boolean> callback) {
        executors.submit(new Runnable() {
            @Override
            public void run() {
                message.setDeliveryState(ImMessageDeliverStatus.HasSend);
                String fileString = StorageUtils.getImageCachePath(context)
                        + File.separator + message.getFileKey() + (isOrigin ? ".jpg" : "_thumbnail.jpg");
                File file = new File(fileString);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                    }
                }

                try (FileOutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(()->callback.setResult(false));
                    return;
                }

                if (!isOrigin) {
                    message.setThumbnail(file.getAbsolutePath());
                } else {
                    if (message.getType() != 6) {
                        message.setFilePath(file.getAbsolutePath());
                        message.setReadFlag(1);
                    }
                }

                updateDbMessage(message, false);

                new Handler(Looper.getMainLooper()).post(()->callback.setResult(true));
            }
        });
    }

    /**
     * Streams the body to path/fileName in 2048-byte chunks, creating the directory and deleting
     * any old file first. IO failures are rethrown as RuntimeException, which in the Rx download
     * chains reaches onError. Both streams are closed in finally, and errors while closing are
     * ignored.
     */
    public void saveFile(ResponseBody result, String path, String fileName) {
        byte[] bytes = new byte[2048];
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = result.byteStream();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(dir, fileName);
            if (file.exists()) {
                file.delete();
            }

            outputStream = new FileOutputStream(file);

            int len;
            while ((len = inputStream.read(bytes)) != -1) {
                outputStream.write(bytes, 0, len);
            }

            outputStream.flush();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {

            }
        }
    }

    /**
     * Same steps and file layout as downloadFile with fileId, msgType, attchName and msgId: path
     * checks, cached file, old-layout path for a positive msgId, then download.
     */
    public void downloadFileToLocl(String fileId, int msgType, String attchName, long msgId, ServiceCallback<String> callback) {
        String path = StorageUtils.getFileCachePath(context);
        String fileName = attchName;
        if (3 == msgType) {
            path = StorageUtils.getAudioCachePath(context);
            fileName = fileId + "_audio" + ".wav";
        } else if (4 == msgType) {
            path = path + File.separator + fileId;
            if (StringUtils.isTrimEmpty(fileName)) {
                fileName = fileId + "";
            }
        } else if(6 == msgType) {
            path = StorageUtils.getVideoCachePath(context);
            fileName = fileId + ".mp4";
        }

        if (!isInsideDir(path, fileName)) {
            callback.setResult(null);
            return;
        }

        String fileString = path + File.separator + fileName;
        if (FileUtils.isFileNotNull(fileString)) {
            callback.setResult(fileString);
            return;
        }

        // 查找历史消息的旧文件路径
        if (msgId > 0) {
            String oldPath = StorageUtils.getOldFilePath(msgType, msgId, fileName);
            if (!StringUtils.isEmpty(oldPath)) {
                callback.setResult(oldPath);
                return;
            }
        }

        DownloadFileInfo fileInfo = new DownloadFileInfo();
        fileInfo.setUrl("v1/file/" + fileId);
        fileInfo.setFileName(fileName);

        DownLoadManager.getInstance().load("v1/file/"
                + fileId, new ProgressCallBack<ResponseBody>(context, path, fileName, fileInfo) {

            @Override
            public void onSuccess(ResponseBody result) {
                callback.setResult(fileString);
            }

            @Override
            public void onError(Throwable e) {
                callback.setResult(null);
            }

            @Override
            public void progress(long progress, long total) {
            }
        });
    }

    /**
     * Rows without a positive msgId are not written. The row goes to the private or group table
     * according to its runtime class. isBackGround also posts a one-element list on the matching
     * update event.
     */
    private void updateDbMessage(ImBaseMessage message, boolean isBackGround) {
        if (message.getMsgId() == null || message.getMsgId() <= 0) {
            return;
        }

        if (message instanceof ImMessage) {
            imMessageRepository.updateImMessage((ImMessage) message);
            if (isBackGround) {
                List<ImMessage> messageList = new ArrayList<>();
                messageList.add((ImMessage) message);
                LiveEventBus.get("im_p2p_message_updated").post(messageList);
            }
        } else if (message instanceof ImGroupMessage) {
            imGroupMessageRepository.updateImMessage((ImGroupMessage) message);
            if (isBackGround) {
                List<ImGroupMessage> messageList = new ArrayList<>();
                messageList.add((ImGroupMessage) message);
                LiveEventBus.get("im_group_message_updated").post(messageList);
            }
        }
    }

    /**
     * 根据simAccount 获取联系人姓名
     */
    public String getContactNameBySimAccount(String simAccount) {
        return imContactRepository.getContactNameBySimAccount(simAccount);
    }

    /**
     * 根据simAccount 获取联系人uuid
     */
    public String getContactUuidBySimAccount(String simAccount) {
        return imContactRepository.getContactUuidBySimAccount(simAccount);
    }

    /**
     * 根据uuid 获取联系人姓名
     */
    public String getContactNameByUuid(String uuid) {
        // Checks memory first, then the contact table, with no network request.
        CachedContact cachedContact = ChatMemCache.getContact(uuid);
        if (cachedContact != null) {
            return cachedContact.getName();
        }

        return imContactRepository.getContactNameByUuid(uuid);
    }

    /**
     * Asks the server for my rank level on a file-center document. rankLevel may arrive as an
     * Integer or a String, and anything else or a parse failure counts as 0. Levels 2 to 4
     * download the file. Lower levels open the document viewer when a message is given, or show a
     * no-permission toast otherwise.
     */
    public void getMyFileRankLevel(String fileId, String fileName,
                                   ImBaseMessage message, ImCommCallback<String> callback) {
        ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
        imMessageNetModel.getFileRankLevel(fileId, App.Uuid())
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map _map) {
                        int rankLevel = 0;
                        if(_map != null) {
                            try {
                                Object object = _map.get("rankLevel");
                                if (object instanceof Integer) {
                                    rankLevel = (int)object;
                                } else if(object instanceof String) {
                                    rankLevel = Integer.parseInt((String)object);
                                }
                            } catch (Exception e) {

                            }
                        }

                        try {
                            if (rankLevel == 2 || rankLevel == 3 || rankLevel == 4) {
                                Date yearDate = new Date();
                                // Downloads go to <app file cache>/<year>/<month>, under a name
                                // from FileUtils.getFileNamePlus for that folder. The download
                                // dialog is shown first. The completion callback stores the path
                                // and name on the message with an update event before passing the
                                // path on.
                                String path = StorageUtils.getAppFileCachePath(context) + File.separator + DateUtils.getYear(yearDate)
                                        + File.separator + DateUtils.getMonth(yearDate);
                                String realFileName = FileUtils.getFileNamePlus(path, fileName);

                                FileDownloadManager fileDownloadManager = new FileDownloadManager(context);
                                fileDownloadManager.showDialog(0L);
                                fileDownloadManager.documentDownloadFile(fileId, path, realFileName);

                                fileDownloadManager.setCallback(filePath -> {
                                    // 下载完成
                                    if(!StringUtils.isTrimEmpty(filePath)) {
                                        if (message != null) {
                                            message.setFilePath(filePath);
                                            message.setFileName(realFileName);
                                            updateDbMessage(message, true);
                                        }

                                        if (callback != null) {
                                            callback.onResult(filePath);
                                        }
                                    }
                                });
                            }
                            else if (message != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("fileId",fileId);
                                bundle.putString("fileName",fileName);
                                bundle.putInt("operateType",0);
                                if (AppCallListener.jumpModuleListener != null) {
                                    AppCallListener.jumpModuleListener.startActivity(context, "HtDocumentFileViewActivity", bundle);
                                }
                            } else {
                                ToastUtils.showShort(context.getString(R.string.document_not_rank_download_tips));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Same rankLevel parsing, but for any user. A successful reply always hands the callback a
     * number, and a missing or unparsable value gives 0.
     */
    public void getFileRankLevel(String fileId, String uuid, ImCommCallback<Integer> callback) {
        ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
        imMessageNetModel.getFileRankLevel(fileId, uuid)
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map _map) {
                        int rankLevelValue = 0;
                        if(_map != null) {
                            try {
                                Object object = _map.get("rankLevel");
                                if (object instanceof Integer) {
                                    rankLevelValue = (int)object;
                                } else if(object instanceof String) {
                                    rankLevelValue = Integer.parseInt((String)object);
                                }
                            } catch (Exception e) {

                            }
                        }

                        if (callback != null) {
                            callback.onResult(rankLevelValue);
                        }
                    }
                });
    }

    /**
     * Edit-online mark 0 goes through the rank check, or opens a file that was already downloaded.
     * Mark 1 opens the document viewer. Any other mark asks the server whether the file is
     * download-only: if so it behaves like mark 0, if not like mark 1. A stored path whose file is
     * gone shows a not-exist toast.
     */
    public void showFileCenterDocument(String fileId, String fileName, ImBaseMessage message, ImCommCallback<String> callback) {
        if (App.getEditOnlineMark() == 0) {
            // 查看权限
            if (message == null) {
                getMyFileRankLevel(fileId, fileName, null, path -> {
                });
            } else {
                if (StringUtils.isEmpty(message.getFilePath())) {
                    getMyFileRankLevel(fileId, fileName, message, path -> {
                        if (callback != null) {
                            callback.onResult(path);
                        }
                    });
                } else if (FileUtils.isFileNotNull(message.getFilePath())) {
                    File file = new File(message.getFilePath());
                    FileUtils.openFile(context, file, Intent.ACTION_VIEW);
                } else {
                    ToastUtils.showShort(context.getString(R.string.chat_group_file_not_exist_tips));
                }
            }
        } else if (App.getEditOnlineMark() == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("fileId",fileId);
            bundle.putString("fileName",fileName);
            bundle.putInt("operateType",0);
            if (AppCallListener.jumpModuleListener != null) {
                AppCallListener.jumpModuleListener.startActivity(context, "HtDocumentFileViewActivity", bundle);
            }
        } else {
            // 查看权限
            ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
            imMessageNetModel.checkFileDownloadOnly(fileId)
                    .subscribe(new ApiDocDisposableObserver<Map>() {
                        @Override
                        public void onResult(Map result) {
                            Boolean fileDownloadOnly = false;
                            if(result != null && !result.isEmpty()) {
                                fileDownloadOnly = (Boolean)result.get("fileDownloadOnly");
                            }

                            // A missing fileDownloadOnly value counts as false, which leads to the
                            // viewer branch.
                            if (fileDownloadOnly == null) {
                                fileDownloadOnly = false;
                            }

                            if (fileDownloadOnly) {
                                if (message == null) {
                                    getMyFileRankLevel(fileId, fileName, null, path -> {
                                    });
                                } else {
                                    if (StringUtils.isEmpty(message.getFilePath())) {
                                        getMyFileRankLevel(fileId, fileName, message, path -> {
                                            if (callback != null) {
                                                callback.onResult(path);
                                            }
                                        });
                                    } else if (FileUtils.isFileNotNull(message.getFilePath())) {
                                        File file = new File(message.getFilePath());
                                        FileUtils.openFile(context, file, Intent.ACTION_VIEW);
                                    } else {
                                        ToastUtils.showShort(context.getString(R.string.chat_group_file_not_exist_tips));
                                    }
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("fileId",fileId);
                                bundle.putString("fileName",fileName);
                                bundle.putInt("operateType",0);
                                if (AppCallListener.jumpModuleListener != null) {
                                    AppCallListener.jumpModuleListener.startActivity(context, "HtDocumentFileViewActivity", bundle);
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Downloads only at rank level 2 or above, into the same year/month folder as
     * getMyFileRankLevel, without updating any message.
     */
    public void downloadFileCenterDocument(String fileId, String fileName) {
        getFileRankLevel(fileId, App.Uuid(), rankLevel -> {
            // 下载权限
            if (rankLevel >= 2) {
                // 下载文件中心文件
                Date yearDate = new Date();
                String path = StorageUtils.getAppFileCachePath(context) + File.separator + DateUtils.getYear(yearDate)
                        + File.separator + DateUtils.getMonth(yearDate);
                String realFileName = FileUtils.getFileNamePlus(path, fileName);

                FileDownloadManager fileDownloadManager = new FileDownloadManager(context);
                fileDownloadManager.showDialog(0L);
                fileDownloadManager.documentDownloadFile(fileId, path, realFileName);
            } else {
                ToastUtils.showShort(context.getString(R.string.document_not_rank_download_tips));
            }
        });
    }

    public SpannableStringBuilder checkChatTextAlts(SpannableString text, List<Map<String, Boolean>> altsList, float textSize) {
        SpannableStringBuilder chattext = new SpannableStringBuilder(text);

        if (altsList == null || altsList.isEmpty())
            return chattext;

        Pattern p = Pattern.compile("[@#][\\S]+\\s");
        Matcher m = p.matcher(text);

        int offset = 0;
        while (m.find()) {

            String key = m.group();
            // name drops the leading @ or # and the trailing whitespace character, so "@Tom "
            // gives "Tom".
            String name = key.substring(1, key.length() - 1);

            chattext.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main)), m.start() + offset, m.end() + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            for (Map<String,Boolean> recbject : altsList){

                if (recbject.containsKey(name)) {

                    if (Boolean.TRUE.equals(recbject.get(name))) {

                        KLog.e("zzc","checkChatTextAlts__" + offset + "___ key:" + key + " name:" + name + "  m.start()=" + (m.start() + offset) + " m.end()=" + (m.end() + offset) + " | " + recbject + " | " + chattext);

                        chattext.replace(m.end() + offset -1, m.end() + offset, "i ");

                        // The icon's side is 10/13 of the text size; text size 39 gives 30 pixels.
                        int dp_13 = (int) (10 * textSize / 13);
                        Bitmap imageResource = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_chat_alt_read);
                        imageResource = Bitmap.createScaledBitmap(imageResource, dp_13, dp_13, true);
                        ImageSpan imageSpan = new ImageSpan(context, imageResource, DynamicDrawableSpan.ALIGN_BASELINE);
                        chattext.setSpan(imageSpan, m.end() + offset -1, m.end()+ offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        offset += 1;
                    }

                    // The first map containing the name decides, and later maps are not consulted
                    // for that mention.
                    break;
                }
            }
        }
        return chattext;
    }

    /**
     * Colors every run that starts with @ or #, contains no whitespace, and ends at a whitespace
     * character.
     */
    public SpannableStringBuilder checkChatTextAlts(SpannableString text, List<String> altsList) {
        SpannableStringBuilder chattext = new SpannableStringBuilder(text);

        Pattern p = Pattern.compile("[@#][\\S]+\\s");
        Matcher m = p.matcher(text);

        while (m.find()){

            chattext.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return chattext;
    }

    /**
     * Same coloring as the overload above. A mention at the very end of the text, with no
     * whitespace after it, is not matched.
     */
    public SpannableStringBuilder checkChatTextAlts(SpannableString text) {
        SpannableStringBuilder chattext = new SpannableStringBuilder(text);

        Pattern p = Pattern.compile("[@#][\\S]+\\s");
        Matcher m = p.matcher(text);

        while (m.find()){

            chattext.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_main)), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        return chattext;
    }

    /**
     * Computes the same polynomial as String.hashCode, h = 31 * h + c over the characters, but in
     * long arithmetic, so short strings do not wrap at the int range. Long inputs still wrap
     * within long. For example, "ab" gives 31 * 97 + 98 = 3105, and null or empty gives 0.
     */
    public static long getUuidHashCode(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            return 0;
        }

        long h = 0L;
        int len = uuid.length();
        if (len > 0) {

            for (int i = 0; i < len; i++) {
                h = 31L * h + uuid.charAt(i);
            }
        }

        return h;
    }

    /**
     * MsgCard CSS/JS
     * 从服务器获取消息卡片缓存路径，预先将文件下载到本地
     */
    public void getMsgCardCssJs() {
        // Pre-downloads message-card style and script files into the card cache. Each relative url
        // from the server's list is saved under the text after its last "/", and is skipped when
        // that file already exists. An empty list does nothing. A request error falls back to a
        // fixed list of six server files handled the same way.
        RequestBean requestBean = new RequestBean();
        requestBean.setServiceName("messageCardService");
        requestBean.setMethodName("getPreLoadPath");
        requestBean.addParam("");
        requestBean.setWhiteListService(false);

        OaNetModel oaNetModel = new OaNetModel();
        oaNetModel.doPost(requestBean).compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDisposableObserver<List>() {
                    @Override
                    public void onResult(List listBean) {
                        KLog.e("zzc", "listBean " + listBean);

                        if (listBean == null || listBean.isEmpty()) {
                            return;
                        }

                        List<String> result = JSON.parseArray(JSON.toJSONString(listBean), String.class);

                        String path = StorageUtils.getMsgCardCachePath(context);
                        for (int i = 0; i < result.size(); i++) {
                            String url = result.get(i);
                            String fileName = url.substring(url.lastIndexOf("/") + 1);

                            File file = new File(path, fileName);
                            if (!file.exists()) {
                                // 文件不存在，下载 消息卡片文件
                                DownLoadManager.getInstance().load(App.ServerUrl() + url,
                                        new ProgressCallBack<ResponseBody>(context, path, fileName) {
                                            @Override
                                            public void onSuccess(ResponseBody result) {
                                                KLog.d("zzc", "getMsgCardCssJs() download onSuccess() = " + path + "/" + fileName);
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void progress(long progress, long total) {
                                            }
                                        });
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        String path = StorageUtils.getMsgCardCachePath(context);
                        List<String> listUrl = new ArrayList<>();
                        listUrl.add(App.ServerUrl() + "/OAapp/htpages/app/css/CN/public/messageCard/Dvpt/messageCard_v1.0.min.css");
                        listUrl.add(App.ServerUrl() + "/OAapp/htpages/app/module/messageCard/service/mc_index.js");
                        listUrl.add(App.ServerUrl() + "/OAapp/htpages/app/lib/jquery.min.js");
                        listUrl.add(App.ServerUrl() + "/OAapp/htpages/app/lib/viewer.min.js");
                        listUrl.add(App.ServerUrl() + "/OAapp/htpages/app/css/CN/BLUE/comm/Dvpt/viewer.min.css");
                        listUrl.add(App.ServerUrl() + "/OAapp/htpages/app/lib/echarts.min.js");

                        for (int i = 0; i < listUrl.size(); i++){
                            String url = listUrl.get(i);
                            String fileName = url.substring(url.lastIndexOf("/") + 1);

                            File file = new File(path, fileName);
                            if (!file.exists()) {
                                // 文件不存在，下载 消息卡片文件
                                DownLoadManager.getInstance().load(url,
                                        new ProgressCallBack<ResponseBody>(context, path, fileName) {
                                            @Override
                                            public void onSuccess(ResponseBody result) {
                                                KLog.d("zzc", "getMsgCardCssJs() download onSuccess() = " + path + "/" + fileName);
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void progress(long progress, long total) {
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * MsgCard 获取消息卡片文件下载URL，并下载HTML JS 等文件到本地
     */
    public void getMsgCardInfos(String id, String variableId, ImCommCallback<MessageCardInfoBean> callback) {
        imMessageNetModel.getMsgCardInfos(id)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        KLog.json("getMessageCardInfo", JSONObject.toJSONString(result));
                        if (result == null || result.isEmpty()) {
                            return;
                        }

                        // The response map is keyed by card id. Its entry is converted to
                        // MessageCardInfoBean, and the files go under <card cache>/<id>_1.0. When
                        // present, the phone page is added to the list as phone_index.html.
                        MessageCardInfoBean dataBean = JSONObject.parseObject(JSONObject.toJSONString((JSONObject)result.get(id)), MessageCardInfoBean.class);
                        KLog.d("zzc", "getMessageCardInfo() messageCardInfoBean.getCardId() = " + dataBean.getCardId());

                        String path = StorageUtils.getMsgCardCachePath(context) + File.separator + id + "_1.0";
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        List<MessageCardInfoBean.MessageFile> list = dataBean.getFilePath();
                        if (list == null) {
                           list = new ArrayList<>();
                        }
                        String phoneHtmlPath = dataBean.getPhoneHtmlPath();
                        if (!StringUtils.isEmpty(phoneHtmlPath)) {
                            MessageCardInfoBean.MessageFile messageFile = new MessageCardInfoBean.MessageFile();
                            messageFile.setFileName("phone_index.html");
                            messageFile.setFilePath(phoneHtmlPath);
                            list.add(messageFile);
                        }

                        // The counter starts at the file count plus one. Each existing file takes
                        // one, each finished download takes one whether it succeeded or failed,
                        // and the extra one is taken after the loop. So getMsgCardJsonInfo and the
                        // callback run once, after the last pending item. With three files, one of
                        // them cached: 4, then 3, then 2 after the loop, then 0 when the second
                        // download finishes.
                        AtomicInteger downloadNum = new AtomicInteger(list.size() + 1);
                        for (int i = 0; i < list.size(); i++) {
                            MessageCardInfoBean.MessageFile fileBean = list.get(i);
                            String url = App.ServerUrl() + "/" + fileBean.getFilePath();
                            String fileName = fileBean.getFileName();

                            File tempFile = new File(path, fileName);
                            if (tempFile.exists()) {
                                downloadNum.decrementAndGet();
                            } else {
                                // 文件不存在，下载 消息卡片文件
                                DownLoadManager.getInstance().load(url,
                                        new ProgressCallBack<ResponseBody>(context, path, fileName) {
                                            @Override
                                            public void onSuccess(ResponseBody result) {
                                                KLog.d("zzc", "getMessageCardInfo() download onSuccess() = " + path + "/" + fileName);

                                                if (downloadNum.decrementAndGet() == 0) {
                                                    getMsgCardJsonInfo(path, variableId, content -> {
                                                        if (callback != null) {
                                                            callback.onResult(dataBean);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (downloadNum.decrementAndGet() == 0) {
                                                    getMsgCardJsonInfo(path, variableId, content -> {
                                                        if (callback != null) {
                                                            callback.onResult(dataBean);
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void progress(long progress, long total) {
                                            }
                                        });
                            }
                        }

                        if (downloadNum.decrementAndGet() == 0) {
                            getMsgCardJsonInfo(path, variableId, content -> {
                                if (callback != null) {
                                    callback.onResult(dataBean);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * MsgCard 获取JSON文件请求（消息卡片）
     */
    public void getMsgCardJsonInfo(String path, String variableId, ImCommCallback<String> callback) {
        // Fetches the card's variable data as base64 text. It decodes the text and writes it to
        // <path>/<variableId>/<variableId>, but only when that file is absent. Every outcome,
        // including empty content and errors, ends by giving the callback an empty string.
        imMessageNetModel.getMsgCardJsonInfo(variableId)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<String>() {
                    @Override
                    public void onResult(String content) {
                        if (StringUtils.isEmpty(content)) {
                            if (callback != null) {
                                callback.onResult("");
                            }
                            return;
                        }

                        String filePath = path + File.separator + variableId;
                        File file = new File(filePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }

                        File file1 = new File(filePath, variableId);
                        if (!file1.exists()) {
                            // 解析base64文件并保存到本地
                            String json = AppUtils.decodeBase64String(content);
                            FileUtils.writeStringToFile(filePath + File.separator + variableId, json);
                        }

                        if (callback != null) {
                            callback.onResult("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (callback != null) {
                            callback.onResult("");
                        }
                    }
                });
    }

    /**
     * MsgCard 获取json_file相对路径(消息卡片)
     */
    public void getMsgCardFileRelativePath(String variableId, ImCommCallback<String> callback) {
        // Passes the server's relative path string straight to the callback.
        imMessageNetModel.getMsgCardFileRelativePath(variableId)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<String>() {
                    @Override
                    public void onResult(String result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
    }

    /**
     * MsgCard 消息卡片事件方法
     */
    public void getMsgCardCallMethod(Object obj, Map<String, String> identification, ImCommCallback<String> callback) {
        // Sends the event object and identification map and passes the returned string to the
        // callback.
        imMessageNetModel.getMsgCardCallMethod(obj, identification)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<String>() {
                    @Override
                    public void onResult(String result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }
                });
    }

    /**
     * MsgCard 消息卡片事件接口
     */
    public void getMsgCardCallApi(String api, Object obj, ImCommCallback<String> callback) {
        // Only results with an alertMsg key reach the callback, as that message text.
        imMessageNetModel.getMsgCardCallApi(api, obj)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        if(result != null && result.containsKey("alertMsg")) {
                            if (callback != null) {
                                callback.onResult((String)result.get("alertMsg"));
                            }
                        }
                    }
                });
    }

    /**
     * MsgCard 消息卡片事件
     */
    public void getMsgCardEvent(String api, int type, Object json, ImCommCallback<Map<String, Object>> callback) {
        // A non-null result map is passed to the callback unchanged.
        imMessageNetModel.getMsgCardEvent(api, type, json)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<Map>() {
                    @Override
                    public void onResult(Map result) {
                        if(result != null) {
                            if (callback != null) {
                                callback.onResult(result);
                            }
                        }
                    }
                });
    }

    /**
     * MsgCard 创建重定向并打开三方页面
     */
    public void getMsgCardCreateRedirect(String redirectWhiteListId, String url, String identification,
                                         Object json, String h5PageTitle) {
        // A non-empty redirect key is turned into the server's redirect page url, with the current
        // login auth attached. The page opens in ChatCardMsgWebViewActivity with the navigation
        // bar shown, using the given title or a default one when it is blank.
        imMessageNetModel.getMsgCardCreateRedirect(redirectWhiteListId, url, identification, json)
                .compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiDocDisposableObserver<String>() {
                    @Override
                    public void onResult(String result) {
                        if(!StringUtils.isEmpty(result)) {
                            String encodeUrl = App.ServerUrl() + "/OAapp/v1/open-api/message-card/redirect?redirect_key=" + result
                                    + "&clientUserInfo=" + App.LoginAuthBean().getFormatAuth() + "&type=1&head_high=34";
                            Intent intent = new Intent(context, ChatCardMsgWebViewActivity.class);
                            intent.putExtra("url", encodeUrl);
                            intent.putExtra("naviTitle", StringUtils.isTrimEmpty(h5PageTitle) ? "三方页面" : h5PageTitle);
                            intent.putExtra("showNavi", 1);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * 表情资源下载
     * 下载后缓存到本地，返回缓存路径
     */
    public void emojiDownloadByFileId(String fileId, String path, String fileName, long emojiId,
                                      ServiceCallback<String> callback) {
        String fileString = path + File.separator + fileName;
        if (FileUtils.isFileNotNull(fileString)) {
            if (callback != null) {
                callback.setResult(fileString + ";" + emojiId);
            }
            return;
        }

        imMessageNetModel.emojiDownloadByFileId(fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody result) throws Exception {
                        MediaType mediaType = result.contentType();
                        if (mediaType != null && (mediaType.toString().contains
                                ("application/json") || mediaType.toString().contains("text/html"))){
                        } else {
                            saveFile(result, path, fileName);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownLoadSubscriber(new ProgressCallBack<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.setResult(fileString + ";" + emojiId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FileUtils.deleteFiles(new File(fileString));
                        callback.setResult("");
                    }

                    @Override
                    public void progress(long progress, long total) {
                    }
                }));
    }

    /**
     * For group ids, the member row with that sim account becomes a minimal contact with uuid,
     * name, avatar and sim account. Other ids search the contact table. When both miss,
     * ImMessageApiManager asks the server, and a result without a uuid counts as not found.
     */
    public void getContactBySimAccount(String uuidGroup, String simAccount, ImCommCallback<ImContact> callback) {
        ImContact imContact = null;
        if (ChatUtils.isGroupId(uuidGroup)) {
            // 群成员
            ImGroupMemberRepository imGroupMemberRepository = new ImGroupMemberRepository(context);
            ImGroupMember member = imGroupMemberRepository.searchOneMemberBySimAccount(uuidGroup, simAccount);
            if (member != null) {
                imContact = new ImContact();
                imContact.setUuid(member.getUuid());
                imContact.setName(member.getName());
                imContact.setAvatar(member.getAvatar());
                imContact.setSimAccount(member.getSimAccount());
            }
        } else {
            // SIM消息
            imContact = imContactRepository.getContactBySimAccount(simAccount);
        }

        if (imContact != null) {
            if (callback != null) {
                callback.onResult(imContact);
            }
        } else {
            ImMessageApiManager imMessageApiManager = new ImMessageApiManager();
            imMessageApiManager.getContactBySimAccount(simAccount, content -> {
                if (content != null && content.getUuid() != null) {
                    if (callback != null) {
                        callback.onResult(content);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(null);
                    }
                }
            });
        }
    }

    /**
     * 获取删除消息的列表
     */
    public void getNeedDeleteMsgList() {
        // Fetches message changes since the last sync time stored in MMKV, applies them with
        // loopDeleteMsg, saves the new time, and then starts the history message pull. The pull
        // also runs when the request fails. Posting with zero delay runs the work on a later turn
        // of the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                String url = App.ServerUrl();
                if (url != null && url.contains("//")) {
                    // The key suffix is the server url after its last "//", with dots and colons
                    // removed, so "a.b:80" becomes "ab80". Each user and server pair keeps its own
                    // sync time.
                    url = url.substring(url.lastIndexOf("//") + 2).replace(".", "").replace(":", "");
                }
                String urlKey = url;

                Long lastTime = MMKVUtils.instance().decodeLong("Last_Time_Delete_Msg_" + App.Uuid() + "_" + urlKey);
                // A missing stored time starts the request from 0.
                if (lastTime == null) {
                    lastTime = 0L;
                }

                ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
                imFriendNetModel.batchGetChangeInfos(lastTime)
                        .compose(RxUtils.observableToMain())
                        .compose(RxUtils.exceptionTransformer())
                        .subscribe(new ApiNonEncodeDisposableObserver<HtBatchChangeInfosBean>() {
                            @Override
                            public void onResult(HtBatchChangeInfosBean htBatchChangeInfosBean) {
                                KLog.e("getNeedDeleteMsgList===>" + htBatchChangeInfosBean);
                                if (htBatchChangeInfosBean != null) {
                                    loopDeleteMsg(htBatchChangeInfosBean);
                                    MMKVUtils.instance().encode("Last_Time_Delete_Msg_" + App.Uuid() + "_" + urlKey, htBatchChangeInfosBean.getLastTime());
                                }

                                // 拉取历史消息
                                SimSdkManager.getInstance(context).getHistoryMsgList(false);
                            }

                            @Override
                            public void onError(String msg) {
                                // 拉取历史消息
                                SimSdkManager.getInstance(context).getHistoryMsgList(false);
                            }
                        });
            }
        }, 0);
    }

    public void loopDeleteMsg(HtBatchChangeInfosBean htBatchChangeInfosBean) {
        // Applies each change entry. Chat type 1 is matched to a contact uuid through the
        // partner's sim account; any other type is matched through the group's sim id. Matching
        // rows are deleted by SDK message id, the conversation preview is refreshed from the
        // newest remaining message or cleared, and the open chat is told which ids were removed.
        if (htBatchChangeInfosBean.getChangeMsgs() != null && htBatchChangeInfosBean.getChangeMsgs().size() > 0) {
            for (HtChangeMsgsBean htChangeMsgsBean : htBatchChangeInfosBean.getChangeMsgs()) {
                if (htChangeMsgsBean.getChatType() == 1) {
                    String simAccount = null;

                    // 单聊会话账号由双方simAccount以分号拼接
                    String[] arr = htChangeMsgsBean.getSimChatAccount().split(";");
                    if (arr.length >= 2) {
                        if (arr[0].equals(App.getImSimAccount())) {
                            simAccount = arr[1];
                        } else {
                            simAccount = arr[0];
                        }
                    }

                    String uuid = getContactUuidBySimAccount(simAccount);
                    if (!StringUtils.isEmpty(uuid)) {
                        for (String simMsgId : htChangeMsgsBean.getSimMsgId()) {
                            imMessageRepository.deleteMessageBySimMsgId(uuid, simMsgId);
                        }

                        ImMessage recentMessage = imMessageRepository.searchLastMessage(uuid);
                        if (recentMessage != null) {
                            // 刷新首页消息
                            recentMessage.setOtherReadFlag(1);
                            RecentContactUtil.instance(Utils.getContext()).updateRecentMessage(recentMessage);
                        } else {
                            // 首页数据清空
                            RecentContactUtil.instance(Utils.getContext()).clearRecentMessage(uuid);
                        }
                    }

                    if (htChangeMsgsBean.getSimMsgId().size() > 0 && App.instance().ImNowTalkingUUID.equals(uuid)) {
                        LiveEventBus.get("im_delete_message_by_simmsgid").post(htChangeMsgsBean.getSimMsgId());
                    }

                } else {
                    ImGroup imGroup = imGroupRepository.getOneBySimGroupId(htChangeMsgsBean.getSimChatAccount());
                    if (imGroup != null) {
                        for (String simMsgId : htChangeMsgsBean.getSimMsgId()) {
                            imGroupMessageRepository.deleteMessageBySimMsgId(imGroup.getUuid(), simMsgId);
                        }

                        ImMessage recentMessage = imGroupMessageRepository.searchLastMessage(imGroup.getUuid());
                        if (recentMessage != null) {
                            // 刷新首页消息
                            recentMessage.setOtherReadFlag(1);
                            RecentContactUtil.instance(Utils.getContext()).updateRecentMessage(recentMessage);
                        } else {
                            // 首页数据清空
                            RecentContactUtil.instance(Utils.getContext()).clearRecentMessage(imGroup.getUuid());
                        }
                    }

                    if (imGroup != null && htChangeMsgsBean.getSimMsgId().size() > 0 && App.instance().ImNowTalkingUUID.equals(imGroup.getUuid())) {
                        LiveEventBus.get("im_delete_message_by_simmsgid").post(htChangeMsgsBean.getSimMsgId());
                    }
                }
            }
        }

        // 删除群聊
        if (App.isImMsgExpand() && htBatchChangeInfosBean.getDeleteGroupIds() != null && htBatchChangeInfosBean.getDeleteGroupIds().size() > 0) {
            for (String uuidGroup : htBatchChangeInfosBean.getDeleteGroupIds()) {
                ImGroupMessageRepository imGroupMessageRepository = new ImGroupMessageRepository(context);
                imGroupMessageRepository.deleteMessageByUuid(uuidGroup, new Handler(Looper.getMainLooper()){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        LiveEventBus.get("im_group_message_clear").post(uuidGroup);
                    }
                });
                RecentContactUtil.instance(context).clearRecentMessage(uuidGroup);
            }
        }
    }

    /**
     * 根据simMsgId同步删除消息
     */
    public void syncDeleteMsgBySimMsgIds(List<String> simMsgIdList, String simAccount, int chatType) {
        // Same delete-and-refresh steps for a single conversation. Here chat type 0 means a
        // private chat looked up by contact sim account, and any other value means a group looked
        // up by sim group id. An unknown group does nothing.
        if (chatType == 0) {
            String uuid = getContactUuidBySimAccount(simAccount);
            for (String simMsgId : simMsgIdList) {
                imMessageRepository.deleteMessageBySimMsgId(uuid, simMsgId);
            }

            if (simMsgIdList.size() > 0 && App.instance().ImNowTalkingUUID.equals(uuid)) {
                LiveEventBus.get("im_delete_message_by_simmsgid").post(simMsgIdList);
            }

            ImMessage recentMessage = imMessageRepository.searchLastMessage(uuid);
            if (recentMessage != null) {
                // 刷新首页消息
                recentMessage.setOtherReadFlag(1);
                RecentContactUtil.instance(Utils.getContext()).updateRecentMessage(recentMessage);
            } else {
                // 首页数据清空
                RecentContactUtil.instance(Utils.getContext()).clearRecentMessage(uuid);
            }
        } else {
            ImGroup imGroup = imGroupRepository.getOneBySimGroupId(simAccount);
            if (imGroup != null) {
                for (String simMsgId : simMsgIdList) {
                    imGroupMessageRepository.deleteMessageBySimMsgId(imGroup.getUuid(), simMsgId);
                }

                if (simMsgIdList.size() > 0 && App.instance().ImNowTalkingUUID.equals(imGroup.getUuid())) {
                    LiveEventBus.get("im_delete_message_by_simmsgid").post(simMsgIdList);
                }

                ImMessage recentMessage = imGroupMessageRepository.searchLastMessage(imGroup.getUuid());
                if (recentMessage != null) {
                    // 刷新首页消息
                    recentMessage.setOtherReadFlag(1);
                    RecentContactUtil.instance(Utils.getContext()).updateRecentMessage(recentMessage);
                } else {
                    // 首页数据清空
                    RecentContactUtil.instance(Utils.getContext()).clearRecentMessage(imGroup.getUuid());
                }
            }
        }
    }
}
