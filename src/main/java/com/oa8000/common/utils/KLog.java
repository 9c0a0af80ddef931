/*
 * Thin wrapper over android.util.Log with one overload pair for each level. The single-argument
 * forms use the calling class's simple name as tag. The tag forms join their messages with spaces
 * and expand throwables to stack traces, and json pretty-prints before logging at debug level.
 */
package com.oa8000.common.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志工具：单参数时以调用处的类名为 tag。
 */
public final class KLog {

    private static final String DEFAULT_TAG = "KLog";

    private KLog() {
    }

    /**
     * A call with only a string, such as d("x"), binds here rather than to the tag overload, so
     * the string is the message and not the tag.
     */
    public static void d(Object msg) {
        log(Log.DEBUG, callerTag(), msg);
    }

    public static void d(String tag, Object... msg) {
        log(Log.DEBUG, tag, join(msg));
    }

    public static void i(Object msg) {
        log(Log.INFO, callerTag(), msg);
    }

    public static void i(String tag, Object... msg) {
        log(Log.INFO, tag, join(msg));
    }

    public static void w(Object msg) {
        log(Log.WARN, callerTag(), msg);
    }

    public static void w(String tag, Object... msg) {
        log(Log.WARN, tag, join(msg));
    }

    public static void e(Object msg) {
        log(Log.ERROR, callerTag(), msg);
    }

    public static void e(String tag, Object... msg) {
        log(Log.ERROR, tag, join(msg));
    }

    /**
     * 格式化输出 JSON
     */
    public static void json(String tag, String json) {
        String text = json;
        try {
            String s = json == null ? "" : json.trim();
            if (s.startsWith("{")) {
                // Indented by 2 spaces; text that fails to parse is logged unchanged.
                text = new JSONObject(s).toString(2);
            } else if (s.startsWith("[")) {
                text = new JSONArray(s).toString(2);
            }
        } catch (Exception e) {
            text = json;
        }
        log(Log.DEBUG, tag, text);
    }

    private static String join(Object[] msg) {
        if (msg == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            // Throwables become full stack traces, and null elements print as null.
            sb.append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return sb.toString();
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Index 0 is callerTag and index 1 the public level method, so index 2 is its caller. When
        // the caller is LoggerUtil.e the tag is LoggerUtil, and nested classes keep their $
        // suffix, as in Outer$Inner.
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        return DEFAULT_TAG;
    }

    private static void log(int priority, String tag, Object msg) {
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
