/*
 * Draws one horizontal bar per category: names right-aligned in a left column, bars scaled against
 * a rounded axis maximum, value text after each bar, and axis labels along the bottom. The
 * constructor computes the ticks and tickMax once from maxTotal, while onDraw derives the pixel
 * geometry from the current size. cats, vals and txts are read by the same index, and a missing
 * txts entry falls back to the formatted value.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向条形图。每行：[类目名][右端圆角 bar][数值文本]；底部均匀刻度轴。
 * bar 长度按 tickMax 比例计算。
 */
class HorizontalBarChartView extends View {

    private final List<String> cats;
    private final List<Float> vals;
    private final List<String> txts;
    private final int barColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float barW;     // 柱宽（dp）
    private final double tickMax;
    private final double[] ticks;

    HorizontalBarChartView(Context ctx, List<String> cats, List<Float> vals, List<String> txts,
                           int barColor, double maxTotal, float barWidthDp) {
        super(ctx);
        this.cats = cats;
        this.vals = vals;
        this.txts = txts;
        this.barColor = barColor;
        this.density = ctx.getResources().getDisplayMetrics().density;
        // A non-positive width falls back to 22dp.
        this.barW = barWidthDp > 0 ? barWidthDp : 22f;
        double mt = maxTotal > 0 ? maxTotal : 1;
        // 约 5 格的"整"步长：1/2/5/10 × 10^k
        double step = mt / 5.0;
        double mag = Math.pow(10, Math.floor(Math.log10(step)));
        double r0 = step / mag;
        // Example: maxTotal 830 gives step 166, mag 100 and r0 1.66, so the step becomes 200 and
        // niceMax ceil(4.15) × 200 = 1000, with ticks 0, 200 … 1000.
        double nice = r0 < 1.5 ? 1 : (r0 < 3 ? 2 : (r0 < 7 ? 5 : 10));
        nice *= mag;
        double niceMax = Math.ceil(mt / nice) * nice;
        List<Double> tl = new ArrayList<>();
        // The small tolerance keeps the last tick despite drift from repeated addition, and
        // rounding to six decimals strips that drift from each value.
        for (double t = 0; t <= niceMax + 0.001 * nice; t += nice) tl.add(Math.round(t * 1e6) / 1e6);
        this.ticks = new double[tl.size()];
        for (int i = 0; i < tl.size(); i++) this.ticks[i] = tl.get(i);
        this.tickMax = niceMax > 0 ? niceMax : mt;
    }

    /** dp→px 换算。 */
    private float dp(float dp) { return dp * density; }

    private static String fmt(double x) {
        // Whole numbers print without a trailing ".0", so 3.0 becomes "3".
        return Math.abs(x - Math.round(x)) < 1e-9 ? String.valueOf(Math.round(x)) : String.valueOf(x);
    }

    /** 轴刻度格式化：按最大刻度选单位，≥ 一亿 取「亿」、≥ 一万 取「万」。 */
    private static String fmtAxis(double x, double maxTick) {
        double v;
        String suffix;
        // The unit is chosen from the largest tick, so all labels share it; with tickMax 50000, a
        // tick of 20000 prints as "2万".
        if (maxTick >= 1e8) { v = x / 1e8; suffix = "亿"; }
        else if (maxTick >= 1e4) { v = x / 1e4; suffix = "万"; }
        else { v = x; suffix = ""; }
        return fmt(v) + suffix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int n = cats.size();
        if (n == 0) return;
        final float cw = getWidth();
        final float ch = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(13));
        float maxCat = 0;
        for (String c : cats) maxCat = Math.max(maxCat, paint.measureText(c));
        // The label column is as wide as the longest name, capped at 42% of the width, plus 10dp;
        // another 48dp on the right is kept for the value text.
        final float labelR = Math.min(maxCat, cw * 0.42f) + dp(10);
        final float tickH = dp(24);
        final float plotW = cw - dp(48) - labelR;
        if (plotW <= 0) return;
        final float padT = dp(8);
        final float barMax = ch - tickH - padT;
        final float rowH = barMax / n;
        // Bar thickness is the configured width but never more than 70% of a row.
        final float bw = Math.min(dp(barW), rowH * 0.7f);

        // 右端圆角半径：4dp，且不超过柱高一半
        final float qx = dp(4);
        final float rr = Math.min(qx, bw / 2f);
        final Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < n; i++) {
            final float cy = padT + i * rowH + rowH / 2f;
            double tl = vals.get(i);
            // Bars scale against tickMax, which is at least the largest total, so the longest bar
            // need not reach the plot edge; negative values clamp to zero length.
            float bbw = (float) (tl / tickMax) * plotW;
            if (bbw < 0) bbw = 0;
            paint.setTextSize(dp(13));
            paint.setColor(0xFF374151);
            String cats = this.cats.get(i);
            float catY = cy - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(cats, labelR - dp(8) - paint.measureText(cats), catY, paint);
            paint.setColor(barColor);
            // A zero-length bar still draws a 1dp sliver.
            RectF bar = new RectF(labelR, cy - bw / 2f, labelR + Math.max(bbw, dp(1)), cy + bw / 2f);
            // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
            // corners, so only the right end is rounded.
            float[] radius = {0, 0, rr, rr, rr, rr, 0, 0};
            Path p = new Path();
            p.addRoundRect(bar, radius, Path.Direction.CW);
            canvas.drawPath(p, paint);
            paint.setTextSize(dp(14));   // 数值字号 14（刻度 12）
            paint.setColor(0xFF4B5563);  // 数值文案颜色
            paint.setFakeBoldText(true);
            canvas.drawText(i < txts.size() ? txts.get(i) : fmt(tl), labelR + bbw + dp(8), catY, paint);
            paint.setFakeBoldText(false);
        }
        paint.setTextSize(dp(12));
        paint.setColor(0xFF6B7280);
        for (double t : ticks) {
            String ts = fmtAxis(t, tickMax);
            // Each label is centred horizontally on its tick's position.
            float tx = (float) (t / tickMax) * plotW + labelR - paint.measureText(ts) / 2f;
            canvas.drawText(ts, tx, ch - tickH + dp(16), paint);
        }
    }
}
