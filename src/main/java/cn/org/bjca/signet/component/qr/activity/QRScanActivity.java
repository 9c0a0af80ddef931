/*
 * A QR scanning screen built on OpenCV's JavaCameraView: each preview frame is rotated 270 degrees
 * for a WeChatQRCode detector, while the unrotated frame stays on screen. onCreate builds the
 * views, and each onResume initialises OpenCV, whose success status enables the camera and starts
 * a background model-loading thread. Frame hits, gallery pictures, the cancel button, the Back key
 * and an unexplained pause all report through sendResult, which posts to resultHandler on the main
 * thread. That handler finishes the activity and hands the first result to the static
 * resultCallback. The flags qrSuccess, fromGallery and userCancelled let onPause tell a real exit
 * from a finished scan, a cancel or an open picker.
 */
package cn.org.bjca.signet.component.qr.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import org.opencv.android.JavaCameraView;
import org.opencv.android.OpenCVLoader;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;
import org.opencv.wechat_qrcode.WeChatQRCode;

/**
 * @ClassName QRScanActivity
 * @Description 二维码识别界面
 */
public class QRScanActivity extends CameraActivity implements QrConst, ActivityCompat.OnRequestPermissionsResultCallback, CameraBridgeViewBase.CvCameraViewListener2 {

    private static final String OPENCV_TAG = "opencv";

    //识别二维码的对象
    private WeChatQRCode detector = null;

    //二维码识别界面
    private JavaCameraView cameraView;

    //二维码识别结果对象
    private QrResultBean resultBean = new QrResultBean();

    //二维码识别结果回调
    public static QrBaseCallBack resultCallback;
    private boolean soundEnabled;
    /**
     * Always set to true in setupFeedback; only soundEnabled follows the ringer mode.
     */
    private boolean vibrateEnabled;
    private MediaPlayer beepPlayer;
    private static final long VIBRATE_MS = 200L;
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Limits the beep and vibration to the first decoding frame of this activity instance; it is
     * never reset.
     */
    private boolean beeped = false;

    //标题对象
    private TextView cancelButton, galleryButton, tipsView;
    private LinearLayout titleLayout;

    //判断二维码是否识别成功
    private boolean qrSuccess = false;
    //判断是否用户取消二维码识别
    private boolean userCancelled = false;

    //判断是否从相册返回，由于打开相册时也会onPause，所以结果返回跟qrSuccess一起判断
    private boolean fromGallery = false;

