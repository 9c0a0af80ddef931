/*
 * Lists a chat's pinned messages page by page, and pins or unpins a single message. Each method
 * builds its own ImGroupNetModel, registers the Rx subscription with this view model, and reports
 * through an optional ImCommCallback.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.oa8000.chat.chatPage.net.ImGroupNetModel;
import com.oa8000.chat.chatPage.net.params.ImChatMsgPinInfoResponse;
import com.oa8000.chat.msgReceiver.ImCommCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

public class HtChatPinMsgListVM extends BaseViewModelMVVM {
    public HtChatPinMsgListVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 获取置顶信息列表
     *
     * @param senderId 接收方id
     * @param sender   发送方id
     * @param pageNum  页
     * @param pageSize 页大小
     * @param callback 结果回调
     */
    public void pinGetInfos(String senderId, String sender, int sessionType, int pageNum, int pageSize, ImCommCallback<List<ImChatMsgPinInfoResponse>> callback) {
        ImGroupNetModel imGroupNetModel = new ImGroupNetModel();
        // The offset is pageNum * pageSize; page 1 with size 20 requests from offset 20.
        imGroupNetModel.pinGetInfos(senderId, sender, sessionType, pageNum * pageSize, pageSize)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List list) {
                        // The callback tells three cases apart: a typed list for data, an empty
                        // list for a successful empty reply, and null for a failed request.
                        if (list != null && list.size() > 0) {
                            // The untyped list is serialized to JSON with fastjson and parsed back
                            // into ImChatMsgPinInfoResponse objects.
                            List<ImChatMsgPinInfoResponse> pinInfoResponseList = JSONObject.parseArray(JSONObject.toJSONString(list), ImChatMsgPinInfoResponse.class);
                            if (callback != null) {
                                callback.onResult(pinInfoResponseList);
                            }
                        } else {
                            // 成功返回空数据
                            if (callback != null) {
                                callback.onResult(new ArrayList<>());
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }

    /**
     * 消息置顶/取消
     *
     * @param senderId
     * @param sender
     * @param messageId
     * @param isPin     是否置顶，1是0否
     * @param callback
     */
    public void pinMessage(String senderId, String sender, String messageId, Integer isPin, ImCommCallback<Object> callback) {
        // isPin is passed as given: 1 pins, 0 unpins.
        ImGroupNetModel imGroupNetModel = new ImGroupNetModel();
        imGroupNetModel.pinMessage(senderId, sender, messageId, isPin)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(this)
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object objectResponseResult) {
                        if (callback != null) {
                            // The raw server result is forwarded unchanged.
                            callback.onResult(objectResponseResult);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }
}
