package com.oa8000.libcore.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the per-account singletons. Each instance made is remembered, and clearAll hands
 * onCleared to every one of them when the server or account is left, so the next getInstance
 * builds a fresh one.
 */
public abstract class HtBaseInstance {

    private static final List<HtBaseInstance> INSTANCES = new ArrayList<>();

    protected HtBaseInstance() {
        synchronized (INSTANCES) {
            INSTANCES.add(this);
        }
    }

    /**
     * Drops this singleton.
     */
    public abstract void onCleared();

    public static void clearAll() {
        List<HtBaseInstance> instances;
        synchronized (INSTANCES) {
            instances = new ArrayList<>(INSTANCES);
            INSTANCES.clear();
        }
        for (HtBaseInstance instance : instances) {
            instance.onCleared();
        }
    }
}
