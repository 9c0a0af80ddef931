/*
 * Draws a bordered table inside a horizontal scroller, so wide tables can be panned. configure
 * rebuilds the whole table from a header row and data rows. The header fixes the column count, and
 * buildRow pads or trims every row to it. The grid lines are not drawn: the table's gray
 * background shows through the gaps left by the table's top and left padding and by each cell's
 * right and bottom margins.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

/**
 * 原生表格视图：真表格（带边框线、表头加粗、斑马纹列对齐）。
 * 以 HorizontalScrollView 承载，宽表可左右滑动。
 */
public class HTAITableView extends HorizontalScrollView {
    // 颜色常量
    private static final int COLOR_SEP = 0xFFD8D8D8;        // 分割线
    private static final int COLOR_HEADER_BG = 0xFFEFEFEF;  // 表头底
    private static final int COLOR_ALT_BG = 0xFFF7F7F7;     // 斑马纹
    private static final int COLOR_ROW_BG = 0xFFFFFFFF;
    private static final int COLOR_TEXT = 0xFF1A1A1A;

    /**
     * Screen density, read once in the constructor and used to scale cell padding.
     */
    private final float density;
    /**
     * Grid line thickness in pixels, never below 1. For example, density 1.0 gives (int) 0.7 = 0,
     * raised to 1, while density 3.0 gives (int) 2.1 = 2.
     */
    private final int line;

    public HTAITableView(Context c) { this(c, null); }
    public HTAITableView(Context c, AttributeSet attrs) {
        super(c, attrs);
        density = c.getResources().getDisplayMetrics().density;
        line = Math.max(1, (int) (0.7f * density));
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 配置表格
     * @param headerRow 表头单元格列表
     * @param rows 数据行，每行为单元格列表（不足表头列数的补空）
     */
    public void configure(List<String> headerRow, List<List<String>> rows) {
        // Clears the previous table first, since a HorizontalScrollView can hold only one child.
        // With a null or empty header, the view is left empty.
        removeAllViews();
        if (headerRow == null || headerRow.isEmpty()) return;
        int cols = headerRow.size();

        TableLayout table = new TableLayout(getContext());
        table.setBackgroundColor(COLOR_SEP);   // 底色即作为分割线
        // This padding supplies the outer top and left border; the cell margins add the inner
        // lines and the right and bottom edges.
        table.setPadding(line, line, 0, 0);
        table.setStretchAllColumns(false);
        table.setShrinkAllColumns(false);

        // 表头行
        table.addView(buildRow(headerRow, cols, true, COLOR_HEADER_BG));
        // 数据行（斑马纹）
        if (rows != null) {
            for (int i = 0; i < rows.size(); i++) {
                // The first data row (i = 0) is white, the second gray, and so on, alternating.
                int bg = (i % 2 == 1) ? COLOR_ALT_BG : COLOR_ROW_BG;
                table.addView(buildRow(rows.get(i), cols, false, bg));
            }
        }

        addView(table, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds exactly cols cells: entries beyond cols are dropped and missing ones become empty
     * text. The cells list itself must not be null.
     */
    private TableRow buildRow(List<String> cells, int cols, boolean bold, int bg) {
        TableRow row = new TableRow(getContext());
        // Padding is truncated, not rounded; at density 2.625, 12dp becomes (int) 31.5 = 31 px.
        int hp = (int) (12 * density);
        int vp = (int) (9 * density);
        for (int i = 0; i < cols; i++) {
            TextView tv = new TextView(getContext());
            tv.setText(i < cells.size() ? cells.get(i) : "");
            tv.setTextSize(13);
            tv.setTextColor(COLOR_TEXT);
            if (bold) tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setBackgroundColor(bg);
            tv.setPadding(hp, vp, hp, vp);
            TableRow.LayoutParams lp = new TableRow.LayoutParams();
            lp.setMargins(0, 0, line, line);   // 列间分割线
            tv.setLayoutParams(lp);
            row.addView(tv);
        }
        return row;
    }
}
