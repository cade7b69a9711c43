package com.fenvidor.android.show.text;

import java.util.HashMap;
import java.util.Map;

/**
 * Laid-out text of the slides' shapes, kept while the viewer is open; the viewer clears it when it
 * closes.
 */
public final class TextCache {

    private static final Map<Object, Object> cache = new HashMap<>();

    private TextCache() {
    }

    public static void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
