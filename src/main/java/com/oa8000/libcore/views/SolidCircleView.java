/*
 * Draws one anti-aliased filled circle centred in the view, with a diameter equal to the shorter
 * side. setCircleColor resolves a colour resource and redraws.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A filled circle of the colour resource given to setCircleColor.
 */
public class SolidCircleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SolidCircleView(Context context) {
        this(context, null);
    }

    public SolidCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default fill until setCircleColor is called.
        paint.setColor(0xFF3296FA);
    }

    /**
     * Takes a colour resource id, not a colour value; ContextCompat resolves it for the current
     * context.
     */
    public void setCircleColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
