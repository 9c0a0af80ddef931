/*
 * setBadgeNum and setIconSrc only store values; redraw or redrawInvalidate then make them visible.
 * onDraw paints the image first and then a red circle with the count over its top right corner.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A tab icon with a red count in its top right corner; no count shows below 1, "99+" above 99.
 */
public class BadgeView extends AppCompatImageView {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int badgeNum;
    private int iconSrc;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }

    public void setIconSrc(int iconSrc) {
        this.iconSrc = iconSrc;
    }

    /** Shows the icon and the count set last. */
    public void redraw() {
        // An icon id of 0 means none was set, so the image already shown is left as it is.
        if (iconSrc != 0) {
            setImageResource(iconSrc);
        }
        invalidate();
    }

    public void redrawInvalidate() {
        // postInvalidate can be called off the UI thread, unlike the invalidate in redraw.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNum <= 0) {
            return;
        }
        // The radius is a fifth of the smaller side: a 100 by 80 view gives r = 16 and a circle
        // centred at (84, 16), touching the top and right edges.
        float r = Math.min(getWidth(), getHeight()) / 5f;
        float cx = getWidth() - r, cy = r;
        canvas.drawCircle(cx, cy, r, badgePaint);
        textPaint.setTextSize(r);
        // Subtracting half of descent plus ascent (ascent is negative) centres the text vertically
        // on cy; a count such as 150 shows as "99+".
        canvas.drawText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
