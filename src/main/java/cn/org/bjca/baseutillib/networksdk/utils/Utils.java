/*
 * Measures the default display's width in pixels through the window service; BjcaDialog uses this
 * value to size itself as a fraction of the screen.
 */
package cn.org.bjca.baseutillib.networksdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 通用展示辅助方法。
 */
public class Utils {
    /**
     * 获取设备当前可用屏幕宽度，单位为像素。
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
