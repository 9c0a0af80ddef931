/*
 * Manages collection tags: loading all of them, deleting a set, and moving collection items from
 * old tags to new ones. getTagAll posts the parsed list on tagListEvent, and delTags calls it
 * again after a successful delete so observers see the new state. updateCollectionTags sends one
 * request per old tag id, and all of their callbacks share the updateNum counter. When that count
 * reaches zero, the dialog closes and, on the success path, the refresh broadcast goes out and the
 * screen finishes.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Activity;
import android.app.Application;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImCollectionTagParam;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.LoadingDialog;
import com.oa8000.libcore.utils.RxUtils;
import com.oa8000.libcore.utils.ToastUtils;

import java.util.List;

public class HtCollectionTagVM extends BaseViewModelMVVM {

    private ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
    public SingleLiveEvent<List<ImCollectionTagParam>> tagListEvent = new SingleLiveEvent<>();
    /**
     * Update requests still outstanding in updateCollectionTags; each call resets it to the number
     * of old tags.
     */
    private int updateNum = 1;

    public HtCollectionTagVM(Application application) {super(application);}

    public void getTagAll() {
        imMessageNetModel.sendCollectionGetTag()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtCollectionTagVM.this).subscribe(new ApiNonEncodeDisposableObserver<Object>() {
            @Override
            public void onResult(Object response) {
                // A null body returns here without posting, so observers keep their previous list.
                if(response==null){return ;}
                String output= JsonUtil.instance().getGson().toJson(response);
                KLog.e("zzc", "getTagAll()-1--"+output);
                List<ImCollectionTagParam> list = JsonUtil.jsonToList(output, ImCollectionTagParam.class);
                tagListEvent.postValue(list);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void delTags(List<String> tagIds) {
        imMessageNetModel.sendCollectionDelTags(tagIds)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtCollectionTagVM.this).subscribe(new ApiNonEncodeDisposableObserver<Object>() {
            @Override
            public void onResult(Object response) {
                // The delete response body is not read; a fresh getTagAll reloads the tags and
                // posts them on tagListEvent.
                getTagAll();
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    public void updateCollectionTags(List<String> oldTagIds, List<ImCollectionTagParam> upDateTagsList) {
        progressDialog = new LoadingDialog(mContext);
        progressDialog.show();

        // With three old tags the counter starts at 3. Each success or error lowers it by one, and
        // only the callback that brings it to 0 or below finishes the operation. An empty
        // oldTagIds starts no request.
        updateNum = oldTagIds.size();
        for (String oldTagId : oldTagIds) {
            imMessageNetModel.sendCollectionUpdForOldTag(oldTagId, upDateTagsList)
                    .compose(RxUtils.observableToMain())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(HtCollectionTagVM.this).subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                @Override
                public void onResult(Object response) {
                    updateNum--;
                    if (updateNum <= 0) {
                        ToastUtils.showShort(mContext.getString(R.string.chat_tag_update_success));
                        progressDialog.dismiss();
                        // Broadcasts on the im_collection_list_update key so screens listening on
                        // it can reload. The hosting screen is then closed, and the cast requires
                        // mContext to be an Activity.
                        LiveEventBus.get("im_collection_list_update").post("success");
                        ((Activity)mContext).finish();
                    }
                }

                @Override
                public void onError(String message) {
                    // A failed update still counts as returned, so the dialog closes once every
                    // request has answered. If the last request to answer fails, the toast,
                    // broadcast and finish are skipped, even when earlier ones succeeded.
                    updateNum--;
                    if (updateNum <= 0) {
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }
}
