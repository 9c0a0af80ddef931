package com.brarilin.core.util;

import org.json.JSONObject;

/**
 * JSON helpers shared by the network and storage code.
 */
public final class HTAIJson {

    private HTAIJson() {
    }

    /**
     * String value of key, or null when the object is null, the key is absent or its value is
     * JSON null. Numbers and booleans come back in their text form.
     */
    public static String optStr(JSONObject json, String key) {
        if (json == null || key == null || !json.has(key) || json.isNull(key)) return null;
        Object v = json.opt(key);
        return v == null ? null : String.valueOf(v);
    }
}
