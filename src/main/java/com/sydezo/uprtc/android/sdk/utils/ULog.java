/*
 * Each method forwards to the android.util.Log call of the same level only while isLog is true.
 */
package com.sydezo.uprtc.android.sdk.utils;

import android.util.Log;

/**
 * SDK log, switched by {@link com.sydezo.uprtc.android.sdk.UPRTCClient#logEnable(boolean)}.
 */
public class ULog {
    /**
     * Defaults to true and is not volatile, so a change made on another thread may not be seen at
     * once.
     */
    public static boolean isLog = true;

    public static void d(String tag, String msg) {
        if (isLog) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isLog) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLog) Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isLog) Log.e(tag, msg);
    }
}
