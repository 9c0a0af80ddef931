package com.brarilin.ui;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Cleans a card payload before it is rendered: JSON null members are dropped, so no "null" text
 * reaches the card.
 */
public final class HTAICardPreprocess {

    private HTAICardPreprocess() {
    }

    /** The cleaned card, or null when the text is not a JSON object. */
    public static JSONObject clean(String cardJson) {
        if (cardJson == null || cardJson.trim().isEmpty()) return null;
        try {
            return (JSONObject) strip(new JSONObject(cardJson));
        } catch (Exception e) {
            return null;
        }
    }

    private static Object strip(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject in = (JSONObject) value;
            JSONObject out = new JSONObject();
            java.util.Iterator<String> keys = in.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                Object v = in.opt(k);
                if (v == null || v == JSONObject.NULL) continue;
                out.put(k, strip(v));
            }
            return out;
        }
        if (value instanceof JSONArray) {
            JSONArray in = (JSONArray) value;
            JSONArray out = new JSONArray();
            for (int i = 0; i < in.length(); i++) {
                Object v = in.opt(i);
                if (v == null || v == JSONObject.NULL) continue;
                out.put(strip(v));
            }
            return out;
        }
        return value;
    }
}
