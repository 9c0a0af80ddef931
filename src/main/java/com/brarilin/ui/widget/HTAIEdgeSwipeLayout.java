/*
 * Container that detects a rightward drag starting at its left edge and reports its start,
 * progress and end to a listener. onLayout computes a vertical band: the whole height before
 * Android 10, otherwise a centered strip of at most 200dp that is also declared as a system
 * gesture exclusion rect. onInterceptTouchEvent claims the gesture once a move that began in the
 * edge and band is clearly horizontal. onTouchEvent then turns the following moves into clamped
 * progress and the final lift into a velocity. Without a listener, touches pass through.
 */
package com.brarilin.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 左边缘右滑手势层：
 * <ul>
 *   <li>Android 10+：用 {@link #setSystemGestureExclusionRects} 把屏幕左边
 *       20dp 声明为排除区；纵向范围收敛在中段（最多 200dp）。</li>
 *   <li>所有版本：在 {@link #onInterceptTouchEvent} 里判定水平右滑并拦截事件。</li>
 * </ul>
 * 仅在 {@link #setOnEdgeSwipeListener} 设置后生效，null 时为纯透传容器。
 */
public class HTAIEdgeSwipeLayout extends LinearLayout {

    public interface OnEdgeSwipeListener {
        void onEdgeSwipeStart();
        void onEdgeSwipeProgress(float progress);
        void onEdgeSwipeEnd(float progress, float velocity);
    }

    // 左边缘可触发右滑的宽度
    private static final float EDGE_DP = 20f;

    /**
     * Width that counts as progress 1. It defaults to 1px, so until it is set, any rightward move
     * of a pixel or more reports full progress.
     */
    private int referenceWidthPx = 1;
    private OnEdgeSwipeListener listener;

    private float edgePx;
    private int touchSlop;

    private boolean dragging;
    private float downX, downY, lastX;
    private long lastTime;
    /**
     * Vertical limits within which the down event must land; onLayout recomputes them.
     */
    private int bandTop = 0, bandBottom = Integer.MAX_VALUE;

    public HTAIEdgeSwipeLayout(Context context) {
        this(context, null);
    }

    public HTAIEdgeSwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        edgePx = EDGE_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnEdgeSwipeListener(OnEdgeSwipeListener l) {
        listener = l;
        // Forces a layout pass so onLayout recomputes the band and exclusion rects for the new
        // listener state.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // 老版本区域覆盖整层
            bandTop = 0;
            bandBottom = Integer.MAX_VALUE;
            return;
        }
        if (listener == null) {
            bandTop = 0;
            // With bandBottom below bandTop, no touch can fall inside the band; intercepting is
            // skipped anyway because listener is null.
            bandBottom = -1; // 没监听时不拦
            setSystemGestureExclusionRects(Collections.emptyList());
            return;
        }
        int h = getHeight();
        // Before the first real layout, the previous band values are kept.
        if (h <= 0) return;

        // 只取中段最多 200dp 作为系统手势排除区
        float density = getResources().getDisplayMetrics().density;
        int bandH = Math.min(h, (int) (200f * density));
        // Centers the band: h=2000px at density 3 gives bandH=600, bandTop=700 and
        // bandBottom=1300.
        bandTop = Math.max(0, (h - bandH) / 2);
        bandBottom = bandTop + bandH;

        List<Rect> rects = new ArrayList<>();
        rects.add(new Rect(0, bandTop, (int) edgePx, bandBottom));
        setSystemGestureExclusionRects(rects);
    }

    public void setReferenceWidthPx(int referenceWidthPx) {
        // Clamped to at least 1 so the progress division never divides by zero.
        this.referenceWidthPx = Math.max(1, referenceWidthPx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (listener == null) return super.onInterceptTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Only a down event within edgePx of the left edge and inside the band can start a
                // drag.
                if (downX > edgePx) break;
                if (downY < bandTop || downY > bandBottom) break;
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                // The move must exceed the touch slop to the right and be more horizontal than
                // vertical. With a slop of 24, dx=30 and dy=10 starts a drag, but dx=30 and dy=40
                // does not.
                if (dx > touchSlop && dx > Math.abs(dy)) {
                    dragging = true;
                    lastX = event.getX();
                    lastTime = event.getEventTime();
                    listener.onEdgeSwipeStart();
                    // Returning true takes the rest of the gesture from the children, which
                    // receive a cancel, and routes later events to onTouchEvent.
                    return true;
                }
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 只处理由 onInterceptTouchEvent 拉起的拖动
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        // Measured from the original down point, not from where interception happened; e.g. 540px
        // moved with a 1080px reference gives 0.5.
        float progress = Math.max(0f, Math.min(1f, (event.getX() - downX) / referenceWidthPx));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                listener.onEdgeSwipeProgress(progress);
                lastX = event.getX();
                lastTime = event.getEventTime();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                dragging = false;
                float dtMs = Math.max(1f, event.getEventTime() - lastTime);
                // Velocity in px/s over the last step only, e.g. 30px in 10ms gives 3000. dtMs is
                // at least 1, so equal timestamps cannot divide by zero.
                float velocity = (event.getX() - lastX) / dtMs * 1000f;
                listener.onEdgeSwipeEnd(progress, velocity);
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
