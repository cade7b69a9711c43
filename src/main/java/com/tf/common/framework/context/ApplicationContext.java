package com.tf.common.framework.context;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Values that the viewers hand each other for the life of the application (a pending send after a save). */
public final class ApplicationContext {
    private static ApplicationContext instance;
    private final Map<String, ContextValue> values = new HashMap<>();

    private ApplicationContext() {
    }

    public static synchronized ApplicationContext getInstance(Context context) {
        if (instance == null) {
            instance = new ApplicationContext();
        }
        return instance;
    }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public synchronized void put(String key, ContextValue value) {
        values.put(key, value);
    }

    public synchronized ContextValue get(String key) {
        return values.get(key);
    }
}
