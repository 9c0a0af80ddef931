package com.oa8000.libcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.oa8000.common.utils.Utils;

/**
 * Small values kept in the app's SharedPreferences file "spUtils".
 */
public class SPUtils {

    private static SPUtils INSTANCE;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getContext().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SPUtils();
        }
        return INSTANCE;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * The stored value, or "" when there is none.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
