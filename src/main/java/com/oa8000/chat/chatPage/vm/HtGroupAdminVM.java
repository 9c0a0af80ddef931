/*
 * Backs group administration screens: group details, manager changes, and listing, adding and
 * removing muted members. getGroupDetail chooses between two detail endpoints by
 * ChatVersionManager.isHasGroupManageFlag. Both paths normalize the id, store the members as JSON,
 * post to groupDetail, and write to ChatMemCache and the ImGroupRepository database.
 * updateGroupManager reloads the detail after success. The mute methods report to a
 * ServiceCallback supplied by the caller instead of a live event.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImGroupDetailResponse;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImContact;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HtGroupAdminVM extends BaseViewModelMVVM {

    /**
     * One-shot event holding the latest group detail; the V44 path posts its ImGroupDetailResponse
     * here as well, so that type has to be assignable to ImGroup.
     */
    public SingleLiveEvent<ImGroup> groupDetail = new SingleLiveEvent<>();

    private ImGroupNetModel groupNetModel = new ImGroupNetModel();

    public HtGroupAdminVM(Application application) {super(application);}

    /**
     * When the flag is set, the V44 endpoint runs with from fixed at 0; otherwise the older detail
     * request is used.
     */
    public void getGroupDetail(String groupKey) {
        if(ChatVersionManager.isHasGroupManageFlag()){
            getGroupDetailV44(groupKey, 0);
        }else {
            groupNetModel.getGroupDetail(groupKey).compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(HtGroupAdminVM.this).subscribe(new ApiNonEncodeDisposableObserver<ImGroup>() {
                @Override
                public void onResult(ImGroup data) {
                    // The stored uuid falls back in order: uuid if non-empty, else groupId, else
                    // groupKey. For example, an empty uuid with groupId "g1" stores "g1", and
                    // groupKey is used even if it is empty as well.
                    String uuid = !StringUtils.isEmpty(data.getUuid()) ? data.getUuid() :
                            !StringUtils.isEmpty(data.getGroupId()) ? data.getGroupId() : data.getGroupKey();
                    // Members are kept as a single Gson JSON string in groupMembers, which is the
                    // form written to the database below.
                    String json = JsonUtil.instance().getGson().toJson(data.getMembers());
                    data.setGroupMembers(json);
                    data.setUuid(uuid);
                    groupDetail.postValue(data);
                    // The cache and the database receive the same object that was just posted, so
                    // observers, memory and storage hold matching data.
                    ChatMemCache.addGroup(data);
                    ImGroupRepository groupRepository = new ImGroupRepository(mContext);
                    groupRepository.insertOrUpdateGroups(data);
                }

                @Override
                public void onError(String message) {
                }
            });
        }
    }

    /**
     * Handles the response the same way as the older path in getGroupDetail; from is passed to the
     * request unchanged.
     */
    public void getGroupDetailV44(String groupKey, int from) {
        groupNetModel.getGroupDetailV44(groupKey, from).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtGroupAdminVM.this).subscribe(new ApiNonEncodeDisposableObserver<ImGroupDetailResponse>() {
            @Override
            public void onResult(ImGroupDetailResponse data) {
                String uuid = !StringUtils.isEmpty(data.getUuid()) ? data.getUuid() :
                        !StringUtils.isEmpty(data.getGroupId()) ? data.getGroupId() : data.getGroupKey();
                String json = JsonUtil.instance().getGson().toJson(data.getMembers());
                data.setGroupMembers(json);
                data.setUuid(uuid);
                groupDetail.postValue(data);
                ChatMemCache.addGroup(data);
                ImGroupRepository groupRepository = new ImGroupRepository(mContext);
                groupRepository.insertOrUpdateGroups(data);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * uuids and operate go to the server unchanged. On success the response string is ignored, and
     * getGroupDetail runs again so groupDetail observers receive the updated manager list.
     */
    public void updateGroupManager(String groupKey,List<String> uuids,int operate) {
        groupNetModel.updateGroupManager(groupKey, uuids, operate).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtGroupAdminVM.this).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String data) {
                getGroupDetail(groupKey);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 获取群禁言成员
     * @param groupKey
     * @param pageIndex
     * @param pageSize
     */
    public void getGroupMuteUser(String groupKey, int pageIndex, int pageSize, ServiceCallback<List<ImContact>> callback) {
        // pageIndex is zero-based and turned into an offset: page 2 with pageSize 20 requests from
        // item 40.
        groupNetModel.getGroupMuteUser(groupKey, pageIndex * pageSize, pageSize).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtGroupAdminVM.this).subscribe(new ApiNonEncodeDisposableObserver<List<Map>>() {
            @Override
            public void onResult(List<Map> list) {
                // Each raw map is converted by JsonUtil into an ImContact in response order, and
                // the list is sized to the response count up front.
                List<ImContact> imContactList = new ArrayList<>(list.size());
                for (Map map : list) {
                    imContactList.add(JsonUtil.instance().mapToObject(map, ImContact.class));
                }
                callback.setResult(imContactList);
            }

            @Override
            public void onError(String message) {
                // A null result tells the caller the request failed, which keeps it distinct from
                // an empty list returned on success.
                callback.setResult(null);
            }
        });
    }

    /**
     * 添加群禁言人员
     * @param groupKey
     * @param uuidList
     */
    public void addGroupMuteUsers(String groupKey, List<String> uuidList, ServiceCallback<String> callback) {
        groupNetModel.addGroupMuteUsers(groupKey, uuidList).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtGroupAdminVM.this).subscribe(new ApiNonEncodeDisposableObserver() {
            @Override
            public void onResult(Object data) {
                // An empty string marks success and the response body is not read; the callback
                // runs only on this path.
                callback.setResult("");
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * 删除群禁言人员
     * @param groupKey
     * @param uuidList
     */
    public void delGroupMuteUsers(String groupKey, List<String> uuidList, ServiceCallback<String> callback) {
        groupNetModel.delGroupMuteUsers(groupKey, uuidList).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtGroupAdminVM.this).subscribe(new ApiNonEncodeDisposableObserver() {
            @Override
            public void onResult(Object data) {
                // Reports success the same way as addGroupMuteUsers, with an empty string and only
                // when the request succeeds.
                callback.setResult("");
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void setGroupManager(String uuid, String operType, int state) {
        groupNetModel.setGroupManager(uuid, operType, state).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtGroupAdminVM.this).subscribe(new ApiNonEncodeDisposableObserver<String>() {
            @Override
            public void onResult(String data) {
                // After the server accepts the change, the local manager record for uuid is
                // updated with operType and state. A newly constructed ImGroup is then posted on
                // im_group_detail_update_reload, so listeners get the signal but no group data
                // from it.
                new ImGroupManagerRepository(mContext).updateGroupManagerByOne(uuid, operType, state);
                LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
