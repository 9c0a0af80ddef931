/*
 * Converts dp to pixels and reads device facts used for layout: a maker class from
 * Build.MANUFACTURER, and the navigation bar's presence and height from framework resources looked
 * up by name.
 */
package cn.org.bjca.signet.component.seal.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

public class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 1 for Huawei/Honor, 2 for Xiaomi, 3 for any other maker; only makers of type 3 lose the
     * navigation bar's height from the usable width in landscape.
     */
    public static int getDeviceType() {
        // A null maker becomes empty and yields 3; upper-casing lets mixed-case names match.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        if (maker.contains("HUAWEI") || maker.contains("HONOR")) {
            return 1;
        }
        if (maker.contains("XIAOMI")) {
            return 2;
        }
        return 3;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier gives 0 when the framework lacks the resource, so the result is then
        // false.
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Absent dimension gives 0 px.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
