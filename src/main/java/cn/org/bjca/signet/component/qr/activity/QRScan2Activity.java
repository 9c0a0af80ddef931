/*
 * A Camera2-based QR scanning screen built on OpenCV's camera bridge: each preview frame is
 * rotated 270 degrees and passed to a WeChatQRCode detector, and the first decoded text is
 * reported through the static resultCallback. onCreate lays out the views and sizes the preview
 * from the camera's output sizes. Each onResume initialises OpenCV. Its success status enables the
 * camera view and starts a background thread that loads the detector model. Results from frames,
 * the gallery, the cancel button, the Back key and an unexplained pause all go through sendResult,
 * which posts a bean to resultHandler; the qrSuccess, fromGallery and userCancelled flags decide
 * whether onPause reports an exit error.
 */
package cn.org.bjca.signet.component.qr.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import cn.org.bjca.signet.component.qr.bean.QrResultBean;
import cn.org.bjca.signet.component.qr.callback.QrBaseCallBack;
import cn.org.bjca.signet.component.qr.consts.QrConst;
import cn.org.bjca.signet.component.qr.obf.FrameRotator;
import cn.org.bjca.signet.component.qr.obf.GalleryImageLoader;
import cn.org.bjca.signet.component.qr.obf.OpenCvLoader;
import cn.org.bjca.signet.component.qr.obf.StringUtils;
import cn.org.bjca.signet.component.qr.obf.Vector2;
import cn.org.bjca.unifysdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.opencv.android.CameraActivity;
import org.opencv.android.CameraBridgeViewBase;
import org.opencv.android.JavaCamera2View;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import org.opencv.wechat_qrcode.WeChatQRCode;

/**
 * @ClassName QRScan2Activity
 * @Description Camera2 形式扫码界面
 */
public class QRScan2Activity extends CameraActivity implements QrConst, ActivityCompat.OnRequestPermissionsResultCallback, CameraBridgeViewBase.CvCameraViewListener2 {

    private static final String OPENCV_TAG = "opencv";

    //识别二维码的对象
    private WeChatQRCode detector = null;

    //二维码识别界面
    private JavaCamera2View cameraView;

    //二维码识别结果对象
    private QrResultBean resultBean = new QrResultBean();

    //二维码识别结果回调
    public static QrBaseCallBack resultCallback;

    //声音与震动
    private boolean soundEnabled;
    /**
     * setupFeedback sets this to true whatever the ringer mode is; only soundEnabled depends on
     * the ringer.
     */
    private boolean vibrateEnabled;
    //提示音播放器对象
    private MediaPlayer beepPlayer;
    //扫码蜂鸣开始震动的时长
    private static final long VIBRATE_MS = 200L;
    //蜂鸣音量
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Makes playFeedback run once per activity instance even when consecutive frames decode the
     * same code; nothing resets it.
     */
    private boolean beeped = false;

    //标题对象
    private TextView cancelButton, galleryButton, tipsView;
    /**
     * uiHandler makes this title bar visible once the detector model has loaded.
     */
    private LinearLayout titleLayout;

    //判断二维码是否识别成功
    private boolean qrSuccess = false;
    //判断是否用户取消二维码识别
    private boolean userCancelled = false;

    //判断是否从相册返回结果，由于相册打开时页面也会onPause，所以此变量用于区分
    private boolean fromGallery = false;

