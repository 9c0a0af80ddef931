/*
 * A Gson serializer that writes a SIMFormat as a bare JSON primitive of its value() instead of a
 * field-by-field object.
 */
package com.jallaza.imsdk.util;

import com.jallaza.imsdk.client.bean.message.SIMFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SIMFormatSerializer implements JsonSerializer<SIMFormat> {
    @Override
    public JsonElement serialize(SIMFormat src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.value());
    }
}
