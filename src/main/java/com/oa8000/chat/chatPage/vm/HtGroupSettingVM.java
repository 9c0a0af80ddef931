/*
 * Sends group-setting changes to the server and, once one succeeds, brings local state and
 * listening screens up to date. Each public action subscribes to a request from ImGroupNetModel
 * and takes its result on the main thread. On success it rewrites the stored group row or manager
 * record, then posts a LiveEventBus event. An invite-mode change posts the updated ImGroup itself
 * on "im_group_detail_update". Ownership transfer and manager changes post an empty ImGroup on
 * "im_group_detail_update_reload" as a bare signal.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupManagerRepository;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

public class HtGroupSettingVM extends BaseViewModelMVVM {
    /**
     * Room-backed group store, built in the constructor from the Application, used to look groups
     * up by uuid.
     */
    private ImGroupRepository groupRepository;
    private ImGroupNetModel groupNetModel=new ImGroupNetModel() ;

    public HtGroupSettingVM(Application application) {
        super(application);
        groupRepository=new ImGroupRepository(application);
    }

    /**
     * Returns the stored group for this uuid straight from the repository; no network request is
     * made.
     */
    public ImGroup getImGroup(String uuid) {
        return groupRepository.getOneByUuid(uuid);
    }

    /**
     * 更改邀人方式
     *
     * @param groupId    群id
     * @param inviteMode 邀人方式
     */
    public void updateGroupInviteMode(String groupId, int inviteMode) {
        // Shared pipeline: observableToMain delivers onResult and onError on the main thread, and
        // doOnSubscribe(this) hands the Disposable to this ViewModel as soon as the request is
        // subscribed.
        groupNetModel.updateGroupInviteMode(groupId,inviteMode)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String data) {
                        // The stored group is reloaded, given the new mode and written back only
                        // after the server accepts the change, so a rejected request leaves the
                        // local copy untouched.
                        ImGroup group = groupRepository.getOneByUuid(groupId);
                        group.setInviteMode(inviteMode);
                        ImGroupRepository groupRepository = new ImGroupRepository(mContext);
                        groupRepository.updateGroups (null, group);
                        // Posts the updated group object itself, so listeners receive the new mode
                        // without reading it again.
                        LiveEventBus.get("im_group_detail_update").post(group);
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtils.showShort(mContext.getString(R.string.common_fail));
                    }
                });
    }

    /**
     * 转让群
     */
    public void transferMaster(String groupId, String masterUuid, ServiceCallback<String> callBack) {
        // Same pipeline as updateGroupInviteMode; callBack is invoked only on success, so on
        // failure the caller sees nothing beyond the toast.
        groupNetModel.transferMaster(groupId,masterUuid)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String data) {
                        ToastUtils.showShort(mContext.getString(R.string.common_success));
                        // The payload is a fresh empty ImGroup that carries no group data; the
                        // event key is the signal.
                        LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
                        // The caller is told last, after the toast and the event, and receives the
                        // server's response string unchanged.
                        callBack.setResult(data);
                    }

                    @Override
                    public void onError(String e) {
                        ToastUtils.showShort(mContext.getString(R.string.common_fail));
                    }
                });
    }

    /**
     * 设置群成员管理者
     *
     * @param groupId   群id
     * @param staffId   群成员
     * @param isManager 是否为管理者
     */
    public void setGroupManager(String groupId, String staffId, int isManager) {
        groupNetModel.setGroupManager(groupId,staffId,isManager)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String data) {
                        // Mirrors the server change in the local manager records for this one
                        // staff member, using the same isManager value that was sent, before the
                        // reload event is posted.
                        new ImGroupManagerRepository(mContext).updateGroupManagerByOne(groupId, staffId, isManager);
                        LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
                    }

                    @Override
                    public void onError(String e) {

                    }
                });
    }
}
