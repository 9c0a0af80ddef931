/*
 * Replaces ProgressBar drawing with two arcs on one stroke paint: a full light-grey ring, then a
 * white arc starting at the top that grows clockwise with the progress.
 */
package com.oa8000.libcore.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A round progress bar: a grey ring that fills clockwise with the progress out of max.
 */
public class MyCircleProgressBar extends ProgressBar {
    /**
     * Reused for both arcs, so the colour is set again before each one.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public MyCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The 6 px inset matches the stroke width, so the stroke stays inside the view; in a 100 ×
        // 80 view r is 34.
        float r = Math.min(getWidth(), getHeight()) / 2f - 6;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // The angle −90 is the top of the ring, and 25 of 100 sweeps 90 degrees. A zero max draws
        // nothing, so there is no division by zero.
        canvas.drawArc(oval, -90, getMax() == 0 ? 0 : 360f * getProgress() / getMax(), false, paint);
    }
}
