/*
 * Plays a voice message through the activity once its file download succeeds, using the row view
 * and message captured at creation. Progress reports and errors are ignored, so a failed download
 * plays nothing and redraws no row.
 */
package com.oa8000.chat.chatPage.ui;

import android.view.View;

import com.oa8000.libcore.http.download.ProgressCallBack;
import com.oa8000.libcore.roomdb.bean.ImGroupMessage;

/**
 * PlayAudioCallback - 语音下载成功后播放
 */
class PlayAudioCallback extends ProgressCallBack {

    final GroupChatActivity groupChatActivity;
        final View view;
        final ImGroupMessage msg;

        PlayAudioCallback(GroupChatActivity groupChatActivity, View view, ImGroupMessage msg) {
            this.groupChatActivity = groupChatActivity;
            this.view = view;
            this.msg = msg;
        }

        @Override
        public void onSuccess(Object t) {
            // Unlike the refresh callbacks, this calls playAudio directly rather than posting it
            // to the UI thread.
            groupChatActivity.playAudio(view, msg);
        }

        @Override
        public void progress(long progress, long total) {
        }

        @Override
        public void onError(Throwable t) {
        }
    }
