/*
 * Checks the JSON readers across their three inputs (org.json objects, maps as Gson builds them,
 * and raw JSON text) for strings, ints, longs, booleans and dates. Missing keys, JSON null, text
 * that is not a number and text that is not JSON each fall back to the empty string or a given
 * default.
 */
package com.oa8000.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilTest {

    /** Server replies reach the screens as org.json objects, Gson maps or JSON text. */
    @Test
    public void readsValuesFromEachJsonFormWithDefaults() throws Exception {
        // memo is JSON null, count is a number held as text, and flag is an upper-case string, so
        // each conversion path is exercised.
        JSONObject json = new JSONObject("{\"title\":\"Budget\",\"memo\":null,\"count\":\"12\",\"flag\":\"TRUE\"}");
        assertEquals("Budget", JsonUtil.getJasonValue(json, "title"));
        assertEquals("none", JsonUtil.getJasonValue(json, "memo", "none"));
        assertEquals("", JsonUtil.getJasonValue(json, "missing"));
        // The string "12" parses to the int 12.
        assertEquals(12, JsonUtil.getJasonIntValue(json, "count"));
        // title is not a number, so the default 7 comes back.
        assertEquals(7, JsonUtil.getJasonIntValue(json, "title", 7));
        assertTrue(JsonUtil.getJasonBooleanValue(json, "flag"));

        // Gson turns every number of a map into a Double: whole ones read back without ".0".
        Map<String, Object> map = new HashMap<>();
        map.put("id", 3.0);
        map.put("ids", Arrays.asList("a", "b"));
        assertEquals("3", JsonUtil.getJasonValue(map, "id"));
        // A list value is written back as JSON array text.
        assertEquals("[\"a\",\"b\"]", JsonUtil.getJasonValue(map, "ids"));

        assertEquals(5L, JsonUtil.getJasonLongValue("{\"size\":5}", "size"));
        // Text that does not parse as JSON gives the default rather than an exception.
        assertEquals("dflt", JsonUtil.getJasonValue("not json", "size", "dflt"));
    }

    @Test
    public void datesComeFromTimeObjectsOrMillis() throws Exception {
        // startTime is an object whose time field holds epoch millis, and other fields such as
        // year are not used. sendTime holds millis directly.
        JSONObject json = new JSONObject("{\"startTime\":{\"time\":1700000000000,\"year\":123},\"sendTime\":1000}");
        assertEquals(1700000000000L, JsonUtil.getDateByJasonValue(json, "startTime").getTime());
        assertEquals(1000L, JsonUtil.getDateByJasonValue(json, "sendTime").getTime());
        // A missing key gives null, not a default date.
        assertNull(JsonUtil.getDateByJasonValue(json, "overTime"));
    }
}
