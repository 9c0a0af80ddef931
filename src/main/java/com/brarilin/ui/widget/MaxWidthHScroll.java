/*
 * HorizontalScrollView whose own width is capped at maxWidthPx by the same measure-spec rewrite as
 * MaxWidthColumn; content wider than the capped view scrolls.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 带最大宽度上限的 HorizontalScrollView。
 *
 * 和 MaxWidthColumn 同理：通过在 onMeasure 里把 widthMeasureSpec 的 size
 * 截断到 maxWidthPx，使本视图不超出上限；超出的内容可水平滚动查看。
 */
public class MaxWidthHScroll extends HorizontalScrollView {

    private int maxWidthPx = 0;

    public MaxWidthHScroll(Context c) { this(c, null); }
    public MaxWidthHScroll(Context c, AttributeSet a) { super(c, a); }

    public void setMaxWidthPx(int px) {
        this.maxWidthPx = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxWidthPx > 0) {
            int avail = MeasureSpec.getSize(widthMeasureSpec);
            // Only shrinks the spec: an offer of 1000 with limit 700 measures as AT_MOST 700,
            // while a limit of 0 or an offer within the limit passes the spec through.
            if (avail > maxWidthPx) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPx, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
