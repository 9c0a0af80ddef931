/*
 * Forwards error logs to KLog; one-argument calls are tagged LoggerUtil, the class that calls
 * KLog.
 */
package com.oa8000.common.utils;

/**
 * 日志输出
 */
public final class LoggerUtil {

    private LoggerUtil() {
    }

    public static void e(Object msg) {
        KLog.e(msg);
    }

    public static void e(String tag, Object msg) {
        KLog.e(tag, msg);
    }
}
