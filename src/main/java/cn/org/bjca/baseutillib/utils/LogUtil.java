/*
 * Gates Android logcat output behind a process-wide debug flag and splits long messages into
 * pieces. Every public v/d/i/w/e overload funnels into printSegment, which returns at once when
 * debug is off. Otherwise it substitutes the default tag for an empty tag and the text "null" for
 * a null message, then hands one or more pieces to log. log picks the android.util.Log method that
 * matches the priority. Nothing is printed until setDebug(true) is called, because the flag starts
 * false.
 */
package cn.org.bjca.baseutillib.utils;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtil {
    
    private static final String DEFAULT_TAG = "BJCA_SDK";
    /**
     * Longest substring passed to a single Log call; longer messages are cut into consecutive
     * pieces of this many chars.
     */
    private static final int MAX_SEGMENT_SIZE = 3000;
    /**
     * Volatile so a change made by setDebug on one thread is seen by logging calls on other
     * threads; starts silent.
     */
    private static volatile boolean debug = false;
    
    private LogUtil() {
        // 工具类禁止实例化
    }
    
    public static void setDebug(boolean enable) {
        debug = enable;
    }
    
    public static boolean isDebug() {
        return debug;
    }
    
    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }
    
    public static void v(String tag, String msg) {
        printSegment(Log.VERBOSE, tag, msg, null);
    }
    
    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }
    
    public static void d(String tag, String msg) {
        printSegment(Log.DEBUG, tag, msg, null);
    }
    
    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }
    
    public static void i(String tag, String msg) {
        printSegment(Log.INFO, tag, msg, null);
    }
    
    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }
    
    public static void w(String tag, String msg) {
        printSegment(Log.WARN, tag, msg, null);
    }
    
    public static void e(String msg) {
        e(DEFAULT_TAG, msg, null);
    }
    
    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }
    
    public static void e(String tag, String msg, Throwable throwable) {
        printSegment(Log.ERROR, tag, msg, throwable);
    }
    
    private static void printSegment(int priority, String tag, String msg, Throwable throwable) {
        if (!debug) {
            return;
        }
        String safeTag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        String safeMsg = msg == null ? "null" : msg;
        int msgLength = safeMsg.length();
        if (msgLength <= MAX_SEGMENT_SIZE) {
            log(priority, safeTag, safeMsg, throwable);
            return;
        }
        // Example: a 7000-char message yields pieces [0,3000), [3000,6000) and [6000,7000), since
        // min clamps the last end to the length.
        for (int start = 0; start < msgLength; start += MAX_SEGMENT_SIZE) {
            int end = Math.min(msgLength, start + MAX_SEGMENT_SIZE);
            // The throwable is attached only to the final piece, so its stack trace is printed
            // once, after the whole text.
            Throwable segmentWarn = end == msgLength ? throwable : null;
            log(priority, safeTag, safeMsg.substring(start, end), segmentWarn);
        }
    }
    
    private static void log(int priority, String tag, String msg, Throwable throwable) {
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, msg);
                break;
            case Log.DEBUG:
                Log.d(tag, msg);
                break;
            case Log.INFO:
                Log.i(tag, msg);
                break;
            case Log.WARN:
                Log.w(tag, msg);
                break;
            case Log.ERROR:
                if (throwable != null) {
                    Log.e(tag, msg, throwable);
                } else {
                    Log.e(tag, msg);
                }
                break;
            // The public methods pass only the five levels above, so they never reach this case;
            // any other priority would be logged as info.
            default:
                Log.i(tag, msg);
                break;
        }
    }
}
