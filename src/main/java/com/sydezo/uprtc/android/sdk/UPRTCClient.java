/*
 * Connects an app to a native room client and a process-wide WebRTC PeerConnectionFactory so it
 * can join a room, publish camera, microphone and screen tracks, and receive remote tracks. The
 * static init must run before any capture: it builds the EGL root and, on a single-thread
 * executor, the factory that createCameraTrack and createMicTrack draw sources and tracks from.
 * Each instance owns a native client handle. Publishing goes through nativeSendTrack, whose
 * non-empty result is wrapped with the local track in a PeerTrackModel and UPRTCPeerTrack. Native
 * events arrive through the UPRTCClientListener methods, most of which are reposted to the
 * constructing thread's Handler before reaching the app's UPRTCClientHandler. mLock guards camera
 * and mic state and remote track registration, and publishing requires joinRoom followed by a
 * passing produceCheck.
 */
package com.sydezo.uprtc.android.sdk;

import android.app.Activity;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydezo.uprtc.android.sdk.core.UVideoProcessor;
import com.sydezo.uprtc.android.sdk.model.UCameraInfo;
import com.sydezo.uprtc.android.sdk.model.UPeerTrackScore;
import com.sydezo.uprtc.android.sdk.model.URtpEncodingParameters;
import com.sydezo.uprtc.android.sdk.model.USimulcastScore;
import com.sydezo.uprtc.android.sdk.service.UShareScreenService;
import com.sydezo.uprtc.android.sdk.utils.ULog;
import com.sydezo.uprtc.android.sdk.utils.UStringUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RLogUtils;
import org.webrtc.RTCUtils;
import org.webrtc.RtpParameters;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

/**
 * UPRTC media engine,including engine initialization,
 * capture device control methods and room processing methods
 */
public class UPRTCClient implements UPRTCClientListener {
    static {
        // Both libraries load when the class is first initialized, so every static and instance
        // native method declared below is linked before any of them can be called.
        System.loadLibrary("uprtc");
        System.loadLibrary("jingle_peerconnection_so");
    }

    /**
     * Class.toString() yields "class " followed by the fully qualified name, and that whole string
     * becomes the log tag.
     */
    private static final String tag = UPRTCClient.class.toString();
    /**
     * Passed as the request code to startActivityForResult in shareScreen, so the projection
     * permission result comes back to the activity under this value.
     */
    static final int CAPTURE_PERMISSION_REQUEST_CODE = Math.abs(1497095863);
    private static long mNativePeerConnectionFactory = 0;
    /**
     * Shared EGL root created in init; its context feeds the encoder and decoder factories, the
     * SurfaceTextureHelper of each camera capture and the eglBaseContext handed to tracks, and
     * clean releases it.
     */
    public static EglBase mRootEglBase = null;
    /**
     * Factory creation and teardown both run on this one-thread executor, so the disposal task
     * queued by clean always runs after a creation task queued earlier.
     */
    private static ExecutorService  mExecutor = null;
    /**
     * Shared by every client instance and null until the task queued in initPeerConnectionFactory
     * has finished, so creating sources or tracks depends on that task having run.
     */
    private static PeerConnectionFactory mFactory = null;
    /**
     * Attached to the audio device module when the factory is built; addAudioTrackDBListener uses
     * it to report the level of the local microphone.
     */
    private static USamplesReadyCallback uSamplesReadyCallback = null;

    /**
     * Set by joinRoom and written as peerId into the info JSON of every track this client
     * publishes.
     */
    private String mUserId;
    /**
     * Serializes camera and mic open and close, track pause and resume, and remote track
     * registration, which can be entered both from app threads and from handler posts.
     */
    private final Object mLock = new Object();
    private UPRTCClientHandler mHandler = null;
    private VideoCapturer mVideoCapturer = null;
    private VideoSource mVideoSource = null;
    private SurfaceTextureHelper mSurfaceTextureHelper = null;
    private AudioSource mAudioSource = null;
    /**
     * Published camera track; a non-null value makes openCamera refuse to open again, switchCamera
     * replaces it and closeCamera clears it.
     */
    private UPRTCPeerTrack mCameraTrack = null;
    /**
     * Published microphone track; non-null blocks a second openMic until closeMic clears it.
     */
    private UPRTCPeerTrack mMicTrack = null;
    /**
     * Wrapped in a UVideoProcessor each time createCameraTrack builds a video source, so a change
     * only affects captures started afterwards.
     */
    private UCameraCapturerProcessor cameraCapturerProcessor = null;


    /**
     * Handle from nativeNewURtcClient passed to every instance native call; dispose resets it to 0
     * so the native release runs only once.
     */
    private long mNativeClient;
    /**
     * Handle of the native listener bound to this object, released together with the client in
     * dispose.
     */
    private long mNativeClientListener;
    /**
     * Created with the looper of the thread running the constructor; callbacks from native code
     * are reposted here before reaching the app.
     */
    private Handler mUiHandler;
    /**
     * Remote tracks keyed by the peerId given to onPeerMediaJoined; a second track from the same
     * peer replaces the earlier entry in the map.
     */
    private final Map<String, UPRTCPeerTrack> peerTrackMap;
    private AudioManager mAudioManager = null;

