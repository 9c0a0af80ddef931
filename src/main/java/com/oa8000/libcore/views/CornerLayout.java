/*
 * LinearLayout that clips its background color and its children to a rounded-rectangle path. The
 * four corner radii come from XML attributes or the setters. A non-zero single radius overrides
 * all four. onLayout caches the size, and dispatchDraw rebuilds the path from it on every draw
 * before the children are drawn.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.oa8000.common.utils.KLog;
import com.oa8000.libcore.R;

/**
 * 自定义圆角布局
 */
public class CornerLayout extends LinearLayout {
    /**
     * Single radius; when it is non-zero in XML, or passed to setRadius, it overwrites all four
     * corner radii.
     */
    private int radius;

    private int leftTopRadius;
    private int rightTopRadius;
    private int leftBottomRadius;
    private int rightBottomRadius;
    private int mBgColor;
    private final int defaultRadius = 0;
    /**
     * Size cached by onLayout; both are zero before the first layout, so the height check in
     * dispatchDraw fails and nothing is clipped.
     */
    private float width;
    private float height;

    public CornerLayout(Context context) {
        this(context, null);
    }

    public CornerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public CornerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerLayoutView);
        radius = a.getDimensionPixelOffset(R.styleable.CornerLayoutView_cl_radius, 0);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.CornerLayoutView_cl_left_top_radius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.CornerLayoutView_cl_right_top_radius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.CornerLayoutView_cl_right_bottom_radius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.CornerLayoutView_cl_left_bottom_radius, defaultRadius);
        // Defaults to the transparent color resource; it is painted only inside the clip in
        // dispatchDraw.
        mBgColor = a.getColor(R.styleable.CornerLayoutView_cl_bg_color, ContextCompat.getColor(getContext(), R.color.transparent));

        // A non-zero cl_radius wins over the per-corner attributes: cl_radius 8dp with
        // cl_left_top_radius 20dp gives every corner 8dp.
        if (radius != defaultRadius) {
            leftTopRadius = radius;
            rightTopRadius = radius;
            rightBottomRadius = radius;
            leftBottomRadius = radius;
        }
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        KLog.d("zzc", "onLayout() " + width + " radius="+radius);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Clipping happens only when the corners fit. Width must be at least the larger left
        // radius plus the larger right one. Height must be strictly more than the larger top
        // radius plus the larger bottom one. With 10 on every corner that means width >= 20 and
        // height > 20. Otherwise the children draw unclipped and no background is painted.
        int minTop = Math.max(leftTopRadius, rightTopRadius);
        int minBottom = Math.max(leftBottomRadius, rightBottomRadius);
        int minContent = minTop + minBottom;
        int minLeft = Math.max(leftTopRadius, leftBottomRadius);
        int minRight = Math.max(rightTopRadius, rightBottomRadius);
        int minWidth = minLeft + minRight;

        if (width >= minWidth && height > minContent) {
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve whose control point is the box corner, which gives a rounded curve
            // rather than an exact circular arc.
            Path path = new Path();

            //起点
            path.moveTo(leftTopRadius, 0);

            //正画线
            path.lineTo(width - rightTopRadius, 0);
            path.quadTo(width, 0, width, rightTopRadius);
            path.lineTo((width), height - rightBottomRadius);
            path.quadTo(width, height, width - rightBottomRadius, height);
            path.lineTo(leftBottomRadius, height);

            //反向画线
            path.quadTo(0, height, 0, height - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);

            //裁剪画布
            canvas.clipPath(path);
            // The clip is set before this fill and before super.dispatchDraw, so the background
            // and every child are cut to the rounded shape.
            canvas.drawColor(mBgColor);
        }
        KLog.d("zzc", "dispatchDraw() " + width + " radius="+radius);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        KLog.d("zzc", "onDraw() " + width);
        super.onDraw(canvas);
    }

    /**
     * Only asks for a redraw; the new radii are checked against the cached size on the next draw.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        // 屏蔽原有的四个圆角属性
        leftTopRadius = radius;
        rightTopRadius = radius;
        leftBottomRadius = radius;
        rightBottomRadius = radius;
        invalidate();
    }

    /**
     * Argument order is top-left, top-right, bottom-left, bottom-right; the single radius field
     * keeps its old value.
     */
    public void setRadius(int lt, int rt, int lb, int rb) {
        this.leftTopRadius = lt;
        this.rightTopRadius = rt;
        this.leftBottomRadius = lb;
        this.rightBottomRadius = rb;
        invalidate();
    }
}
