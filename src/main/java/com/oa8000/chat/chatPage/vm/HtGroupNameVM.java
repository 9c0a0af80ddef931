/*
 * Renames a group, or sets the current user's nickname within a group. After a successful rename,
 * it updates the stored group and the memory cache, broadcasts the changed group, and closes the
 * screen. After a successful nickname change, it posts a reload event and closes the screen. Both
 * paths cast mContext to Activity, so they must run with an Activity context.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Activity;
import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.cache.ChatMemCache;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImGroup;
import com.oa8000.libcore.roomdb.repository.ImGroupRepository;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

public class HtGroupNameVM extends BaseViewModelMVVM {

    public HtGroupNameVM(Application application) {
        super(application);
    }

    public void updateGroupName(String uuid, String newName) {
        ImGroupNetModel model = new ImGroupNetModel();
        model.updateGroupName(uuid, newName).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<String>() {
                    @Override
                    public void onResult(String s) {
                        // Reads the group from the local repository by uuid and sets the name on
                        // it directly, so the group must already be stored locally.
                        ImGroup groupInDB = new ImGroupRepository(mContext).getOneByUuid(uuid);
                        groupInDB.setName(newName);
                        // The name is written to the database before the memory cache, and both
                        // happen before the update event is posted.
                        new ImGroupRepository(mContext).updateGroups(null, groupInDB);
                        ChatMemCache.addGroup(groupInDB);


                        LiveEventBus.get("im_group_detail_update").post(groupInDB);
                        ((Activity)mContext).finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * The nickname always applies to the logged-in user, taken from App.Uuid().
     */
    public void setGroupNickname(String groupId, String nickName){
        ImGroupNetModel model = new ImGroupNetModel();
        model.setGroupNickname(groupId, App.Uuid(), nickName).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer()).doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object o) {
                        // Posts an empty ImGroup, so listeners get only a signal to reload, not
                        // the new data.
                        LiveEventBus.get("im_group_detail_update_reload").post(new ImGroup());
                        ((Activity)mContext).finish();
                    }

                    // Failures are ignored and the screen stays open.
                    @Override
                    public void onError(String msg) {
                    }
                });
    }


}
