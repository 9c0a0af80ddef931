/*
 * Estimates the physical screen size of an Activity's display in inches by dividing real pixel
 * dimensions by the display's reported x and y dpi. It treats the screen as a tablet layout when
 * the diagonal reaches 6 inches and the configuration's size class is at least LARGE. Real pixel
 * size comes from getHeight/getWidth below HONEYCOMB_MR2, from reflective getRawHeight/getRawWidth
 * at exactly that level, and from reflective getRealSize above it.
 */
package cn.org.bjca.signet.component.keyboard.obf;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.lang.reflect.Method;

public class ScreenUtils2 {

    public static float getPhysicalHeightInches(Activity mainActivity){
        return (float) getRealHeight(mainActivity) / getYDpi(mainActivity);
    }

    /**
     * Masks screenLayout down to its size bits, so LARGE and XLARGE pass while SMALL, NORMAL and
     * UNDEFINED fail.
     */
    public static boolean isLargeScreenLayout(Context context){
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    public static float getYDpi(Activity mainActivity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.ydpi;
    }

    public static int getRealHeight(Activity mainActivity){
        int realHeight = 0;
        Display defaultDisplay = (mainActivity).getWindowManager().getDefaultDisplay();

    	int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.HONEYCOMB_MR2){
            realHeight = defaultDisplay.getHeight();
        }else if (sdkVersion == Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Any reflection failure is swallowed and leaves realHeight at 0, which makes the
            // physical height, and its share of the diagonal, 0.
            try {
                Method mtd = Display.class.getMethod("getRawHeight");
                realHeight = (Integer) mtd.invoke(defaultDisplay);
            } catch (Exception e) {}
        }else {
            Point point = new Point();
            try {
                Method mtd = Display.class.getMethod("getRealSize", Point.class);
                mtd.invoke(defaultDisplay, point);
                realHeight = point.y;
            } catch (Exception e) {}
        }
        return  realHeight;
    }
    public static int getRealWidth(Activity mainActivity){
        int realWidhth = 0;
        Display defaultDisplay = (mainActivity).getWindowManager().getDefaultDisplay();

        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion < Build.VERSION_CODES.HONEYCOMB_MR2){
            realWidhth = defaultDisplay.getWidth();
        }else if (sdkVersion == Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Same fallback as getRealHeight: a failed reflective call yields a width of 0.
            try {
                Method mtd = Display.class.getMethod("getRawWidth");
                realWidhth = (Integer) mtd.invoke(defaultDisplay);
            } catch (Exception e) {}
        }else {
            Point point = new Point();
            try {
                Method mtd = Display.class.getMethod("getRealSize", Point.class);
                mtd.invoke(defaultDisplay, point);
                realWidhth = point.x;
            } catch (Exception e) {}
        }
        return  realWidhth;
    }
    /**
     * Worked example: 1080 x 1920 pixels at 400 dpi on both axes gives 2.7 and 4.8 inches, and
     * sqrt(7.29 + 23.04) ≈ 5.51 inches.
     */
    public static float getScreenDiagonalInches(Activity mainActivity){
        return (float) Math.sqrt(Math.pow(getPhysicalWidthInches(mainActivity), 2) +
                Math.pow(getPhysicalHeightInches(mainActivity), 2));
    }
    public static float getPhysicalWidthInches(Activity mainActivity){
        int realWidhth = getRealWidth(mainActivity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return  (float) realWidhth / getXDpi(mainActivity);
    }
    public static float getXDpi(Activity mainActivity){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.xdpi;
    }
    public static boolean isTablet(Activity mainActivity){
        float diagonalInches = getScreenDiagonalInches(mainActivity);
        // The threshold is inclusive: the 5.51-inch example above is not a tablet, while a
        // diagonal of exactly 6.0 is.
        if(diagonalInches >= 6.0f){
            return true;
        }
        return false;
    }
    /**
     * Both tests must pass. KeyBoardBaseCallBack.jump uses this to choose between the full and
     * number keyboards for NORMAL.
     */
    public static boolean isTabletLayout(Activity mainActivity){
        return  isTablet(mainActivity) && isLargeScreenLayout(mainActivity);
    }
}
