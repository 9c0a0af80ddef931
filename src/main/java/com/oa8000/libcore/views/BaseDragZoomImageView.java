/*
 * Zooms and pans by changing the view's own scale and translation properties. The
 * ScaleGestureDetector sees every touch event first and updates scale. onTouchEvent then tracks
 * whether the gesture moved, so it can tell a tap (performClick) from a drag, and moves the view
 * under one finger, but only while it is zoomed in.
 */
package com.oa8000.libcore.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that two fingers zoom, between the scale levels given, and one finger then drags.
 */
public class BaseDragZoomImageView extends AppCompatImageView {
    private float minScale = 1f, maxScale = 3f, scale = 1f;
    private float lastX, lastY;
    private boolean moved;
    private final ScaleGestureDetector detector;

    public BaseDragZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is multiplied in and then clamped: at scale 2.8 a factor of 1.2 gives
                // 3.36, which becomes 3 with the default maxScale.
                scale = Math.max(minScale, Math.min(maxScale, scale * d.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    /**
     * New limits apply from the next pinch; the current scale is not clamped again here.
     */
    public void setScaleLevel(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            moved = false;
        } else if (event.getPointerCount() > 1 || event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getRawX() - lastX) + Math.abs(event.getRawY() - lastY) > 2) {
            moved = true;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved) {
            performClick();
        }
        if (event.getPointerCount() == 1) {
            // lastX is NaN after any multi-finger event, so the first one-finger move after a
            // pinch only records its position instead of jumping by the distance since the pinch.
            if (event.getAction() == MotionEvent.ACTION_MOVE && scale > 1f && !Float.isNaN(lastX)) {
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
        } else {
            // Only lastX is marked, because the check above reads lastX alone.
            lastX = Float.NaN;
        }
        return true;
    }
}
