/*
 * Redraws one chat row, chosen by adapter position, when a download ends in either success or
 * failure. Progress reports are ignored.
 */
package com.oa8000.chat.chatPage.ui;

import com.oa8000.libcore.http.download.ProgressCallBack;

/**
 * ItemRefreshCallback - 下载结束后在主线程刷新指定条目
 */
class ItemRefreshCallback extends ProgressCallBack {

    final GroupChatActivity groupChatActivity;
        final int position;

        ItemRefreshCallback(GroupChatActivity groupChatActivity, int position) {
            this.groupChatActivity = groupChatActivity;
            // The position is fixed when the callback is created. If rows are inserted or removed
            // before the download ends, the row now at that index is the one refreshed.
            this.position = position;
        }

        @Override
        public void onSuccess(Object t) {
            // The notify call goes through runOnUiThread because RecyclerView adapters must be
            // changed on the main thread.
            groupChatActivity.runOnUiThread(() -> groupChatActivity.chatListAdapter.notifyItemChanged(position));
        }

        @Override
        public void progress(long progress, long total, String taskUuid) {
        }

        @Override
        public void progress(long progress, long total) {
        }

        @Override
        public void onError(Throwable t) {
            groupChatActivity.runOnUiThread(() -> groupChatActivity.chatListAdapter.notifyItemChanged(position));
        }
    }
