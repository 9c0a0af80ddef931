/*
 * Keeps one global-layout listener per activity on its decor view. Each layout pass measures how
 * much of the root view lies below the visible window frame and reports that as the keyboard
 * height, only when the value changes. Registering replaces any earlier listener for the same
 * activity, and unregistering detaches it from the view tree.
 */
package com.oa8000.libcore.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Tells a screen the height of the soft keyboard (0 when it closes), measured from the part of
 * the window the keyboard covers.
 */
public class Keyboard1Utils {

    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> LISTENERS = new WeakHashMap<>();

    public interface OnKeyboardHeightListener {
        void onKeyboardHeightChanged(int height);
    }

    private Keyboard1Utils() {
    }

    public static void registerKeyboardHeightListener(Activity activity, OnKeyboardHeightListener listener) {
        unregisterKeyboardHeightListener(activity);
        final View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at -1 so the first layout pass always reports, even a height of 0.
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                // Example: root height 2400 and visible bottom 1500 give 900, above 2400 / 5 =
                // 480, so 900 is reported.
                int covered = decorView.getRootView().getHeight() - rect.bottom;
                // Less than a fifth of the screen is the navigation bar, not a keyboard.
                int height = covered > decorView.getRootView().getHeight() / 5 ? covered : 0;
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        LISTENERS.put(activity, layoutListener);
    }

    /**
     * Does nothing when the activity has no registered listener.
     */
    public static void unregisterKeyboardHeightListener(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = LISTENERS.remove(activity);
        if (layoutListener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
