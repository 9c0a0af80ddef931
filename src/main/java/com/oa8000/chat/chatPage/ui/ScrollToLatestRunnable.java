/*
 * Scrolls the chat list to its last adapter item when run.
 */
package com.oa8000.chat.chatPage.ui;

import com.oa8000.chat.databinding.ActivityGroupChatBinding;

/**
 * ScrollToLatestRunnable - 将聊天列表滚动到最后一条
 */
class ScrollToLatestRunnable implements Runnable {

    final GroupChatActivity groupChatActivity;

    ScrollToLatestRunnable(GroupChatActivity groupChatActivity) {
        this.groupChatActivity = groupChatActivity;
    }

    @Override
    public void run() {
        // The target is the item count minus one, so with 20 items it scrolls to index 19. An
        // empty adapter gives -1.
        groupChatActivity.binding.chatContainer.scrollToPosition(groupChatActivity.chatListAdapter.getItemCount() - 1);
    }
}