    //结果返回Handler
    private Handler resultHandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that builds the activity, the
        // main thread, so results posted from the camera or gallery threads are handled there.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!QRScan2Activity.this.isFinishing()) {
                    QRScan2Activity.this.finish();
                }
                // Clearing the static callback means the caller gets at most one result; any later
                // message, such as the exit error queued by the onPause that follows finish, finds
                // it null and is dropped.
                if (resultCallback != null && msg.obj != null) {
                    resultCallback.onQrResult((QrResultBean) msg.obj);
                    resultCallback = null;
                }
            }
        }
    };

    //opencv加载事件加载，用于判断加载完成后开始加载二维码识别模型
    private OpenCvLoader openCvLoader = new OpenCvLoader(this) {
        @Override
        public void onManagerStatus(int status) {
            switch (status) {
                // 0 表示 OpenCV 加载成功
                case SUCCESS: {
                    // initOpenCv runs on every onResume, so each resume re-enables the camera and
                    // starts another model-loading thread; other statuses go to the base class's
                    // handling.
                    cameraView.enableView();
                    loadDetector();
                }
                break;
                default: {
                    super.onManagerStatus(status);
                }
                break;
            }
        }
    };

    //UI线程处理handle，用于等待二维码识别模型加载后再对界面显示进行处理
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0, a loaded model, changes the UI; the 1 sent when loading returns null
            // has no effect here.
            if (msg.what == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

    };

    /**
     * 结果返回
     * @param errCode 错误码
     * @param errMsg 错误信息
     * @param qrCode 二维码字符串
     */
    private void sendResult(String errCode, String errMsg, String qrCode) {
        // Each call fills its own bean, so a later call cannot change a result already queued.
        QrResultBean bean = new QrResultBean();
        bean.setErrCode(errCode);
        bean.setErrMsg(errMsg);
        bean.setQrCode(qrCode);
        // what 1 is the only code resultHandler acts on.
        Message msg = new Message();
        msg.obj = bean;
        msg.what = 1;
        resultHandler.sendMessage(msg);
    }

    //帧图片队列
    List<Mat> frameList = new ArrayList<>();

    //用于修复摄像头倒置
    Vector2 frameCenter = new Vector2();
    /**
     * workMat, rotationMatrix and frameRotator are created on the first frame and reused
     * afterwards, so the rotation matrix always uses the first frame's center even though
     * frameCenter is rewritten on every frame.
     */
    Mat outputMat = null;
    Mat workMat = null;
    Mat rotationMatrix = null;
    FrameRotator frameRotator = null;


    /**
     * 声音，震动开启
     */
    private void setupFeedback() {
        soundEnabled = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Sound is on only in normal ringer mode, so silent and vibrate modes disable the beep but
        // not the vibration.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            soundEnabled = false;
        }
        prepareBeep();
        vibrateEnabled = true;
    }

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinds after each play so the next start() plays from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    private void prepareBeep() {
        if (soundEnabled && beepPlayer == null) {
            // While this activity is in front, the volume keys adjust the music stream that the
            // beep uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            try {
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (Exception e) {
                // If setVolume or prepare throws, the player is released and left null, and
                // playFeedback then skips the sound.
                beepPlayer.release();
                beepPlayer = null;
            }
        }
    }

    /** 加载二维码识别模型 */
    private void loadDetector() {
        // The model loads off the main thread; until detector is set, onCameraFrame shows frames
        // without decoding them. The outcome goes to uiHandler as 0 when a detector came back,
        // otherwise 1.
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                detector = QrModelLoader.load(QRScan2Activity.this);
                if (detector != null) {
                    uiHandler.sendEmptyMessage(0);
                } else {
                    uiHandler.sendEmptyMessage(1);
                }
            }
        });
        task.start();
    }

    /** 扫码线条动画 */
    private void startScanAnimation() {
        ImageView img = findViewById(R.id.scan_line);
        // The scan line moves only vertically, from the top of its parent to 90% of the parent's
        // height, taking 2500 ms per pass at constant speed and restarting from the top without
        // end.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.9f
        );
        mAnimation.setDuration(2500);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        img.setAnimation(mAnimation);
    }

    /**
     * 根据屏幕尺寸调整预览区域及标题、底部区域的大小
     */
    private void adjustCameraSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The resizing needs the Camera2 API, so below API 21 the layout's own sizes are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CameraManager manager = (CameraManager) getSystemService(CAMERA_SERVICE);
            Size[] sizeMap;
            try {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics("0");
                StreamConfigurationMap map =
                        characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // The preview is sized from camera "0"'s JPEG output
                // sizes. A CameraAccessException is rethrown unchecked and propagates out of
                // onCreate.
                sizeMap = map.getOutputSizes(ImageFormat.JPEG);
            } catch (CameraAccessException e) {
                throw new RuntimeException(e);
            }
            // The returned size becomes the camera view's width and height in pixels.
            Size size = Utils.a(sizeMap, screenWidth, screenHeight);
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) cameraView.getLayoutParams();
            mp.width = size.getWidth();
            mp.height = size.getHeight();
            cameraView.setLayoutParams(mp);
            ViewGroup.MarginLayoutParams differ = (ViewGroup.MarginLayoutParams)
                    findViewById(R.id.ll_qr_title).getLayoutParams();
            // Half of the vertical space the preview leaves goes to the title bar and the rest to
            // the bottom bar. For example, screen height 2340 and preview 1919 leave 421, so the
            // title gets 210 and the bottom gets 2340 - 1919 - 210 = 211. Below 50 px both bars
            // keep their layout heights.
            int heightDifference = (screenHeight - mp.height) / 2;
            if(heightDifference>=50){
                differ.height = heightDifference;
                findViewById(R.id.ll_qr_title).setLayoutParams(differ);
                ViewGroup.MarginLayoutParams mpd = (ViewGroup.MarginLayoutParams)
                        findViewById(R.id.bottom_ll).getLayoutParams();
                mpd.height = screenHeight - mp.height - heightDifference;
                findViewById(R.id.bottom_ll).setLayoutParams(mpd);
            }
        }
    }

    private void initViews() {
        // The content view must be set before any findViewById, and cameraView must be found
        // before adjustCameraSize, which reads its layout params.
        setContentView(R.layout.bjca_qr_layout_camera2);
        cancelButton = findViewById(R.id.bjca_qr_cancel);
        galleryButton = findViewById(R.id.bjca_qr_gallery);
        titleLayout = findViewById(R.id.ll_qr_title);
        tipsView = findViewById(R.id.scan_tips);
        // An optional "tips" intent extra replaces the hint text; when it is empty the layout's
        // text stays.
        String tipString = getIntent().getStringExtra("tips");
        if (!StringUtils.isEmpty(tipString)) {
            tipsView.setText(tipString);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the flag first stops the onPause that follows finish from also queuing
                // the exit error.
                userCancelled = true;
                sendResult("0x11000001", getString(R.string.qr_result_user_cancel), "");
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback a gallery result could never be delivered, so the picker is not
                // opened and a toast is shown.
                if (resultCallback == null) {
                    Toast.makeText(QRScan2Activity.this,
                            getString(R.string.qr_toast_program_error), Toast.LENGTH_SHORT).show();
                } else {
                    // The picker pauses this activity, and this flag keeps onPause from treating
                    // that pause as an exit; this class never clears it again.
                    fromGallery = true;
                    GalleryImageLoader.openGallery(QRScan2Activity.this);
                }
            }
        });
        cameraView = findViewById(R.id.javacameraview_surface_view);
        cameraView.setVisibility(CameraBridgeViewBase.VISIBLE);
        adjustCameraSize();
        cameraView.setCvCameraViewListener(this);
        startScanAnimation();
        setupFeedback();
    }

    private void initOpenCv() {
        // initDebug tries the OpenCV library packaged with the app. If it fails, initAsync hands
        // loading to the OpenCV Manager and the status arrives later through openCvLoader.
        // Otherwise success is delivered at once on this thread.
        if (!OpenCVLoader.initDebug()) {
            Log.d(OPENCV_TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("4.8.0", QRScan2Activity.this, openCvLoader);
        } else {
            Log.d(OPENCV_TAG, "OpenCV library found inside package. Using it!");
            openCvLoader.onManagerStatus(OpenCvLoader.SUCCESS);
        }
    }

    private void playFeedback() {
        if (soundEnabled && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_MS, 200 ms.
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    /**
     * @param inputFrame 摄像头帧，旋转270度后进行二维码识别
     */
    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        // The camera bridge calls this on its worker thread for each preview frame, not on the
        // main thread.
        frameList.clear();
        if (workMat != null) workMat.release();
        if (outputMat != null) outputMat.release();
        final Mat im = inputFrame.rgba();
        // The center of the incoming frame: a 1920x1080 frame gives (960, 540).
        frameCenter.x = im.cols() / 2;
        frameCenter.y = im.rows() / 2;

        if (workMat == null) {
            // Rotates 270 degrees about the center at scale 1 into a Mat whose rows and columns
            // are swapped; a frame with 1080 rows and 1920 columns gives a work Mat with 1920 rows
            // and 1080 columns.
            rotationMatrix = Imgproc.getRotationMatrix2D(frameCenter, 270.0, 1.0);
            workMat = new Mat(im.cols(), im.rows(), im.type());
            frameRotator = new FrameRotator(im.cols(), im.rows());
        }

        // frameRotator is passed as warpAffine's output-size argument.
        Imgproc.warpAffine(im, workMat, rotationMatrix, frameRotator);
        List<String> result = null;
        if (detector != null) {
            result = detector.detectAndDecode(workMat);
        }
        // Every decoding frame sends a result, so several can be queued before finish takes
        // effect; only the first decoded string of each frame is sent, and only the first queued
        // result reaches the callback.
        if (result != null && result.size() > 0) {
            if (!beeped) {
                playFeedback();
                beeped = true;
            }
            qrSuccess = true;
            sendResult("0x00000000", getString(R.string.qr_result_success), result.get(0));
        }
        // The rotated image is what the camera view draws, so the preview matches the orientation
        // used for decoding.
        outputMat = workMat;
        return outputMat;
    }

    /**
     * @param width -  the width of the frames that will be delivered
     * @param height - the height of the frames that will be delivered
     */
    @Override
    public void onCameraViewStarted(int width, int height) {
        Log.e(OPENCV_TAG, "onCameraViewStarted: ");
    }

    @Override
    public void onCameraViewStopped() {
        Log.e(OPENCV_TAG, "onCameraViewStopped: ");
    }

    /**
     * This method returns list containing  CameraBridgeViewBase.
     *
     * @return list of surface views
     */
    @Override
    protected List<? extends CameraBridgeViewBase> getCameraViewList() {
        // The CameraActivity base class works on the views returned here; this is cameraView,
        // which initViews assigns in onCreate.
        return Collections.singletonList(cameraView);
    }

    /**
     * Sent to the target of a pointer capture change.
     *
     * @param hasCapture True if the view now has pointerCapture, false otherwise.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 相册点击返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 512 is the request code this class treats as the gallery picker's result; other request
        // codes are ignored.
        if (requestCode == 512) {
            // Loading and decoding the picture run on a new thread, and sendResult moves the
            // outcome to the main thread. A decoded picture sends success, a picture with no
            // readable code sends a decode failure, and a null Mat from loadMat is reported as a
            // user cancel.
            Thread task = new Thread(new Runnable() {
                @Override
                public void run() {
                    Mat frame = GalleryImageLoader.loadMat(QRScan2Activity.this, data);
                    if (frame != null) {
                        List<String> result = detector.detectAndDecode(frame);
                        if (result != null && result.size() > 0) {
                            sendResult("0x00000000", getString(R.string.qr_result_success), result.get(0));
                        } else {
                            sendResult("0x12200003", getString(R.string.qr_err_decode_failed), "");
                        }
                    } else {
                        sendResult("0x11000001", getString(R.string.qr_result_user_cancel), "");
                    }
                }
            });
            task.start();
        }
    }

    /**
     * 安卓屏幕方向改变时调用此方法执行
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OpenCV and the detector are not set up here; that waits for onResume.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            // Stops the camera and frees the beep player; playFeedback checks the player for null,
            // so it skips the sound afterwards.
            cameraView.disableView();
        }
        if (beepPlayer != null) {
            beepPlayer.release();
            beepPlayer = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends a cancel without setting userCancelled, so the onPause caused by
                // finish also queues the exit error, which is dropped because the callback has
                // already been cleared.
                sendResult("0x11000001", getString(R.string.qr_result_user_cancel), "");
                return true;
        }
        // Only Back is consumed; other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraView != null) {
            // The camera stops on every pause; the OpenCV success status enables it again on the
            // next resume.
            cameraView.disableView();
        }
        // The exit error is sent only when no frame decoded, the gallery was never opened and
        // cancel was not pressed, as when the user leaves with the Home key.
        if (!qrSuccess && !fromGallery && !userCancelled) {
            Log.e(OPENCV_TAG, "onCameraViewStopped: resultReturn");
            Log.e(OPENCV_TAG, "isGallery:" + fromGallery);
            Log.e(OPENCV_TAG, "getQrSuccess: " + qrSuccess);
            sendResult("0x12200004", getString(R.string.qr_err_back_exit), "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after the gallery picker closes, so the camera view is
        // enabled again and the model reloads.
        initOpenCv();
    }
}
