package com.oa8000.libcore.utils;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image (a url, a file path or a resource id) into a view with rounded corners of
 * radius dp, showing placeholder while it loads and when it fails.
 */
public class GlideLoadUtils {

    private GlideLoadUtils() {
    }

    public static void loadRoundCornerImg(ImageView imageView, Object source, int placeholder, int radius) {
        load(imageView, source, options(placeholder, radius));
    }

    /**
     * As above, decoded at width x height pixels.
     */
    public static void loadRoundCornerImg(ImageView imageView, Object source, int placeholder, int radius, int width, int height) {
        RequestOptions options = options(placeholder, radius);
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        load(imageView, source, options);
    }

    /**
     * Width and height of the image file at path, or null when it is no image.
     */
    public static int[] getWhFromPath(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        return new int[]{opts.outWidth, opts.outHeight};
    }

    private static RequestOptions options(int placeholder, int radius) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        if (radius > 0) {
            options = options.transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(radius)));
        }
        return options;
    }

    private static void load(ImageView imageView, Object source, RequestOptions options) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(source).apply(options).into(imageView);
    }
}
