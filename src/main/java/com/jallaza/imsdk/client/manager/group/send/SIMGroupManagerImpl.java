/*
 * Exposes the group operations of SIMGroupManager through one shared instance. Each operation
 * becomes a single request on the GroupApi returned by ImLogger.create, and the result goes to the
 * caller's callback. Most methods first reject null required arguments with code 207 and a fixed
 * message, then send the request as direct arguments or as a map of named fields, with user id
 * lists serialized to JSON text. In the common pattern a successful response goes to onSuccess, an
 * unsuccessful one to onError with the server's code and message, and a thrown error is logged and
 * reported as code 202. Most calls use the RxUtils.singleSchedulers() transformer, while
 * getGroupInfo and getMembers run on the class's own five-thread pool and deliver on the Android
 * main thread.
 */
package com.jallaza.imsdk.client.manager.group.send;

import imcore.sdk.internal.client.common.ImLogger;
import imcore.sdk.internal.client.context.ClientContext;
import imcore.sdk.internal.client.remote.group.api.GroupApi;
import imcore.sdk.internal.util.JsonHelper;

import com.jallaza.imsdk.client.bean.group.GroupType;
import com.jallaza.imsdk.client.bean.group.SIMGetGroupParam;
import com.jallaza.imsdk.client.bean.group.SIMGroupInfo;
import com.jallaza.imsdk.client.bean.group.SIMGroupInfo.EventExplain;
import com.jallaza.imsdk.client.bean.group.SIMGroupMember;
import com.jallaza.imsdk.client.bean.group.SIMSearchGroupInfo;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.util.RxUtils;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Callers reach this class through getInstance; the private constructor leaves the Singleton enum
 * as the only code that creates it.
 */
public class SIMGroupManagerImpl implements SIMGroupManager{

    /**
     * Serves as the log tag for every error logged here and as the name given to each pool thread
     * below.
     */
    public static final String TAG = "SIMGroupManagerImpl";

    /**
     * Fixed pool of five threads, used through Schedulers.from by getGroupInfo and getMembers, so
     * at most five of those requests are subscribed at once and any further ones wait in the
     * pool's queue.
     */
    public final ExecutorService mExecutors = Executors.newFixedThreadPool(5, new ThreadFactory() {

        @Override
        public Thread newThread(Runnable r) {
            // Every pool thread gets the same name, so a thread dump shows them all under TAG
            // rather than with distinct names.
            return new Thread(r, TAG);
        }

    });

    /**
     * Private so that instances come only from the Singleton enum constant.
     */
    private SIMGroupManagerImpl() {
    }

    /**
     * Returns the one instance built by the INSTANCE constant; the JVM initializes that constant
     * once, on first use of Singleton, so concurrent first calls still receive the same object.
     */
    public static SIMGroupManagerImpl getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * Enum holder for the single instance, relying on enum constant initialization for one-time,
     * thread-safe construction.
     */
    public enum Singleton {

        INSTANCE;

        /**
         * Assigned once in the enum constructor and returned unchanged by getInstance.
         */
        public SIMGroupManagerImpl sInstance;

        /**
         * Runs once, when the enum class is initialized, creating the shared manager.
         */
        Singleton() {
            sInstance = new SIMGroupManagerImpl();
        }

        public SIMGroupManagerImpl getInstance() {
            return sInstance;
        }
    }

