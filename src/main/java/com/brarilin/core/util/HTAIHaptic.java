package com.brarilin.core.util;

import android.view.HapticFeedbackConstants;
import android.view.View;

/**
 * Short haptic ticks for taps and long presses; the view's own haptic setting applies.
 */
public final class HTAIHaptic {

    private HTAIHaptic() {
    }

    public static void light(View view) {
        if (view != null) view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
    }

    public static void medium(View view) {
        if (view != null) view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
}
