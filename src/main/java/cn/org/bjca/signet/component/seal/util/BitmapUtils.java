/*
 * Converts a camera frame into a seal image and moves bitmaps to and from Base64 PNG text.
 * binarizeAndCrop keeps dark pixels inside a screen-relative window as one opaque colour, clears
 * everything else and then crops. The two Base64 helpers use NO_WRAP, so the text holds no line
 * breaks.
 */
package cn.org.bjca.signet.component.seal.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.regex.Pattern;

public class BitmapUtils {

    static Pattern BASE64_CONTENT_PATTERN = Pattern.compile(",");

    /**
     * new bitmap and accumulate crop arr before create bitmap may be occur oom
     */
    public static Bitmap binarizeAndCrop(Bitmap pBitmap, int threshold, int screenWidth, int screenHeight) {

        // Dark pixels are kept only inside this window, in screen coordinates: 20% to 80% across,
        // and from 15% of the height down by 0.6 × width / 1.945. Bottom is scaled from width, not
        // height. Example: 1080×1920 gives left 216, right 864, top 288 and bottom 288 + 333 =
        // 621.
        int left = (int) (screenWidth * .2);
        int right = (int) (screenWidth * .8);
        int top = (int) (screenHeight * .15);
        int bottom = (int) (screenWidth * .6 / 1.945) + top;

        int w = pBitmap.getWidth();
        int h = pBitmap.getHeight();


        Bitmap originBitmap = null;

        try {
            originBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int origR = 0xe6;
        int origG = 0;
        int origB = 0x32;
        int pix, red, green, blue, alphaLevel;
        // Pixels are read at pBitmap coordinates and written at the same coordinates of a
        // screen-sized bitmap, so pBitmap must not exceed screenWidth×screenHeight or setPixel
        // throws. The last row and column are not visited and stay transparent.
        for (int i = 0; i < w - 1; i++) {
            for (int j = 0; j < h - 1; j++) {
                pix = pBitmap.getPixel(i, j);
                red = Color.red(pix);
                green = Color.green(pix);
                blue = Color.blue(pix);
                // Brightness is the plain mean of R, G and B. With threshold 128, a pixel
                // (100,100,100) averages 100 and is kept, while (200,200,200) is cleared.
                alphaLevel = (red + green + blue) / 3;
                if (alphaLevel < threshold && j >= top && j <= bottom && i >= left && i <= right) {
                    originBitmap.setPixel(i, j, Color.argb(0xff, origR, origG, origB));
                } else {
                    originBitmap.setPixel(i, j, Color.argb(0x00, 0x00, 0x00, 0x00));
                }

            }
        }


        // Crops 15% to 85% across and 10% to 80% down. For 1080×1920 that is x 162, y 192, size
        // 756×1344, which encloses the keep window.
        return Bitmap.createBitmap(originBitmap, (int) (screenWidth * .15), (int) (screenHeight * .1), (int) (screenWidth * .7), (int) (screenHeight * .7));
    }

    public static Bitmap decodeBase64Bitmap(String base64) {
        byte[] decode = Base64.decode(base64,
                Base64.NO_WRAP);
        return BitmapFactory.decodeByteArray(decode, 0, decode.length);
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        String base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        return base64;
    }
}
