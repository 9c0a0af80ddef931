/*
 * Writes SDK log lines to Android's log under one tag, filtered by a process-wide level. Each of
 * e, w, i and d prints only when the level is at or above its own. Messages with arguments are
 * formatted with String.format in the US locale, and the raw pattern is printed if formatting
 * fails.
 */
package com.brarilin.core.util;

import android.util.Log;

import java.util.Locale;

/**
 * SDK log with levels: 0 off, 1 error, 2 warn, 3 info, 4 debug. Messages may be
 * {@link String#format} patterns followed by their arguments.
 */
public final class HTAILog {
    public static final int LEVEL_OFF = 0;
    public static final int LEVEL_ERROR = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_DEBUG = 4;

    private static final String TAG = "HTAIKit";
    /**
     * volatile so a level set on one thread is seen by log calls on others; it starts off, so
     * nothing prints until a level is set.
     */
    private static volatile int level = LEVEL_OFF;

    private HTAILog() {
    }

    public static void setLevel(int l) {
        // Clamps to the 0..4 range; for example 7 becomes 4 and -1 becomes 0.
        level = Math.max(LEVEL_OFF, Math.min(LEVEL_DEBUG, l));
    }

    public static int getLevel() {
        return level;
    }

    /** On means the debug level, off means no output. */
    public static void setEnabled(boolean enabled) {
        level = enabled ? LEVEL_DEBUG : LEVEL_OFF;
    }

    public static boolean isEnabled() {
        return level > LEVEL_OFF;
    }

    public static void e(String msg, Object... args) {
        if (level >= LEVEL_ERROR) Log.e(TAG, format(msg, args));
    }

    public static void w(String msg, Object... args) {
        if (level >= LEVEL_WARN) Log.w(TAG, format(msg, args));
    }

    public static void i(String msg, Object... args) {
        if (level >= LEVEL_INFO) Log.i(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        if (level >= LEVEL_DEBUG) Log.d(TAG, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "null";
        // Without arguments the message is returned as it is, so a literal % in it is not parsed
        // as a format.
        if (args == null || args.length == 0) return msg;
        try {
            return String.format(Locale.US, msg, args);
        } catch (Exception e) {
            return msg;
        }
    }
}
