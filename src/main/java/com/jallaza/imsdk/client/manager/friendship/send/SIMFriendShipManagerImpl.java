/*
 * Implements each friendship and profile call by getting a FriendApi service from
 * ImLogger.createService, invoking one endpoint, and mapping the reply to the caller's callback. A
 * successful BaseResp yields onSuccess, with or without its data; a failed one yields its own code
 * and message; a thrown error is logged and reported as code 202. Most calls run the request on
 * RxJava's io scheduler and deliver callbacks on the Android main thread, while getUnreadCount and
 * clearUnread apply RxUtils.singleSchedulers instead. The manager keeps no state of its own and
 * reads the current user id from ClientContext at call time.
 */
package com.jallaza.imsdk.client.manager.friendship.send;

import sdk.internal.core.client.base.ImLogger;
import sdk.internal.core.client.context.ClientContext;
import sdk.internal.core.client.http.api.friend.FriendApi;

import com.jallaza.imsdk.R;
import com.jallaza.imsdk.client.bean.friend.SIMAckFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMAddFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMDelFriendRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendListRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendListResponse;
import com.jallaza.imsdk.client.bean.friend.SIMFriendPendencyRequest;
import com.jallaza.imsdk.client.bean.friend.SIMFriendPendencyResponse;
import com.jallaza.imsdk.client.bean.user.SIMPersonalInfo;
import com.jallaza.imsdk.client.bean.user.SIMUser;
import com.jallaza.imsdk.client.listener.SIMCallBack;
import com.jallaza.imsdk.client.listener.SIMValueCallBack;
import com.jallaza.imsdk.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import sdk.internal.core.util.JsonHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 好友关系Manager
 *
 */
public class SIMFriendShipManagerImpl implements SIMFriendShipManager {

    public static final String TAG = "SIMFriendShipManagerImpl";

    /**
     * Returns the one instance held by the Singleton enum; the private constructor stops code
     * outside this class from making more.
     */
    public static SIMFriendShipManagerImpl getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * The JVM initializes enum constants once, so the manager is built when INSTANCE is first used
     * and is shared across threads without explicit locking.
     */
    public enum Singleton {
        INSTANCE;
        public SIMFriendShipManagerImpl singleton;

        private Singleton() {
            singleton = new SIMFriendShipManagerImpl();
        }

        public SIMFriendShipManagerImpl getInstance() {
            return singleton;
        }
    }

    /************************************************************Personal Info************************************************************/

