/*
 * Stores a file path returned by a service call on the given message object. It does not write to
 * the database or redraw the list.
 */
package com.oa8000.chat.chatPage.ui;

import com.oa8000.common.service.ServiceCallback;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;

/**
 * MessageFilePathCallback - 返回路径非空时设置消息文件路径
 */
class MessageFilePathCallback implements ServiceCallback<String> {

    final GroupChatActivity groupChatActivity;
        final ImGroupMessage msg;

        MessageFilePathCallback(GroupChatActivity groupChatActivity, ImGroupMessage msg) {
            this.groupChatActivity = groupChatActivity;
            this.msg = msg;
        }

        @Override
        public void setResult(String filePath) {
            // A null path leaves the message's existing path unchanged, but an empty string is
            // still stored.
            if (filePath != null) {
                msg.setFilePath(filePath);
            }
        }
    }
