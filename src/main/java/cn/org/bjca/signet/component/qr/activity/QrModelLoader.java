package cn.org.bjca.signet.component.qr.activity;

import android.app.Activity;

import org.opencv.wechat_qrcode.WeChatQRCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Builds the QR detector from its four model files, copied from assets/wechat_qrcode/ into the
 * app's files directory; a model missing from assets is passed as an empty path.
 */
class QrModelLoader {

    private static final String[] MODELS = {"detect.prototxt", "detect.caffemodel", "sr.prototxt", "sr.caffemodel"};

    static WeChatQRCode load(Activity activity) {
        String[] paths = new String[MODELS.length];
        for (int i = 0; i < MODELS.length; i++) {
            paths[i] = copy(activity, "wechat_qrcode/" + MODELS[i]);
        }
        return new WeChatQRCode(paths[0], paths[1], paths[2], paths[3]);
    }

    private static String copy(Activity activity, String asset) {
        File out = new File(activity.getFilesDir(), asset.replace('/', '_'));
        try (InputStream in = activity.getAssets().open(asset); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
