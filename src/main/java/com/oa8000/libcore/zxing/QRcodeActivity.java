/*
 * Camera-based QR scanner screen that opens the camera once the preview surface exists, beeps and
 * vibrates on each decode, and routes the decoded text by its content. The lifecycle drives the
 * camera: onResume either starts it at once or waits for surfaceCreated, and onPause stops the
 * decode handler before closing the driver. Text from the camera or from a picked photo, which is
 * decoded on a background AsyncTask and passed through handleQrCode, ends in handleDecode.
 * handleDecode either returns the text to the caller, calls a network API, opens another module's
 * screen, or shows it in QRcodeDetailActivity. Three intent booleans read in initParam pick the
 * mode.
 */
package com.oa8000.libcore.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.oa8000.common.service.AppCallListener;
import com.oa8000.common.service.ServiceCallback;
import com.oa8000.common.utils.JsonUtil;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.BR;
import com.oa8000.libcore.R;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.common.App;
import com.oa8000.libcore.common.ChatVersionManager;
import com.oa8000.libcore.databinding.ActivityMyQrcodeBinding;
import com.oa8000.libcore.dialog.DeleteDialog;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.zxing.camera.CameraManager;
import com.oa8000.libcore.zxing.decoding.CaptureActivityHandler;
import com.oa8000.libcore.zxing.decoding.InactivityTimer;
import com.oa8000.libcore.zxing.view.ViewfinderView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.lym.image.select.PictureSelector;

/**
 * 二维码扫描界面
 */
