/*
 * Computes on-screen pixel sizes for chat images from dp bounds and the display density.
 * getImageSize scales an image so that its bounded side (height for portrait, width for landscape
 * or square) lies between the min and max while keeping its aspect ratio, then raises any side
 * still under the minimum, which can stretch it. calculateLocalImageSize instead picks among fixed
 * boxes using integer ratios. OaSize is the mutable width and height pair that every method takes
 * and returns.
 */
package com.oa8000.chat.common.util;

import android.content.Context;

import com.oa8000.common.utils.StringUtils;

/**
 * Describe:图片大小比率计算方法
 * 编码通用助手类
 *
 */
public class ImageSizeFormat {

    public ImageSizeFormat() {
    }

    /**
     * 取得最大聊天图片大小dp
     * 
     * @param context 上下文
     * @return 最大图片的尺寸
     */
    public OaSize getMaxSize(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 1.5, 150 * 1.5 + 0.5 = 225.5 truncates to
        // 225, and 260 gives 390.
        int width = (int) (150 * density + 0.5f);
        int height = (int) (260 * density + 0.5f);
        return new OaSize(width, height);
    }

    /**
     * 取得最小聊天图片大小dp
     * 
     * @param context 上下文
     * @return 最小图片的尺寸
     */
    public OaSize getMinSize(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as getMaxSize; at density 2 the minimum is 160 x 200 px.
        int width = (int) (80 * density + 0.5f);
        int height = (int) (100 * density + 0.5f);
        return new OaSize(width, height);
    }

    /**
     * 计算图片聊天大小 (高度/宽度 比重)
     * 
     * @param context
     * @param oaSize
     * @return
     */
    public OaSize getImageSize(Context context, OaSize oaSize) {

        int outWidth;
        int outHeight;
        OaSize minOaSize = getMinSize(context);
        OaSize maxOaSize = getMaxSize(context);
        // This is height / width as a float; a square image (exactly 1) takes the width-bounded
        // branch, like a landscape one.
        float proportion = oaSize.height / (float) oaSize.width;
        if (proportion > 1) {
            // Example at density 2 (max 300 x 520): a 1000 x 2000 portrait image is capped at
            // height 520, and its width becomes 520 * 0.5 = 260.
            if (oaSize.height > maxOaSize.height) {
                outHeight = maxOaSize.height;
                outWidth = (int) (outHeight * (oaSize.width / (double) oaSize.height));
            } else if (oaSize.height < minOaSize.height) {
                outHeight = minOaSize.height;
                outWidth = (int) (outHeight * (oaSize.width / (double) oaSize.height));
            } else {
                outHeight = oaSize.height;
                outWidth = oaSize.width;
            }
        } else if (proportion < 1) {
            if (oaSize.width > maxOaSize.width) {
                outWidth = maxOaSize.width;
                outHeight = (int) (outWidth * (oaSize.height / (double) oaSize.width));
            } else if (oaSize.width < minOaSize.width) {
                outWidth = minOaSize.width;
                outHeight = (int) (outWidth * (oaSize.height / (double) oaSize.width));
            } else {
                outHeight = oaSize.height;
                outWidth = oaSize.width;
            }
        } else {
            if (oaSize.width > maxOaSize.width) {
                outWidth = maxOaSize.width;
                outHeight = (int) (outWidth * (oaSize.height / (double) oaSize.width));

            } else if (oaSize.width < minOaSize.width) {
                outWidth = minOaSize.width;
                outHeight = (int) (outWidth * (oaSize.height / (double) oaSize.width));
            } else {
                outHeight = oaSize.height;
                outWidth = oaSize.width;
            }

        }

        // This floor applies after the aspect scaling: a 40 x 400 image stays 40 x 400 in the
        // branch above, then its width is raised to the minimum (160 at density 2), giving 160 x
        // 400 and changing its shape.
        if (outWidth < minOaSize.width) {
            outWidth = minOaSize.width;
        }

        if (outHeight < minOaSize.height) {
            outHeight = minOaSize.height;
        }

        return new ImageSizeFormat.OaSize(outWidth, outHeight);
    }

