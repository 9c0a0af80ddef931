/*
 * Runs a full-screen camera capture screen: it previews through a SurfaceView with a framing
 * overlay, takes a JPEG picture, and turns it into a processed image on a background thread with
 * BitmapUtils.binarizeAndCrop. The camera is opened in onResume and attached by the surface
 * callbacks. configureCamera sets the preview and picture sizes and starts the preview.
 * CaptureTask decodes the picture into capturedBitmap, and ContrastTask later reprocesses that
 * bitmap whenever the contrast seek bar is released. The review state offers retake, cancel and
 * adopt. Adopt returns the image as a Base64 PNG with result code 18, while cancel and back return
 * 19 and camera failures return 20.
 */
package cn.org.bjca.signet.component.seal.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.signet.component.seal.consts.SetSignImgConst;
import cn.org.bjca.signet.component.seal.util.BitmapUtils;
import cn.org.bjca.signet.component.seal.util.CameraHelper;
import cn.org.bjca.signet.component.seal.util.ClickThrottle;
import cn.org.bjca.signet.component.seal.util.DensityUtil;
import cn.org.bjca.signet.component.seal.util.DisplayMetricsHelper;
import cn.org.bjca.signet.component.seal.util.ScanOverlayView;
import cn.org.bjca.unifysdk.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Implements the surface callback itself, so the camera's preview display is attached, configured
 * and released as the preview surface is created, resized and destroyed.
 */
public class CaptureSignActivity extends Activity implements SurfaceHolder.Callback, SetSignImgConst {
    // ========================= Views =========================
    private SurfaceView surfaceView;
    /**
     * Holder of surfaceView; this activity is registered as its callback in onCreate and again
     * when the retake button reopens the camera.
     */
    private SurfaceHolder surfaceHolder;
    /**
     * Root returned by buildLayout; preview, overlay, result image and controls are stacked in it,
     * and later children are drawn above earlier ones.
     */
    private FrameLayout rootLayout;

    private LinearLayout mainLayout;
    private LinearLayout topBarLayout;
    private LinearLayout previewLayout;
    private LinearLayout bottomLayout;
    // 拍摄按钮、取消、确认、采纳
    private Button cancelButton;
    private ImageView captureButton;
    private Button confirmButton;
    private Button adoptButton;
    // 拍摄按钮所在布局
    private FrameLayout captureLayout;
    // 底部布局
    private FrameLayout tipFrameLayout;
    /**
     * Shares the tipFrameLayout slot with frameTipText; the two swap visibility, showing the
     * contrast controls after a capture and the frame tip while previewing.
     */
    private LinearLayout contrastLayout;
    private TextView frameTipText;
    private TextView contrastTipText;
    private SeekBar contrastSeekBar;
    // 扫描框
    private ScanOverlayView overlayView;
    // 标题
    private TextView titleText;

    /** 显示处理后的结果图片。 */
    private ImageView resultImageView;

    // ========================= 拍照/处理状态 =========================
    private Camera camera = null;
    /**
     * Fetched from the camera on each configureCamera call and written back before the preview
     * starts.
     */
    private Camera.Parameters cameraParameters;
    private Camera.Size previewSize;
    /**
     * Chosen in configureCamera; both background tasks pass its width and height to
     * binarizeAndCrop, so configureCamera must have run before any picture is processed.
     */
    private Camera.Size pictureSize;
    /**
     * Pixel size of surfaceView, recorded as a side effect of getPreviewAspectRatio.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Value passed to binarizeAndCrop, kept within 0 to 255 by the seek-bar mapping; 75 is used
     * until the seek bar is first released.
     */
    private int contrast = 75;

    /**
     * Full decoded picture from the last capture, kept so ContrastTask can reprocess it without
     * taking another picture.
     */
    private Bitmap capturedBitmap;

    // ========================= 构建 UI =========================

