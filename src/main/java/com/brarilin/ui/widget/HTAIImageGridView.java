/*
 * Turns a list of bitmaps into a fixed-size block of rounded, outlined image cells. configure
 * rebuilds the child ImageViews and works out the cell side and the total grid size from the
 * bubble width. onMeasure and onLayout then only read those stored sizes, so configure must run
 * before the view is laid out. A tap on any cell reports a fresh copy of the bitmap list and that
 * cell's index.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息内图片宫格。
 * 1 张按原比例显示 / 2、4 张两列 / 其余张数三列工整宫格。
 * 点击任意一张，通过 OnImageTap 回调图片列表与下标。
 */
public class HTAIImageGridView extends ViewGroup {

    /**
     * Holds its own copy of the bitmap references, so later changes to the caller's list do not
     * change the cells.
     */
    private final List<Bitmap> images = new ArrayList<>();
    private float density;
    private int spacing;
    /**
     * Square cell size for multi-image grids, three of which plus two gaps fill 62% of the bubble
     * width.
     */
    private int side;    // 单格边长
    private int gridW, gridH;
    /**
     * Set by configure; chooses between the single-image path and the cols-based grid path in
     * onMeasure and onLayout.
     */
    private boolean single;
    private int cols;

    @FunctionalInterface
    public interface OnImageTap { void onTap(List<Bitmap> images, int index); }
    private OnImageTap onImageTap;

    public HTAIImageGridView(Context c) { super(c); init(c); }
    public HTAIImageGridView(Context c, android.util.AttributeSet a) { super(c, a); init(c); }

    public void setOnImageTap(OnImageTap l) { this.onImageTap = l; }

    private void init(Context c) {
        density = c.getResources().getDisplayMetrics().density;
        spacing = dp(4);
    }

    /**
     * Replaces all cells and then requests layout. Example with density 2.5 and bubbleWidth 1000:
     * spacing 10, maxImageW 620, side 200; five images give 3 columns and 2 rows, so the grid is
     * 620 x 410.
     */
    public void configure(List<Bitmap> imgs, int bubbleWidth) {
        removeAllViews();
        images.clear();
        if (imgs != null) images.addAll(imgs);
        int n = images.size();
        // An empty or null list gives a 0 x 0 view with no children.
        if (n == 0) { gridH = 0; gridW = 0; requestLayout(); return; }

        // 构建 ImageView
        for (Bitmap bm : images) {
            ImageView iv = new ImageView(getContext());
            iv.setImageBitmap(bm);

            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setClipToOutline(true);
            final float radius = dp(8);
            iv.setOutlineProvider(new ViewOutlineProvider() {
                @Override public void getOutline(View view, android.graphics.Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            // 细描边
            android.graphics.drawable.GradientDrawable border = new android.graphics.drawable.GradientDrawable();
            border.setCornerRadius(dp(8));
            // Keeps the border at least one pixel wide even where 0.5dp would round down to zero.
            border.setStroke(Math.max(1, dp(0.5f)), 0x14000000);
            iv.setForeground(border);

            // Read before addView, so it equals the bitmap's position in images, because
            // removeAllViews emptied the children first.
            final int idx = getChildCount();
            iv.setOnClickListener(v -> {
                if (onImageTap != null) onImageTap.onTap(new ArrayList<>(images), idx);
            });
            addView(iv);
        }

        int maxImageW = (int) (bubbleWidth * 0.62f);
        side = (maxImageW - spacing * 2) / 3;

        if (n == 1) {
            single = true;
            Bitmap bm = images.get(0);
            // Width of two grid cells plus one gap, e.g. 2*200+10 = 410.
            int maxSide = side * 2 + spacing;
            if (bm.getWidth() > 0 && bm.getHeight() > 0) {
                if (bm.getWidth() >= bm.getHeight()) {
                    gridW = Math.min(maxSide, bm.getWidth());
                    // The long cast keeps width*height from overflowing int. Example: an 800x600
                    // bitmap gives gridW 410 and gridH 410*600/800 = 307.
                    gridH = (int)((long) gridW * bm.getHeight() / bm.getWidth());
                } else {
                    gridH = Math.min(maxSide, bm.getHeight());
                    gridW = (int)((long) gridH * bm.getWidth() / bm.getHeight());
                }
            } else { gridW = maxSide; gridH = maxSide; }
        } else {
            single = false;
            // Two or four images use 2 columns (2x1, 2x2); every other count above one uses 3.
            cols = (n == 2 || n == 4) ? 2 : 3;
            // Ceiling division, e.g. 7 images over 3 columns gives 3 rows.
            int rows = (n + cols - 1) / cols;
            gridW = side * cols + spacing * (cols - 1);
            gridH = side * rows + spacing * (rows - 1);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is given an exact size, the whole grid in single mode or one cell otherwise.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            int cw = single ? gridW : side;
            int ch = single ? gridH : side;
            v.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY),
                      MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
        }
        // Reports the size computed in configure and does not read the incoming measure specs.
        setMeasuredDimension(gridW, gridH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (single) {
            if (getChildCount() > 0) getChildAt(0).layout(0, 0, gridW, gridH);
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major placement: with 3 columns and side 200, spacing 10, index 4 sits at row 1,
            // column 1, i.e. (210, 210).
            int row = i / cols;
            int col = i % cols;
            int x = col * (side + spacing);
            int y = row * (side + spacing);
            getChildAt(i).layout(x, y, x + side, y + side);
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 4dp at density 2.5 is 10.
     */
    private int dp(float v) { return (int)(v * density + 0.5f); }
}