    /**
     * Returns true at the first null among the arguments and false if none is null, including when
     * no arguments are given. It reports nothing, so callers whose first argument is not a
     * callback must report the error themselves.
     */
    private boolean hasNull(Object... objs) {
        for (Object object : objs) {
            if (object == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the first null argument to the callback with code 207 and the fixed message, then
     * returns true so the caller stops. The callback itself is not among the checked values, so a
     * null callback passes this check.
     */
    private boolean hasNull(SIMCallBack callBack, Object... objs) {
        for (Object object : objs) {
            if (object == null) {
                if (callBack != null) {
                    callBack.onError(207, "\u53c2\u6570\u4e3anull");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same check for value callbacks. Java picks this overload or the SIMCallBack one from the
     * static type of the first argument, so passing a callback first is what enables the automatic
     * error report.
     */
    private boolean hasNull(SIMValueCallBack callBack, Object...objs) {
        for (Object object : objs) {
            if (object == null) {
                if (callBack != null) {
                    callBack.onError(207, "\u53c2\u6570\u4e3anull");
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Shared body of setGroupManagers and removeGroupManagers, which differ only in setManager, 1
     * for set and 2 for remove. The user ids go out as one JSON array string, e.g. ["u1","u2"].
     * groupType is not checked and may be sent as null.
     */
    private void setGroupManagers(String groupId, Integer groupType, List<String> userIds,
                                  int setManager, SIMCallBack callBack) {
        // Only groupId and userIds are checked; an empty userIds list passes and is sent as [].
        if ( hasNull(callBack, groupId, userIds)) {
            return;
        }
        // On success the callback gets no data; a non-success response is passed on with the
        // server's own code and message.
        ImLogger.create(GroupApi.class).setGroupManagers(groupId, groupType,
                JsonHelper.GSON.toJson(userIds), setManager)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "setGroupManagers fail", t);
                    // Network or parsing failures in the stream end up here and are reported with
                    // the fixed code 202 and the throwable's message.
                    callBack.onError(202, t.getMessage());
                });
    }

    /**
     * Creates a group and hands back the String data from the response.
     */
    @Override
    public void createGroup(String groupName, GroupType groupType, List<String> userIds,
                            SIMValueCallBack<String> callback) {
        // Uses the plain overload because the first argument is a GroupType, not a callback, so
        // the 207 report is written out inline below. groupName is not checked, so a null name is
        // put into the request.
        if (hasNull(groupType, userIds)) {
            if (callback != null) {
                callback.onError(207, "\u53c2\u6570\u4e3anull");
            }
            return;
        }
        // Catches exceptions thrown while building the request or subscribing, for example while
        // reading the session, and reports them as 202. Errors raised inside the stream go to the
        // error consumer instead.
        try {

            Map<String, Object> request = new HashMap<>();
            // The user signature of the current session travels in the request body, so
            // ClientContext must already hold a session when this runs.
            request.put("userSig", ClientContext.get().session.userSig);
            // GroupType is encoded by ordinal, so reordering or inserting constants in GroupType
            // changes the number the server receives.
            request.put("groupType", groupType.ordinal());
            request.put("groupName", groupName);
            // A fresh Gson produces the same JSON array text as the shared JsonHelper.GSON used
            // elsewhere, e.g. ["u1","u2"].
            request.put("userIds", new Gson().toJson(userIds));

            // Schedulers are set explicitly here: the request is subscribed on the io scheduler
            // and results are delivered on the Android main thread.
            ImLogger.create(GroupApi.class).createGroup(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getCode(), response.getMessage());
                        }
                    }, t -> {
                        ImLogger.error(TAG, "createGroup fail", t);
                        callback.onError(202, t.getMessage());
                    });
        } catch (Exception e) {
            ImLogger.error(TAG, "createGroup fail", e);
            callback.onError(202, e.getMessage());
        }
    }

    /**
     * Disbands a group. Only groupId is checked, and groupType is forwarded as given, null
     * included.
     */
    @Override
    public void disbandGroup(String groupId, Integer groupType, SIMCallBack callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).disbandGroup(groupId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "disbandGroup fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Leaves a group for the current user, with the same checks and result handling as
     * disbandGroup.
     */
    @Override
    public void quitGroup(String groupId, Integer groupType, SIMCallBack callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).quitGroup(groupId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "quitGroup fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Lists the user's groups, optionally filtered by type. There is no null check: a null
     * searchParam, null types or an empty type list all leave the filter null, which is passed to
     * the API as is.
     */
    @Override
    public void getAllUserGroup(SIMGetGroupParam searchParam,
                                SIMValueCallBack<List<SIMGroupInfo>> callback) {
        String groupTypeStrs = null;
        if (searchParam != null && searchParam.getTypes() != null
                && searchParam.getTypes().size() != 0) {
            // Sized to the number of requested types, since each one adds exactly one entry.
            List<String> groupTypes = new ArrayList<>(searchParam.getTypes().size());
            for (GroupType groupType : searchParam.getTypes()) {
                // Each type becomes its ordinal as a string. For types with ordinals 0 and 2 the
                // list is "0","2" and the JSON sent is ["0","2"].
                groupTypes.add(String.valueOf(groupType.ordinal()));
            }
            groupTypeStrs = JsonHelper.GSON.toJson(groupTypes);
        }

        ImLogger.create(GroupApi.class).getAllUserGroup(groupTypeStrs)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "getAllUserGroup fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Updates group details from a caller-supplied raw Map whose keys are sent as the request
     * fields.
     */
    @Override
    public void setGroupDetail(String groupId, Map groupDetail,
                               SIMCallBack callBack) {
        if (hasNull(callBack, groupId, groupDetail)) {
            return;
        }

        // Writes groupId into the caller's own map, replacing any groupId entry already there, and
        // the caller's map keeps this key after the call.
        groupDetail.put("groupId", groupId);

        ImLogger.create(GroupApi.class).setGroupDetail(groupDetail)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "setGroupDetail fail", t);
                    callBack.onError(202, t.getMessage());
                });
    }

    /**
     * Sends a join request. The groupInfo argument is sent as the groupId field and applyMessage
     * as the reason field, and both must be non-null.
     */
    @Override
    public void applyJoinGroup(String groupInfo, String applyMessage,
                               SIMValueCallBack<String> callback) {
        if (hasNull(callback, groupInfo, applyMessage)) {
            return;
        }
        GroupApi groupApi = ImLogger.create(GroupApi.class);
        HashMap<String, String> request = new HashMap<>();
        request.put("groupId", groupInfo);
        request.put("reason", applyMessage);
        // On success the callback receives the String data of the response.
        groupApi.applyJoinGroup(request)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "applyJoinGroup fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Invites members to a group. The members list is sent as a JSON array string under userIds,
     * and groupType may be null.
     */
    @Override
    public void inviteJoinGroup(String groupId, Integer groupType, List<String> members,
                                SIMCallBack callback) {
        if (hasNull(callback, groupId, members)) {
            return;
        }
        GroupApi groupApi = ImLogger.create(GroupApi.class);
        HashMap<String, Object> request = new HashMap<>();
        request.put("groupId", groupId);
        request.put("groupType", groupType);
        request.put("userIds", JsonHelper.GSON.toJson(members));
        groupApi.inviteJoinGroup(request)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "inviteJoinGroup fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Answers a join request identified by applyId. agree is put into the map as a Boolean, so it
     * is serialized as true or false rather than a number.
     */
    @Override
    public void applyJoinGroupAck(String applyId, boolean agree, SIMCallBack callback) {
        if (hasNull(callback, applyId)) {
            return;
        }
        GroupApi groupApi = ImLogger.create(GroupApi.class);
        HashMap<String, Object> request = new HashMap<>();
        request.put("agree", agree);
        request.put("applyId", applyId);
        groupApi.applyJoinGroupAck(request)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "applyJoinGroupAck fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Removes members. Their ids are serialized to a JSON array string and passed as a direct
     * argument rather than in a map.
     */
    @Override
    public void removeGroupMember(String groupId, Integer groupType, List<String> members,
                                  SIMCallBack callback) {
        if (hasNull(callback, groupId, members)) {
            return;
        }
        ImLogger.create(GroupApi.class).removeGroupMember(groupId, groupType, JsonHelper.GSON.toJson(members))
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "removeGroupMember fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Public entry for granting manager rights; passes 1 as the setManager flag to the private
     * overload.
     */
    @Override
    public void setGroupManagers(String groupId, Integer groupType, List<String> userIds,
                           SIMCallBack callBack) {
        setGroupManagers(groupId, groupType, userIds, 1, callBack);
    }

    /**
     * Public entry for revoking manager rights; passes 2 as the setManager flag to the same
     * private overload.
     */
    @Override
    public void removeGroupManagers(String groupId, Integer groupType, List<String> userIds,
                                    SIMCallBack callBack) {
        setGroupManagers(groupId, groupType, userIds, 2, callBack);
    }

    /**
     * Transfers ownership to userId. Only groupId is checked, so a null userId is sent as a null
     * newOwnerId.
     */
    @Override
    public void changeGroupOwner(String groupId, String userId, Integer groupType, SIMCallBack callBack) {
        if (hasNull(callBack, groupId)) {
            return;
        }
        // Raw HashMap with capacity for the three fields put into it.
        Map<String, Object> request = new HashMap(3);
        request.put("groupId", groupId);
        request.put("newOwnerId", userId);
        request.put("groupType", groupType);

        ImLogger.create(GroupApi.class).changeGroupOwner(request)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "changeGroupOwner fail", t);
                    callBack.onError(202, t.getMessage());
                });
    }

    /**
     * Switches a group-wide toggle by the int value given, which is passed through unchanged.
     */
    @Override
    public void postAllToggle(String groupId, int toggle, SIMValueCallBack callBack) {
        if (hasNull(callBack, groupId)) return;
        ImLogger.create(GroupApi.class).postAllToggle(groupId, toggle)
                .compose(RxUtils.singleSchedulers())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        // There is no response data to return, so the value callback receives null
                        // on success.
                        callBack.onSuccess(null);
                    }
                }, error -> {
                    ImLogger.error(TAG, "postAllToggle fail", error);
                    callBack.onError(202, error.getMessage());
                });
    }

    /**
     * Mutes the listed users for duration. The ids go out as one JSON array string, and groupType
     * is a long here, unlike the Integer or int used by the other methods.
     */
    @Override
    public void postAddSilenceMember(String groupId, List<String> userIds, int duration, long groupType, SIMValueCallBack callBack) {
        // Both groupId and userIds must be non-null; duration and groupType are primitives and
        // need no check.
        if (hasNull(callBack, groupId, userIds)) return;
        String json = JsonHelper.GSON.toJson(userIds);
        ImLogger.create(GroupApi.class).postAddSilenceMember(groupId, json, duration, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        callBack.onSuccess(null);
                    }
                }, error -> {
                    ImLogger.error(TAG, "postAddSilenceMember fail", error);
                    callBack.onError(202, error.getMessage());
                });
    }

    /**
     * Lifts a mute. The check covers userId and silenceId, as this call does not take a group id.
     */
    @Override
    public void removeSilenceMember(String userId, String silenceId, int groupType, SIMValueCallBack callBack) {
        if (hasNull(callBack, userId, silenceId)) return;
        ImLogger.create(GroupApi.class).removeSilenceMember(userId, silenceId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        callBack.onSuccess(null);
                    }
                }, error -> {
                    ImLogger.error(TAG, "removeSilenceMember fail", error);
                    callBack.onError(202, error.getMessage());
                });
    }

    /**
     * Sets the at-all toggle through a map of groupId, groupType and toggle. Unlike the silence
     * calls, it also reports non-success responses with the server's code and message.
     */
    @Override
    public void toggleAtAll(String groupId, Integer groupType, int toggle, SIMCallBack callBack) {
        if (hasNull(callBack, groupId)) return;
        GroupApi groupApi = ImLogger.create(GroupApi.class);
        HashMap<String, Object> request = new HashMap<>();
        request.put("groupId", groupId);
        request.put("groupType", groupType);
        request.put("toggle", toggle);
        groupApi.toggleAtAll(request)
                .compose(RxUtils.singleSchedulers())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(data.getCode(), data.getMessage());
                    }
                }, error -> {
                    ImLogger.error(TAG, "toggleAtAll fail", error);
                    callBack.onError(202, error.getMessage());
                });
    }

    /**
     * Same request shape and result handling as toggleAtAll, sent to the invite toggle endpoint.
     */
    @Override
    public void toggleInvite(String groupId, Integer groupType, int toggle, SIMCallBack callBack) {
        if (hasNull(callBack, groupId)) return;
        GroupApi groupApi = ImLogger.create(GroupApi.class);
        HashMap<String, Object> request = new HashMap<>();
        request.put("groupId", groupId);
        request.put("groupType", groupType);
        request.put("toggle", toggle);
        groupApi.toggleInvite(request)
                .compose(RxUtils.singleSchedulers())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(data.getCode(), data.getMessage());
                    }
                }, error -> {
                    ImLogger.error(TAG, "toggleInvite fail", error);
                    callBack.onError(202, error.getMessage());
                });
    }

    /**
     * Fetches the group's muted members, delivered as a SIMGroupInfo taken from the response data.
     */
    @Override
    public void getGroupSilenceMember(String groupId, SIMValueCallBack<SIMGroupInfo> callBack) {
        if (hasNull(callBack, groupId)) return;
        ImLogger.create(GroupApi.class).getGroupSilenceMember(groupId)
                .compose(RxUtils.singleSchedulers())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        callBack.onSuccess(data.getData());
                    }
                }, error -> {
                    ImLogger.error(TAG, "getGroupSilenceMember fail", error);
                    callBack.onError(202, error.getMessage());
                });
    }

    /**
     * Like getGroupSilenceMember but also passes groupType, and the result is again a
     * SIMGroupInfo.
     */
    @Override
    public void getSilenceList(String groupId, int groupType, SIMValueCallBack<SIMGroupInfo> callBack) {
        if (hasNull(callBack, groupId)) return;
        ImLogger.create(GroupApi.class).getSilenceList(groupId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(data -> {
                    if (data.isSuccess()) {
                        callBack.onSuccess(data.getData());
                    }
                }, error -> {
                    ImLogger.error(TAG, "getSilenceList fail", error);
                    callBack.onError(202, error.getMessage());
                });
    }

    /**
     * Fetches one event explanation. Only groupId is checked, so a null eventId is forwarded to
     * the API.
     */
    @Override
    public void getGroupEventExplainById(String groupId, String eventId, Integer groupType,
                                         SIMValueCallBack<EventExplain> callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).getGroupEventExplainById(groupId, eventId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "getGroupEventExplainById fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Same checks and result handling as getGroupEventExplainById, but through the separate ByUI
     * endpoint of GroupApi.
     */
    @Override
    public void getGroupEventExplainByIdByUI(String groupId, String eventId, Integer groupType,
                                         SIMValueCallBack<EventExplain> callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).getGroupEventExplainByIdByUI(groupId, eventId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "getGroupEventExplainById fail", t);
                    callback.onError(202, t.getMessage());
                });
    }



    /**
     * Fetches the event explanation for a whole group, with no event id involved.
     */
    @Override
    public void getGroupEventExplainByGroupId(String groupId, Integer groupType,
                                              SIMValueCallBack<EventExplain> callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).getGroupEventExplainByGroupId(groupId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "getGroupEventExplainByGroupId fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * ByUI counterpart of getGroupEventExplainByGroupId, identical apart from the GroupApi method
     * it calls.
     */
    @Override
    public void getGroupEventExplainByGroupIdByUI(String groupId, Integer groupType,
                                              SIMValueCallBack<EventExplain> callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).getGroupEventExplainByGroupIdByUI(groupId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "getGroupEventExplainByGroupId fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Fetches the list of event explanations recorded for a group.
     */
    @Override
    public void getGroupEventHistory(String groupId, Integer groupType,
                               SIMValueCallBack<List<EventExplain>> callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).getGroupEventHistory(groupId, groupType)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "getGroupEventHistory fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Fetches one group's details. groupId must be a decimal number string, because it is
     * converted to a Long before the call.
     */
    @Override
    public void getGroupInfo(String groupId, Integer groupType, SIMValueCallBack<SIMGroupInfo> callback) {
        // Plain overload, because the only argument checked is the id itself, so the 207 report is
        // written inline.
        if (hasNull(groupId)) {
            if (callback != null) {
                callback.onError(207, "\u53c2\u6570\u4e3anull");
            }
            return;
        }
        // Long.valueOf throws NumberFormatException for a non-numeric id. For example, "123"
        // becomes 123L, while "abc" lands in the catch below and is reported synchronously as 202
        // with the exception's message.
        try {
            ImLogger.create(GroupApi.class).getGroupInfo(Long.valueOf(groupId), groupType)
                    .subscribeOn(Schedulers.from(mExecutors))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getCode(), response.getMessage());
                        }
                    }, t -> {
                        callback.onError(202, t.getMessage());
                        ImLogger.error(TAG, "getGroupInfo fail", t);
                    });
        } catch (Exception e) {
            ImLogger.error(TAG, "getGroupInfo fail", e);
            callback.onError(202, e.getMessage());
        }
    }

    /**
     * Sets the current user's nickname in a group; both groupId and nick must be non-null.
     */
    @Override
    public void setMemberNickName(String groupId, Integer groupType, String nick,
                                  SIMCallBack callback) {
        if (hasNull(callback, groupId, nick)) {
            return;
        }
        ImLogger.create(GroupApi.class).setMemberNickName(groupId, groupType, nick)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "setMemberNickName fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Fetches the member list. It runs on the five-thread pool like getGroupInfo, but groupId is
     * passed as a string, so there is no numeric conversion and no try block.
     */
    @Override
    public void getMembers(String groupId, Integer groupType, SIMValueCallBack<List<SIMGroupMember>> callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).getMembers(groupId, groupType)
                .subscribeOn(Schedulers.from(mExecutors))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "getMembers fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Looks up groups by a single name string, passed to the API unchanged.
     */
    @Override
    public void queryByGroupName(String groupNames, SIMValueCallBack<List<SIMGroupInfo>> callback) {
        if (hasNull(callback, groupNames)) {
            return;
        }
        ImLogger.create(GroupApi.class).queryByGroupName(groupNames)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "queryByGroupName fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Creates or updates an event explanation by copying five fields of event into a request map.
     */
    @Override
    public void setGroupEventExplain(String groupId, Integer groupType, EventExplain event,
                               SIMValueCallBack<String> callback) {
        if (hasNull(callback, groupId, event)) {
            return;
        }
        try {
            GroupApi groupApi = ImLogger.create(GroupApi.class);
            // The map is created with capacity 4 and holds seven entries, so it grows as entries
            // are added; a null field of event is stored as a null value.
            HashMap<String, Object> request = new HashMap<>(4);
            request.put("groupId", groupId);
            request.put("groupType", groupType);
            request.put("text", event.getText());
            request.put("fileInfo", event.getFileInfo());
            request.put("imageInfo", event.getImageInfo());
            request.put("isTop", event.getIsTop());
            request.put("isHandle", event.getIsHandle());
            // On success the callback receives the String data of the response.
            groupApi.setGroupEventExplain(request).compose(RxUtils.singleSchedulers())
                    .subscribe(response -> {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError(response.getCode(), response.getMessage());
                        }
                    }, t -> {
                        callback.onError(202, t.getMessage());
                        ImLogger.error(TAG, "setGroupEventExplain fail", t);
                    });
        } catch (Exception e) {
            ImLogger.error(TAG, "setGroupEventExplain fail", e);
            callback.onError(202, e.getMessage());
        }
    }

    /**
     * Sets the group notice, and the value callback receives whatever data the response carries.
     */
    @Override
    public void setGroupNotice(String groupId, String setNotice,
                         SIMValueCallBack callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        // A null notice is sent as the empty string, so passing null has the same effect as
        // passing "".
        if (setNotice == null) {
            setNotice = "";
        }
        ImLogger.create(GroupApi.class).setGroupNotice(groupId, setNotice)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "setGroupNotice fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Searches groups by name, one page at a time; pageNum is forwarded unchanged.
     */
    @Override
    public void searchGroupByName(String groupName, int pageNum,
                            SIMValueCallBack<List<SIMSearchGroupInfo>> callback) {
        if (hasNull(callback, groupName)) {
            return;
        }
        ImLogger.create(GroupApi.class).searchGroupByName(groupName, pageNum)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        // Unwraps the paged response and hands the callback only its list, without
                        // any paging details.
                        callback.onSuccess(response.getData().getList());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "searchGroupByName fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Same paging and unwrapping as searchGroupByName. The value sent as the search term is the
     * argument named groupId.
     */
    @Override
    public void searchGroupByMobile(String groupId, int pageNum,
                              SIMValueCallBack<List<SIMSearchGroupInfo>> callback) {
        if (hasNull(callback, groupId)) {
            return;
        }
        ImLogger.create(GroupApi.class).searchGroupByMobile(groupId, pageNum)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callback.onSuccess(response.getData().getList());
                    } else {
                        callback.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "searchGroupByMobile fail", t);
                    callback.onError(202, t.getMessage());
                });
    }

    /**
     * Records a confirmation for an event. Only groupId is checked, confirm is passed as an int,
     * and a successful call reports null because no data is returned.
     */
    @Override
    public void setEventConfirm(String groupId, int confirm, String eventId, SIMValueCallBack callBack) {
        if (hasNull(callBack, groupId))  return;

        ImLogger.create(GroupApi.class).setEventConfirm(groupId, confirm, eventId)
                .compose(RxUtils.singleSchedulers())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        callBack.onSuccess(null);
                    } else {
                        callBack.onError(response.getCode(), response.getMessage());
                    }
                }, t -> {
                    ImLogger.error(TAG, "searchGroupByMobile fail", t);
                    callBack.onError(202, t.getMessage());
                });
    }
}
