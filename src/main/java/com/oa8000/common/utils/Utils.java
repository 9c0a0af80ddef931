/*
 * Keeps one process-wide application context, stored by init and handed out by getContext, and
 * separately reaches the running Application by reflection on the platform's ActivityThread, which
 * needs no init. getContext throws until init has run, so init has to be called before any caller
 * asks for the context.
 */
package com.oa8000.common.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

public final class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
        // Throwing here also stops construction through reflection; the class is only meant for
        // its static members.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        // Reached whenever init has not yet run, so the caller gets an exception rather than a
        // null context.
        throw new NullPointerException("should be initialized in application");
    }

    public static Application getApplication() {
        Application application = null;
        try {
            // 通过反射从 ActivityThread 取得当前 Application
            @SuppressLint("PrivateApi") Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so the receiver passed to invoke is ignored.
            Object activityThread  = activityThreadClass.getMethod("currentActivityThread").invoke(activityThreadClass);
            Field declaredField = activityThread.getClass().getDeclaredField("mInitialApplication");
            declaredField.setAccessible(true);
            Object application1 = declaredField.get(activityThread);
            application = ((Application) application1);
        } catch (InvocationTargetException | NoSuchMethodException | IllegalAccessException | NoSuchFieldException |
                 ClassNotFoundException e) {
        }
        // Stays null when any reflective step fails, because each listed exception is caught and
        // dropped.
        return application;
    }
}
