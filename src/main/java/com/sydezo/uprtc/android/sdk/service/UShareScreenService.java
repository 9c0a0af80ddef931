/*
 * Runs screen sharing as an Android service: it turns MediaProjection capture into a WebRTC video
 * track and publishes it through UPRTCClient. A caller binds and takes the instance from
 * ShareScreenBinder. It then sets the client, the projection permission result, an optional
 * foreground notification and a state listener. Next it starts the service with a
 * START_SHARE_SCREEN intent carrying options, codec, codecOptions and encodings. share builds the
 * capturer, texture helper, source and track in that order; stopShare releases them and stops the
 * service. The listener receives code 4 when the start intent arrives, 5 when share begins, 6 once
 * the track exists, 7 on failure and 8 on destroy.
 */
package com.sydezo.uprtc.android.sdk.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.projection.MediaProjection;
import android.os.Binder;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;

import com.sydezo.uprtc.android.sdk.UPRTCClient;
import com.sydezo.uprtc.android.sdk.UPRTCPeerTrack;
import com.sydezo.uprtc.android.sdk.UShareScreenOptions;
import com.sydezo.uprtc.android.sdk.UShareScreenRequest;
import com.sydezo.uprtc.android.sdk.consts.UActionConst;
import com.sydezo.uprtc.android.sdk.model.URtpEncodingParameters;
import com.sydezo.uprtc.android.sdk.utils.ULog;
import com.sydezo.uprtc.android.sdk.utils.UStringUtil;

import java.util.ArrayList;
import java.util.UUID;

