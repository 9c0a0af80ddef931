/*
 * init sets the dot count and resets to the first page; playBy moves the filled dot. Both repaint.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one for each page, the dot of the current page filled.
 */
public class CommonIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public CommonIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int count) {
        this.count = count;
        this.current = 0;
        invalidate();
    }

    public void playBy(int oldPosition, int newPosition) {
        this.current = newPosition;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        // Dots have a radius of half the height and centres 3r apart, centred as a row: 3 dots
        // with r = 10 in a 200 wide view sit at 70, 100 and 130.
        float start = getWidth() / 2f - (count - 1) * 1.5f * r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.WHITE : Color.GRAY);
            canvas.drawCircle(start + i * 3 * r, r, r, paint);
        }
    }
}
