// Stand-in for the BJCA build's OpenCV Utils preview sizing (a(sizes, screenWidth, screenHeight)): the
// preview fills the screen width with the aspect of the camera output size nearest the screen's,
// capped at the screen height.
package org.opencv.android;

import android.graphics.Bitmap;
import android.util.Size;

import org.opencv.core.Mat;

public class Utils {
    public static Size a(Size[] sizes, int screenWidth, int screenHeight) {
        double screenRatio = (double) Math.max(screenWidth, screenHeight) / Math.max(1, Math.min(screenWidth, screenHeight));
        double best = -1;
        if (sizes != null) {
            for (Size s : sizes) {
                double r = (double) Math.max(s.getWidth(), s.getHeight()) / Math.max(1, Math.min(s.getWidth(), s.getHeight()));
                if (best < 0 || Math.abs(r - screenRatio) < Math.abs(best - screenRatio)) {
                    best = r;
                }
            }
        }
        if (best < 0) {
            return new Size(screenWidth, screenHeight);
        }
        return new Size(screenWidth, (int) Math.min(screenHeight, Math.round(screenWidth * best)));
    }

    // OpenCV's copy of a bitmap's pixels into a Mat; the stand-in Mat holds no pixels, so nothing is copied.
    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
    }
}
