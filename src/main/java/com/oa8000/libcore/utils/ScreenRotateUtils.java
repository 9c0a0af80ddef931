/*
 * A single instance listens to the orientation sensor between start and stop and asks the started
 * activity for portrait, landscape or reverse landscape. The sensor callback and toggleRotate both
 * go through setLandscape, which records the last requested state that toggleRotate flips. The
 * system auto-rotate setting is consulted only for sensor events and only after
 * setEffectSysSetting(true).
 */
package com.oa8000.libcore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Turns a started screen with the device between portrait and landscape. With the system setting
 * in effect, it turns only while the system's auto-rotate is on. toggleRotate switches by hand.
 */
public class ScreenRotateUtils {

    private static ScreenRotateUtils INSTANCE;

    private final Context context;
    private final OrientationEventListener orientationListener;
    private Activity activity;
    private boolean effectSysSetting;
    private boolean landscape;

    private ScreenRotateUtils(Context context) {
        // Only the application context is kept, so the singleton holds no activity except the one
        // set by start.
        this.context = context.getApplicationContext();
        orientationListener = new OrientationEventListener(this.context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Readings fall into bands: 61–119 gives reverse landscape, 241–299 gives
                // landscape, under 30 or over 330 gives portrait; angles between, e.g. 150, keep
                // the current orientation.
                if (activity == null || orientation == ORIENTATION_UNKNOWN || !rotateAllowed()) {
                    return;
                }
                if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
                    setLandscape(true, orientation > 240 && orientation < 300);
                } else if (orientation < 30 || orientation > 330) {
                    setLandscape(false, false);
                }
            }
        };
    }

    public static synchronized ScreenRotateUtils getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ScreenRotateUtils(context);
        }
        return INSTANCE;
    }

    public void setEffectSysSetting(boolean effectSysSetting) {
        this.effectSysSetting = effectSysSetting;
    }

    public void start(Activity activity) {
        this.activity = activity;
        orientationListener.enable();
    }

    public void stop() {
        orientationListener.disable();
        activity = null;
    }

    public void toggleRotate() {
        // Always asks for normal landscape when turning, whatever way the device is held.
        setLandscape(!landscape, true);
    }

    private boolean rotateAllowed() {
        if (!effectSysSetting) {
            return true;
        }
        // Read on each sensor event; a missing setting counts as 0, so rotation is then off.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    private void setLandscape(boolean toLandscape, boolean normal) {
        if (activity == null) {
            return;
        }
        landscape = toLandscape;
        if (toLandscape) {
            activity.setRequestedOrientation(normal ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
