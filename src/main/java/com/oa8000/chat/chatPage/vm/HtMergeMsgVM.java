/*
 * Loads the detail list of a merged message and adds a batch of messages to the user's collection.
 * getMergeMsgDetail fetches the list through ImGroupNetModel and normalises each element with
 * fastjson. It then posts the result on mergeInfoListEvent for the view to observe.
 * batchMessageCollection drops three message types and sends the rest in one request. On success
 * it shows a Snackbar whose action opens HtCollectionTagActivity with the returned keys as a JSON
 * string.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImMergeInfoResponse;
import com.oa8000.chat.chatPage.ui.HtCollectionTagActivity;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.event.SingleLiveEvent;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.roomdb.bean.ImBaseMessage;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class HtMergeMsgVM extends BaseViewModelMVVM {
    private ImMessageNetModel imMessageNetModel =new ImMessageNetModel();
    private ImGroupNetModel imGroupNetModel =new ImGroupNetModel();
    public HtMergeMsgVM(Application application) {
        super(application);
    }

    /**
     * Delivers each fetched merge-detail list to the observer; postValue lets it be set from any
     * thread.
     */
    public SingleLiveEvent<List<ImMergeInfoResponse>> mergeInfoListEvent =new SingleLiveEvent<>();


    /**
     * 获取合并消息的详情
     */
    public void getMergeMsgDetail(String groupUuid, String mergeId){
        // Requests the merge list for this group and merge id, delivered on the main thread and
        // tied to this ViewModel through doOnSubscribe(this).
        imGroupNetModel.getMergeList(groupUuid,mergeId)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List<ImMergeInfoResponse>>() {
                    @Override
                    public void onResult(List<ImMergeInfoResponse> data) {
                        // The loop variable is typed Object rather than ImMergeInfoResponse
                        // because a typed loop would insert a cast that fails on such elements.
                        // The toJSONString/parseObject round trip turns each element into a real
                        // instance. The new list keeps the server's order and length.
                        List<ImMergeInfoResponse> mergeInfoRespons = new ArrayList<>();
                        // 元素可能并非真正的 ImMergeInfoResponse，需重新解析
                        for (Object info : data) {
                            ImMergeInfoResponse mergeInfoResponse = JSONObject.parseObject(JSONObject.toJSONString(info), ImMergeInfoResponse.class);
                            mergeInfoRespons.add(mergeInfoResponse);
                        }
                        KLog.e("zzc","getMergeMsgDetail() "+mergeInfoRespons);
                        // Posts the rebuilt list, never the raw one, so observers only see
                        // properly typed items.
                        mergeInfoListEvent.postValue(mergeInfoRespons);
                    }
                    @Override
                    public void onError(String e) {

                    }
                });

    }

    // 批量收藏
    public void batchMessageCollection(List<ImBaseMessage> messages, View v) {
        // A new list is built, so the caller's list is not modified.
        List<ImBaseMessage> collectionList = new ArrayList<>();
        // 跳过类型为 21、20、8 的消息
        for (ImBaseMessage message : messages) {
            // Example: for messages of types 1, 21, 2 and 8, only the type 1 and type 2 messages
            // are kept.
            if (message.getType().intValue() != 21
                    && message.getType().intValue() != 20
                    && message.getType().intValue() != 8) {
                collectionList.add(message);
            }
        }
        // If every message was filtered out or the input was empty, no request is made and no
        // Snackbar appears.
        if(collectionList.size() <= 0) {
            return;
        }

        imGroupNetModel.sendCollectionAdds(collectionList)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // Gson re-serialises the server's response into a JSON string, which the
                        // tag screen receives as its collectionKeys extra.
                        String ids= JsonUtil.instance().getGson().toJson(data);
                        // The Snackbar is anchored to the caller's view v and stays up for
                        // LENGTH_LONG. Its action label is the add-tag text followed by " >",
                        // coloured color_main.
                        Snackbar.make(v, mContext.getString(R.string.chat_collected), Snackbar.LENGTH_LONG)
                                .setAction(mContext.getString(R.string.chat_add_tag) + " >", view -> {
                                    Bundle bundle=new Bundle();
                                    bundle.putString("collectionKeys",ids);
                                    // Navigation goes through the base ViewModel's navigateTo,
                                    // carrying the bundle built just above.
                                    navigateTo(HtCollectionTagActivity.class,bundle);
                                })
                                .setActionTextColor(ContextCompat.getColor(mContext, R.color.color_main))
                                .show();
                    }
                    @Override
                    public void onError(String e) {
                    }
                });
    }
}
