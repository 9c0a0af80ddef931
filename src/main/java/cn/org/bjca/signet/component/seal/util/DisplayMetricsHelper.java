/*
 * Converts pixels to dp by dividing by density, unrounded: 30 px at density 2 gives 15.0.
 */
package cn.org.bjca.signet.component.seal.util;

import android.content.Context;

public class DisplayMetricsHelper {

    public static float pxToDip(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
