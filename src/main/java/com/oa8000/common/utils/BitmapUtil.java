/*
 * Static helpers that scale a bitmap to fit a box, round its corners, and write it to a JPEG file.
 * None of them recycles the source bitmap, so the caller still owns and must free the input.
 */
package com.oa8000.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：缩放、圆角、保存
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    /**
     * 按比例缩放到宽高不超过 width x height 的最大尺寸
     */
    public static Bitmap getBitmap(Bitmap bitmap, int width, int height) {
        // The smaller ratio keeps the aspect ratio and fits both sides: a 400x200 source in a
        // 100x100 box gives scale 0.25 and a 100x50 result. A ratio above 1 enlarges a small
        // source.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // At least 1 pixel each way, since createScaledBitmap rejects a zero width or height.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * 圆角图片，圆角半径为 10 * scale 像素
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float scale) {
        // ARGB_8888 keeps an alpha channel so the cut corners stay transparent.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // With scale 2.0 the radius is 20 pixels.
        float radius = 10 * scale;
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        // SRC_IN keeps source pixels only where the rounded rectangle was already drawn, so the
        // rectangle must be drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 以 JPEG 保存到 dirPath/fileName
     */
    public static boolean saveBmpToSd(Bitmap bitmap, String dirPath, String fileName, int quality) {
        File dir = new File(dirPath);
        // mkdirs also creates missing parents; false here means the folder could not be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // An existing file of that name is overwritten, and the stream is closed on every path.
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            // JPEG stores no alpha, so transparency is not kept; the result is compress's own
            // success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
