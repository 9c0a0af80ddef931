/*
 * Receives a result, casts it to a String path, stores it on the message, and asks the view model
 * to update the stored message.
 */
package com.oa8000.chat.chatPage.ui;

import com.oa8000.chat.chatPage.vm.GroupChatVM;
import com.oa8000.common.service.AppResultCall;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;

/**
 * UpdateFilePathCallback - 设置消息文件路径并更新数据库
 */
class UpdateFilePathCallback implements AppResultCall {

    final GroupChatActivity groupChatActivity;
        final ImGroupMessage msg;

        UpdateFilePathCallback(GroupChatActivity groupChatActivity, ImGroupMessage msg) {
            this.groupChatActivity = groupChatActivity;
            this.msg = msg;
        }

        @Override
        public <T> void resultCall(T t) {
            // A non-String result throws ClassCastException. A null is stored as is, unlike
            // MessageFilePathCallback, which skips null.
            msg.setFilePath((String) t);
            groupChatActivity.viewModel.updateDbMessage(msg);
        }
    }
