/*
 * Renders a string as a QR code bitmap. ZXing's MultiFormatWriter encodes it with the highest
 * error-correction level. The resulting module matrix is copied row by row into an ARGB pixel
 * array, with set modules drawn opaque black and unset modules opaque white.
 */
package com.oa8000.libcore.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 创建CODE二维码
     * @param str    二维码的内容
     * @param width  二维码的宽度
     * @param height 二维码的高度
     * @return Bitmap
     * @throws WriterException
     */
    public static Bitmap Create2DCode(String str, int width, int height) throws WriterException {
        //生成二维矩阵,编码时指定大小
        BitMatrix matrix = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, width, height, getDecodeHintType());
        // The bitmap uses the matrix's own dimensions, which can differ from the requested width
        // and height.
        int width2 = matrix.getWidth();
        int height2 = matrix.getHeight();
        //二维矩阵转为一维像素数组,也就是一直横着排了
        int[] pixels = new int[width2 * height2];
        for (int y = 0; y < height2; y++) {
            for (int x = 0; x < width2; x++) {
                if (matrix.get(x, y)) {
                    // Pixels are stored row-major: with width2 = 200, point (3, 2) lands at index
                    // 2 * 200 + 3 = 403.
                    pixels[y * width2 + x] = 0xff000000;
                } else {
                    pixels[y * width2 + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
        //通过像素数组生成bitmap
        bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);
        return bitmap;
    }

    /**
     * Returns a raw Hashtable used as the encode hints; only error correction is set, so every
     * other hint keeps ZXing's default.
     */
    private static Hashtable getDecodeHintType() {
        //用于设置QR二维码参数
        Hashtable hst = new Hashtable();
        //设置QR二维码的纠错级别(H为最高级别)
        hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        return hst;
    }

}
