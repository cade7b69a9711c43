package com.tf.common.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of a fixed number of entries that drops the one used longest ago when it is full.
 */
public class Cache extends LinkedHashMap<Object, Object> {

    private final int capacity;

    public Cache(int capacity) {
        super(capacity + 1, 1f, true);
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > capacity;
    }
}