    // Screen Sharing
    private UShareScreenService.ShareScreenBinder mShareScreenBinder = null;
    /**
     * Activity that bound the share service, kept so stopShareScreen unbinds through the same
     * context.
     */
    private Activity ShareScreenBinderActivity = null;
    /**
     * Binding completes asynchronously; the binder becoming non-null here is what the polling
     * timer in shareScreen waits for and what isSharingScreen reports.
     */
    private ServiceConnection shareScreenConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mShareScreenBinder = (UShareScreenService.ShareScreenBinder) binder;
        }

        public void onServiceDisconnected(ComponentName className) {
            mShareScreenBinder = null;
        }
    };

    //============================================================================================
    //==========================================Sdk Api===========================================
    //============================================================================================

    /**
     * Sdk init
     *
     * @param context Activity or application
     */
    public static void init(@NonNull Context context, @NonNull String token, @NonNull String serverAddress) {
        // Native init runs first, then the EGL root is created, because the factory task queued
        // next reads mRootEglBase to build the codec factories.
        RLogUtils.init();
        UPRTCClient.nativeInit(context.getPackageName(), token, serverAddress);
        mRootEglBase = EglBase.create();
        // Factory construction is only queued, so init can return before mFactory exists.
        initPeerConnectionFactory(context);
    }

    /**
     * Sdk clean
     */
    public static void clean() {
        // Nothing to release when the factory was never built or a previous clean has already
        // cleared it.
        if (mFactory == null) {
            return;
        }

        // Queued on the same executor as creation; shutdown inside this task lets the task itself
        // finish while refusing later submissions.
        mExecutor.execute(() -> {
            if(mFactory != null) {
                mFactory.dispose();
                mFactory = null;
            }

            if(mRootEglBase != null) {
                mRootEglBase.release();
                mRootEglBase = null;
            }

            if(mExecutor != null) {
                mExecutor.shutdown();
            }

            // The native side is cleaned last, after the Java factory and EGL root are gone.
            nativeClean();
        });
    }

    /**
     * Log enable
     *
     * @param enable true: log enable false: log disable
     */
    public static void logEnable(boolean enable) {
        UPRTCClient.nativeLogEnable(enable);
        // Java-side ULog output and native logging are switched together by the same flag.
        ULog.isLog = enable;
    }

    /**
     *
     * @return the shared {@link PeerConnectionFactory}
     *
     */
    public static PeerConnectionFactory getPeerConnectionFactory() {
       // Returns null before the queued factory task in init has completed, and after clean has
       // run.
       return mFactory;
    }


    /**
     * Constructor
     *
     * @param context Activity or application
     */
    public UPRTCClient(@NonNull Context context) {
        // The native client is created first because nativeSetListener needs its handle;
        // registering this object makes it receive the UPRTCClientListener callbacks.
        mNativeClient = nativeNewURtcClient();
        mNativeClientListener = nativeSetListener(mNativeClient, this);
        // A Handler without arguments binds to the current thread's looper, so the constructor
        // must run on a thread that has one; every posted callback is delivered there.
        mUiHandler = new Handler();
        peerTrackMap = new HashMap<>();
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Set Client Handler
     *
     * @param handler UPRTCClientHandler
     */
    public void setHandler(UPRTCClientHandler handler) {
        // Posted callbacks read mHandler when they run, so a handler set after an event was queued
        // still receives it.
        this.mHandler = handler;
    }

    /**
     * Join room
     *
     * @param roomId room ID
     */
    public void joinRoom(@NonNull String roomId, @NonNull String roomToken, @NonNull String userId) {
        // mUserId is stored before joining because each later published track reports it as
        // peerId; the join result arrives through onRoomJoined.
        this.mUserId = userId;
        UPRTCClient.nativeJoinRoom(mNativeClient, roomId, roomToken, userId);
    }

    /**
     * Camera Preview without connecting to remote
     *
     * @param context       context
     * @param uCameraInfo   capture info
     * @return {@link UCameraPreview}
     */
    public UCameraPreview cameraPreview(@NonNull Context context, @NonNull UCameraInfo uCameraInfo) {
        // No room or produce check here: capture starts locally, and the returned preview can
        // later be published with openCamera(Context, UCameraPreview).
        synchronized (mLock) {
            if (uCameraInfo.getTargetFormat() == null) {
                ULog.e(tag, "The camera target format is not assigned");
                return null;
            }

            // createCameraTrack stops any capturer this client already holds, so a new preview
            // ends the capture of a previous one.
            return createCameraTrack(context, uCameraInfo);
        }
    }

    /**
     * Open camera to capturer
     *
     * @param context       context
     * @param uCameraInfo   capture info
     * @param preferredCodec Set perferred codec, default vp8, "vp8", "vp9", "av1", "h264"
     * @param encodingsJsonStr Set json string for webrtc, default null
     * @return {@link UPRTCPeerTrack}
     */
    public UPRTCPeerTrack openCamera(@NonNull Context context, @NonNull UCameraInfo uCameraInfo, String preferredCodec, String encodingsJsonStr, List<URtpEncodingParameters> encodings) {
        synchronized (mLock) {
            // Returns null when the room is not joined or native media production is not allowed,
            // before any capture starts.
            if (!produceCheck()) return null;

            if (mCameraTrack != null) {
                ULog.e(tag, "The camera has opened!");
                return null;
            }

            if (uCameraInfo.getTargetFormat() == null) {
                ULog.e(tag, "The camera target format is not assigned");
                return null;
            }

            // Capture starts before the send so the track already has frames; a failed send is
            // undone in the catch below.
            UCameraPreview uCameraPreview = createCameraTrack(context, uCameraInfo);
            VideoTrack videoTrack = uCameraPreview.getVideoTrack();
            EglBase.Context eglBaseContext = uCameraPreview.getEglBaseContext();

            try {

                // The device name plus "_camera" becomes dn and "camera" becomes dt in the info
                // JSON; "camera" is also the dt value onTrackScoreChange compares to choose
                // mCameraTrack.
                mCameraTrack = createPeerVideoTrack(context,
                        videoTrack,
                        eglBaseContext,
                        preferredCodec,
                        encodingsJsonStr,
                        encodings,
                        uCameraInfo.getTargetFormat().width,
                        uCameraInfo.getTargetFormat().height,
                        UStringUtil.deviceName() + "_camera",
                        "camera",
                        uCameraInfo.getDeviceId()
                );

                return mCameraTrack;
            } catch (Exception e) {
                e.printStackTrace();
                // On a failed send the capturer, source and track created by createCameraTrack are
                // stopped and disposed, so the camera is not left running.
                videoTrack.dispose();
                stopCameraCapturer();
                ULog.e(tag, "send camera track fail");

                return null;
            }
        }
    }

    /**
     * Open camera to capturer
     *
     * @param context       context
     * @param uCameraInfo   capture info
     * @return {@link UPRTCPeerTrack}
     */
    public UPRTCPeerTrack openCamera(@NonNull Context context, @NonNull UCameraInfo uCameraInfo) {
        return openCamera(context, uCameraInfo, null, null, null);
    }

    public UPRTCPeerTrack openCamera(@NonNull Context context, @NonNull UCameraInfo uCameraInfo, String preferredCodec) {
        return openCamera(context, uCameraInfo, preferredCodec, null, null);
    }

    /**
     * Open camera to capturer
     *
     * @param context           context
     * @param uCameraPreview    {@link UCameraPreview}
     * @param preferredCodec Set perferred codec, default vp8, "vp8", "vp9", "av1", "h264"
     * @param encodingsJsonStr Set json string for webrtc, default null
     * @return {@link UPRTCPeerTrack}
     */
    public UPRTCPeerTrack openCamera(@NonNull Context context, @NonNull UCameraPreview uCameraPreview, String preferredCodec, String encodingsJsonStr, List<URtpEncodingParameters> encodings) {
        synchronized (mLock) {
            // Same room and produce checks as the overload that opens the camera itself.
            if (!produceCheck()) return null;

            if (mCameraTrack != null) {
                ULog.e(tag, "The camera has opened!");
                return null;
            }

            if (uCameraPreview == null) {
                ULog.e(tag, "The camera preview is null");
                return null;
            }

            if (uCameraPreview.getVideoTrack() == null) {
                ULog.e(tag, "The camera preview track is null or closed");
                return null;
            }

            // The preview is stopped before its existing video track is handed on for publishing.
            uCameraPreview.stop(false);

            VideoTrack videoTrack = uCameraPreview.getVideoTrack();
            EglBase.Context eglBaseContext = uCameraPreview.getEglBaseContext();
            // Width, height and device id come from the camera info the preview was created with.
            UCameraInfo cameraInfo = uCameraPreview.getCameraInfo();

            try {

                mCameraTrack = createPeerVideoTrack(context,
                        videoTrack,
                        eglBaseContext,
                        preferredCodec,
                        encodingsJsonStr,
                        encodings,
                        cameraInfo.getTargetFormat().width,
                        cameraInfo.getTargetFormat().height,
                        UStringUtil.deviceName() + "_camera",
                        "camera",
                        cameraInfo.getDeviceId()
                );

                return mCameraTrack;
            } catch (Exception e) {
                e.printStackTrace();
                // Releases the capturer, texture helper and source this client still holds, which
                // belong to the preview's capture unless a later createCameraTrack replaced them.
                stopCameraCapturer();
                ULog.e(tag, "send camera track fail");

                return null;
            }
        }
    }


    /**
     * Open camera to capturer
     *
     * @param context           context
     * @param uCameraPreview    {@link UCameraPreview}
     * @return {@link UPRTCPeerTrack}
     */
    public UPRTCPeerTrack openCamera(@NonNull Context context, @NonNull UCameraPreview uCameraPreview) {
        return openCamera(context, uCameraPreview, null, null, null);
    }

    public UPRTCPeerTrack openCamera(@NonNull Context context, @NonNull UCameraPreview uCameraPreview, String preferredCodec) {
        return openCamera(context, uCameraPreview, preferredCodec, null, null);
    }


    /**
     * Switch another camera device
     *
     * @param context       context
     * @param uCameraInfo   {@link UCameraInfo}
     * @return {@link UPRTCPeerTrack}
     **/
    public UPRTCPeerTrack switchCamera(@NonNull Context context, @NonNull UCameraInfo uCameraInfo) {
        // An open camera and a different device id are both required; either failure logs the same
        // message and returns null.
        if (mCameraTrack == null || mCameraTrack.getDeviceId().equals(uCameraInfo.getDeviceId())) {
            ULog.e(tag, "Can not switch the same camera");
            return null;
        }

        if (uCameraInfo.getTargetFormat() == null) {
            ULog.e(tag, "The camera target format is not assigned");
            return null;
        }

        // The renderer is taken off the old track first so it can be attached to the new one once
        // the swap is done.
        SurfaceViewRenderer surfaceViewRenderer = (SurfaceViewRenderer)mCameraTrack.getSurfaceView();
        if(surfaceViewRenderer != null) {
            VideoTrack videoTrack = (VideoTrack)mCameraTrack.track;
            videoTrack.removeSink(surfaceViewRenderer);
        }

        // createCameraTrack stops the old capturer before starting the new device, so the
        // published track gets no frames between here and the native switch.
        UCameraPreview uCameraPreview = createCameraTrack(context, uCameraInfo);
        VideoTrack videoTrack = uCameraPreview.getVideoTrack();
        EglBase.Context eglBaseContext = uCameraPreview.getEglBaseContext();

        // Replace the sent track with the new camera track
        long nativeMediaTrack = RTCUtils.getNativeMediaStreamTrack(videoTrack);
        // The published track keeps its id; only the native media track behind it changes, so
        // nativeSendTrack is not called again.
        nativeSwitchTrack(mNativeClient, this.mCameraTrack.getId(), nativeMediaTrack);

        // The model gets a null second argument; fromUPRTCPeerTrack fills it from the current
        // camera track, and the calls after it set the new device id and target size.
        PeerTrackModel peerTrackModel = new PeerTrackModel(videoTrack, null, this);
        peerTrackModel.fromUPRTCPeerTrack(mCameraTrack);
        peerTrackModel.setDeviceId(uCameraInfo.getDeviceId());
        peerTrackModel.setWidth(uCameraInfo.getTargetFormat().width);
        peerTrackModel.setHeight(uCameraInfo.getTargetFormat().height);

        UPRTCPeerTrack uCameraTrack = new UPRTCPeerTrack(peerTrackModel);
        uCameraTrack.setEglBaseContext(eglBaseContext);
        // Pause and play state are copied so the replacement reports the same state as the old
        // track.
        uCameraTrack.isPaused = mCameraTrack.isPaused();
        uCameraTrack.isPlaying = mCameraTrack.isPlaying();

        if(surfaceViewRenderer != null) {
            videoTrack.addSink(surfaceViewRenderer);
        }

        ((VideoTrack)mCameraTrack.track).dispose();
        // The old track was disposed only after the renderer moved; from here mCameraTrack refers
        // to the new camera's track.
        mCameraTrack = uCameraTrack;

        return uCameraTrack;
    }


    /**
     * Close camera
     */
    public void closeCamera() {
        // The public close notifies the server; exitRoom and onRoomExited call the private form
        // with false.
        closeCamera(true);
    }
    private void closeCamera(boolean tellServer) {
        synchronized (mLock) {
            // Capture is stopped even when no track was published, which also ends a capture
            // started by cameraPreview.
            stopCameraCapturer();

            if (mCameraTrack != null) {
                // The native track is closed by id before the Java track is stopped and dropped,
                // after which openCamera can run again.
                UPRTCClient.nativeCloseTrack(mNativeClient, this.mCameraTrack.getId(), tellServer);
                mCameraTrack.stop();
                mCameraTrack = null;
            }
        }
    }

    /**
     * Read only when createCameraTrack builds a new source, so it applies to later opens and
     * switches, not to a capture already running.
     */
    public void setCameraCapturerProcessor(UCameraCapturerProcessor cameraCapturerProcessor) {
        this.cameraCapturerProcessor = cameraCapturerProcessor;
    }

    /**
     * Open mic to capturer
     * @param mediaConstraints Audio constraints
     * @param preferredCodec Set perferred codec, default the first audio codec capability
     * @param encodingsJsonStr Set json string for webrtc, default null
     * @return {@link UPRTCPeerTrack}
     */
    public UPRTCPeerTrack openMic(UAudioConstraints mediaConstraints, String preferredCodec, String encodingsJsonStr) {
        synchronized (mLock) {
            // Publishing the mic needs the same joined and produce checks as the camera.
            if (!produceCheck()) return null;

            if (mMicTrack != null) {
                ULog.e(tag, "The mic has opened!");
                return null;
            }

            // A null argument is replaced with default UAudioConstraints.
            if(mediaConstraints == null) {
                mediaConstraints = new UAudioConstraints();
            }

            // createMicTrack stores its audio source in mAudioSource, which both the failure path
            // below and closeMic dispose.
            AudioTrack audioTrack = createMicTrack(mediaConstraints.getMediaConstraints());
            long audioTrackNative  = RTCUtils.getNativeMediaStreamTrack(audioTrack);

            // send audio stream to remote
            JSONObject info = new JSONObject();
            // Keys are dn device name, dt "mic", kind and peerId; on a JSONException the info is
            // sent with whatever keys were put before it.
            try {
                info.put("dn", UStringUtil.deviceName());
                info.put("dt", "mic");
                info.put("kind", audioTrack.kind());
                info.put("peerId", mUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // With no preferred codec, the first capability whose JSON kind is "audio" is chosen
            // in the order native code returns them; unparsable entries are skipped, and if none
            // matches preferredCodec stays null.
            if(preferredCodec == null) {
                String[] codecCapabilities = getCodecCapability();
                for(String capability : codecCapabilities) {
                    try {
                        JSONObject jsonObject = new JSONObject(capability);

                        if (jsonObject.has("kind") && jsonObject.get("kind").equals("audio")) {
                            preferredCodec = capability;
                            break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The encodings array is null for audio, so only encodingsJsonStr can shape the audio
            // encoding; a null or empty result means the send failed.
            String sendResult = UPRTCClient.nativeSendTrack(mNativeClient,
                    audioTrackNative,
                    info.toString(),
                    null,
                    encodingsJsonStr,
                    preferredCodec);

            // Both track and source are released so mMicTrack stays null and a retry builds
            // everything afresh.
            if (sendResult == null || sendResult.isEmpty()) {
                ULog.e(tag, "send mic track fail");
                audioTrack.dispose();
                if (mAudioSource != null) {
                    mAudioSource.dispose();
                    mAudioSource = null;
                }
                return null;
            }

            // Unlike video, where the camera id is used, the device id here is the local audio
            // track's random UUID id.
            PeerTrackModel peerTrackModel = new PeerTrackModel(audioTrack, sendResult, this);
            peerTrackModel.setMe(true);
            peerTrackModel.setDeviceId(audioTrack.id());
            peerTrackModel.fromJson(info.toString());

            mMicTrack = new UPRTCPeerTrack(peerTrackModel);

            // SCO is started only when a headset or A2DP device is connected, one second later on
            // the UI handler; closeMic does not stop it, only onRoomExited does.
            if(checkBluetoothOn()) {
                // wait for bluetooth connection to turn ON
                mUiHandler.postDelayed(() -> {
                    mAudioManager.setBluetoothScoOn(true);
                    mAudioManager.startBluetoothSco();
                }, 1000);
            }
        }

        return mMicTrack;
    }

    /**
     * Open mic to capturer
     * @param preferredCodec Set perferred codec, default the first audio codec capability
     * @param encodingsJsonStr Set json string for webrtc, default null
     * @return {@link UPRTCPeerTrack}
     */
    public UPRTCPeerTrack openMic(String preferredCodec, String encodingsJsonStr) {
        // Passing null constraints makes the main overload fall back to defaults.
        return openMic(null, preferredCodec, encodingsJsonStr);
    }

    /**
     * Open mic to capturer
     * @param mediaConstraints Audio constraints
     * @return {@link UPRTCPeerTrack}
     */
    public UPRTCPeerTrack openMic(UAudioConstraints mediaConstraints) {
        return openMic(mediaConstraints, null, null);
    }

    public UPRTCPeerTrack openMic() {
        return openMic(null, null, null);
    }

    /**
     * Close mic
     */
    public void closeMic() {
        closeMic(true);
    }
    private void closeMic(boolean tellServer) {
        synchronized (mLock) {
            if (mMicTrack == null) {
                return;
            }

            // Same order as closeCamera: native close, Java stop, then releasing the audio source
            // so a later openMic creates a new one.
            UPRTCClient.nativeCloseTrack(mNativeClient, this.mMicTrack.getId(), tellServer);
            mMicTrack.stop();
            mMicTrack = null;

            if (mAudioSource != null) {
                mAudioSource.dispose();
                mAudioSource = null;
            }
        }
    }

    // Screen Sharing
    public UShareScreenRequest shareScreen(@NonNull Activity context,
                                           @Nullable UShareScreenOptions options,
                                           @Nullable Notification notification,
                                           String preferredCodec, String encodingsJsonStr, ArrayList<URtpEncodingParameters> encodings) {
        // Only asks for permission: capture starts when the permission result intent reaches the
        // package-private shareScreen overload, and the returned request carries the options,
        // notification, codec and encodings given here.
        ShareScreenBinderActivity = context;

        // The intent from MediaProjectionManager opens the system screen-capture consent screen,
        // answered in the activity's result.
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) context.getApplication().getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        Intent permissionIntent = mediaProjectionManager.createScreenCaptureIntent();

        context.startActivityForResult(permissionIntent, CAPTURE_PERMISSION_REQUEST_CODE);

        return  new UShareScreenRequest(context, this, options, notification, preferredCodec, encodingsJsonStr, encodings);
    }
    public UShareScreenRequest shareScreen(@NonNull Activity context) {
        // Uses default options, no notification and no codec or encoding preferences.
        return  shareScreen(context, null, null, null, null, null);
    }
    public UShareScreenRequest shareScreen(@NonNull Activity context, @Nullable Notification notification) {
        return  shareScreen(context, null, notification, null, null, null);
    }

    void shareScreen(@NonNull Context context,
                            @NonNull Intent mediaProjectionPermissionResultData,
                            @Nullable UShareScreenOptions options,
                            @Nullable UShareScreenRequest.UShareScreenStateListener stateListener,
                            @Nullable Notification notification,
                            String preferredCodec, String encodingsJsonStr, ArrayList<URtpEncodingParameters> encodings) {
        // A non-null binder means a share service is already bound, so a second share is refused
        // with a log message.
        if (mShareScreenBinder != null) {
            ULog.e(UPRTCClient.tag, "screen is sharing");
            return;
        }

        if (null == options) {
            options = new UShareScreenOptions();
        }

        final UShareScreenOptions finalOptions = options;
        if (null != stateListener) {
            stateListener.onSharingScreen(3);
        }
        // Binding to the share service is asynchronous; shareScreenConnection sets the binder
        // later, which is why a timer polls for it.
        Intent startIntent = new Intent(context, UShareScreenService.class);
        ((Activity) context).bindService(startIntent, shareScreenConnection, Context.BIND_AUTO_CREATE);

        // Poll until the service is bound, then start sharing
        Timer timer = new Timer();
        // Runs on the Timer thread once a second, starting after one second; once the binder
        // exists the timer is cancelled and the service receives client, listener, notification
        // and permission data before the start intent is sent.
        timer.schedule(new TimerTask() {
            public void run() {
                if(mShareScreenBinder != null) {
                    timer.cancel();

                    mShareScreenBinder.getRecordService().setStateListener(stateListener);
                    mShareScreenBinder.getRecordService().setClient(UPRTCClient.this);
                    mShareScreenBinder.getRecordService().setForegroundNotification(notification);
                    mShareScreenBinder.getRecordService().setMediaProjectionPermissionResultData(mediaProjectionPermissionResultData);

                    Intent intent = new Intent(context, UShareScreenService.class);
                    // The action string and the extras keys options, codec, codecOptions and
                    // encodings have to match what UShareScreenService reads.
                    intent.setAction("com.sydezo.uprtc.android.sdk.action.START_SHARE_SCREEN");
                    intent.setPackage(context.getPackageName());
                    intent.putExtra("options", finalOptions);
                    intent.putExtra("codec", preferredCodec);
                    intent.putExtra("codecOptions", encodingsJsonStr);
                    intent.putParcelableArrayListExtra("encodings", encodings);

                    // Foreground start is used only with a notification on API 26 or later, where
                    // startForegroundService exists; otherwise startService is used.
                    if (null != notification && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ((Activity)context).startForegroundService(intent);
                    } else {
                        ((Activity)context).startService(intent);
                    }
                }
            }
        }, 1000, 1000);
    }

    /**
     * Stop share screen
     */
    public void stopShareScreen() {
        stopShareScreen(true);
    }
    /**
     * Stops the service's share, unbinds from the activity that bound it and clears the binder, so
     * isSharingScreen turns false and a new share can begin.
     */
    private void stopShareScreen(boolean tellServer) {
        if (mShareScreenBinder != null) {
            mShareScreenBinder.getRecordService().stopShare();

            if(null != ShareScreenBinderActivity) {
                ShareScreenBinderActivity.unbindService(shareScreenConnection);
            }

            mShareScreenBinder = null;
        }

        // The activity reference is cleared even when no binder existed.
        ShareScreenBinderActivity = null;
    }

    /**
     * Check screen is sharing
     * @return boolean
     */
    public boolean isSharingScreen() {
        return mShareScreenBinder != null;
    }

    /**
     * Send message
     *
     * @param message message
     */
    public void sendMessage(@NonNull String message) {
        // The text goes to the native client; messages from other peers come back through
        // onMessage.
        UPRTCClient.nativeSendMessage(mNativeClient, message);
    }

    /**
     * Exit room. After exiting room, all tracks will stop
     */
    public void exitRoom() {
        // Local camera, mic and screen share are closed without notifying the server, and only
        // when native code reports the device can produce.
        if (UPRTCClient.this.mediaEnable()) {
            closeCamera(false);
            closeMic(false);
            stopShareScreen(false);
        }

        UPRTCClient.nativeExitRoom(mNativeClient);
    }

    /**
     * Queries native state on each call; nothing is cached on the Java side.
     */
    public boolean isJoined() {
        return UPRTCClient.nativeIsJoined(mNativeClient);
    }

    /**
     * Determine if the current device can produce a media stream
     *
     * @return boolean true:Available false:Unavailable
     */
    public boolean mediaEnable() {
        return UPRTCClient.nativeCanProduce(mNativeClient);
    }

    //============================================================================================
    //========================================Common Api==========================================
    //============================================================================================

    private static long getNativePeerConnectionFactory() {
        return mNativePeerConnectionFactory;
    }

    private static void initPeerConnectionFactory(@NonNull Context context) {
        // Returns early only once mFactory has been set by a completed task.
        if (mFactory != null) {
            return;
        }

        mExecutor = Executors.newSingleThreadExecutor();

        mExecutor.execute(() -> {
            // WebRTC's global initialization has to precede building the factory; field trials are
            // null and the internal tracer is off.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                    .setFieldTrials(null)
                    .setEnableInternalTracer(false)
                    .createInitializationOptions());

            // The callback goes into the audio module here, so this single static object is the
            // only path for local microphone samples.
            uSamplesReadyCallback = new USamplesReadyCallback();
            AudioDeviceModule adm = JavaAudioDeviceModule.builder(context)
                    .setSamplesReadyCallback(uSamplesReadyCallback)
                    .createAudioDeviceModule();

            // The encoder factory shares the root EGL context, with the Intel VP8 and H264 high
            // profile flags both set to true.
            DefaultVideoEncoderFactory defaultVideoEncoderFactory = new DefaultVideoEncoderFactory(mRootEglBase.getEglBaseContext(), true, true);
            DefaultVideoDecoderFactory defaultVideoDecoderFactory = new DefaultVideoDecoderFactory(mRootEglBase.getEglBaseContext());

            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            mFactory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setAudioDeviceModule(adm)
                    .setVideoEncoderFactory(defaultVideoEncoderFactory)
                    .setVideoDecoderFactory(defaultVideoDecoderFactory)
                    .createPeerConnectionFactory();

            // Hands the native factory to the native layer so native sends work with the same
            // factory that created the Java tracks.
            nativeSetPeerConnectionFactory(mFactory.getNativePeerConnectionFactory());

            // The built factory holds its own reference to the audio module, so releasing the
            // builder's reference does not stop audio.
            adm.release();
        });
    }

    /**
     * Resolves the codec, converts encodings, builds the info JSON, sends through nativeSendTrack
     * and wraps the result; a failed send throws so callers can release their capture.
     */
    public UPRTCPeerTrack createPeerVideoTrack( @NonNull Context context,
                                                @NonNull VideoTrack videoTrack,
                                                EglBase.Context eglBaseContext,
                                                String preferredCodec,
                                                String encodingsJsonStr,
                                                List<URtpEncodingParameters> encodings,
                                                int width,
                                                int height,
                                                @NonNull String tag,
                                                @NonNull String type,
                                                String deviceId) throws Exception {
        long nativeTrack = RTCUtils.getNativeMediaStreamTrack(videoTrack);
        // set codec
        if(preferredCodec == null) {
            try {
                String mimeType = "video/vp8";
                String[] codecCapabilities = getCodecCapability();
                for(String capability : codecCapabilities) {
                    JSONObject jsonObject = new JSONObject(capability);

                    if (jsonObject.has("mimeType") && mimeType.equals(jsonObject.getString("mimeType").toLowerCase())) {
                        preferredCodec = capability;
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if(!preferredCodec.startsWith("{")) {
                try {
                    String mimeType = preferredCodec;
                    String[] codecCapabilities = getCodecCapability();
                    for(String capability : codecCapabilities) {
                        JSONObject jsonObject = new JSONObject(capability);

                        if (jsonObject.has("mimeType") && jsonObject.getString("mimeType").toLowerCase().endsWith(mimeType)) {
                            preferredCodec = capability;
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A JSON preferredCodec is sent unchanged; parsing it here does not alter the
                // string.
                try {
                    JSONObject jsonObject = new JSONObject(preferredCodec);
                    if (jsonObject.has("mimeType")) {
                        String mimeType = jsonObject.getString("mimeType").toLowerCase();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        // Each entry becomes an Encoding with a null rid, keeping active flag, scale-down factor,
        // frame rate, bitrates and temporal layers; a null or empty list leaves encodingsArray
        // null.
        RtpParameters.Encoding[] encodingsArray = null;
        if(encodings != null && !encodings.isEmpty()) {
            encodingsArray = new RtpParameters.Encoding[encodings.size()];
            int i = 0;
            for(URtpEncodingParameters p : encodings) {
                RtpParameters.Encoding e = new RtpParameters.Encoding(null, p.isActive(), p.getScaleResolutionDownBy());
                e.maxFramerate = p.getMaxFramerate();
                e.maxBitrateBps = p.getMaxBitrateBps();
                e.minBitrateBps = p.getMinBitrateBps();
                e.numTemporalLayers = p.getNumTemporalLayers();
                encodingsArray[i++] = e;
            }
        }

        // Keys are dn tag, dt type, w and h size, kind, peerId, and r rotation.
        JSONObject info = new JSONObject();
        try {
            info.put("dn", tag);
            info.put("dt", type);
            info.put("w", width);
            info.put("h", height);
            info.put("kind", videoTrack.kind());
            info.put("peerId", mUserId);


            // Rotation is 90 whenever the device is in portrait and the type is not "desktop"; a
            // camera with a 1280x720 target opened in portrait is announced as w=1280, h=720,
            // r=90.
            if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !"desktop".equals(type)) {
                info.put("r", 90);
            } else {
                info.put("r", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String sendResult = UPRTCClient.nativeSendTrack(mNativeClient,
                nativeTrack,
                info.toString(),
                encodingsArray,
                encodingsJsonStr,
                preferredCodec);
        // Throwing rather than returning null lets the catch in openCamera release the capture it
        // started.
        if (sendResult == null || sendResult.isEmpty()) {
            throw new Exception("send " + tag +" track fail");
        }

        // The same info JSON fills the model, which is marked as local and given the caller's
        // device id.
        PeerTrackModel peerTrackModel = new PeerTrackModel(videoTrack, sendResult, this);
        peerTrackModel.fromJson(info.toString());
        peerTrackModel.setMe(true);
        peerTrackModel.setDeviceId(deviceId);

        UPRTCPeerTrack uPeerTrack = new UPRTCPeerTrack(peerTrackModel);
        uPeerTrack.setEglBaseContext(eglBaseContext);

        return uPeerTrack;
    }

    /**
     * Capture stops before the capturer is disposed, then the texture helper and source go; each
     * field is nulled so repeated calls do nothing, and an InterruptedException is printed while
     * disposal continues.
     */
    private void stopCameraCapturer() {
        if (mVideoCapturer != null) {
            ULog.d(tag, "stop camera capturer");

            try {
                mVideoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }

        if (mSurfaceTextureHelper != null) {
            mSurfaceTextureHelper.dispose();
            mSurfaceTextureHelper = null;
        }

        if (mVideoSource != null) {
            ULog.d(tag, "stop camera source");
            mVideoSource.dispose();
            mVideoSource = null;
        }
    }

    private UCameraPreview createCameraTrack(Context context, UCameraInfo uCameraInfo) {
        // The camera is found by exact match of its name against the enumerator's device names;
        // any previous capture is stopped before the new capturer is created.
        CameraEnumerator cameraEnumerator = getCameraEnumerator(context);
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        stopCameraCapturer();

        for (String deviceName : deviceNames) {
            if (deviceName.equals(uCameraInfo.getDeviceName())) {
                mVideoCapturer = cameraEnumerator.createCapturer(uCameraInfo.getDeviceName(), null);
                break;
            }
        }

        EglBase.Context eglBaseContext = mRootEglBase.getEglBaseContext();
        // The capture thread shares the root EGL context, so frames are textures usable by the
        // encoder and by renderers bound to the same context.
        SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBaseContext);
        mSurfaceTextureHelper = surfaceTextureHelper;

        // isScreencast comes from the capturer itself, and the second argument enables timestamp
        // alignment in WebRTC's createVideoSource.
        mVideoSource = mFactory.createVideoSource(mVideoCapturer.isScreencast(), true);
        // Every camera frame passes through a UVideoProcessor wrapping the processor set at this
        // moment, which may be null.
        mVideoSource.setVideoProcessor(new UVideoProcessor(cameraCapturerProcessor));
        mVideoCapturer.initialize(surfaceTextureHelper, context, mVideoSource.getCapturerObserver());

        // The track id is the camera's device name.
        VideoTrack videoTrack = mFactory.createVideoTrack(uCameraInfo.getDeviceName(), mVideoSource);

        int fps = 30;
        // The smaller of 30 and the format's framerate.max is used; a format whose max is 24
        // starts capture at 24.
        fps = Math.min(fps, uCameraInfo.getTargetFormat().framerate.max);
        mVideoCapturer.startCapture(uCameraInfo.getTargetFormat().width, uCameraInfo.getTargetFormat().height, fps);

        UCameraPreview uCameraPreview = new UCameraPreview(uCameraInfo);
        uCameraPreview.setVideoTrack(videoTrack);
        uCameraPreview.setEglBaseContext(eglBaseContext);

        return uCameraPreview;
    }

    private AudioTrack createMicTrack() {
        return createMicTrack(null);
    }
    /**
     * Each call builds a new source and overwrites mAudioSource, so only the latest source is
     * released later; the track gets a random UUID id and volume 0.9.
     */
    private AudioTrack createMicTrack(MediaConstraints mediaConstraints) {
        if(mediaConstraints == null) {
            mediaConstraints = new MediaConstraints();
        }

        AudioSource audioSource = mFactory.createAudioSource(mediaConstraints);
        mAudioSource = audioSource;
        AudioTrack audioTrack = mFactory.createAudioTrack(UUID.randomUUID().toString(), audioSource);
        audioTrack.setEnabled(true);
        audioTrack.setVolume(0.9);

        return audioTrack;
    }

    /**
     * Local tracks set nativeUAudioTrackSink to 1 rather than a native handle and use the shared
     * sample callback, so only one local listener and one interval apply; remote tracks keep the
     * native sink handle for removal.
     */
    public void addAudioTrackDBListener(@NonNull UPRTCPeerTrack uPeerTrack, int interval, @NonNull AudioTrackDBCallback audioTrackDBCallback) {
        if(uPeerTrack.isMe()) {
            uPeerTrack.nativeUAudioTrackSink = 1;
            uSamplesReadyCallback.setInterval(interval);
            uSamplesReadyCallback.setMyAudioTrackDBCallback(audioTrackDBCallback);
        }
        else {
            uPeerTrack.nativeUAudioTrackSink = UPRTCClient.nativeAddAudioTrackDBListener(uPeerTrack.getNativeMediaStreamTrack(), false, interval, audioTrackDBCallback);
        }
    }

    /**
     * Local removal only clears the shared callback; remote removal hands the stored sink handle
     * back to native code.
     */
    public void removeAudioTrackDBListener(@NonNull UPRTCPeerTrack uPeerTrack) {
        if(uPeerTrack.isMe()) {
            uSamplesReadyCallback.setMyAudioTrackDBCallback(null);
        }
        else {
            UPRTCClient.nativeRemoveAudioTrackDBListener(uPeerTrack.getNativeMediaStreamTrack(), uPeerTrack.nativeUAudioTrackSink, false);
        }
    }


    /**
     * Forwards the preferred spatial and temporal layers for the track id to the native client.
     */
    void setPlayPreferredLayers(int spatialLayer, int temporalLayer, @NonNull String id) {
        UPRTCClient.nativeSetPlayPreferredLayers(mNativeClient, spatialLayer, temporalLayer, id);
    }

    /**
     * Held under mLock so a pause does not interleave with an open or close running on another
     * thread.
     */
    void pauseTrack(String id) {
        synchronized (mLock) {
            UPRTCClient.nativePauseTrack(mNativeClient, id);
        }
    }

    void resumeTrack(String id) {
        synchronized (mLock) {
            UPRTCClient.nativeResumeTrack(mNativeClient, id);
        }
    }

    boolean isTrackClosed(String id) {
        return UPRTCClient.nativeIsTrackClosed(mNativeClient, id);
    }


    /**
     * Joining is checked before the native produce permission, and each failure logs its own
     * message.
     */
    private boolean produceCheck() {
        if (!isJoined()) {
            ULog.e(tag, "Not join the room");
            return false;
        }

        if (!mediaEnable()) {
            ULog.e(tag, "Can not produce media track");
            return false;
        }

        return true;
    }

    String getMaxPreferredLayers(@NonNull String id) {
        return UPRTCClient.nativeGetMaxPreferredLayers(mNativeClient, id);
    }

    String getScore(@NonNull String id) {
        return UPRTCClient.nativeGetTrackScore(mNativeClient, id);
    }

    void observedTrackScore(@NonNull String id, boolean observe) {
        UPRTCClient.nativeObservedTrackScore(mNativeClient, id, observe);
    }

    public void setMaxBitrate(int maxBitrate) {
        UPRTCClient.nativeSetMaxBitrate(mNativeClient, maxBitrate);
    }

    /**
     * Unlike closeCamera and closeMic, only the native track is closed; Java-side fields and
     * tracks are left untouched.
     */
    public void closeTrack(String id, boolean tellServer) {
        UPRTCClient.nativeCloseTrack(mNativeClient, id, tellServer);
    }

    //============================================================================================
    //================================UPRTCClientListener Callback================================
    //============================================================================================

    /**
     * Invoked when the room has been joined.
     *
     * @param currentPeerCount total peers size
     */
    @Override
    public void onRoomJoined(int currentPeerCount) {
        // Native code calls this on its own thread, so delivery hops to the handler's looper and
        // reads mHandler only when it runs.
        mUiHandler.post(() -> {
            if (this.mHandler != null) {
                this.mHandler.onRoomJoined(currentPeerCount);
            }
        });
    }

    /**
     * Received message from remote
     *
     * @param message message
     */
    @Override
    public void onMessage(@NonNull String message) {
        mUiHandler.post(() -> {
            if(this.mHandler != null) {
                this.mHandler.onMessage(message);
            }
        });
    }

    /**
     * Received notification from remote
     *
     * @param peerId peer id
     */
    @Override
    public void onPeerJoined(@NonNull String peerId) {
        mUiHandler.post(() -> {
            if(this.mHandler != null) {
                this.mHandler.onPeerJoined(peerId);
            }
        });
    }

    /**
     * Received notification from remote
     *
     * @param peerId peer id
     */
    @Override
    public void onPeerExited(@NonNull String peerId) {
        mUiHandler.post(() -> {
            if(this.mHandler != null) {
                this.mHandler.onPeerExited(peerId);
            }
        });
    }

    /**
     * Received notification from remote
     *
     * @param peerId        peer id
     * @param trackInfo     peer info json string
     * @param nativeTrack   peer native video track
     */
    @Override
    public void onPeerMediaJoined(@NonNull String peerId, String trackInfo, long nativeTrack) {
        // The native pointer is wrapped in a Java MediaStreamTrack on the handler thread, the
        // model is filled from the info JSON and the track is stored under peerId before the app
        // sees it.
        mUiHandler.post(() -> {
            synchronized (mLock) {
                MediaStreamTrack mediaStreamTrack = RTCUtils.createMediaStreamTrack(nativeTrack);
                PeerTrackModel peerTrackModel = new PeerTrackModel(mediaStreamTrack, peerId, this);
                peerTrackModel.fromJson(trackInfo);

                UPRTCPeerTrack uPeerTrack = new UPRTCPeerTrack(peerTrackModel);
                peerTrackMap.put(peerId, uPeerTrack);

                if (this.mHandler != null) {
                    this.mHandler.onPeerMediaJoined(uPeerTrack);
                }
            }
        });
    }

    /**
     * Received notification from remote
     *
     * @param peerId peer id
     */
    @Override
    public void onPeerMediaExited(@NonNull String peerId) {
        mUiHandler.post(() -> {
            // Unknown peers are ignored; a known track is stopped and closed natively without
            // telling the server, since the exit came from the remote side.
            UPRTCPeerTrack uPeerTrack = peerTrackMap.remove(peerId);
            if (uPeerTrack == null) {
                return;
            }

            uPeerTrack.stop();
            UPRTCClient.nativeCloseTrack(mNativeClient, uPeerTrack.getId(), false);

            if (this.mHandler != null) {
                this.mHandler.onPeerMediaExited(uPeerTrack);
            }
        });
    }

    /**
     * Received notify from remote,Remote peer media device is available
     *
     * @param peerId Remote peer to announce his media device on
     */
    @Override
    public void onMediaEnable(@NonNull String peerId) {
        mUiHandler.post(() -> {
            if(this.mHandler != null) {
                this.mHandler.onMediaEnable(peerId);
            }
        });
    }

    /**
     * Received notify from remote,Remote peer media device is not available
     */
    @Override
    public void onMediaDisable() {
        mUiHandler.post(() -> {
            if(this.mHandler != null) {
                this.mHandler.onMediaDisable();
            }
        });
    }

    /**
     * Received notify from remote Current total peers num
     */
    @Override
    public void onPeerTotalNum(int peerTotalNum) {
        mUiHandler.post(() -> {
            if(this.mHandler != null) {
                this.mHandler.onPeerTotalNum(peerTotalNum);
            }
        });
    }

    /**
     * Unlike the other callbacks it is not posted, so mHandler.onTrackScoreChange runs on the
     * calling native thread. A "scores" array of objects gives per-layer scores and the overall
     * score from the first entry; otherwise a "score" object supplies producerScore, score and
     * producerScores.
     */
    @Override
    public void onTrackScoreChange(@NonNull String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            UPeerTrackScore uPeerTrackScore = new UPeerTrackScore();
            boolean newVersion = false;

            if(jsonObject.has("trackId")) {
                uPeerTrackScore.setTrackId(jsonObject.getString("trackId"));
            }

            if(jsonObject.has("dt")) {
                uPeerTrackScore.setDeviceType(jsonObject.getString("dt"));
            }

            if(jsonObject.has("scores")) {
                JSONArray scores = jsonObject.getJSONArray("scores");
                List<USimulcastScore> uSimulcastScores = new ArrayList<>(scores.length());
                for(int i=0; i < scores.length(); i++) {
                    JSONObject scoreJsonObject = scores.getJSONObject(i);
                    USimulcastScore uSimulcastScore = new USimulcastScore(scoreJsonObject);
                    uSimulcastScores.add(uSimulcastScore);
                }
                uPeerTrackScore.setScores(uSimulcastScores);

                // An empty scores array leaves the overall score unset.
                if(uSimulcastScores.size() > 0) {
                    uPeerTrackScore.setScore(uSimulcastScores.get(0).getScore());
                }

                newVersion = true;
            }
            else {
                if(jsonObject.has("score")) {
                    JSONObject scoreJson = jsonObject.getJSONObject("score");
                    if(scoreJson.has("producerScore")) {
                        uPeerTrackScore.setRemoteScore(scoreJson.getInt("producerScore"));
                    }

                    if(scoreJson.has("score")) {
                        uPeerTrackScore.setScore(scoreJson.getInt("score"));
                    }

                    if(scoreJson.has("producerScores")) {
                        JSONArray scores = scoreJson.getJSONArray("producerScores");
                        List<USimulcastScore> uSimulcastScores = new ArrayList<>(scores.length());
                        // Each int gets its array position as index; producerScores [10, 7] yields
                        // index 0 with score 10 and index 1 with score 7.
                        for(int i=0; i < scores.length(); i++) {
                            int score = scores.getInt(i);
                            USimulcastScore uSimulcastScore = new USimulcastScore();
                            uSimulcastScore.setScore(score);
                            uSimulcastScore.setIndex(i);
                            uSimulcastScores.add(uSimulcastScore);
                        }
                        uPeerTrackScore.setScores(uSimulcastScores);
                    }
                }
            }

            if(this.mHandler != null) {
                UPRTCPeerTrack uPeerTrack = null;
                // The "scores" layout maps dt to the local camera or mic track; the older layout
                // looks up peerTrackMap by trackId, and the handler is called even when no track
                // was found.
                if(newVersion) {
                    if("camera".equals(uPeerTrackScore.getDeviceType())) {
                        uPeerTrack = this.mCameraTrack;
                    }
                    else if("mic".equals(uPeerTrackScore.getDeviceType())) {
                        uPeerTrack = this.mMicTrack;
                    }
                }
                else {
                    uPeerTrack = peerTrackMap.get(uPeerTrackScore.getTrackId());
                }

                this.mHandler.onTrackScoreChange(uPeerTrack, uPeerTrackScore);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Teardown order on the handler thread: local tracks closed without notifying the server, SCO
     * switched off, remote tracks stopped and cleared, app notified, and the native room closed
     * last.
     */
    @Override
    public void onRoomExited() {
        mUiHandler.post(() -> {
            if (UPRTCClient.this.mediaEnable()) {
                closeMic(false);
                closeCamera(false);
            }

            // SCO started by openMic for a Bluetooth headset ends with the room, not on a mute.
            if (mAudioManager.isBluetoothScoOn()) {
                mAudioManager.setBluetoothScoOn(false);
                mAudioManager.stopBluetoothSco();
            }

            for(UPRTCPeerTrack uPeerTrack : peerTrackMap.values()) {
                uPeerTrack.stop();
            }
            peerTrackMap.clear();

            if (this.mHandler != null) {
                this.mHandler.onRoomExited();
            }

            UPRTCClient.nativeCloseRoom(UPRTCClient.this.mNativeClient);
        });
    }

    //============================================================================================
    //=========================================Sdk Dispose========================================
    //============================================================================================

    @Override
    protected void finalize() throws Throwable {
        // Calls dispose, which does nothing once the native handle has been reset to 0.
        super.finalize();
        dispose();
    }

    public void dispose() {
        // Releases native client and listener once; instance native calls made afterwards receive
        // handle 0.
        if(mNativeClient != 0) {
            UPRTCClient.nativeDispose(mNativeClient, mNativeClientListener);
            mNativeClient = 0;
            mNativeClientListener = 0;
        }
    }

    public static List<UCameraInfo> cameraDevices(@NonNull Context context) {
        CameraEnumerator cameraEnumerator = getCameraEnumerator(context);
        String[] deviceNames = cameraEnumerator.getDeviceNames();
        List<UCameraInfo> uCameraInfos = new ArrayList<>(deviceNames.length);
        for (String deviceName : deviceNames) {
            try {
                // The id is the Base64 of the device name bytes in the default charset;
                // Base64.DEFAULT appends a newline, and switchCamera compares ids produced the
                // same way. A camera whose formats cannot be read is skipped.
                UCameraInfo uCameraInfo = new UCameraInfo(Base64.encodeToString(deviceName.getBytes(), Base64.DEFAULT),
                        deviceName,
                        cameraEnumerator.getSupportedFormats(deviceName),
                        cameraEnumerator.isFrontFacing(deviceName));

                uCameraInfos.add(uCameraInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return uCameraInfos;
    }

    public String[] getCodecCapability() {
        // Each returned string is a JSON capability with keys such as kind and mimeType, as parsed
        // by openMic and createPeerVideoTrack.
        String[] codecCapability = UPRTCClient.nativeGetCodecCapability(mNativeClient);
        ULog.d(tag, codecCapability.toString());
        return codecCapability;
    }

    private static CameraEnumerator getCameraEnumerator(@NonNull Context context) {
        CameraEnumerator cameraEnumerator;
        // Camera2 is used when the device supports it; otherwise Camera1 with captureToTexture
        // false.
        if (Camera2Enumerator.isSupported(context)) {
            cameraEnumerator = new Camera2Enumerator(context);
        } else {
            cameraEnumerator = new Camera1Enumerator(false);
        }

        return cameraEnumerator;
    }

    /**
     * Receives every recorded buffer from the audio device module on its recording thread and
     * reports the local level to one callback, at most once per interval milliseconds.
     */
    static class USamplesReadyCallback implements JavaAudioDeviceModule.SamplesReadyCallback {
        private AudioTrackDBCallback myAudioTrackDBCallback = null;
        private int interval = 0;
        private long callbackTime = 0;
        public void setMyAudioTrackDBCallback(AudioTrackDBCallback myAudioTrackDBCallback) {
            this.myAudioTrackDBCallback = myAudioTrackDBCallback;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void onWebRtcAudioRecordSamplesReady(JavaAudioDeviceModule.AudioSamples audioSamples) {
            // An interval of 0 or no callback turns reporting off.
            if(myAudioTrackDBCallback != null && interval != 0) {
                long curTime = System.currentTimeMillis();
                // The gap must strictly exceed the interval: with interval 100 and a report at
                // t=1000, the next comes at t=1101 or later.
                if( curTime - callbackTime > interval ) {
                    long v = 0;
                    short shorts[] = bytesToShort(audioSamples.getData());
                    for (short s : shorts) {
                        // Squares are summed in a long; one square is at most 32768 squared, about
                        // 1.07e9, so a long holds the sum for any plausible buffer.
                        v += s * s;
                    }

                    int db = 0;
                    // Computes 10·log10 of the mean square: samples all equal to 100 give a mean
                    // square of 10000 and a report of 40; silence gives log10(0), negative
                    // infinity, and is reported as 0.
                    double audioBrightness = 10 * Math.log10((double) v / (double) shorts.length);
                    if(!Double.isInfinite(audioBrightness) && !Double.isNaN(audioBrightness)) {
                        db = (int) audioBrightness;
                    }

                    myAudioTrackDBCallback.onAudioTrackDB(db);
                    callbackTime = curTime;
                }
            }
        }

        private short[] bytesToShort(byte[] bytes) {
            if (bytes == null) {
                return null;
            }
            // The bytes are read as little-endian 16-bit samples, so bytes 0x01, 0x00 become 1; an
            // odd trailing byte is dropped.
            short[] shorts = new short[bytes.length / 2];
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            return shorts;
        }
    }

    private boolean checkBluetoothOn() {
        // No adapter means no Bluetooth and returns false; otherwise a connected headset profile
        // or a connected A2DP profile counts as on.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
            return false;

        int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
        if (BluetoothProfile.STATE_CONNECTED == headset)
            return true;

        int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
        return BluetoothProfile.STATE_CONNECTED == a2dp;
    }

    /**
     * Instance-level calls take the mNativeClient handle as their first argument instead of an
     * object, so after dispose they receive 0.
     */
    private static native boolean nativeSwitchTrack(long nativeClient, String id, long track);
    private static native long nativeAddAudioTrackDBListener(long track, boolean isMe, int interval, AudioTrackDBCallback audioTrackDBCallback);
    private static native void nativeRemoveAudioTrackDBListener(long track, long nativeAudioTrackSink, boolean isMe);

    private static native void nativeSetAudioTransportInterceptor(long nativeClient);
    private static native long nativeCreatePeerConnectionFactory(long factory);
    private static native void nativeSetPeerConnectionFactory(long factory);
    private static native void nativeSendMessage(long nativeClient, String msg);
    private static native void nativeExitRoom(long nativeClient);
    private static native void nativeCloseRoom(long nativeClient);
    private static native void nativeCloseTrack(long nativeClient, String id, boolean tellServer);
    private static native boolean nativeCanProduce(long nativeClient);
    private static native String[] nativeGetCodecCapability(long nativeClient);
    private static native void nativeSetPlayPreferredLayers(long nativeClient, int spatialLayer, int temporalLayer, String id);

    private static native void nativePauseTrack(long nativeClient, String id);
    private static native void nativeResumeTrack(long nativeClient, String id);
    public static native String nativeGetMaxPreferredLayers(long nativeClient, String id);

    /**
     * A null or empty return is treated as a failed send; a non-empty one is stored in the
     * PeerTrackModel of the published track.
     */
    private static native String nativeSendTrack(
            long nativeClient,
            long track,
            String trackInfo,
            RtpParameters.Encoding[] encodingsArray,
            String encodingsJsonStr,
            String preferredCodec);
    private static native boolean nativeIsTrackClosed(long nativeClient, String id);
    private static native String nativeGetTrackScore(long nativeClient, String id);
    private static native void nativeObservedTrackScore(long nativeClient, String id, boolean observe);
    private static native void nativeSetMaxBitrate(long nativeClient, int maxBitrate);

    private static native void nativeJoinRoom(long nativeClient, String roomId, String token, String userId);
    private static native boolean nativeIsJoined(long nativeClient);
    private static native void nativeInit(String packageName, String token, String serverAddress);
    private static native void nativeClean();
    private static native long nativeNewURtcClient();
    private static native long nativeSetListener(long nativeClient, UPRTCClientListener listener);
    private static native void nativeDispose(long nativeClient, long nativeClientListener);
    private static native void nativeLogEnable(boolean enable);
}
