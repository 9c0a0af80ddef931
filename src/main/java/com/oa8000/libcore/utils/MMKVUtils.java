/*
 * Wraps the default MMKV store in one eagerly created singleton, with typed encode and decode
 * overloads that forward to it. Parcelable objects are stored as parcels and any other object as a
 * fastjson string. decodeParcelable reads values back by the same rule, based on the class it is
 * given. A value must be read with the type it was written with.
 */
package com.oa8000.libcore.utils;

import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.oa8000.common.utils.StringUtils;
import com.tencent.mmkv.MMKV;

public class MMKVUtils {
    /**
     * Created when the class loads and calls MMKV.defaultMMKV, so MMKV must be initialised before
     * this class is first used.
     */
    private static final MMKVUtils mmkvUtils = new MMKVUtils();

    private MMKV kv = null;

    private MMKVUtils() {
        kv = MMKV.defaultMMKV();
    }

    public static MMKVUtils instance() {
        return mmkvUtils;
    }

    public void encode(String key, String value) {
        kv.encode(key, value);
    }

    public String decodeString(String key) {
        return kv.decodeString(key);
    }

    public String decodeString(String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    public void encode(String key, Integer value) {
        // Unboxing a null Integer here throws NullPointerException; the Long overload below
        // behaves the same way.
        kv.encode(key, value.intValue());
    }

    public Integer decodeInt(String key){
        return kv.decodeInt(key);
    }

    public Integer decodeInt(String key, int defaultValue) {
        return kv.decodeInt(key, defaultValue);
    }

    public void encode(String key, Long value) {
        kv.encode(key, value.longValue());
    }

    public Long decodeLong(String key){
        return kv.decodeLong(key);
    }

    public void encode(String key, boolean value) {
        kv.encode(key, value);
    }

    public boolean decodeBool(String key){
        return kv.decodeBool(key);
    }

    /**
     * A String argument resolves to the String overload, not this one; any other non-Parcelable
     * value is serialised to JSON and stored as a string.
     */
    public void encode(String key, Object value) {
        if (value instanceof Parcelable) {
            kv.encode(key, (Parcelable) value);
        } else {
            kv.encode(key, JSON.toJSONString(value));
        }
    }

    /**
     * Accepts any class: Parcelable types are read by MMKV, and other types are parsed from the
     * stored JSON string, so a missing or empty value gives null.
     */
    public<T> T decodeParcelable(String key, Class<T> tClass){
        if (Parcelable.class.isAssignableFrom(tClass)) {
            return kv.decodeParcelable(key, tClass);
        } else {
            String value = kv.decodeString(key);
            if (!StringUtils.isEmpty(value)) {
                return JSON.parseObject(value, tClass);
            }
        }
        return null;
    }
}
