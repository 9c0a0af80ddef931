// Stand-in for OpenCV's Imgproc (OpenCV for Android, as the BJCA build names its members: a(Point,
// double, double) getRotationMatrix2D, a(Mat, Mat, Mat, Size) warpAffine). Matrices keep their shape;
// no pixels are transformed.
package org.opencv.imgproc;

import org.opencv.core.Mat;
import org.opencv.core.Point;
import org.opencv.core.Size;

public class Imgproc {
    /** A 2x3 affine matrix (CV_64F). */
    public static Mat a(Point center, double angle, double scale) {
        return new Mat(2, 3, 6);
    }

    /** dst takes dsize and src's type. */
    public static void a(Mat src, Mat dst, Mat m, Size dsize) {
        if (dst != null && dsize != null) {
            dst.q();
        }
    }
}
