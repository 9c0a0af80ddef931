/*
 * Drives the friend search and friend-request screens. Each public method sends one request
 * through the shared ImFriendNetModel, moves the result to the main thread and maps errors with
 * RxUtils, then passes the outcome on in one of three ways: through LiveData, through a callback,
 * or by closing the screen. Search results go out through friendLiveEvent, and the request list
 * goes out through allApplyFriends. The apply, pass and no-disturb actions show a LoadingDialog in
 * the inherited progressDialog field and finish the host by casting mContext to Activity, so they
 * need an Activity context. friendAddNoDisturb chains into friendDeleteApply, which keeps the
 * dialog up until both requests are done.
 */
package com.oa8000.chat.friend.vm;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.friend.bean.FriendApplyBean;
import com.oa8000.chat.friend.bean.FriendBean;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtFriendApplyVM extends BaseViewModelMVVM {
    /**
     * Created once in the constructor and reused by every request of this view model.
     */
    private ImFriendNetModel imFriendNetModel;

    // 搜索到的联系人信息
    public SingleLiveEvent<FriendBean> friendLiveEvent = new SingleLiveEvent<>();
    /**
     * Holds the request list from the last friendGetApply call. Null means that request failed,
     * while an empty list means there are no requests.
     */
    public MutableLiveData<List<FriendApplyBean>> allApplyFriends = new MutableLiveData<>();

    public HtFriendApplyVM(@NonNull Application application) {
        super(application);
        imFriendNetModel = new ImFriendNetModel();
    }

    /**
     * 好友搜索
     * @param key
     */
    public void friendSearch(String key){
        // The found contact is pushed through friendLiveEvent. On failure, call() fires the event
        // without a bean, so observers must handle a missing result.
        imFriendNetModel.friendFind(key)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<FriendBean>() {

                    @Override
                    public void onResult(FriendBean result) {
                        friendLiveEvent.setValue(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        friendLiveEvent.call();
                    }
                });
    }

    /**
     * 申请成为好友
     * @param friendId 朋友账号
     * @param remark 申请理由
     * @param pickListId 选择列表id
     * @param type 来源类型
     * @param pickId 来源ID
     */
    public void friendApply(String friendId, String remark, String pickListId, Integer type, String pickId){
        // A new dialog is stored in progressDialog on every call. Both outcomes dismiss it and
        // finish the Activity, so the screen closes whether or not the request went through.
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        imFriendNetModel.friendApply(friendId, remark, pickListId, type, pickId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        progressDialog.dismiss();
                        ((Activity) mContext).finish();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        progressDialog.dismiss();
                        ((Activity) mContext).finish();
                        //todo 错误提示
                    }
                });
    }

    /**
     * 通过好友申请
     * @param id
     */
    public void friendPassApply(String id, String friendId){
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        imFriendNetModel.friendPassApply(id, friendId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        progressDialog.dismiss();
                        ((Activity) mContext).finish();
                        // Sent only on success, after finishing the screen, so any observer of the
                        // im_friend_new_add_notice key learns that a friend was added.
                        LiveEventBus.get("im_friend_new_add_notice").post("success");
                    }

                    @Override
                    public void onError(String errorMsg) {
                        progressDialog.dismiss();
                        ((Activity) mContext).finish();
                        //todo 错误提示
                    }
                });
    }

    /**
     * 添加好友到免打扰列表
     * @param id
     */
    public void friendAddNoDisturb(String id, String applyId){
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        // Only id goes to the no-disturb request; applyId is used afterwards to delete the handled
        // request.
        imFriendNetModel.friendAddNoDisturb(id)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        // The dialog is closed from the delete callback, which friendDeleteApply
                        // invokes on both success and failure. So once both requests are done, the
                        // screen finishes either way.
                        friendDeleteApply(applyId, data -> {
                            progressDialog.dismiss();
                            ((Activity) mContext).finish();
                        });
                    }

                    @Override
                    public void onError(String errorMsg) {
                        progressDialog.dismiss();
                        ((Activity) mContext).finish();
                        //todo 错误提示
                    }
                });
    }

    /**
     * 获取好友申请列表
     * @param page
     * @param pageSize
     */
    public void friendGetApply(int page, int pageSize){
        // The page number is turned into a row offset: page 2 with pageSize 20 asks for rows
        // starting at 40, so pages count from zero.
        imFriendNetModel.friendGetApply(page*pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> result) {
                        List<FriendApplyBean> list = new ArrayList<>(result.size());
                        for (Map m: result) {
                            // Each raw map is converted to a FriendApplyBean through JsonUtil, and
                            // the list is presized to the result size.
                            FriendApplyBean bean = JsonUtil.instance().mapToObject(m, FriendApplyBean.class);
                            list.add(bean);
                        }
                        // postValue queues the update to the main thread, whereas the error path
                        // below sets null directly.
                        allApplyFriends.postValue(list);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        allApplyFriends.setValue(null);
                    }
                });
    }

    /**
     * 删除好友申请
     * @param applyId 申请id
     * @param callback 回调
     */
    public void friendDeleteApply(String applyId, ServiceCallback<Object> callback){
        // Reports through callback.setResult: null on success, the error text on failure. The
        // string concatenation turns a null message into "null", so every failure yields a
        // non-null value.
        imFriendNetModel.friendDeleteApply(applyId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        callback.setResult(null);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        callback.setResult("" + errorMsg);
                    }
                });
    }

}
