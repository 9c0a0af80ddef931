package com.oa8000.libcore.common;

/**
 * Tells a screen that the user pressed the home key (short or long), locked the screen, or that
 * a phone call came in.
 */
public class HomeWatcher {

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();

        void onLockPressed();

        void onTellPhoneCallIn();
    }
}
