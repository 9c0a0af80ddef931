/*
 * Draws a scatter plot natively. The constructor scans the points once to find their x and y
 * ranges, then niceTicks widens each range to round tick values and fixes the axis bounds. onDraw
 * maps every value into the padded plot area through those bounds, drawing dashed grid lines with
 * y labels, x labels under the plot, and one translucent circle per point.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** 散点图（原生绘制）。 */
class ScatterChartView extends View {

    /**
     * Each entry is read as {x, y} from indices 0 and 1.
     */
    private final List<float[]> pts;
    private final int color;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Double> xTicks = new ArrayList<>();
    private final List<Double> yTicks = new ArrayList<>();
    private double xMin;
    private double xMax;
    private double yMin;
    private double yMax;

    ScatterChartView(Context context, List<float[]> points, int color) {
        super(context);
        this.pts = points;
        this.color = color;
        this.density = context.getResources().getDisplayMetrics().density;
        double xlo = Double.POSITIVE_INFINITY;
        double xhi = Double.NEGATIVE_INFINITY;
        double ylo = Double.POSITIVE_INFINITY;
        double yhi = Double.NEGATIVE_INFINITY;
        for (float[] p : points) {
            xlo = Math.min(xlo, p[0]);
            xhi = Math.max(xhi, p[0]);
            ylo = Math.min(ylo, p[1]);
            yhi = Math.max(yhi, p[1]);
        }
        // Only xlo is tested because all four bounds are set together; an empty list leaves them
        // infinite, so both axes fall back to 0..1, which niceTicks turns into ticks 0, 0.2, …, 1.
        if (!Double.isFinite(xlo)) {
            xlo = 0;
            xhi = 1;
            ylo = 0;
            yhi = 1;
        }
        double[] x = new double[2];
        double[] y = new double[2];
        niceTicks(xlo, xhi, xTicks, x);
        xMin = x[0];
        xMax = x[1];
        niceTicks(ylo, yhi, yTicks, y);
        yMin = y[0];
        yMax = y[1];
    }

    /**
     * Rounds one fifth of the range to 1, 2, 5 or 10 times a power of ten, lists multiples of that
     * step from at or below lo to at or above hi, and writes the two ends into bounds. For
     * example, lo 3 and hi 47 become lo 0, raw 9.4, mag 1 and step 10, giving ticks 0 to 50 and
     * bounds {0, 50}.
     */
    private static void niceTicks(double lo, double hi, List<Double> outTicks, double[] bounds) {
        // A non-negative or NaN minimum is pulled to zero so the axis starts at 0; only negative
        // minimums stay as they are.
        if (!(lo < 0)) {
            lo = 0;
        }
        // Keeps the range positive when every value is equal, so log10 below gets a positive
        // argument and start stays below end.
        if (hi <= lo) {
            hi = lo + 1;
        }
        double raw = (hi - lo) / 5;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double n = raw / mag;
        double step = n < 1.5 ? 1 : n < 3 ? 2 : n < 7 ? 5 : 10;
        step *= mag;
        double start = Math.floor(lo / step) * step;
        double end = Math.ceil(hi / step) * step;
        // The small tolerance keeps the last tick when repeated addition lands just past end, and
        // rounding to six decimals strips drift such as 0.6000000000000001.
        for (double t = start; t <= end + step * 1e-3; t += step) {
            outTicks.add(Math.round(t * 1e6) / 1e6);
        }
        bounds[0] = start;
        bounds[1] = end;
    }

    private float dp(float v) {
        return v * density;
    }

    /**
     * Whole numbers print without a decimal part, so 20.0 shows as 20 while 0.2 stays 0.2.
     */
    private static String fmt(double v) {
        if (Math.abs(v - Math.round(v)) < 1e-6) {
            return String.valueOf(Math.round(v));
        }
        return String.valueOf(v);
    }

    @Override
    protected void onDraw(Canvas c) {
        int w = getWidth();
        int h = getHeight();
        float pl = dp(40);
        float pr = dp(12);
        float pt = dp(12);
        float pb = dp(26);
        float x0 = pl;
        float x1 = w - pr;
        float y0 = h - pb;
        float y1 = pt;
        float ww = x1 - x0;
        float hh = y0 - y1;
        if (ww <= 0 || hh <= 0) {
            return;
        }
        paint.setTextSize(dp(11));
        for (double t : yTicks) {
            float py = (float) (y0 - (t - yMin) / (yMax - yMin) * hh);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xFFE8EBF0);
            paint.setStrokeWidth(dp(1));
            paint.setPathEffect(new DashPathEffect(new float[] {dp(3), dp(3)}, 0));
            c.drawLine(x0, py, x1, py, paint);
            // Resetting to a solid fill before drawing text keeps labels undashed; the x-label
            // loop relies on this leftover FILL style, which holds because yTicks always has at
            // least one entry.
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF8F959E);
            String lbl = fmt(t);
            float tw = paint.measureText(lbl);
            c.drawText(lbl, x0 - dp(6) - tw, py + dp(4), paint);
        }
        paint.setColor(0xFF8F959E);
        for (double t : xTicks) {
            float px = (float) (x0 + (t - xMin) / (xMax - xMin) * ww);
            String lbl = fmt(t);
            float tw = paint.measureText(lbl);
            c.drawText(lbl, px - tw / 2f, y0 + dp(16), paint);
        }
        paint.setStyle(Paint.Style.FILL);
        // Keeps the series RGB and forces alpha to 0xB8, about 72 percent opaque, so overlapping
        // points stay visible.
        paint.setColor((color & 0x00FFFFFF) | 0xB8000000);
        for (float[] p : pts) {
            float px = (float) (x0 + (p[0] - xMin) / (xMax - xMin) * ww);
            float py = (float) (y0 - (p[1] - yMin) / (yMax - yMin) * hh);
            c.drawCircle(px, py, dp(5), paint);
        }
    }
}
