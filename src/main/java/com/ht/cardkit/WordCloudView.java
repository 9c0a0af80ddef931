/*
 * Renders a word cloud from a JSON array of objects with name and value. onDraw collects the
 * object entries, finds the value range, sorts them by value in descending order and places each
 * one by rank along a spiral, so the same data always gives the same picture. The value sets font
 * size, weight and opacity, while the rank sets palette color, rotation and position. A missing or
 * empty array draws a centered placeholder hint instead.
 */
package com.ht.cardkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** 确定性词云（沿螺旋布点 + 按排名取调色板）。 */
class WordCloudView extends View {

    /**
     * Indexed by rank modulo its 24 entries, so the 25th word reuses the first color.
     */
    private static final String[] HEXES = {
        "#3370ff", "#f5a623", "#e94f4f", "#3bc06e", "#7b61ff", "#00b2c2", "#ff6f61", "#2f80ed",
        "#f759ab", "#faad14", "#13c2c2", "#722ed1", "#597ef7", "#eb2f96", "#52c41a", "#fa8c16",
        "#1890ff", "#9254de", "#ff4d4f", "#36cfc9", "#d48806", "#08979c", "#531dab", "#c41d7f"
    };
    /**
     * Rotation repeats every 20 ranks: most words stay horizontal, while positions 5, 11 and 16 of
     * each cycle turn by -90, -45 and 90 degrees.
     */
    private static final int[] ROT_DEGS = {0, 0, 0, 0, 0, -90, 0, 0, 0, 0, 0, -45, 0, 0, 0, 0, 90, 0, 0, 0};

    private final JSONArray words;
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    WordCloudView(Context context, JSONArray words) {
        super(context);
        this.words = words;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    private float dp(float v) {
        return v * density;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        int n = words != null ? words.length() : 0;
        if (n == 0) {
            p.setColor(Color.parseColor("#8F959E"));
            p.setAlpha(255);
            p.setTypeface(Typeface.DEFAULT);
            p.setTextSize(dp(13));
            String hint = "暂无词云数据";
            float tw = p.measureText(hint);
            Paint.FontMetrics fm = p.getFontMetrics();
            float asc = fm.ascent;
            float desc = fm.descent;
            // Offsetting the baseline by half of ascent plus descent centers the glyph box
            // vertically.
            c.drawText(hint, (w - tw) / 2f, h / 2f - (asc + desc) / 2f, p);
            return;
        }
        List<JSONObject> items = new ArrayList<>();
        double maxV = 0;
        double minV = Double.MAX_VALUE;
        for (int i = 0; i < n; i++) {
            JSONObject item = words.optJSONObject(i);
            // Entries that are not objects are skipped and take no rank.
            if (item == null) {
                continue;
            }
            items.add(item);
            double v = item.optDouble("value", 0);
            if (v > maxV) {
                maxV = v;
            }
            if (v < minV) {
                minV = v;
            }
        }
        if (items.isEmpty()) {
            return;
        }
        if (minV == Double.MAX_VALUE) {
            minV = 0;
        }
        // When the lowest and highest values match, span becomes 1, so every t is 0 and all words
        // share the smallest style.
        double span = (maxV == minV ? minV + 1 : maxV) - minV;
        // Largest value comes first; Collections.sort is stable, so ties keep their input order.
        Collections.sort(items, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject o1, JSONObject o2) {
                return Double.compare(o2.optDouble("value", 0), o1.optDouble("value", 0));
            }
        });
        int count = items.size();
        // Spiral spacing shrinks as the count grows but never drops below 5.5 percent: 8 words
        // give 42 / 3 = 14, while 99 words give 4.2, which is raised to 5.5.
        double radiusStep = Math.max(5.5, 42 / Math.sqrt(count + 1));
        for (int i = 0; i < count; i++) {
            JSONObject it = items.get(i);
            String name = it.optString("name", "");
            // Nameless items are skipped but still use up their rank, so later words keep the
            // color, rotation and position of their rank.
            if (name.isEmpty()) {
                continue;
            }
            // t runs from 0 for the smallest value to 1 for the largest. With values 10 and 20,
            // the word valued 20 gets t = 1, a 38 dp bold word at alpha 255, and the word valued
            // 10 gets t = 0, 12 dp at alpha 166.
            double t = (it.optDouble("value", 0) - minV) / span;
            float size = Math.round(12 + 26 * t);
            int rot = ROT_DEGS[i % ROT_DEGS.length];
            p.setTextSize(dp(size));
            if (t > 0.55) {
                p.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (t > 0.25) {
                p.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            } else {
                p.setTypeface(Typeface.DEFAULT);
            }
            p.setColor(Color.parseColor(HEXES[i % HEXES.length]));
            p.setAlpha((int) Math.round((0.65 + t * 0.35) * 255));
            // Each rank turns about 137.5 degrees further while the radius grows with the square
            // root of the rank, spreading words outward from the center; rank 0 sits exactly in
            // the middle.
            double theta = i * 2.3999673478323627;
            double rr = radiusStep * Math.sqrt(i);
            double x = Math.cos(theta) * rr;
            // Positions are percentages of the view with 50 as the center; vertical spread is
            // scaled to 60 percent, and clamping keeps word centers within 8..92 horizontally and
            // 10..90 vertically.
            double y = rr * 0.60 * Math.sin(theta) + 50;
            double xPct = Math.max(8, Math.min(92, x + 50));
            double yPct = Math.max(10, Math.min(90, y));
            float tw = p.measureText(name);
            Paint.FontMetrics fm = p.getFontMetrics();
            float textH = fm.descent - fm.ascent;
            float cx = (float) (xPct / 100.0 * w);
            float cy = (float) (yPct / 100.0 * h);
            // The canvas moves to the word's center and rotates there; save and restore keep each
            // word's rotation from affecting the next word.
            c.save();
            c.translate(cx, cy);
            if (rot != 0) {
                c.rotate(rot);
            }
            // Drawing at -tw/2 with baseline textH/2 - descent centers the text box on the rotated
            // origin.
            c.drawText(name, -tw / 2f, textH / 2f - fm.descent, p);
            c.restore();
        }
    }
}
