/*
 * Draws a pie, or with a positive innerFrac a donut, from parallel name and value lists. Slices
 * start at 12 o'clock and run clockwise in proportion to value. Optional leader lines label each
 * slice on its outer side. A single centered legend row sits in a fixed strip at the bottom, and
 * colors cycle through the array by index.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import java.util.List;

/** 饼/环图：填充扇区（白色分隔描边）+ 可选标签引线 + 底部图例。 */
class PieChartView extends View {
    private final List<String> names;
    private final List<Double> vals;
    private final int[] colors;
    private final float innerFrac;
    private final boolean showLabels;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final double total;

    PieChartView(Context ctx, List<String> names, List<Double> vals, int[] colors, float innerFrac, boolean showLabels) {
        super(ctx);
        this.names = names;
        this.vals = vals;
        this.colors = colors;
        this.innerFrac = innerFrac;
        this.showLabels = showLabels;
        this.density = ctx.getResources().getDisplayMetrics().density;
        double t = 0;
        for (double v : vals) t += v;
        // A non-positive sum falls back to 1 so sweeps stay finite; all-zero values then draw no
        // visible slices.
        total = t > 0 ? t : 1;
    }

    private float dp(float v) {
        return v * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = names.size();
        if (n == 0) return;
        float w = getWidth(), h = getHeight();
        float legendH = dp(32);   // 底部单行图例的高度
        float top = dp(6), bottom = h - legendH - dp(6);
        float cx = w / 2f, cy = (top + bottom) / 2f;
        // The radius must fit the width left after 44dp per side for labels and the pie band
        // height less 18dp. At density 1 with w=360 and h=240, the band runs from 6 to 202, so r =
        // min(136, 80) = 80.
        float r = Math.min(cx - dp(44), (bottom - top) / 2f - dp(18));   // 半径给两侧引线标签留空间
        if (r <= 0) return;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);

        double start = -90;   // 自 12 点方向起，顺时针
        for (int i = 0; i < n; i++) {
            // vals is indexed by name position, so it needs at least as many entries as names.
            float sweep = (float) (360.0 * (vals.get(i) / total));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i % colors.length]);
            canvas.drawArc(oval, (float) start, sweep, true, paint);
            paint.setStyle(Paint.Style.STROKE);   // 白色分隔线
            paint.setStrokeWidth(dp(1.5f));
            paint.setColor(Color.WHITE);
            // Stroking the same arc in white after the fill draws the gaps between slices.
            canvas.drawArc(oval, (float) start, sweep, true, paint);

            if (showLabels) {   // 引线（径向折线 + 水平腿），文字按左右侧对齐
                double mid = Math.toRadians(start + sweep / 2f);
                float cosA = (float) Math.cos(mid), sinA = (float) Math.sin(mid);
                float ax = cx + cosA * r, ay = cy + sinA * r;
                float px = cx + cosA * (r + dp(14)), py = cy + sinA * (r + dp(14));
                // The side is chosen by the cosine of the mid-angle. Right-side labels start 3dp
                // past the leg's end, and left-side labels end 3dp before it, using the measured
                // text width.
                boolean right = cosA >= 0;
                float land = px + (right ? dp(10) : -dp(10));   // 水平腿终点(右正左负)
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1));
                paint.setColor(0xFFC0C4CC);
                Path leader = new Path();
                leader.moveTo(ax, ay);
                leader.lineTo(px, py);
                leader.lineTo(land, py);   // 水平腿
                canvas.drawPath(leader, paint);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0xFF4E5969);
                paint.setTextSize(dp(13));
                // Subtracting half of ascent plus descent centers the text vertically on the leg's
                // y.
                Paint.FontMetrics bm = paint.getFontMetrics();
                String lab = names.get(i);
                canvas.drawText(lab, right ? land + dp(3) : land - dp(3) - paint.measureText(lab), py - (bm.ascent + bm.descent) / 2f, paint);
            }
            start += sweep;
        }

        // The hole is painted in a fixed light color after all slices and leaders, so it shows
        // that color rather than the view's background.
        if (innerFrac > 0) {   // 环图中心挖空
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF7F8FA);
            canvas.drawCircle(cx, cy, r * innerFrac, paint);
        }

        // ---- 图例(底部,单行横排,水平居中) ----
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(13));
        float sq = dp(12), sqTextGap = dp(5), colGap = dp(14);
        float totalW = 0;   // 单行总宽(方块+间隙+文字+列间距)→居中起点
        for (int i = 0; i < n; i++) {
            totalW += sq + sqTextGap + paint.measureText(names.get(i));
            if (i < n - 1) totalW += colGap;
        }
        // The row start centers the measured total width but never goes left of 4dp; the row does
        // not wrap, so a wider row continues past the right edge.
        float lx = Math.max(dp(4), (w - totalW) / 2f);
        float ly = h - legendH / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < n; i++) {
            paint.setColor(colors[i % colors.length]);
            canvas.drawRoundRect(new RectF(lx, ly - sq / 2f, lx + sq, ly + sq / 2f), dp(2), dp(2), paint);
            float tx = lx + sq + sqTextGap;
            paint.setColor(0xFF374151);
            String label = names.get(i);
            canvas.drawText(label, tx, ly - (fm.ascent + fm.descent) / 2f, paint);   // 垂直居中
            lx = tx + paint.measureText(label) + colGap;
        }
    }
}
