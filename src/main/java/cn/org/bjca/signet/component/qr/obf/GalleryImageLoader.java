package cn.org.bjca.signet.component.qr.obf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import java.io.InputStream;

/**
 * Picks a picture from the album (request code 512) and turns it into a matrix for the QR
 * detector.
 */
public class GalleryImageLoader {

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 512);
    }

    /**
     * Null when the picture cannot be read.
     */
    public static Mat loadMat(Activity activity, Intent data) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // 24 is CV_8UC4, the layout of an ARGB bitmap.
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), 24);
        Utils.bitmapToMat(bitmap, mat);
        return mat;
    }
}
