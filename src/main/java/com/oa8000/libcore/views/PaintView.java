/*
 * While a finger is down, records its strokes as a Path drawn live over a cached bitmap. On lift,
 * the finished path is painted into the bitmap and reset. onDraw shows the bitmap and then the
 * stroke in progress. clear wipes both, and destoryCatche recycles the bitmap, after which only
 * the live path is drawn.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to sign on: strokes of the finger are drawn in black onto a bitmap of the given size,
 * which getCachebBitmap hands out.
 */
public class PaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * The bitmap has the size given to the constructor, not the laid-out size, so strokes outside
     * it are not kept.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private float lastX, lastY;

    public PaintView(Context context, int width, int height) {
        super(context);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        // Round caps with an 8 pixel width make the joined curve segments look like one continuous
        // line.
        paint.setStrokeCap(Paint.Cap.ROUND);
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        setFocusable(true);
    }

    public Bitmap getCachebBitmap() {
        return cacheBitmap;
    }

    /** Wipes the pad. */
    public void clear() {
        path.reset();
        cacheBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /** Lets the bitmap go once the signature is taken. */
    public void destoryCatche() {
        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A recycled bitmap cannot be drawn, so after destoryCatche it is skipped.
        if (!cacheBitmap.isRecycled()) {
            canvas.drawBitmap(cacheBitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move adds a curve with the previous point as control, ending midway to the
                // new point, which smooths the line: from (0, 0) moving to (10, 4) ends the
                // segment at (5, 2).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // The stroke stays in the bitmap once the path is reset, so the live path only
                // ever holds the current stroke.
                cacheCanvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                break;
        }
        // The last point is updated after every event, touch-down included, so the first move's
        // control point is where the finger went down.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
