/*
 * Reads file sizes and image header data without decoding pixels, and does the arithmetic for
 * downscaling images: the expected byte length, the scaled dimensions, and a resize parameter
 * added to a URL. An empty path or a missing file gives 0 or null.
 */
package com.jallaza.imsdk.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;

public class FileUtil {

    public static long decodeFileLength(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return 0;
        }

        return file.length();
    }

    public static Pair<Long, Long> getImageSizePair(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is parsed, so no bitmap is allocated. If decoding fails, Android
                // sets outWidth and outHeight to -1 and outMimeType to null.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgPath, options);

                // 第一个为宽, 第二个为高
                return new Pair<>((long)options.outWidth, (long)options.outHeight);
            }
        }
        return null;
    }

    public static String getImageFormat(String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            File file = new File(imgPath);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgPath, options);
                return(options.outMimeType);
            }
        }
        return null;
    }

    // 边长大于outPx, 则等比缩小, 并获取缩小后图片的大小
    public static long getScaleImageLength(long length, long edgePx, long outPx) {
        if (0 >= edgePx) {
            return length;
        } else if (edgePx > outPx){
            // Length scales with area, e.g. length 1000, edge 2000 and outPx 1000 give
            // 1000*1000000/4000000 = 250. Multiplying before dividing keeps integer precision.
            return length * (outPx * outPx) / (edgePx * edgePx);
        } else {
            return length;
        }
    }

    // 获取缩放后图片的尺寸信息
    public static Pair<Long, Long> getScaleImageSize(long width, long height, long outPx) {
        long outMinEdge = getImageMinEdge(width, height);
        // Example: 4000x3000 with outPx 1000 has a short edge of 3000 > 1000, so width becomes
        // 4000*1000/3000 = 1333 (truncated) and height 1000. Smaller images come back unchanged.
        if (outMinEdge > outPx) {
            // 短边缩放到outPx, 长边等比缩放
            if (width >= height) {
                width = width * outPx / height;
                height = outPx;
            } else {
                height = height * outPx / width;
                width = outPx;
            }
        }

        return new Pair<>(width, height);
    }

    // 获取缩放图片的Url
    public static String getScaleImageUrl(String url, long outPx, long length) {
        // The parameter is added only when outPx exceeds length, e.g. url "u", outPx 2000 and
        // length 1000 give "u?x-oss-process=image/resize,s_1000".
        if (0 >= outPx) {
            return url;
        } else if (outPx > length){
            return url + "?x-oss-process=image/resize,s_" + length;
        } else {
            return url;
        }
    }

    // 长宽中的小边
    public static long getImageMinEdge(long width, long height) {
        return width >= height ? height : width;
    }
}
