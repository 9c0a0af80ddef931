/*
 * Static helpers for screen measurement, input checks and display formatting, built on the
 * Context's resources and system services. Only the tap throttle keeps state: one static timestamp
 * shared by every caller, so taps on different buttons throttle each other.
 */
package cn.org.bjca.signet.component.core.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import cn.org.bjca.signet.R;

public class CommonUtils {

    /**
     * Epoch milliseconds of the last isClickIntervalElapsed call. Starting at 0 makes the first
     * call pass.
     */
    private static long lastActionTime = 0;


    /**
     * 功能：dp 转 px
     *
     * @param context
     * @param dpValue
     * @return
     */
    public static float dpToPx(Context context, float dpValue) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()
        );
    }


    /**
     * 功能：sp 转 px
     *
     * @param context
     * @param spValue
     * @return
     */
    public static float spToPx(Context context, float spValue) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * 时长格式化
     *
     * @param context
     * @param time
     * @return
     */
    public static String formatDuration(Context context, long time) {
        String tipStr;
        int CONST_HOUR = 3600;
        int CONST_MINUTE = 60;
        // Values are truncated to whole units: 7300 gives 2 hours, 125 gives 2 minutes and 59
        // gives 59 seconds. Exactly 3600 takes this branch, and a negative value falls through to
        // seconds unchanged.
        if (time >= CONST_HOUR) {// 超过60分钟
            long hour = time / CONST_HOUR;
            tipStr = hour + context.getString(R.string.bjca_signet_hour);
        } else if (time >= CONST_MINUTE && time <= CONST_HOUR) {
            long minute = time / CONST_MINUTE;
            tipStr = minute + context.getString(R.string.bjca_signet_minute);
        } else {
            tipStr = time + context.getString(R.string.bjca_signet_second);
        }
        return tipStr;
    }

    /**
     * 功能：防止重复点击，间隔1秒判定
     *
     * @return
     */
    public static boolean isClickIntervalElapsed() {
        long curClickTime = System.currentTimeMillis();
        long elapsedTime = curClickTime - lastActionTime;
        // Rejected calls also move the timestamp. After a pass, calls at 600, 1200 and 2300 ms
        // return false, false, true, because each gap is measured from the previous call.
        lastActionTime = curClickTime;
        return (elapsedTime >= 1000);
    }

    /**
     * 功能：检测指纹设备是否存在
     *
     * @return
     */
    public static boolean isFingerprintAvailable(Context context) {

        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion < Build.VERSION_CODES.M) {
            // 版本小于安卓6，直接返回不存在
            return false;
        } else {
            FingerprintManager fingerprintManager = (FingerprintManager) context
                    .getSystemService(Context.FINGERPRINT_SERVICE);
            // This only checks that the system service exists. It does not check for hardware or
            // enrolled fingerprints.
            return fingerprintManager != null;
        }
    }

    /**
     * 功能：身份证号码格式校验，18位号码同时校验末位校验码
     *
     * @return
     */
    public static boolean isValidIdCard(String text) {
        String IDStr = text;

        // 空值直接判定无效
        if (null == IDStr || "".equals(IDStr)) {
            return false;
        }
        // 号码为15位或18位
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|" +
                "(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        // The 18-character form needs a year of 18xx, 19xx or 20xx and may end in X or x. The
        // 15-character form has a two-digit year. Days 01–31 are accepted for any month.
        boolean matches = text.matches(regularExpression);
        //判断第18位校验值
        if (matches && text.length() == 18) {
            try {
                char[] charArray = text.toCharArray();
                //前十七位加权因子
                int[] factors = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                //这是除以11后，可能产生的11位余数对应的验证码
                String[] verfiyCode = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                int sum = 0;
                for (int i = 0; i < 17; i++) {
                    char k = charArray[i];
                    // A matched string has digits in its first 17 characters, so this parse
                    // succeeds.
                    sum += Integer.parseInt(String.valueOf(k)) * factors[i];
                }
                // Example: a weighted sum of 189 gives 189 % 11 = 2, which maps to "X", so the
                // last character must be X or x.
                int modValue = sum % 11;
                String strVerifyCode = verfiyCode[modValue];

                // Upper-casing both sides lets a trailing lower-case x match.
                matches = strVerifyCode.toUpperCase()
                        .equals(String.valueOf(charArray[17]).toUpperCase());
                if (!matches) {
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                matches = false;
            }
        }
        return matches;
    }

    /**
     * 功能：判断enaCode
     *
     * @param enaCode
     * @return
     */
    public static boolean isEnaCode(String enaCode) {
        // A null argument throws NullPointerException, and the prefix check is case-sensitive.
        return enaCode.startsWith("ENA_");
    }

    /**
     * 功能：获取屏幕高度,单位px
     *
     * @param ctx
     * @return
     */
    public static int getScreenHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 功能：判断6到12位字母数字密码
     *
     * @param value
     * @return
     */
    public static boolean isValidPassword(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        // The whole string must match, so "abc123" passes while "abc12" and "abc12!" fail.
        return value.matches("[0-9a-zA-Z]{6,12}");
    }

    /**
     * 功能：获取屏幕宽度，单位px
     *
     * @param ctx
     * @return
     */
    public static int getScreenWidth(Context ctx) {
        WindowManager wm = (WindowManager) ctx
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * 功能：第4到7位打码，如 138****0000
     * @param src
     * @return
     */
    public static String maskMiddle(String src){
        if (!TextUtils.isEmpty(src)) {
            StringBuilder sb = new StringBuilder(src);
            // 起始位置, 停止位置, 替换的字符串
            sb.replace(3, 7, "****");
            return sb.toString();
        }
        return "";
    }


}