    /**
     * 获取自己的信息
     */
    @Override
    public void getSelfProfile(SIMValueCallBack<SIMPersonalInfo> callBack) {
        // Sends the logged-in user's id, read from ClientContext.userInfo at the moment of the
        // call, so it reflects whoever is logged in then.
        ImLogger.createService(FriendApi.class).getSelfProfile(ClientContext.get().userInfo.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    // isSuccess alone picks the branch; on failure the server's own code and
                    // message are passed through unchanged.
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess(baseResp.getData());
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getSelfProfile fail", throwable);
                    // Errors thrown anywhere in the request pipeline end up here; the caller gets
                    // 202 with the throwable's message, which can be null.
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 获取用户资料
     *
     * @param account 目标用户account
     */
    @Override
    public void getUserProfile(String account, SIMValueCallBack callBack) {
        // account is passed through unchecked, and the untyped callback receives whatever data
        // object the endpoint returns.
        ImLogger.createService(FriendApi.class).getUserProfile(account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess(baseResp.getData());
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getUserProfile fail", throwable);
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 获取用户资料
     *
     * @param accounts 目标用户account列表
     */
    @Override
    public void getUserProfiles(List<String> accounts, SIMValueCallBack<List<SIMUser>> callBack) {
        // A null or empty list is answered at once with an immutable empty list and no request;
        // the callback then runs on the caller's thread, not the main thread.
        if (accounts == null || accounts.size() <= 0) {
            callBack.onSuccess(Collections.emptyList());
            return;
        }

        // All accounts go as one JSON string, e.g. the list u1, u2 is sent as the text
        // ["u1","u2"].
        ImLogger.createService(FriendApi.class).getUserProfiles(JsonHelper.GSON.toJson(accounts))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess(baseResp.getData());
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getUserProfiles fail", throwable);
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 获取用户登录状态
     *
     * @param account 目标用户account
     */
    @Override
    public void getUserState(String account, SIMValueCallBack<String> callBack) {
        // Sends both the target account and the current user's id.
        ImLogger.createService(FriendApi.class).getUserState(account, ClientContext.get().userInfo.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess(baseResp.getData());
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getUserState fail", throwable);
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 修改个人资料
     */
    @Override
    public void modifySelfProfile(Map<String,Object> param, SIMCallBack callBack) {
        // Writes targetAccount into the caller's map before sending, so the map must accept puts
        // and keeps this entry afterwards. Any targetAccount the caller set is overwritten with
        // the current user id.
        param.put("targetAccount", ClientContext.get().userInfo.userId);
        ImLogger.createService(FriendApi.class).modifySelfProfile(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        // Success carries no data; the callback only signals completion.
                        callBack.onSuccess();
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "modifySelfProfile fail", throwable);
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /************************************************************Friend************************************************************/

    /**
     * 获取未读数
     *
     */
    @Override
    public void getUnreadCount(SIMValueCallBack callBack) {
        // Threading comes from RxUtils.singleSchedulers rather than explicit subscribeOn/observeOn
        // calls.
        ImLogger.createService(FriendApi.class).getUnreadCount()
                .compose(RxUtils.singleSchedulers())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess(baseResp.getData());
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getUnreadCount fail", throwable);
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 好友列表
     */
    @Override
    public void getFriendList(SIMFriendListRequest param, SIMValueCallBack<SIMFriendListResponse> simValueCallBack) {
        // Page and size are taken straight from the request, with no checks here.
        ImLogger.createService(FriendApi.class).getFriendList(param.getPage(), param.getSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        simValueCallBack.onSuccess(baseResp.getData());
                    } else {
                        simValueCallBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getFriendList fail", throwable);
                    simValueCallBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 根据type获取好友申请列表
     */
    @Override
    public void getPendencyList(SIMFriendPendencyRequest param, SIMValueCallBack<SIMFriendPendencyResponse> simValueCallBack) {
        // The pendency type is sent as its getValue() number, so the request's type must be set
        // before the call.
        ImLogger.createService(FriendApi.class).getPendencyList(param.getType().getValue(), param.getPage(), param.getSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        simValueCallBack.onSuccess(baseResp.getData());
                    } else {
                        simValueCallBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "getPendencyList fail", throwable);
                    simValueCallBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 添加好友
     */
    @Override
    public void addFriend(SIMAddFriendRequest req, SIMCallBack callBack) {
        // Sends only the target account and the request description from the request bean.
        ImLogger.createService(FriendApi.class).addFriend(req.getToAccount(), req.getReqDesc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "addFriend fail", throwable);
                    // Unlike the other calls, a thrown error here is reported with the localized
                    // network_error string from the app context instead of the throwable's
                    // message.
                    callBack.onError(202, ClientContext.get().context.getString(R.string.network_error));
                });

    }

    /**
     * 清空未读消息
     */
    @Override
    public void clearUnread(SIMCallBack callBack) {
        // Uses the same threading helper as getUnreadCount.
        ImLogger.createService(FriendApi.class).clearUnread().compose(RxUtils.singleSchedulers()).subscribe(baseResp -> {
            if (baseResp.isSuccess()) {
                callBack.onSuccess();
            } else {
                callBack.onError(baseResp.getCode(), baseResp.getMessage());
            }
        }, throwable -> {
            ImLogger.error(TAG, "clearUnread fail", throwable);
            callBack.onError(202, throwable.getMessage());
        });
    }

    /**
     * 删除好友
     *
     */
    @Override
    public void delFriend(SIMDelFriendRequest request, SIMCallBack callBack) {
        // The deletion type is sent as its getValue() number together with the account, so the
        // type must be set.
        ImLogger.createService(FriendApi.class).delFriend(request.getAccount(), request.getType().getValue())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "delFriend fail", throwable);
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * 处理好友请求
     */
    @Override
    public void doResponse(SIMAckFriendRequest req, SIMCallBack callBack) {
        // Sends the requester's account, the response type as its getValue() number and the reason
        // text.
        ImLogger.createService(FriendApi.class).doResponse(req.getFromAccount(), req.getType().getValue(), req.getReason())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResp -> {
                    if (baseResp.isSuccess()) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(baseResp.getCode(), baseResp.getMessage());
                    }
                }, throwable -> {
                    ImLogger.error(TAG, "doResponse fail", throwable);
                    callBack.onError(202, throwable.getMessage());
                });
    }

    /**
     * Private, so the instance in the Singleton enum is the only one.
     */
    private SIMFriendShipManagerImpl() {

    }
}
