/*
 * Manages a group's pending invitation applications. It can fetch one page of them, set an
 * invitation's status, confirm adding an invited member, or delete an invitation. Each action
 * sends one ImGroupNetModel request through the observableToMain and exceptionTransformer chain
 * and ties the subscription to this view model via doOnSubscribe(this). The fetched list goes to
 * allInviteListLiveData and also triggers LiveEventBus refresh events. The other three actions
 * report through a ServiceCallback, and each uses its own convention for telling success from
 * failure.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupInviteApplyResponse;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HtGroupInviteApplyVM extends BaseViewModelMVVM {

    private ImGroupNetModel groupNetModel;


    /**
     * Holds the latest fetched page of invitations; null means the last fetch failed, which
     * observers can tell apart from an empty list.
     */
    public MutableLiveData<List<ImGroupInviteApplyResponse>> allInviteListLiveData = new MutableLiveData();

    public HtGroupInviteApplyVM(Application application) {
        super(application);
        groupNetModel = new ImGroupNetModel();
    }

    /**
     * The page number becomes a row offset of page*pageSize, so page 0 with size 20 requests
     * offset 0 and page 2 requests offset 40.
     */
    public void getGroupInviteList(String uuid,int page, int pageSize) {
        groupNetModel.getGroupInviteList(uuid,page*pageSize, pageSize).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contactList) {
                        // Each raw map from the server is converted by JsonUtil into an
                        // ImGroupInviteApplyResponse; the list is presized to the response count.
                        List<ImGroupInviteApplyResponse> all = new ArrayList<>(contactList.size());
                        for(Map item:contactList){
                            ImGroupInviteApplyResponse applyResponse=JsonUtil.instance().mapToObject(item,ImGroupInviteApplyResponse.class);
                            all.add(applyResponse);
                        }
                        allInviteListLiveData.postValue(all);
                        // Notifies the invite banner listeners after every successful fetch,
                        // whether or not the list changed.
                        LiveEventBus.get("im_group_invite_apply_banner").post("update");
                        // The recent-list reminder is only refreshed when ChatVersionManager
                        // reports the group-on-top feature.
                        if(ChatVersionManager.isHasGroupOnTopFlag()){
                            LiveEventBus.get("im_group_invite_recent").post("刷新进群邀请提醒");
                        }

                    }

                    @Override
                    public void onError(String msg) {
                        // Uses setValue rather than postValue, so this assignment is synchronous
                        // and LiveData requires it to run on the main thread.
                        allInviteListLiveData.setValue(null);
                    }


                });
    }


    /**
     * Passes the server's result object straight to the callback, or null when the request fails.
     */
    public void doGroupInviteStatus(String inviteId,int status, final ServiceCallback callback){
        groupNetModel.doGroupInviteStatus(inviteId,status).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        callback.setResult(result);

                    }

                    @Override
                    public void onError(String msg) {
                        callback.setResult(null);
                    }
                });
    }


    public void addMemberConfirm(String uuid,String pinviterId, String memberId,int status, final ServiceCallback callback) {
        // The server expects a list of member ids even though only one member is confirmed here.
        List<String> userList = new ArrayList<>();
        userList.add(memberId);

        Map<String, Object> extMap = new HashMap<>();
        extMap.put("inviterId", pinviterId);
        extMap.put("memberIds", userList);

        // The confirmation is carried inside an ImBaseMessage with msgId 0, whose extraData is
        // JSON such as {"inviterId":"a","memberIds":["b"]}.
        ImBaseMessage imBaseMessage = new ImBaseMessage();
        imBaseMessage.setMsgId(0L);
        imBaseMessage.setExtraData(JsonUtil.instance().getGson().toJson(extMap));

        groupNetModel.addMemberConfirm(uuid, imBaseMessage,status).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String result) {
                        // Reports the literal "success" whatever string the server returned, and
                        // null on failure.
                        callback.setResult("success");
                    }

                    @Override
                    public void onError(String msg) {
                        callback.setResult(null);
                    }
                });
    }


    /**
     * Uses an inverted convention: null means the deletion succeeded and a non-null string means
     * it failed.
     */
    public void delGroupInvite(String inviteId, final ServiceCallback callback){
        groupNetModel.delGroupInvite(inviteId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        callback.setResult(null);

                    }

                    @Override
                    public void onError(String msg) {
                        // Appending a space makes the failure value non-empty even when msg is
                        // empty, and a null msg becomes "null ".
                        callback.setResult(msg+" ");
                    }


                });

    }

}
