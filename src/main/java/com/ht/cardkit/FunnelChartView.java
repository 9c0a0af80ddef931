/*
 * Draws a funnel as stacked trapezoids of equal height, each centred on the view's vertical axis.
 * names sets the segment count, and vals and colors are read by the same index; vals must hold at
 * least as many entries as names.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/**
 * 简易漏斗图（FunnelChartView）。无数轴，只渲染「分类 + 数值」多段。
 * <p>
 * 命令式绘制（Canvas），段自上而下排列。每段为梯形：上边宽占图宽 {@code v / maxV}，
 * 下边宽占 {@code 下一段 v / maxV}（末段下边为 0）；图宽 = 视图宽 − 16dp。
 * 段中央画分类名（白字带深色描边）。
 */
class FunnelChartView extends View {

    private final List<String> names;
    private final List<Double> vals;
    private final int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final double maxV;

    FunnelChartView(Context ctx, List<String> names, List<Double> vals, int[] colors) {
        super(ctx);
        this.names = names;
        this.vals = vals;
        this.colors = colors;
        this.density = ctx.getResources().getDisplayMetrics().density;
        double mx = 0;
        for (double v : vals) mx = Math.max(mx, v);
        // If no value is positive, 1 is used so the width divisions stay finite.
        this.maxV = mx > 0 ? mx : 1;
    }

    /** dp→px 换算。 */
    private float dp(float dp) { return dp * density; }

    @Override
    protected void onDraw(Canvas canvas) {
        final int count = names.size();
        if (count == 0) return;
        final float w = getWidth();
        final float h = getHeight();
        final float padT = dp(8), padB = dp(8);
        final float gap = dp(2);
        final float cx = w / 2f;
        final float fullW = w - dp(16);                 // 两侧各 8dp 留白
        // Example: h 200px at density 1 with 4 segments gives (200 − 16 − 6) / 4 = 44.5px per
        // segment.
        final float segH = (h - padT - padB - gap * (count - 1)) / count;
        if (segH <= 0) return;

        for (int i = 0; i < count; i++) {
            double v = vals.get(i);
            // The bottom edge follows the next value, so a larger next value makes a segment widen
            // downward, and the last one tapers to a point.
            double nextV = (i + 1 < count) ? vals.get(i + 1) : 0;
            double maxV = this.maxV;

            final float yt = padT + i * (segH + gap);
            final float yb = yt + segH;

            // Half-widths: with fullW 300 and maxV 100, a value of 60 spans 90px on each side of
            // cx.
            final float xt = (float) (v / maxV) * fullW / 2f;
            final float xb = (float) (nextV / maxV) * fullW / 2f;

            // 梯形：左上→右上→右下→左下，上下边水平、以 cx 为中心对称。
            final Path path = new Path();
            path.moveTo(cx - xt, yt);
            path.lineTo(cx + xt, yt);
            path.lineTo(cx + xb, yb);
            path.lineTo(cx - xb, yb);
            path.close();

            paint.setStyle(Paint.Style.FILL);
            // Uses a fixed blue when colors has fewer entries than names.
            paint.setColor(i < colors.length ? colors[i] : 0xFF3370FF);
            canvas.drawPath(path, paint);

            // 居中名字：加粗白字
            paint.setFakeBoldText(true);
            paint.setTextSize(dp(13));
            Paint.FontMetrics fm = paint.getFontMetrics();
            String nm = names.get(i);
            float lx = cx - paint.measureText(nm) / 2f;
            float ly = (yt + yb) / 2f - (fm.ascent + fm.descent) / 2f;
            // 先画半透明深色描边，再画白色填充
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(3));
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(0x8C1F2937);
            canvas.drawText(nm, lx, ly, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(nm, lx, ly, paint);
            // Fake bold is reset here; the fill style is set again at the start of the next
            // segment.
            paint.setFakeBoldText(false);
        }
    }
}
