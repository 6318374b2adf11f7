package com.ixvera.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/** Gson helpers; each returns null for text that is not JSON of the asked shape. */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseBean(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJsonStr(Object o) {
        return GSON.toJson(o);
    }

    /** The value of key in a JSON object, as text ("" when absent or not JSON). */
    public static String getNoteJson(String json, String key) {
        try {
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            JsonElement e = o.get(key);
            if (e == null || e.isJsonNull()) {
                return "";
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
