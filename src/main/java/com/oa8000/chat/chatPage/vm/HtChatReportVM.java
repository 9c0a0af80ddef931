/*
 * Loads the reasons a user can pick when reporting a chat, and submits a report with text, chosen
 * tags and images. Both methods send one request through ImMessageNetModel and call the optional
 * ServiceCallback only on success; errors are dropped, so a caller waiting on the callback gets
 * nothing after a failure.
 */
package com.oa8000.chat.chatPage.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.oa8000.chat.chatPage.net.ImMessageNetModel;
import com.oa8000.chat.chatPage.net.params.ImChatReportReasonTag;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.http.ApiNonEncodeDisposableObserver;
import com.oa8000.libcore.utils.RxUtils;

import java.util.List;

public class HtChatReportVM extends BaseViewModelMVVM {
    public HtChatReportVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 拿到聊天举报的理由
     */
    public void getComplaintTag(ServiceCallback<List<ImChatReportReasonTag>> serviceCallback) {
        ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
        imMessageNetModel.getComplaintTag()
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<List>() {
                    @Override
                    public void onResult(List list) {
                        // The callback fires only for a non-empty list that parses to at least one
                        // tag; an empty reply or a failure produces no callback.
                        if (list != null && list.size() > 0) {
                            // The raw list is serialized to JSON with fastjson and parsed back
                            // into ImChatReportReasonTag objects.
                            List<ImChatReportReasonTag> tags = JSON.parseArray(JSON.toJSONString(list), ImChatReportReasonTag.class);
                            if (tags != null && tags.size() > 0) {
                                if (serviceCallback != null) {
                                    serviceCallback.setResult(tags);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }

    /**
     * 保存用户聊天举报信息
     *
     * @param targetUuid
     * @param content
     * @param listTag
     * @param imageList
     */
    public void saveComplaint(String targetUuid, String content, List<String> listTag, List<String> imageList, ServiceCallback<String> serviceCallback) {
        ImMessageNetModel imMessageNetModel = new ImMessageNetModel();
        // App.Uuid() is sent as the first argument, ahead of the target, text, tag list and image
        // list.
        imMessageNetModel.saveComplaint(App.Uuid(), targetUuid, content, listTag, imageList)
                .compose(RxUtils.observableToMain())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new ApiNonEncodeDisposableObserver<Object>() {
                    @Override
                    public void onResult(Object objectResponseResult) {
                        if (serviceCallback != null) {
                            // The fixed string "success" is passed on whatever the response body
                            // holds.
                            serviceCallback.setResult(("success"));
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
    }
}
