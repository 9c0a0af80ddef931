package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

/**
 * Three dots that pulse in turn while an answer has no text yet.
 */
public class HTAITypingDotsView extends View {

    private static final long CYCLE_MS = 1200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public HTAITypingDotsView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFF999999);
    }

    public void setDotColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) (36 * density), (int) (20 * density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 3 * density;
        float cy = getHeight() / 2f;
        float phase = (SystemClock.uptimeMillis() % CYCLE_MS) / (float) CYCLE_MS;
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < 3; i++) {
            // Each dot peaks a third of a cycle after the previous one.
            float d = Math.abs(((phase * 3 - i) % 3 + 3) % 3 - 0.5f);
            float k = Math.max(0.3f, 1f - d);
            paint.setAlpha((int) (baseAlpha * k));
            canvas.drawCircle(r + i * 4 * r * 1.0f + 2 * density, cy, r, paint);
        }
        paint.setAlpha(baseAlpha);
        if (isShown()) postInvalidateDelayed(60);
    }
}
