/*
 * Draws concentric progress rings on a Canvas. Each ring's band is scaled from the largest radius
 * that fits above the optional legend row. Its segments share the circumference in proportion to
 * their values, and each drawn segment continues from the angle where the previous one ended. Ring
 * and Seg are plain data passed in at construction. onDraw recomputes all geometry from the
 * current view size on every pass and reuses one Paint, resetting shader, style and color before
 * each use.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.util.List;

/**
 * 多环仪表盘（DonutProgressView）。一张图 = 一个或多个圆环，每环是若干段；
 * 中央文本 + 可选图例（底部居中）。
 * <p>
 * 命令式绘制（Canvas）：每环先画一圈底轨，再按各段占比依次画弧（圆头笔触）；
 * 余量段（{@code "剩余"}）跳过不画，只表现为环的底轨。
 */
class DonutProgressView extends View {

    /** 单圈：半径窗口 [inF, outF]（占最大半径的比例，0..1），画弧的起始角（度）与方向（cw=顺时针）。 */
    static class Ring {
        final double inF, outF, startDeg;
        final boolean cw;
        final List<Seg> segs;
        Ring(double inF, double outF, double startDeg, boolean cw, List<Seg> segs) {
            this.inF = inF; this.outF = outF; this.startDeg = startDeg; this.cw = cw; this.segs = segs;
        }
    }

    static class Seg {
        /**
         * Adds to the ring total even when it is zero or negative, but only a positive value is
         * drawn.
         */
        final double value;
        final int[] colors;          // >=1，两色时画线性渐变
        final String name;           // "剩余"=余量
        Seg(double value, int[] colors, String name) {
            this.value = value; this.colors = colors; this.name = name;
        }
    }

    private final List<Ring> rings;
    private final String centerText;
    private final List<String> legNames;
    private final int[] legColors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    DonutProgressView(Context ctx, List<Ring> rings, String centerText,
                      List<String> legNames, int[] legColors) {
        super(ctx);
        this.rings = rings;
        this.centerText = centerText;
        this.legNames = legNames;
        this.legColors = legColors;
        this.density = ctx.getResources().getDisplayMetrics().density;
    }

    /** dp→px 换算。 */
    private float dp(float dp) { return dp * density; }

    @Override
    protected void onDraw(Canvas canvas) {
        final float cw = getWidth();
        final float ch = getHeight();

        // 有图例时底部预留一行；无图例时不预留。
        final float legH = legNames.isEmpty() ? 0f : dp(30);
        final float pad = dp(6);

        // Example at density 2 on a 300×300 view with a legend: legH is 60, pad 12 and chartAreaH
        // 228, so cy is 120 and maxR is min(300, 216)/2 − 8 = 100.
        final float chartAreaH = ch - legH - dp(6);
        final float cx = cw / 2f, cy = (pad + chartAreaH) / 2f;
        final float maxR = Math.min(cw, chartAreaH - pad) / 2f - dp(4);
        if (maxR <= 0) return;

        for (Ring ring : rings) {
            // The stroke is centred on the mid radius, so a width of (outF − inF)·maxR fills
            // exactly the band from inF·maxR to outF·maxR; with maxR 100, inF 0.6 and outF 1.0
            // that is radius 80 and width 40.
            final double middleR = (ring.inF + ring.outF) / 2.0 * maxR;
            final float r = (float) middleR;
            final float sw = (float) ((ring.outF - ring.inF) * maxR);
            if (sw <= 0) continue;

            // 各段总和，非正时按 1 计
            double total = 0;
            for (Seg s : ring.segs) total += s.value;
            // Keeps the sweep division finite when every segment is zero or the values cancel out.
            if (total <= 0) total = 1;

            final float left = cx - r, top = cy - r, right = cx + r, bottom = cy + r;
            final RectF oval = new RectF(left, top, right, bottom);

            // 底轨：整圈浅色环
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(sw);
            paint.setStrokeCap(Paint.Cap.BUTT);
            paint.setShader(null);
            paint.setColor(0xFFE5E7EB);
            // Arc angles start at 3 o'clock, and positive sweeps go clockwise.
            canvas.drawArc(oval, 0f, 360f, false, paint);

            // 逐段画弧：各段从当前角接着画、累积角；段用圆头笔触（ROUND cap）
            double cur = ring.startDeg;
            // Round caps extend each arc by half the stroke width past both ends, so neighbouring
            // segments overlap slightly.
            paint.setStrokeCap(Paint.Cap.ROUND);
            for (Seg seg : ring.segs) {
                // A segment's share of 360°; for example, 30 out of a total of 100 gives 108°.
                double sweep = seg.value / total * 360.0;
                if (!ring.cw) sweep = -sweep;   // 逆时针：段朝角减小方向展开（startDeg 是起始边）
                // 「剩余」段和非正值段不画，只表现为环的底轨
                if (!"剩余".equals(seg.name) && seg.value > 0) {
                    if (seg.colors.length >= 2) {
                        // The gradient runs across the ring's bounding square from top-left to
                        // bottom-right, not along the arc, and only the first two colors are used;
                        // colors must hold at least one entry.
                        paint.setShader(new LinearGradient(left, top, right, bottom,
                                seg.colors[0], seg.colors[1], Shader.TileMode.CLAMP));
                    } else {
                        paint.setShader(null);
                        paint.setColor(seg.colors[0]);
                    }
                    canvas.drawArc(oval, (float) cur, (float) sweep, false, paint);
                }
                // Skipped segments still advance the angle, so later segments start after the gap
                // they leave.
                cur += sweep;
            }
            paint.setShader(null);
        }

        // 中央文本：水平垂直居中。
        if (centerText != null && !centerText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF374151);
            paint.setTextSize(dp(15));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float labelX = cx - paint.measureText(centerText) / 2f;
            // Ascent is negative, so subtracting the mean of ascent and descent lowers the
            // baseline until the glyphs are centred on cy.
            float labelY = cy - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(centerText, labelX, labelY, paint);
        }

        // 底部图例：圆点 + 名称，整行水平居中。
        if (!legNames.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(14));
            final float diameterPx = dp(12);
            final float gapPx = dp(6);
            final float itemGap = dp(20);

            // 先量整行宽度，用于居中
            float totalW = 0;
            for (int k = 0; k < legNames.size(); k++) {
                // Each item is the dot diameter plus the dot gap plus the label width, and itemGap
                // is added only between items, so the row is centred exactly.
                totalW += diameterPx + gapPx + paint.measureText(legNames.get(k));
                if (k < legNames.size() - 1) totalW += itemGap;
            }
            float lx = (cw - totalW) / 2f;
            float legCy = ch - legH / 2f;
            Paint.FontMetrics legFm = paint.getFontMetrics();
            for (int k = 0; k < legNames.size(); k++) {
                // Uses a fixed blue when legColors has fewer entries than legNames.
                paint.setColor(k < legColors.length ? legColors[k] : 0xFF3370FF);
                canvas.drawCircle(lx + diameterPx / 2f, legCy, diameterPx / 2f, paint);
                float tx = lx + diameterPx + gapPx;
                paint.setColor(0xFF374151);
                String lbl = legNames.get(k);
                canvas.drawText(lbl, tx, legCy - (legFm.ascent + legFm.descent) / 2f, paint);
                // Advances by the same amounts that were measured above, so the drawn row matches
                // totalW.
                lx = tx + paint.measureText(lbl) + itemGap;
            }
        }
    }
}
