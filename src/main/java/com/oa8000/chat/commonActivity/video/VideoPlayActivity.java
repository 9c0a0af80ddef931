/*
 * Plays the video whose path arrives in the "path" extra, in a VideoView with the platform
 * MediaController, and finishes when the close icon is tapped. onPause records the position and
 * whether the video was playing, then pauses it. onResume seeks back to that position and restarts
 * playback only if it had been playing. As a result, a video the user paused stays paused when the
 * activity returns.
 */
package com.oa8000.chat.commonActivity.video;

import android.os.Bundle;
import android.widget.MediaController;

import com.oa8000.chat.BR;
import com.oa8000.chat.R;
import com.oa8000.chat.databinding.ActivityVideoPlayBinding;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;

public class VideoPlayActivity extends BaseActivityMVVM<ActivityVideoPlayBinding, BaseViewModelMVVM> {

    private String videoPath;
    //保存当前播放时间
    private int currentPosition;
    //当前是否正在播放
    private boolean currentIsPlaying;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_video_play;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        // This field is null when the extra is absent.
        videoPath = getIntent().getStringExtra("path");
    }

    @Override
    public void initData() {
        binding.ivClose.setOnClickListener(view -> finish());
        binding.videoView.setVideoPath(videoPath);
        //创建MediaController对象
        MediaController mediaController = new MediaController(this);
        //VideoView与MediaController建立关联
        binding.videoView.setMediaController(mediaController);
        //让VideoView获取焦点
        binding.videoView.requestFocus();
        // Playback starts at once; onResume then seeks to the saved position, which is 0 on first
        // start.
        binding.videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes here only if the video was playing before the activity left the
        // foreground.
        binding.videoView.seekTo(currentPosition);
        if (currentIsPlaying) {
            binding.videoView.start();
        }
    }

    //暂停文件播放，保存播放点
    @Override
    protected void onPause() {
        // Both values are read before pause(), because isPlaying() would report false once the
        // video is paused.
        currentPosition = binding.videoView.getCurrentPosition();
        currentIsPlaying = binding.videoView.isPlaying();
        if (currentIsPlaying) {
            binding.videoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
