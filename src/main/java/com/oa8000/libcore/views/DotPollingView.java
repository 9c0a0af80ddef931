/*
 * Animates three dots with a runnable that advances the lit index every 400 ms and repaints.
 * Attaching the view to a window starts the cycle and detaching stops it.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Three dots lit one after another while something is waited for.
 */
public class DotPollingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lit;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // The index cycles 0, 1, 2, 0 and so on.
            lit = (lit + 1) % 3;
            invalidate();
            // The runnable posts itself again, so the cycle runs until onDetachedFromWindow
            // removes it.
            postDelayed(this, 400);
        }
    };

    public DotPollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(step, 400);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is the smaller of a sixth of the width and half the height, so three 2r cells fit side
        // by side, and dots of 0.7r leave gaps: a 120 by 30 view gives r = 15 and centres at 30,
        // 60 and 90.
        float r = Math.min(getWidth() / 6f, getHeight() / 2f);
        for (int i = 0; i < 3; i++) {
            paint.setColor(i == lit ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(getWidth() / 2f + (i - 1) * 2 * r, getHeight() / 2f, r * 0.7f, paint);
        }
    }
}
