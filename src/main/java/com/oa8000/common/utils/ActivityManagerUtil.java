/*
 * Keeps a static name-to-Activity map so that registered activities can later be finished
 * together.
 */
package com.oa8000.common.utils;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity销毁管理工具类
 */
public class ActivityManagerUtil {
    /**
     * 需要销毁的Activity的队列
     */
    private static Map<String, Activity> destroyMap = new HashMap<>();

    /**
     * 将需要被销毁的Activity加入队列中
     *
     * @param activity 新加入需要销毁的类
     */
    public static void addDestroyActivity(Activity activity, String activityName) {
        // A repeated name replaces the earlier entry, and this class then never finishes that
        // earlier activity.
        destroyMap.put(activityName, activity);
    }

    /**
     * 销毁固定的Activity的集合
     */
    public static void destroyActivity(String activityName) {
        // Every stored activity is finished, whatever its key, except null entries and those
        // already finishing.
        for (String key : destroyMap.keySet()) {
            if ((destroyMap.get(key) != null)) {
                if (!destroyMap.get(key).isFinishing()) {
                    destroyMap.get(key).finish();
                }
            }
        }
        destroyMap.clear();
    }

}
