/*
 * Loads the user's IM groups from the server, fills in each group's uuid and member JSON, stores
 * the groups through ImGroupRepository and hands them on. searchAllGroup posts the full list to
 * groupLiveData. searchMyGroupList fetches one filtered page and turns each group into a
 * GroupSortBean for a callback, and getMyGroupCnt returns a count through a callback. On error
 * each path still delivers a value, either an empty list or 0, so callers are not left waiting.
 */
package com.oa8000.chat.contacts.im.vm;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.contacts.im.entity.GroupSortBean;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * im群组
 */
public class ImGroupListVM extends BaseViewModelMVVM {

    private ImGroupRepository imGroupRepository;

    private ImGroupNetModel groupNetModel;
    public MutableLiveData<List<ImGroup>> groupLiveData;

    public ImGroupListVM(Application application) {
        super(application);
        imGroupRepository = new ImGroupRepository(application);
        groupNetModel = new ImGroupNetModel();
        groupLiveData = new MutableLiveData<>();
    }


    public void searchAllGroup(){
        groupNetModel.getGroupList()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroup>>() {
                    @Override
                    public void onResult(List<ImGroup> imGroups) {
                        // The Gson round trip rebuilds every element as a real ImGroup before its
                        // fields are set.
                        List<ImGroup> imGroups1 = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(imGroups), ImGroup.class);
                        for (ImGroup imGroup : imGroups1) {
                            // The uuid falls back in order: the group's own uuid if non-empty,
                            // else groupId if non-empty, else groupKey as it is. Example: uuid ""
                            // and groupId "g1" give "g1".
                            String uuid = !StringUtils.isEmpty(imGroup.getUuid()) ? imGroup.getUuid() : !StringUtils.isEmpty(imGroup.getGroupId()) ? imGroup.getGroupId() : imGroup.getGroupKey();
                            // The member list is serialised to a JSON string into groupMembers
                            // before the repository write.
                            imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                            imGroup.setUuid(uuid);
                        }
                        // The groups are written to the repository before being posted, so the
                        // local copy is updated first.
                        imGroupRepository.insertOrUpdateGroups(imGroups1);
                        groupLiveData.postValue(imGroups1);
                    }

                    @Override
                    public void onError(String err) {
                        groupLiveData.postValue(new ArrayList<>());
                    }
                });
    }

    /**
     * The callback is called without a null check on both paths. The count comes from the
     * response's string form, and a failed request gives 0.
     */
    public void getMyGroupCnt(int type,ServiceCallback<Integer> callback) {
        groupNetModel.getMyGroupCnt(type)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        int objectIntValue = JsonUtil.getObjectIntValue(String.valueOf(data));
                        callback.setResult(objectIntValue);
                    }

                    @Override
                    public void onError(String err) {
                        callback.setResult(0);
                    }
                });
    }


    public void searchMyGroupList(int type,int pageNum,int pageSize,String str,ServiceCallback<List<GroupSortBean>> callback) {
        // Sends pageNum*pageSize, not pageNum, as the second argument. Example: pageNum 2 with
        // pageSize 20 sends 40, and pageNum 0 sends 0.
        groupNetModel.getMyGroupList(type,pageNum*pageSize,pageSize,str)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImGroup>>() {
                    @Override
                    public void onResult(List<ImGroup> imGroups) {
                        List<ImGroup> imGroups1 = JsonUtil.jsonToList(JsonUtil.instance().getGson().toJson(imGroups), ImGroup.class);
                        List<GroupSortBean> groupSortBeanList = new ArrayList<>();

                        for (ImGroup imGroup : imGroups1) {
                            // Same uuid and member rules as searchAllGroup. Both places must
                            // change together, or the two paths store different keys for the same
                            // group.
                            String uuid = !StringUtils.isEmpty(imGroup.getUuid()) ? imGroup.getUuid() : !StringUtils.isEmpty(imGroup.getGroupId()) ? imGroup.getGroupId() : imGroup.getGroupKey();
                            imGroup.setGroupMembers(JsonUtil.instance().getGson().toJson(imGroup.getMembers()));
                            imGroup.setUuid(uuid);
                            // Each bean copies the uuid, name, avatar, num, type, big-group flag
                            // and forbidden flag of its group, with 0 as the last constructor
                            // argument.
                            GroupSortBean groupBean = new GroupSortBean(imGroup.getUuid(), imGroup.getName(), imGroup.getAvatar(), imGroup.getNum(), 0);
                            groupBean.setType(imGroup.getType());
                            groupBean.setIsBigFlg(imGroup.getIsBigFlg());
                            groupBean.setIsForbidden(imGroup.getIsForbidden());

                            groupSortBeanList.add(groupBean);
                        }
                        // Only this page's groups are stored, before the callback receives the
                        // beans in server order.
                        imGroupRepository.insertOrUpdateGroups(imGroups1);
                        callback.setResult(groupSortBeanList);
                    }

                    @Override
                    public void onError(String err) {
                        callback.setResult(new ArrayList<>());
                    }
                });
    }


}
