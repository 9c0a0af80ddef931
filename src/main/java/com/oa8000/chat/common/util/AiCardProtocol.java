/*
 * Stateless JSON helpers for AI card messages. They parse OA message ids, match card instances and
 * compare their versions, find a button's action definition, merge form input into a callback
 * payload, and prepare a card schema for display.
 */
package com.oa8000.chat.common.util;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AiCardProtocol {
    private AiCardProtocol() {
    }

    /**
     * Accepts digit-only strings whose value is above zero. For example, "42" gives 42, "0" and
     * "-3" give null, and a digit string too large for a long fails parsing and gives null.
     */
    public static Long numericMessageId(String id) {
        if (id == null || !id.matches("[0-9]+")) return null;
        try {
            long value = Long.parseLong(id);
            return value > 0L ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * True only when both sides carry the same non-empty cardInstanceId, so two empty ids do not
     * match.
     */
    public static boolean sameInstance(JSONObject left, JSONObject right) {
        if (left == null || right == null) return false;
        String id = left.optString("cardInstanceId", "");
        return !id.isEmpty() && id.equals(right.optString("cardInstanceId", ""));
    }

    /**
     * Returns the first variable, in JSONObject key order, whose action equals key and whose
     * behavior is non-empty.
     */
    public static JSONObject findAction(JSONObject variables, String key) {
        if (variables == null || key == null || key.isEmpty()) return null;
        Iterator<String> it = variables.keys();
        while (it.hasNext()) {
            JSONObject variable = variables.optJSONObject(it.next());
            if (variable == null || !key.equals(variable.optString("action"))) continue;
            if (!variable.optString("behavior", "").isEmpty()) return variable;
        }
        return null;
    }

    /**
     * Adds form_value and form_name when a form name is given or the values are non-empty. For
     * example, a null name with empty values returns a plain copy of the payload. A null name is
     * written as an empty string.
     */
    public static JSONObject mergeForm(JSONObject payload, Map<String, Object> values,
                                       String formName) throws JSONException {
        JSONObject merged = payload == null ? new JSONObject() : new JSONObject(payload.toString());
        if (formName != null || values != null && !values.isEmpty()) {
            merged.put("form_value", values == null ? new JSONObject() : new JSONObject(values));
            merged.put("form_name", formName == null ? "" : formName);
        }
        return merged;
    }

    /**
     * Replaces when nothing is stored, or when the instance ids match and the incoming rev is
     * strictly higher. A missing rev reads as -1, so rev 0 replaces a card without a rev, but
     * equal revs do not.
     */
    public static boolean shouldReplace(JSONObject current, JSONObject incoming) {
        if (current == null) return true;
        if (!current.optString("cardInstanceId").equals(incoming.optString("cardInstanceId"))) {
            return false;
        }
        return incoming.optLong("rev", -1L) > current.optLong("rev", -1L);
    }

    /**
     * Walks arrays and objects recursively. It removes behaviors from every button whose value has
     * a non-empty action, unless the first behavior is a form_action reset.
     */
    public static void prepareSchema(Object value) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) prepareSchema(array.opt(i));
            return;
        }
        if (!(value instanceof JSONObject)) return;
        JSONObject object = (JSONObject) value;
        JSONObject variable = object.optJSONObject("value");
        if ("button".equals(object.optString("tag")) && variable != null
                && !variable.optString("action", "").isEmpty()) {
            JSONArray behaviors = object.optJSONArray("behaviors");
            JSONObject first = behaviors == null ? null : behaviors.optJSONObject(0);
            boolean resetAction = first != null && "form_action".equals(first.optString("type"))
                    && "reset".equals(first.optString("action_type"));
            if (!resetAction) object.remove("behaviors");
        }
        // Children under the variables key are skipped, and every other value is visited.
        Iterator<String> it = object.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (!"variables".equals(key)) prepareSchema(object.opt(key));
        }
    }
}
