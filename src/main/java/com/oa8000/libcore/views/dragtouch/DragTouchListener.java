/*
 * Moves the touched view with the finger, using the system touch slop to tell a tap from a drag.
 * Raw screen coordinates track the finger between moves. While two fingers are down, moves instead
 * scale the effect view by the ratio of finger distances, clamped between minScale and 1. On
 * release, an unmoved gesture is reported as a click. A moved one is reported, to the
 * OnDraggableClickListener kind, as the view's final left and top. slide reports the vertical
 * shift measured from the top saved by initPreOnDraw.
 */
package com.oa8000.libcore.views.dragtouch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener that drags a view (or the effect view given) with the finger and reports a tap
 * as a single click. With two-finger zoom enabled, a pinch scales the effect view between
 * minScale and 1.
 */
public class DragTouchListener implements View.OnTouchListener {

    /**
     * Both methods have defaults, so a listener overrides only the ones it needs.
     */
    public interface DragListener {
        default void onSingleClick(View view) {
        }

        default void slide(View view, int slideOffset) {
        }
    }

    /**
     * Supplied through the third constructor; after a drag it receives the final position rather
     * than slide updates.
     */
    public interface OnDraggableClickListener {
        void onDragged(View v, int left, int top);

        void onClick(View v);
    }

    private final View dragView;
    private View effectView;
    private float minScale = 1f;
    private DragListener dragListener;
    private OnDraggableClickListener draggableClickListener;
    private boolean touchTwoZoomEnable = true;
    /**
     * A startDistance of 0 means no pinch has started since the last release.
     */
    private float downX, downY, lastX, lastY, startDistance, startScale = 1f;
    private boolean moved;
    /**
     * Holds the top saved by initPreOnDraw, and stays 0 until that method is called.
     */
    private int preTop;

    public DragTouchListener(View dragView, DragListener listener) {
        this(dragView, 1f, listener);
    }

    public DragTouchListener(View dragView, float minScale, DragListener listener) {
        this.dragView = dragView;
        this.effectView = dragView;
        this.minScale = minScale;
        this.dragListener = listener;
    }

    public DragTouchListener(View dragView, OnDraggableClickListener listener) {
        this.dragView = dragView;
        this.effectView = dragView;
        this.draggableClickListener = listener;
    }

    public void setTouchTwoZoomEnable(boolean enable) {
        this.touchTwoZoomEnable = enable;
    }

    public void setEffectView(View effectView) {
        this.effectView = effectView;
    }

    /** Remembers the view's present place, which a slide is measured from. */
    public void initPreOnDraw() {
        // Call after the view has been laid out so that getTop holds its real place.
        preTop = dragView.getTop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because the view moves under the finger, and
                // view-relative values would shift with each translation.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchTwoZoomEnable && event.getPointerCount() == 2) {
                    // Stores the starting finger distance and the current scale, so later moves
                    // scale relative to the start of the pinch.
                    startDistance = distance(event);
                    startScale = effectView.getScaleX();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left may not be the one lastX followed, so its next move only takes
                // its place.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchTwoZoomEnable && event.getPointerCount() == 2 && startDistance > 0) {
                    // Example: startScale 1, a starting distance of 200 and a current distance of
                    // 100, with minScale 0.5, give 0.5; spreading the fingers wider than at the
                    // start caps the scale at 1. Setting moved keeps the release from counting as
                    // a click.
                    float scale = Math.max(minScale, Math.min(1f, startScale * distance(event) / startDistance));
                    effectView.setScaleX(scale);
                    effectView.setScaleY(scale);
                    moved = true;
                    break;
                }
                // NaN comes from ACTION_POINTER_UP; this move only re-bases lastX and lastY, so
                // the view does not jump.
                if (Float.isNaN(lastX)) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                }
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Once the finger has passed the slop from the down point, the drag stays on, so
                // later moves smaller than the slop still move the view.
                if (moved || Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop) {
                    moved = true;
                    v.setTranslationX(v.getTranslationX() + dx);
                    v.setTranslationY(v.getTranslationY() + dy);
                    if (dragListener != null) {
                        // The offset is the visual top minus preTop; for example, top 300,
                        // translationY -50 and preTop 300 give -50.
                        dragListener.slide(v, (int) (v.getTop() + v.getTranslationY()) - preTop);
                    }
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Clears the pinch start so the next gesture begins without one.
                startDistance = 0;
                if (!moved) {
                    if (dragListener != null) {
                        dragListener.onSingleClick(v);
                    }
                    if (draggableClickListener != null) {
                        draggableClickListener.onClick(v);
                    }
                } else if (draggableClickListener != null) {
                    // Reports the visual position, which is the layout position plus the
                    // translation; the view's layout position itself is unchanged.
                    draggableClickListener.onDragged(v, (int) (v.getLeft() + v.getTranslationX()),
                            (int) (v.getTop() + v.getTranslationY()));
                }
                break;
            default:
                break;
        }
        // Consumes every event so this listener receives the whole gesture, including the moves
        // and the up.
        return true;
    }

    private static float distance(MotionEvent event) {
        // Pointer indices 0 and 1 are the first two fingers still down.
        float x = event.getX(0) - event.getX(1), y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
