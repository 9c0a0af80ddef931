/*
 * Vertical LinearLayout whose measured width is capped by setMaxWidthPx; a value of 0 or less
 * leaves measuring untouched.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 带最大宽度上限的纵向 LinearLayout。
 *
 * 实现：在 onMeasure 里把上限强制塞进 widthMeasureSpec 再交给父类。
 *   - 未设上限时退化为普通 LinearLayout。
 *   - 上限 > 0 且可用宽度超过上限时，宽度按 AT_MOST maxWidthPx 测量，
 *     容器永远不会超过上限。
 */
public class MaxWidthColumn extends LinearLayout {

    private int maxWidthPx = 0;

    public MaxWidthColumn(Context context) { this(context, null); }

    public MaxWidthColumn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMaxWidthPx(int px) {
        this.maxWidthPx = px;
        // Triggers a new measure pass so a changed cap takes effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidthPx > 0) {
            int availSize = MeasureSpec.getSize(widthMeasureSpec);
            // Caps only when the parent offers more than the limit: an offer of 1200 with limit
            // 800 becomes AT_MOST 800, while an offer of 600 keeps its original spec and mode.
            if (availSize > maxWidthPx) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
