/*
 * Decodes image files at a reduced sample size, turns them upright by their EXIF orientation,
 * optionally scales them to a longest side, and writes them as JPEG. The JPEG is either full
 * quality or steps down in quality until it fits a byte limit. The file-to-file methods chain the
 * private helpers in one order: decodeScaled loads, createScaledBitmap trims to the exact size,
 * rotate applies readDegree's angle, and the encoded bytes go to writeBytes. getImageConfig reads
 * only bounds and EXIF, without decoding pixels.
 */
package com.oa8000.libcore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reading, turning upright, shrinking and saving of images as JPEG.
 */
public class ImageUtils {

    /**
     * Longest side of a thumbnail, in pixels.
     */
    private static final int THUMB_SIDE = 200;

    private ImageUtils() {
    }

    /**
     * Decodes at full size with no sample reduction or EXIF rotation; a null path gives null, and
     * BitmapFactory also answers null for a file it cannot decode.
     */
    public static Bitmap getBitmapByPath(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * A thumbnail of the image, turned upright by its EXIF orientation plus extraDegree.
     */
    public static Bitmap getCompressImageWithOrientation(String path, int extraDegree, Context context) {
        // With THUMB_SIDE as the limit, a source of at least 200 px decodes with its longest side
        // from 200 up to under about 400 px; no further scaling happens here.
        Bitmap bitmap = decodeScaled(path, THUMB_SIDE);
        if (bitmap == null) {
            return null;
        }
        // The EXIF angle and extraDegree are summed into one turn, e.g. 90 + 180 gives a single
        // 270° rotation; a multiple of 360 keeps the decoded bitmap.
        return rotate(bitmap, readDegree(path) + extraDegree);
    }

    /**
     * Lowers the JPEG quality until the image takes at most maxBytes.
     */
    public static Bitmap compressImage(Bitmap bitmap, int maxBytes) {
        // The result is a new bitmap decoded from the JPEG bytes, so it carries the compression
        // loss.
        byte[] data = compressToBytes(bitmap, maxBytes);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Writes src to dest, upright, with its longest side at most 1280 px and at most maxKb KB.
     */
    public static void getCompressImageByQS(String src, String dest, int maxKb) {
        // Example: a 4000x3000 photo decodes with inSampleSize 2 to 2000x1500, still over 1280, so
        // the next step scales it.
        Bitmap bitmap = decodeScaled(src, 1280);
        if (bitmap == null) {
            return;
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > 1280) {
            // Continuing the example, 1280 / 2000 = 0.64 gives 1280x960, filtered.
            float scale = 1280f / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        // The fit is checked on the longest side, so turning by 90 or 270 afterwards does not
        // change it, and the turn works on the smaller bitmap.
        bitmap = rotate(bitmap, readDegree(src));
        // maxKb becomes bytes, e.g. 200 KB allows 204800 bytes.
        writeBytes(compressToBytes(bitmap, maxKb * 1024), dest);
    }

    /**
     * Saves the bitmap as JPEG at path.
     */
    public static void saveBitmap(Context context, Bitmap bitmap, String path) {
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        writeBytes(bos.toByteArray(), path);
    }

    /**
     * Saves the bitmap as JPEG at path, at most maxKb KB.
     */
    public static void saveCompressBitmap(Bitmap bitmap, int maxKb, String path) {
        if (bitmap == null) {
            return;
        }
        writeBytes(compressToBytes(bitmap, maxKb * 1024), path);
    }

    /**
     * Writes src to dest upright at full quality; an image wider or higher than maxSide px is
     * scaled down to fit.
     */
    public static void saveCompressQualityBitmap(String src, String dest, int maxSide) {
        Bitmap bitmap = decodeScaled(src, maxSide);
        if (bitmap == null) {
            return;
        }
        // The sampled decode can still be almost twice maxSide, so the exact fit is made here.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > maxSide) {
            float scale = (float) maxSide / longest;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        bitmap = rotate(bitmap, readDegree(src));
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        writeBytes(bos.toByteArray(), dest);
    }

    /**
     * width and height of the upright image at path, its file's length and its rotation in degrees.
     */
    public static Map<String, Object> getImageConfig(String path) {
        Map<String, Object> config = new HashMap<>();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Only the header is read, so no pixel memory is used; if the file cannot be decoded,
        // outWidth and outHeight are -1.
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        int degree = readDegree(path);
        // Quarter turns swap the sides so they describe the image as displayed: a 4000x3000 file
        // tagged 90° reports 3000x4000.
        if (degree == 90 || degree == 270) {
            int t = width;
            width = height;
            height = t;
        }
        config.put("width", width);
        config.put("height", height);
        config.put("length", new File(path).length());
        config.put("orientation", degree);
        return config;
    }

    /**
     * Doubles the sample while halving again would still leave the longest side at least maxSide:
     * for 4000 px and 1280, 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 = 1000 stops.
     */
    private static Bitmap decodeScaled(String path, int maxSide) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= maxSide) {
            sample *= 2;
        }
        // With inJustDecodeBounds still on, the second decode would again return no bitmap.
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Flipped or transposed orientations and unreadable files give 0, so callers leave the image
     * as is.
     */
    private static int readDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * A multiple of 360 returns the same instance; otherwise a new bitmap is made, with width and
     * height swapped for 90 or 270.
     */
    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Tries quality 100, 90, down to 10 at most; e.g. 600 KB at 100 and 350 KB at 90 against a 300
     * KB limit go on to 80. At 10 the output is returned even if still too large.
     */
    private static byte[] compressToBytes(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > maxBytes && quality > 10) {
            quality -= 10;
            // Each attempt is measured alone instead of being appended to the previous one.
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        return bos.toByteArray();
    }

    private static void writeBytes(byte[] data, String path) {
        File file = new File(path);
        // Missing parent directories are created first so a nested path can be written.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        } catch (IOException e) {
            // Write failures reach the public save methods' callers as unchecked exceptions.
            throw new RuntimeException(e);
        }
    }
}
