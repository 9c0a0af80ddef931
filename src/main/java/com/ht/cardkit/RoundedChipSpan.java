/*
 * Replaces a run of text with a pill. getSize reserves the text width plus horizontal padding, and
 * draw fills a rounded background centered in the line box, then draws the text on the line's
 * baseline.
 */
package com.ht.cardkit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 胶囊徽标 span：圆角背景 + 前景色文字，替换所覆盖的文本区段。
 */
class RoundedChipSpan extends ReplacementSpan {
    private final int fgColor;
    private final int bgColor;
    private final float padH;
    private final float padV;
    private final float radius;

    RoundedChipSpan(int fgColor, int bgColor, float padH, float padV, float radius) {
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.padH = padH;
        this.padV = padV;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width rounds to the nearest pixel: 40.3px of text with padH 6 gives 52. fm is left
        // unchanged, so line height is not affected.
        return (int) (paint.measureText(text, start, end) + padH * 2 + 0.5f);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float textW = paint.measureText(text, start, end);
        float w = textW + padH * 2;
        paint.getFontMetrics();
        float center = (top + bottom) / 2f;
        // For example, a 30px line with padV 4 gives a 22px pill.
        float h = (bottom - top) - padV * 2;   // 胶囊高度 = 行高 - 上下 pad（短于行高，不碰相邻行）
        RectF bg = new RectF(x, center - h / 2f, x + w, center + h / 2f);
        paint.setColor(bgColor);
        canvas.drawRoundRect(bg, radius, radius, paint);
        paint.setColor(fgColor);
        canvas.drawText(text, start, end, x + padH, y, paint);
    }
}
