/*
 * Draws a radar chart for one series. Category i sits at i/n of a full turn clockwise from 12
 * o'clock, and vx/vy place a point at fraction f of radius r on that spoke. onDraw layers four
 * grid rings, spokes, the scaled data polygon with its dots, and the labels.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.List;

/** 雷达/蜘蛛网图：4 层网格 + 轴线 + 数据多边形（半透明填充+描边）+ 顶点圆点 + 类目标签。 */
class RadarChartView extends View {
    private final List<String> cats;
    private final List<Float> vals;
    private final int color;
    private final double maxVal;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    RadarChartView(Context ctx, List<String> cats, List<Float> vals, int color) {
        super(ctx);
        this.cats = cats;
        this.vals = vals;
        this.color = color;
        this.density = ctx.getResources().getDisplayMetrics().density;
        double m = 0;
        for (float v : vals) m = Math.max(m, v);
        // Values are scaled by the largest one, which falls back to 1 when none is positive, so
        // the largest value reaches the outer ring.
        this.maxVal = m > 0 ? m : 1;
    }

    private float dp(float v) {
        return v * density;
    }

    private float vx(float cx, float r, int i, double f) {
        // Screen y grows downward, so angles increasing from -π/2 run clockwise; with 4
        // categories, i=1 points right and i=2 points down.
        return (float) (cx + r * f * Math.cos(-Math.PI / 2 + 2 * Math.PI * i / cats.size()));
    }

    private float vy(float cy, float r, int i, double f) {
        return (float) (cy + r * f * Math.sin(-Math.PI / 2 + 2 * Math.PI * i / cats.size()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = cats.size();
        // Fewer than three categories cannot form a polygon, so nothing is drawn; vals must hold
        // an entry for every category.
        if (n < 3) return;
        float w = getWidth(), h = getHeight();
        float cx = w / 2f, cy = h / 2f;
        // 34dp on each side is kept free for labels placed 16dp outside the ring.
        float r = Math.min(w, h) / 2f - dp(34);   // 半径避开标签
        if (r <= 0) return;

        paint.setTextSize(dp(12));
        // 网格：4 层，每层一个多边形
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFD0D5DD);
        paint.setStrokeWidth(dp(1));
        for (int level = 1; level <= 4; level++) {
            // Rings sit at 25%, 50%, 75% and 100% of r.
            double f = level / 4.0;
            Path grid = new Path();
            for (int i = 0; i < n; i++) {
                float x = vx(cx, r, i, f), y = vy(cy, r, i, f);
                if (i == 0) grid.moveTo(x, y);
                else grid.lineTo(x, y);
            }
            grid.close();
            canvas.drawPath(grid, paint);
        }
        // 轴线
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, vx(cx, r, i, 1), vy(cy, r, i, 1), paint);
        }

        // 数据多边形
        Path poly = new Path();
        for (int i = 0; i < n; i++) {
            double f = vals.get(i) / maxVal;
            float x = vx(cx, r, i, f), y = vy(cy, r, i, f);
            if (i == 0) poly.moveTo(x, y);
            else poly.lineTo(x, y);
        }
        poly.close();
        paint.setStyle(Paint.Style.FILL);
        // Keeps the series RGB and replaces its alpha with 0x33 for the fill.
        paint.setColor((0x33000000) | (color & 0xFFFFFF));   // 半透明填充
        canvas.drawPath(poly, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(dp(2));
        paint.setStrokeJoin(Paint.Join.ROUND);   // 拐点圆角
        canvas.drawPath(poly, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        for (int i = 0; i < n; i++) {
            double fv = vals.get(i) / maxVal;
            canvas.drawCircle(vx(cx, r, i, fv), vy(cy, r, i, fv), dp(3.5f), paint);
        }

        // 类目标签
        paint.setColor(0xFF4E5969);
        for (int i = 0; i < n; i++) {
            double ang = -Math.PI / 2 + 2 * Math.PI * i / n;
            String label = cats.get(i);
            float lx = (float) (cx + (r + dp(16)) * Math.cos(ang));
            float ly = (float) (cy + (r + dp(16)) * Math.sin(ang));
            // Labels are centered horizontally on their point and moved down 4dp to sit roughly
            // centered vertically.
            canvas.drawText(label, lx - paint.measureText(label) / 2f, ly + dp(4), paint);
        }
    }
}
