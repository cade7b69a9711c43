/*
 * Keeps up to 50 objects in memory by string key and drops the least recently used entry when a
 * 51st is added; reads, writes and removals lock on this instance.
 */
package office.core;

import android.util.LruCache;

public class ZendeskLruMemoryCache implements MemoryCache {

    public final LruCache<String, Object> cache = new LruCache<>(50);

    @Override
    public void clear() {
        cache.evictAll();
    }

    @Override
    public <T> T get(String key) {
        synchronized (this) {
            //noinspection unchecked
            return (T) cache.get(key);
        }
    }

    @Override
    public <T> T getOrDefault(String key, T defaultValue) {
        T cached = get(key);
        // LruCache rejects null values, so a null here means the key is absent or was evicted.
        return cached != null ? cached : defaultValue;
    }

    @Override
    public void put(String key, Object o) {
        synchronized (this) {
            cache.put(key, o);
        }
    }

    @Override
    public void remove(String key) {
        synchronized (this) {
            cache.remove(key);
        }
    }
}
