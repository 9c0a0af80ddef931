/*
 * Darkens the camera preview outside CameraManager's framing square, draws a green frame and moves
 * a scan line down inside it.
 */
package com.oa8000.libcore.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.oa8000.libcore.zxing.camera.CameraManager;

/**
 * Darkens the preview outside the scan frame and draws the frame with a moving scan line.
 */
public final class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        // Draws nothing until CameraManager.init has run.
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth(), height = getHeight();
        paint.setColor(0x60000000);
        // These four bands cover everything outside the frame: a full-width band above it, bands
        // to its left and right, and a full-width band below it.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        // The line moves 8 px per draw and wraps at the frame height. For a 300 px frame it goes
        // 8, 16 and so on to 296, then 304 % 300 = 4. Math.max avoids dividing by zero when the
        // frame has no height.
        lineOffset = (lineOffset + 8) % Math.max(1, frame.height());
        canvas.drawRect(frame.left, frame.top + lineOffset, frame.right, frame.top + lineOffset + 4, paint);
        // Only the frame area is redrawn after 30 ms, and each redraw schedules the next, which
        // keeps the line moving.
        postInvalidateDelayed(30, frame.left, frame.top, frame.right, frame.bottom);
    }
}
