/*
 * Loads the items inside a merged forwarded message and hands them to the screen.
 * getMergeMsgDetail requests them from the group network model with results delivered on the main
 * thread, rebuilds each element as an ImMergeInfoResponse and posts the finished list on
 * mergeInfoListEvent.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImMergeInfoResponse;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class HtCollectionDetailVM extends BaseViewModelMVVM {

    private ImGroupNetModel imGroupNetModel = new ImGroupNetModel();
    /**
     * One-shot event holding the converted merge items; a value is posted once per successful
     * request, and nothing is posted when the request fails.
     */
    public SingleLiveEvent<List<ImMergeInfoResponse>> mergeInfoListEvent = new SingleLiveEvent<>();

    public HtCollectionDetailVM(Application application) {super(application);}

    /**
     * 获取合并转发详情
     * @param groupId
     * @param mergeId
     */
    public void getMergeMsgDetail(String groupId, String mergeId) {
        imGroupNetModel.getMergeList(groupId, mergeId).compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(HtCollectionDetailVM.this).subscribe(new ApiNonEncodeDisposableObserver<List<ImMergeInfoResponse>>() {
            @Override
            public void onResult(List<ImMergeInfoResponse> model) {
                // A fresh list is filled instead of posting model directly, so the posted items
                // keep the response's count and order but are real ImMergeInfoResponse objects.
                List<ImMergeInfoResponse> imGroupMergeResponseList = new ArrayList<>();
                // elements arrive as raw maps, so convert each one through JSON
                for (Object map : model) {
                    imGroupMergeResponseList.add(JSONObject.parseObject(JSONObject.toJSONString(map), ImMergeInfoResponse.class));
                }
                KLog.e("zzc", "getMergeMsgDetail() "+imGroupMergeResponseList);
                // postValue can be called from any thread; observers receive the list on the main
                // thread.
                mergeInfoListEvent.postValue(imGroupMergeResponseList);
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