public class QRcodeActivity extends BaseActivityMVVM<ActivityMyQrcodeBinding, QRcodeVM>
        implements View.OnClickListener, SurfaceHolder.Callback {
    /**
     * Created in initCamera only after the camera driver opens, and cleared in onPause so the next
     * initCamera builds a new one; getHandler therefore returns null while paused.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can open the camera directly
     * when the surface outlived a pause instead of waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on every resume, together with characterSet; nothing else assigns either
     * field, so the handler is always built with null for both.
     */
    private Vector<BarcodeFormat> decodeFormats;//解码格式
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on each resume: it is false unless the ringer mode is normal, which both skips
     * creating the player and suppresses the beep.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * When true, scans that are not asset scans go back to the caller under traceScanResult, and
     * Back finishes without setting a result.
     */
    private boolean isReturnResult;//是否返回识别到的结果
    /**
     * Checked first in handleDecode, before the empty-text test, so every decoded text, even an
     * empty one, is forwarded to AssetActivity.
     */
    private boolean isAssetFlag = false;//是否扫资产的二维码
    /**
     * Decides in initData whether the pick-from-photo entry is shown.
     */
    private boolean isShowPhoto = false;
    /**
     * Applied to both the left and right channels of the beep player, on MediaPlayer's 0.0 to 1.0
     * scale.
     */
    private static final float BEEP_VOLUME = 0.10f;//声音
    /**
     * Request code shared by the picker launch in initData and the check in onActivityResult.
     */
    private static final int SELECT_PHOTO = 101;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;//持久

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // All three extras default to false, so an intent without them gets the plain mode that
        // ends in a network call, another screen or the detail page.
        isReturnResult = getIntent().getBooleanExtra("isReturnResult", false);
        isAssetFlag = getIntent().getBooleanExtra("isAsset", false);
        isShowPhoto = getIntent().getBooleanExtra("isShowPhoto", false);
        // Starts false so the first onResume registers the surface callback instead of opening the
        // camera on a surface that does not exist yet.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs before the first onResume, which is where initCamera first uses
        // CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        if (isAssetFlag) {
            binding.qrcodeNavi.setNavigationTitle(getString(R.string.assetQrcode));
        } else {
            binding.qrcodeNavi.setNavigationTitle(getString(R.string.myQrcode));
        }
        binding.qrcodeNavi.showNavigationLeftPart();
        if (isShowPhoto) {
            binding.tvPhoto.setVisibility(View.VISIBLE);
            binding.tvPhoto.setOnClickListener(view -> {
                // The picked image comes back through onActivityResult with request code
                // SELECT_PHOTO.
                UploadUtils.pictureSelector(QRcodeActivity.this, 1, SELECT_PHOTO);
            });
        } else {
            binding.tvPhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface is still alive from before the pause, the camera opens now; otherwise the
        // callback registered below triggers initCamera from surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push buffers are what camera preview needs on older Android versions; newer versions
            // set this automatically and ignore the call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn the beep off for this resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds a player only if beeping is allowed and none exists yet, so a resume in silent
        // mode keeps any existing player while playBeepSoundAndVibrate skips it.
        initBeepSound();
        // Vibration is re-enabled on every resume whatever the ringer mode.
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode handler is stopped before the driver closes and is then dropped, so the next
        // initCamera creates a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // The camera is released on every pause, while the surface callback stays registered.
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // The timer and the player are released only here, not on pause, so one beep player is
        // reused across resumes.
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 监听返回按键
     */
    @Override
    public void onBackPressed() {
        // In return-result mode Back finishes without calling setResult; otherwise it reports
        // RESULT_OK with refresh set to false.
        if (isReturnResult) {//如果是返回结果的情况则直接返回。
            finish();
        } else {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh", false);
            resultIntent.putExtras(bundle);
            QRcodeActivity.this.setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    /**
     * Every scan, from the camera or from a photo via handleQrCode, arrives here; after the beep
     * it tries the routes in this order: asset mode, empty text, return-result mode, JSON payloads
     * keyed by mark, sign or scanType, the login-path check, and finally the save-and-dialog or
     * detail-screen fallback. A JSON payload that matches no route, or that throws JSONException,
     * falls through to the plain-text checks.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Reports the scan to the inactivity timer.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String returnCode = rawResult.getText();
        if (isAssetFlag) {// 扫资产二维码采用全局jumpModule方式传输至资产模块进行处理
            Bundle bundle = new Bundle();
            bundle.putString("result", returnCode);
            AppCallListener.jumpModuleListener.startActivity(this, "AssetActivity", bundle);
            finish();
            return;
        }

        // An empty result shows a failure toast and closes the scanner without setting a result.
        if (returnCode.equals("")) {
            Toast.makeText(QRcodeActivity.this, getString(R.string.qr_scan_failed), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (isReturnResult) {// 如果匹配到链接返回结果则直接进行返回。
                Intent mIntent = getIntent();
                // The caller's own intent is reused as the result, so its extras come back along
                // with traceScanResult.
                mIntent.putExtra("traceScanResult", returnCode);
                QRcodeActivity.this.setResult(RESULT_OK, mIntent);
                finish();
            } else {

                // Only text wrapped in braces is parsed; something like {abc} fails to parse, is
                // caught below and continues to the plain-text checks.
                if (returnCode.startsWith("{") && returnCode.endsWith("}")) {// 表明是json串
                    try {
                        JSONObject jsonObject = new JSONObject(returnCode);
                        // The mark routes call a network API and finish only inside the callback,
                        // so the screen stays open until the server answers; an unknown mark value
                        // falls through to the sign check.
                        if (jsonObject.has("mark")) {
                            String mark = JsonUtil.getJasonValue(jsonObject, "mark", "");
                            if ("trainSignIn".equals(mark)) {// 培训签到扫码
                                // 签到ID
                                String implementId = JsonUtil.getJasonValue(jsonObject, "implementId", "");
                                QRCodeScanNetApi.getInstance().trainSignIn(implementId, "", new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String result) {
                                        ToastUtils.showLong(getString(R.string.qr_scan_sign_success));
                                        finish();
                                    }
                                });
                                // Returning at once keeps any later route from also running while
                                // the request is pending.
                                return;
                            } else if ("postoffice".equals(mark)) {// 邮局扫码，进行取件登记
                                String userIdStr = JsonUtil.getJasonValue(jsonObject, "userId", "");
                                String time = JsonUtil.getJasonValue(jsonObject, "pickUpDate", "");
                                QRCodeScanNetApi.getInstance().registerPickUp(userIdStr, time, new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String result) {
                                        // The server response fills the placeholder of the pick-up
                                        // message.
                                        ToastUtils.showLong(String.format(getString(R.string.qr_scan_pick_up), result));
                                        finish();
                                    }
                                });
                                return;
                            } else if ("trainApply".equals(mark)) {// 培训报名扫码
                                // 报名ID
                                String implementId = JsonUtil.getJasonValue(jsonObject, "implementId", "");
                                QRCodeScanNetApi.getInstance().trainApply(implementId, new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String result) {
                                        ToastUtils.showLong(getString(R.string.qr_scan_train_success));
                                        finish();
                                    }
                                });
                                return;
                            }
                        }
                        if (jsonObject.has("sign")) {// 含有sign，走ht流程
                            String sign = JsonUtil.getJasonValue(jsonObject, "sign");
                            if ("ht".equals(sign)) {// ht流程
                                int type = JsonUtil.getJasonIntValue(jsonObject, "type");
                                // getJSONObject throws if data is missing, and the catch below
                                // turns that into a fall-through to the plain-text checks.
                                if (type == 20002) {// 返回url及httpsFlg
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    String urlStr = JsonUtil.getJasonValue(dataObj, "url");
                                    int httpsFlgInt = JsonUtil.getJasonIntValue(dataObj, "httpsFlg");
                                    Intent data = getIntent();
                                    data.putExtra("20002_url", urlStr);
                                    data.putExtra("20002_httpsFlg", httpsFlgInt);
                                    QRcodeActivity.this.setResult(RESULT_OK, data);
                                    finish();
                                    return;
                                } else if (type == 20005) {// 群二维码
                                    // Group codes require login; a logged-out user gets a tip and
                                    // the scanner closes.
                                    if (!App.IS_LOGIN) {// 验证是否登录
                                        ToastUtils.showShortSafe(getString(R.string.qr_scan_login_first_tips));
                                        finish();
                                        return;
                                    }
                                    // If either flag is off, nothing finishes here and the payload
                                    // falls through to the scanType and plain-text checks, so the
                                    // raw JSON ends in the save dialog or the detail screen.
                                    if (ChatVersionManager.isHasScanJoinGroupFlag() && App.ServerInitBean().getUserChatFlag()) {// 版本功能、服务器开关功能均开启才进入群二维码页面
                                        JSONObject dataObj = jsonObject.getJSONObject("data");
                                        String groupId = JsonUtil.getJasonValue(dataObj, "groupId");
                                        if (!StringUtils.isEmpty(groupId)) {
                                            if (AppCallListener.jumpModuleListener != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("groupId", groupId);
                                                // When no module listener is registered the jump is
                                                // skipped silently, but the scanner still finishes.
                                                AppCallListener.jumpModuleListener.startActivity(mContext, "HtScanJoinGroupActivity", bundle);
                                            }
                                        } else {
                                            ToastUtils.showShortSafe(getString(R.string.qr_scan_group_not_exist));
                                        }
                                        finish();
                                        return;
                                    }
                                } else if (type == 20006) {// 手机号/账号二维码
                                    if (!App.IS_LOGIN) {// 验证是否登录
                                        ToastUtils.showShortSafe(getString(R.string.qr_scan_login_first_tips));
                                        finish();
                                        return;
                                    }
                                    // A disabled chat flag or an empty userShowId does not finish
                                    // here; the payload drops through to the later checks like an
                                    // unknown code.
                                    if (App.ServerInitBean().getUserChatFlag()) {// 客户起IM开关开启才进入个人二维码页面
                                        JSONObject dataObj = jsonObject.getJSONObject("data");
                                        String userShowId = JsonUtil.getJasonValue(dataObj, "userShowId");
                                        if (!StringUtils.isEmpty(userShowId)) {
                                            if (AppCallListener.jumpModuleListener != null) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("userShowId", userShowId);
                                                AppCallListener.jumpModuleListener.startActivity(mContext, "HtFriendApplyActivity", bundle);
                                            }
                                            finish();
                                            return;
                                        }
                                    }
                                }
                            } else if ("atx".equals(sign)) {
                                int type = JsonUtil.getJasonIntValue(jsonObject, "type");
                                // traceInstanceIndexId is sent as functionId with type atxqr, and
                                // the scanner closes even when no listener exists to open the
                                // trace detail.
                                if (type == 30001) { // Atx 扫描二维码
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    String traceInstanceIndexId = JsonUtil.getJasonValue(dataObj, "traceInstanceIndexId");
                                    if (AppCallListener.jumpModuleListener != null) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("functionId", traceInstanceIndexId);
                                        bundle.putString("type", "atxqr");
                                        AppCallListener.jumpModuleListener.startActivity(mContext, "TraceDetailActivity", bundle);

                                    }
                                    finish();
                                    return;
                                }
                            }
                        }
                        // H5扫码
                        if (jsonObject.has("scanType")) {
                            // The scanType routes also call the server and close only from the
                            // callback; any other scanType value falls through.
                            String scanType = JsonUtil.getJasonValue(jsonObject, "scanType", "");
                            String userKey = JsonUtil.getJasonValue(jsonObject, "userKey", "");
                            if ("webLogin".equals(scanType)) {// MOA网页登录
                                QRCodeScanNetApi.getInstance().getUserInfoByQrcode(userKey, "", new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String result) {
                                        Toast.makeText(QRcodeActivity.this, getString(R.string.qr_scan_login_success), Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                                return;
                            } else if ("meetingSign".equals(scanType)) {// MOA增加活动扫码签到方式，通过扫描二维码进行签到
                                String meetingId = JsonUtil.getJasonValue(jsonObject, "meetingId", "");
                                // invalidTime is read as a long and sent as its decimal string, so
                                // 1234 becomes "1234".
                                long invalidTime = JsonUtil.getJasonLongValue(jsonObject, "invalidTime");
                                QRCodeScanNetApi.getInstance().scanCodeMeeting(meetingId, invalidTime + "", "", new ServiceCallback<String>() {
                                    @Override
                                    public void setResult(String result) {
                                        // The server's response text is shown directly as the
                                        // toast.
                                        Toast.makeText(QRcodeActivity.this, result, Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        // nothing to do
                    }
                }

                // Plain text, or JSON that matched no route, containing this path is passed to
                // imQrCode, and the screen closes right after the call without waiting for a
                // callback.
                if (returnCode.contains("v1/user/login/qr/code")) {//判断是否moa二维码
                    QRCodeScanNetApi.getInstance().imQrCode(returnCode);
                    finish();
                    return;
                }

                // 保存扫码结果并弹窗显示
                if (App.ISKADI) {
                    // With the ISKADI flag set, the text is sent to the server and the reply is
                    // shown in a dialog; the scanner closes only when the confirm button is
                    // tapped.
                    QRCodeScanNetApi.getInstance().saveItemReport(returnCode, new ServiceCallback<String>() {
                        @Override
                        public void setResult(final String result) {

                            final DeleteDialog dialog = new DeleteDialog(QRcodeActivity.this);
                            dialog.setMessage(result.toString());
                            dialog.setNoCancelBtn(false);
                            dialog.setYesOnclickListener(getString(R.string.oa_confirm), () -> {
                                QRcodeActivity.this.finish();
                            });
                            dialog.show();
                        }
                    });
                } else {
                    // Otherwise the raw text is shown in QRcodeDetailActivity under the result
                    // extra, and the scanner closes.
                    Intent intent = new Intent(this, QRcodeDetailActivity.class);
                    intent.putExtra("result", returnCode);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Opens the camera on the given surface, then creates the decode handler. An IOException
     * leaves the screen open with no handler, while a RuntimeException reports RESULT_OK with
     * refresh set to false and closes the screen.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("refresh", false);
            resultIntent.putExtras(bundle);
            QRcodeActivity.this.setResult(RESULT_OK, resultIntent);
            finish();
            return;
        } catch (Exception e) {
        }
        // The null check keeps a single handler across repeated calls; onPause clears it so each
        // resume gets a new one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Only the first creation after a destroy opens the camera; hasSurface then lets later
        // resumes open it directly.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated rather than opening the camera on
        // a destroyed surface.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while paused, after onPause has cleared the handler.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * Forwards to the overlay view looked up in initData, so it must not be called before initData
     * has run.
     */
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * 初始化声音
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream, which is the same stream the
            // beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // The raw resource is read through a file descriptor, which is closed once the player
            // has taken it as its data source.
            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // On failure the player is dropped, so no beep plays until a later resume manages
                // to build one.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Rewinds the player after each beep so that the next start plays from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo picker's result is handled; a cancelled pick with null data is ignored.
        if (requestCode == SELECT_PHOTO && data != null) {
            List<String> result = PictureSelector.obtainPathResult(data);
            // Only the first returned path is used.
            String path = result.get(0);
            if (StringUtils.isEmpty(path)) {
                ToastUtils.showShort(getString(R.string.qr_scan_image_not_recognized));
                return;
            }

            // Decoding runs off the main thread in QrCodeAsyncTask.
            parsePhoto(path);
        }
    }

    private void parsePhoto(String path) {
        QrCodeAsyncTask asyncTask = new QrCodeAsyncTask(this, path);
        asyncTask.execute(path);

    }

    /**
     * Decodes the image at path in the background and hands the text to handleQrCode on the main
     * thread. The activity is held through a WeakReference, so a pending task does not keep a
     * closed screen alive, and the result is dropped once the activity has been collected.
     */
    static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {
        private WeakReference<Activity> mWeakReference;
        private String path;

        public QrCodeAsyncTask(Activity activity, String path) {
            mWeakReference = new WeakReference<Activity>(activity);
            this.path = path;
        }


        @Override
        protected String doInBackground(String... strings) {
            return ZXingUtil.syncDecodeQRCode(path);

        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The cast assumes the task was started by QRcodeActivity, as parsePhoto does.
            final QRcodeActivity activity = (QRcodeActivity) mWeakReference.get();
            if (activity != null) {
                activity.handleQrCode(s);

            }
        }
    }

    /**
     * Wraps photo-decoded text in a ZXing Result with no raw bytes, points or format, and passes
     * no bitmap, so the text takes the same route as a camera scan.
     */
    public void handleQrCode(String result) {
        // A null decode result shows an unrecognised-image toast and keeps the scanner open.
        if (result == null) {
            ToastUtils.showShort(getString(R.string.qr_scan_image_unrecognized));
        } else {
            handleDecode(new Result(result, null, null, null), null);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
