// Part of the OA server stand-in: the record store. Collections of JSON records read from one data file
// (stubs/server/data/<area>.json) at start and kept in memory: list with a filter and paging, find by id,
// save with a new id, update fields, remove.
package com.oa8000.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/**
 * One area's records. Each array member of the data file is a collection of records; the other members are
 * the area's settings ({@link #settings()}). Records are the stored objects themselves: what a handler changes
 * in one, later calls see.
 */
public final class Store {

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final JsonObject settings = new JsonObject();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis() % 1_000_000 * 100);

    /** The records of the file; an absent file gives an empty store. */
    public static Store load(Path file) {
        Store store = new Store();
        if (!Files.exists(file)) {
            return store;
        }
        try {
            JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> member : data.entrySet()) {
                if (member.getValue().isJsonArray()) {
                    List<JsonObject> records = store.collection(member.getKey());
                    for (JsonElement record : member.getValue().getAsJsonArray()) {
                        records.add(record.getAsJsonObject());
                    }
                } else {
                    store.settings.add(member.getKey(), member.getValue());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("data file " + file + ": " + e, e);
        }
        return store;
    }

    /** The non-array members of the data file. */
    public JsonObject settings() {
        return settings;
    }

    /** Every record of the collection, in stored order (a copy of the list; the records are the stored ones). */
    public synchronized List<JsonObject> all(String collection) {
        return new ArrayList<>(collection(collection));
    }

    /** The records the filter keeps, in stored order. */
    public synchronized List<JsonObject> where(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : collection(collection)) {
            if (filter.test(record)) {
                found.add(record);
            }
        }
        return found;
    }

    /** The record whose idField is id, or null. */
    public synchronized JsonObject find(String collection, String idField, String id) {
        for (JsonObject record : collection(collection)) {
            if (id != null && id.equals(text(record, idField))) {
                return record;
            }
        }
        return null;
    }

    /** Adds the record, giving it a new id (prefix + number) when idField is empty; returns it. */
    public synchronized JsonObject save(String collection, String idField, String prefix, JsonObject record) {
        String id = text(record, idField);
        if (id == null || id.isEmpty()) {
            record.addProperty(idField, newId(prefix));
        }
        collection(collection).add(record);
        return record;
    }

    /** Copies the fields onto the record whose idField is id; returns it, or null when there is none. */
    public synchronized JsonObject update(String collection, String idField, String id, JsonObject fields) {
        JsonObject record = find(collection, idField, id);
        if (record != null) {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                record.add(field.getKey(), field.getValue());
            }
        }
        return record;
    }

    /** Removes the record whose idField is id; false when there was none. */
    public synchronized boolean remove(String collection, String idField, String id) {
        JsonObject record = find(collection, idField, id);
        return record != null && collection(collection).remove(record);
    }

    public String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    /** Page pageNum (from 1) of pageSize items; pageSize 0 or less is everything. */
    public static <T> List<T> page(List<T> items, int pageNum, int pageSize) {
        if (pageSize <= 0) {
            return items;
        }
        int from = Math.max(0, (Math.max(pageNum, 1) - 1) * pageSize);
        return from >= items.size() ? Collections.<T>emptyList() : items.subList(from, Math.min(items.size(), from + pageSize));
    }

    /** A member as text, or null. */
    public static String text(JsonObject record, String key) {
        JsonElement value = record == null ? null : record.get(key);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, key -> new ArrayList<>());
    }
}
