/*
 * Pinch-zoom image view. A ScaleGestureDetector, fed from onTouchEvent, multiplies the current
 * scale by each step's factor and passes the result to zoomTo. zoomTo clamps it to the range 1 to
 * 3 and applies it as the view's own scale around the gesture focus.
 */
package com.oa8000.main.chat.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image of the chat picture viewer that can be pinched between scale 1 and 3; zoomTo sets the
 * scale around a focus point.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: with scale 2.8 and a factor of 1.2 the product is 3.36, which zoomTo
                // clamps to 3.
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    public void zoomTo(float newScale, float focusX, float focusY) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        setPivotX(focusX);
        setPivotY(focusY);
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; super still runs so clicks work, and returning true
        // keeps the rest of the gesture coming to this view.
        scaleDetector.onTouchEvent(event);
        super.onTouchEvent(event);
        return true;
    }
}
