/*
 * Thin Gson wrappers that never throw. Parsing gives null on any error, including a null input
 * string. Serialising gives "{}" on any error.
 */
package cn.org.bjca.signet.component.core.utils;

import com.google.gson.Gson;

public class JsonUtil2 {

    public static <T> T fromJson3(String json, Class<T> classOfT) {
        try {
            // A new Gson is built on each call. The input is trimmed first, so surrounding
            // whitespace is allowed.
            return new Gson().fromJson(json.trim(), classOfT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String toJson3(Object obj) {
        try {
            return new Gson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }
}
