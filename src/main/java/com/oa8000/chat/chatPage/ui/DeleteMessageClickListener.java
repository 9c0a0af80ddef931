/*
 * Handles the choice made in the delete confirmation dialog that the long-press menu opens. It
 * reads the pressed message and the activity from the listener it was built with, then asks the
 * group chat view model to delete that message. When the result is true, it removes the message
 * from the activity's message list and redraws the whole adapter. Position 1 calls the view
 * model's deleteOneMessage, and every other position calls deleteOneMessageLocal.
 */
package com.oa8000.chat.chatPage.ui;

import android.view.View;

import com.oa8000.chat.chatPage.vm.GroupChatVM;
import com.oa8000.common.service.OnItemClickListener;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;

/**
 * DeleteMessageClickListener - 删除消息确认回调：1 为同步删除，其余仅删除本地
 */
class DeleteMessageClickListener implements OnItemClickListener {

    final MessageLongPressListener messageLongPressListener;

    DeleteMessageClickListener(MessageLongPressListener messageLongPressListener) {
        this.messageLongPressListener = messageLongPressListener;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any position other than 1, including 0 or a negative value, falls to the local-only
        // branch.
        if (position == 1) {
            GroupChatVM groupChatVM = messageLongPressListener.groupChatActivity.viewModel;
            ImGroupMessage imGroupMessage = messageLongPressListener.imBaseMessage;
            ImGroupMessage imGroupMessage1 = messageLongPressListener.imBaseMessage;
            groupChatVM.deleteOneMessage(imGroupMessage, s -> {
                // The message is removed from the list only when the callback reports true. On
                // false the row stays and nothing is redrawn.
                if (s) {
                    messageLongPressListener.groupChatActivity.messages.remove(imGroupMessage1);
                    messageLongPressListener.groupChatActivity.chatListAdapter.notifyDataSetChanged();
                }
            });
        } else {
            GroupChatVM groupChatVM = messageLongPressListener.groupChatActivity.viewModel;
            ImGroupMessage imGroupMessage = messageLongPressListener.imBaseMessage;
            ImGroupMessage imGroupMessage1 = messageLongPressListener.imBaseMessage;
            groupChatVM.deleteOneMessageLocal(imGroupMessage, s -> {
                if (s) {
                    messageLongPressListener.groupChatActivity.messages.remove(imGroupMessage1);
                    messageLongPressListener.groupChatActivity.chatListAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