    /**
     * 计算图片聊天大小 (高度/宽度 比重)
     * 
     * @param context
     * @param imageSize
     * @param minSize
     * @param maxSize
     * @return
     */
    public OaSize getImageSize(Context context, OaSize imageSize, OaSize minSize, OaSize maxSize) {

        int outWidth;
        int outHeight;
        // Runs the same algorithm as the two-argument overload, but the caller supplies the min
        // and max bounds in pixels instead of the density-based defaults.
        float proportion = imageSize.height / (float) imageSize.width;

        if (proportion > 1) {
            if (imageSize.height > maxSize.height) {
                outHeight = maxSize.height;
                outWidth = (int) (outHeight * (imageSize.width / (double) imageSize.height));
            } else if (imageSize.height < minSize.height) {
                outHeight = minSize.height;
                outWidth = (int) (outHeight * (imageSize.width / (double) imageSize.height));
            } else {
                outHeight = imageSize.height;
                outWidth = imageSize.width;
            }
        } else if (proportion < 1) {
            if (imageSize.width > maxSize.width) {
                outWidth = maxSize.width;
                outHeight = (int) (outWidth * (imageSize.height / (double) imageSize.width));
            } else if (imageSize.width < minSize.width) {
                outWidth = minSize.width;
                outHeight = (int) (outWidth * (imageSize.height / (double) imageSize.width));
            } else {
                outHeight = imageSize.height;
                outWidth = imageSize.width;
            }
        } else {
            if (imageSize.width > maxSize.width) {
                outWidth = maxSize.width;
                outHeight = (int) (outWidth * (imageSize.height / (double) imageSize.width));

            } else if (imageSize.width < minSize.width) {
                outWidth = minSize.width;
                outHeight = (int) (outWidth * (imageSize.height / (double) imageSize.width));
            } else {
                outHeight = imageSize.height;
                outWidth = imageSize.width;
            }

        }

        if (outWidth < minSize.width) {
            outWidth = minSize.width;
        }

        if (outHeight < minSize.height) {
            outHeight = minSize.height;
        }

        return new ImageSizeFormat.OaSize(outWidth, outHeight);
    }

    /**
     * Returns the same 150 x 260 dp bounds as getMaxSize; calculateLocalImageSize reads this pair.
     */
    public OaSize getChatImageMaxSize(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (150 * density + 0.5f);
        int height = (int) (260 * density + 0.5f);
        return new OaSize(width, height);
    }

    /**
     * Returns the same 80 x 100 dp bounds as getMinSize.
     */
    public OaSize getChatImageMinSize(Context context) {
        final float density = context.getResources().getDisplayMetrics().density;
        int width = (int) (80 * density + 0.5f);
        int height = (int) (100 * density + 0.5f);
        return new OaSize(width, height);
    }


    /**
     * 计算本地图片聊天大小
     * @param context 上下文
     * @return 图片尺寸
     */
    public OaSize calculateLocalImageSize(Context context,OaSize oaSize) {
        int outWidth;
        int outHeight;
        OaSize chatImageMinSize = this.getChatImageMinSize(context);
        OaSize chatImageMaxSize = this.getChatImageMaxSize(context);

        // Every ratio here uses integer division, so width and height must both be non-zero or
        // ArithmeticException is thrown. At density 2 the tall threshold is 520 / 160 = 3: a 100 x
        // 400 image gives 4 > 3, so it gets width 300 and keeps height 400 unless its height
        // exceeds twice the max (1040).
        if (oaSize.height / oaSize.width > chatImageMaxSize.height / chatImageMinSize.width) {
            outHeight = oaSize.height > chatImageMaxSize.height * 2 ? chatImageMaxSize.height : oaSize.height;
            outWidth = chatImageMaxSize.width;
        } else if (oaSize.width / oaSize.height > chatImageMaxSize.width / chatImageMinSize.height) {
            outHeight = chatImageMinSize.height;
            outWidth = chatImageMaxSize.width;
        } else if ( oaSize.height >= chatImageMinSize.height && oaSize.height < chatImageMaxSize.height ) {
            outWidth = Math.min(oaSize.width, chatImageMaxSize.width);
            outHeight = oaSize.height * outWidth / oaSize.width;
        } else if( oaSize.height < chatImageMinSize.height ) {
            outHeight = chatImageMinSize.height;
            outWidth = chatImageMinSize.width;
        }else{
            outHeight = chatImageMaxSize.height;
            outWidth = chatImageMaxSize.width;
        }

        return new OaSize(outWidth, outHeight);
    }


    /**
     * 尺寸大小
     *
     */
    public static class OaSize {
        /**
         * Both fields are public and mutable; the methods above read an argument's values and
         * return new instances without changing it.
         */
        public int width;
        public int height;

        public OaSize(int width,int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * The size a message's attributes give as text: a blank width or height counts as 120,
         * and values are parsed as doubles and truncated, so "640.7" gives 640. A non-numeric
         * value throws NumberFormatException.
         */
        public static OaSize of(String width, String height) {
            return new OaSize(parse(width), parse(height));
        }

        private static int parse(String value) {
            return (int) Double.parseDouble(StringUtils.isTrimEmpty(value) ? "120" : value);
        }


    }

}
