/*
 * Reads typed values out of JSON-like data and converts between JSON text and beans through one
 * shared Gson. Every getter goes through rawValue, which accepts an org.json JSONObject, a Map
 * such as Gson produces, or a string starting with a brace. rawValue turns every failure or JSON
 * null into null, and the typed getters then apply their own default or conversion. toBean and
 * jsonToArrayList treat blank text as no data.
 */
package com.oa8000.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * JSON 工具类：取值（兼容 org.json、Map 与 JSON 字符串）及与 bean 的互转。
 */
public final class JsonUtil {

    private static final JsonUtil INSTANCE = new JsonUtil();

    private final Gson gson = new GsonBuilder().create();

    private JsonUtil() {
    }

    public static JsonUtil instance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Map 转为指定类型的对象
     */
    public <T> T mapToObject(Map map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        // Going through a JSON tree makes Gson's field mapping apply to the map's keys and values.
        return gson.fromJson(gson.toJsonTree(map), clazz);
    }

    /**
     * 取出 json 中 key 对应的原始值；json 可为 JSONObject、Map 或 JSON 字符串。取不到时为 null。
     */
    private static Object rawValue(Object json, String key) {
        if (json == null || key == null) {
            return null;
        }
        Object value = null;
        try {
            if (json instanceof JSONObject) {
                value = ((JSONObject) json).opt(key);
            } else if (json instanceof Map) {
                value = ((Map) json).get(key);
            } else {
                String s = json.toString().trim();
                // Text that does not start with a brace, such as an array, yields null; parse
                // errors are caught below.
                if (s.startsWith("{")) {
                    value = new JSONObject(s).opt(key);
                }
            }
        } catch (Exception e) {
            return null;
        }
        // JSONObject.NULL is folded into null so callers see a single kind of absent value.
        return value == null || value == JSONObject.NULL ? null : value;
    }

    /**
     * 取字符串值；对象与数组返回其 JSON 文本，取不到时返回 ""
     */
    public static String getJasonValue(Object json, String key) {
        return getJasonValue(json, key, "");
    }

    /**
     * 取字符串值，取不到时返回 defaultValue
     */
    public static String getJasonValue(Object json, String key, String defaultValue) {
        Object value = rawValue(json, key);
        if (value == null) {
            return defaultValue;
        }
        // Nested maps or lists, as Gson parses them, come back as JSON text.
        if (value instanceof Map || value instanceof List) {
            return INSTANCE.gson.toJson(value);
        }
        // Gson parses numbers inside maps as Double, so a 3.0 read from 3 prints as "3", while 3.5
        // keeps its fraction.
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value.toString();
    }

    public static int getJasonIntValue(Object json, String key) {
        return getJasonIntValue(json, key, 0);
    }

    public static int getJasonIntValue(Object json, String key, int defaultValue) {
        Object value = rawValue(json, key);
        // Fractions are cut toward zero, so "3.9" gives 3; text that is not a number gives
        // defaultValue.
        return value == null ? defaultValue : toNumber(value, defaultValue).intValue();
    }

    public static long getJasonLongValue(Object json, String key) {
        Object value = rawValue(json, key);
        return value == null ? 0L : toNumber(value, 0).longValue();
    }

    public static boolean getJasonBooleanValue(Object json, String key) {
        Object value = rawValue(json, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Only a Boolean or the text true in any case gives true; a 1 gives false.
        return value != null && "true".equalsIgnoreCase(value.toString());
    }

    /**
     * 取日期值：服务端日期为 {"time": 毫秒数, ...} 或毫秒数
     */
    public static Date getDateByJasonValue(Object json, String key) {
        Object value = rawValue(json, key);
        if (value == null) {
            return null;
        }
        // A number is taken as milliseconds; otherwise the value is read as an object with a time
        // field, and a missing field gives null.
        Object time = value instanceof Number ? value : rawValue(value, "time");
        return time == null ? null : new Date(toNumber(time, 0).longValue());
    }

    /**
     * 对象转 int，不能转换时为 0
     */
    public static int getObjectIntValue(Object value) {
        return value == null ? 0 : toNumber(value, 0).intValue();
    }

    private static Number toNumber(Object value, int defaultValue) {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            // Parsing as double also accepts fractions and exponent forms, so "1e3" gives 1000.
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static <T> T toBean(String json, Class<T> clazz) {
        if (StringUtils.isTrimEmpty(json)) {
            return null;
        }
        return INSTANCE.gson.fromJson(json, clazz);
    }

    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        if (StringUtils.isTrimEmpty(json)) {
            return new ArrayList<>();
        }
        // TypeToken carries the element type so Gson builds clazz objects instead of maps.
        ArrayList<T> list = INSTANCE.gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        // Gson returns null for the literal text null, which also becomes an empty list here.
        return list == null ? new ArrayList<>() : list;
    }

    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return jsonToArrayList(json, clazz);
    }
}