    /**
     * 代码构建完整 UI 布局（单一整合布局）。
     *
     * <p>层级：</p>
     * <pre>
     * rootLayout (FrameLayout)
     * ├── surfaceView          - 相机预览
     * ├── overlayView          - 扫描框覆盖层
     * ├── resultImageView      - 结果图片
     * └── mainLayout (LinearLayout, VERTICAL)
     *     ├── topBarLayout     - 顶栏：取消 | 标题 | 采纳
     *     ├── previewLayout    - 预览区：右侧的拍摄按钮
     *     └── bottomLayout     - 底部：提示文字 + 对比度调节
     * </pre>
     */
    private View buildLayout() {
        // Pixel size of the default display; every child size below is a fraction of these two
        // values.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();

        // ---- rootLayout ----
        rootLayout = new FrameLayout(this);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // When the device-type check returns 3 and a navigation bar is present, its height is
        // subtracted from the width, so all widths below are computed from the narrower value.
        if (DensityUtil.getDeviceType() == 3 && DensityUtil.hasNavigationBar(this)) {
            width = width - DensityUtil.getNavigationBarHeight(this);
        }

        // ---- surfaceView ----
        surfaceView = new SurfaceView(this);
        surfaceView.setId(1610612737);
        FrameLayout.LayoutParams svParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        rootLayout.addView(surfaceView, svParams);

        // ---- overlayView（扫描框覆盖层）----
        overlayView = new ScanOverlayView(this, null);
        overlayView.setId(1610612738);
        FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        rootLayout.addView(overlayView, overlayParams);

        // ---- resultImageView（结果图片）----
        resultImageView = new ImageView(this);
        resultImageView.setId(1610612739);
        resultImageView.setBackgroundColor(Color.WHITE);
        // Starts hidden; once shown after a capture, its white background fills the screen behind
        // the processed image.
        resultImageView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams cbParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        rootLayout.addView(resultImageView, cbParams);

        // ---- mainLayout ----
        mainLayout = new LinearLayout(this);
        mainLayout.setId(1610612740);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        // ---- topBarLayout ----
        topBarLayout = new LinearLayout(this);
        topBarLayout.setId(1610612741);
        topBarLayout.setOrientation(LinearLayout.HORIZONTAL);
        topBarLayout.setBackgroundColor(Color.rgb(0xf8, 0xf8, 0xf8));
        topBarLayout.setGravity(Gravity.CENTER);
        // Hidden while previewing; only CaptureTask.onPostExecute makes it visible, which keeps
        // the adopt button out of reach until a result image exists.
        topBarLayout.setVisibility(View.INVISIBLE);

        cancelButton = new Button(this);
        cancelButton.setId(1610612758);
        cancelButton.setBackgroundColor(Color.rgb(0xf8, 0xf8, 0xf8));
        cancelButton.setEnabled(true);
        cancelButton.setPadding(10, 10, 10, 10);
        cancelButton.setText(getString(R.string.seal_btn_cancel));
        cancelButton.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Throttled like every button here, so a double tap acts once; returns result code 19 with
        // no data, the same code the back key uses.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isIntervalElapsed()) {
                    setResult(19);
                    finish();
                }
            }
        });
        // Cancel, title and adopt take 0.1, 0.8 and 0.1 of the width and together fill the bar: on
        // a 1280x720 display that is 128, 1024 and 128 px, each 86 px high (720 * 0.12 = 86.4,
        // truncated).
        topBarLayout.addView(cancelButton, new LinearLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.12)));

        titleText = new TextView(this);
        titleText.setId(1610612759);
        titleText.setBackgroundColor(Color.rgb(0xf8, 0xf8, 0xf8));
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(10, 10, 10, 10);
        titleText.setText(getString(R.string.seal_title_capture));
        titleText.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        topBarLayout.addView(titleText, new LinearLayout.LayoutParams((int) (width * 0.8), (int) (height * 0.12)));

        adoptButton = new Button(this);
        adoptButton.setId(1610612760);
        adoptButton.setBackgroundColor(Color.rgb(0xf8, 0xf8, 0xf8));
        adoptButton.setEnabled(true);
        adoptButton.setPadding(10, 10, 10, 10);
        adoptButton.setText(getString(R.string.seal_btn_adopt));
        adoptButton.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        adoptButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        adoptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isIntervalElapsed()) {
                    // The drawable is the bitmap a task set on resultImageView; since the top bar
                    // is visible only after CaptureTask has finished, an image is present when
                    // this runs.
                    Bitmap bitMap = ((BitmapDrawable) resultImageView.getDrawable()).getBitmap();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 100 does not change the output and
                    // the processed pixels are kept exactly.
                    bitMap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    // NO_WRAP yields a single line with no newline characters, so the whole image
                    // travels as one string extra.
                    String imageString = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    Intent data = new Intent();
                    data.putExtra("BUNDLE_KEY_SIGN_IMAGE", imageString);
                    // Result code 18 marks an adopted image; the caller reads the Base64 PNG from
                    // the BUNDLE_KEY_SIGN_IMAGE extra.
                    setResult(18, data);
                    finish();
                }
            }
        });
        topBarLayout.addView(adoptButton, new LinearLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.12)));
        mainLayout.addView(topBarLayout, new LinearLayout.LayoutParams(width, (int) (height * 0.12)));

        // ---- previewLayout ----
        previewLayout = new LinearLayout(this);
        previewLayout.setOrientation(LinearLayout.HORIZONTAL);
        previewLayout.setId(1610612742);
        // Right gravity together with the 0.9-width empty placeholder pushes the capture column to
        // the right edge of the preview row.
        previewLayout.setGravity(Gravity.RIGHT);

        LinearLayout placeholderLayout = new LinearLayout(this);
        previewLayout.addView(placeholderLayout, new LinearLayout.LayoutParams((int) (width * 0.9), (int) (height * 0.77)));

        LinearLayout captureContainer = new LinearLayout(this);
        captureContainer.setGravity(Gravity.CENTER);

        captureLayout = new FrameLayout(this);
        captureLayout.setId(1610612743);

        captureButton = new ImageView(this);
        captureButton.setId(1610612744);
        InputStream is = null;
        AssetManager am = getAssets();
        // The shutter icon is loaded from assets; an IOException is only logged, which leaves the
        // stream null.
        try {
            is = am.open("SealImg/image/bjca_seal_shoot_capture.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        Drawable drawable = Drawable.createFromStream(is, null);
        // The stream is closed once the drawable has been decoded from it; a close failure is only
        // logged.
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        captureButton.setImageDrawable(drawable);
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isIntervalElapsed()) {
                    // The camera calls back in the order shutter, raw, then JPEG; only the JPEG
                    // callback does any work, so processing starts when the compressed picture
                    // arrives.
                    camera.takePicture(shutterCallback, rawPictureCallback, pictureCallback);
                }
            }
        });
        captureLayout.addView(captureButton, new FrameLayout.LayoutParams((int) (width * 0.15), (int) (height * 0.15), Gravity.CENTER));

        confirmButton = new Button(this);
        confirmButton.setId(1610612745);
        confirmButton.setGravity(Gravity.CENTER_VERTICAL);
        confirmButton.setBackgroundColor(Color.WHITE);
        confirmButton.setText(getString(R.string.seal_btn_confirm));
        confirmButton.setTextColor(Color.rgb(0x00, 0x8c, 0xe6));
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        confirmButton.setVisibility(View.INVISIBLE);
        // After a capture this button reads as retake. It brings the preview back by reopening the
        // camera, registering the surface callback again and reconfiguring, then hides the result
        // and restores the overlay and frame tip.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isIntervalElapsed()) {
                    captureButton.setVisibility(View.VISIBLE);
                    surfaceView.setVisibility(View.VISIBLE);
                    contrastLayout.setVisibility(View.INVISIBLE);
                    topBarLayout.setVisibility(View.INVISIBLE);
                    // Camera.open(int) exists from API 9 on; older releases use the no-argument
                    // form, which opens the default back-facing camera. An open failure ends the
                    // activity with result code 20.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        try {
                            camera = Camera.open(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            setResult(20);
                            finish();
                            return;
                        }
                    } else {
                        camera = Camera.open();
                    }
                    surfaceHolder = surfaceView.getHolder();
                    surfaceHolder.addCallback(CaptureSignActivity.this);
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    if (camera != null) {
                        try {
                            camera.setPreviewDisplay(surfaceHolder);
                            camera.setDisplayOrientation(0);
                        } catch (IOException e) {
                            e.printStackTrace();
                            setResult(20);
                            finish();
                        }
                    }
                    // Sets the parameters and starts the preview, so the reopened camera shows
                    // live frames again.
                    configureCamera();
                    resultImageView.setVisibility(View.INVISIBLE);
                    confirmButton.setVisibility(View.INVISIBLE);
                    overlayView.setVisibility(View.VISIBLE);
                    frameTipText.setVisibility(View.VISIBLE);
                }
            }
        });
        // The confirm button sits in captureLayout on top of the capture button, and the two swap
        // visibility between the preview and review states.
        captureLayout.addView(confirmButton, new FrameLayout.LayoutParams((int) (width * 0.15), (int) (height * 0.77)));
        captureContainer.addView(captureLayout, new LinearLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.77)));

        previewLayout.addView(captureContainer, new FrameLayout.LayoutParams((int) (width * 0.1), (int) (height * 0.77)));
        // With zero height and a weight, this row gets the vertical space left after the top bar
        // and bottom area; as the only weighted child it takes all of it, about 720 - 86 - 165 =
        // 469 px on a 720 px display.
        mainLayout.addView(previewLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0.77f));

        // ---- bottomLayout ----
        bottomLayout = new LinearLayout(this);
        bottomLayout.setId(1610612752);
        bottomLayout.setGravity(Gravity.CENTER);
        bottomLayout.setBackgroundColor(Color.WHITE);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        bottomLayout.setVisibility(View.VISIBLE);

        tipFrameLayout = new FrameLayout(this);
        tipFrameLayout.setId(1610612753);
        captureLayout.setVisibility(View.VISIBLE);

        contrastLayout = new LinearLayout(this);
        contrastLayout.setId(1610612754);
        contrastLayout.setOrientation(LinearLayout.VERTICAL);
        contrastLayout.setGravity(Gravity.CENTER);
        contrastLayout.setVisibility(View.INVISIBLE);

        contrastTipText = new TextView(this);
        contrastTipText.setId(1610612755);
        contrastTipText.setGravity(Gravity.CENTER);
        contrastTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contrastTipText.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        contrastTipText.setText(getString(R.string.seal_tip_contrast));
        contrastLayout.addView(contrastTipText, new LinearLayout.LayoutParams(width, (int) (height * 0.06)));

        contrastSeekBar = new SeekBar(this);
        contrastSeekBar.setId(1610612756);
        contrastSeekBar.setProgress(30);
        contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress 0 to 100 maps to 0 to 255 with truncation: 50 gives 127 and 100 gives
                // 255. Work starts only when the thumb is released, so each drag triggers one
                // reprocess instead of one per progress step.
                contrast = (int) (seekBar.getProgress() / 100.0f * 255);
                // The task reads the contrast field just assigned. The seek bar lives in
                // contrastLayout, which is visible only after a capture, so capturedBitmap and
                // pictureSize are set when this runs.
                new ContrastTask(contrast).execute(new Void[]{null});
            }
        });

        LinearLayout seekBarContainer = new LinearLayout(this);
        seekBarContainer.setOrientation(LinearLayout.HORIZONTAL);
        seekBarContainer.setGravity(Gravity.CENTER);
        // Empty 0.1-width text views on both sides center the 0.8-width seek bar across the full
        // width.
        seekBarContainer.addView(new TextView(this), (int) (width * 0.1), (int) (height * 0.08));
        seekBarContainer.addView(contrastSeekBar, new LinearLayout.LayoutParams((int) (width * 0.8), (int) (height * 0.08)));
        seekBarContainer.addView(new TextView(this), (int) (width * 0.1), (int) (height * 0.08));
        contrastLayout.addView(seekBarContainer, width, (int) (height * 0.08));

        TextView placeholder = new TextView(this);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        placeholder.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        // The tip (0.06), the seek-bar row (0.08) and this empty text view (0.06) stack to 0.20 of
        // the height inside the 0.23 bottom area.
        contrastLayout.addView(placeholder, new LinearLayout.LayoutParams(width, (int) (height * 0.06)));
        tipFrameLayout.addView(contrastLayout, new LinearLayout.LayoutParams(width, (int) (height * 0.23)));

        frameTipText = new TextView(this);
        frameTipText.setId(1610612757);
        frameTipText.setGravity(Gravity.CENTER);
        frameTipText.setText(getString(R.string.seal_tip_frame));
        frameTipText.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        frameTipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tipFrameLayout.addView(frameTipText, new LinearLayout.LayoutParams(width, (int) (height * 0.23)));

        // The bottom area and its tip frame both take 0.23 of the height, which is 165 px on a 720
        // px display.
        bottomLayout.addView(tipFrameLayout, new FrameLayout.LayoutParams(width, (int) (height * 0.23)));
        mainLayout.addView(bottomLayout, new LinearLayout.LayoutParams(width, (int) (height * 0.23)));

        // Added last, so the controls are drawn above the preview, the overlay and the result
        // image.
        rootLayout.addView(mainLayout, new LinearLayout.LayoutParams(width, height));

        return rootLayout;
    }

    /**
     * 获取 SurfaceView 的像素宽高比，并记录其宽高。
     *
     * @return 宽高比（宽 / 高）
     */
    private float getPreviewAspectRatio() {
        previewWidth = surfaceView.getWidth();
        previewHeight = surfaceView.getHeight();
        // A zero height would make this float division return infinity or NaN rather than throw; a
        // 1280x720 px surface gives about 1.78.
        return ((float) previewWidth) / previewHeight;
    }

    /**
     * 获取 SurfaceView 换算后的宽高比。
     *
     * @return 控件宽高比（宽 / 高）
     */
    private float getViewAspectRatio() {
        int surfaceViewWidthPx = surfaceView.getWidth();
        int surfaceViewHeightPx = surfaceView.getHeight();
        // Both sides pass through the same conversion before the division, so this ratio comes
        // from dip values rather than raw pixels.
        float width = DisplayMetricsHelper.pxToDip(this, surfaceViewWidthPx);
        float height = DisplayMetricsHelper.pxToDip(this, surfaceViewHeightPx);
        return width / height;
    }

    /**
     * 配置相机参数：预览尺寸、拍照尺寸、方向、对焦模式，并启动预览。
     */
    private void configureCamera() {
        // The pixel ratio selects the preview size and the dip ratio selects the picture size;
        // both read surfaceView, so it must already be laid out.
        float aspect = getPreviewAspectRatio();
        float viewAspect = getViewAspectRatio();
        cameraParameters = camera.getParameters();
        cameraParameters.setPictureFormat(ImageFormat.JPEG);

        // Picks the picture size from the camera's supported list against the dip ratio; it is
        // kept in a field because both tasks crop to it.
        pictureSize = CameraHelper.getInstance().getClosestSizeInRange(
                cameraParameters.getSupportedPictureSizes(), viewAspect, -1, 1600);
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);

        previewSize = CameraHelper.getInstance().getClosestSize(
                cameraParameters.getSupportedPreviewSizes(), aspect);

        cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        // On the surface path this runs from surfaceChanged after surfaceCreated has set 90, so 0
        // is the orientation the preview ends up with.
        camera.setDisplayOrientation(0);
        CameraHelper.getInstance().logFocusModes(cameraParameters);
        List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();
        // Continuous-picture focus is set only when the camera lists it; otherwise the camera's
        // current focus mode is left as it is.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Parameters are applied before startPreview; a failed start ends the activity with result
        // code 20.
        camera.setParameters(cameraParameters);
        try {
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            setResult(20);
            finish();
        }
    }

    // ========================= 生命周期 =========================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 纯代码构建布局，无需 setContentView(R.layout.xxx)
        setContentView(buildLayout(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Registering here lets surfaceCreated attach the camera opened in onResume once the
        // surface exists; PUSH_BUFFERS is needed for camera preview on very old releases and is
        // ignored on newer ones.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the cancel button, returning result code 19; returning true consumes the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(19);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera while the activity is hidden; setting the field to
        // null makes surfaceChanged and surfaceDestroyed skip it.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same open logic as the retake button; on failure the activity finishes and camera stays
        // null, so the attach step below is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            try {
                camera = Camera.open(0);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(20);
                finish();
            }
        } else {
            camera = Camera.open();
        }
        // On first launch the surface is not yet valid, so surfaceCreated and surfaceChanged
        // attach and configure later. When resuming with the surface still alive, those callbacks
        // need not fire again, so the camera is attached and configured here.
        if (camera != null && surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
                setResult(20);
                finish();
                return;
            }
            configureCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Runs on every surface size change; after onPause or surfaceDestroyed the camera is null
        // and there is nothing to configure.
        if (camera == null) {
            return;
        }
        configureCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Attaches the new surface only; the preview itself is started by configureCamera from
        // surfaceChanged.
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.setDisplayOrientation(90);
            } catch (Exception e) {
                e.printStackTrace();
                setResult(20);
                finish();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Same release as onPause; the null check prevents a second release when both run.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 拍照成功回调：在后台处理拍得的图片。
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The data is JPEG, because configureCamera sets that picture format; decoding and
            // processing are handed to CaptureTask so they stay off the UI thread.
            camera.stopPreview();
            new CaptureTask().execute(data);
        }
    };

    /**
     * 按下快门按钮时的回调。
     */
    private Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
        }
    };

    /**
     * 原始图片数据回调，不做处理。
     */
    private Camera.PictureCallback rawPictureCallback = new Camera.PictureCallback() {
        public void onPictureTaken(byte[] data, Camera camera) {
        }
    };

    // ========================= 内部 AsyncTask =========================

    /**
     * 拍照后在后台线程解码并处理图片。
     */
    private class CaptureTask extends AsyncTask<byte[], Integer, Boolean> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute, both on the UI thread, covering
         * the screen while the image is processed.
         */
        private ProgressDialog progressDialog;
        /** 处理结果，用于在 onPostExecute 中刷新 ImageView。 */
        private Bitmap processedBitmap;

        @Override
        protected Boolean doInBackground(byte[]... params) {
            // With null data the previously captured bitmap is reprocessed. The preview is stopped
            // in onPictureTaken so the frozen frame is not replaced while the result is shown.
            if (params[0] != null) {
                // Stored in the outer field so that a later contrast change can reuse the same
                // picture.
                capturedBitmap = BitmapFactory.decodeByteArray(params[0], 0, params[0].length);
            }
            // Uses the current contrast field and the picture size chosen in configureCamera.
            processedBitmap = BitmapUtils.binarizeAndCrop(
                    capturedBitmap, contrast, pictureSize.width, pictureSize.height);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Switches from preview to review: the capture button gives way to the retake button,
            // the frame tip to the contrast controls, the overlay is hidden and the top bar with
            // cancel and adopt appears.
            progressDialog.dismiss();
            captureButton.setVisibility(View.INVISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            contrastLayout.setVisibility(View.VISIBLE);
            frameTipText.setVisibility(View.INVISIBLE);
            topBarLayout.setVisibility(View.VISIBLE);
            overlayView.setVisibility(View.INVISIBLE);
            if (result) {
                resultImageView.setImageBitmap(processedBitmap);
                surfaceView.setVisibility(View.INVISIBLE);
                resultImageView.setVisibility(View.VISIBLE);
                confirmButton.setText(getString(R.string.seal_btn_retake));
                confirmButton.setTextColor(Color.rgb(0x00, 0x73, 0xC8));
                confirmButton.setBackgroundColor(Color.WHITE);
                frameTipText.setVisibility(View.INVISIBLE);
            } else {
                Toast.makeText(CaptureSignActivity.this, getString(R.string.seal_toast_failed),
                        Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog already exists when
            // onPostExecute dismisses it.
            progressDialog = ProgressDialog.show(CaptureSignActivity.this, null, getString(R.string.seal_progress_processing));
        }
    }

    /**
     * 对比度调节异步任务，用已缓存的原始 Bitmap 重新处理。
     */
    private class ContrastTask extends AsyncTask<Void, Void, Boolean> {
        private ProgressDialog progressDialog;
        /** 处理结果。 */
        private Bitmap processedBitmap = null;

        public ContrastTask(int contrast) {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Reprocesses the cached bitmap with the outer contrast field, which the seek-bar
            // listener updates just before starting this task.
            processedBitmap = BitmapUtils.binarizeAndCrop(
                    capturedBitmap, contrast, pictureSize.width, pictureSize.height);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Only the image is swapped; the screen is already in review state, so no visibility
            // changes are needed.
            resultImageView.setImageBitmap(processedBitmap);
            progressDialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(CaptureSignActivity.this, null, getString(R.string.seal_progress_processing));
        }
    }
}