    //结果返回Handler
    private Handler resultHandler = new Handler() {
        // Created with no looper argument, this Handler uses the main thread's looper, so results
        // sent from the camera and gallery threads are handled there.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!QRScanActivity.this.isFinishing()) {
                    QRScanActivity.this.finish();
                }
                // Clearing the callback makes delivery one-shot: whichever result message is
                // handled first reaches the caller, and any later one is ignored.
                if (resultCallback != null && msg.obj != null) {
                    resultCallback.onQrResult((QrResultBean) msg.obj);
                    resultCallback = null;
                }
            }
        }
    };

    //opencv加载事件加载，用于加载完成后开始加载二维码识别模型
    private OpenCvLoader openCvLoader = new OpenCvLoader(this) {
        @Override
        public void onManagerStatus(int status) {
            switch (status) {
                // 0 表示 OpenCV 加载成功
                case SUCCESS: {
                    // Reached on every onResume, so each resume re-enables the camera and starts a
                    // new model-loading thread; other statuses fall back to the base class.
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
            // Reveals the title bar only for what 0; the what 1 from a failed model load does
            // nothing here.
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
        Message msg = new Message();
        msg.obj = bean;
        // resultHandler ignores every other what value.
        msg.what = 1;
        resultHandler.sendMessage(msg);
    }

    //帧图片队列
    List<Mat> frameList = new ArrayList<>();

    //用于修复摄像头倒置
    Vector2 frameCenter = new Vector2();
    /**
     * The Mats and frameRotator are allocated on the first frame and reused; rotationMatrix keeps
     * the first frame's center.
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
        // Any ringer mode other than normal mutes the beep; vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            soundEnabled = false;
        }
        prepareBeep();
        vibrateEnabled = true;
    }

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Seeking back to the start lets each later start() replay the whole beep.
            mediaPlayer.seekTo(0);
        }
    };

    private void prepareBeep() {
        if (soundEnabled && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(completionListener);
            try {
                beepPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                beepPlayer.prepare();
            } catch (Exception e) {
                // On any failure while preparing, the player is released and set to null so
                // playFeedback plays no sound.
                beepPlayer.release();
                beepPlayer = null;
            }
        }
    }

    /** 加载二维码识别模型 */
    private void loadDetector() {
        // The detector stays null until this thread finishes, and frames are shown undecoded
        // meanwhile; uiHandler gets 0 for a loaded model and 1 for a null one.
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                detector = QrModelLoader.load(QRScanActivity.this);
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
        // Slides the scan line from its parent's top down to 90% of the parent's height, 2500 ms
        // per pass, linear, repeating from the top without end.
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

    private void initViews() {
        // The layout must be inflated before the views are looked up; this layout keeps its own
        // camera view size, with no adjustment for the screen.
        setContentView(R.layout.bjca_qr_layout);
        cancelButton = findViewById(R.id.bjca_qr_cancel);
        galleryButton = findViewById(R.id.bjca_qr_gallery);
        titleLayout = findViewById(R.id.ll_qr_title);
        tipsView = findViewById(R.id.scan_tips);
        // A non-empty "tips" extra replaces the layout's hint text.
        String tipString = getIntent().getStringExtra("tips");
        if (!StringUtils.isEmpty(tipString)) {
            tipsView.setText(tipString);
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marked before sending so the pause caused by finish does not also queue the exit
                // error.
                userCancelled = true;
                sendResult("0x11000001", getString(R.string.qr_result_user_cancel), "");
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is only opened when a callback exists to receive its result;
                // otherwise a toast is shown.
                if (resultCallback == null) {
                    Toast.makeText(QRScanActivity.this,
                            getString(R.string.qr_toast_program_error), Toast.LENGTH_SHORT).show();
                } else {
                    // The picker pauses this activity; the flag tells onPause this is not an exit.
                    // It is reset when nothing is picked.
                    fromGallery = true;
                    GalleryImageLoader.openGallery(QRScanActivity.this);
                }
            }
        });
        cameraView = findViewById(R.id.javacameraview_surface_view);
        cameraView.setVisibility(CameraBridgeViewBase.VISIBLE);
        cameraView.setCvCameraViewListener(this);
        startScanAnimation();
        setupFeedback();
    }

    private void initOpenCv() {
        // With the packaged library the success status is delivered synchronously; otherwise the
        // OpenCV Manager loads it and openCvLoader receives the status later.
        if (!OpenCVLoader.initDebug()) {
            Log.d(OPENCV_TAG, "Internal OpenCV library not found. Using OpenCV Manager for initialization");
            OpenCVLoader.initAsync("4.8.0", QRScanActivity.this, openCvLoader);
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
            // A single 200 ms vibration.
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    /**
     * @param inputFrame 摄像头帧，旋转270度后进行二维码识别
     */
    @Override
    public Mat onCameraFrame(CameraBridgeViewBase.CvCameraViewFrame inputFrame) {
        // Called on the camera bridge's worker thread once per preview frame.
        frameList.clear();
        if (workMat != null) workMat.release();
        if (outputMat != null) outputMat.release();
        final Mat im = inputFrame.rgba();
        frameCenter.x = im.cols() / 2;
        frameCenter.y = im.rows() / 2;

        if (workMat == null) {
            // 270 degrees about the frame center at scale 1; the target Mat swaps dimensions, so a
            // 1080x1920 (rows x cols) frame becomes 1920x1080.
            rotationMatrix = Imgproc.getRotationMatrix2D(frameCenter, 270.0, 1.0);
            workMat = new Mat(im.cols(), im.rows(), im.type());
            frameRotator = new FrameRotator(im.cols(), im.rows());
        }

        // frameRotator fills warpAffine's output-size parameter.
        Imgproc.warpAffine(im, workMat, rotationMatrix, frameRotator);
        List<String> result = null;
        if (detector != null) {
            result = detector.detectAndDecode(workMat);
        }
        // Each decoding frame queues a success with its first decoded string, so repeats can pile
        // up before finish; the handler passes only the first one on.
        if (result != null && result.size() > 0) {
            if (!beeped) {
                playFeedback();
                beeped = true;
            }
            qrSuccess = true;
            sendResult("0x00000000", getString(R.string.qr_result_success), result.get(0));
        }
        // The unrotated input is what the view draws; the rotated workMat is used only for
        // detection.
        return im;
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
        // The CameraActivity base class works with the views listed here, which is only
        // cameraView.
        return Collections.singletonList(cameraView);
    }

    /**
     * 相册点击返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 512) {
            // No picture picked: nothing is sent and the scan screen stays open. fromGallery is
            // reset, so a later pause sends the exit error.
            if (data == null) {
                fromGallery = false;
                return;
            }
            // Decoding runs on its own thread and reports through sendResult: success when a code
            // is found, a decode error when none is, and a cancel when loadMat returns null.
            Thread task = new Thread(new Runnable() {
                @Override
                public void run() {
                    Mat frame = GalleryImageLoader.loadMat(QRScanActivity.this, data);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the views are built here; OpenCV, the camera and the model start in onResume.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the camera and releases the beep player, leaving it null so no later beep is
        // attempted.
        if (cameraView != null) {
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
                // The Back key does not set userCancelled, so the onPause after finish queues an
                // exit error too, but by then the callback is cleared and that error is ignored.
                sendResult("0x11000001", getString(R.string.qr_result_user_cancel), "");
                return true;
        }
        // Only Back is consumed; other keys get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera stops on each pause; the next onResume re-enables it through initOpenCv.
        if (cameraView != null) {
            cameraView.disableView();
        }
        // Only a pause with no decoded frame, no open picker and no cancel button is reported as
        // leaving the scan, for example pressing Home.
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
        // Repeats OpenCV initialisation on every resume, so the camera comes back and the model
        // reloads after each pause.
        initOpenCv();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Call Activity onStop();
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
