/*
 * Shows toasts through one shared static Toast, so each new message cancels the one before it
 * instead of queuing behind it.
 */
package cn.org.bjca.baseutillib.networksdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具类。
 */
public class ToastUtil {
    /** 当前展示中的 Toast，避免连续弹出造成堆积。 */
    private static Toast mToast;

    /**
     * 展示短时间 Toast。
     */
    public static void showToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 展示长时间 Toast。
     */
    public static void showLongToast(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Toast 统一展示入口，新 Toast 会取消旧 Toast。
     */
    public static void showToast(Context context, CharSequence text, int duration) {
        // A null context or empty text returns early and leaves any toast already on screen
        // untouched.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }

        if (mToast != null) {
            mToast.cancel();
        }

        // The application context is used so that the static field never keeps an Activity
        // reachable.
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        mToast.show();
    }
}
