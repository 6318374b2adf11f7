package com.ixvera.base.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/** Objects kept as JSON in the app's preferences (the same file as SPUtils.getInstance()). */
public class SPObjectUtils {
    private static final SPObjectUtils INSTANCE = new SPObjectUtils();
    private final Gson gson = new Gson();

    public static SPObjectUtils getInstance() {
        return INSTANCE;
    }

    public void saveObject(String key, Object value) {
        SPUtils.getInstance().put(key, gson.toJson(value), true);
    }

    /** The set saved under key (type: its Set type), or an empty set. */
    public <T> Set<T> getDataSet(String key, Type type) {
        String json = SPUtils.getInstance().getString(key, "");
        Set<T> set = null;
        try {
            set = gson.fromJson(json, type);
        } catch (RuntimeException ignored) {
            // not a saved set: start empty
        }
        return set == null ? new HashSet<>() : set;
    }
}
