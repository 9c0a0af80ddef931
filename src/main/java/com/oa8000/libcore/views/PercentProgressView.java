/*
 * Draws a circular progress indicator: a full grey ring, an arc over it whose sweep follows the
 * progress, and the percentage text centred inside. setProgress clamps the value and schedules a
 * redraw. onDraw works out the ring's geometry from the current size on every pass, so a resize
 * needs no extra handling.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills with the progress (0 to 100) and shows it as a percentage in its middle.
 */
public class PercentProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public PercentProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..100 so the arc never sweeps more than one full turn; for example, 130
        // becomes 100 and -5 becomes 0. postInvalidate lets this be called from a thread other
        // than the UI thread.
        this.progress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side minus the 8-pixel stroke width, so the stroke stays
        // inside the view's bounds.
        float r = Math.min(getWidth(), getHeight()) / 2f - 8;
        oval.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
        ringPaint.setColor(Color.GRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF3296FA);
        // Starts at -90 degrees, which is the top of the circle, and each percent adds 3.6
        // degrees; for example, 25 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, progress * 3.6f, false, ringPaint);
        textPaint.setTextSize(r / 2);
        // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on the middle. The text size r/2 scales the label with the ring.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
