/*
 * Handles organisation features. It looks up an organisation by number; reads, answers and deletes
 * invitation records; and reads, joins or leaves the user's own organisation. Every method builds
 * its own ImFriendNetModel and sends one request with the RxUtils main-thread and exception
 * transformers. It then reports through an optional ImCommCallback, and a null callback means the
 * result is dropped. Failures are reported as onResult(null) with no message, so callers cannot
 * tell a failed request from a null server reply. The view model keeps no state between calls.
 */
package com.oa8000.chat.friend.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.friend.bean.MyOrganizeBean;
import com.oa8000.chat.friend.bean.MyOrganizeInviteBean;
import com.oa8000.chat.friend.service.ImFriendNetModel;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class HtMyOrganizeVM extends BaseViewModelMVVM {

    /**
     * The constructor only passes the application to the base class. No network model is kept as a
     * field, unlike the two friend view models.
     */
    public HtMyOrganizeVM(@NonNull Application application) {
        super(application);

    }

    /**
     * 获取组织信息
     * @param orgNum
     * @param callback
     */
    public void orgSearch(String orgNum, ImCommCallback<MyOrganizeBean> callback){
        // A fresh network model is built per call, so nothing is shared between requests.
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // orgNum is sent as given. The found organisation, or null on failure, goes to the
        // callback.
        imFriendNetModel.myOrgGetOrgInfoByOrgNum(orgNum)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<MyOrganizeBean>() {
                    @Override
                    public void onResult(MyOrganizeBean result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /*****************************************
     * 组织邀请记录相关
     ******************************************/

    /**
     * 获取组织邀请记录列表
     * @param page
     * @param pageSize
     * @param callback
     */
    public void myOrgGetInvites(int page, int pageSize, ImCommCallback<List<MyOrganizeInviteBean>> callback) {
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // Rows start at page times pageSize, so page 0 with pageSize 10 covers rows 0 to 9.
        imFriendNetModel.myOrgGetInvites(page*pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List rs) {
                        // An empty or null reply gives an empty list, which callers can tell apart
                        // from the null sent on failure.
                        List<MyOrganizeInviteBean> list = new ArrayList<>();
                        if (rs != null && rs.size() > 0) {
                            for (Object o : rs) {
                                // Each element is written to JSON text and parsed back with
                                // fastjson. This turns whatever form the reply element has, such
                                // as a map, into a MyOrganizeInviteBean.
                                MyOrganizeInviteBean item = JSON.parseObject(JSON.toJSONString(o), MyOrganizeInviteBean.class);
                                list.add(item);
                            }
                        }
                        if (callback != null) {
                            callback.onResult(list);
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 对组织邀请记录进行操作
     * @param id
     * @param status
     * @param callback
     */
    public void myOrgSetInvite(String id, int status, ImCommCallback<Object> callback) {
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // status is passed through unchanged without checks, and the raw reply goes to the
        // callback.
        imFriendNetModel.myOrgSetInvite(id, status)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object rs) {
                        if (callback != null) {
                            callback.onResult(rs);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 根据id删除邀请记录
     * @param id
     * @param callback
     */
    public void myOrgDelInvite(String id, ImCommCallback<Object> callback) {
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // The reply is passed on as received. Null reaches the callback both on failure and when
        // the reply itself is null.
        imFriendNetModel.myOrgDelInvite(id)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object rs) {
                        if (callback != null) {
                            callback.onResult(rs);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /*****************************************
     * 组织信息相关
     ******************************************/

    /**
     * 获取我的组织信息
     * @param callback
     */
    public void myOrgGetMyOrgInfo(ImCommCallback<MyOrganizeBean> callback) {
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // Takes no arguments. The reply is delivered as a MyOrganizeBean, or as null on failure.
        imFriendNetModel.myOrgGetMyOrgInfo()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<MyOrganizeBean>() {
                    @Override
                    public void onResult(MyOrganizeBean result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 加入组织
     * @param orgId
     * @param remark
     * @param callback
     */
    public void myOrgJoinOrg(String orgId, String remark, ImCommCallback<MyOrganizeBean> callback) {
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // The join request sends orgId together with the remark, and the reply is typed as
        // MyOrganizeBean.
        imFriendNetModel.myOrgJoinOrg(orgId, remark)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<MyOrganizeBean>() {
                    @Override
                    public void onResult(MyOrganizeBean result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 退出组织
     * @param callback
     */
    public void myOrgExitMyOrgInfo(ImCommCallback<Object> callback) {
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // Leaving sends no arguments, and callers get either the raw reply or null.
        imFriendNetModel.myOrgExitMyOrgInfo()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 获取组织邀请数量
     * @param callback
     */
    public void myOrgGetInviteCount(ImCommCallback<MyOrganizeBean> callback){
        ImFriendNetModel imFriendNetModel = new ImFriendNetModel();
        // The invite count arrives inside a MyOrganizeBean rather than as a number, so callers
        // read it from that bean or get null on failure.
        imFriendNetModel.myOrgGetInviteCount()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<MyOrganizeBean>() {
                    @Override
                    public void onResult(MyOrganizeBean result) {
                        if (callback != null) {
                            callback.onResult(result);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

}
