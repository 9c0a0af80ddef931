/*
 * Counts the app's started activities through the application's lifecycle callbacks. When the
 * count goes from 0 to 1 it tells each listener the app came to the foreground, and when it drops
 * back to 0 it tells each that the app went to the background. init registers the single instance
 * once; get throws until init has run. Only the start and stop callbacks are used; the rest are
 * empty.
 */
package com.oa8000.main.chat.interfacee;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) and when it
 * goes to the background (its last started activity stops).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static ForegroundCallbacks instance;

    /**
     * Iteration runs over a snapshot, so adding a listener during a callback does not disturb the
     * loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Counts activities started but not yet stopped. For example, A starts (1, foreground), B
     * starts (2), A stops (1), then B stops (0, background).
     */
    private int started;

    /**
     * synchronized keeps two racing calls from making and registering two instances.
     */
    public static synchronized ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        if (instance == null) {
            throw new IllegalStateException("ForegroundCallbacks.init was not called");
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the first start fires.
        if (started++ == 0) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero when a stop arrives with no counted
        // start, for example for an activity started before init.
        if (started > 0 && --started == 0) {
            for (Listener l : listeners) {
                l.onBecameBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
