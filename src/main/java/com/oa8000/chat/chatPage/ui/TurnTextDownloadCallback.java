/*
 * Finishes the voice-to-text action after the long-press listener had to download the audio file.
 * On success it repeats the listener's text step, and on error it only redraws the row. It reads
 * the message, adapter, position and activity from the listener rather than holding its own
 * copies.
 */
package com.oa8000.chat.chatPage.ui;

import android.text.TextUtils;

import com.oa8000.libcore.http.download.ProgressCallBack;

/**
 * TurnTextDownloadCallback - 语音文件下载完成后进行转文字
 */
class TurnTextDownloadCallback extends ProgressCallBack {

    final MessageLongPressListener messageLongPressListener;

    TurnTextDownloadCallback(MessageLongPressListener messageLongPressListener) {
        this.messageLongPressListener = messageLongPressListener;
    }

    @Override
    public void onSuccess(Object t) {
        // If text is already stored, it is only shown, with flag 2. Otherwise the message is
        // queued on chatAudioMessageList, flagged 1, its row is redrawn, and executeStream is
        // called.
        if (!TextUtils.isEmpty(messageLongPressListener.imBaseMessage.getAudioToWord())) {
            messageLongPressListener.imBaseMessage.setAudioToWordIsShow(2);
            messageLongPressListener.adapter.notifyItemChanged(messageLongPressListener.position);
        } else {
            messageLongPressListener.groupChatActivity.chatAudioMessageList.add(messageLongPressListener.imBaseMessage);
            messageLongPressListener.imBaseMessage.setAudioToWordIsShow(1);
            messageLongPressListener.adapter.notifyItemChanged(messageLongPressListener.position);
            messageLongPressListener.groupChatActivity.executeStream();
        }
    }

    @Override
    public void progress(long progress, long total) {
    }

    @Override
    public void onError(Throwable t) {
        // Only the row is redrawn. The delivery state set to Downloading before the request is not
        // changed here.
        messageLongPressListener.adapter.notifyItemChanged(messageLongPressListener.position);
    }
}
