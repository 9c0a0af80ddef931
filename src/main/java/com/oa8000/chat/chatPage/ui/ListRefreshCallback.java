/*
 * Redraws the whole chat list on the main thread when a download ends, on success and on error
 * alike. Progress reports are ignored. Unlike the single-row refresh, it needs no position.
 */
package com.oa8000.chat.chatPage.ui;

import com.oa8000.libcore.http.download.ProgressCallBack;

/**
 * ListRefreshCallback - 下载结束后在主线程刷新整个列表
 */
class ListRefreshCallback extends ProgressCallBack {

    final GroupChatActivity groupChatActivity;

    ListRefreshCallback(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void onSuccess(Object t) {
        // runOnUiThread runs the notify at once when already on the main thread and posts it to
        // the main thread otherwise.
        groupChatActivity.runOnUiThread(() -> {
            groupChatActivity.chatListAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void progress(long progress, long total, String taskUuid) {
    }

    @Override
    public void progress(long progress, long total) {
    }

    @Override
    public void onError(Throwable t) {
        groupChatActivity.runOnUiThread(() -> {
            groupChatActivity.chatListAdapter.notifyDataSetChanged();
        });
    }
}
