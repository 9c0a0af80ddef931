/*
 * Static helpers for screen metrics, dp/px conversion, status-bar height, system-property lookup,
 * status-bar styling and hiding the soft keyboard. Every method reads what it needs from the
 * passed Context or Activity and keeps no state between calls. getStatusHeight relies on
 * isHarmonyOs, dip2px and getObjectIntValue, and getHarmonyVersion goes through the private
 * getProp reflection lookup.
 */
package com.brarilin.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Method;

/**
 * 屏幕适配的类
 */
public class ScreenUtils {

    private ScreenUtils() {
        // Throwing here means even a reflective call to the private constructor fails, so the
        // class is only ever used through its static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // getMetrics reports the area available to the app, which can exclude system decorations
        // such as a navigation bar; the getReal variants below report the whole display.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取真实高度
     */
    public static int getScreenRealHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes system decoration areas, so on a device with an on-screen
        // navigation bar this height is larger than getScreenHeight's.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取真实宽度
     */
    public static int getScreenRealWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取通知栏高度，取不到时按 30dp 计算
     */
    public static int getStatusHeight(Context context) {
        // -1 marks "not found"; any value at or below zero ends up at the 30dp fallback below.
        int statusHeight = -1;
        if (isHarmonyOs()) {
            // When isHarmonyOs is true the height is fixed at 40dp (120px at density 3), and no
            // resource lookup happens.
            statusHeight = (int) ScreenUtils.dip2px(context, 40);
        } else {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                // The reflected field holds a resource id, which is turned into text and back into
                // an int through getObjectIntValue. Any failure on this path, such as a missing
                // class, field or resource, is swallowed and leaves -1.
                int height = getObjectIntValue(clazz.getField("status_bar_height").get(object).toString());
                statusHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {

            }
        }
        if (statusHeight <= 0) {
            // Fallback of 30dp, e.g. 90px at density 3.
            statusHeight = (int) ScreenUtils.dip2px(context, 30);
        }
        return statusHeight;
    }

    /**
     * 将值转成int
     */
    public static int getObjectIntValue(Object obj) {
        // Converts loosely typed values to int without throwing. Null and "" give 0. A decimal
        // string such as "12.7" fails parseInt and falls back to parseDouble, which truncates it
        // to 12. Numbers are truncated by intValue. Any other type fails the Integer cast, is
        // caught and yields 0.
        if (obj == null) {
            return 0;
        }
        int val = 0;
        try {
            if (obj instanceof String) {
                if (obj.equals("")) {
                    return 0;
                }
                try {
                    val = Integer.parseInt((String) obj);
                } catch (NumberFormatException ee) {
                    // A string that is not numeric at all throws here too; the outer block catches
                    // it and 0 is returned.
                    val = (int) Double.parseDouble((String) obj);
                }
            } else if (obj instanceof Number) {
                val = ((Number) obj).intValue();
            } else {
                val = (Integer) obj;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }


    /**
     * 判断是否是鸿蒙系统
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // getOsBrand is invoked as a static method; the class object is passed only as the
            // ignored receiver.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // Any failure, including the class not existing on the device or a null brand, is
            // caught as Throwable and reported as false.
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return false;
    }


    /**
     * 获取鸿蒙版本
     */
    public static String getHarmonyVersion() {
        // Returns an empty string when the property is unset or cannot be read.
        return getProp("hw_sc.build.platform.version", "");
    }

    /**
     * 根据key，获取系统相关属性
     */
    private static String getProp(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            // SystemProperties is reached by reflection because it is not public API. get(String)
            // returns an empty string for an unknown key, which the check below maps back to
            // defaultValue.
            Method get = c.getDeclaredMethod("get", String.class);
            value = (String) (get.invoke(c, key));
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * px转dp
     */
    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px: 44px at density 2.75 gives 16dp. The result is an unrounded float.
        return (pxValue / scale);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static float dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Multiplies by the display density, e.g. 16dp at density 2.75 gives 44.0px; callers that
        // cast to int truncate toward zero.
        return (dpValue * scale);
    }

    /**
     * 设置全屏显示顶部的statusbar
     *
     * @param isBlack 为 true 时使用浅色状态栏样式（深色图标）
     */
    public static void setTransparentStateBar(Activity activity, boolean isBlack) {
        // On versions below Lollipop the call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set,
            // otherwise the setStatusBarColor call below has no effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw under the status bar with
            // stable insets; LIGHT_STATUS_BAR switches the bar icons to a dark tint for light
            // backgrounds.
            activity.getWindow().getDecorView().setSystemUiVisibility(isBlack
                    ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);   //设置状态bar背景为透明
        }
    }


    /**
     * 关闭软键盘
     */
    public static void closeKeybord(Context mContext) {
        // mContext must be an Activity, because the window token is taken from its decor view; any
        // other Context fails the cast below.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(((Activity) mContext).getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
