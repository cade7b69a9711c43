package com.flurry.android;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Stand-in of the Flurry analytics and config SDK: events go to the log; the config holds no values. */
public class FlurryConfig {
    private static final FlurryConfig sInstance = new FlurryConfig();
    private final List<FlurryConfigListener> mListeners = new ArrayList<>();

    public static FlurryConfig getInstance() { return sInstance; }

    public void registerListener(FlurryConfigListener listener) { mListeners.add(listener); }

    public void unregisterListener(FlurryConfigListener listener) { mListeners.remove(listener); }

    /** No config can be fetched: each listener hears a fetch error, after the call returns, on the main thread. */
    public void fetchConfig() {
        final List<FlurryConfigListener> listeners = new ArrayList<>(mListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (FlurryConfigListener listener : listeners) listener.onFetchError(false);
        });
    }

    /** Nothing was fetched, so there is nothing to activate. */
    public boolean activateConfig() { return false; }

    public String getString(String key, String defaultValue) { return defaultValue; }
}
