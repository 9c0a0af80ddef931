/*
 * Sizes the image box at the ratio maxH:maxW, no wider than maxW or the parent's width; the
 * parent's height spec is ignored.
 */
package com.ht.cardkit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** 宽取 maxW 与父容器给定宽中的较小者，高 = 宽 × (maxH/maxW)。 */
class FixedRatioImageView extends ImageView {
    private final int maxW;
    private final int maxH;
    FixedRatioImageView(Context ctx, int maxW, int maxH) {
        super(ctx);
        // Both bounds are clamped to at least 1, so the ratio in onMeasure never divides by zero.
        this.maxW = Math.max(1, maxW);
        this.maxH = Math.max(1, maxH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽无上界（UNSPECIFIED 或 0）时用 maxW，否则不超过父容器给定宽；高按比例。
        int boundedMaxW = maxW;
        int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int wSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int w = (wMode == View.MeasureSpec.UNSPECIFIED || wSize <= 0) ? boundedMaxW : Math.min(boundedMaxW, wSize);
        // Example: maxW 400, maxH 300 and an AT_MOST 200 width give 200 × 150.
        setMeasuredDimension(w, Math.round(w * ((float) maxH / (float) maxW)));
    }
}
