// Stand-in for OpenCV's Imgproc (OpenCV for Android: getRotationMatrix2D, warpAffine). Matrices keep
// their shape; no pixels are transformed.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;

public class Imgproc {
    /** A 2x3 affine matrix (CV_64F). */
    public static Mat getRotationMatrix2D(Point center, double angle, double scale) {
        return new Mat(2, 3, 6);
    }

    /** dst takes dsize and src's type. */
    public static void warpAffine(Mat src, Mat dst, Mat m, Size dsize) {
        if (dst != null && dsize != null) {
            dst.release();
        }
    }
}
