/*
 * Keyed publish-subscribe registry. observer adds a callback under a string key. post delivers an
 * object to every callback registered under that key, on the Android main thread. removeObserver
 * and removeObserverKey detach one callback or all of them. Registrations last until they are
 * removed.
 */
package com.oa8000.common.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class HtLiveObserverManager {

    private static HtLiveObserverManager htLiveObserverManager;
    /**
     * Each key maps to an ArrayList of callbacks. The contains check in observer stops the same
     * callback from being added twice under one key.
     */
    private final ConcurrentHashMap<String, List<HtLiveObserverImpl>> concurrentMap = new ConcurrentHashMap<>();

    private HtLiveObserverManager() {
    }

    public static HtLiveObserverManager getInstance() {
        if (htLiveObserverManager == null) {
            htLiveObserverManager = new HtLiveObserverManager();
        }
        return htLiveObserverManager;
    }

    public void observer(String key, HtLiveObserverImpl htLiveObserver) {
        if (htLiveObserver == null) return;
        if (concurrentMap.containsKey(key)) {
            List<HtLiveObserverImpl> list = concurrentMap.get(key);
            // A list left empty by removals is replaced with a fresh list rather than reused.
            if (list != null && list.size() > 0) {
                if (!list.contains(htLiveObserver)) {
                    list.add(htLiveObserver);
                }
            } else {

                List<HtLiveObserverImpl> tempList = new ArrayList<>();
                tempList.add(htLiveObserver);
                concurrentMap.put(key, tempList);
            }
        } else {

            List<HtLiveObserverImpl> tempList = new ArrayList<>();
            tempList.add(htLiveObserver);
            concurrentMap.put(key, tempList);
        }


    }

    public void post(String key, Object obj) {
        List<HtLiveObserverImpl> list = concurrentMap.get(key);


        if (list != null && list.size() > 0) {
            // Delivery is asynchronous: the callbacks run on a later main-looper pass, even when
            // post is called from the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Iterating a copy lets a callback add or remove observers during delivery without
                // a ConcurrentModificationException. The copy is taken when the runnable runs, not
                // when post is called.
                for (HtLiveObserverImpl htLiveObserver : new ArrayList<>(list)) {
                    htLiveObserver.onChanged(obj);
                }
            });
        }
    }


    public void removeObserver(String key, HtLiveObserverImpl htLiveObserver) {
        if (htLiveObserver == null) return;
        if (concurrentMap.containsKey(key)) {
            List<HtLiveObserverImpl> list = concurrentMap.get(key);
            if (list != null && list.size() > 0) {
                list.remove(htLiveObserver);
            }
        }
    }

    /**
     * Drops the key together with every observer registered under it.
     */
    public void removeObserverKey(String key){
        concurrentMap.remove(key);
    }
}
