package com.oa8000.libcore.utils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Drops repeated taps: a second tap on the same target within 500 ms is reported as locked.
 */
public class SingleClickSync {

    private static final long INTERVAL = 500;
    private static final Map<Object, Long> LAST_CLICKS = new WeakHashMap<>();
    private static long lastClickTime;

    private SingleClickSync() {
    }

    /**
     * True when target was tapped less than 500 ms ago; the caller then ignores this tap.
     */
    public static synchronized boolean clickLock(Object target) {
        long now = System.currentTimeMillis();
        Long last = LAST_CLICKS.get(target);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST_CLICKS.put(target, now);
        return false;
    }

    /**
     * True when any call to this came less than 500 ms ago.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
