/*
 * Loads and changes a group's membership data. It fetches the full group detail, which is
 * normalized, published, and stored in both the memory cache and the Room repository. It also
 * fetches a keyword-filtered page of members, kicks a member, and fetches a versioned group
 * detail. Only the full detail fetch publishes through groupDetail and shows a loading dialog. The
 * other three methods report through callbacks and pass null on failure.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtGroupMoreMemberVM extends BaseViewModelMVVM {
    private ImGroupRepository imGroupRepository;
    private ImGroupNetModel groupNetModel;

    /**
     * Receives the normalized ImGroup produced by getGroupDetail.
     */
    public SingleLiveEvent<ImGroup> groupDetail;

    public HtGroupMoreMemberVM(Application application) {
        super(application);
        imGroupRepository = new ImGroupRepository(application);
        groupNetModel = new ImGroupNetModel();
        groupDetail = new SingleLiveEvent<>();
    }

    public void getGroupDetail(String groupUuid) {
        // A new LoadingDialog is created on the inherited progressDialog field for every call, and
        // both the result and the error branch dismiss it.
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();
        groupNetModel.getGroupDetail(groupUuid).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroup>() {
                    @Override
                    public void onResult(ImGroup imGroup) {
                        // Picks the first non-empty id in this order: uuid, then groupId, then
                        // groupKey. For example, an empty uuid with groupId "g1" yields "g1", and
                        // groupKey is taken even if it is empty too.
                        String uuid = "";
                        if (!StringUtils.isEmpty(imGroup.getUuid())) {
                            uuid = imGroup.getUuid();
                        } else if (!StringUtils.isEmpty(imGroup.getGroupId())) {
                            uuid = imGroup.getGroupId();
                        } else {
                            uuid = imGroup.getGroupKey();
                        }
                        // The member list is serialized into the groupMembers JSON string so the
                        // cached and stored group carries its members.
                        imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                        imGroup.setUuid(uuid);
                        // The group is published first, then put into the memory cache, then
                        // written to the database, all after the id fix-up above.
                        groupDetail.postValue(imGroup);
                        ChatMemCache.addGroup(imGroup);
                        imGroupRepository.insertOrUpdateGroups(imGroup);
                        progressDialog.dismiss();

                    }

                    @Override
                    public void onError(String msg) {
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * Page numbers are turned into an offset of page*pageSize. Unlike the other requests in this
     * file, this chain uses observableToThread instead of observableToMain.
     */
    public void getGroupMembersV44(String uuid, int page, int pageSize, String keyword, final ServiceCallback<List<ImContact>> callback) {
        groupNetModel.getGroupMembersV44(uuid,page * pageSize, pageSize,keyword).compose(RxUtils.observableToThread())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
                    @Override
                    public void onResult(List<Map> contactList) {
                        List<ImContact> all = new ArrayList<>(contactList.size());
                        String logContent="";
                        for(Map item:contactList){
                            ImContact member=JsonUtil.instance().mapToObject(item,ImContact.class);
                            all.add(member);
                            // Builds one "uuid:name;" entry per member, and the whole string is
                            // logged once after the loop.
                            logContent=logContent +member.getUuid()+":"+member.getName()+";";
                        }
                        KLog.e("zzc","getGroupMembersV44= "+logContent);
                        callback.setResult(all);

                    }

                    @Override
                    public void onError(String msg) {
                        callback.setResult(null);
                    }


                });
    }

    /**
     * Kicks toWhoUuid from the group and hands the server's string result to the callback.
     */
    public void removeMemberToGroup(String uuid, String toWhoUuid, final ServiceCallback<String> callback) {
        groupNetModel.kick(uuid, toWhoUuid).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        callback.setResult(s);

                    }

                    // Failures are reported by passing null to the callback.
                    @Override
                    public void onError(String msg) {
                        callback.setResult(null);
                    }
                });
    }

    /**
     * Passes the caller's version number with the request and forwards the decoded response, or
     * null on failure.
     */
    public void getGroupDetailV44(String groupId, int version, ServiceCallback<ImGroupDetailResponse> callback) {
        groupNetModel.getGroupDetailV44(groupId, version).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<ImGroupDetailResponse>() {
                    @Override
                    public void onResult(ImGroupDetailResponse imGroupDetailResponse) {
                        callback.setResult(imGroupDetailResponse);
                    }

                    @Override
                    public void onError(String msg) {
                        callback.setResult(null);

                    }
                });
    }
}
