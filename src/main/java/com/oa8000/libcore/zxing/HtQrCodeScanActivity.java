/*
 * Scans QR codes with the camera through the ZXing embedded CaptureActivity using a custom layout,
 * and can also decode a QR code from a picture chosen from the gallery. In onCreate, two boolean
 * intent extras set up the screen: isAsset picks the navigation title and isShowPhoto shows or
 * hides the photo button. Tapping that button opens a picker with request code SELECT_PHOTO.
 * onActivityResult then loads the chosen file as a bitmap, decodes it with ZXing and shows the
 * decoded text or a failure message as a toast.
 */
package com.oa8000.libcore.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.gyf.immersionbar.ImmersionBar;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.oa8000.common.utils.StringUtils;
import com.oa8000.libcore.R;
import com.oa8000.libcore.utils.FileUtils;
import com.oa8000.libcore.utils.ToastUtils;
import com.oa8000.libcore.utils.UploadUtils;
import com.oa8000.libcore.views.navigation.NavigationDetail;

import java.io.File;
import java.util.List;

import org.lym.image.select.PictureSelector;

/**
 * 二维码扫描
 */
public class HtQrCodeScanActivity extends CaptureActivity {

    private boolean isAssetFlag = false;

    private boolean isShowPhoto = false;
    /**
     * Request code that links the picker started from the photo button to the branch in
     * onActivityResult; results with any other code are passed over there.
     */
    private static final int SELECT_PHOTO = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate calls initializeContent, so the custom layout is already set before
        // findViewById looks up navDetail and tv_photo below.
        super.onCreate(savedInstanceState);
        //底部颜色
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

        // Both extras default to false when the caller omits them, which gives the my-QR-code
        // title and a hidden photo button.
        isAssetFlag = getIntent().getBooleanExtra("isAsset", false);

        isShowPhoto = getIntent().getBooleanExtra("isShowPhoto", false);

        NavigationDetail navigationDetail = findViewById(R.id.navDetail);
        if (isAssetFlag) {
            navigationDetail.setNavigationTitle(getString(R.string.assetQrcode));
        } else {
            navigationDetail.setNavigationTitle(getString(R.string.myQrcode));
        }

        if (isShowPhoto) {
            findViewById(R.id.tv_photo).setVisibility(View.VISIBLE);
            findViewById(R.id.tv_photo).setOnClickListener(v -> {
                // Asks the picker for a single image; its result comes back to onActivityResult
                // tagged with SELECT_PHOTO.
                UploadUtils.pictureSelector(this, 1, SELECT_PHOTO);

            });
        } else {
            findViewById(R.id.tv_photo).setVisibility(View.GONE);
        }
    }

    @Override
    protected DecoratedBarcodeView initializeContent() {
        // Replaces the library's default layout; the returned view must have the id
        // zxing_barcode_scanner, because the base activity drives camera scanning through it.
        setContentView(R.layout.activity_ht_qr_code_scan);
        return (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
    }


    /**
     * 相册扫描二维码
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_PHOTO && RESULT_OK == resultCode) {
            List<String> selectList = PictureSelector.obtainPathResult(data);
            if (StringUtils.isEmpty(selectList.get(0))) {
                ToastUtils.showShort(getString(R.string.qr_scan_image_not_recognized));
                return;
            }
            try {
                File file = new File(selectList.get(0));
                // The file is loaded through a Uri from FileUtils and the content resolver; a
                // missing or unreadable file throws here and ends in the catch below.
                Uri uri = FileUtils.getUri(this.getBaseContext(), file);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // ARGB pixel buffer filled row by row with a stride of width; for example, a 640
                // by 480 image needs 307200 ints.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // Luminance is taken from the pixels, binarized and tried against the reader's
                // default formats; when no code is found, decodeWithState throws
                // NotFoundException, and the catch turns it into the same not-a-QR-code toast.
                Result result = new MultiFormatReader().decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
                if (result != null) {
                    String resultContent = result.getText();
                    ToastUtils.showShort(getString(R.string.qr_scan_image_content) + ": " + resultContent);
                } else {
                    ToastUtils.showShort(getString(R.string.qr_scan_not_check_qr));
                }
            } catch (Exception e) {
                ToastUtils.showShort(getString(R.string.qr_scan_not_check_qr));
            }
        }
    }
}
