package com.oa8000.chat.chatMeeting.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.oa8000.libcore.utils.FileUtils;

/**
 * Picks a file to send in the meeting chat: opens the system's document chooser and returns the
 * chosen file's path as the "filePath" extra (a copy inside the app when the document has no file
 * of its own).
 */
public class HtChatMeetingSelectFileActivity extends AppCompatActivity {
    private static final int CHOOSE_FILE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FileUtils.chooseFile(this, CHOOSE_FILE, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CHOOSE_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri uri = data.getData();
        String path = FileUtils.getFilePathByUri(this, uri);
        if (path != null) {
            finishWith(path);
            return;
        }
        new Thread(() -> {
            String copy = FileUtils.getFileFromUri(getApplicationContext(), uri);
            new Handler(Looper.getMainLooper()).post(() -> finishWith(copy));
        }).start();
    }

    private void finishWith(String path) {
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("filePath", path));
        }
        finish();
    }
}