import org.webrtc.EglBase;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public class UShareScreenService extends Service {

    /**
     * The log tag is built from Class.toString, so it reads as "class " followed by the full class
     * name.
     */
    private static final String tag = UShareScreenService.class.toString();

    /**
     * Id passed to startForeground; Math.abs makes the constant positive.
     */
    static final int FOREGROUND_ID = Math.abs(-2017359109);
    // share screen
    private ScreenCapturerAndroid mScreenCapturer = null;
    //foreground notification
    private Notification mForegroundNotification = null;
    //MediaProjection permission result data
    private Intent mediaProjectionPermissionResultData = null;
    /**
     * Must be set through setClient before sharing starts, because share creates the published
     * track through it and stopShare closes that track through it.
     */
    private UPRTCClient client = null;
    private UPRTCPeerTrack mScreenTrack = null;
    private SurfaceTextureHelper mSurfaceTextureHelper = null;
    private VideoSource mVideoSource = null;
    private HandlerThread serviceHandlerThread = null;
    private UShareScreenRequest.UShareScreenStateListener stateListener = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder whose getRecordService returns this same service instance,
        // which is how callers reach the setters.
        return new ShareScreenBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a null action is logged and ignored, and START_STICKY is still
        // returned.
        if (intent == null) {
            Log.w(tag, "onStartCommand intent is null");
            return START_STICKY;
        }
        String action = intent.getAction();
        if (action == null) {
            Log.d(tag, "onStartCommand action is null");
            return START_STICKY;
        }
        Log.d(tag, "onStartCommand " + action);
        // Only START_SHARE_SCREEN is acted on; any other action falls through and is ignored.
        switch (action) {
            case UActionConst.START_SHARE_SCREEN:
                if (stateListener != null) {
                    stateListener.onSharingScreen(4);
                }
                // The options extra must be present, because share reads its width and height
                // before entering its try block.
                share(intent.getParcelableExtra("options"), intent.getStringExtra("codec"), intent.getStringExtra("codecOptions"), intent.getParcelableArrayListExtra("encodings"));
                break;
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceHandlerThread = new HandlerThread("service_thread",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // Starts the background thread
        serviceHandlerThread.start();
    }

    private void share(final UShareScreenOptions options, String codec, String codecOptions, final ArrayList<URtpEncodingParameters> encodings) {
        // A start request while a capturer already exists is ignored, so only one capture runs per
        // service.
        if (mScreenCapturer != null) {
            ULog.e(tag, "screen is sharing");
            return;
        }
        if (stateListener != null) {
            stateListener.onSharingScreen(5);
        }
        //set foreground
        if (mForegroundNotification != null) {
            startForeground(FOREGROUND_ID, mForegroundNotification);
        }

        int videoWidth = options.getWidth();
        int videoHeight = options.getHeight();
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        int shareVideoWidth;
        int shareVideoHeight;


        //fit the requested size into the display's aspect ratio
        if (options.isCropToScale()){
            DisplayMetrics displayMetrics = getApplication().getResources().getDisplayMetrics();
            int displayWidth;
            int displayHeight;
            // In portrait, widthPixels is the short side, so the two are swapped to give landscape
            // dimensions that line up with the requested width and height.
            if (isPortrait){
                displayWidth = displayMetrics.heightPixels;
                displayHeight = displayMetrics.widthPixels;
            }else{
                displayWidth = displayMetrics.widthPixels;
                displayHeight = displayMetrics.heightPixels;
            }
            // The smaller of the two ratios keeps both sides within the request. Example: a
            // 1440x2560 portrait display becomes 2560x1440, and a 1280x1280 request gives scale
            // min(0.5, 0.89) = 0.5, so the video becomes 1280x720.
            float scale = Math.min(videoWidth / (float) displayWidth, videoHeight / (float) displayHeight);
            videoHeight = (int) (displayHeight * scale);
            videoWidth = (int) (displayWidth * scale);
        }
        //rotate if portrait
        if (isPortrait){
            // In portrait the sides are swapped back, so the example above captures at 720x1280.
            shareVideoWidth = videoHeight;
            shareVideoHeight = videoWidth;
        }else{
            shareVideoWidth = videoWidth;
            shareVideoHeight = videoHeight;
        }
        // Any exception while building the pipeline reports code 7 to the listener and runs
        // stopShare to release whatever was already created.
        try {
            mScreenCapturer = new ScreenCapturerAndroid(
                    mediaProjectionPermissionResultData, new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    ULog.i(tag, "User revoked permission to capture the screen.");
                }
            });
            EglBase.Context renderEGLContext = UPRTCClient.mRootEglBase.getEglBaseContext();
            // The texture helper shares UPRTCClient's root EGL context, which is also passed to
            // the published track.
            mSurfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", renderEGLContext);
            VideoSource videoSource = UPRTCClient.getPeerConnectionFactory().createVideoSource(mScreenCapturer.isScreencast(), true);
            mVideoSource = videoSource;
            // initialize must run before startCapture, which requests the computed size at 60
            // frames per second.
            mScreenCapturer.initialize(mSurfaceTextureHelper, getApplicationContext(), videoSource.getCapturerObserver());
            mScreenCapturer.startCapture(shareVideoWidth, shareVideoHeight, 60);
            // A random UUID becomes the WebRTC track id, and the same id is passed on to
            // createPeerVideoTrack.
            VideoTrack mLocalVideoTrack = UPRTCClient.getPeerConnectionFactory().createVideoTrack(UUID.randomUUID().toString(),videoSource);
            // The published track is labelled with the device name plus "_screen" and the type
            // "desktop".
            mScreenTrack = client.createPeerVideoTrack(this,mLocalVideoTrack, renderEGLContext, codec, codecOptions, encodings, shareVideoWidth, shareVideoHeight, UStringUtil.deviceName()+"_screen", "desktop", mLocalVideoTrack.id());
            if (stateListener != null) {
                stateListener.onSharingScreen(6);
            }
            // Score reporting is switched on only when the options ask for it; otherwise the track
            // keeps its default.
            if (options.isScoreObservedEnable()){
                mScreenTrack.setScoreChangeListenEnable(true);
            }
        } catch (Exception e) {
            if (stateListener != null) {
                stateListener.onSharingScreen(7);
            }
            e.printStackTrace();
            stopShare();
            ULog.e(tag, "send screen track fail");
        }
    }

    /**
     * Tears down in order: capturer, foreground state, published track, video source, texture
     * helper, then the service itself. If nothing is being captured, it only logs and returns.
     */
    public void stopShare() {
        if (mScreenCapturer == null) {
            ULog.e(tag, "screen is not sharing");
            return;
        }
        if (mScreenCapturer != null) {
            mScreenCapturer.stopCapture();
            mScreenCapturer.dispose();
            mScreenCapturer = null;
        }
        if (mForegroundNotification != null) {
            stopForeground(true);
            // The notification is dropped, so a later share runs in the foreground only if a new
            // one is set.
            mForegroundNotification = null;
        }
        if (mScreenTrack!=null){
            // The track is closed on the client side before it is stopped locally.
            client.closeTrack(mScreenTrack.getId(),true);
            mScreenTrack.stop();
            mScreenTrack = null;
        }
        if (mVideoSource != null) {
            mVideoSource.dispose();
            mVideoSource = null;
        }
        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;
        }
        stopSelf();
    }

    public void setClient(UPRTCClient client) {
        this.client = client;
    }

    public void setMediaProjectionPermissionResultData(Intent mediaProjectionPermissionResultData) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
    }

    public void setForegroundNotification(Notification mForegroundNotification) {
        this.mForegroundNotification = mForegroundNotification;
    }

    public void setStateListener(UShareScreenRequest.UShareScreenStateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onDestroy() {
        ULog.i(tag, "onDestroy");
        // The listener gets code 8, and the background thread started in onCreate is quit.
        if (stateListener != null) {
            stateListener.onSharingScreen(8);
        }
        if (serviceHandlerThread != null) {
            serviceHandlerThread.quit();
            serviceHandlerThread = null;
        }
        super.onDestroy();
    }

    /**
     * Lets a bound caller obtain this service instance.
     */
    public class ShareScreenBinder extends Binder {
        public UShareScreenService getRecordService() {
            return UShareScreenService.this;
        }
    }
}
