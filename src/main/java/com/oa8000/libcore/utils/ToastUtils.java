/*
 * Shows toasts through one shared Toast field: each new toast cancels the previous one, so rapid
 * calls replace rather than queue. Every public method ends in show; the Safe variants first post
 * to a Handler on the main looper.
 */
package com.oa8000.libcore.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.oa8000.common.utils.Utils;

/**
 * Toasts on the application context. The Safe variants may be called from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(int resId) {
        showShort(Utils.getContext().getText(resId));
    }

    /**
     * The text format with args put in (String.format).
     */
    public static void showShort(String format, Object... args) {
        // A single String argument resolves to showShort(CharSequence), not this overload, so only
        // calls with format arguments go through String.format.
        showShort(String.format(format, args));
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void showLong(int resId) {
        showLong(Utils.getContext().getText(resId));
    }

    public static void showShortSafe(final CharSequence text) {
        MAIN.post(() -> showShort(text));
    }

    public static void showShortSafe(final int resId) {
        MAIN.post(() -> showShort(resId));
    }

    public static void showLongSafe(final CharSequence text) {
        MAIN.post(() -> showLong(text));
    }

    /**
     * A short toast in the middle of the screen.
     */
    public static void showCustomViewShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT, true);
    }

    private static void show(CharSequence text, int duration, boolean center) {
        // Null or empty text shows nothing and leaves any current toast showing.
        if (text == null || text.length() == 0) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(Utils.getContext(), text, duration);
        if (center) {
            // Centered with no offset; otherwise the toast keeps its default position.
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }
}
