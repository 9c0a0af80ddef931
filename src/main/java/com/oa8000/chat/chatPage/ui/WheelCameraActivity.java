package com.oa8000.chat.chatPage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.chatPage.vm.WheelCameraVM;
import com.oa8000.chat.databinding.ActivityWheelCameraBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records a short video for the chat with the device's camera app, into the "savePath" folder,
 * and returns it as "videoUrl" with a first-frame "thumbnailUrl".
 */
public class WheelCameraActivity extends BaseActivityMVVM<ActivityWheelCameraBinding, WheelCameraVM> {
    /**
     * The request code that onActivityResult matches, so results of any other request leave this
     * activity's result untouched.
     */
    private static final int REQUEST_CAPTURE = 1;
    /**
     * The target file of the capture in progress, which onSaveInstanceState keeps across
     * recreation so the camera result can still find it.
     */
    private File videoFile;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // On recreation the path comes back from the saved state, and initData then skips
        // launching a second capture.
        if (savedInstanceState != null && savedInstanceState.getString("videoFile") != null) {
            videoFile = new File(savedInstanceState.getString("videoFile"));
        }
        return R.layout.activity_wheel_camera;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // A restored file means the camera app was already started, so returning here avoids
        // sending a second capture intent.
        if (videoFile != null) {
            return;
        }
        String savePath = getIntent().getStringExtra("savePath");
        // Falls back to the app cache directory when the savePath extra is absent.
        File dir = new File(savePath == null ? getCacheDir().getAbsolutePath() : savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by the current time in milliseconds, so successive captures get distinct names
        // unless two start in the same millisecond.
        videoFile = new File(dir, System.currentTimeMillis() + ".mp4");
        // EXTRA_OUTPUT tells the camera app to write into this Uri, so the recording lands in
        // videoFile, and the write grant lets that app open it.
        Uri output = FileUtils.getUri(this, videoFile);
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoFile != null) {
            outState.putString("videoFile", videoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Checks the file length as well, so an absent or empty file counts as a cancel even with
        // RESULT_OK.
        if (resultCode == RESULT_OK && videoFile != null && videoFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra("videoUrl", videoFile.getAbsolutePath());
            // The thumbnail path may be null when no frame could be read or written.
            result.putExtra("thumbnailUrl", saveThumbnail(videoFile));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        // Runs in both branches, so the activity closes as soon as the capture request returns.
        finish();
    }

    /**
     * The first frame as a JPEG beside the video; null when it can't be read.
     */
    private String saveThumbnail(File video) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // Derives the JPEG name by replacing .mp4, so 123.mp4 becomes 123.jpg in the same folder.
        File thumb = new File(video.getParentFile(), video.getName().replace(".mp4", ".jpg"));
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            // Quality is 90 out of 100, and a write failure returns null instead of a path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return thumb.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
